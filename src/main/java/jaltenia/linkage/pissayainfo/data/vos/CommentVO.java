package jaltenia.linkage.pissayainfo.data.vos;

import com.google.gson.annotations.SerializedName;

/**
 * One comment of a post or news item. Filled by Gson from a comment list, or built locally when
 * the user posts a comment.
 */
public class CommentVO {

    @SerializedName("comment_author")
    private String authorName;

    @SerializedName("comment_author_img")
    private String authorImage;

    @SerializedName("comment_date")
    private String commentDate;

    @SerializedName("comment_content")
    private String authorPost;

    public CommentVO(){

    }

    public String getAuthorName() {
        return authorName;
    }

    public void setAuthorName(String authorName) {
        this.authorName = authorName;
    }

    public String getAuthorImage() {
        return authorImage;
    }

    public void setAuthorImage(String authorImage) {
        this.authorImage = authorImage;
    }

    public String getCommentDate() {
        return commentDate;
    }

    public void setCommentDate(String commentDate) {
        this.commentDate = commentDate;
    }

    public String getAuthorPost() {
        return authorPost;
    }

    public void setAuthorPost(String authorPost) {
        this.authorPost = authorPost;
    }
}
