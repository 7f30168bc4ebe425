package jaltenia.linkage.pissayainfo.home;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.function.BiConsumer;

import backend.StandInServer;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.Screens;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;
import jaltenia.linkage.pissayainfo.events.DataEvents;

import static android.os.Looper.getMainLooper;
import static jaltenia.linkage.pissayainfo.Screens.scrolledRow;
import static jaltenia.linkage.pissayainfo.Screens.shown;
import static jaltenia.linkage.pissayainfo.Screens.shownList;
import static jaltenia.linkage.pissayainfo.Screens.tap;
import static jaltenia.linkage.pissayainfo.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Jobs 3 and 4: the category lists of the tab sets and single sections. All share one path
 * (InformationNewAdapter over a loader of the cached category); the General News list plays it
 * through, the others only show that their category's items come.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CategoryListsTest {

    private StandInServer server;
    private final Screens screens = new Screens();

    @Before
    public void startServer() {
        server = StandIn.start();
    }

    @After
    public void stop() {
        HomeScreens.online(true);
        screens.closeAll();
        server.stop();
    }

    /** Counts the end-of-list answers. */
    public static class Ends {
        int count;

        @Subscribe
        public void on(DataEvents.EmptyPostEvent event) {
            count++;
        }
    }

    @Test
    public void aListPagesToItsEndAndRefreshesPageOneWithoutDuplicates() throws InterruptedException {
        HomeActivity home = screens.home(R.id.nav_new);
        // General news: 7 items, 5 a page; a row for each and the paging footer.
        RecyclerView list = shownList(home, R.id.rv_list, 6);
        assertEquals(6, list.getAdapter().getItemCount());

        // Counted from here: the layout of page 2 may already ask for the next page.
        Ends ends = new Ends();
        EventBus.getDefault().register(ends);
        try {
            HomeScreens.scrollToEnd(list);
            Wait.until(() -> list.getAdapter().getItemCount() == 8);
            assertEquals("Post office moves to a new building", text(scrolledRow(list, 6), R.id.tv_information_title));

            HomeScreens.scrollToEnd(list);
            Wait.until(() -> ends.count == 1);
            // The footer's spinner is gone and further scrolls ask for nothing.
            assertEquals(View.GONE, scrolledRow(list, 7).findViewById(R.id.pb_loader).getVisibility());
            HomeScreens.scrollToEnd(list);
            Thread.sleep(500);
            shadowOf(getMainLooper()).idle();
            assertEquals(1, ends.count);
        } finally {
            EventBus.getDefault().unregister(ends);
        }

        SwipeRefreshLayout swipe = shown(home, R.id.swipe_refresh);
        HomeScreens.pullToRefresh(swipe);
        Wait.until(() -> !swipe.isRefreshing());
        assertEquals(8, list.getAdapter().getItemCount());
        list.scrollToPosition(0);
        assertEquals("Township road repair starts", text(scrolledRow(list, 0), R.id.tv_information_title));
    }

    @Test
    public void offlineTheRetryButtonShowsAndRetryLoadsOnceOnline() {
        HomeScreens.online(false);
        HomeActivity home = screens.home(R.id.nav_new);
        View offline = shown(home, R.id.ll_connectionOut);

        tap(offline.findViewById(R.id.btn_retry));
        assertTrue(offline.isShown());
        assertEquals(home.getString(R.string.lbl_network_connection), HomeScreens.snackbar(home));

        HomeScreens.online(true);
        tap(offline.findViewById(R.id.btn_retry));
        RecyclerView list = shownList(home, R.id.rv_list, 6);
        assertEquals("Township road repair starts", text(scrolledRow(list, 0), R.id.tv_information_title));
        assertFalse(offline.isShown());
    }

    /**
     * Every list by its drawer entry and tab (-1: a single section), and 1 where, opened offline,
     * it shows the retry panel.
     */
    private static final int[][] EVERY_LIST = {
            {R.id.nav_new, 0, 1}, {R.id.nav_new, 1, 1}, {R.id.nav_new, 2, 1}, {R.id.nav_new, 3, 1},
            {R.id.nav_entertainment, 0, 0}, {R.id.nav_entertainment, 1, 0}, {R.id.nav_entertainment, 2, 0},
            {R.id.nav_entertainment, 3, 0}, {R.id.nav_astrology, -1, 0}, {R.id.nav_interview, -1, 1},
            {R.id.nav_webtv, -1, 1}, {R.id.nav_agriculture_product, -1, 1},
            {R.id.nav_initial, 0, 0}, {R.id.nav_initial, 1, 1}, {R.id.nav_initial, 2, 1},
    };

    /**
     * Opens each list offline, in a section picked anew (so no list made before is left beside it),
     * then brings the device online.
     */
    private void eachListOpenedOffline(BiConsumer<HomeActivity, int[]> online) {
        HomeScreens.online(false);
        HomeActivity home = screens.home(R.id.nav_new);
        for (int[] entry : EVERY_LIST) {
            HomeScreens.online(false);
            HomeScreens.drawer(home, entry[0]);
            if (entry[1] >= 0) {
                HomeScreens.tab(home, entry[1]);
            }
            HomeScreens.online(true);
            online.accept(home, entry);
        }
    }

    /** A list opened offline pages to its end once the retry has loaded it. */
    @Test
    public void aListOpenedOfflinePagesAfterTheRetry() {
        eachListOpenedOffline((home, entry) -> {
            if (entry[2] == 1) {
                tap(shown(home, R.id.ll_connectionOut).findViewById(R.id.btn_retry));
                RecyclerView list = shownList(home, R.id.rv_list, 2);
                // Scrolled to its end, the list asks for pages until the stand-in has no more (a
                // page may come while the last row is found, so that row may be an item).
                Wait.until(() -> {
                    HomeScreens.scrollToEnd(list);
                    View footer = scrolledRow(list, Screens.count(list) - 1).findViewById(R.id.pb_loader);
                    return footer != null && footer.getVisibility() == View.GONE;
                });
            }
        });
    }

    /** With the server away, a retry's progress bar and a pull's spinner both stop. */
    @Test
    public void aFailedFetchStopsTheLoadingIndicators() {
        server.stop();
        eachListOpenedOffline((home, entry) -> {
            if (entry[2] == 1) {
                View offline = shown(home, R.id.ll_connectionOut);
                tap(offline.findViewById(R.id.btn_retry));
                View loading = ((View) offline.getParent()).findViewById(R.id.pb_load);
                Wait.until(() -> loading.getVisibility() == View.GONE);
            }
            SwipeRefreshLayout swipe = shown(home, R.id.swipe_refresh);
            HomeScreens.pullToRefresh(swipe);
            Wait.until(() -> !swipe.isRefreshing());
        });
    }

    /** Each list by its drawer entry and tab (-1: a single section), with its category's newest item. */
    private static final Object[][] LISTS = {
            {R.id.nav_new, 1, "Monsoon paddy planting begins"},
            {R.id.nav_new, 2, "Border trade volume rises"},
            {R.id.nav_new, 3, "Heavy rain expected in the delta"},
            {R.id.nav_entertainment, 0, "Parliament discusses farm loans"},
            {R.id.nav_entertainment, 1, "Film week opens with a comedy"},
            {R.id.nav_entertainment, 2, "Football club wins the cup"},
            {R.id.nav_entertainment, 3, "Thanaka for sun protection"},
            {R.id.nav_astrology, -1, "Stars for the week ahead"},
            {R.id.nav_interview, -1, "Interview: a young mango grower"},
            {R.id.nav_webtv, -1, "Pissaya TV: morning market report"},
            {R.id.nav_agriculture_product, -1, "Organic fertilizer now in stock"},
            {R.id.nav_initial, 1, "Drip irrigation kits tested"},
            {R.id.nav_initial, 2, "Why crop rotation matters"},
    };

    @Test
    public void eachListShowsItsCategory() {
        HomeActivity home = screens.home(R.id.nav_new);
        int shownEntry = R.id.nav_new;
        for (Object[] entry : LISTS) {
            int drawerEntry = (int) entry[0];
            int tab = (int) entry[1];
            String newest = (String) entry[2];
            if (drawerEntry != shownEntry) {
                HomeScreens.drawer(home, drawerEntry);
                shownEntry = drawerEntry;
            }
            if (tab >= 0) {
                HomeScreens.tab(home, tab);
            }
            try {
                Wait.until(() -> HomeScreens.texts(scrolledRow(shownList(home, R.id.rv_list, 2), 0)).contains(newest));
            } catch (AssertionError e) {
                throw new AssertionError("no \"" + newest + "\" on top", e);
            }
        }
    }
}
