package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jaltenia.linkage.pissayainfo.data.vos.CommentVO;

/**
 * Comments of one post. code 301 means the post has no comments; the list is then null.
 */
public class CommentListResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("comment_list")
    private List<CommentVO> commentList;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<CommentVO> getCommentList() {
        return commentList;
    }
}
