package jaltenia.linkage.pissayainfo.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.SystemClock;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.time.Duration;
import java.util.ArrayDeque;
import java.util.Deque;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;

import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The screens a home test opens (closed again by {@link #closeAll()}, so none stays subscribed to the
 * EventBus for the next test), and the user's moves Robolectric has no single call for: a list on
 * screen and its rows, a scroll to a list's end, a pull to refresh, the network going away.
 */
final class HomeScreens {

    private final Deque<ActivityController<? extends Activity>> opened = new ArrayDeque<>();

    <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        opened.push(controller);
        return controller.get();
    }

    /** Home showing a drawer section (R.id.nav_*), as after picking it in the drawer. */
    HomeActivity home(int section) {
        return open(HomeActivity.class, HomeActivity.getInstanceHome(RuntimeEnvironment.getApplication())
                .putExtra(HomeActivity.IE_SECTION, section));
    }

    /** Picks a drawer entry (R.id.nav_*). */
    static void drawer(HomeActivity home, int entry) {
        ((NavigationView) home.findViewById(R.id.nv_home_navigation)).getMenu().performIdentifierAction(entry, 0);
        shadowOf(getMainLooper()).idle();
    }

    void closeAll() {
        shadowOf(getMainLooper()).idle();
        while (!opened.isEmpty()) {
            ActivityController<? extends Activity> controller = opened.pop();
            if (!controller.get().isDestroyed()) {
                controller.pause().stop().destroy();
            }
        }
    }

    /** With connected false the active network is there but not connected, as on a device offline. */
    static void online(boolean connected) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(
                connected ? NetworkInfo.DetailedState.CONNECTED : NetworkInfo.DetailedState.DISCONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true,
                connected ? NetworkInfo.State.CONNECTED : NetworkInfo.State.DISCONNECTED));
    }

    /**
     * A tap. ButterKnife's click listeners ignore a tap until the main looper has run the
     * re-enabling they post after the previous one, as it does between a user's taps.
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

    /** The view with that id the user sees (pagers keep other pages beside it), once there is one. */
    static <T extends View> T shown(Activity activity, int id) {
        @SuppressWarnings("unchecked")
        T[] found = (T[]) new View[1];
        Wait.until(() -> {
            layout(activity);
            found[0] = shown(activity.getWindow().getDecorView(), id);
            return found[0] != null;
        });
        return found[0];
    }

    /** The list with that id the user sees, once it has at least that many rows. */
    static RecyclerView shownList(Activity activity, int listId, int rows) {
        RecyclerView[] found = new RecyclerView[1];
        Wait.until(() -> {
            layout(activity);
            found[0] = shown(activity.getWindow().getDecorView(), listId);
            return found[0] != null && found[0].getAdapter().getItemCount() >= rows;
        });
        return found[0];
    }

    @SuppressWarnings("unchecked")
    private static <T extends View> T shown(View view, int id) {
        if (view.getId() == id && view.isShown() && view.getGlobalVisibleRect(new Rect())) {
            return (T) view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                T found = shown(((ViewGroup) view).getChildAt(i), id);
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

    /** Scrolls the list to its last row, as a fling to the end does. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout((Activity) list.getContext());
    }

    /** A finger pulling the list down from its top until the spinner takes over, then letting go. */
    static void pullToRefresh(SwipeRefreshLayout swipe) {
        long down = SystemClock.uptimeMillis();
        float x = swipe.getWidth() / 2f;
        float y = swipe.getHeight() / 4f;
        float pull = swipe.getResources().getDisplayMetrics().density * 200;
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, x, y, 0));
        for (int step = 1; step <= 10; step++) {
            swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + step * 16, MotionEvent.ACTION_MOVE, x, y + pull * step / 10, 0));
        }
        swipe.dispatchTouchEvent(MotionEvent.obtain(down, down + 200, MotionEvent.ACTION_UP, x, y + pull, 0));
        // The spinner slides to its place before the list is told to refresh.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(1));
    }
}
