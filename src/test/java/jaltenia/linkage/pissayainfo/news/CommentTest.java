/*
 * Robolectric tests of a news item's comments in CommentActivity with channel "news". They cover
 * opening from a detail page, an item with no comments, posting, removing one's own comment with a
 * long press, isolation between two comment screens, taking the adapter off the EventBus, and the
 * logged-out prompt. Each test opens the screen and waits for its adapter count or for a toast
 * text. Where the server copy matters, onServer asks DataModel for the list again and reads the
 * next CommentListLoadedEvent, so the checks also cover what later requests would return.
 */
package jaltenia.linkage.pissayainfo.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.Screens;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.CommentActivity;
import jaltenia.linkage.pissayainfo.activities.DetailInfoActivity;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.vos.CommentVO;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;

import static android.os.Looper.getMainLooper;
import static jaltenia.linkage.pissayainfo.news.OpenItemTest.currentPage;
import static jaltenia.linkage.pissayainfo.news.OpenItemTest.openDetail;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Job 4: the comments of a news item (CommentActivity with channel "news"). */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class CommentTest extends NewsScreens {

    /**
     * User id used to log in; rows this user posts carry the login name and can be removed.
     */
    private static final int KYAW = 5;

    private static RecyclerView list(CommentActivity comments) {
        return comments.findViewById(R.id.rv_comment_list);
    }

    /**
     * Adapter count, so rows that are not laid out still count.
     */
    private static int count(CommentActivity comments) {
        return list(comments).getAdapter().getItemCount();
    }

    /** Opens the comments of news 101 (two seeded comments) and waits for them. */
    private CommentActivity open101() {
        // Builds the screen directly from CommentActivity.newIntent, without going through a
        // detail page.
        CommentActivity comments = screens.open(CommentActivity.class, CommentActivity.newIntent(101, "news"));
        // Item 101 has two comments, so this waits for both to load.
        Wait.until(() -> count(comments) == 2);
        return comments;
    }

    private static void post(CommentActivity comments, String text) {
        ((EditText) comments.findViewById(R.id.et_comment)).setText(text);
        // The click only starts the post; the toast marks the server's reply.
        comments.findViewById(R.id.iv_post).performClick();
        // String.valueOf turns a missing toast into "null", so the comparison is false until the
        // real toast text appears.
        Wait.until(() -> "Comment posted".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    /** The news comments the stand-in keeps for the item, as the app's next request sees them. */
    private static List<String> onServer(int newsId) {
        // Sends a fresh load request; the result comes back as an event, not as a return value.
        DataModel.getObjInstance().loadCommentList(newsId, "news");
        List<String> texts = new ArrayList<>();
        for (CommentVO comment : Wait.event(DataEvents.CommentListLoadedEvent.class).getCommentList()) {
            // getAuthorPost values; the tests compare them with the comment texts.
            texts.add(comment.getAuthorPost());
        }
        return texts;
    }

    @Test
    public void theDetailPageOpensTheItemsCommentsFromTheStandIn() {
        StandIn.logIn(KYAW, "Kyaw Kyaw", "");
        // Caches the general news for this user so that item 101 can be looked up, then waits
        // until the cache resolves "101".
        DataModel.getObjInstance().setGeneralNewInfo(1, KYAW);
        Wait.until(() -> "101".equals(NewVO.getInformationDetail("101").getId()));
        // goToDetailInfo builds the intent for item "101"; openDetail opens it as a
        // DetailInfoActivity.
        DetailInfoActivity detail = openDetail(screens, DetailInfoActivity.goToDetailInfo(0, "101", "1", "", false, 0));

        // Taps the comment entry on the page the pager shows, which should start CommentActivity.
        currentPage(detail).getView().findViewById(R.id.rl_commentSaveInfo).performClick();
        CommentActivity comments = screens.openStarted(shadowOf(detail).getNextStartedActivity(), CommentActivity.class);

        Wait.until(() -> count(comments) == 2);
        View first = Screens.row(list(comments), 0);
        assertEquals("Hla Hla", Screens.text(first, R.id.tv_comment_aurthor_name));
        assertEquals("Good to know, thanks.", Screens.text(first, R.id.tv_comment));
        // The progress bar is hidden once the comments have loaded.
        assertEquals(View.GONE, comments.findViewById(R.id.pb_load).getVisibility());
    }

    @Test
    public void anItemWithoutCommentsShowsTheServersMessage() {
        StandIn.logIn(KYAW, "Kyaw Kyaw", "");
        // Item 102 has no comments on the server.
        CommentActivity comments = screens.open(CommentActivity.class, CommentActivity.newIntent(102, "news"));

        // The server's message arrives as a toast instead of rows.
        Wait.until(() -> "No comments yet".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(0, count(comments));
        // The progress bar is hidden even when the result is empty.
        assertEquals(View.GONE, comments.findViewById(R.id.pb_load).getVisibility());
    }

    @Test
    public void postingAppendsTheCommentAndTheStandInKeepsIt() {
        StandIn.logIn(KYAW, "Kyaw Kyaw", "");
        CommentActivity comments = open101();

        post(comments, "See you at the site.");

        // Right after the posted toast the list holds 3 rows: the two loaded ones plus the new one
        // at index 2.
        assertEquals(3, count(comments));
        View mine = Screens.row(list(comments), 2);
        assertEquals("Kyaw Kyaw", Screens.text(mine, R.id.tv_comment_aurthor_name));
        assertEquals("See you at the site.", Screens.text(mine, R.id.tv_comment));
        // The server list keeps the same order with the new comment last.
        assertEquals(List.of("Good to know, thanks.", "When will it finish?", "See you at the site."), onServer(101));
    }

    /** the popup removes the comment posted here, and only that row. */
    @Test
    public void aLongPressRemovesTheOwnCommentOnly() {
        StandIn.logIn(KYAW, "Kyaw Kyaw", "");
        CommentActivity comments = open101();
        post(comments, "Posted by mistake.");
        // Window count before the long presses; a popup would add a window.
        int windows = Screens.windowCount();

        Screens.row(list(comments), 0).findViewById(R.id.rl_comment).performLongClick();
        // A long press on row 0, someone else's comment, opens no window.
        assertEquals("someone else's comment offers no removal", windows, Screens.windowCount());

        // Row 2 is the comment just posted; its popup offers removal.
        Screens.row(list(comments), 2).findViewById(R.id.rl_comment).performLongClick();
        Screens.choosePopupItem(R.id.action_remove_post);
        // Runs the work the popup choice posted before waiting for the reply.
        shadowOf(getMainLooper()).idle();

        Wait.until(() -> "Comment removed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // 3 rows become 2, and row 1 is again the second loaded comment, so only the posted row
        // went.
        assertEquals(2, count(comments));
        assertEquals("When will it finish?", Screens.text(Screens.row(list(comments), 1), R.id.tv_comment));
        // The removal reached the server too.
        assertEquals(List.of("Good to know, thanks.", "When will it finish?"), onServer(101));
    }

    /** a removal confirmed for one comment screen leaves the rows of another alone. */
    @Test
    public void aRemovalLeavesOtherCommentScreensAlone() {
        StandIn.logIn(KYAW, "Kyaw Kyaw", "");
        // Built with Robolectric directly, so this test destroys it itself at the end.
        ActivityController<CommentActivity> earlier = Robolectric.buildActivity(CommentActivity.class,
                CommentActivity.newIntent(108, "news")).setup();
        // Item 108 has one comment.
        Wait.until(() -> count(earlier.get()) == 1);
        // Another screen comes on top of it.
        earlier.pause().stop();
        CommentActivity comments = open101();
        post(comments, "Posted by mistake.");

        Screens.row(list(comments), 2).findViewById(R.id.rl_comment).performLongClick();
        Screens.choosePopupItem(R.id.action_remove_post);
        shadowOf(getMainLooper()).idle();
        Wait.until(() -> "Comment removed".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        // The earlier screen still has its one row after the removal on the other screen.
        assertEquals(1, count(earlier.get()));
        earlier.destroy();
    }

    @Test
    public void aClosedCommentScreenTakesItsListOffTheBus() {
        StandIn.logIn(KYAW, "Kyaw Kyaw", "");
        CommentActivity comments = open101();
        // The adapter is kept so its EventBus registration can be checked after the screen is
        // gone.
        RecyclerView.Adapter adapter = list(comments).getAdapter();

        // Runs the rest of the lifecycle to destroy.
        screens.controllerOf(comments).pause().stop().destroy();

        // Once the screen is destroyed its adapter no longer receives events.
        assertFalse(EventBus.getDefault().isRegistered(adapter));
    }

    @Test
    public void loggedOutThePromptShowsAndNothingIsSent() {
        // No login, so opening the screen shows the login prompt at once.
        CommentActivity comments = screens.open(CommentActivity.class, CommentActivity.newIntent(101, "news"));
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.alert_message), NewsScreens.dialogMessage());

        ((EditText) comments.findViewById(R.id.et_comment)).setText("Hello");
        // Runs the work the prompt posted before the send click.
        shadowOf(getMainLooper()).idle();
        comments.findViewById(R.id.iv_post).performClick();

        // The click appends no row, and no toast appears after idling.
        assertEquals(0, count(comments));
        shadowOf(getMainLooper()).idle();
        assertNull(ShadowToast.getTextOfLatestToast());
        // The server still holds only the two original comments.
        assertEquals(List.of("Good to know, thanks.", "When will it finish?"), onServer(101));
    }
}
