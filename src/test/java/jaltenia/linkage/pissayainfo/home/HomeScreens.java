package jaltenia.linkage.pissayainfo.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Rect;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayDeque;
import java.util.ArrayList;
import java.util.Deque;
import java.util.List;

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
        return homeController(section).get();
    }

    ActivityController<HomeActivity> homeController(int section) {
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class,
                HomeActivity.getInstanceHome(RuntimeEnvironment.getApplication()).putExtra(HomeActivity.IE_SECTION, section)).setup();
        opened.push(controller);
        return controller;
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

    /** The row at that position, scrolled into view. */
    static View row(RecyclerView list, int position) {
        list.scrollToPosition(position);
        layout((Activity) list.getContext());
        return list.findViewHolderForAdapterPosition(position).itemView;
    }

    /** The texts of the TextViews in the view. */
    static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        if (view instanceof TextView) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i)));
            }
        }
        return texts;
    }

    /** The text of the snackbar showing, or null. */
    static String snackbar(Activity activity) {
        layout(activity);
        TextView text = shown(activity.getWindow().getDecorView(), R.id.snackbar_text);
        return text == null ? null : text.getText().toString();
    }

    static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** Scrolls the list to its last row, as a fling to the end does. */
    static void scrollToEnd(RecyclerView list) {
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        layout((Activity) list.getContext());
    }

    /**
     * A pull to refresh. At the end of a pull the spinner slides into place and, when its view
     * animation ends, the layout tells its listener; Robolectric draws no frames that run view
     * animations, so this does the same two things directly.
     */
    static void pullToRefresh(SwipeRefreshLayout swipe) {
        swipe.setRefreshing(true);
        try {
            Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
            listener.setAccessible(true);
            ((SwipeRefreshLayout.OnRefreshListener) listener.get(swipe)).onRefresh();
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Taps a tab of Home's tab set. The pager slides to the page on drawn frames, which Robolectric
     * does not draw, so this plays them.
     */
    static void tab(HomeActivity home, int position) {
        ((TabLayout) home.findViewById(R.id.tl_home_tabs)).getTabAt(position).select();
        frames(home.findViewById(R.id.vp_home_pager));
    }

    /** A second of frames for a view that slides (a pager's page, a drawer). */
    static void frames(View sliding) {
        for (int frame = 0; frame < 60; frame++) {
            shadowOf(getMainLooper()).idleFor(Duration.ofMillis(16));
            sliding.computeScroll();
        }
    }
}
