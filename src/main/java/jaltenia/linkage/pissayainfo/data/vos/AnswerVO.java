/*
 * Holds one answer as Gson reads it from JSON: the author's id, name, image and role, plus the
 * answer text and date. Every field, the user id included, is a String. There are no setters, so
 * only deserialization sets the values, and a missing key leaves its field null.
 */
package jaltenia.linkage.pissayainfo.data.vos;

import com.google.gson.annotations.SerializedName;

public class AnswerVO {

    @SerializedName("answer_userid")
    private String answerUserId;

    @SerializedName("answer_content")
    private String answerContent;

    @SerializedName("ans_name")
    private String answerUserName;

    @SerializedName("ans_img")
    private String answerUserImage;

    @SerializedName("ans_date")
    private String answerDate;

    @SerializedName("ans_role")
    private String answerUserRole;

    public String getAnswerUserId() {
        return answerUserId;
    }

    public String getAnswerContent() {
        return answerContent;
    }

    public String getAnswerUserName() {
        return answerUserName;
    }

    public String getAnswerUserImage() {
        return answerUserImage;
    }

    public String getAnswerDate() {
        return answerDate;
    }

    public String getAnswerUserRole() {
        return answerUserRole;
    }
}
