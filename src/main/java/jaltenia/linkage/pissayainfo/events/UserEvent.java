/*
 * Groups the events for user actions (comments, groups, likes, posting, image uploads, login and
 * registration) as static nested classes. Each one carries an outcome from the code doing the work
 * to the code that reacts. Every class with fields sets them only in its constructor and exposes
 * them through getters, and a message string is the most common payload. MemberAddNotifyEvent has
 * no fields and signals by its type alone, and LoadMemberWhoLikeForGroup carries what to load
 * instead of a result. Lists are kept as the reference passed in, not copied.
 */
package jaltenia.linkage.pissayainfo.events;

import java.util.List;

import jaltenia.linkage.pissayainfo.data.vos.GroupVO;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.data.vos.UserVO;

public class UserEvent {

    /*
        Comment Event
     */
    public static class SuccessfullyRemoveComment {

        /**
         * Package-private rather than private, so other classes in this package can read or assign
         * it directly, bypassing the getter.
         */
        String message;

        public SuccessfullyRemoveComment(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /*
        Group Action Event
     */
    public static class SucessEditGroupCoverImageLoadedEvent {

        private String message;
        /**
         * Carries the group's new cover image string next to the status message, so the receiver
         * gets both from one event.
         */
        private String updateGroupImage;

        public SucessEditGroupCoverImageLoadedEvent(String message, String updateGroupImage) {
            this.message = message;
            this.updateGroupImage = updateGroupImage;
        }

        public String getMessage() {
            return message;
        }

        public String getUpdateGroupImage() {
            return updateGroupImage;
        }
    }

    /*
        Group Notification Event
     */
    public static class MemberAddNotifyEvent {

    }

    /*
      Members Who Like Events
     */

    public static class LoadMemberWhoLikeForGroup {

        /**
         * Unlike the result events around it, this one says what to load. The post id and the type
         * string pass through unchanged, and nothing here checks what type holds.
         */
        private int postId;
        private String type;

        public LoadMemberWhoLikeForGroup(int postId, String type) {
            this.postId = postId;
            this.type = type;
        }

        public int getPostId() {
            return postId;
        }

        public String getType() {
            return type;
        }
    }

    public static class SucessMemberWhoLikeLoadedEvent {

        private String message;
        /**
         * The list is stored with its status message. No check is made, so an empty or null list
         * reaches receivers as it is.
         */
        private List<MemberVO> memberWhoLike;

        public SucessMemberWhoLikeLoadedEvent(String message, List<MemberVO> memberWhoLike) {
            this.message = message;
            this.memberWhoLike = memberWhoLike;
        }

        public String getMessage() {
            return message;
        }

        public List<MemberVO> getMemberWhoLike() {
            return memberWhoLike;
        }
    }

    public static class SucessGroupAddForMemberRequestLoadedEvent {
        /**
         * Kept as the exact list reference the caller supplied.
         */
        private List<MemberVO> memberInfo;

        public SucessGroupAddForMemberRequestLoadedEvent(List<MemberVO> memberInfo) {
            this.memberInfo = memberInfo;
        }

        public List<MemberVO> getMemberInfo() {
            return memberInfo;
        }
    }

    /**
     * Carries only a message, for a load that returned nothing. ErrorLoadedEvent carries a
     * failure.
     */
    public static class NoDataLoadedEvent {

        private String message;

        public NoDataLoadedEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * This class and the message-only Sucess classes after it have the same shape. The class
     * chosen, not the message text, tells a receiver which action succeeded, so a new action needs
     * a new class.
     */
    public static class SucessLeaveInGroupLoadedEvent {

        private String message;

        public SucessLeaveInGroupLoadedEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class SucessRemovePostInGroupLoadedEvent {

        private String message;

        public SucessRemovePostInGroupLoadedEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class SucessRemovePostInMemmberLoadedEvent {

        private String message;

        public SucessRemovePostInMemmberLoadedEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class SucessMemberAddInGroupLoadedEvent {

        private String message;

        public SucessMemberAddInGroupLoadedEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /**
     * The group and non-group like results are separate types with the same content, so each
     * screen can react only to its own.
     */
    public static class SucessGroupMemberStatusLikeLoadedEvent {

        private String message;

        public SucessGroupMemberStatusLikeLoadedEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class SuccessMemberStatusLikeLoadedEvent {

        private String message;

        public SuccessMemberStatusLikeLoadedEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class SucessGroupJoinLoadedEvent {

        private String message;

        public SucessGroupJoinLoadedEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class SucessAnswerQuestionLoadedEvent {

        private String message;

        public SucessAnswerQuestionLoadedEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class SucessCommentLoadedEvent {

        private String message;
        /**
         * Kept as a String next to the message. The class does not read or parse it.
         */
        private String commentId;

        public SucessCommentLoadedEvent(String message, String commentId) {
            this.message = message;
            this.commentId = commentId;
        }

        public String getMessage() {
            return message;
        }

        public String getCommentId() {
            return commentId;
        }
    }

    public static class SucessfullPostLoadedEvent {

        private String message;
        /**
         * Passed through as a plain String and never read by this class.
         */
        private String imageStatus;

        public SucessfullPostLoadedEvent(String message, String imageStatus) {
            this.message = message;
            this.imageStatus = imageStatus;
        }

        public String getMessage() {
            return message;
        }

        public String getImageStatus() {
            return imageStatus;
        }
    }

    public static class AllPostDataLoadedEvent {

        /**
         * The same list reference the sender built, not a copy.
         */
        private List<PostVO> allPostList;

        public AllPostDataLoadedEvent(List<PostVO> allPostList) {
            this.allPostList = allPostList;
        }

        public List<PostVO> getAllPostList() {
            return allPostList;
        }
    }

    /**
     * Carries a general failure message. The login and registration failures have their own
     * classes.
     */
    public static class ErrorLoadedEvent {

        private String message;

        public ErrorLoadedEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }


    /*
         Create Group Event
          */
    public static class SucessCreateGroupEvent {

        private String message;
        /**
         * Pairs the status message with the GroupVO of the new group, so the receiver needs no
         * second load to show it.
         */
        private GroupVO groupVO;

        public SucessCreateGroupEvent(String message, GroupVO groupVO) {
            this.message = message;
            this.groupVO = groupVO;
        }

        public String getMessage() {
            return message;
        }

        public GroupVO getGroupVO() {
            return groupVO;
        }
    }

    /*
              Upload Image for Cover
       */
    public static class SuccessCoverChangeImageEvent {

        private String message;
        /**
         * Has the same shape as SucessProfileChangeImageEvent. Only the class tells a cover upload
         * from a profile upload.
         */
        private String image;

        public SuccessCoverChangeImageEvent(String message, String image) {
            this.message = message;
            this.image = image;
        }

        public String getMessage() {
            return message;
        }

        public String getImage() {
            return image;
        }
    }


    /*
        Upload Image for profile
     */

    public static class SucessProfileChangeImageEvent {

        private String message;
        /**
         * The new profile image string is returned with the message.
         */
        private String image;

        public SucessProfileChangeImageEvent(String message, String image) {
            this.message = message;
            this.image = image;
        }

        public String getMessage() {
            return message;
        }

        public String getImage() {
            return image;
        }
    }

    /*
       Login Event
        */
    public static class FailedLoginEvent {

        /**
         * Carries only a message. FailedRegistrationEvent below has the same shape for
         * registration.
         */
        private String message;

        public FailedLoginEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    public static class FailedRegistrationEvent {

        private String message;

        public FailedRegistrationEvent(String message) {
            this.message = message;
        }

        public String getMessage() {
            return message;
        }
    }

    /*
        Login Event
         */
    public static class SuccessLoginEvent {
        private String message;
        /**
         * Login and registration successes carry the same pair, a message and a UserVO, and differ
         * only in class.
         */
        private UserVO loginUser;

        public SuccessLoginEvent(String message, UserVO loginUser) {
            this.message = message;
            this.loginUser = loginUser;
        }

        public String getMessage() {
            return message;
        }

        public UserVO getLoginUser() {
            return loginUser;
        }
    }

    /*
        Registration Event
         */
    public static class SuccessRegistrationEvent {

        private String message;
        private UserVO loginUser;

        public SuccessRegistrationEvent(String message, UserVO loginUser) {
            this.message = message;
            this.loginUser = loginUser;
        }

        public String getMessage() {
            return message;
        }

        public UserVO getLoginUser() {
            return loginUser;
        }
    }




    /*
        FB Login Events
     */
    public static class SuccessFBLoginEvent {

        /**
         * The constructor's id parameter is stored here as an int, while commentId in
         * SucessCommentLoadedEvent is a String.
         */
        private int userId;
        private String userName;
        /**
         * The cover and profile image values are stored as given, and the constructor checks
         * neither for null.
         */
        private String coverImg;
        private String profileImg;

        public SuccessFBLoginEvent(int id, String userName, String coverImg, String profileImg) {
            this.userId = id;
            this.userName = userName;
            this.coverImg = coverImg;
            this.profileImg = profileImg;
        }

        public int getUserId() {
            return userId;
        }

        public String getUserName() {
            return userName;
        }

        public String getCoverImg() {
            return coverImg;
        }

        public String getProfileImg() {
            return profileImg;
        }
    }


}
