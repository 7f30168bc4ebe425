package jaltenia.linkage.pissayainfo.groups;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens a group test opens (closed again by {@link #closeAll()}, so none stays subscribed to
 * the EventBus for the next test), and the user's moves Robolectric has no single call for: a row
 * of a list, an item of a popup menu, an image from the gallery.
 */
final class Screens {

    /** A 1×1 PNG, the image the "gallery" hands back. */
    static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT);

    private final Deque<ActivityController<? extends Activity>> opened = new ArrayDeque<>();

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.push(controller);
        return controller.get();
    }

    /** The next screen the app started (with startActivity or for a result), oldest first. */
    static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    <T extends Activity> T openStarted(Activity from, Class<T> type) {
        Intent started = started(from);
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started);
    }

    ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    void closeAll() {
        shadowOf(getMainLooper()).idle();
        while (!opened.isEmpty()) {
            opened.pop().pause().stop().destroy();
        }
    }

    /**
     * A tap. ButterKnife's click listeners ignore every tap until the main looper has run the
     * re-enabling they post after a tap, as it does between a user's taps; so the looper runs
     * before the tap, and not after it, which leaves the answer to a request the tap makes for
     * Wait.event.
     */
    static void tap(View view) {
        shadowOf(getMainLooper()).idle();
        view.performClick();
    }

    /** Lays the screen out again, as the next frame would, so list rows are bound. */
    static void layout(Activity activity) {
        shadowOf(getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(decor.getLeft(), decor.getTop(), decor.getRight(), decor.getBottom());
    }

    static View row(Activity activity, int listId, int position) {
        layout(activity);
        RecyclerView list = activity.findViewById(listId);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static int count(Activity activity, int listId) {
        return ((RecyclerView) activity.findViewById(listId)).getAdapter().getItemCount();
    }

    /**
     * Taps the item of the popup menu showing on top of every window. Like {@link #tap} it leaves
     * the answer to a request it makes for Wait.event.
     */
    static void choosePopupItem(int itemId) {
        Context app = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        ListView items = find(views.get(views.size() - 1), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                return;
            }
        }
        fail("no such item in the popup menu");
    }

    /** Answers the gallery pick the activity started last with {@link #PNG}, as a file in its cache dir. */
    static void pickImage(Activity activity) throws IOException {
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File png = new File(activity.getCacheDir(), "picked.png");
        Files.write(png.toPath(), PNG);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    static <T> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = find(((ViewGroup) view).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }
}
