/*
 * Gson target for an answer list reply. It holds the "code" string and turns the "post" array into
 * AnswerVO items, and any absent key leaves its field null.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jaltenia.linkage.pissayainfo.data.vos.AnswerVO;

public class AnswereListResponse {

    @SerializedName("code")
    private String code;

    @SerializedName("post")
    private List<AnswerVO> AnswerList;

    public String getCode() {
        return code;
    }

    public List<AnswerVO> getAnswerList() {
        return AnswerList;
    }
}
