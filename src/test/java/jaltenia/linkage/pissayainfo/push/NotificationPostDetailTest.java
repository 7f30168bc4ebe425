/*
 * Checks NotificationPostDetailActivity as it is opened from a tapped post push, with a new server
 * for each test. open builds the activity from the intent Push.tap gives for a delivered POST push
 * and returns without waiting. loaded waits for the comment list's adapter, which is set once the
 * post has arrived. reloaded asks DataModel for the post again and returns the PostVO from the
 * SucessfullyNotiPostDetailEvent, so likes and comments are checked as the server stores them.
 * click idles the main looper after each click so the next one is not ignored.
 */
package jaltenia.linkage.pissayainfo.push;

import android.content.Context;
import android.net.ConnectivityManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import backend.StandInServer;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.NotificationPostDetailActivity;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.vos.CommentVO;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The member post a post push opens (NotificationPostDetailActivity), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationPostDetailTest {

    private StandInServer server;

    @Before
    public void startServer() {
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the screen the way a tap on the post push's notification does. */
    private NotificationPostDetailActivity open(String postId) {
        // Nothing here waits, so callers wait themselves, through loaded or for a toast.
        return Robolectric.buildActivity(NotificationPostDetailActivity.class,
                Push.tap(Push.deliver(Push.POST, "New post", "Maung posted", "postid", postId, "content", "").get(0)))
                .setup().get();
    }

    private static RecyclerView loaded(NotificationPostDetailActivity activity) {
        RecyclerView comments = activity.findViewById(R.id.rv_comment_list);
        // The adapter is null until the post loads; aPushWithoutAPostIdRequestsNothing relies on
        // it staying null.
        Wait.until(() -> comments.getAdapter() != null);
        return comments;
    }

    private static PostVO reloaded(String postId) {
        DataModel.getObjInstance().loadNotiPostDetail(postId);
        return Wait.event(DataEvents.SucessfullyNotiPostDetailEvent.class).getPostVO();
    }


    /** ButterKnife's click listeners ignore clicks until the main looper has run after the last one. */
    private static void click(View view) {
        try {
            view.performClick();
        } finally {
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void theScreenLoadsThePostWithItsComments() {
        NotificationPostDetailActivity activity = open("1");
        RecyclerView comments = loaded(activity);

        assertEquals("Maung Maung", ((TextView) activity.findViewById(R.id.tv_post_name)).getText().toString());
        assertEquals("Our paddy field after the first rain.",
                ((TextView) activity.findViewById(R.id.tv_post_body_message)).getText().toString());
        // The comment count label and the list's two rows both come from the same loaded post.
        assertEquals("2", ((TextView) activity.findViewById(R.id.tv_commentCount)).getText().toString());
        assertEquals(2, comments.getAdapter().getItemCount());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ll_postDetail).getVisibility());
    }

    @Test
    public void likeReachesTheServer() {
        StandIn.logIn(2, "Maung Maung", "");
        NotificationPostDetailActivity activity = open("1");
        loaded(activity);

        click(activity.findViewById(R.id.rl_like));

        // The count goes from 2 to 3 on the click itself. The server's answer then brings the
        // toast, and reloaded confirms the server stored 3.
        assertEquals("3", ((TextView) activity.findViewById(R.id.tv_likeNo)).getText().toString());
        Wait.until(() -> "You liked this post".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        assertEquals(3, reloaded("1").getLikeCount());
    }

    @Test
    public void aCommentIsPostedAndAnEmptyOneIsNot() {
        StandIn.logIn(2, "Maung Maung", "");
        NotificationPostDetailActivity activity = open("1");
        RecyclerView comments = loaded(activity);
        EditText commentText = activity.findViewById(R.id.et_comment);

        // Text of only spaces is not posted, so the list keeps its two comments.
        commentText.setText("  ");
        click(activity.findViewById(R.id.iv_post));
        assertEquals(2, comments.getAdapter().getItemCount());

        commentText.setText("Nice field");
        click(activity.findViewById(R.id.iv_post));
        // The new comment is added to the list at once. The server stores it as the third comment
        // (index 2), with its text in authorPost.
        assertEquals(3, comments.getAdapter().getItemCount());
        Wait.until(() -> "Comment posted".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        List<CommentVO> stored = reloaded("1").getCommentList();
        assertEquals(3, stored.size());
        assertEquals("Nice field", stored.get(2).getAuthorPost());
    }

    @Test
    public void loggedOutLikeAsksToLogInAndSendsNothing() {
        NotificationPostDetailActivity activity = open("1");
        loaded(activity);

        click(activity.findViewById(R.id.rl_like));

        assertEquals("Please log in first.", ShadowToast.getTextOfLatestToast());
        // Logged out, the click only shows a toast, and the server's count stays at 2.
        assertEquals(2, reloaded("1").getLikeCount());
    }

    @Test
    public void offlineALikeDoesNothing() {
        StandIn.logIn(2, "Maung Maung", "");
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        NotificationPostDetailActivity activity = open("1");

        click(activity.findViewById(R.id.rl_like));

        // Offline the post never loads, so the like label stays empty and the click does not
        // change it.
        assertEquals("", ((TextView) activity.findViewById(R.id.tv_likeNo)).getText().toString());
    }

    @Test
    public void aCommentOnAPostThatFailedToLoadIsKeptUnsent() {
        StandIn.logIn(2, "Maung Maung", "");
        // Post 999 fails to load, so the test waits for the error toast before typing.
        NotificationPostDetailActivity activity = open("999");
        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        EditText commentText = activity.findViewById(R.id.et_comment);

        commentText.setText("Nice field");
        click(activity.findViewById(R.id.iv_post));

        // With no loaded post the comment is not sent, and its text stays in the field.
        assertEquals("Nice field", commentText.getText().toString());
    }

    @Test
    public void anUnknownPostShowsTheServerError() {
        open("999");

        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error establishing a database connection", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aPushWithoutAPostIdRequestsNothing() {
        // This push carries no postid, so the screen shows no progress bar and never sets the
        // comment list's adapter.
        NotificationPostDetailActivity activity = Robolectric.buildActivity(NotificationPostDetailActivity.class,
                Push.tap(Push.deliver(Push.POST, "New post", "", "content", "").get(0))).setup().get();

        assertEquals(View.GONE, activity.findViewById(R.id.pb_load).getVisibility());
        assertNull(((RecyclerView) activity.findViewById(R.id.rv_comment_list)).getAdapter());
    }
}
