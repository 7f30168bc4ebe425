/*
 * Gson fills the server's message and the list of liking members from JSON, and each getter
 * returns its field unchanged.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jaltenia.linkage.pissayainfo.data.vos.MemberVO;

/**
 * Members who liked one post, under the "members" key.
 */
public class MemberWhoLikeResponse {

    @SerializedName("message")
    private String message;

    /**
     * Stays null if the key is missing.
     */
    @SerializedName("members")
    private List<MemberVO> likeMemberList;

    public String getMessage() {
        return message;
    }

    public List<MemberVO> getLikeMemberList() {
        return likeMemberList;
    }
}
