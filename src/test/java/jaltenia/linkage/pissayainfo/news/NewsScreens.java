package jaltenia.linkage.pissayainfo.news;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowWindowManagerImpl;

import java.util.ArrayDeque;
import java.util.Deque;
import java.util.List;

import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens a news test opens, closed again by {@link #closeAll()} so none stays subscribed to the
 * EventBus for the next test, and the user's moves Robolectric has no single call for: a row of the
 * list on screen, an item of a popup menu.
 */
final class NewsScreens {

    private final Deque<ActivityController<? extends Activity>> opened = new ArrayDeque<>();

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.push(controller);
        return controller.get();
    }

    /** Home showing a drawer section (R.id.nav_*), as after picking it in the drawer. */
    HomeActivity home(int section) {
        return open(HomeActivity.class, new Intent(RuntimeEnvironment.getApplication(), HomeActivity.class)
                .putExtra(HomeActivity.IE_SECTION, section));
    }

    /** Opens the screen the activity started last (with startActivity or for a result). */
    <T extends Activity> T openStarted(Activity from, Class<T> type) {
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), started.getComponent().getClassName());
        return open(type, started);
    }

    void closeAll() {
        // Runs what the last taps posted, e.g. ButterKnife's re-enabling of clicks (a static flag).
        shadowOf(getMainLooper()).idle();
        while (!opened.isEmpty()) {
            ActivityController<? extends Activity> controller = opened.pop();
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** Lays the screen out again, as the next frame would, so list rows are bound. */
    static void layout(Activity activity) {
        shadowOf(getMainLooper()).idle();
        View decor = activity.getWindow().getDecorView();
        decor.measure(View.MeasureSpec.makeMeasureSpec(decor.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(decor.getHeight(), View.MeasureSpec.EXACTLY));
        decor.layout(decor.getLeft(), decor.getTop(), decor.getRight(), decor.getBottom());
    }

    /** The list with that id the user sees (pagers keep other pages' lists beside it), once it has rows. */
    static RecyclerView shownList(Activity activity, int listId) {
        RecyclerView[] found = new RecyclerView[1];
        Wait.until(() -> {
            layout(activity);
            found[0] = shown(activity.getWindow().getDecorView(), listId);
            return found[0] != null && found[0].getAdapter() != null && found[0].getAdapter().getItemCount() > 0;
        });
        return found[0];
    }

    private static RecyclerView shown(View view, int id) {
        if (view.getId() == id && view instanceof RecyclerView && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return (RecyclerView) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                RecyclerView found = shown(((ViewGroup) view).getChildAt(i), id);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    static View row(RecyclerView list, int position) {
        layout((Activity) list.getContext());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The message of the dialog shown last (the app's prompts are AppCompat AlertDialogs). */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }

    /** Taps the item of the popup menu showing on top of every window. */
    static void choosePopupItem(int itemId) {
        Context app = RuntimeEnvironment.getApplication();
        ShadowWindowManagerImpl windows = Shadow.extract(app.getSystemService(Context.WINDOW_SERVICE));
        List<View> views = windows.getViews();
        ListView items = find(views.get(views.size() - 1), ListView.class);
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, items.getAdapter().getItemId(i));
                shadowOf(getMainLooper()).idle();
                return;
            }
        }
        fail("no such item in the popup menu");
    }

    /** How many windows show (the app's screens plus popups). */
    static int windowCount() {
        ShadowWindowManagerImpl windows = Shadow.extract(RuntimeEnvironment.getApplication().getSystemService(Context.WINDOW_SERVICE));
        return windows.getViews().size();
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
