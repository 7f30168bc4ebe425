/*
 * Holds one member post as Gson reads it: the poster's id, name and images, the post text, image
 * and date, the like and comment counts, the image and like status, and a nested comment list.
 * Only likeStatus, likeCount and postId can change afterwards, through setters.
 */
package jaltenia.linkage.pissayainfo.data.vos;

import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PostVO {

    @SerializedName("memberpost_id")
    private int postId;

    @SerializedName("post_userid")
    private int postOfUserId;

    @SerializedName("memberpost")
    private String postContent;

    @SerializedName("memberpost_img")
    private String postImage;

    @SerializedName("post_username")
    private String postUserName;

    @SerializedName("post_userprofileimg")
    private String postUserProfileImg;

    @SerializedName("post_usercoverimg")
    private String postUserCoverImg;

    @SerializedName("memberpost_date")
    private String postDate;

    /**
     * likeCount and likeStatus are separate ints, so a caller that toggles a like locally must
     * update both with their setters.
     */
    @SerializedName("like_number")
    private int likeCount;

    @SerializedName("comment_number")
    private int commentCount;

    @SerializedName("image_status")
    private int imageStatus;

    @SerializedName("like_status")
    private int likeStatus;

    /**
     * Gson builds the CommentVO objects from the comment_list array. The field stays null when the
     * key is missing or when the post was made with the ten-argument constructor.
     */
    @SerializedName("comment_list")
    private List<CommentVO> commentList;

    public PostVO(){}

    /**
     * postOfUserId stays 0, and postUserCoverImg and commentList stay null, because none of them
     * is a parameter. postUser and postUserImage fill postUserName and postUserProfileImg.
     */
    public PostVO(int postId, String postContent, String postImage, String postUser,
                  String postUserImage, String postDate, int likeCount, int commentCount,
                  int imageStatus, int likeStatus) {
        this.postId = postId;
        this.postContent = postContent;
        this.postImage = postImage;
        this.postUserName = postUser;
        this.postUserProfileImg = postUserImage;
        this.postDate = postDate;
        this.likeCount = likeCount;
        this.commentCount = commentCount;
        this.imageStatus = imageStatus;
        this.likeStatus = likeStatus;
    }

    public String getPostContent() {
        return postContent;
    }

    public String getPostImage() {
        return postImage;
    }

    public int getPostId() {
        return postId;
    }

    public String getPostUserName() {
        return postUserName;
    }

    public String getPostUserProfileImg() {
        return postUserProfileImg;
    }

    public String getPostDate() {
        return postDate;
    }

    public int getLikeCount() {
        return likeCount;
    }

    public int getCommentCount() {
        return commentCount;
    }

    public int getImageStatus() {
        return imageStatus;
    }

    public int getLikeStatus() {
        return likeStatus;
    }

    public void setLikeStatus(int likeStatus) {
        this.likeStatus = likeStatus;
    }

    public void setLikeCount(int likeCount) {
        this.likeCount = likeCount;
    }

    public int getPostOfUserId() {
        return postOfUserId;
    }

    public void setPostId(int postId) {
        this.postId = postId;
    }

    public String getPostUserCoverImg() {
        return postUserCoverImg;
    }

    /**
     * Returns the field itself, not a copy, so changes to the returned list show up in this post;
     * the result can be null.
     */
    public List<CommentVO> getCommentList() {
        return commentList;
    }
}
