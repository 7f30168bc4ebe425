/*
 * Groups the result events for data loading as static nested classes. The class of each event
 * tells a receiver which outcome happened. Each class takes its payload in the constructor, keeps
 * it in private fields and offers it only through getters. A list is kept as the same reference
 * the sender passed in, not a copy, so changes the sender makes later are visible to receivers.
 * Success, empty and failure outcomes have separate classes, many carrying only a message string,
 * and one carries a View together with list positions.
 */
package jaltenia.linkage.pissayainfo.events;

import android.view.View;

import java.util.List;

import jaltenia.linkage.pissayainfo.data.responses.AppVersion;
import jaltenia.linkage.pissayainfo.data.vos.AdVO;
import jaltenia.linkage.pissayainfo.data.vos.AnswerVO;
import jaltenia.linkage.pissayainfo.data.vos.CommentVO;
import jaltenia.linkage.pissayainfo.data.vos.GroupVO;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.data.vos.ProductVO;
import jaltenia.linkage.pissayainfo.data.vos.QuestionVO;

public class DataEvents {

    /*
    Load Data Events
     */

    public static class SucessfullyAdLoadedEvent {

        /**
         * The single ad is kept apart from the list. The constructor checks neither value, so
         * either may be null.
         */
        private AdVO popupImg;
        private List<AdVO> adList;

        public SucessfullyAdLoadedEvent(AdVO popupImg,List<AdVO> adList){
            this.popupImg = popupImg;
            this.adList = adList;
        }

        public AdVO getPopupImg() {
            return popupImg;
        }

        public List<AdVO> getAdList() {
            return adList;
        }
    }

    /*
       Load Data Detail Events
        */
    public static class SucessfullyPostContentDetailLoaded {

        private PostVO postVO;

        public SucessfullyPostContentDetailLoaded(PostVO postVO) {
            this.postVO = postVO;
        }

        public PostVO getPostVO() {
            return postVO;
        }
    }

    /**
     * Holds the same kind of payload as SucessfullyPostContentDetailLoaded. Only the type differs,
     * so a receiver can handle one without the other.
     */
    public static class SucessfullyNotiPostDetailEvent {

        private PostVO postVO;

        public SucessfullyNotiPostDetailEvent(PostVO postVO) {
            this.postVO = postVO;
        }

        public PostVO getPostVO() {
            return postVO;
        }
    }

    public static class SucessfullyNotiInformationEvent {

        private NewVO newVO;

        public SucessfullyNotiInformationEvent(NewVO newVO) {
            this.newVO = newVO;
        }

        public NewVO getNewVO() {
            return newVO;
        }
    }

    public static class SuccessfullyVersionEvent {

        /**
         * Wraps the AppVersion response object as passed, without reading it.
         */
        private AppVersion appVersion;

        public SuccessfullyVersionEvent(AppVersion appVersion) {
            this.appVersion = appVersion;
        }

        public AppVersion getAppVersion() {
            return appVersion;
        }
    }

    /*
        For Lock Member Event
     */

    //Event for success message
    public static class SucessfullyLockMemberEvent {

        private String message;

        public SucessfullyLockMemberEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    // Lock Member Event
    public static class LockMemberEvent {

        private MemberVO member;
        /**
         * The position travels with the member, so a receiver can find the entry it affects
         * without searching for the member.
         */
        private int position;

        public LockMemberEvent(MemberVO member, int position) {
            this.member = member;
            this.position = position;
        }

        public MemberVO getMember() {
            return member;
        }

        public int getPosition() {
            return position;
        }
    }

    /*
        For Remove Item Event
     */
    public static class RefreshRemoveEvent {
        /**
         * A strong reference, so the event keeps this View, and its Context with it, reachable for
         * as long as the event is held.
         */
        private View view;
        /**
         * removePosition and postId are separate values. The position finds the item by its place
         * in the list, and postId names it whatever the order.
         */
        private int removePosition;
        private int postId;

        public RefreshRemoveEvent(View view, int removePosition, int postId) {
            this.view = view;
            this.removePosition = removePosition;
            this.postId = postId;
        }

        public View getView() {
            return view;
        }

        public int getRemovePosition() {
            return removePosition;
        }

        public int getPostId() {
            return postId;
        }
    }

    // Refresh User Login Status Event
    public static class RefreshUserLoginStatusEvent {

    }

    /**
     * Carries only a message for a load that yields no posts, while the list itself comes in
     * GroupPostListLoadedEvent or PostListLoadedEvent.
     */
    public static class EmptyPostEvent {
        private String message;

        public EmptyPostEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class GroupPostListLoadedEvent {

        private List<PostVO> groupPostList;

        public GroupPostListLoadedEvent(List<PostVO> postList) {
            this.groupPostList = postList;
        }

        public List<PostVO> getGroupPostList() {
            return groupPostList;
        }
    }

    /*
        Load Comment Events
     */
    public static class CommentListLoadedEvent {

        private List<CommentVO> commentList;

        public CommentListLoadedEvent(List<CommentVO> commentList) {
            this.commentList = commentList;
        }

        public List<CommentVO> getCommentList() {
            return commentList;
        }
    }

    /**
     * Carries only a message and is the counterpart of CommentListLoadedEvent, which carries the
     * list.
     */
    public static class CommentNoMessageLoadedEvent {

        private String message;

        public CommentNoMessageLoadedEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /*
       Load Post Events
        */
    public static class PostListLoadedEvent {

        /**
         * Carries both a status text and the list, so one event reports both together.
         */
        private String message;
        private List<PostVO> postList;

        public PostListLoadedEvent(String message, List<PostVO> postList) {
            this.message = message;
            this.postList = postList;
        }

        public String getMessage() {
            return message;
        }

        public List<PostVO> getPostList() {
            return postList;
        }
    }

    //Event for success message
    public static class SucessfullyEvent {

        private String message;

        public SucessfullyEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /*
    Load Answer Events
     */
    public static class AnswerListLoadedEvent {

        private List<AnswerVO> answerList;

        public AnswerListLoadedEvent(List<AnswerVO> answerList) {
            this.answerList = answerList;
        }

        public List<AnswerVO> getAnswerList() {
            return answerList;
        }
    }

    /*
    Load Question Events
     */
    public static class QuestionListLoadedEvent {

        private List<QuestionVO> questionList;

        public QuestionListLoadedEvent(List<QuestionVO> questionList) {
            this.questionList = questionList;
        }

        public List<QuestionVO> getQuestionList() {
            return questionList;
        }
    }

    /*
        Load Group list Events
         */
    public static class GroupListLoadedEvent {

        private List<GroupVO> groupList;

        public GroupListLoadedEvent(List<GroupVO> groupList) {
            this.groupList = groupList;
        }

        public List<GroupVO> getGroupList() {
            return groupList;
        }
    }

    /*
        Load Member list Events
         */
    public static class MemberLoadedEvent {

        private List<MemberVO> memberInfo;
        /**
         * Passed in separately and not taken from memberInfo.size(), so the two can differ. For
         * example, a list of 20 members can come with a count of 150.
         */
        private int memberCount;

        public MemberLoadedEvent(List<MemberVO> memberInfo, int memberCount) {
            this.memberInfo = memberInfo;
            this.memberCount = memberCount;
        }

        public List<MemberVO> getMemberInfo() {
            return memberInfo;
        }

        public int getMemberCount() {
            return memberCount;
        }
    }

    /**
     * Search Information
     */
    public static class InformationFailedDataLoadedEvent {

        /**
         * Carries only a message. It is the failure counterpart of SearchInfomationDataLoadedEvent
         * and SearchInformationLoadedEvent.
         */
        private String message;

        public InformationFailedDataLoadedEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class SearchInfomationDataLoadedEvent {

        private NewVO newVO;

        public SearchInfomationDataLoadedEvent(NewVO newVO) {
            this.newVO = newVO;
        }

        public NewVO getNewVO() {
            return newVO;
        }
    }

    public static class ProductPricePreviousDataLoadedEvent {

        /**
         * This field has the same name as the field in ProductPriceTodayDataLoadedEvent. Only the
         * class and the getter name tell previous prices from today's.
         */
        private List<ProductVO> productPriceList;

        public ProductPricePreviousDataLoadedEvent(List<ProductVO> previousProductPriceList) {
            this.productPriceList = previousProductPriceList;
        }

        public List<ProductVO> getPreviousProductPriceList() {
            return productPriceList;
        }
    }

    public static class ProductPriceTodayDataLoadedEvent {

        private List<ProductVO> productPriceList;

        public ProductPriceTodayDataLoadedEvent(List<ProductVO> productPriceList) {
            this.productPriceList = productPriceList;
        }

        public List<ProductVO> getTodayProductPriceList() {
            return productPriceList;
        }
    }

    public static class SearchInformationLoadedEvent {

        /**
         * The constructor's newVOs argument is kept as is. No size or null check is made, so an
         * empty search result comes as an empty or null list in this event.
         */
        private List<NewVO> searchList;

        public SearchInformationLoadedEvent(List<NewVO> newVOs) {
            this.searchList = newVOs;
        }

        public List<NewVO> getSearchList() {
            return searchList;
        }
    }

}
