/*
 * Checks that tapping a row in a category list, the bookmark list or a home section starts
 * DetailInfoActivity with a ViewPager holding that row's set of items, opened at the tapped item.
 * openDetail turns the started intent into a live activity and waits for the pager's adapter. The
 * pager, page, currentPage, pageTitle and swipeTo helpers all read through that adapter.
 * cacheGeneralNews must run first in tests whose screens read items from NewVO's cache, such as
 * the bookmark list, or a DetailInfoActivity built straight from goToDetailInfo.
 */
package jaltenia.linkage.pissayainfo.news;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.HashSet;
import java.util.Set;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.Screens;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.DetailInfoActivity;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;
import jaltenia.linkage.pissayainfo.adapter.DetailInfoPagerAdapter;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 1: an item opened from a list shows in the detail pager with the other items of its set. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class OpenItemTest extends NewsScreens {

    /** Opens the detail pager and waits for its pages (a loader reads them in the background). */
    static DetailInfoActivity openDetail(Screens screens, Intent intent) {
        // Opening through screens lets the NewsScreens @After close the activity. The adapter
        // stays null until the background loader delivers, so every helper below that casts or
        // counts the adapter relies on this wait.
        DetailInfoActivity detail = screens.openStarted(intent, DetailInfoActivity.class);
        Wait.until(() -> pager(detail).getAdapter() != null);
        return detail;
    }

    static ViewPager pager(DetailInfoActivity detail) {
        return detail.findViewById(R.id.detailinfo_pager);
    }

    /**
     * The cast only holds once openDetail has seen the adapter set; called earlier, getAdapter is
     * null and this throws.
     */
    static Fragment page(DetailInfoActivity detail, int position) {
        return ((DetailInfoPagerAdapter) pager(detail).getAdapter()).getItem(position);
    }

    static Fragment currentPage(DetailInfoActivity detail) {
        return page(detail, pager(detail).getCurrentItem());
    }

    static String pageTitle(DetailInfoActivity detail) {
        return Screens.text(currentPage(detail).getView(), R.id.tv_detail_title);
    }

    /**
     * Passing false jumps without the scroll animation. Idling the main looper lets the pager lay
     * out and attach the new page before its view is read.
     */
    static void swipeTo(DetailInfoActivity detail, int position) {
        pager(detail).setCurrentItem(position, false);
        shadowOf(getMainLooper()).idle();
    }

    /** Caches the first page of the general news (cat 1), as the General News list does. */
    static void cacheGeneralNews() {
        // Asks for page 0 of category 1. The wait polls NewVO's cache until item 105 can be read
        // back, which the tests take as the sign the page has been stored.
        DataModel.getObjInstance().setGeneralNewInfo(1, 0);
        Wait.until(() -> "105".equals(NewVO.getInformationDetail("105").getId()));
    }

    @Test
    public void aCategoryRowOpensItsItemAndSwipingShowsItsNeighbours() {
        HomeActivity home = screens.home(R.id.nav_new);
        RecyclerView general = Screens.shownList(home, R.id.rv_list, 1);

        Screens.row(general, 1).performClick();
        // Robolectric records the intent the row click started but does not launch it, so
        // openDetail builds the activity from it.
        DetailInfoActivity detail = openDetail(screens, shadowOf(home).getNextStartedActivity());

        assertEquals("New bus line opens downtown", pageTitle(detail));
        // The opened position is the tapped row's place in its set, so opened + 1 and opened - 1
        // must show the items on either side of it. The loop then checks that every page carries
        // categoryId "1".
        int opened = pager(detail).getCurrentItem();
        swipeTo(detail, opened + 1);
        assertEquals("Library extends opening hours", pageTitle(detail));
        swipeTo(detail, opened - 1);
        assertEquals("Township road repair starts", pageTitle(detail));
        for (int i = 0; i < pager(detail).getAdapter().getCount(); i++) {
            assertEquals("1", page(detail, i).getArguments().getString("categoryId"));
        }
    }

    @Test
    public void aBookmarkRowPagesThroughTheSavedItemsOnly() {
        cacheGeneralNews();
        for (String id : new String[]{"101", "104"}) {
            NewVO item = NewVO.getInformationDetail(id);
            // Flagging items 101 and 104 as saved and persisting them makes exactly two rows in
            // the bookmark list, which the wait below expects.
            item.setIsSave(1);
            item.updateSaveInformation();
        }
        HomeActivity home = screens.home(R.id.nav_bookmark);
        RecyclerView bookmarks = Screens.shownList(home, R.id.rv_list, 1);
        Wait.until(() -> bookmarks.getAdapter().getItemCount() == 2);

        View tapped = Screens.row(bookmarks, 1);
        String tappedTitle = Screens.text(tapped, R.id.tv_bookmarkTitle);
        tapped.performClick();
        DetailInfoActivity detail = openDetail(screens, shadowOf(home).getNextStartedActivity());

        assertEquals(2, pager(detail).getAdapter().getCount());
        assertEquals(tappedTitle, pageTitle(detail));
        Set<String> titles = new HashSet<>();
        titles.add(pageTitle(detail));
        // With two pages, 1 - current is always the other page: 0 gives 1 and 1 gives 0. The set
        // therefore collects both titles whichever row was tapped.
        swipeTo(detail, 1 - pager(detail).getCurrentItem());
        titles.add(pageTitle(detail));
        assertEquals(Set.of("Township road repair starts", "Power cut schedule announced"), titles);
        // Saved-item mode hides the like/share bar.
        assertEquals(View.GONE, currentPage(detail).getView().findViewById(R.id.ll_likeSaveShare).getVisibility());
    }

    @Test
    public void aHomeSectionRowPagesThroughTheHomeSets() {
        HomeActivity home = screens.home(R.id.nav_initial);
        // The home sections keep the items they show: updates, agriculture, articles, weather.
        Wait.until(() -> NewVO.getUpdateNewList().size() == 3 && NewVO.getAgricultureNewList().size() == 3
                && NewVO.getArticleNewList().size() == 3 && NewVO.getWeatherNewList().size() == 3);
        View row = Screens.row(home.findViewById(R.id.rv_agricultureNew), 1);
        assertEquals("Farmers try drought-resistant seeds", Screens.text(row, R.id.tv_sub_informationTitle));

        row.performClick();
        DetailInfoActivity detail = openDetail(screens, shadowOf(home).getNextStartedActivity());

        // Twelve pages are the four home sets of three. Agriculture is the second set (pages 3 to
        // 5), so its row 1 opens at 3 + 1 = 4, and page 6 is the first page of the next set.
        assertEquals(12, pager(detail).getAdapter().getCount());
        assertEquals(4, pager(detail).getCurrentItem());
        assertEquals("Farmers try drought-resistant seeds", pageTitle(detail));
        swipeTo(detail, 6);
        assertEquals("Why crop rotation matters", pageTitle(detail));
    }

    /** the loader hands its cursor again when the pager comes back from another screen. */
    @Test
    public void comingBackFromAnotherScreenKeepsThePagesOnce() {
        cacheGeneralNews();
        ActivityController<DetailInfoActivity> controller = Robolectric.buildActivity(DetailInfoActivity.class,
                DetailInfoActivity.goToDetailInfo(0, "103", "1", "", false, 0)).setup();
        DetailInfoActivity detail = controller.get();
        Wait.until(() -> pager(detail).getAdapter() != null);
        // Five pages are the general news page that cacheGeneralNews stored.
        assertEquals(5, pager(detail).getAdapter().getCount());

        // Stopping and restarting makes the loader hand over its cursor again. The count staying 5
        // afterwards shows the second delivery replaced the pages instead of adding to them.
        controller.pause().stop().restart().start().resume();
        shadowOf(getMainLooper()).idle();

        assertEquals(5, pager(detail).getAdapter().getCount());
        assertEquals("Library extends opening hours", pageTitle(detail));
        // This activity was not opened through screens, so the test ends its lifecycle itself.
        controller.pause().stop().destroy();
    }
}
