/*
 * Robolectric tests of the actions on a detail page, that is, a DetailInfoFragment inside
 * DetailInfoActivity. Each test first caches the general news through DataModel, then opens item
 * 101 with DetailInfoActivity.goToDetailInfo and openDetail, and acts on the current page's views.
 * The tests cover likes (logged in, logged out and offline), bookmarks, the share chooser, the
 * social share activity started for a result, text zoom, related items and the photo zoom screen.
 * Server state is read back through DataModel calls and the events they post, and started screens
 * through the activity's shadow.
 */
package jaltenia.linkage.pissayainfo.news;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.Screens;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.DetailInfoActivity;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;
import jaltenia.linkage.pissayainfo.activities.ZoomImageActivity;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;

import static android.os.Looper.getMainLooper;
import static jaltenia.linkage.pissayainfo.news.OpenItemTest.currentPage;
import static jaltenia.linkage.pissayainfo.news.OpenItemTest.openDetail;
import static jaltenia.linkage.pissayainfo.news.OpenItemTest.pageTitle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 2: the actions of a detail page (DetailInfoFragment in DetailInfoActivity). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class DetailPageTest extends NewsScreens {

    /**
     * User id used to log in; userId 0 is passed to open101 for a logged-out user.
     */
    private static final int KYAW = 5;

    /** Caches the general news as user userId's list does, and opens item 101 (3 likes) from it. */
    private DetailInfoActivity open101(int userId) {
        // Loads the general news list for userId into the model.
        DataModel.getObjInstance().setGeneralNewInfo(1, userId);
        // Waits on item "105" resolving, not "101", before the list is considered cached.
        Wait.until(() -> "105".equals(NewVO.getInformationDetail("105").getId()));
        return openDetail(screens, DetailInfoActivity.goToDetailInfo(0, "101", "1", "", false, 0));
    }

    private static View page(DetailInfoActivity detail) {
        // The fragment page the pager shows; every action below is clicked on its views.
        return currentPage(detail).getView();
    }

    @Test
    public void aLikeCountsAndReachesTheServer() {
        StandIn.logIn(KYAW, "Kyaw Kyaw", "");
        DetailInfoActivity detail = open101(KYAW);
        // Item 101 starts with 3 likes.
        assertEquals("3", Screens.text(page(detail), R.id.tv_likeNo));

        page(detail).findViewById(R.id.rl_info_like).performClick();

        // The count goes from 3 to 4 on the click itself, before the server replies.
        assertEquals("4", Screens.text(page(detail), R.id.tv_likeNo));
        Wait.until(() -> "You liked this news".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // Fetches item 101 again for this user; the reply arrives as a
        // SearchInfomationDataLoadedEvent.
        DataModel.getObjInstance().searchDetailInfo("101", KYAW);
        NewVO onServer = Wait.event(DataEvents.SearchInfomationDataLoadedEvent.class).getNewVO();
        assertEquals(1, onServer.getIsLike());
        // The server records this user's like (isLike 1) and a count of 4.
        assertEquals(4, onServer.getLikeCountNo());
    }

    @Test
    public void aLikeLoggedOutOrOfflineShowsThePrompt() {
        // Opened without a login, so a like should ask the user to log in.
        DetailInfoActivity detail = open101(0);
        Context app = RuntimeEnvironment.getApplication();

        page(detail).findViewById(R.id.rl_info_like).performClick();
        assertEquals(app.getString(R.string.alert_message), NewsScreens.dialogMessage());

        // Runs the posted work after the first prompt, before the second case.
        shadowOf(getMainLooper()).idle();
        StandIn.logIn(KYAW, "Kyaw Kyaw", "");
        // No active network at all, so the like should prompt for the connection even when logged
        // in.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        page(detail).findViewById(R.id.rl_info_like).performClick();
        assertEquals(app.getString(R.string.lbl_network_connection), NewsScreens.dialogMessage());

        // Neither prompt changed the count, which stays at 3.
        assertEquals("3", Screens.text(page(detail), R.id.tv_likeNo));
    }

    @Test
    public void bookmarkPutsTheItemInTheBookmarkListAndTakesItOut() {
        DetailInfoActivity detail = open101(0);
        // A bookmark needs no login here.
        page(detail).findViewById(R.id.iv_book_mark).performClick();

        HomeActivity home = screens.home(R.id.nav_bookmark);
        // Home's bookmark list now shows item 101's title as its only row.
        RecyclerView bookmarks = Screens.shownList(home, R.id.rv_list, 1);
        assertEquals(1, bookmarks.getAdapter().getItemCount());
        assertEquals("Township road repair starts", Screens.text(Screens.row(bookmarks, 0), R.id.tv_bookmarkTitle));

        page(detail).findViewById(R.id.iv_book_mark).performClick();

        // The second click removes the bookmark, and Home's open list updates to 0 without being
        // reopened.
        Wait.until(() -> bookmarks.getAdapter().getItemCount() == 0);
    }

    @Test
    public void shareOffersTheItemsLink() {
        DetailInfoActivity detail = open101(0);

        page(detail).findViewById(R.id.rl_info_share).performClick();

        // Share starts a chooser that wraps a send intent.
        Intent chooser = shadowOf(detail).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        // The shared text is the item's page on the server: baseUrl + "page/news-101.html".
        assertEquals(server.baseUrl() + "page/news-101.html", send.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void facebookShareOpensFacebooksShareDialog() {
        // A device grants INTERNET at install; Robolectric grants nothing by itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        DetailInfoActivity detail = open101(0);

        page(detail).findViewById(R.id.iv_shareOnFb).performClick();

        // The social share screen is started for a result, so it is read from the
        // started-for-result record.
        ShadowActivity.IntentForResult started = shadowOf(detail).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals("com.facebook.FacebookActivity", started.intent.getComponent().getClassName());
    }

    @Test
    public void zoomStepsTheTextSizeUpAndDown() {
        DetailInfoActivity detail = open101(0);
        WebView content = page(detail).findViewById(R.id.wv_detail_description);
        // The starting size; each zoom step is read against it.
        int size = content.getSettings().getDefaultFontSize();

        shadowOf(detail).clickMenuItem(R.id.action_zoomIn);
        shadowOf(detail).clickMenuItem(R.id.action_zoomIn);
        // Two zoom-ins add 1 each: size becomes size+2.
        assertEquals(size + 2, content.getSettings().getDefaultFontSize());

        shadowOf(detail).clickMenuItem(R.id.action_zoomOut);
        // One zoom-out removes 1: size+2 becomes size+1.
        assertEquals(size + 1, content.getSettings().getDefaultFontSize());
    }

    @Test
    public void aRelatedItemOpensItsOwnPage() {
        DetailInfoActivity detail = open101(0);
        RecyclerView related = page(detail).findViewById(R.id.rv_related_list);
        // Item 101 lists 3 related items.
        assertEquals(3, related.getAdapter().getItemCount());

        View first = Screens.row(related, 0);
        assertEquals("New bus line opens downtown", Screens.text(first, R.id.tv_sub_informationTitle));
        first.performClick();

        // The tap starts another DetailInfoActivity, which is opened from the recorded intent.
        DetailInfoActivity relatedPage = openDetail(screens, shadowOf(detail).getNextStartedActivity());
        // The new page shows the related item's own title, not item 101's.
        assertEquals("New bus line opens downtown", pageTitle(relatedPage));
    }

    @Test
    public void thePhotoOpensTheZoomScreen() {
        DetailInfoActivity detail = open101(0);

        page(detail).findViewById(R.id.iv_information_photo).performClick();

        Intent zoom = shadowOf(detail).getNextStartedActivity();
        assertEquals(ZoomImageActivity.class.getName(), zoom.getComponent().getClassName());
        // The zoom screen receives the cached item's image URL in the "imageUrl" extra.
        assertEquals(NewVO.getInformationDetail("101").getImage(), zoom.getStringExtra("imageUrl"));
        // The image comes from the test server.
        assertTrue(zoom.getStringExtra("imageUrl").startsWith(server.baseUrl()));
    }
}
