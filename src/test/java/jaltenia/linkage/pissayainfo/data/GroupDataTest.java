/*
 * Robolectric tests that call GroupModel and MemberModel against the backend WithStandIn provides
 * and take the event each call posts through Wait.event. The groups helper loads the list for one
 * user and returns it. The names and postIds helpers turn results into lists that compare with
 * List.of, and image writes a small upload file into the temporary folder. Expected values are
 * those the backend starts with, such as three groups, Rice Farmers first with three members.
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
import jaltenia.linkage.pissayainfo.data.model.GroupModel;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.vos.GroupVO;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Groups through GroupModel against the stand-in backend; each change is checked with a second call. */
@RunWith(RobolectricTestRunner.class)
public class GroupDataTest extends WithStandIn {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Test
    public void theGroupListShowsJoinStateAndAdminForTheUser() {
        // In user 2's list, Rice Farmers and Bean Traders are joined, Weather Watchers is not, and
        // user 2 is admin of Bean Traders; the member count is a string.
        List<GroupVO> groups = groups(2);

        assertEquals(List.of("Rice Farmers", "Bean Traders", "Weather Watchers"), names(groups));
        assertEquals(List.of("Joined", "Joined", "Join"), List.of(groups.get(0).getJoinNoti(),
                groups.get(1).getJoinNoti(), groups.get(2).getJoinNoti()));
        assertEquals("admin", groups.get(1).getGroupAdmin());
        assertEquals("3", groups.get(0).getMemberCount());
    }

    @Test
    public void theDetailPagesOfAGroupEndWithEmptyPostEvent() {
        // The first argument is the page, with five posts a page, newest first: page 1 holds 13 to
        // 9 and page 2 only 8.
        GroupModel.getObjInstance().loadGroupDetail(1, 2, 1);
        assertEquals(List.of(13, 12, 11, 10, 9), postIds(Wait.event(DataEvents.GroupPostListLoadedEvent.class).getGroupPostList()));

        GroupModel.getObjInstance().loadGroupDetail(2, 2, 1);
        assertEquals(List.of(8), postIds(Wait.event(DataEvents.GroupPostListLoadedEvent.class).getGroupPostList()));

        // Past the last page no list event comes; an EmptyPostEvent carries the message instead.
        GroupModel.getObjInstance().loadGroupDetail(3, 2, 1);
        assertEquals("No more posts", Wait.event(DataEvents.EmptyPostEvent.class).getMessage());
    }

    @Test
    public void joiningMakesTheUserAMember() {
        // User 5 joins Rice Farmers, named in the reply.
        GroupModel.getObjInstance().loadGroupJoin(5, 1);
        assertEquals("You joined Rice Farmers", Wait.event(UserEvent.SucessGroupJoinLoadedEvent.class).getMessage());

        GroupVO group = groups(5).get(0);
        assertEquals("Joined", group.getJoinNoti());
        // Rice Farmers had 3 members, so the join brings it to 4.
        assertEquals("4", group.getMemberCount());
    }

    @Test
    public void leavingEndsTheMembership() {
        GroupModel.getObjInstance().leaveInGroup(3, 1);
        assertEquals("You left Rice Farmers", Wait.event(UserEvent.SucessLeaveInGroupLoadedEvent.class).getMessage());

        GroupVO group = groups(3).get(0);
        assertEquals("Join", group.getJoinNoti());
        // One member fewer than the 3 the group starts with.
        assertEquals("2", group.getMemberCount());
    }

    @Test
    public void aCreatedGroupHasItsCreatorAsAdmin() throws IOException {
        // User 4 creates a group with an image; the event returns the group with its creator as
        // admin.
        GroupModel.getObjInstance().loadCreateGroup(4, "Onion Growers", "Agriculture", "Public", image("onion.png"));

        UserEvent.SucessCreateGroupEvent created = Wait.event(UserEvent.SucessCreateGroupEvent.class);
        assertEquals("Group Onion Growers is created", created.getMessage());
        assertEquals("admin", created.getGroupVO().getGroupAdmin());
        assertTrue(created.getGroupVO().getGroupImage(), created.getGroupVO().getGroupImage().endsWith("onion.png"));

        List<GroupVO> groups = groups(4);
        // With three groups already there, the new one is fourth, at index 3, and its creator
        // counts as joined.
        assertEquals("Onion Growers", groups.get(3).getGroupName());
        assertEquals("Joined", groups.get(3).getJoinNoti());
    }

    @Test
    public void theAdminChangesTheCover() throws IOException {
        GroupModel.getObjInstance().groupCoverImageEdit(1, 1, image("cover.jpg"));

        UserEvent.SucessEditGroupCoverImageLoadedEvent changed = Wait.event(UserEvent.SucessEditGroupCoverImageLoadedEvent.class);
        assertEquals("Cover photo changed", changed.getMessage());
        // The new cover is stored under files/upload/ on the backend, and the group list returns
        // the same URL for the group.
        assertTrue(changed.getUpdateGroupImage(), changed.getUpdateGroupImage().startsWith(server.baseUrl() + "files/upload/"));
        assertEquals(changed.getUpdateGroupImage(), groups(1).get(0).getGroupImage());
    }

    @Test
    public void anAddedMemberIsPendingInTheGroupsMemberList() {
        GroupModel.getObjInstance().memberAddInGroup(1, 1, 5, true);
        assertEquals("Kyaw Kyaw is added", Wait.event(UserEvent.SucessMemberAddInGroupLoadedEvent.class).getMessage());

        // Lists members with their state for group 1. A member already in the group shows joined
        // and is not pending, while the added member 5 has getIsAddGroup true.
        MemberModel.getInstance().loadGroupAddForMemberRequest(1);
        List<MemberVO> members = Wait.event(UserEvent.SucessGroupAddForMemberRequestLoadedEvent.class).getMemberInfo();
        MemberVO maung = members.get(1);
        MemberVO kyaw = members.get(4);
        assertEquals("joined", maung.getAlreadyJoinGroup());
        assertFalse(maung.getIsAddGroup());
        assertEquals(5, kyaw.getMemberId());
        assertTrue(kyaw.getIsAddGroup());
    }

    @Test
    public void theAdminRemovesAMembersGroupPost() {
        GroupModel.getObjInstance().removePostInGroup(1, 9, 1);
        assertEquals("Post removed", Wait.event(UserEvent.SucessRemovePostInGroupLoadedEvent.class).getMessage());

        GroupModel.getObjInstance().loadGroupDetail(1, 1, 1);
        // Post 9 is gone from page 1, and post 8 moves up from page 2 to fill the fifth place.
        assertEquals(List.of(13, 12, 11, 10, 8), postIds(Wait.event(DataEvents.GroupPostListLoadedEvent.class).getGroupPostList()));
    }

    @Test
    public void aLikedGroupPostListsTheUserAmongItsLikers() {
        GroupModel.getObjInstance().loadGroupMemberStatusLike(11, 3, 1);
        assertEquals("You liked this post", Wait.event(UserEvent.SucessGroupMemberStatusLikeLoadedEvent.class).getMessage());

        MemberModel.getInstance().loadMemberWhoLike(11, "group");
        List<MemberVO> likers = Wait.event(UserEvent.SucessMemberWhoLikeLoadedEvent.class).getMemberWhoLike();
        // Post 11 starts with no likes, so the list holds just the user who liked it, Hla Hla.
        assertEquals(1, likers.size());
        assertEquals("Hla Hla", likers.get(0).getMemberName());
    }

    /**
     * Loads the group list as seen by userId and returns it from the GroupListLoadedEvent.
     */
    private static List<GroupVO> groups(int userId) {
        GroupModel.getObjInstance().loadGroupList(userId);
        return Wait.event(DataEvents.GroupListLoadedEvent.class).getGroupList();
    }

    private File image(String name) throws IOException {
        // Four bytes are enough content; the create test checks only that the stored image keeps
        // the file name.
        File file = folder.newFile(name);
        Files.write(file.toPath(), new byte[]{1, 2, 3, 4});
        return file;
    }

    private static List<String> names(List<GroupVO> groups) {
        List<String> names = new ArrayList<>();
        for (GroupVO group : groups) {
            names.add(group.getGroupName());
        }
        return names;
    }

    private static List<Integer> postIds(List<PostVO> posts) {
        List<Integer> ids = new ArrayList<>();
        for (PostVO post : posts) {
            ids.add(post.getPostId());
        }
        return ids;
    }
}
