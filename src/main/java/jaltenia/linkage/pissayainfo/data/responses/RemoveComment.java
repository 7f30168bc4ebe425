/*
 * Gson fills only the "message" field of the reply; other keys are ignored.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

public class RemoveComment {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
