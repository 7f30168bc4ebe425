/*
 * Gson target holding only the "message" string from a post removal reply.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

public class RemovePostResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
