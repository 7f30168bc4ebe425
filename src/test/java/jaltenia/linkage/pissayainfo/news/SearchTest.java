/*
 * Checks Home's search and SearchDetailActivity, the screen a search result opens. openResult
 * opens the detail screen straight from newIntent and waits for its title. onServer asks DataModel
 * for the item again and returns the NewVO from the SearchInfomationDataLoadedEvent, so a like is
 * checked as the server holds it and not only as the screen shows it. Bookmark tests first cache
 * page 0 of category 1, because the saved flag is read back through NewVO.getInformationDetail.
 */
package jaltenia.linkage.pissayainfo.news;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.Screens;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.CommentActivity;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;
import jaltenia.linkage.pissayainfo.activities.SearchDetailActivity;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 5: Home's search lists the matching items; a result opens SearchDetailActivity and its actions. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SearchTest extends NewsScreens {

    /**
     * The same number goes to StandIn.logIn and to searchDetailInfo, so onServer reports the like
     * state of the user who tapped like.
     */
    private static final int KYAW = 5;

    /** Opens a search result's screen as its row does, and waits for the item. */
    private SearchDetailActivity openResult(String newsId) {
        SearchDetailActivity detail = screens.open(SearchDetailActivity.class, SearchDetailActivity.newIntent(newsId));
        // The title stays empty until the item has arrived, so a non-empty title marks the screen
        // as loaded.
        Wait.until(() -> Screens.text(detail.getWindow().getDecorView(), R.id.tv_detail_title).length() > 0);
        return detail;
    }

    /** The item as the stand-in has it for the user, through the app's next request. */
    private static NewVO onServer(String newsId) {
        // The reply comes as an event, not a return value, so the method waits for that event
        // type.
        DataModel.getObjInstance().searchDetailInfo(newsId, KYAW);
        return Wait.event(DataEvents.SearchInfomationDataLoadedEvent.class).getNewVO();
    }

    @Test
    public void aQueryListsTheMatchesAndAResultOpensItsItem() {
        HomeActivity home = screens.home(R.id.nav_initial);
        // Passing true submits the query, as the keyboard's search key would.
        Screens.find(home.getWindow().getDecorView(), SearchView.class).setQuery("rice", true);

        RecyclerView results = Screens.shownList(home, R.id.rv_home_search, 1);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < results.getAdapter().getItemCount(); i++) {
            titles.add(Screens.text(Screens.row(results, i), R.id.tv_sub_informationTitle));
        }
        assertEquals(List.of("Rice exports reach new markets", "A short history of the rice trade",
                "Pissaya TV: interview with a rice farmer", "Fertilizer prices ease"), titles);

        Screens.row(results, 1).performClick();
        SearchDetailActivity detail = screens.openStarted(shadowOf(home).getNextStartedActivity(), SearchDetailActivity.class);

        Wait.until(() -> ((TextView) detail.findViewById(R.id.tv_detail_title)).getText().length() > 0);
        assertEquals("A short history of the rice trade", Screens.text(detail.getWindow().getDecorView(), R.id.tv_detail_title));
        assertEquals(View.VISIBLE, detail.findViewById(R.id.ll_likeSaveShare).getVisibility());
    }

    @Test
    public void aLikeCountsAndReachesTheServer() {
        StandIn.logIn(KYAW, "Kyaw Kyaw", "");
        SearchDetailActivity detail = openResult("101");
        // The count moves from "3 like" to "4 like" on the click itself, before any reply. The
        // wait then polls the server until it reports the like.
        assertEquals("3 like", Screens.text(detail.getWindow().getDecorView(), R.id.tv_likeNo));

        detail.findViewById(R.id.rl_info_like).performClick();

        assertEquals("4 like", Screens.text(detail.getWindow().getDecorView(), R.id.tv_likeNo));
        Wait.until(() -> onServer("101").getIsLike() == 1);
        assertEquals(4, onServer("101").getLikeCountNo());
    }

    @Test
    public void bookmarkMarksAnItemTheListsCachedAndASecondTapUnmarksIt() {
        DataModel.getObjInstance().setGeneralNewInfo(1, 0);
        Wait.until(() -> "102".equals(NewVO.getInformationDetail("102").getId()));
        SearchDetailActivity detail = openResult("102");

        // clickMenuItem runs the activity's menu handling. The first tap sets isSave to 1 in the
        // cache and the second sets it back to 0.
        shadowOf(detail).clickMenuItem(R.id.action_bookmark);
        assertEquals(1, NewVO.getInformationDetail("102").getIsSave());

        shadowOf(detail).clickMenuItem(R.id.action_bookmark);
        assertEquals(0, NewVO.getInformationDetail("102").getIsSave());
    }

    @Test
    public void offlineTheZoomAndBookmarkActionsWaitForTheItem() {
        Context app = RuntimeEnvironment.getApplication();
        // A null active network makes the app see no connection, so the item never loads.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        SearchDetailActivity detail = screens.open(SearchDetailActivity.class, SearchDetailActivity.newIntent("102"));

        shadowOf(detail).clickMenuItem(R.id.action_zoomIn);
        shadowOf(detail).clickMenuItem(R.id.action_zoomOut);
        shadowOf(detail).clickMenuItem(R.id.action_bookmark);

        // The bar stays GONE because no item arrived. The test passes as long as the three menu
        // taps before it do not throw.
        assertEquals(View.GONE, detail.findViewById(R.id.ll_likeSaveShare).getVisibility());
    }

    @Test
    public void shareOffersTheItemsLink() {
        SearchDetailActivity detail = openResult("102");

        detail.findViewById(R.id.rl_info_share).performClick();

        // The share click starts a chooser. Its EXTRA_INTENT holds the send intent, whose text is
        // the item's page under the server's base URL.
        Intent send = shadowOf(detail).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(server.baseUrl() + "page/news-102.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void commentsOpenTheItemsNewsComments() {
        SearchDetailActivity detail = openResult("102");

        detail.findViewById(R.id.rl_commentSaveInfo).performClick();

        Intent comments = shadowOf(detail).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // Comparing the extras' string forms checks every key and value against what
        // newIntent(102, "news") builds.
        assertEquals(CommentActivity.newIntent(102, "news").getExtras().toString(), comments.getExtras().toString());
    }
}
