/*
 * Plays the group screens end to end as user 2 against a server started for each test, through the
 * Screens helper, which opens activities, follows started intents and lays out views. Each test
 * reaches a group page as a user would, by tapping a list row, then acts on the visible views and
 * waits for the event the action produces. Results are checked on screen and then directly on the
 * server through GroupModel or MemberModel, so a change shown only in the UI would not pass.
 * Several actions end by finishing the page and starting it again, which the tests follow with
 * openStarted.
 */
package jaltenia.linkage.pissayainfo.groups;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.TextView;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.util.ArrayList;
import java.util.List;

import backend.StandInServer;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.Screens;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.ActivityGroup;
import jaltenia.linkage.pissayainfo.activities.CommentActivity;
import jaltenia.linkage.pissayainfo.activities.GroupDetailActivity;
import jaltenia.linkage.pissayainfo.activities.MemberAddActivity;
import jaltenia.linkage.pissayainfo.activities.MemberWhoLikeActivity;
import jaltenia.linkage.pissayainfo.activities.PostContentDetailActivity;
import jaltenia.linkage.pissayainfo.activities.StatusActivity;
import jaltenia.linkage.pissayainfo.adapter.GroupPostListAdapter;
import jaltenia.linkage.pissayainfo.data.model.GroupModel;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.vos.GroupVO;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.fragments.CreateGroupFragment;
import jaltenia.linkage.pissayainfo.fragments.GroupListFragment;
import jaltenia.linkage.pissayainfo.views.holder.GroupPostImageViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.GroupPostNormalViewHolder;

import static jaltenia.linkage.pissayainfo.Screens.count;
import static jaltenia.linkage.pissayainfo.Screens.row;
import static jaltenia.linkage.pissayainfo.Screens.tap;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The jobs of the group screens, played as Maung Maung (user 2) against the stand-in: he is a member
 * of Rice Farmers (admin: user 1), the admin of Bean Traders, and not in Weather Watchers.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupJobsTest {

    /**
     * Positions of the three groups in the list as the server returns them; Bean Traders' group id
     * is its position plus one.
     */
    private static final int RICE_FARMERS = 0, BEAN_TRADERS = 1, WEATHER_WATCHERS = 2;

    private StandInServer server;
    /**
     * Keeps every activity it opens so that teardown can close them before the server stops.
     */
    private final Screens screens = new Screens();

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

    private ActivityGroup openGroupList() {
        ActivityGroup groups = screens.open(ActivityGroup.class, ActivityGroup.newIntent(2));
        Wait.until(() -> count(groups, R.id.rv_list) == 3);
        return groups;
    }

    /** From the group list, as the user gets there: a tap on the group's row. */
    private GroupDetailActivity openGroupPage(int row) {
        ActivityGroup groups = openGroupList();
        tap(row(groups, R.id.rv_list, row));
        return screens.openStarted(groups, GroupDetailActivity.class);
    }

    /**
     * Reads the page's own post list, which holds the loaded posts rather than what is drawn.
     */
    private static List<Integer> shownPostIds(GroupDetailActivity page) {
        List<Integer> ids = new ArrayList<>();
        for (PostVO post : page.groupPostList) {
            ids.add(post.getPostId());
        }
        return ids;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    private static boolean shown(Activity activity, int id) {
        return activity.findViewById(id).getVisibility() == View.VISIBLE;
    }

    /**
     * Asks the server for user 2's groups directly, bypassing the screens, so joins, creates and
     * cover changes are checked where they are stored.
     */
    private static List<GroupVO> standInGroups() {
        GroupModel.getObjInstance().loadGroupList(2);
        return Wait.event(DataEvents.GroupListLoadedEvent.class).getGroupList();
    }

    /**
     * Reads the whole body at the URL, so uploaded images can be compared byte for byte.
     */
    private static byte[] download(String url) throws IOException {
        try (InputStream in = new URL(url).openStream()) {
            return in.readAllBytes();
        }
    }

    /** Job 1. */
    @Test
    public void groupListShowsJoinStatesAndAJoinFromARowStays() {
        // Rice Farmers shows a disabled Joined button; Weather Watchers, which user 2 is not in,
        // shows an enabled Join.
        ActivityGroup groups = openGroupList();
        assertEquals("Rice Farmers", text(row(groups, R.id.rv_list, RICE_FARMERS), R.id.tv_group_name));
        Button joined = row(groups, R.id.rv_list, RICE_FARMERS).findViewById(R.id.btn_joined);
        assertEquals("Joined", joined.getText().toString());
        assertFalse(joined.isEnabled());
        Button join = row(groups, R.id.rv_list, WEATHER_WATCHERS).findViewById(R.id.btn_joined);
        assertEquals("Join", join.getText().toString());
        assertTrue(join.isEnabled());

        // Joining from the row itself shows a toast that names the group.
        tap(join);
        Wait.event(UserEvent.SucessGroupJoinLoadedEvent.class);
        assertEquals("You joined Weather Watchers", ShadowToast.getTextOfLatestToast());
        // Scrolling the row away and back binds it again.
        ((RecyclerView) groups.findViewById(R.id.rv_list)).getAdapter().notifyItemChanged(WEATHER_WATCHERS);
        // The rebound row reads Joined and stays disabled only if the join was stored in the row's
        // data, not just painted on the button.
        Button rebound = row(groups, R.id.rv_list, WEATHER_WATCHERS).findViewById(R.id.btn_joined);
        assertEquals("Joined", rebound.getText().toString());
        assertFalse(rebound.isEnabled());

        // On the server, user 2 is now in Weather Watchers, whose member count has gone to 2.
        GroupVO weatherWatchers = standInGroups().get(WEATHER_WATCHERS);
        assertEquals("Joined", weatherWatchers.getJoinNoti());
        assertEquals("2", weatherWatchers.getMemberCount());
    }

    /** Job 2. */
    @Test
    public void creatingAGroupWithACoverListsItAndStoresTheCover() throws IOException {
        // Builds a private group named Tea Growers, with a type and a picked cover.
        ActivityGroup groups = openGroupList();
        shadowOf(groups).clickMenuItem(R.id.action_create_group);
        Screens.layout(groups);
        ((EditText) groups.findViewById(R.id.et_groupName)).setText("Tea Growers");
        ((Spinner) groups.findViewById(R.id.sp_groupType_list)).setSelection(2);
        // The private choice is what the list later shows as Closed.
        tap(groups.findViewById(R.id.rb_private));
        tap(groups.findViewById(R.id.rl_change_groupProfile));
        Screens.pickImage(groups);

        tap(groups.findViewById(R.id.btn_createGroup));
        // The progress dialog stays up from the tap until the create succeeds.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Wait.event(UserEvent.SucessCreateGroupEvent.class);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Group Tea Growers is created", ShadowToast.getTextOfLatestToast());
        // After creating, the screen swaps back to the list fragment, which must also have
        // reloaded to four rows; both conditions are polled together.
        Wait.until(() -> groups.getSupportFragmentManager().findFragmentByTag(GroupListFragment.FRAGMENT_TRANSITION_TAG) != null
                && count(groups, R.id.rv_list) == 4);
        View created = row(groups, R.id.rv_list, 3);
        assertEquals("Tea Growers", text(created, R.id.tv_group_name));
        assertEquals("Closed", text(created, R.id.tv_groupStatus));
        assertEquals("Joined", text(created, R.id.btn_joined));

        // The cover stored for the new group, fourth in the server's list, is byte for byte the
        // picked image Screens.PNG.
        assertArrayEquals(Screens.PNG, download(standInGroups().get(3).getGroupImage()));
    }

    /** Job 2: what the form refuses. */
    @Test
    public void theCreateFormAsksForANameAndACover() {
        ActivityGroup groups = openGroupList();
        shadowOf(groups).clickMenuItem(R.id.action_create_group);
        Screens.layout(groups);
        assertNotNull(groups.getSupportFragmentManager().findFragmentByTag(CreateGroupFragment.FRAGMENT_TRANSITION_TAG));
        EditText name = groups.findViewById(R.id.et_groupName);

        // An empty name is refused with an error on the name field itself.
        tap(groups.findViewById(R.id.btn_createGroup));
        assertEquals(groups.getString(R.string.error_missing_groupname), name.getError().toString());

        name.setText("Tea Growers");
        // With a name but no cover, the refusal is a toast.
        tap(groups.findViewById(R.id.btn_createGroup));
        assertEquals(groups.getString(R.string.lbl_alert_groupCoverImage), ShadowToast.getTextOfLatestToast());
        // Neither refusal reached the server, which still has three groups.
        assertEquals(3, standInGroups().size());
    }

    /** Job 3: header, then posts page by page, then the end of the list. */
    @Test
    public void groupPageShowsItsHeaderAndPagesPostsWithoutDuplicates() {
        GroupDetailActivity page = openGroupPage(RICE_FARMERS);
        // User 2 is a plain member here, with user 1 as admin, so there is no cover editing but
        // the join-and-add card is shown.
        assertEquals("Rice Farmers", page.getSupportActionBar().getTitle());
        assertEquals("Public", ((TextView) page.findViewById(R.id.tv_groupStatus)).getText().toString());
        assertEquals("3", ((TextView) page.findViewById(R.id.tv_memberCount)).getText().toString());
        assertFalse(shown(page, R.id.rl_cover_image));
        assertTrue(shown(page, R.id.cv_joinAndAdd));
        // Waits for the cover image to finish loading.
        Wait.until(() -> !shown(page, R.id.pb_imageProgress));

        Wait.until(() -> page.groupPostList.size() == 5);
        // After five posts arrive, another second passes, so a repeated delivery of page 1 would
        // already have added rows by the time the ids are checked.
        long settled = System.currentTimeMillis() + 1000;
        Wait.until(() -> System.currentTimeMillis() > settled);
        Screens.layout(page);
        // Page 1 holds the five newest posts, ids 13 down to 9.
        assertEquals(List.of(13, 12, 11, 10, 9), shownPostIds(page));
        assertEquals("Harvest photos coming soon.", text(row(page, R.id.rv_group_post, 0), R.id.tv_postContent));

        NestedScrollView scroll = page.findViewById(R.id.nsv_groupdetail);
        // Scrolls to the very bottom: the content height minus the viewport height is the last
        // scroll offset, for example 3000 - 1280 = 1720. Reaching it makes the list ask for page
        // 2, which holds post 8 alone.
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        Wait.until(() -> page.groupPostList.size() == 6);
        assertEquals(List.of(13, 12, 11, 10, 9, 8), shownPostIds(page));

        // Lays out again so the sixth row counts in the heights, then scrolls to the new bottom,
        // which asks for page 3.
        Screens.layout(page);
        scroll.scrollTo(0, scroll.getChildAt(0).getMeasuredHeight() - scroll.getMeasuredHeight());
        assertEquals("No more posts", Wait.event(DataEvents.EmptyPostEvent.class).getMessage());
        // Past the six posts the adapter has one more row, at index 6, of type 4; no post is
        // added.
        assertEquals(4, ((RecyclerView) page.findViewById(R.id.rv_group_post)).getAdapter().getItemViewType(6));
        assertEquals(6, page.groupPostList.size());
    }

    /** Job 3: the group feed's load-more asks for each next page once the page before it came. */
    @Test
    public void theGroupFeedsLoadMoreAsksForEveryNextPage() {
        // Tests the load-more listener on its own: a fresh list and adapter on the page, with the
        // page numbers it asks for collected.
        GroupDetailActivity page = openGroupPage(RICE_FARMERS);
        Wait.until(() -> page.groupPostList.size() == 5);
        RecyclerView list = new RecyclerView(page);
        list.setLayoutManager(new LinearLayoutManager(page));
        GroupPostListAdapter adapter = new GroupPostListAdapter(null, page);
        list.setAdapter(adapter);
        List<Integer> asked = new ArrayList<>();
        adapter.setOnLoadMoreListener(list, asked::add);

        // First four posts, then all five: each larger list shown in full should ask once for the
        // page after it, giving 2 and then 3.
        adapter.setGroupPostList(new ArrayList<>(page.groupPostList.subList(0, 4)));
        showAll(list);
        adapter.setGroupPostList(new ArrayList<>(page.groupPostList));
        showAll(list);

        assertEquals(List.of(2, 3), asked);
    }

    /** A list tall enough for all its rows, laid out as the next frame would. */
    private static void showAll(RecyclerView list) {
        // 720 px wide by 100,000 tall, so every row is laid out and the last one counts as on
        // screen.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(100_000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 720, 100_000);
    }

    /** Job 3: a closed group page's rows are off the bus. */
    @Test
    public void closingTheGroupPageTakesItsRowsOffTheBus() {
        GroupDetailActivity page = openGroupPage(RICE_FARMERS);
        Wait.until(() -> page.groupPostList.size() == 5);
        RecyclerView posts = page.findViewById(R.id.rv_group_post);
        // Row 0 is a text post and row 3 an image post, so both holder kinds are covered.
        GroupPostNormalViewHolder normal = (GroupPostNormalViewHolder) posts.getChildViewHolder(row(posts, 0));
        GroupPostImageViewHolder image = (GroupPostImageViewHolder) posts.getChildViewHolder(row(posts, 3));

        // Runs the page through the end of its life as the system would.
        screens.controllerOf(page).pause().stop().destroy();

        assertFalse(EventBus.getDefault().isRegistered(normal));
        assertFalse(EventBus.getDefault().isRegistered(image));
    }

    /** Job 4. */
    @Test
    public void joiningFromTheGroupPageAndLeavingThroughThePopup() {
        // User 2 is outside Weather Watchers: join button shown, no member card and no status
        // card.
        GroupDetailActivity page = openGroupPage(WEATHER_WATCHERS);
        assertTrue(shown(page, R.id.btn_add_joinGroup));
        assertFalse(shown(page, R.id.cv_joinAndAdd));
        assertFalse(shown(page, R.id.card_status));

        tap(page.findViewById(R.id.btn_add_joinGroup));
        Wait.event(UserEvent.SucessGroupJoinLoadedEvent.class);
        // After the join the dialog is gone, and the page switches to the member layout in place.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(shown(page, R.id.btn_add_joinGroup));
        assertTrue(shown(page, R.id.cv_joinAndAdd));
        assertTrue(shown(page, R.id.card_status));

        // Leaving goes through the already-joined button's popup, whose leave item has the id
        // action_remove_post.
        tap(page.findViewById(R.id.btn_already_join));
        Screens.choosePopupItem(R.id.action_remove_post);
        Wait.event(UserEvent.SucessLeaveInGroupLoadedEvent.class);
        assertEquals("You left Weather Watchers", ShadowToast.getTextOfLatestToast());
        // Leaving finishes the page and starts it again; the new page shows the join button, and
        // the server agrees.
        assertTrue(page.isFinishing());
        GroupDetailActivity again = screens.openStarted(page, GroupDetailActivity.class);
        assertTrue(shown(again, R.id.btn_add_joinGroup));
        assertFalse(shown(again, R.id.cv_joinAndAdd));
        assertFalse(shown(again, R.id.card_status));
        assertEquals("Join", standInGroups().get(WEATHER_WATCHERS).getJoinNoti());
    }

    /** Job 4: only a join the server confirmed shows as joined, and only on that group's page. */
    @Test
    public void aFailedJoinOrAJoinElsewhereLeavesTheJoinButton() {
        // Logged in as user 4 instead, whose pages for both groups offer the join button.
        StandIn.logIn(4, "Aye Aye", "");
        GroupDetailActivity weather = openGroupPage(WEATHER_WATCHERS);
        // The first join fails because the server is down.
        server.stop();
        tap(weather.findViewById(R.id.btn_add_joinGroup));
        Wait.event(UserEvent.ErrorLoadedEvent.class);
        // Taking the page through stop and restart rebinds it; the join button is still there, so
        // the failed join was not recorded as joined.
        screens.controllerOf(weather).pause().stop().restart().start().resume();
        assertTrue(shown(weather, R.id.btn_add_joinGroup));

        // The new server is assigned to the field so that teardown stops this one.
        server = StandIn.start();
        tap(weather.findViewById(R.id.btn_add_joinGroup));
        Wait.event(UserEvent.SucessGroupJoinLoadedEvent.class);
        // The successful join of Weather Watchers must not make Rice Farmers' page show user 4 as
        // a member.
        GroupDetailActivity rice = openGroupPage(RICE_FARMERS);
        assertTrue(shown(rice, R.id.btn_add_joinGroup));
        assertFalse(shown(rice, R.id.cv_joinAndAdd));
    }

    /** Job 5. */
    @Test
    public void aPostIntoTheGroupShowsOnTheGroupPageAfterTheReturn() {
        GroupDetailActivity page = openGroupPage(RICE_FARMERS);
        Wait.until(() -> page.groupPostList.size() == 5);

        // The status card starts StatusActivity for a result, with the group request code.
        tap(page.findViewById(R.id.card_status));
        ShadowActivity.IntentForResult started = shadowOf(page).getNextStartedActivityForResult();
        assertEquals(StatusActivity.class.getName(), started.intent.getComponent().getClassName());
        assertEquals(StatusActivity.CONTROL_STATUS_GROUP, started.requestCode);
        StatusActivity status = screens.open(StatusActivity.class, started.intent);
        // Posting into a group offers no privacy choice; only a fixed Public label is shown.
        assertTrue(shown(status, R.id.tv_public));
        assertFalse(shown(status, R.id.rg_Privacy));
        ((EditText) status.findViewById(R.id.et_post)).setText("Harvest starts on Monday.");
        tap(status.findViewById(R.id.btn_Post));
        Wait.event(UserEvent.SucessfullPostLoadedEvent.class);
        assertTrue(status.isFinishing());

        // The status screen's result is handed back by hand; on receiving it the page finishes and
        // restarts, and the new page lists the post first.
        shadowOf(page).receiveResult(started.intent, shadowOf(status).getResultCode(), shadowOf(status).getResultIntent());
        assertTrue(page.isFinishing());
        GroupDetailActivity back = screens.openStarted(page, GroupDetailActivity.class);
        Wait.until(() -> !back.groupPostList.isEmpty());
        assertEquals("Harvest starts on Monday.", text(row(back, R.id.rv_group_post, 0), R.id.tv_postContent));
        assertTrue(shown(back, R.id.card_status));
    }

    /** Job 6: the row's like and who liked it. */
    @Test
    public void likingAGroupPostAndSeeingWhoLikedIt() {
        GroupDetailActivity page = openGroupPage(RICE_FARMERS);
        Wait.until(() -> page.groupPostList.size() == 5);
        View first = row(page, R.id.rv_group_post, 0);
        // The first post has no likes, so its count is invisible rather than shown as zero.
        assertEquals(View.INVISIBLE, first.findViewById(R.id.tv_likeCount).getVisibility());

        tap(first.findViewById(R.id.rl_like));
        assertEquals("You liked this post", Wait.event(UserEvent.SucessGroupMemberStatusLikeLoadedEvent.class).getMessage());
        // After the like, the count reads 1 followed by the like label.
        assertEquals("1 " + page.getString(R.string.lbl_text_like), text(first, R.id.tv_likeCount));

        // Tapping the count opens the likers screen, where user 2 is the only row.
        tap(first.findViewById(R.id.rv_groupLikeCount));
        MemberWhoLikeActivity likers = screens.openStarted(page, MemberWhoLikeActivity.class);
        Wait.until(() -> count(likers, R.id.rv_memberWhoLike) == 1);
        assertEquals("Maung Maung", text(row(likers, R.id.rv_memberWhoLike, 0), R.id.tv_member_name));
    }

    /** Job 6: the content detail of a group post likes and comments on the group channel. */
    @Test
    public void theContentDetailOfAGroupPostLikesAndCommentsInTheGroup() {
        GroupDetailActivity page = openGroupPage(RICE_FARMERS);
        Wait.until(() -> page.groupPostList.size() == 5);
        View first = row(page, R.id.rv_group_post, 0);
        // Tapping a post's text opens its content detail.
        tap(first.findViewById(R.id.tv_postContent));
        PostContentDetailActivity detail = screens.openStarted(page, PostContentDetailActivity.class);
        Wait.until(() -> shown(detail, R.id.ll_postDetail));
        assertEquals("Harvest photos coming soon.", ((TextView) detail.findViewById(R.id.tv_post_body_message)).getText().toString());

        // The like and the comment are sent on the group channel, hence the group events.
        tap(detail.findViewById(R.id.rl_like));
        assertEquals("You liked this post", Wait.event(UserEvent.SucessGroupMemberStatusLikeLoadedEvent.class).getMessage());
        ((EditText) detail.findViewById(R.id.et_comment)).setText("When is the harvest?");
        tap(detail.findViewById(R.id.iv_post));
        Wait.event(UserEvent.SucessCommentLoadedEvent.class);

        // Checks on the server, with the group type string, that post 13, the first row, now lists
        // Maung Maung as a liker.
        MemberModel.getInstance().loadMemberWhoLike(13, page.getString(R.string.lbl_type_group));
        List<MemberVO> likers = Wait.event(UserEvent.SucessMemberWhoLikeLoadedEvent.class).getMemberWhoLike();
        assertEquals("Maung Maung", likers.get(0).getMemberName());
        // The comments screen opened from the list row shows the one comment just written.
        tap(first.findViewById(R.id.rl_comment));
        CommentActivity comments = screens.openStarted(page, CommentActivity.class);
        Wait.until(() -> count(comments, R.id.rv_comment_list) == 1);
        assertEquals("When is the harvest?", text(row(comments, R.id.rv_comment_list, 0), R.id.tv_comment));
    }

    /** Job 7. */
    @Test
    public void removingYourOwnGroupPost() {
        GroupDetailActivity page = openGroupPage(RICE_FARMERS);
        Wait.until(() -> page.groupPostList.size() == 5);
        // The remove icon is hidden on another member's post and shown on row 2, which is user 2's
        // own post 11.
        assertEquals(View.GONE, row(page, R.id.rv_group_post, 0).findViewById(R.id.iv_remove_post).getVisibility());
        View own = row(page, R.id.rv_group_post, 2).findViewById(R.id.iv_remove_post);
        assertEquals(View.VISIBLE, own.getVisibility());

        tap(own);
        Screens.choosePopupItem(R.id.action_remove_post);
        // Removing needs the popup item and then a confirmation in the dialog.
        tap(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE));
        Wait.event(UserEvent.SucessRemovePostInGroupLoadedEvent.class);
        assertEquals("Post removed", ShadowToast.getTextOfLatestToast());
        // Post 11 leaves the page's list, but the adapter still counts five rows: four posts and
        // one more.
        assertEquals(List.of(13, 12, 10, 9), shownPostIds(page));
        assertEquals(5, count(page, R.id.rv_group_post));

        // Opening the page afresh refetches page 1, where post 8 moves up to fill the gap.
        GroupDetailActivity reopened = screens.open(GroupDetailActivity.class, page.getIntent());
        Wait.until(() -> reopened.groupPostList.size() == 5);
        assertEquals(List.of(13, 12, 10, 9, 8), shownPostIds(reopened));
    }

    /** Job 8. */
    @Test
    public void theGroupAdminChangesTheCoverFromTheGallery() throws IOException {
        GroupDetailActivity page = openGroupPage(BEAN_TRADERS);
        // As admin of Bean Traders, user 2 sees the cover control.
        assertTrue(shown(page, R.id.rl_cover_image));

        tap(page.findViewById(R.id.rl_cover_image));
        // Picking an image starts the upload at once, with the dialog shown over it.
        Screens.pickImage(page);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        Wait.event(UserEvent.SucessEditGroupCoverImageLoadedEvent.class);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("Cover photo changed", ShadowToast.getTextOfLatestToast());

        // On success the page restarts with the new cover's URL in GROUP_IMAGE; that URL serves
        // the picked bytes and is what the server now stores.
        assertTrue(page.isFinishing());
        GroupDetailActivity changed = screens.openStarted(page, GroupDetailActivity.class);
        String cover = changed.getIntent().getStringExtra(GroupDetailActivity.GROUP_IMAGE);
        assertArrayEquals(Screens.PNG, download(cover));
        Wait.until(() -> !shown(changed, R.id.pb_imageProgress));
        assertEquals(cover, standInGroups().get(BEAN_TRADERS).getGroupImage());
    }

    /** Job 9. */
    @Test
    public void addingAndCancellingAMember() {
        GroupDetailActivity page = openGroupPage(BEAN_TRADERS);
        tap(page.findViewById(R.id.btn_addMember));
        MemberAddActivity add = screens.openStarted(page, MemberAddActivity.class);
        // Bean Traders' add screen offers seven members.
        Wait.until(() -> count(add, R.id.rv_addmemberList) == 7);
        View maung = row(add, R.id.rv_addmemberList, 1);
        assertEquals("Maung Maung", text(maung, R.id.tv_member_name));
        // Maung Maung, already in the group, shows the joined button instead of Add.
        assertEquals(View.VISIBLE, maung.findViewById(R.id.btn_already_join).getVisibility());
        assertEquals(View.GONE, maung.findViewById(R.id.btn_addmember).getVisibility());
        View kyaw = row(add, R.id.rv_addmemberList, 4);
        assertEquals("Kyaw Kyaw", text(kyaw, R.id.tv_member_name));
        // Kyaw Kyaw has a pending add, shown as Cancel with a mark.
        assertEquals("Cancel", text(kyaw, R.id.btn_addmember));
        assertEquals(View.VISIBLE, kyaw.findViewById(R.id.iv_markIcon).getVisibility());

        ((EditText) add.findViewById(R.id.et_SearchMember)).setText("Hla");
        // Typing filters the list in place down to the one match.
        assertEquals(1, count(add, R.id.rv_addmemberList));
        View hla = row(add, R.id.rv_addmemberList, 0);
        assertEquals("Hla Hla", text(hla, R.id.tv_member_name));
        assertEquals("Add", text(hla, R.id.btn_addmember));
        assertEquals(View.GONE, hla.findViewById(R.id.iv_markIcon).getVisibility());

        tap(hla.findViewById(R.id.btn_addmember));
        // Adding flips the row to Cancel with the mark, and the server's offer list confirms the
        // pending add.
        assertEquals("Hla Hla is added", Wait.event(UserEvent.SucessMemberAddInGroupLoadedEvent.class).getMessage());
        hla = row(add, R.id.rv_addmemberList, 0);
        assertEquals("Cancel", text(hla, R.id.btn_addmember));
        assertEquals(View.VISIBLE, hla.findViewById(R.id.iv_markIcon).getVisibility());
        assertTrue(standInMember(BEAN_TRADERS + 1, "Hla Hla").getIsAddGroup());
        // That request's answer reaches the screen too, which then lists everyone again.
        ((EditText) add.findViewById(R.id.et_SearchMember)).setText("Hla");
        hla = row(add, R.id.rv_addmemberList, 0);

        // Tapping Cancel withdraws the add, and both the row and the server go back to their
        // earlier state.
        tap(hla.findViewById(R.id.btn_addmember));
        assertEquals("Adding Hla Hla is cancelled", Wait.event(UserEvent.SucessMemberAddInGroupLoadedEvent.class).getMessage());
        hla = row(add, R.id.rv_addmemberList, 0);
        assertEquals("Add", text(hla, R.id.btn_addmember));
        assertEquals(View.GONE, hla.findViewById(R.id.iv_markIcon).getVisibility());
        assertFalse(standInMember(BEAN_TRADERS + 1, "Hla Hla").getIsAddGroup());
    }

    /**
     * Looks up a member by name in the server's add offers for a group id, and fails the test if
     * the name is missing.
     */
    private static MemberVO standInMember(int groupId, String name) {
        MemberModel.getInstance().loadGroupAddForMemberRequest(groupId);
        for (MemberVO member : Wait.event(UserEvent.SucessGroupAddForMemberRequestLoadedEvent.class).getMemberInfo()) {
            if (member.getMemberName().equals(name)) {
                return member;
            }
        }
        throw new AssertionError(name + " not offered");
    }

    /** Job 10. */
    @Test
    public void upAndBackFromAGroupPageReturnToTheGroupList() {
        ActivityGroup groups = openGroupList();
        tap(row(groups, R.id.rv_list, RICE_FARMERS));
        // Screens.started gives the intent the list just started, so the page opens as it would
        // after the tap.
        Intent rice = Screens.started(groups);
        GroupDetailActivity page = screens.open(GroupDetailActivity.class, rice);

        // Up finishes the page and starts the group list with exactly clear-top and single-top, so
        // an existing list comes forward instead of a new one opening.
        shadowOf(page).clickMenuItem(android.R.id.home);
        assertTrue(page.isFinishing());
        Intent up = Screens.started(page);
        assertEquals(ActivityGroup.class.getName(), up.getComponent().getClassName());
        assertEquals(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP, up.getFlags());

        GroupDetailActivity again = screens.open(GroupDetailActivity.class, rice);
        // Back also finishes the page and starts the group list.
        again.onBackPressed();
        assertTrue(again.isFinishing());
        Intent back = Screens.started(again);
        assertEquals(ActivityGroup.class.getName(), back.getComponent().getClassName());

        Object before = groups.getSupportFragmentManager().findFragmentByTag(GroupListFragment.FRAGMENT_TRANSITION_TAG);
        // Delivers the back intent to the existing list as a new intent; idling the main looper
        // runs the queued fragment work.
        screens.controllerOf(groups).newIntent(back);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Object after = groups.getSupportFragmentManager().findFragmentByTag(GroupListFragment.FRAGMENT_TRANSITION_TAG);
        // The list fragment is a new instance, which reloads its three rows.
        assertNotSame(before, after);
        Wait.until(() -> count(groups, R.id.rv_list) == 3);
    }
}
