/*
 * Runs the account tasks end to end in Robolectric against the StandIn server: registering,
 * logging in with a password or Facebook, logging out, admin access and the font setting. Each
 * test opens Home and drives it with the inherited tap and typing helpers. It passes control from
 * one activity controller to the next and waits for the UserEvent on the EventBus before checking
 * Home's header and the stored session. Tests that start logged in write the session with
 * StandIn.logIn before opening Home.
 */
package jaltenia.linkage.pissayainfo.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Parcelable;
import android.support.design.widget.NavigationView;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.facebook.AccessToken;
import com.facebook.AccessTokenSource;
import com.facebook.FacebookActivity;
import com.facebook.FacebookSdk;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Method;
import java.util.Arrays;
import java.util.Date;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.AccountControlActivity;
import jaltenia.linkage.pissayainfo.activities.ActivitySetting;
import jaltenia.linkage.pissayainfo.activities.AdminMemberActivity;
import jaltenia.linkage.pissayainfo.activities.CommentActivity;
import jaltenia.linkage.pissayainfo.data.model.UserModel;
import jaltenia.linkage.pissayainfo.dialogs.LangSettingDialog;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account jobs of issue 6, each played from Home's drawer as a user would. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountJobsTest extends AccountScreens {

    @Test
    public void registeringANewUserLogsItInAndTheHeaderShowsIt() {
        openHome();
        click(home.get(), R.id.nav_header_login);
        ActivityController<AccountControlActivity> login = openFromHome(AccountControlActivity.class);
        click(login.get(), R.id.lbl_navigate_to_register);
        // Pausing the login screen before the register screen is set up, and stopping it only
        // afterwards, follows the order Android uses when one activity starts another.
        login.pause();
        // The register screen is built from the very intent the login screen started, so it gets
        // whatever extras that screen put in.
        ActivityController<AccountControlActivity> register = Robolectric.buildActivity(AccountControlActivity.class,
                shadowOf(login.get()).getNextStartedActivity()).setup();
        login.stop().destroy();

        type(register.get(), R.id.et_register_name, "thiri");
        type(register.get(), R.id.et_register_phone, "09100000099");
        type(register.get(), R.id.et_register_password, "thiri123");
        click(register.get(), R.id.btn_register);
        // Wait.event is called right after the tap so the registration event cannot be missed; the
        // event is kept so its user id can be compared with a later login.
        UserEvent.SuccessRegistrationEvent registered = Wait.event(UserEvent.SuccessRegistrationEvent.class);
        assertTrue(register.get().isFinishing());
        backToHome(register);

        // A successful registration leaves a login session stored, so Home's header shows the
        // logged-in pod with the new name.
        assertTrue(new PreferenceUtils(PissayaInfoApp.getContext()).isLoggedIn());
        assertEquals(View.VISIBLE, view(home.get(), R.id.vp_login_user).getVisibility());
        assertEquals("thiri", ((TextView) view(home.get(), R.id.tv_profile_name)).getText().toString());
        // The stand-in keeps the new user: its credentials log in as the same id.
        UserModel.getObjInstance().login("thiri", "thiri123", REGISTRATION_TOKEN);
        assertEquals(registered.getLoginUser().getUserId(),
                Wait.event(UserEvent.SuccessLoginEvent.class).getLoginUser().getUserId());
    }

    @Test
    public void loggingInWithTheRightPasswordShowsNameAndPhotoInHomesHeader() {
        openHome();
        click(home.get(), R.id.nav_header_login);
        ActivityController<AccountControlActivity> account = openFromHome(AccountControlActivity.class);

        type(account.get(), R.id.et_username, "maung");
        type(account.get(), R.id.et_password, "maung123");
        click(account.get(), R.id.btn_login);
        Wait.event(UserEvent.SuccessLoginEvent.class);
        // After login the account screen starts Home again and also sets RESULT_OK, and both are
        // checked.
        Intent homeAgain = shadowOf(account.get()).getNextStartedActivity();
        assertEquals(home.get().getComponentName(), homeAgain.getComponent());
        assertEquals(Activity.RESULT_OK, shadowOf(account.get()).getResultCode());
        backToHome(account);
        // The restart intent goes to the open Home controller instead of a second Home, so the
        // checks below see that same screen after it handles the intent.
        home.newIntent(homeAgain);

        assertEquals("Maung Maung", ((TextView) view(home.get(), R.id.tv_profile_name)).getText().toString());
        ImageView photo = (ImageView) view(home.get(), R.id.iv_profile);
        // The profile photo arrives asynchronously, so the test keeps idling until the ImageView
        // holds a RoundedBitmapDrawable.
        Wait.until(() -> photo.getDrawable() instanceof RoundedBitmapDrawable);
    }

    @Test
    public void facebookLoginConnectsOnTheStandInAndTheHeaderShowsTheUser() throws Exception {
        openHome();
        click(home.get(), R.id.nav_header_login);
        ActivityController<AccountControlActivity> account = openFromHome(AccountControlActivity.class);

        click(account.get(), R.id.iv_fb_login);
        // The Facebook button starts FacebookActivity for a result; the test answers it itself
        // instead of running the activity.
        ShadowActivity.IntentForResult facebook = shadowOf(account.get()).getNextStartedActivityForResult();
        assertEquals(FacebookActivity.class.getName(), facebook.intent.getComponent().getClassName());
        // The token expires 3,600,000 ms, one hour, after now, so the app sees it as valid.
        AccessToken token = new AccessToken("fb-token-of-test-user", FacebookSdk.getApplicationId(), "1001",
                Arrays.asList("public_profile"), null, AccessTokenSource.WEB_VIEW,
                new Date(System.currentTimeMillis() + 3_600_000L), new Date(), null);
        // The result is fed back as if FacebookActivity had returned, which drives the app's
        // Facebook callback and its request to the server.
        shadowOf(account.get()).receiveResult(facebook.intent, Activity.RESULT_OK, facebookSignedIn(facebook.intent, token));
        // The event carries the name and id the server gave, and these are then compared with the
        // header and the stored session.
        UserEvent.SuccessFBLoginEvent connected = Wait.event(UserEvent.SuccessFBLoginEvent.class);
        assertTrue(account.get().isFinishing());
        backToHome(account);

        assertEquals(View.VISIBLE, view(home.get(), R.id.vp_login_user).getVisibility());
        assertEquals(connected.getUserName(), ((TextView) view(home.get(), R.id.tv_profile_name)).getText().toString());
        assertEquals(connected.getUserId(), new PreferenceUtils(PissayaInfoApp.getContext()).getUserId());
    }

    @Test
    public void loggingOutShowsTheLoginButtonAndLikeOrCommentAsksToLogIn() {
        // adminStatus is not "admin", so the admin icon checked on the next line must stay hidden.
        StandIn.logIn(2, "Maung Maung", "");
        openHome();
        assertNotEquals(View.VISIBLE, view(home.get(), R.id.iv_navigateToMemberCount).getVisibility());

        click(home.get(), R.id.btn_logout_event);

        assertEquals(View.GONE, view(home.get(), R.id.vp_login_user).getVisibility());
        assertEquals(View.VISIBLE, view(home.get(), R.id.vp_logout_user).getVisibility());
        // A like made while logged out shows the login alert instead of sending the like.
        home.get().onTapLikeInformation("101", 1);
        assertEquals(home.get().getString(R.string.alert_message), alertMessage());
        // This comment opens CommentActivity; posting from that screen must show the same alert.
        home.get().onTapComment(1, "members");
        ActivityController<CommentActivity> comments = openFromHome(CommentActivity.class);
        type(comments.get(), R.id.et_comment, "Nice");
        click(comments.get(), R.id.iv_post);
        assertEquals(home.get().getString(R.string.alert_message), alertMessage());
        backToHome(comments);
    }

    @Test
    public void anAdminsHeaderShowsTheAdminIconThatOpensTheMemberList() {
        // The "admin" status makes the header show the member-list icon, and tapping it must start
        // AdminMemberActivity.
        StandIn.logIn(1, "Admin", "admin");
        openHome();

        assertEquals(View.VISIBLE, view(home.get(), R.id.iv_navigateToMemberCount).getVisibility());
        click(home.get(), R.id.iv_navigateToMemberCount);
        assertEquals(AdminMemberActivity.class.getName(),
                shadowOf(home.get()).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void theFontSettingPreviewsTheChosenFontAndOkReturnsIt() {
        openHome();
        NavigationView drawer = (NavigationView) view(home.get(), R.id.nv_home_navigation);
        // performIdentifierAction selects the settings item the way a drawer tap would, and Home
        // then starts ActivitySetting.
        drawer.getMenu().performIdentifierAction(R.id.nav_setting, 0);
        ActivityController<ActivitySetting> settings = openFromHome(ActivitySetting.class);

        ListView list = settings.get().getListView();
        // The tap on row 0 assumes the language preference is the first row; it opens the
        // LangSettingDialog.
        list.performItemClick(list.getChildAt(0), 0, list.getItemIdAtPosition(0));
        LangSettingDialog font = (LangSettingDialog) settings.get().findPreference("lang_setting");
        Dialog dialog = font.getDialog();
        TextView sample = (TextView) dialog.findViewById(R.id.tv_font_sample);
        Typeface before = sample.getTypeface();
        dialog.findViewById(R.id.rb_unicode).performClick();
        Typeface unicode = sample.getTypeface();
        // assertNotSame compares Typeface objects, so each radio choice must set a different
        // typeface on the sample right away.
        assertNotSame(before, unicode);
        dialog.findViewById(R.id.rb_zawgyi).performClick();
        assertNotSame(unicode, sample.getTypeface());
        dialog.findViewById(R.id.rb_unicode).performClick();
        // OK is pressed with the unicode option chosen last, so that is the value the dialog
        // returns.
        dialog.findViewById(R.id.btn_ok).performClick();

        assertFalse(dialog.isShowing());
        // On OK the settings screen starts itself again with the choice in changed_language, and
        // the value for unicode is checked.
        Intent choice = shadowOf(settings.get()).getNextStartedActivity();
        assertEquals("mm3", choice.getStringExtra("changed_language"));
        // Delivering that intent lets the screen apply the choice, after which the preference
        // summary must read lbl_lang_unicode.
        settings.newIntent(choice);
        assertEquals(settings.get().getString(R.string.lbl_lang_unicode), font.getSummary().toString());
        backToHome(settings);
    }

    /**
     * What FacebookActivity hands back after a sign-in: the login request it was started with and
     * the signed-in user's token. Facebook's sign-in itself is not rebuilt here.
     */
    private static Intent facebookSignedIn(Intent started, AccessToken token) throws Exception {
        // The result must carry the same login request FacebookActivity was started with, so the
        // test reads that request back out of the started intent.
        Parcelable request = started.getBundleExtra("com.facebook.LoginFragment:Request").getParcelable("request");
        // LoginClient.Result.createTokenResult is not public, hence the reflection and
        // setAccessible; it is static, so it is invoked with a null receiver.
        Method tokenResult = Class.forName("com.facebook.login.LoginClient$Result")
                .getDeclaredMethod("createTokenResult", request.getClass(), AccessToken.class);
        tokenResult.setAccessible(true);
        // The result is put under the extra key the Facebook login fragment reads on return.
        return new Intent().putExtra("com.facebook.LoginFragment:Result", (Parcelable) tokenResult.invoke(null, request, token));
    }

    /** The message of the latest dialog (SharedDialog builds a support AlertDialog). */
    private static String alertMessage() {
        // SharedDialog shows a support AlertDialog whose text sits in android.R.id.message, so the
        // latest dialog's message is read from there.
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
