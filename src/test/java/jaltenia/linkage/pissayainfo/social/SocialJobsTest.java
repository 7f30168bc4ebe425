package jaltenia.linkage.pissayainfo.social;

import android.app.Activity;
import android.content.DialogInterface;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import backend.StandInServer;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.Screens;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.AdminMemberActivity;
import jaltenia.linkage.pissayainfo.activities.CommentActivity;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;
import jaltenia.linkage.pissayainfo.activities.MemberDetailActivity;
import jaltenia.linkage.pissayainfo.activities.MemberWhoLikeActivity;
import jaltenia.linkage.pissayainfo.activities.PostContentDetailActivity;
import jaltenia.linkage.pissayainfo.activities.PostDetailActivity;
import jaltenia.linkage.pissayainfo.activities.StatusActivity;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.vos.CommentVO;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import static jaltenia.linkage.pissayainfo.Screens.PNG;
import static jaltenia.linkage.pissayainfo.Screens.choosePopupItem;
import static jaltenia.linkage.pissayainfo.Screens.count;
import static jaltenia.linkage.pissayainfo.social.SocialScreens.boundRow;
import static jaltenia.linkage.pissayainfo.social.SocialScreens.download;
import static jaltenia.linkage.pissayainfo.social.SocialScreens.glideImage;
import static jaltenia.linkage.pissayainfo.Screens.layout;
import static jaltenia.linkage.pissayainfo.Screens.pickImage;
import static jaltenia.linkage.pissayainfo.social.SocialScreens.pullToRefresh;
import static jaltenia.linkage.pissayainfo.Screens.scrolledRow;
import static jaltenia.linkage.pissayainfo.social.SocialScreens.scrollToEnd;
import static jaltenia.linkage.pissayainfo.social.SocialScreens.shown;
import static jaltenia.linkage.pissayainfo.Screens.tap;
import static jaltenia.linkage.pissayainfo.Screens.text;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/**
 * The social jobs, played as Maung Maung (user 2) against the stand-in, whose feed holds seven member
 * posts, newest first: 7 (admin, liked by Maung), 6 (Su Su, one comment), 5 (Kyaw Kyaw, image, liked
 * by Maung, Hla, Aye), 4 (Maung's own image post), 3 | 2, 1; pages of five.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialJobsTest {

    /**
     * Started in startAndLogIn and stopped in stop; its baseUrl is the prefix of the stored image
     * links.
     */
    private StandInServer server;
    /**
     * Keeps the activities the tests open so that stop can close them all.
     */
    private final Screens screens = new Screens();

    /**
     * Every test starts logged in as Maung Maung, member 2; the admin test logs in again over
     * this.
     */
    @Before
    public void startAndLogIn() {
        server = StandIn.start();
        StandIn.logIn(2, "Maung Maung", "");
    }

    @After
    public void stop() {
        screens.closeAll();
        server.stop();
    }

    /**
     * The first page is five posts plus the footer, six rows. Idling the main looper first lets
     * the screen's pending start-up work run before the count is polled.
     */
    private RecyclerView openFeed(HomeActivity home) {
        shadowOf(getMainLooper()).idle();
        RecyclerView feed = home.findViewById(R.id.rv_list);
        Wait.until(() -> count(feed) == 6);
        return feed;
    }

    /** The stand-in's copy of a post, as the member's page would load it. */
    static PostVO standInPost(int memberId, int postId) {
        // Loads the member's posts with the same call the member's page makes, then blocks until
        // the list event arrives.
        DataModel.getObjInstance().loadPostDetail(1, memberId, 2);
        for (PostVO post : Wait.event(DataEvents.PostListLoadedEvent.class).getPostList()) {
            if (post.getPostId() == postId) {
                return post;
            }
        }
        // Null means the post is not in the loaded list, which is how the removal test proves the
        // delete.
        return null;
    }

    /**
     * Returns each comment's getAuthorPost value in the order the loaded event lists them, so
     * tests can compare whole lists with List.of.
     */
    static List<String> standInComments(int postId, String channel) {
        DataModel.getObjInstance().loadCommentList(postId, channel);
        List<String> texts = new ArrayList<>();
        for (CommentVO comment : Wait.event(DataEvents.CommentListLoadedEvent.class).getCommentList()) {
            texts.add(comment.getAuthorPost());
        }
        return texts;
    }

    /**
     * The comment screen and both post detail screens use these two ids, so this one helper serves
     * all three.
     */
    private static void comment(Activity screen, String text) {
        ((EditText) screen.findViewById(R.id.et_comment)).setText(text);
        tap(screen.findViewById(R.id.iv_post));
    }

    @Test
    public void theFeedShowsThePostsPagesToTheEndAndARefreshStartsAgainWithoutDuplicates() throws Exception {
        HomeActivity home = screens.home(R.id.nav_social);
        RecyclerView feed = openFeed(home);
        // Newest first, so row 0 is post 7, the admin's.
        assertEquals("Pissaya Admin", text(scrolledRow(feed, 0), R.id.tv_userPostName));
        assertEquals("Welcome to the Pissaya community.", text(scrolledRow(feed, 0), R.id.tv_postContent));

        // Scrolling to the footer brings page 2, the last two posts: seven posts plus the footer
        // make eight rows.
        scrollToEnd(feed);
        Wait.until(() -> count(feed) == 8);
        // Row 6 is the seventh and oldest post, post 1.
        assertEquals("Our paddy field after the first rain.", text(scrolledRow(feed, 6), R.id.tv_postImageContent));

        scrollToEnd(feed);
        // The end: the footer stops spinning.
        Wait.until(() -> feed.getAdapter().getItemViewType(7) == 4);

        // A refresh drops back to the first page of six rows. Paging again must stop at eight rows
        // and not add the two oldest posts a second time.
        pullToRefresh((SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh));
        Wait.until(() -> count(feed) == 6);
        scrollToEnd(feed);
        Wait.until(() -> count(feed) == 8);
        assertEquals("Our paddy field after the first rain.", text(scrolledRow(feed, 6), R.id.tv_postImageContent));
    }

    @Test
    public void aTextPostFromTheFeedAndAnImagePostFromTheOwnPageAppearAndTheImageIsStored() throws Exception {
        HomeActivity home = screens.home(R.id.nav_social);
        openFeed(home);
        tap(home.findViewById(R.id.fab_navigateToPostStatus));
        // Idling the main looper lets the start request from the button go through before
        // openStarted looks for the new screen; the later screen opens follow the same pattern.
        shadowOf(getMainLooper()).idle();
        StatusActivity status = screens.openStarted(home, StatusActivity.class);
        ((EditText) status.findViewById(R.id.et_post)).setText("Selling rice seed, ten baskets.");
        // The post is marked private, yet the feed below still shows it at the top.
        tap(status.findViewById(R.id.rb_private));
        tap(status.findViewById(R.id.btn_Post));
        Wait.until(status::isFinishing);
        // The expected toast keeps the trailing 0 exactly as the app shows it.
        assertEquals("Your post is published0", ShadowToast.getTextOfLatestToast());

        ((NavigationView) home.findViewById(R.id.nv_home_navigation)).getMenu().performIdentifierAction(R.id.nav_social, 0);
        // Choosing the social item again reloads the feed, whose row 0 is now the new text post.
        RecyclerView feed = openFeed(home);
        assertEquals("Selling rice seed, ten baskets.", text(scrolledRow(feed, 0), R.id.tv_postContent));

        // Opens Maung's own page directly; its cv_status card starts the same post form.
        MemberDetailActivity page = screens.open(MemberDetailActivity.class,
                MemberDetailActivity.newIntent(2, "", "", "Maung Maung"));
        tap(page.findViewById(R.id.cv_status));
        shadowOf(getMainLooper()).idle();
        StatusActivity imageStatus = screens.openStarted(page, StatusActivity.class);
        // btn_addPost followed by pickImage attaches an image before the text is set.
        tap(imageStatus.findViewById(R.id.btn_addPost));
        pickImage(imageStatus);
        ((EditText) imageStatus.findViewById(R.id.et_post)).setText("The new pump at work.");
        tap(imageStatus.findViewById(R.id.btn_Post));
        Wait.until(imageStatus::isFinishing);
        // Robolectric does not hand a finished activity's result back by itself, so the form's
        // request intent, result code and result intent are passed to the page by hand.
        shadowOf(page).receiveResult(imageStatus.getIntent(), shadowOf(imageStatus).getResultCode(), shadowOf(imageStatus).getResultIntent());

        shadowOf(getMainLooper()).idle();
        RecyclerView posts = page.findViewById(R.id.rv_userPost);
        Wait.until(() -> count(posts) == 5);
        // Newest first: row 0 is the image post just made and row 1 is the text post from the
        // feed.
        assertEquals("The new pump at work.", text(scrolledRow(posts, 0), R.id.tv_postImageContent));
        assertEquals("Selling rice seed, ten baskets.", text(scrolledRow(posts, 1), R.id.tv_postContent));

        // Ids continue after the seeded posts. As in the long-post test, the first post added gets
        // 16, so the text post is 16 and the image post is 17.
        PostVO stored = standInPost(2, 17);
        // An image status of 1 goes with a stored image, whose download must equal Screens.PNG
        // byte for byte.
        assertEquals(1, stored.getImageStatus());
        assertArrayEquals(PNG, download(stored.getPostImage()));
    }

    /** The user leaves the app while the post goes out: it still closes with the post's result. */
    @Test
    public void aPostThatFinishesWhileTheAppIsAwayStillClosesTheForm() {
        // Opened directly for member 2 with the member-type label from the app's resources.
        StatusActivity status = screens.open(StatusActivity.class,
                StatusActivity.newInstance(2, PissayaInfoApp.getContext().getString(R.string.lbl_type_member)));
        ((EditText) status.findViewById(R.id.et_post)).setText("Selling rice seed, ten baskets.");
        tap(status.findViewById(R.id.btn_Post));
        // The form is paused and stopped right after the tap, and the success event is awaited
        // while it is stopped.
        screens.controllerOf(status).pause().stop();
        Wait.event(UserEvent.SucessfullPostLoadedEvent.class);

        // Once brought back, the form must finish, its latest dialog must be closed and its result
        // must be RESULT_OK.
        screens.controllerOf(status).restart().start().resume();
        assertTrue(status.isFinishing());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(Activity.RESULT_OK, shadowOf(status).getResultCode());
    }

    @Test
    public void likingAndUnlikingAPostChangesTheCountHereAndInTheStandIn() {
        HomeActivity home = screens.home(R.id.nav_social);
        RecyclerView feed = openFeed(home);
        // Row 1 is Su Su's post 6, which has no likes, so its count view is hidden.
        View suSuPost = scrolledRow(feed, 1);
        assertFalse(shown(suSuPost, R.id.tv_likeCount));

        // The first tap likes the post. The count reads "1  Likes", with two spaces, and
        // standInPost(6, 6) reads post 6 from member 6's list with one like.
        tap(suSuPost.findViewById(R.id.rl_like));
        assertEquals("You liked this post", Wait.event(UserEvent.SuccessMemberStatusLikeLoadedEvent.class).getMessage());
        assertEquals("1  Likes", text(suSuPost, R.id.tv_likeCount));
        assertEquals(1, standInPost(6, 6).getLikeCount());

        // A second tap on the same view unlikes, and at zero the count view hides again.
        tap(suSuPost.findViewById(R.id.rl_like));
        assertEquals("You unliked this post", Wait.event(UserEvent.SuccessMemberStatusLikeLoadedEvent.class).getMessage());
        assertFalse(shown(suSuPost, R.id.tv_likeCount));
        assertEquals(0, standInPost(6, 6).getLikeCount());
    }

    @Test
    public void theLikeCountListsWhoLikedAndARowOpensThatMembersPage() {
        HomeActivity home = screens.home(R.id.nav_social);
        RecyclerView feed = openFeed(home);
        // Row 2 is post 5, liked by Maung, Hla and Aye; its like group opens the list of likers.
        tap(scrolledRow(feed, 2).findViewById(R.id.rv_groupLikeCount));

        shadowOf(getMainLooper()).idle();
        MemberWhoLikeActivity likers = screens.openStarted(home, MemberWhoLikeActivity.class);
        RecyclerView list = likers.findViewById(R.id.rv_memberWhoLike);
        // Three likers: Maung at row 0, Hla at row 1 and Aye at row 2.
        Wait.until(() -> count(list) == 3);
        assertEquals("Maung Maung", text(scrolledRow(list, 0), R.id.tv_member_name));
        assertEquals("Aye Aye", text(scrolledRow(list, 2), R.id.tv_member_name));

        // Row 1, Hla Hla, opens that member's page, which lists two post rows with the bean seed
        // question first.
        tap(scrolledRow(list, 1));
        shadowOf(getMainLooper()).idle();
        MemberDetailActivity page = screens.openStarted(likers, MemberDetailActivity.class);
        assertEquals("Hla Hla", text(page.getWindow().getDecorView(), R.id.tv_profile_name));
        RecyclerView posts = page.findViewById(R.id.rv_userPost);
        Wait.until(() -> count(posts) == 2);
        assertEquals("Who sells good bean seeds near Pyay?", text(scrolledRow(posts, 0), R.id.tv_postContent));
    }

    @Test
    public void commentsOfAMemberPostAreListedAndAddedOnTheMemberChannel() {
        HomeActivity home = screens.home(R.id.nav_social);
        RecyclerView feed = openFeed(home);
        // Row 1's comment button opens the comments of Su Su's post 6, which holds one comment.
        tap(scrolledRow(feed, 1).findViewById(R.id.rl_comment));

        shadowOf(getMainLooper()).idle();
        CommentActivity comments = screens.openStarted(home, CommentActivity.class);
        RecyclerView list = comments.findViewById(R.id.rv_comment_list);
        Wait.until(() -> count(list) == 1);
        assertEquals("You're welcome.", text(scrolledRow(list, 0), R.id.tv_comment));

        comment(comments, "Glad it helped.");
        Wait.event(UserEvent.SucessCommentLoadedEvent.class);
        assertEquals(2, count(list));
        assertEquals(List.of("You're welcome.", "Glad it helped."), standInComments(6, "members"));
    }

    @Test
    public void continueReadingOpensTheWholePostWithItsCommentsWhereLikeAndCommentWork() {
        String longText = "Our village cooperative is buying a rice mill this season. Every member can bring "
                + "paddy for milling at a fair price, and the profit goes back to the members.";
        // Seeds through the models, not the UI: member 2 posts the long text publicly, and it
        // becomes post 16; then member 3 comments on it.
        MemberModel.getInstance().addPostUploadText(2, 2, "Public", longText, "members", "");
        Wait.event(UserEvent.SucessfullPostLoadedEvent.class);
        MemberModel.getInstance().addPostComment(3, 16, "Great news!", "members", "Hla Hla");
        Wait.event(UserEvent.SucessCommentLoadedEvent.class);

        HomeActivity home = screens.home(R.id.nav_social);
        RecyclerView feed = openFeed(home);
        View longPost = scrolledRow(feed, 0);
        // Waits for the "Continue reading" tail, because tapping that text is what opens the whole
        // post.
        Wait.until(() -> text(longPost, R.id.tv_postContent).endsWith("Continue reading"));
        tap(longPost.findViewById(R.id.tv_postContent));

        shadowOf(getMainLooper()).idle();
        // The detail shows its content once ll_postDetail is visible: the full text and the one
        // seeded comment.
        PostContentDetailActivity detail = screens.openStarted(home, PostContentDetailActivity.class);
        Wait.until(() -> shown(detail.getWindow().getDecorView(), R.id.ll_postDetail));
        assertEquals(longText, text(detail.getWindow().getDecorView(), R.id.tv_post_body_message));
        RecyclerView list = detail.findViewById(R.id.rv_comment_list);
        // Lays the list out by hand so its rows exist to be counted.
        layout(list);
        assertEquals(1, count(list));

        tap(detail.findViewById(R.id.rl_like));
        assertEquals("You liked this post", Wait.event(UserEvent.SuccessMemberStatusLikeLoadedEvent.class).getMessage());
        assertEquals("1", text(detail.getWindow().getDecorView(), R.id.tv_likeNo));
        comment(detail, "I will bring mine.");
        Wait.event(UserEvent.SucessCommentLoadedEvent.class);
        assertEquals(2, count(list));

        assertEquals(1, standInPost(2, 16).getLikeStatus());
        assertEquals(List.of("Great news!", "I will bring mine."), standInComments(16, "members"));
    }

    @Test
    public void aTappedPostImageOpensItsDetailWhereLikeAndCommentWorkAndAnEdgeSwipeGoesBack() {
        // Seeds one comment on post 5 so the detail's comment list has a row to wait for.
        MemberModel.getInstance().addPostComment(3, 5, "Nice shed.", "members", "Hla Hla");
        Wait.event(UserEvent.SucessCommentLoadedEvent.class);
        HomeActivity home = screens.home(R.id.nav_social);
        RecyclerView feed = openFeed(home);
        // Row 2 is Kyaw Kyaw's image post 5; tapping its image opens PostDetailActivity.
        tap(scrolledRow(feed, 2).findViewById(R.id.iv_postImage));

        shadowOf(getMainLooper()).idle();
        PostDetailActivity detail = screens.openStarted(home, PostDetailActivity.class);
        RecyclerView images = detail.findViewById(R.id.rv_image_item);
        RecyclerView comments = detail.findViewById(R.id.lv_comment_list);
        Wait.until(() -> count(comments) == 1);
        assertEquals(1, count(images));
        View image = scrolledRow(images, 0);
        assertEquals(server.baseUrl() + "files/post.png", glideImageOf(image));
        // Post 5 has three likes, Maung's among them, so the tap below unlikes it and leaves 2.
        assertEquals("3", text(image, R.id.tv_likeCount));

        tap(image.findViewById(R.id.rl_like));
        assertEquals("You unliked this post", Wait.event(UserEvent.SuccessMemberStatusLikeLoadedEvent.class).getMessage());
        // Row 0 is looked up again, not taken from image, so the check reads the row as it is
        // bound now.
        assertEquals("2", text(scrolledRow(images, 0), R.id.tv_likeCount));
        comment(detail, "How big is it?");
        Wait.event(UserEvent.SucessCommentLoadedEvent.class);
        assertEquals(2, count(comments));
        assertEquals(2, standInPost(5, 5).getLikeCount());
        assertEquals(List.of("Nice shed.", "How big is it?"), standInComments(5, "members"));

        // A drag from the left edge must close the detail screen.
        swipeFromLeftEdge(detail);
        assertTrue(detail.isFinishing());
    }

    /**
     * glideImage throws a checked reflective exception. Wrapping it in AssertionError fails the
     * test without callers having to declare it.
     */
    private static Object glideImageOf(View imageRow) {
        try {
            return glideImage((ImageView) imageRow.findViewById(R.id.iv_postImage));
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Sends one gesture to the decor view at mid height. It goes down at x 5, moves to 40, 200 and
     * 500 at 20 ms steps, and lifts at x 500 after 100 ms. Every event carries the same down time,
     * as the events of one gesture must.
     */
    private static void swipeFromLeftEdge(Activity activity) {
        View decor = activity.getWindow().getDecorView();
        long down = SystemClock.uptimeMillis();
        float y = decor.getHeight() / 2f;
        float[] xs = {5, 40, 200, 500};
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, xs[0], y, 0));
        for (int i = 1; i < xs.length; i++) {
            decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 20 * i, MotionEvent.ACTION_MOVE, xs[i], y, 0));
        }
        decor.dispatchTouchEvent(MotionEvent.obtain(down, down + 100, MotionEvent.ACTION_UP, xs[xs.length - 1], y, 0));
    }

    @Test
    public void removingTheOwnPostConfirmsDropsTheRowAndDeletesItInTheStandIn() {
        HomeActivity home = screens.home(R.id.nav_social);
        RecyclerView feed = openFeed(home);
        // Row 3 is Maung's own post 4 and shows the remove icon; row 2, Kyaw's post 5, does not.
        View ownPost = scrolledRow(feed, 3);
        assertTrue(shown(ownPost, R.id.iv_remove_post));
        assertFalse(shown(scrolledRow(feed, 2), R.id.iv_remove_post));

        tap(ownPost.findViewById(R.id.iv_remove_post));
        // Remove is chosen from the popup, and the confirmation dialog's positive button then
        // sends the delete.
        choosePopupItem(R.id.action_remove_post);
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(confirm.isShowing());
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.event(UserEvent.SucessRemovePostInMemmberLoadedEvent.class);

        // With the row gone the footer shows, so the feed may already hold the next page below.
        assertEquals("Post removed", ShadowToast.getTextOfLatestToast());
        // Post 3 moves up into row 3.
        assertEquals("Market prices went up again today.", text(scrolledRow(feed, 3), R.id.tv_postContent));
        // standInPost returns null once post 4 is gone from member 2's list.
        assertEquals(null, standInPost(2, 4));
    }

    @Test
    public void theMemberListPagesFiltersTheLoadedMembersAndARowOpensTheMembersPosts() {
        HomeActivity home = screens.home(R.id.nav_member);
        RecyclerView members = home.findViewById(R.id.rv_list);
        // Seven members in pages of five; both pages fit the screen, so page 2 follows at once.
        Wait.until(() -> count(members) == 8);
        // Row 6 is the seventh member.
        assertEquals("Zaw Zaw", text(scrolledRow(members, 6), R.id.tv_member_name));

        EditText search = home.findViewById(R.id.edtxt_search_box);
        // The filter runs as the text is set, over the members already loaded, so the counts are
        // checked with no wait.
        search.setText("Su");
        assertEquals(2, count(members));
        // Read before the looper runs again: a page still on its way would bring back the full list.
        assertEquals("Su Su", text(boundRow(members, 0), R.id.tv_member_name));
        // A name with no match leaves no rows at all, and clearing the box brings back all eight
        // rows.
        search.setText("Nobody");
        assertEquals(0, count(members));
        search.setText("");
        assertEquals(8, count(members));

        // Row 4, Kyaw Kyaw, opens that member's page, with the onion shed image post first.
        tap(scrolledRow(members, 4));
        shadowOf(getMainLooper()).idle();
        MemberDetailActivity page = screens.openStarted(home, MemberDetailActivity.class);
        assertEquals("Kyaw Kyaw", text(page.getWindow().getDecorView(), R.id.tv_profile_name));
        RecyclerView posts = page.findViewById(R.id.rv_userPost);
        Wait.until(() -> count(posts) == 2);
        assertEquals("Sharing my onion storage shed.", text(scrolledRow(posts, 0), R.id.tv_postImageContent));
    }

    @Test
    public void theOwnPageChangesCoverAndProfilePictureFromTheGalleryAndTheHeaderFollows() throws Exception {
        HomeActivity home = screens.home(R.id.nav_social);
        View header = ((NavigationView) home.findViewById(R.id.nv_home_navigation)).getHeaderView(0);
        // The header picture opens the user's own page. Home is paused and stopped so that it goes
        // through restart and resume when the page closes.
        tap(header.findViewById(R.id.iv_profile));
        screens.controllerOf(home).pause().stop();
        shadowOf(getMainLooper()).idle();
        MemberDetailActivity page = screens.openStarted(home, MemberDetailActivity.class);
        // The cover area is shown on the user's own page.
        assertTrue(shown(page.getWindow().getDecorView(), R.id.rl_cover_image));

        // Each pick uploads an image, and its event gives the new link; the cover event is awaited
        // before the profile pick starts.
        tap(page.findViewById(R.id.rl_cover_image));
        pickImage(page);
        String cover = Wait.event(UserEvent.SuccessCoverChangeImageEvent.class).getImage();
        tap(page.findViewById(R.id.rl_profile));
        pickImage(page);
        String profile = Wait.event(UserEvent.SucessProfileChangeImageEvent.class).getImage();

        assertNotEquals(cover, profile);
        // Both links must be what Glide was asked to load on the page, and both must download as
        // the PNG bytes.
        assertEquals(cover, glideImage((ImageView) page.findViewById(R.id.iv_coverProfile)));
        assertEquals(profile, glideImage((ImageView) page.findViewById(R.id.iv_Profile)));
        assertArrayEquals(PNG, download(cover));
        assertArrayEquals(PNG, download(profile));
        MemberModel.getInstance().loadMemberList(1);
        MemberVO maung = Wait.event(DataEvents.MemberLoadedEvent.class).getMemberInfo().get(1);
        assertEquals(cover, maung.getCoverImage());
        assertEquals(profile, maung.getMemberPhoto());

        // Finishing the page and resuming home makes the drawer header load the new pictures, and
        // the profile link is kept in preferences.
        page.finish();
        screens.controllerOf(home).restart().resume();
        assertEquals(profile, glideImage((ImageView) header.findViewById(R.id.iv_profile)));
        assertEquals(cover, glideImage((ImageView) header.findViewById(R.id.iv_profile_cover)));
        assertEquals(profile, new PreferenceUtils(PissayaInfoApp.getContext()).getUserImage());
    }

    @Test
    public void theAdminListsTheMembersAndLocksAndUnlocksOne() {
        // Logs in again as member 1, Pissaya Admin, whose drawer header shows the member-count
        // button.
        StandIn.logIn(1, "Pissaya Admin", "admin");
        HomeActivity home = screens.home(R.id.nav_social);
        View header = ((NavigationView) home.findViewById(R.id.nv_home_navigation)).getHeaderView(0);
        assertTrue(shown(header, R.id.iv_navigateToMemberCount));
        tap(header.findViewById(R.id.iv_navigateToMemberCount));

        shadowOf(getMainLooper()).idle();
        AdminMemberActivity admin = screens.openStarted(home, AdminMemberActivity.class);
        RecyclerView members = admin.findViewById(R.id.rv_admin_member_list);
        // Eight rows on the admin list, with Kyaw Kyaw at row 4.
        Wait.until(() -> count(members) == 8);
        View kyaw = scrolledRow(members, 4);
        assertEquals("Kyaw Kyaw", text(kyaw, R.id.tv_member_name));

        // Each tap on iv_block toggles the lock, and the toast says which way it went. The row is
        // looked up again before each tap, and three taps leave Kyaw locked.
        tap(kyaw.findViewById(R.id.iv_block));
        Wait.until(() -> "Kyaw Kyaw is locked".equals(ShadowToast.getTextOfLatestToast()));
        tap(scrolledRow(members, 4).findViewById(R.id.iv_block));
        Wait.until(() -> "Kyaw Kyaw is unlocked".equals(ShadowToast.getTextOfLatestToast()));
        tap(scrolledRow(members, 4).findViewById(R.id.iv_block));
        Wait.until(() -> "Kyaw Kyaw is locked".equals(ShadowToast.getTextOfLatestToast()));

        // Opened again, the list comes from the stand-in without the locked member.
        screens.controllerOf(admin).pause().stop().destroy();
        // The same header button opens the screen again; idling then lets openStarted take the new
        // one.
        tap(header.findViewById(R.id.iv_navigateToMemberCount));
        shadowOf(getMainLooper()).idle();
        AdminMemberActivity again = screens.openStarted(home, AdminMemberActivity.class);
        RecyclerView remaining = again.findViewById(R.id.rv_admin_member_list);
        // Seven rows now: every member after Kyaw moves up one, so row 4 is Su Su.
        Wait.until(() -> count(remaining) == 7);
        assertEquals("Su Su", text(scrolledRow(remaining, 4), R.id.tv_member_name));
    }

}
