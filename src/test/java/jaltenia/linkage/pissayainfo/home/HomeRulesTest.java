/*
 * Robolectric tests of HomeActivity on a fixed 360x640dp xhdpi screen. They check which section an
 * intent extra or a drawer entry opens, what survives recreation, how back treats an open drawer,
 * the offline like prompt and the ad slider. Each test starts a StandIn server first; afterwards
 * the network is set back to connected, the opened screens are closed and the server is stopped.
 * Home is driven through its ActivityController for new intents and recreation, and through
 * HomeScreens for drawer picks, frames and the network state.
 */
package jaltenia.linkage.pissayainfo.home;

import android.content.Intent;
import android.view.View;
import android.support.design.widget.TabLayout;
import android.support.v4.view.GravityCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

import backend.StandInServer;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.Screens;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.ActivitySetting;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;
import jaltenia.linkage.pissayainfo.fragments.BookMarkFragment;

import static android.os.Looper.getMainLooper;
import static jaltenia.linkage.pissayainfo.Screens.scrolledRow;
import static jaltenia.linkage.pissayainfo.Screens.shown;
import static jaltenia.linkage.pissayainfo.Screens.shownList;
import static jaltenia.linkage.pissayainfo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Home's rules the jobs rest on: which section a start opens, what stays on recreation and back, the like prompts. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeRulesTest {

    /**
     * Started fresh before each test and stopped after it, so no test sees data another one
     * changed on the server.
     */
    private StandInServer server;
    /**
     * JUnit 4 makes a new test instance for each test method, so each test gets its own Screens
     * and closeAll only touches that test's screens.
     */
    private final Screens screens = new Screens();

    @Before
    public void startServer() {
        server = StandIn.start();
    }

    @After
    public void stop() {
        // Tests may turn the network off with online(false); setting it back here keeps the next
        // test online.
        HomeScreens.online(true);
        screens.closeAll();
        server.stop();
    }

    /**
     * The tab set counts as showing only when the pager is shown and the section frame is not. For
     * example, with Bookmarks open the frame is shown, so this is false. isShown also requires
     * every ancestor to be visible.
     */
    private static boolean showsTabs(HomeActivity home) {
        return home.findViewById(R.id.vp_home_pager).isShown() && !home.findViewById(R.id.fl_home_frame).isShown();
    }

    @Test
    public void aSectionExtraOpensItsSectionOnStartAndOnANewIntent() {
        // An entry that starts another screen: Home shows its first tab set and starts it.
        ActivityController<HomeActivity> controller = screens.homeController(R.id.nav_setting);
        // The controller has already started Home, so the activity is ready for its views to be
        // checked.
        HomeActivity home = controller.get();
        assertTrue(showsTabs(home));
        // Settings is another screen, so Home keeps its tab set and only records the start of
        // ActivitySetting.
        assertEquals(ActivitySetting.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

        // Home's own intent plus the section extra, as another screen would send to switch Home to
        // Bookmarks.
        Intent toBookmarks = HomeActivity.getInstanceHome(home).putExtra(HomeActivity.IE_SECTION, R.id.nav_bookmark);
        controller.newIntent(toBookmarks);
        // Runs the work posted to the main looper, such as the fragment change, before the checks
        // below.
        shadowOf(getMainLooper()).idle();
        assertFalse(showsTabs(home));
        assertTrue(home.getSupportFragmentManager().findFragmentById(R.id.fl_home_frame) instanceof BookMarkFragment);

        // Without the extra (e.g. back from a login) the section stays.
        controller.newIntent(HomeActivity.getInstanceHome(home));
        assertFalse(showsTabs(home));
        // The title checks that Bookmarks is still the open section after an intent with no
        // section extra.
        assertEquals("Bookmarks", home.getSupportActionBar().getTitle().toString());
    }

    @Test
    public void recreationKeepsTheSectionAndBackClosesTheDrawerFirst() {
        ActivityController<HomeActivity> controller = screens.homeController(R.id.nav_initial);
        HomeActivity home = controller.get();
        // Switches to Bookmarks through the drawer before the first recreation.
        HomeScreens.drawer(home, R.id.nav_bookmark);

        // recreate gives a new activity instance, so home is reassigned; the old reference would
        // show stale views.
        home = controller.recreate().get();
        assertFalse(showsTabs(home));
        // Exactly one BookMarkFragment: a count of two would mean the restored fragment plus a
        // newly added one.
        assertEquals(1, home.getSupportFragmentManager().getFragments().stream()
                .filter(fragment -> fragment instanceof BookMarkFragment).count());
        HomeScreens.drawer(home, R.id.nav_entertainment);
        // This second recreation checks that a tab section is restored as well, not only a frame
        // section.
        home = controller.recreate().get();
        assertTrue(showsTabs(home));
        assertEquals("Politics", ((TabLayout) home.findViewById(R.id.tl_home_tabs))
                .getTabAt(0).getText().toString());

        DrawerLayout drawer = home.findViewById(R.id.dl_home_drawer);
        // Opening without animation leaves the drawer fully open at once, with no frames to play.
        drawer.openDrawer(GravityCompat.START, false);
        home.onBackPressed();
        // The drawer closes by sliding, so a second of frames is played before its state is
        // checked.
        HomeScreens.frames(drawer);
        assertFalse(drawer.isDrawerOpen(GravityCompat.START));
        // Back only closed the drawer; the activity is not finishing.
        assertFalse(home.isFinishing());
    }

    @Test
    public void loggedInButOfflineALikeOnlyPromptsForTheConnection() {
        StandIn.logIn(3, "Hla Hla", "");
        HomeActivity home = screens.home(R.id.nav_new);
        // Takes the first row of the list that shownList returns, with the row scrolled into view.
        View first = scrolledRow(shownList(home, R.id.rv_list, 6), 0);
        // The like count before the tap, compared again at the end.
        String count = Screens.text(first, R.id.tv_likeNo);
        // The network goes offline only after the list has loaded, so only the like meets the
        // offline state.
        HomeScreens.online(false);

        tap(first.findViewById(R.id.rl_info_like));

        assertEquals(home.getString(R.string.lbl_network_connection),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());
        // The count is unchanged, so an offline like adds nothing to the row.
        assertEquals(count, Screens.text(first, R.id.tv_likeNo));
    }

    @Test
    public void theAdSliderStopsWithTheHomePage() {
        HomeActivity home = screens.home(R.id.nav_initial);
        ViewPager ads = shown(home, R.id.vp_ads_container);
        // The test waits until the slider's adapter holds two ads, so there are pages it could
        // move between.
        Wait.until(() -> ads.getAdapter().getCount() == 2);
        HomeScreens.drawer(home, R.id.nav_astrology);
        // Astrology replaces the home page, and the page shown at that moment is recorded.
        int page = ads.getCurrentItem();

        // The slider moves on every three seconds while the page shows.
        shadowOf(getMainLooper()).idleFor(Duration.ofSeconds(3));
        // Three seconds of main-looper time pass without a page change, so the slider no longer
        // moves once the home page is gone.
        assertEquals(page, ads.getCurrentItem());
    }
}
