/*
 * Declares the server operations the data layer offers: sign-in and registration, home and
 * notification loading, product prices, news-category pages, likes, search, comments, questions
 * and answers, member posts, groups, profile and image uploads, ads and a version check. Every
 * method returns void, so an implementation has to hand results and failures to its callers
 * through some channel other than a return value. Ids arrive in mixed forms, some as String and
 * some as int, so an implementation converts them as its requests need. The upload methods take
 * the image as a java.io.File.
 */
package jaltenia.linkage.pissayainfo.data.retrofit;

import java.io.File;

public interface InformationDataAgent {
    /**
     * devRegId goes along with the credentials on each sign-in path: onLogin, onRegister and
     * fbLogin.
     */
    void onLogin(String userName,String password,String devRegId);

    void onRegister(String userName, String phoneNo, String password,String devRegId);

    void fbLogin(String accessToken,String devRegId);

    void loadHomeInformation(String userId);

    /**
     * newsId is a String while userId is an int here; loadDetailInformations below uses the same
     * pairing.
     */
    void loadNotiInformation(String newsId, int userId);

    void loadNotiPostDetail(String postId);

    /* Load Today and Previous Product Price */

    void loadTodayProductPrice();
    void loadPreviousProductPrice();

    /* Load Information */

    void loadDetailInformations(String informationId, int userId);

    /**
     * categoryId and page select one page of a category's list. The category loaders
     * below take the same arguments.
     */
    void loadAgricultureNewInformations(final int categoryId, final int page, final int loginUserId);

    void loadAgricultureTechInformations(final int categoryId, final int page, final int loginUserId);

    void loadInterviewInformations(final int categoryId, final int page, final int loginUserId);

    void loadGeneralNewInformations(final int categoryId, final int page, final int loginUserId);

    void loadTradeNewInformations(final int categoryId, final int page, final int loginUserId);

    /**
     * Unlike its neighbours, this signature has no final modifiers. In Java, final on interface
     * parameters does not bind implementations, so the contract is the same as the others.
     */
    void loadEntertainmentInformation(int categoryId, int page, int loginUserId);

    void loadWeatherNewInformations(final int categoryId, final int page, final int loginUserId);

    void loadHealthAndBeautyInformation(final int categoryId, final int page, final int loginUserId);

    void loadPolNewInformation(final int categoryId, final int page, final int loginUserId);

    void loadWebTVInformation(final int categoryId, final int page, final int loginUserId);

    void loadAstrologyInfomation(final int categoryId, final int page, final int loginUserId);

    void loadSportInformation(final int categoryId, final int page, final int loginUserId);

    void loadArticleInformations(final int categoryId, final int page, final int loginUserId);

    void loadAgriucltureTechnologyProductInfo(final int categoryId, final int page, final int loginUserId);

    /**
     * Here userId and informationId are Strings and status is an int, unlike the int ids of the
     * post-like methods further down.
     */
    void loadInformationLike(String userId, String informationId, int status);

    void loadSearchData(String keyword);

    /* Load Information */

    void loadCommentList(int postId, String commentType);
    void removeComment(int commentId, int userId, int postId, String type);

    /* LOAD QUESTION & ANSWER */

    void loadQuestion(int pageNo);
    void loadAnswerInformation(String questionId);
    /**
     * type is the only argument that can tell a question post from an answer post, because the
     * other three have the same shape for both.
     */
    void addPostQuestionOrAnswer(int userId, String questionId, String questionOrAnswerTitle, String type);

    /* LOAD QUESTION & ANSWER */

    /* Load POSTED CONTENT */

    void loadAllPostList(int userId, int page);
    /**
     * Unlike loadAllPostList, page comes first here. Swapping page and memberId still compiles,
     * because both are int.
     */
    void loadPostDetail(int page, int memberId, int loginUserId);

    /* Load POSTED CONTENT */

    /* Load GROUP LIST */

    void loadGroupList(int userId);
    void loadGroupDetailList(int pageNo, int userId, int groupId);
    void loadPostContentDetail(int postId, String postOfGroupOrMember, int userId);
    void loadGroupAddForMemberRequest(int groupId);

    /* Load GROUP LIST */

    /* Load MEMBER ALL LIST */

    void loadMember(int pageNo);

    /* Load MEMBER ALL LIST */

    void loadMemberAddInGroup(int userId, int groupId, int memberId, boolean groupJoinStatus);

    /**
     * postUserId and postSenderId are both int, so call sites must keep them in order. The
     * text-and-image variant below repeats this order, with the File placed just before postType.
     */
    void addPostUploadText(int postUserId, int postSenderId, String status, String postContent, String postType, String firebaseRegId);

    void addPostUploadTextAndImage(int postUserId, int postSenderId, String status, String postContent,
                                   File file,
                                   String postType, String firebaseRegId);

    void addPostComment(int userId, int postId, String comment, String commentType, String commentAuthor);

    /**
     * The group's image is passed as a File.
     */
    void createGroup(int userId, String groupName, String groupType, String groupStatus,
                     File file);

    void groupCoverImageEdit(int groupId, int userId, File file);

    void addPostGroupJoin(int userId, int groupId);

    void addMemberProfileEdit(int userId, String changeImageType, File file);

    /**
     * This method and addMemberStatusLike take postId, userId and isLikeStatus in the same order,
     * so only the method name chooses between them.
     */
    void addMemberGroupStatusLike(int postId, int userId, int isLikeStatus);

    void addMemberStatusLike(int postId,int userId,int isLikeStatus);

    void removePost(int userId, int postId);

    void loadMemberWhoLike(int postId, String type);

    void laodMemberlock(int memberId, int adminId);

    void removePostInGroup(int userId, int postId, int groupId);

    void leaveInGroup(int userId, int groupId);

    void loadAds();

    /**
     * The running version is passed as a double, so it must be expressible as one decimal number.
     */
    void checkVersion(double currentVersion);
}
