package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to adding a comment. comment_id is kept as a string; the comment adapter parses it as an
 * int.
 */
public class CommentResponse {
    @SerializedName("message")
    private String message;

    @SerializedName("comment_id")
    private String commentId;

    public String getMessage() {
        return message;
    }

    public String getCommentId() {
        return commentId;
    }
}
