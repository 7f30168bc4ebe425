/*
 * Exercises the member feed, a member's wall, post detail, likes and comments through DataModel
 * and MemberModel, reading results from the events they post via Wait.event. Paged loads run until
 * the server runs out, which DataModel reports as EmptyPostEvent and MemberModel as
 * NoDataLoadedEvent, both with the same message. Write tests post a change and then reload the
 * affected list to see it. postIds and contents reduce result lists to the one field being
 * compared.
 */
package jaltenia.linkage.pissayainfo.data;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.WithStandIn;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.vos.CommentVO;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The members' social feed, posts, likes and comments against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class SocialDataTest extends WithStandIn {

    /**
     * Holds the photo file for the image-post test; the rule deletes it after each test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theSocialFeedPagesThroughMemberPostsUntilTheEnd() {
        // User 3's feed, page 1: the five newest posts from all members, newest id first.
        MemberModel.getInstance().loadMemberAllPost(3, 1);
        List<PostVO> page1 = Wait.event(UserEvent.AllPostDataLoadedEvent.class).getAllPostList();
        assertEquals(List.of(7, 6, 5, 4, 3), postIds(page1));
        assertEquals(1, page1.get(2).getLikeStatus()); // user 3 likes post 5

        // Page 2 holds the remaining two posts.
        MemberModel.getInstance().loadMemberAllPost(3, 2);
        assertEquals(List.of(2, 1), postIds(Wait.event(UserEvent.AllPostDataLoadedEvent.class).getAllPostList()));

        // Page 3 is past the end; MemberModel reports this as NoDataLoadedEvent rather than as an
        // empty list.
        MemberModel.getInstance().loadMemberAllPost(3, 3);
        assertEquals("No more posts", Wait.event(UserEvent.NoDataLoadedEvent.class).getMessage());
    }

    @Test
    public void aMembersPostsEndWithEmptyPostEvent() {
        // Page 1 of member 2's wall as seen by user 3 has only posts 4 and 1, so page 2 is already
        // empty.
        DataModel.getObjInstance().loadPostDetail(1, 2, 3);
        assertEquals(List.of(4, 1), postIds(Wait.event(DataEvents.PostListLoadedEvent.class).getPostList()));

        DataModel.getObjInstance().loadPostDetail(2, 2, 3);
        assertEquals("No more posts", Wait.event(DataEvents.EmptyPostEvent.class).getMessage());
    }

    @Test
    public void theContentDetailOfAPostCarriesItsComments() {
        // Post 1 as seen by user 3, with its comments nested in the PostVO; the image path comes
        // back as a full URL on the server.
        DataModel.getObjInstance().loadPostContentDetail(1, "member", 3);

        PostVO post = Wait.event(DataEvents.SucessfullyPostContentDetailLoaded.class).getPostVO();
        assertEquals("Our paddy field after the first rain.", post.getPostContent());
        assertEquals(server.baseUrl() + "files/post.png", post.getPostImage());
        assertEquals(1, post.getLikeStatus());
        assertEquals(List.of("Looks great!", "Good luck with the harvest."), contents(post.getCommentList()));
    }

    @Test
    public void thePostOfAPushNotificationIsLoaded() {
        // A notification carries only the post id, as a string; the post arrives with its two
        // comments.
        DataModel.getObjInstance().loadNotiPostDetail("1");

        PostVO post = Wait.event(DataEvents.SucessfullyNotiPostDetailEvent.class).getPostVO();
        assertEquals(1, post.getPostId());
        assertEquals(2, post.getCommentList().size());
    }

    @Test
    public void aTextPostHeadsTheWallItWasWrittenOn() {
        // User 3 writes on member 2's wall; a text-only post reports image status "0" in the event
        // and 0 on the stored post.
        MemberModel.getInstance().addPostUploadText(3, 2, "Public", "Congratulations on the harvest!", "members", "token-3");
        UserEvent.SucessfullPostLoadedEvent posted = Wait.event(UserEvent.SucessfullPostLoadedEvent.class);
        assertEquals("Your post is published", posted.getMessage());
        assertEquals("0", posted.getImageStatus());

        // Reloading member 2's wall puts the new post first, under user 3's name, Hla Hla.
        DataModel.getObjInstance().loadPostDetail(1, 2, 3);
        PostVO newest = Wait.event(DataEvents.PostListLoadedEvent.class).getPostList().get(0);
        assertEquals("Congratulations on the harvest!", newest.getPostContent());
        assertEquals("Hla Hla", newest.getPostUserName());
        assertEquals(0, newest.getImageStatus());
    }

    @Test
    public void anImagePostIsStoredWithItsPictureEvenWithoutAPushToken() throws IOException {
        // Four bytes are enough content to upload; the file's name is kept in the stored path.
        File photo = folder.newFile("field.jpg");
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});

        // A null push token must not stop the upload.
        MemberModel.getInstance().addPostUploadTextAndImage(3, 3, "Public", "My field today", photo, "members", null);
        assertEquals("1", Wait.event(UserEvent.SucessfullPostLoadedEvent.class).getImageStatus());

        DataModel.getObjInstance().loadPostDetail(1, 3, 3);
        PostVO newest = Wait.event(DataEvents.PostListLoadedEvent.class).getPostList().get(0);
        assertEquals("My field today", newest.getPostContent());
        assertEquals(1, newest.getImageStatus());
        // The stored image URL sits under files/upload/ on the server and ends with the original
        // file name; the URL is the failure message.
        assertTrue(newest.getPostImage(), newest.getPostImage().startsWith(server.baseUrl() + "files/upload/"));
        assertTrue(newest.getPostImage(), newest.getPostImage().endsWith("field.jpg"));
    }

    @Test
    public void aLikedPostListsTheUserAmongItsLikers() {
        // User 5 likes post 2, which member 2 already liked; the liker list keeps the order of the
        // likes, so 5 follows 2.
        MemberModel.getInstance().addMemberStatusLike(2, 5, 1);
        assertEquals("You liked this post", Wait.event(UserEvent.SuccessMemberStatusLikeLoadedEvent.class).getMessage());

        MemberModel.getInstance().loadMemberWhoLike(2, "members");
        List<MemberVO> likers = Wait.event(UserEvent.SucessMemberWhoLikeLoadedEvent.class).getMemberWhoLike();
        List<Integer> ids = new ArrayList<>();
        for (MemberVO member : likers) {
            ids.add(member.getMemberId());
        }
        assertEquals(List.of(2, 5), ids);
    }

    @Test
    public void aRemovedPostLeavesTheWall() {
        // Member 2 removes post 4 from its wall, which then holds only post 1.
        MemberModel.getInstance().removePost(2, 4);
        assertEquals("Post removed", Wait.event(UserEvent.SucessRemovePostInMemmberLoadedEvent.class).getMessage());

        DataModel.getObjInstance().loadPostDetail(1, 2, 2);
        assertEquals(List.of(1), postIds(Wait.event(DataEvents.PostListLoadedEvent.class).getPostList()));
    }

    @Test
    public void theCommentsOfAPostComeOldestFirst() {
        // Post 1's comments come oldest first; contents reads getAuthorPost, which holds the
        // comment text.
        DataModel.getObjInstance().loadCommentList(1, "members");

        List<CommentVO> comments = Wait.event(DataEvents.CommentListLoadedEvent.class).getCommentList();
        assertEquals(List.of("Looks great!", "Good luck with the harvest."), contents(comments));
        assertEquals("Hla Hla", comments.get(0).getAuthorName());
    }

    @Test
    public void anAddedCommentEndsTheList() {
        // User 5 comments on post 1; the event gives the new comment's id as a string, parsed here
        // to check that it is positive.
        MemberModel.getInstance().addPostComment(5, 1, "Lovely field!", "members", "Kyaw Kyaw");
        UserEvent.SucessCommentLoadedEvent added = Wait.event(UserEvent.SucessCommentLoadedEvent.class);
        assertEquals("Comment posted", added.getMessage());
        assertTrue(Integer.parseInt(added.getCommentId()) > 0);

        // A new comment is the newest, so it comes last.
        DataModel.getObjInstance().loadCommentList(1, "members");
        assertEquals(List.of("Looks great!", "Good luck with the harvest.", "Lovely field!"),
                contents(Wait.event(DataEvents.CommentListLoadedEvent.class).getCommentList()));
    }

    @Test
    public void aRemovedCommentLeavesTheList() {
        MemberModel.getInstance().addPostComment(5, 1, "Lovely field!", "members", "Kyaw Kyaw");
        // The id from the add event is what removeComment needs.
        int commentId = Integer.parseInt(Wait.event(UserEvent.SucessCommentLoadedEvent.class).getCommentId());

        MemberModel.getInstance().removeComment(commentId, 5, 1, "member");
        assertEquals("Comment removed", Wait.event(UserEvent.SuccessfullyRemoveComment.class).getMessage());

        DataModel.getObjInstance().loadCommentList(1, "members");
        assertEquals(List.of("Looks great!", "Good luck with the harvest."),
                contents(Wait.event(DataEvents.CommentListLoadedEvent.class).getCommentList()));
    }

    @Test
    public void aPostWithoutCommentsGivesCode301sMessage() {
        // Post 2 has no comments, which comes as its own event with a message instead of an empty
        // list.
        DataModel.getObjInstance().loadCommentList(2, "members");

        assertEquals("No comments yet", Wait.event(DataEvents.CommentNoMessageLoadedEvent.class).getMessage());
    }

    /**
     * Post ids in list order, so feeds and walls compare as whole sequences.
     */
    private static List<Integer> postIds(List<PostVO> posts) {
        List<Integer> ids = new ArrayList<>();
        for (PostVO post : posts) {
            ids.add(post.getPostId());
        }
        return ids;
    }

    /**
     * Comment texts in list order.
     */
    private static List<String> contents(List<CommentVO> comments) {
        List<String> contents = new ArrayList<>();
        for (CommentVO comment : comments) {
            contents.add(comment.getAuthorPost());
        }
        return contents;
    }
}
