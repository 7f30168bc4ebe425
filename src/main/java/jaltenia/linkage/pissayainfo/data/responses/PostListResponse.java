package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jaltenia.linkage.pissayainfo.data.vos.PostVO;

/**
 * Member or group posts under "member_post". code 305 marks the end of a group's posts.
 */
public class PostListResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("member_post")
    private List<PostVO> memberPostList;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public List<PostVO> getmemberPostOfList() {
        return memberPostList;
    }
}
