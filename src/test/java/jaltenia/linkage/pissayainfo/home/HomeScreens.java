package jaltenia.linkage.pissayainfo.home;

import android.app.Activity;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;

import static android.os.Looper.getMainLooper;
import static jaltenia.linkage.pissayainfo.Screens.layout;
import static jaltenia.linkage.pissayainfo.Screens.shown;
import static org.robolectric.Shadows.shadowOf;

/**
 * The user's moves on Home that Robolectric has no single call for (the rest are in the shared
 * Screens): a drawer entry, a scroll to a list's end, a pull to refresh, a tab, the network going away.
 */
final class HomeScreens {

    private HomeScreens() {
    }

    /** Picks a drawer entry (R.id.nav_*). */
    static void drawer(HomeActivity home, int entry) {
        ((NavigationView) home.findViewById(R.id.nv_home_navigation)).getMenu().performIdentifierAction(entry, 0);
        shadowOf(getMainLooper()).idle();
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
        TextView text = shown(activity.getWindow().getDecorView(), R.id.snackbar_text, View.class);
        return text == null ? null : text.getText().toString();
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
