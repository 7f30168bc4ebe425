package jaltenia.linkage.pissayainfo.home;

import android.app.Application;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import backend.StandInServer;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.Screens;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;
import jaltenia.linkage.pissayainfo.activities.SplashActivity;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.retrofit.RetrofitDataAgent;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.fragments.InitialFragment;

import static android.os.Looper.getMainLooper;
import static jaltenia.linkage.pissayainfo.Screens.scrolledRow;
import static jaltenia.linkage.pissayainfo.Screens.shown;
import static jaltenia.linkage.pissayainfo.Screens.shownList;
import static jaltenia.linkage.pissayainfo.Screens.tap;
import static jaltenia.linkage.pissayainfo.Screens.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Jobs of the start and Home screens, each as a user does it, against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class HomeJobsTest {

    /**
     * Replaced in each startServer call, so no test sees the data or requests of another.
     */
    private StandInServer server;
    /**
     * Keeps every activity a test opens, so stop can close them all in one call.
     */
    private final Screens screens = new Screens();

    @Before
    public void startServer() {
        server = StandIn.start();
    }

    @After
    public void stop() {
        screens.closeAll();
        server.stop();
    }

    /** Job 1. */
    @Test
    public void theSplashShowsForSixSecondsThenHomeWithItsFirstTabSet() {
        Application app = RuntimeEnvironment.getApplication();
        SplashActivity splash = screens.open(SplashActivity.class,
                app.getPackageManager().getLaunchIntentForPackage(app.getPackageName()));
        assertTrue(splash.findViewById(R.id.wv_splash_animation).isShown());
        // Moves the main looper's clock 5.9 s ahead; nothing may have started by then, so the
        // splash waits longer than that.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(5900));
        assertNull(shadowOf(splash).getNextStartedActivity());

        // The extra 100 ms brings the total to 6.0 s, so the hand-over to Home is pinned between
        // 5.9 s and 6.0 s.
        shadowOf(getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(splash.isFinishing());
        // Robolectric only records the intent the splash started, so the test opens Home from that
        // intent itself.
        HomeActivity home = screens.open(HomeActivity.class, shadowOf(splash).getNextStartedActivity());

        TabLayout tabs = home.findViewById(R.id.tl_home_tabs);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            titles.add(tabs.getTabAt(i).getText().toString());
        }
        // The order matters: tab indexes used elsewhere, such as tab 3 for the prices, follow this
        // list.
        assertEquals(List.of("Home", "Agri Technology", "Articles", "Product Prices"), titles);
        ViewPager pager = home.findViewById(R.id.vp_home_pager);
        assertEquals(0, pager.getCurrentItem());
        assertTrue(home.getSupportFragmentManager().getFragments().get(0) instanceof InitialFragment);
    }

    /** A section of the home page (the lists there have different ids), once it has its three rows. */
    private static RecyclerView section(HomeActivity home, int listId) {
        RecyclerView list = home.findViewById(listId);
        Wait.until(() -> list.getAdapter().getItemCount() == 3);
        // Lays the screen out so that findViewHolderForAdapterPosition finds bound rows; a count
        // of three alone does not mean rows exist yet.
        Screens.layout(home);
        return list;
    }

    private static String firstTitle(RecyclerView section, int titleId) {
        // Depends on section having laid the list out, because an unbound position 0 yields no
        // view holder.
        return text(section.findViewHolderForAdapterPosition(0).itemView, titleId);
    }

    /** Job 2: the rows the home request brings show, and show again after a refresh. */
    @Test
    public void theHomePageShowsTheNewestItemsOfEachSectionAndTheAdsAndRefreshes() {
        HomeActivity home = screens.home(R.id.nav_initial);

        RecyclerView updates = section(home, R.id.rv_updateNew);
        assertEquals("Pissaya TV: morning market report", firstTitle(updates, R.id.tv_information_title));
        // In the updates section the second row shows its title in the sub title view, not the
        // main one.
        assertEquals("Township road repair starts", text(updates.findViewHolderForAdapterPosition(1).itemView, R.id.tv_sub_informationTitle));
        assertEquals("Monsoon paddy planting begins", firstTitle(section(home, R.id.rv_agricultureNew), R.id.tv_information_title));
        assertEquals("Why crop rotation matters", firstTitle(section(home, R.id.rv_articleNew), R.id.tv_information_title));
        // Web TV rows use their own title view, unlike the other sections.
        assertEquals("Pissaya TV: morning market report", firstTitle(section(home, R.id.rv_webTV), R.id.tv_webtv_title));
        assertEquals("Heavy rain expected in the delta", firstTitle(section(home, R.id.rv_weatherNew), R.id.tv_information_title));
        ViewPager ads = shown(home, R.id.vp_ads_container);
        // The ads pager fills separately, so it gets its own wait for two pages.
        Wait.until(() -> ads.getAdapter().getCount() == 2);

        SwipeRefreshLayout swipe = shown(home, R.id.swipe_refresh);
        HomeScreens.pullToRefresh(swipe);
        // Waits for the spinner to stop and the initial view to show again, so the count is read
        // after the refreshed data is in.
        Wait.until(() -> !swipe.isRefreshing() && home.findViewById(R.id.ll_initial_view).isShown());
        // Still three rows: the refresh replaced the section rather than adding to it.
        assertEquals(3, updates.getAdapter().getItemCount());
    }

    /** Job 5. */
    @Test
    public void theProductPricesShowTodaysListAndThePreviousOne() {
        HomeActivity home = screens.home(R.id.nav_initial);
        HomeScreens.tab(home, 3);
        ListView prices = shown(home, R.id.lv_product_pricelist);
        // Eleven rows is a full list; the first price, 1450, marks today's list.
        Wait.until(() -> prices.getCount() == 11);
        assertEquals("1450", priceOf(prices, 0));

        tap(shown(home, R.id.btn_previousPrice));
        // The count is eleven both before and after, so only the change of the first price to 1400
        // shows the previous list has loaded.
        Wait.until(() -> prices.getCount() == 11 && "1400".equals(priceOf(prices, 0)));
        assertEquals("Paw San rice", text(prices.getAdapter().getView(0, null, prices), R.id.tv_productType));
    }

    private static String priceOf(ListView prices, int position) {
        // Builds the row straight from the adapter with no recycled view, so rows that are off the
        // screen can be read too.
        return text(prices.getAdapter().getView(position, null, prices), R.id.tv_productPrice);
    }

    /** Job 6: the second page joins the first, and a refresh gives the same list again. */
    @Test
    public void theQuestionListPagesAndRefreshesWithoutDuplicates() {
        HomeActivity home = screens.home(R.id.nav_question);
        // Six questions of two pages and the footer; the second page is asked for as soon as the
        // first page's end shows.
        RecyclerView questions = shownList(home, R.id.rv_list, 7);

        HomeScreens.pullToRefresh(shown(home, R.id.swipe_refresh));
        // Scrolls inside the wait because the second page is asked for only when the end shows;
        // seven means six questions and the footer, with no copies after the refresh.
        Wait.until(() -> {
            HomeScreens.scrollToEnd(questions);
            return questions.getAdapter().getItemCount() == 7;
        });
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < 6; i++) {
            // Each row is scrolled into view before reading, since only bound rows can be found.
            questions.scrollToPosition(i);
            titles.add(text(scrolledRow(questions, i), R.id.tv_questionTitle));
        }
        // All six titles must differ, so neither page was added twice.
        assertEquals(6, titles.stream().distinct().count());
        assertEquals("How often should I water bean seedlings?", titles.get(5));
    }

    /** Job 7. */
    @Test
    public void aSavedRowShowsInTheBookmarksAndItsDeleteIconRemovesIt() {
        HomeActivity home = screens.home(R.id.nav_new);
        View first = scrolledRow(shownList(home, R.id.rv_list, 6), 0);
        // Saves the first news row, which is item 101 in the check below.
        tap(first.findViewById(R.id.rl_commentSaveInfo));

        HomeScreens.drawer(home, R.id.nav_bookmark);
        RecyclerView bookmarks = shownList(home, R.id.rv_list, 1);
        assertEquals(1, bookmarks.getAdapter().getItemCount());
        assertEquals("Township road repair starts", text(scrolledRow(bookmarks, 0), R.id.tv_bookmarkTitle));

        tap(scrolledRow(bookmarks, 0).findViewById(R.id.iv_delete));
        Wait.until(() -> bookmarks.getAdapter().getItemCount() == 0);
        // Deleting the bookmark also clears the saved flag of the stored item, not just the row.
        assertEquals(0, NewVO.getInformationDetail("101").getIsSave());
    }

    /** Job 7: a row tapped right after a delete, before the list is laid out again. */
    @Test
    public void aBookmarkTappedRightAfterADeleteIsLeftAlone() {
        HomeActivity home = screens.home(R.id.nav_new);
        RecyclerView news = shownList(home, R.id.rv_list, 6);
        tap(scrolledRow(news, 0).findViewById(R.id.rl_commentSaveInfo));
        tap(scrolledRow(news, 1).findViewById(R.id.rl_commentSaveInfo));
        HomeScreens.drawer(home, R.id.nav_bookmark);
        RecyclerView bookmarks = shownList(home, R.id.rv_list, 2);
        // This row view is held before the delete, so it is the stale view that stays on screen
        // until the next layout.
        View second = scrolledRow(bookmarks, 1);

        tap(scrolledRow(bookmarks, 0).findViewById(R.id.iv_delete));
        // Clicks the stale row before the list is laid out again; the test expects no detail
        // screen and one bookmark left.
        second.performClick();

        assertEquals(1, bookmarks.getAdapter().getItemCount());
        assertNull(shadowOf(home).getNextStartedActivity());
    }

    /** Job 8: logged in, the like reaches the stand-in. */
    @Test
    public void aLikeFromARowCountsAndReachesTheStandIn() {
        // User 3 is logged in; the same id is passed to the detail search below to read that
        // user's like.
        StandIn.logIn(3, "Hla Hla", "");
        HomeActivity home = screens.home(R.id.nav_new);
        View second = scrolledRow(shownList(home, R.id.rv_list, 6), 1);
        assertEquals("New bus line opens downtown", text(second, R.id.tv_information_title));

        tap(second.findViewById(R.id.rl_info_like));
        assertEquals("1" + home.getString(R.string.lbl_text_like), text(second, R.id.tv_likeNo));
        Wait.event(DataEvents.SucessfullyEvent.class);

        DataModel.getObjInstance().searchDetailInfo("102", 3);
        // The detail answer comes as an event, so the test waits for it instead of a return value.
        NewVO seen = Wait.event(DataEvents.SearchInfomationDataLoadedEvent.class).getNewVO();
        assertEquals(1, seen.getIsLike());
        assertEquals(1, seen.getLikeCountNo());
    }

    /** Job 8: logged out, a like only prompts; share offers the item's link. */
    @Test
    public void loggedOutALikePromptsAndShareOffersTheLink() {
        HomeActivity home = screens.home(R.id.nav_new);
        View first = scrolledRow(shownList(home, R.id.rv_list, 6), 0);

        tap(first.findViewById(R.id.rl_info_like));
        assertEquals(home.getString(R.string.alert_message),
                ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString());

        tap(first.findViewById(R.id.rl_info_share));
        Intent chooser = shadowOf(home).getNextStartedActivity();
        // Share starts a chooser that wraps the send intent; the link is the item's stored URL.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(NewVO.getInformationDetail("101").getUrl(), send.getStringExtra(Intent.EXTRA_TEXT));
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).startsWith("http"));
    }

    /** Job 9: the stand-in publishes version 99, above the installed one. */
    @Test
    public void aHigherPublishedVersionQueuesTheUpgradeDownload() {
        screens.home(R.id.nav_bookmark);
        DownloadManager downloads = (DownloadManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.DOWNLOAD_SERVICE);
        // Opening Home is enough to trigger the version check; exactly one download request must
        // be queued.
        Wait.until(() -> shadowOf(downloads).getRequestCount() == 1);

        DownloadManager.Request request = shadowOf(downloads).getRequest(0);
        // The download URI is the configured base URL with the file path appended.
        assertEquals(System.getProperty(RetrofitDataAgent.BASE_URL_SETTING) + "files/pissayainfo.apk",
                shadowOf(request).getUri().toString());
    }
}
