/*
 * Gson target for a paged question list. The "post" array becomes a list of QuestionVO, with a
 * numeric "code" and a "message" string beside it.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jaltenia.linkage.pissayainfo.data.vos.QuestionVO;

public class QuestionListResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    /**
     * This is filled from the "title" key and read as an int, so getCount returns that value, or 0
     * when the key is absent.
     */
    @SerializedName("title")
    private int count;

    @SerializedName("post")
    private List<QuestionVO> questionList;

    public int getCode() {
        return code;
    }

    public int getCount() {
        return count;
    }

    public String getMessage() {
        return message;
    }

    public List<QuestionVO> getQuestionList() {
        return questionList;
    }
}
