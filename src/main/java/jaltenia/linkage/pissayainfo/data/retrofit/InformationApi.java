/*
 * Declares the Retrofit endpoints the app calls. Each method describes one HTTP request by its
 * path, verb and argument encoding, and Retrofit generates an implementation that returns an
 * unsent Call typed with a response class whose fields carry Gson key names. Paths are relative
 * and resolve against the base URL of the Retrofit instance that creates this interface. Form
 * methods send arguments as url-encoded fields, multipart methods send RequestBody and file parts,
 * and GET methods use the query string. A Call runs once, through execute or enqueue, and must be
 * cloned to repeat the request.
 */
package jaltenia.linkage.pissayainfo.data.retrofit;

import jaltenia.linkage.pissayainfo.data.responses.AdResponse;
import jaltenia.linkage.pissayainfo.data.responses.AddPostResponse;
import jaltenia.linkage.pissayainfo.data.responses.AnswereListResponse;
import jaltenia.linkage.pissayainfo.data.responses.AppVersion;
import jaltenia.linkage.pissayainfo.data.responses.CommentListResponse;
import jaltenia.linkage.pissayainfo.data.responses.CommentResponse;
import jaltenia.linkage.pissayainfo.data.responses.ContentPostDetailResponse;
import jaltenia.linkage.pissayainfo.data.responses.CreateGroupResponse;
import jaltenia.linkage.pissayainfo.data.responses.FacebookLoginResponse;
import jaltenia.linkage.pissayainfo.data.responses.GroupListResponse;
import jaltenia.linkage.pissayainfo.data.responses.InformationListResponse;
import jaltenia.linkage.pissayainfo.data.responses.LockMemberResponse;
import jaltenia.linkage.pissayainfo.data.responses.LoginResponse;
import jaltenia.linkage.pissayainfo.data.responses.MemberListResponse;
import jaltenia.linkage.pissayainfo.data.responses.MemberWhoLikeResponse;
import jaltenia.linkage.pissayainfo.data.responses.NewsNotiResponse;
import jaltenia.linkage.pissayainfo.data.responses.PostListResponse;
import jaltenia.linkage.pissayainfo.data.responses.PostNotiResponse;
import jaltenia.linkage.pissayainfo.data.responses.ProductPriceListResponse;
import jaltenia.linkage.pissayainfo.data.responses.ProfileChangeResponse;
import jaltenia.linkage.pissayainfo.data.responses.QuestionListResponse;
import jaltenia.linkage.pissayainfo.data.responses.RegisterResponse;
import jaltenia.linkage.pissayainfo.data.responses.RemoveComment;
import jaltenia.linkage.pissayainfo.data.responses.RemoveGroupResponse;
import jaltenia.linkage.pissayainfo.data.responses.RemovePostResponse;
import jaltenia.linkage.pissayainfo.data.responses.SearchInfoResponse;
import jaltenia.linkage.pissayainfo.data.responses.UpdateGroupCoverImageResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;

public interface InformationApi {

    /**
     * Sends the user id as the only form field. Retrofit leaves a null userId out of the body
     * instead of sending an empty value.
     */
    @FormUrlEncoded
    @POST("homepage.php")
    Call<InformationListResponse> loadHomeInformation(
            @Field("userid") String userId);

    /**
     * The relative path already carries json=get_search_result, and Retrofit appends the escaped
     * search text as "s". For the query rice, the URL ends in ?json=get_search_result&s=rice.
     */
    @GET("?json=get_search_result")
    Call<InformationListResponse> loadSearch(
            @Query("s") String query);

    /**
     * Int field values are converted to their decimal text, so a status of 1 goes into the body as
     * status=1 after the userid and postid fields.
     */
    @FormUrlEncoded
    @POST("api/postlike.php")
    Call<AddPostResponse> loadInformationLike(
            @Field("userid") String userId,
            @Field("postid") String newsID,
            @Field("status") int status);

    /**
     * The post id travels as a string here while the user id is an int, and both end up as plain
     * text in the form body.
     */
    @FormUrlEncoded
    @POST("searchdetail.php")
    Call<SearchInfoResponse> loadDetailInformation(
            @Field("postid") String postId,
            @Field("userid") int userId);

    /**
     * This and the category loaders below post the same three fields to the same script, so their
     * requests differ only by the arguments. The category sent is whatever cat value the caller
     * passes, not anything the method name fixes.
     */
    @FormUrlEncoded
    @POST("like.php")
    Call<InformationListResponse> loadGeneralNewInformation(
            @Field("cat") int cat,
            @Field("page") int page,
            @Field("userid") int userId);


    @FormUrlEncoded
    @POST("like.php")
    Call<InformationListResponse> loadEntertainmentNewInformation(
            @Field("cat") int cat,
            @Field("page") int page,
            @Field("userid") int userId);

    @FormUrlEncoded
    @POST("like.php")
    Call<InformationListResponse> loadSportNewInformation(
            @Field("cat") int cat,
            @Field("page") int page,
            @Field("userid") int userId);

    @FormUrlEncoded
    @POST("like.php")
    Call<InformationListResponse> loadPolNewInformation(
            @Field("cat") int cat,
            @Field("page") int page,
            @Field("userid") int userId);

    @FormUrlEncoded
    @POST("like.php")
    Call<InformationListResponse> loadTradeNewInformation(
            @Field("cat") int cat,
            @Field("page") int page,
            @Field("userid") int userId);

    @FormUrlEncoded
    @POST("like.php")
    Call<InformationListResponse> loadAgricultureTechProductInformation(
            @Field("cat") int cat,
            @Field("page") int page,
            @Field("userid") int userId);

    @FormUrlEncoded
    @POST("like.php")
    Call<InformationListResponse> loadAgricultureTechInformation(
            @Field("cat") int cat,
            @Field("page") int page,
            @Field("userid") int userId);

    @FormUrlEncoded
    @POST("like.php")
    Call<InformationListResponse> loadAgricultureNewInformation(
            @Field("cat") int cat,
            @Field("page") int page,
            @Field("userid") int userId);

    @FormUrlEncoded
    @POST("like.php")
    Call<InformationListResponse> loadHealthAndBeautyNewInformation(
            @Field("cat") int cat,
            @Field("page") int page,
            @Field("userid") int userId);

    @FormUrlEncoded
    @POST("like.php")
    Call<InformationListResponse> loadInterviewInformation(
            @Field("cat") int cat,
            @Field("page") int page,
            @Field("userid") int userId);

    @FormUrlEncoded
    @POST("like.php")
    Call<InformationListResponse> loadWebTVInformation(
            @Field("cat") int cat,
            @Field("page") int page,
            @Field("userid") int userId);

    @FormUrlEncoded
    @POST("like.php")
    Call<InformationListResponse> loadArticlceInformation(
            @Field("cat") int cat,
            @Field("page") int page,
            @Field("userid") int userId);

    @FormUrlEncoded
    @POST("like.php")
    Call<InformationListResponse> loadAstrologyNewInformation(
            @Field("cat") int cat,
            @Field("page") int page,
            @Field("userid") int userId);

    /**
     * Same three fields as the category loaders, but posted to the weather script instead of
     * like.php.
     */
    @FormUrlEncoded
    @POST("api/weathernews.php")
    Call<InformationListResponse> loadWeatherNewInformation(
            @Field("cat") int cat,
            @Field("page") int page,
            @Field("userid") int userId);

    /**
     * A plain GET with no arguments. The reply fills AdResponse with the popup ad and the footer
     * ad list.
     */
    @GET("api/pissayainfo")
    Call<AdResponse> loadAd();

    /**
     * Today's and the previous price lists differ only by path and share ProductPriceListResponse,
     * so the same code reads both.
     */
    @GET("priceList.php")
    Call<ProductPriceListResponse> loadTodayProductPrice();

    @GET("last_pricelist.php")
    Call<ProductPriceListResponse> loadPreviousProductPrice();

    /**
     * The page number is the only form field, and the reply is read as QuestionListResponse.
     */
    @FormUrlEncoded
    @POST("question_answer.php")
    Call<QuestionListResponse> loadQuestionInformation(
            @Field("page") int page);

    /**
     * The page argument is sent under the form key "token", not "page". For userId 7 and page 2
     * the body reads userid=7&token=2.
     */
    @FormUrlEncoded
    @POST("allmemberpost.php")
    Call<PostListResponse> loadPostList(@Field("userid") int userId,
                                        @Field("token") int page);

    /**
     * The question id is sent as text, and the answers come back in the "post" array of
     * AnswereListResponse.
     */
    @FormUrlEncoded
    @POST("question_detail.php")
    Call<AnswereListResponse> loadAnswerInformation(@Field("questionid") String questionId);

    /**
     * Member post likes and group post likes go to separate scripts with identical fields and
     * reply type, so the caller must choose the method that matches where the post lives.
     */
    @FormUrlEncoded
    @POST("api/memberpost_like.php")
    Call<AddPostResponse> addPostMemberStatusLike(@Field("postid") int postId,
                                                  @Field("userid") int userId,
                                                  @Field("status") int status);

    @FormUrlEncoded
    @POST("api/grouppost_like.php")
    Call<AddPostResponse> addPostGroupMemberStatusLike(@Field("postid") int postId,
                                                  @Field("userid") int userId,
                                                  @Field("status") int status);

    /**
     * Fetches comments for one post id, with the comment_type string sent alongside it.
     */
    @FormUrlEncoded
    @POST("api/comment.php")
    Call<CommentListResponse> loadCommentList(@Field("postid") int postId,
                                              @Field("comment_type") String type);

    /**
     * Five url-encoded fields in parameter order. The comment text and author name are escaped by
     * the form encoder, so spaces and non-ASCII characters are safe to pass as plain strings.
     */
    @FormUrlEncoded
    @POST("api/commentadd.php")
    Call<CommentResponse> addPostComment(@Field("userid") int userId,
                                         @Field("postid") int postId,
                                         @Field("comment_content") String comment,
                                         @Field("comment_type") String commentType,
                                         @Field("comment_author") String user_name);

    /**
     * Looks up a post by a string id. The reply places the post under "member_post" in
     * PostNotiResponse.
     */
    @FormUrlEncoded
    @POST("api/noti_postdetail.php")
    Call<PostNotiResponse> loadNotiPostDetail(@Field("postid") String postId);

    /**
     * Unlike the post notification lookup, this one also sends the user id as an int field.
     */
    @FormUrlEncoded
    @POST("api/newsinfonoti.php")
    Call<NewsNotiResponse> loadNotiInformation(@Field("postid") String postId,
                                               @Field("userid") int userId);

    /**
     * Sends the page together with separate memberid and userid fields, and reuses
     * PostListResponse from the all-member feed.
     */
    @FormUrlEncoded
    @POST("memberdetail.php")
    Call<PostListResponse> loadPostDetail(@Field("page") int page,
                                              @Field("memberid") int memberId,
                                          @Field("userid") int userId);

    /**
     * The post_groupor_member string is sent with the id, and the reply is always read from the
     * "member_post" key into a PostVO.
     */
    @FormUrlEncoded
    @POST("api/postdetail_membergroup.php")
    Call<ContentPostDetailResponse> loadContentPostDetail(@Field("postid") int postId,
                                                          @Field("post_groupor_member") String postGroupOrMember,
                                                          @Field("userid") int userId);

    /**
     * Form fields are matched by name, so the page, userid, groupid order here only changes the
     * body text, not its meaning.
     */
    @FormUrlEncoded
    @POST("groupdetail.php")
    Call<PostListResponse> loadGroupDetailPostList(@Field("page") int page,
                                          @Field("userid") int userId,
                                          @Field("groupid") int groupId);

    @Multipart
    @POST("member_post.php")
    Call<AddPostResponse> addPostUploadTextAndImage(
            @Part("post_userid") int userId,
            @Part("post_senderid") int postSenderId,
            @Part("post_status") RequestBody postStatus,
            @Part("post_content") RequestBody postContent,
            @Part MultipartBody.Part file,
            @Part("post_type") RequestBody postType,
            @Part("register_key") RequestBody registerKey);

    /**
     * Uses the same script and field names as the multipart upload but has no file and is sent
     * url-encoded, for posts without an image.
     */
    @FormUrlEncoded
    @POST("member_post.php")
    Call<AddPostResponse> addPostUploadText(
            @Field("post_userid") int userId,
            @Field("post_senderid") int postSenderId,
            @Field("post_status") String postStatus,
            @Field("post_content") String postContent,
            @Field("post_type") String postType,
            @Field("register_key") String registerKey);

    /**
     * The page number is the only form field, and the reply is read as MemberListResponse.
     */
    @FormUrlEncoded
    @POST("memberlist.php")
    Call<MemberListResponse> loadMember(@Field("page") int page);

    @FormUrlEncoded
    @POST("api/grouplist.php")
    Call<GroupListResponse> loadGroupList(@Field("userid") int userId);

    /**
     * Sends the member to block and the acting user as two int fields.
     */
    @FormUrlEncoded
    @POST("api/member_block.php")
    Call<LockMemberResponse> lockMember(@Field("memberid") int memberId,
                                        @Field("userid") int userId);

    /**
     * This and loadLoginUser build the same POST, with the access token and register key escaped
     * into the query string and an empty body, so either can be called.
     */
    @POST("api/user/fb_connect")
    Call<FacebookLoginResponse> fbLogin(@Query("access_token") String access_token,
                                        @Query("register_key") String registerKey);

    @POST("api/user/fb_connect")
    Call<FacebookLoginResponse> loadLoginUser(
            @Query("access_token") String accessToken,
            @Query("register_key") String registerKey);

    /**
     * The imagetype RequestBody part is sent next to the image file part, while the userid int
     * goes through the configured converter.
     */
    @Multipart
    @POST("memberprofile_edit.php")
    Call<ProfileChangeResponse> addPostMemberProfileEdit(
            @Part("userid") int userId,
            @Part("imagetype") RequestBody imageType,
            @Part MultipartBody.Part file);

    /**
     * This name is overloaded. This form version sends only the ids and is read as
     * AddPostResponse, while the multipart overload below adds the image and returns the new cover
     * value. Java picks the overload by the argument list.
     */
    @FormUrlEncoded
    @POST("groupcover_edit.php")
    Call<AddPostResponse> groupCoverImageEdit(
            @Field("groupid") int groupId,
            @Field("userid") int user_id);

    /**
     * The reply's "cover_img" value is exposed through getUpdateCoverImage.
     */
    @Multipart
    @POST("groupcover_edit.php")
    Call<UpdateGroupCoverImageResponse> groupCoverImageEdit(
            @Part("groupid") int groupId,
            @Part("userid") int user_id,
            @Part MultipartBody.Part file);

    /**
     * Member post removal sends only the user and post ids, while the group version below also
     * sends groupid. Both replies carry only a message.
     */
    @FormUrlEncoded
    @POST("api/member_postremove.php")
    Call<RemovePostResponse> removePostInMember(@Field("userid") int userId,
                                                @Field("postid") int postId);

    @FormUrlEncoded
    @POST("api/group_postremove.php")
    Call<RemovePostResponse> removePostInGroup(@Field("userid") int userId,
                                               @Field("postid") int postId,
                                               @Field("groupid") int groupId);

    /**
     * Name, type and status are RequestBody parts sent with the image file part. The reply carries
     * the created GroupVO and a message.
     */
    @Multipart
    @POST("creategroup.php")
    Call<CreateGroupResponse> postCreateGroup(
            @Part("userid") int userId,
            @Part("groupname") RequestBody name,
            @Part("grouptype") RequestBody type,
            @Part("groupstatus") RequestBody status,
            @Part MultipartBody.Part file);

    /**
     * The boolean is converted with toString, so it reaches the form as status=true or
     * status=false.
     */
    @FormUrlEncoded
    @POST("api/groupadd_member.php")
    Call<AddPostResponse> memberAddInGroup(@Field("userid") int userId,
                                           @Field("groupid") int groupId,
                                           @Field("memberid") int memberId,
                                           @Field("status") boolean groupJoinStatus);

    /**
     * Posts the user and group ids to the group removal script, and the reply carries only a
     * message.
     */
    @FormUrlEncoded
    @POST("api/groupremove.php")
    Call<RemoveGroupResponse> leaveInGroup(@Field("userid") int userId,
                                               @Field("groupid") int groupId);

    /**
     * The question id travels as a string, the answer text goes under the "title" field, and a
     * type string is sent with them.
     */
    @FormUrlEncoded
    @POST("api/answer_question.php")
    Call<AddPostResponse> addPostAnswerQuestion(@Field("userid") int userId,
                                                @Field("questionid") String questionId,
                                                @Field("title") String answerTitle,
                                                @Field("type") String type);

    @FormUrlEncoded
    @POST("api/groupjoin.php")
    Call<AddPostResponse> addPostGroupJoin(@Field("userid") int userId,
                                           @Field("groupid") int groupId);

    /**
     * Only the group id is sent, and the reply reuses MemberListResponse.
     */
    @FormUrlEncoded
    @POST("api/groupget_member.php")
    Call<MemberListResponse> groupAddForMemberRequest(@Field("groupid") int groupId);

    /**
     * The type string is sent with the post id, in the same way the comment list sends
     * comment_type.
     */
    @FormUrlEncoded
    @POST("api/likeview.php")
    Call<MemberWhoLikeResponse> memberWhoLike(@Field("postid") int postId,
                                              @Field("type") String type);

    /**
     * Register and login post their credentials as url-encoded form fields in the body rather than
     * the URL, and both send register_key.
     */
    @FormUrlEncoded
    @POST("api/register.php")
    Call<RegisterResponse> register(@Field("login_name") String user,
                                    @Field("phone") String phone,
                                    @Field("password") String password,
                                    @Field("register_key") String register_key);

    @FormUrlEncoded
    @POST("api/login.php")
    Call<LoginResponse> login(@Field("login_name") String user,
                                    @Field("password") String password,
                                    @Field("register_key") String register_key);

    /**
     * Every part, ids included, is a caller-built RequestBody, so the caller sets each part's text
     * and media type. For post id 42, postId is a RequestBody holding the text 42.
     */
    @Multipart
    @POST("api/comment_remove.php")
    Call<RemoveComment> removeComment(@Part("postid") RequestBody postId,
                                      @Part("userid") RequestBody userId,
                                      @Part("commentid") RequestBody commentId,
                                      @Part("type") RequestBody type);

    /**
     * A GET with no arguments whose reply is parsed as AppVersion.
     */
    @GET("api/app_version.php")
    Call<AppVersion> loadAppVersion();
}
