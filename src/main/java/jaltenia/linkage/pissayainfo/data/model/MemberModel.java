/*
 * Gives screens one shared entry point for member and post operations. Each request method passes
 * its arguments unchanged to the RetrofitDataAgent obtained at construction. The notify methods
 * turn outcomes into events posted on the default EventBus, where subscribers pick them up. No
 * data is kept here, so a request is linked to its result only by the event type that subscribers
 * listen for.
 */
package jaltenia.linkage.pissayainfo.data.model;

import java.io.File;
import java.util.List;

import jaltenia.linkage.pissayainfo.data.retrofit.RetrofitDataAgent;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;

import org.greenrobot.eventbus.EventBus;

public class MemberModel {

    /**
     * Created on the first getInstance call and then reused. The constructor is public, so code
     * that calls it directly gets a separate object.
     */
    private static MemberModel objInstance;

    private RetrofitDataAgent dataAgent;

    public MemberModel() {
        dataAgent = RetrofitDataAgent.getObjInstance();
    }

    public static MemberModel getInstance() {
        if (objInstance == null) {
            objInstance = new MemberModel();
        }
        return objInstance;
    }

    public void loadMemberList(int page) {
        dataAgent.loadMember(page);
    }

    /**
     * Forwards to addMemberProfileEdit. changeImageType and file travel as given, with no check
     * for null or for whether the file exists.
     */
    public void loadMemberProfileEdit(int userId, String changeImageType, File file) {
        dataAgent.addMemberProfileEdit(userId, changeImageType, file);
    }

    /**
     * Only forwards to addPostQuestionOrAnswer. All four arguments, type included, reach the agent
     * unchanged.
     */
    public void loadAnswerQuestion(int userId, String questionId, String answerQuestion, String type) {
        dataAgent.addPostQuestionOrAnswer(userId, questionId, answerQuestion, type);
    }

    public void loadMemberAllPost(int userId, int page) {
        dataAgent.loadAllPostList(userId, page);
    }

    public void loadGroupAddForMemberRequest(int groupId) {
        dataAgent.loadGroupAddForMemberRequest(groupId);
    }

    public void loadMemberWhoLike(int postId, String type) {
        dataAgent.loadMemberWhoLike(postId, type);
    }

    public void addPostUploadTextAndImage(int memberPostUserId, int memberPostSenderId, String status, String text, File file, String postType, String firebaseRegId) {
        dataAgent.addPostUploadTextAndImage(memberPostUserId, memberPostSenderId, status, text, file, postType, firebaseRegId);
    }

    public void addPostUploadText(int memberPostUserId, int memberPostSenderId, String status,String text, String postType, String firebaseRegId) {
        dataAgent.addPostUploadText(memberPostUserId, memberPostSenderId, status,text, postType, firebaseRegId);
    }

    public void addPostComment(int userid, int postid, String text, String commentType, String commentAuthor) {
        dataAgent.addPostComment(userid, postid, text, commentType, commentAuthor);
    }

    public void addMemberStatusLike(int postId, int userId, int isLikeStatus) {
        dataAgent.addMemberStatusLike(postId, userId, isLikeStatus);
    }
    public void removePost(int userId, int postId) {
        dataAgent.removePost(userId, postId);
    }

    /**
     * Wraps the list and the count in one MemberLoadedEvent. The count travels as its own value,
     * so nothing here makes it equal the list size.
     */
    public void notifyMemberList(List<MemberVO> memberdataList,int memberCount) {
        EventBus.getDefault().post(new DataEvents.MemberLoadedEvent(memberdataList,memberCount));
    }

    /**
     * Posts a DataEvents failure event, while notifyErrorLoadedEvent below posts a UserEvent one.
     * Subscribers to one type do not receive the other.
     */
    public void notifyErrorInLoadingMember(String message) {
        EventBus.getDefault().post(new DataEvents.InformationFailedDataLoadedEvent(message));
    }

    public void notifyErrorLoadedEvent(String message) {
        EventBus.getDefault().post(new UserEvent.ErrorLoadedEvent(message));
    }

    public void removeComment(int commentId, int userId,int postId ,String type) {
        dataAgent.removeComment(commentId, userId,postId ,type);
    }
}
