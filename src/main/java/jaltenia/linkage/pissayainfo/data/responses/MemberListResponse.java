package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jaltenia.linkage.pissayainfo.data.vos.MemberVO;

/**
 * Used by the member list and by the group member request list. count is the total number of
 * members and stays 0 when absent.
 */
public class MemberListResponse {

    @SerializedName("members")
    private List<MemberVO> memberVOList;

    @SerializedName("count")
    private int count;

    public List<MemberVO> getMemberVOList() {
        return memberVOList;
    }

    public int getCount() {
        return count;
    }
}
