/*
 * Holds one question record that Gson fills by mapping each JSON key named in @SerializedName onto
 * a field. The class only has getters, so nothing in it changes a value once Gson has set it.
 */
package jaltenia.linkage.pissayainfo.data.vos;

import com.google.gson.annotations.SerializedName;

public class QuestionVO {

    @SerializedName("id")
    private String id;

    @SerializedName("question")
    private String questionTitle;

    @SerializedName("que_name")
    private String questionUserName;

    @SerializedName("que_date")
    private String questionDate;

    /**
     * Primitive int, so if the answer_count key is missing from the JSON the value stays 0 rather
     * than null.
     */
    @SerializedName("answer_count")
    private int answerCount;

    @SerializedName("que_userimg")
    private String questionUserImage;

    public String getId() {
        return id;
    }

    public String getQuestionTitle() {
        return questionTitle;
    }

    public String getQuestionUserName() {
        return questionUserName;
    }

    public String getQuestionUserImage() {
        return questionUserImage;
    }

    public int getAnswerCount() {
        return answerCount;
    }

    public String getQuestionDate() {
        return questionDate;
    }
}
