package jaltenia.linkage.pissayainfo;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.util.Base64;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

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

import jaltenia.linkage.pissayainfo.activities.HomeActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens a test opens (closed again by {@link #closeAll()}, so none stays subscribed to the
 * EventBus for the next test), and the user's moves Robolectric has no single call for: a list on
 * screen and its rows, an item of a popup menu, an image from the gallery.
 */
public final class Screens {

    /** A 1×1 PNG, the image the "gallery" hands back. */
    public static final byte[] PNG = Base64.decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mP8z8BQDwAEhQGAhKmMIQAAAABJRU5ErkJggg==", Base64.DEFAULT);

    private final Deque<ActivityController<? extends Activity>> opened = new ArrayDeque<>();

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        return openController(type, intent).get();
    }

    public <T extends Activity> ActivityController<T> openController(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.push(controller);
        return controller;
    }

    /** Home showing a drawer section (R.id.nav_*), as after picking it in the drawer. */
    public HomeActivity home(int section) {
        return homeController(section).get();
    }

    public ActivityController<HomeActivity> homeController(int section) {
        return openController(HomeActivity.class, HomeActivity.getInstanceHome(RuntimeEnvironment.getApplication())
                .putExtra(HomeActivity.IE_SECTION, section));
    }

    /** The next screen the app started (with startActivity or for a result). */
    public static Intent started(Activity from) {
        return shadowOf(from).getNextStartedActivityForResult().intent;
    }

    /** Opens the screen the activity started last, checking that it is the expected one. */
    public <T extends Activity> T openStarted(Activity from, Class<T> type) {
        return openStarted(started(from), type);
    }

    /** Opens the started screen, checking that it is the expected one. */
    public <T extends Activity> T openStarted(Intent started, Class<T> type) {
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started);
    }

    public ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> controller : opened) {
            if (controller.get() == activity) {
                return controller;
            }
        }
        throw new AssertionError("not opened here: " + activity);
    }

    public void closeAll() {
        // Runs what the last taps posted, e.g. ButterKnife's re-enabling of clicks (a static flag).
        shadowOf(getMainLooper()).idle();
        while (!opened.isEmpty()) {
            ActivityController<? extends Activity> controller = opened.pop();
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /**
     * A tap. ButterKnife's click listeners ignore a tap until the main looper has run the
     * re-enabling they post after the previous one, as it does between a user's taps; so the looper
     * runs before the tap, and not after it, which leaves the answer to a request the tap makes for
     * Wait.event.
     */
    public static void tap(View view) {
        shadowOf(getMainLooper()).idle();
        view.performClick();
    }

    /** Lays the screen out again, as the next frame would, so list rows are bound. */
    public static void layout(Activity activity) {
        layout(activity.getWindow().getDecorView());
    }

    /** Lays out the window the view is in again, as the next frame would. */
    public static void layout(View anyView) {
        shadowOf(getMainLooper()).idle();
        View root = anyView.getRootView();
        root.measure(View.MeasureSpec.makeMeasureSpec(root.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(root.getHeight(), View.MeasureSpec.EXACTLY));
        root.layout(root.getLeft(), root.getTop(), root.getRight(), root.getBottom());
    }

    public static int count(RecyclerView list) {
        return list.getAdapter().getItemCount();
    }

    public static int count(Activity activity, int listId) {
        return count((RecyclerView) activity.findViewById(listId));
    }

    /** The row at the position, as the list shows it after a layout. */
    public static View row(RecyclerView list, int position) {
        layout(list);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    public static View row(Activity activity, int listId, int position) {
        return row((RecyclerView) activity.findViewById(listId), position);
    }

    /** The row at the position, scrolled into view and bound. */
    public static View scrolledRow(RecyclerView list, int position) {
        layout(list);
        list.scrollToPosition(position);
        return row(list, position);
    }

    /** The view with that id the user sees (pagers keep other pages beside it), once there is one. */
    public static <T extends View> T shown(Activity activity, int id) {
        @SuppressWarnings("unchecked")
        T[] found = (T[]) new View[1];
        Wait.until(() -> {
            layout(activity);
            found[0] = shown(activity.getWindow().getDecorView(), id, View.class);
            return found[0] != null;
        });
        return found[0];
    }

    /** The list with that id the user sees, once it has at least that many rows. */
    public static RecyclerView shownList(Activity activity, int listId, int rows) {
        RecyclerView[] found = new RecyclerView[1];
        Wait.until(() -> {
            layout(activity);
            found[0] = shown(activity.getWindow().getDecorView(), listId, RecyclerView.class);
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() >= rows;
        });
        return found[0];
    }

    /** The view of that id and type in the tree that shows on screen, or null. */
    @SuppressWarnings("unchecked")
    public static <T extends View> T shown(View view, int id, Class<? super T> type) {
        if (view.getId() == id && type.isInstance(view) && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), id, type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Taps the item of the popup menu showing on top of every window. Like {@link #tap} it leaves
     * the answer to a request it makes for Wait.event.
     */
    public static void choosePopupItem(int itemId) {
        List<View> views = windows().getViews();
        ListView items = find(views.get(views.size() - 1), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                return;
            }
        }
        fail("no such item in the popup menu");
    }

    /** The number of windows showing (screens, dialogs, popups). */
    public static int windowCount() {
        return windows().getViews().size();
    }

    private static ShadowWindowManagerImpl windows() {
        return Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
    }

    /** Answers the gallery pick the activity started last with {@link #PNG}, as a file in its cache dir. */
    public static void pickImage(Activity activity) throws IOException {
        shadowOf(getMainLooper()).idle();
        ShadowActivity.IntentForResult pick = shadowOf(activity).getNextStartedActivityForResult();
        assertEquals(Intent.ACTION_PICK, pick.intent.getAction());
        File png = new File(activity.getCacheDir(), "picked.png");
        Files.write(png.toPath(), PNG);
        shadowOf(activity).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
    }

    /** The first view of the type in the tree, or null. */
    public static <T> T find(View view, Class<T> type) {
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
