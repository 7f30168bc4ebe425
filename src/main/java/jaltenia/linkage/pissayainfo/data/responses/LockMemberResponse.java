package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Only the server's message is mapped.
 */
public class LockMemberResponse {
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }
}
