package jaltenia.linkage.pissayainfo.data.retrofit;

import java.io.File;

/**
 * Server-facing operations of the data layer. Every method returns void, so results reach callers
 * through some other channel than the return value.
 */
public interface InformationDataAgent {
    void onLogin(String id,String name,String token);

    void onRegister(String emailUser, String phoneUser, String password,String name);

    void fbLogin(String uid,String token);

    void loadHomeInformation(String userId);

    void loadNotiInformation(String userId, int currentPage);

    void loadNotiPostDetail(String postId);

    /* Load Today and Previous Product Price */

    void loadTodayProductPrice();
    void loadPreviousProductPrice();

    /* Load Information */

    void loadDetailInformations(String informationId, int informationType);

    /**
     * startDataNo and limitDataNo select one slice of a category's list. The category loaders
     * below take the same paging pair.
     */
    void loadAgricultureNewInformations(final int categoryId, final int startDataNo, final int limitDataNo);

    void loadAgricultureTechInformations(final int categoryId, final int startDataNo, final int limitDataNo);

    void loadInterviewInformations(final int categoryId, final int startDataNo, final int limitDataNo);

    void loadGeneralNewInformations(final int categoryId, final int startDataNo, final int limitDataNo);

    void loadTradeNewInformations(final int categoryId, final int startDataNo, final int limitDataNo);

    /**
     * Unlike the other category loaders, this one names its paging arguments as page numbers.
     */
    void loadEntertainmentInformation(int categoryId, int startPageNo, int limitPageNo);

    void loadWeatherNewInformations(final int categoryId, final int startDataNo, final int limitDataNo);

    void loadHealthAndBeautyInformation(final int categoryId, final int startDataNo, final int limitDataNo);

    void loadPolNewInformation(final int categoryId, final int startDataNo, final int limitDataNo);

    void loadWebTVInformation(final int categoryId, final int startDataNo, final int limitDataNo);

    void loadAstrologyInfomation(final int categoryId, final int startDataNo, final int limitDataNo);

    void loadSportInformation(final int categoryId, final int startDataNo, final int limitDataNo);

    void loadArticleInformations(final int categoryId, final int startDataNo, final int limitDataNo);

    void loadAgriucltureTechnologyProductInfo(final int categoryId, final int startDataNo, final int limitDataNo);

    void loadInformationLike(String userId, String informationId, int status);

    void loadSearchData(String keyword);

    /* Load Information */

    void loadCommentList(int categoryId, String infoId);
    void removeComment(int categoryId, int commentId, int userId, String userName);

    /* LOAD QUESTION & ANSWER */

    void loadQuestion(int pageNo);
    void loadAnswerInformation(String questionId);
    void addPostQuestionOrAnswer(int userId, String message, String link, String type);

    /* LOAD QUESTION & ANSWER */

    /* Load POSTED CONTENT */

    void loadAllPostList(int userId, int pageNo);
    void loadPostDetail(int userId, int postId, int like_type);

    /* Load POSTED CONTENT */

    /* Load GROUP LIST */

    void loadGroupList(int userId);
    void loadGroupDetailList(int pageNo, int userId, int groupId);
    void loadPostContentDetail(int postId, String postOfGroupOrMember, int userId);
    void loadGroupAddForMemberRequest(int memberId);

    /* Load GROUP LIST */

    /* Load MEMBER ALL LIST */

    void loadMember(int pageNo);

    /* Load MEMBER ALL LIST */

    void loadMemberAddInGroup(int membeJId, int likeType, int groupId, boolean isSkip);

    void addPostUploadText(int userId, int groupId, String encodedText, String encodedPassword, String groupAdmin, String groupName);

    /**
     * Same as addPostUploadText, with an image file attached.
     */
    void addPostUploadTextAndImage(int userId, int groupId, String encodedText, String encodedPassword,
                                   File file,
                                   String groupAdmin, String groupName);

    void addPostComment(int postId, int userId, String encodedText, String groupName, String postUserId);

    /**
     * The group's image is passed as a File along with the encoded password.
     */
    void createGroup(int userId, String groupName, String groupJoinStatus, String encodePasssword,
                     File file);

    /**
     * Takes the new cover image as a File.
     */
    void groupCoverImageEdit(int groupId, int userId, File encodePasssword);

    void addPostGroupJoin(int groupId, int userId);

    /**
     * The profile image is passed as a File.
     */
    void addMemberProfileEdit(int userId, String encodePasssword, File file);

    void addMemberGroupStatusLike(int addGroupId, int userId, int addStatus);

    void addMemberStatusLike(int addMemberStatusId,int postId,int likeStatus);

    void removePost(int postId, int memberId);

    void loadMemberWhoLike(int groupID, String posftId);

    void laodMemberlock(int memberId, int groupId);

    void removePostInGroup(int postId, int memberId, int groupId);

    void leaveInGroup(int memberId, int groupId);

    void loadAds();

    /**
     * Takes the installed version as a double, not a string.
     */
    void checkVersion(double currentVersion);
}
