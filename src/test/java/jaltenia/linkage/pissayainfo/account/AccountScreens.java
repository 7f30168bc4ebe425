package jaltenia.linkage.pissayainfo.account;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.facebook.AccessToken;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;

import java.util.ArrayList;
import java.util.List;

import backend.StandInServer;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;
import jaltenia.linkage.pissayainfo.data.model.UserModel;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * Home and the screens it opens over itself, against the stand-in backend. Screens are moved through
 * their lifecycle as Android does, so EventBus subscribers come and go as on a device; every test
 * leaves Home resumed on top; the user held in memory (UserModel) and a Facebook token are dropped after it.
 */
public abstract class AccountScreens {

    /** Given where the app reads the push service's registration token; there is no push service here. */
    static final String REGISTRATION_TOKEN = "test-registration-token";

    StandInServer server;
    ActivityController<HomeActivity> home;
    private final List<ActivityController<? extends Activity>> alone = new ArrayList<>();

    @Before
    public void startServer() {
        server = StandIn.start();
        new PreferenceUtils(PissayaInfoApp.getContext()).setFirebaseRegisterationID(REGISTRATION_TOKEN);
    }

    @After
    public void closeScreens() {
        // ButterKnife ignores clicks until a runnable it posts after each click has run.
        shadowOf(getMainLooper()).idle();
        if (home != null) {
            home.pause().stop().destroy();
        }
        for (ActivityController<? extends Activity> screen : alone) {
            screen.pause().stop().destroy();
        }
        UserModel.getObjInstance().logout();
        AccessToken.setCurrentAccessToken(null);
        EventBus.getDefault().removeAllStickyEvents();
        server.stop();
    }

    /** A screen opened on its own, without Home under it. */
    <T extends Activity> ActivityController<T> open(Class<T> type, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        alone.add(screen);
        return screen;
    }

    /** Home as the splash screen opens it. */
    HomeActivity openHome() {
        home = Robolectric.buildActivity(HomeActivity.class, HomeActivity.getInstanceHome(PissayaInfoApp.getContext())).setup();
        return home.get();
    }

    /** Opens the screen Home has just started (for its result or not); Home stops under it. */
    <T extends Activity> ActivityController<T> openFromHome(Class<T> type) {
        Intent intent = shadowOf(home.get()).peekNextStartedActivity();
        if (intent == null || !intent.getComponent().getClassName().equals(type.getName())) {
            throw new AssertionError("Home started " + intent + " instead of " + type.getSimpleName());
        }
        home.pause();
        ActivityController<T> screen = Robolectric.buildActivity(type, intent).setup();
        home.stop();
        return screen;
    }

    /** Closes the screen over Home; Home gets the screen's result if it asked for one, then resumes. */
    void backToHome(ActivityController<? extends Activity> screen) {
        screen.pause();
        ShadowActivity.IntentForResult asked = shadowOf(home.get()).getNextStartedActivityForResult();
        ShadowActivity done = shadowOf(screen.get());
        home.restart();
        if (asked != null && asked.requestCode >= 0) {
            shadowOf(home.get()).receiveResult(asked.intent, done.getResultCode(), done.getResultIntent());
        }
        home.resume();
        screen.stop().destroy();
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
    }

    static View view(Activity activity, int id) {
        return activity.findViewById(id);
    }
}
