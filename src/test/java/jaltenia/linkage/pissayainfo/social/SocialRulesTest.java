package jaltenia.linkage.pissayainfo.social;

import android.content.Context;
import android.content.DialogInterface;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.NavigationView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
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
import jaltenia.linkage.pissayainfo.activities.HomeActivity;
import jaltenia.linkage.pissayainfo.activities.MemberDetailActivity;
import jaltenia.linkage.pissayainfo.activities.PostContentDetailActivity;
import jaltenia.linkage.pissayainfo.activities.StatusActivity;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.vos.CommentVO;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.views.holder.PostImageViewHolder;

import static jaltenia.linkage.pissayainfo.Screens.choosePopupItem;
import static jaltenia.linkage.pissayainfo.Screens.count;
import static jaltenia.linkage.pissayainfo.social.SocialScreens.postTexts;
import static jaltenia.linkage.pissayainfo.social.SocialScreens.pullToRefresh;
import static jaltenia.linkage.pissayainfo.social.SocialScreens.scrollToEnd;
import static jaltenia.linkage.pissayainfo.Screens.scrolledRow;
import static jaltenia.linkage.pissayainfo.social.SocialScreens.shown;
import static jaltenia.linkage.pissayainfo.Screens.tap;
import static jaltenia.linkage.pissayainfo.Screens.text;
import static jaltenia.linkage.pissayainfo.Screens.windowCount;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static android.os.Looper.getMainLooper;
import static org.robolectric.Shadows.shadowOf;

/** The rules the social jobs rest on: login and empty-post checks, removals, group posts, paging. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class SocialRulesTest {

    /**
     * Started fresh for each test; failedLoadsStopTheRefreshSpinnerAndTheProgressBar also stops it
     * partway through so that later loads fail.
     */
    private StandInServer server;
    /**
     * Holds the activities a test opens so that stop() can close them.
     */
    private final Screens screens = new Screens();

    @Before
    public void start() {
        server = StandIn.start();
    }

    @After
    public void stop() {
        screens.closeAll();
        server.stop();
    }

    /**
     * Picks a drawer entry the way a tap would, through the menu's identifier action, then idles
     * the main looper so that whatever the entry posted has run before the caller reads the
     * screen.
     */
    private static void drawer(HomeActivity home, int entry) {
        ((NavigationView) home.findViewById(R.id.nv_home_navigation)).getMenu().performIdentifierAction(entry, 0);
        shadowOf(getMainLooper()).idle();
    }

    /**
     * The body text of a shown AlertDialog, read from the framework's android.R.id.message view.
     */
    private static String message(AlertDialog dialog) {
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    @Test
    public void aLikeWhileLoggedOutPromptsToLogInAndChangesNothing() {
        HomeActivity home = screens.home(R.id.nav_social);
        RecyclerView feed = home.findViewById(R.id.rv_list);
        // Six rows: the server's first page of PAGE_SIZE 5 member posts plus the footer row, which
        // postTexts also leaves out.
        Wait.until(() -> count(feed) == 6);
        View adminPost = scrolledRow(feed, 0);

        // Nobody is logged in, so the like must stop at the login prompt and the row's count must
        // keep the server's value.
        tap(adminPost.findViewById(R.id.rl_like));

        AlertDialog prompt = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        assertEquals(PissayaInfoApp.getContext().getString(R.string.alert_message), message(prompt));
        assertEquals("1  Likes", text(adminPost, R.id.tv_likeCount));
    }

    @Test
    public void anEmptyPostIsRefusedAndTheComposerStaysOpenWithoutItsProgressDialog() {
        StandIn.logIn(2, "Maung Maung", "");
        StatusActivity status = screens.open(StatusActivity.class,
                StatusActivity.newInstance(2, PissayaInfoApp.getContext().getString(R.string.lbl_type_member)));

        // No text and no image: Api.addPost answers HTTP 400 "Nothing to post", and the app must
        // report it as ErrorLoadedEvent.
        tap(status.findViewById(R.id.btn_Post));
        Wait.event(UserEvent.ErrorLoadedEvent.class);

        // The toast shows the app's own error text, not the server's message.
        assertEquals("Error establishing a database connection", ShadowToast.getTextOfLatestToast());
        // The progress dialog opened for the upload must be closed, while the composer activity
        // stays open.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(status.isFinishing());
        // A fresh load of Maung's posts shows that nothing was stored: the list holds only posts 4
        // and 1, in the order the server returns them.
        DataModel.getObjInstance().loadPostDetail(1, 2, 2);
        List<Integer> maungsPosts = new ArrayList<>();
        for (PostVO post : Wait.event(DataEvents.PostListLoadedEvent.class).getPostList()) {
            maungsPosts.add(post.getPostId());
        }
        assertEquals(List.of(4, 1), maungsPosts);
    }

    @Test
    public void removingAPostFromTheFeedLeavesAnotherOpenListAndShowsOnePopupOnly() {
        StandIn.logIn(2, "Maung Maung", "");
        // Kyaw's page is opened first so that its post list is still alive when the feed removes a
        // post.
        MemberDetailActivity kyawsPage = screens.open(MemberDetailActivity.class,
                MemberDetailActivity.newIntent(5, "", "", "Kyaw Kyaw"));
        RecyclerView kyawsPosts = kyawsPage.findViewById(R.id.rv_userPost);
        Wait.until(() -> count(kyawsPosts) == 2);
        // The feed seen before the member list: its adapter stays subscribed with the same rows.
        HomeActivity home = screens.home(R.id.nav_social);
        Wait.until(() -> count((RecyclerView) home.findViewById(R.id.rv_list)) == 6);
        NavigationView drawer = home.findViewById(R.id.nv_home_navigation);
        // Switching to Members and back to Social builds a new feed, while the adapter of the
        // earlier feed is still around.
        drawer.getMenu().performIdentifierAction(R.id.nav_member, 0);
        shadowOf(getMainLooper()).idle();
        drawer.getMenu().performIdentifierAction(R.id.nav_social, 0);
        shadowOf(getMainLooper()).idle();
        RecyclerView feed = home.findViewById(R.id.rv_list);
        Wait.until(() -> count(feed) == 6);
        // Counted before the tap so that the check below proves the remove icon opens exactly one
        // popup window.
        int windows = windowCount();
        List<String> kept = postTexts(feed);

        // Api.memberPostRemove lets only the author remove a member post, so this fourth row has
        // to be one of Maung's own posts.
        tap(scrolledRow(feed, 3).findViewById(R.id.iv_remove_post));
        assertEquals("one popup", windows + 1, windowCount());
        choosePopupItem(R.id.action_remove_post);
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        Wait.event(UserEvent.SucessRemovePostInMemmberLoadedEvent.class);

        // With the row gone the footer shows, so the feed may already hold the next page below.
        String removed = kept.remove(3);
        List<String> shown = postTexts(feed);
        // Five posts less the removed one leaves four, still in their old order.
        assertEquals(kept, shown.subList(0, 4));
        assertFalse(shown.contains(removed));
        // Kyaw's page, an open list of posts by another member, must keep both of its rows and its
        // first text.
        assertEquals(2, count(kyawsPosts));
        assertEquals("Sharing my onion storage shed.", text(scrolledRow(kyawsPosts, 0), R.id.tv_postImageContent));
    }

    @Test
    public void aClosedMembersPageTakesItsPostListOffTheBus() {
        MemberDetailActivity kyawsPage = screens.open(MemberDetailActivity.class,
                MemberDetailActivity.newIntent(5, "", "", "Kyaw Kyaw"));
        RecyclerView kyawsPosts = kyawsPage.findViewById(R.id.rv_userPost);
        Wait.until(() -> count(kyawsPosts) == 2);
        // The adapter is kept before the page is destroyed, because the page can no longer be read
        // afterwards.
        RecyclerView.Adapter posts = kyawsPosts.getAdapter();

        // Drives the page through pause, stop and destroy, as closing it would.
        screens.controllerOf(kyawsPage).pause().stop().destroy();

        assertFalse(EventBus.getDefault().isRegistered(posts));
    }

    @Test
    public void anImageRowReusedForAPostWithoutItsImageDropsTheEarlierPicture() {
        MemberDetailActivity kyawsPage = screens.open(MemberDetailActivity.class,
                MemberDetailActivity.newIntent(5, "", "", "Kyaw Kyaw"));
        RecyclerView kyawsPosts = kyawsPage.findViewById(R.id.rv_userPost);
        Wait.until(() -> count(kyawsPosts) == 2);
        // The first of Kyaw's posts has an image, so its row is bound by a PostImageViewHolder.
        View row = scrolledRow(kyawsPosts, 0);
        ImageView image = row.findViewById(R.id.iv_postImage);
        // The progress bar hides once the image is shown, so the drawable read next is the loaded
        // picture.
        Wait.until(() -> !shown(row, R.id.pb_imageProgress));
        Drawable onionShed = image.getDrawable();

        ((PostImageViewHolder) kyawsPosts.getChildViewHolder(row)).onBindData(
                new PostVO(99, "Photo to follow.", "", "Kyaw Kyaw", "", "2024-05-23 08:00:00", 0, 0, 1, 0), 0);

        // The view must not keep showing the onion shed picture from the earlier post.
        assertNotSame(onionShed, image.getDrawable());
    }

    @Test
    public void aGroupPostReadInFullIsLikedAndCommentedInItsGroup() {
        StandIn.logIn(2, "Maung Maung", "");
        // As a group post row opens it (GroupPostNormalViewHolder).
        PostContentDetailActivity detail = screens.open(PostContentDetailActivity.class,
                PostContentDetailActivity.newIntent(9, PissayaInfoApp.getContext().getString(R.string.lbl_type_group)));
        // The detail body shows only after the post has loaded; liking or commenting before then
        // would go nowhere.
        Wait.until(() -> shown(detail.getWindow().getDecorView(), R.id.ll_postDetail));

        tap(detail.findViewById(R.id.rl_like));
        ((EditText) detail.findViewById(R.id.et_comment)).setText("It did well here too.");
        tap(detail.findViewById(R.id.iv_post));
        Wait.event(UserEvent.SucessCommentLoadedEvent.class);
        // The screens are closed first; what the server stored is then read directly, not from the
        // screen.
        screens.closeAll();

        // Reloads group post 9 for user 2 to read what the server stored.
        DataModel.getObjInstance().loadPostContentDetail(9, "group", 2);
        PostVO post = Wait.event(DataEvents.SucessfullyPostContentDetailLoaded.class).getPostVO();
        // Maung's like is recorded: the post's one earlier like plus his makes two.
        assertEquals(1, post.getLikeStatus());
        assertEquals(2, post.getLikeCount());
        List<String> comments = new ArrayList<>();
        for (CommentVO comment : post.getCommentList()) {
            comments.add(comment.getAuthorPost());
        }
        // The earlier comment comes first, then the new one.
        assertEquals(List.of("Yes, it grows fast.", "It did well here too."), comments);
    }

    @Test
    public void aGroupPostOpenedOfflineTakesNoLike() {
        StandIn.logIn(2, "Maung Maung", "");
        // A null active network means offline, so the detail screen opens without loading the
        // post.
        shadowOf((ConnectivityManager) PissayaInfoApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        PostContentDetailActivity detail = screens.open(PostContentDetailActivity.class,
                PostContentDetailActivity.newIntent(9, PissayaInfoApp.getContext().getString(R.string.lbl_type_group)));

        tap(detail.findViewById(R.id.rl_like));

        // With nothing loaded the like count stays blank, and the tap adds no like.
        assertEquals("", text(detail.getWindow().getDecorView(), R.id.tv_likeNo));
    }

    @Test
    public void aCommentOnAPostOpenedOfflineIsKeptUnsentOnceOnline() {
        StandIn.logIn(2, "Maung Maung", "");
        ConnectivityManager network = (ConnectivityManager) PissayaInfoApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Saved so that the network can be restored once the screen has opened offline.
        NetworkInfo online = network.getActiveNetworkInfo();
        shadowOf(network).setActiveNetworkInfo(null);
        PostContentDetailActivity detail = screens.open(PostContentDetailActivity.class,
                PostContentDetailActivity.newIntent(9, PissayaInfoApp.getContext().getString(R.string.lbl_type_group)));
        // The network is back, but the post was never loaded while the screen was opening.
        shadowOf(network).setActiveNetworkInfo(online);

        EditText commentText = detail.findViewById(R.id.et_comment);
        commentText.setText("It did well here too.");
        tap(detail.findViewById(R.id.iv_post));

        // The text stays in the box: the comment is neither sent nor dropped.
        assertEquals("It did well here too.", commentText.getText().toString());
    }

    @Test
    public void anotherMembersPageOffersNoPictureChange() {
        StandIn.logIn(2, "Maung Maung", "");
        MemberDetailActivity page = screens.open(MemberDetailActivity.class,
                MemberDetailActivity.newIntent(5, "", "", "Kyaw Kyaw"));

        // User 2 is logged in and is looking at member 5's page, so the cover and camera controls
        // are hidden.
        assertFalse(shown(page.getWindow().getDecorView(), R.id.rl_cover_image));
        assertFalse(shown(page.getWindow().getDecorView(), R.id.iv_camera));
        tap(page.findViewById(R.id.rl_profile));
        // Tapping the profile photo on someone else's page starts no activity, such as a picture
        // picker.
        assertNull(shadowOf(page).getNextStartedActivity());
    }

    @Test
    public void aRefreshedMemberListPagesFromTheStartAgain() throws Exception {
        HomeActivity home = screens.home(R.id.nav_member);
        RecyclerView members = home.findViewById(R.id.rv_list);
        // Eight rows fill the screen from pages 1 and 2, with page 2 read once the first five rows
        // no longer fill it.
        Wait.until(() -> count(members) == 8);

        // pullToRefresh calls the layout's listener directly, as a finished pull gesture would.
        pullToRefresh((SwipeRefreshLayout) home.findViewById(R.id.swipe_refresh));

        // Page 1 again, then page 2 (not page 4) as the rows fill the screen.
        Wait.until(() -> count(members) == 8);
        List<String> names = new ArrayList<>();
        // Seven names: page 1's five members, then page 2's first two, which shows that paging
        // restarted from page 1.
        for (int i = 0; i < 7; i++) {
            names.add(text(scrolledRow(members, i), R.id.tv_member_name));
        }
        assertEquals(List.of("Pissaya Admin", "Maung Maung", "Hla Hla", "Aye Aye", "Kyaw Kyaw", "Su Su", "Zaw Zaw"), names);
    }

    /** Offline at the start: back online, a retry loads page 1 and a scroll to the end pages on. */
    @Test
    public void aRetryAfterAnOfflineStartLoadsAndTheFeedAndTheQuestionsPageOn() {
        ConnectivityManager manager = (ConnectivityManager) PissayaInfoApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo network = manager.getActiveNetworkInfo();
        // Offline before the home screen opens, so the feed's first load fails and the retry
        // button is shown.
        shadowOf(manager).setActiveNetworkInfo(null);
        HomeActivity home = screens.home(R.id.nav_social);
        shadowOf(manager).setActiveNetworkInfo(network);
        // Back online, the retry must load page 1 again.
        tap(home.findViewById(R.id.btn_retry));
        RecyclerView feed = home.findViewById(R.id.rv_list);
        Wait.until(() -> count(feed) == 6);
        scrollToEnd(feed);
        // Eight rows once the second page has been appended below the first.
        Wait.until(() -> count(feed) == 8);

        shadowOf(manager).setActiveNetworkInfo(null);
        // The Questions entry is opened offline too, so its first load also fails and needs a
        // retry.
        drawer(home, R.id.nav_question);
        shadowOf(manager).setActiveNetworkInfo(network);
        tap(home.findViewById(R.id.btn_retry));
        RecyclerView questions = home.findViewById(R.id.rv_list);
        // The scroll is repeated on every poll, so rows that arrive after an earlier scroll are
        // scrolled past as well.
        Wait.until(() -> {
            scrollToEnd(questions);
            return count(questions) == 7;
        });
    }

    /** A failed refresh of the feed and a failed first load of the questions stop their spinners. */
    @Test
    public void failedLoadsStopTheRefreshSpinnerAndTheProgressBar() throws Exception {
        HomeActivity home = screens.home(R.id.nav_social);
        Wait.until(() -> count((RecyclerView) home.findViewById(R.id.rv_list)) == 6);
        SwipeRefreshLayout swipe = home.findViewById(R.id.swipe_refresh);
        // With the server stopped, every load from here on fails.
        server.stop();

        // pullToRefresh skips the gesture and only calls the listener, so the spinner is turned on
        // here the way a real pull would show it.
        swipe.setRefreshing(true);
        pullToRefresh(swipe);
        // The failed refresh must turn the spinner off again.
        Wait.until(() -> !swipe.isRefreshing());
        drawer(home, R.id.nav_question);
        // The progress bar of the failed first questions load must be hidden.
        Wait.until(() -> !shown(home.getWindow().getDecorView(), R.id.pb_load));
    }
}
