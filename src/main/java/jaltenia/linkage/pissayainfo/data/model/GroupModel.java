/*
 * Passes group operations on to the shared RetrofitDataAgent: creating, listing, joining and
 * leaving groups, likes, member and post changes and cover edits. It also posts group list results
 * or failures on the default EventBus. One instance is created lazily by getObjInstance. A failure
 * posts the same InformationFailedDataLoadedEvent that DataModel uses.
 */
package jaltenia.linkage.pissayainfo.data.model;

import java.io.File;
import java.util.List;

import jaltenia.linkage.pissayainfo.data.retrofit.RetrofitDataAgent;
import jaltenia.linkage.pissayainfo.data.vos.GroupVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;

import org.greenrobot.eventbus.EventBus;

public class GroupModel {

    private static GroupModel objInstance;

    private RetrofitDataAgent dataAgent = RetrofitDataAgent.getObjInstance();

    public static GroupModel getObjInstance() {
        if (objInstance == null) {
            objInstance = new GroupModel();
        }
        return objInstance;
    }


    /**
     * The file is passed to the agent as given; nothing here checks that it exists.
     */
    public void loadCreateGroup(int userId, String groupName, String groupType, String groupStatus, File file){
        dataAgent.createGroup(userId, groupName, groupType, groupStatus, file);
    }

    public void loadGroupList(int userId){
        dataAgent.loadGroupList(userId);
    }
    public void loadGroupDetail(int page, int userId, int groupId){
        dataAgent.loadGroupDetailList(page, userId, groupId);
    }
    public void loadGroupJoin(int userId, int groupId){
        dataAgent.addPostGroupJoin(userId, groupId);
    }
    public void loadGroupMemberStatusLike(int postId, int userId, int isLikeStatus){
        dataAgent.addMemberGroupStatusLike(postId, userId, isLikeStatus);
    }
    /**
     * groupJoinStatus goes to the agent unchanged along with the three ids.
     */
    public void memberAddInGroup(int userId, int groupId, int memberId, boolean groupJoinStatus){
        dataAgent.loadMemberAddInGroup(userId, groupId, memberId, groupJoinStatus);
    }
    public void removePostInGroup(int userId, int postId, int groupId){
        dataAgent.removePostInGroup(userId, postId, groupId);
    }
    public void leaveInGroup(int userId, int groupId){
        dataAgent.leaveInGroup(userId, groupId);
    }
    public void groupCoverImageEdit(int groupId, int userId, File file){
        dataAgent.groupCoverImageEdit(groupId, userId, file);
    }
    /**
     * The list is posted as received and not stored in this model.
     */
    public void notifyGroupList(List<GroupVO> groupVOList){
        EventBus.getDefault().post(new DataEvents.GroupListLoadedEvent(groupVOList));
    }
    public void notifyGroupListFailed(String message){
        EventBus.getDefault().post(new DataEvents.InformationFailedDataLoadedEvent(message));
    }
}
