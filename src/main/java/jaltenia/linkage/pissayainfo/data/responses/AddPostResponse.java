package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Shared by the like, post, answer, join and member-add calls. image_status is only sent back by
 * the member post call and is null elsewhere.
 */
public class AddPostResponse {
    @SerializedName("message")
    private String message;

    @SerializedName("image_status")
    private String imageStatus;

    public String getMessage() {
        return message;
    }

    public String getImageStatus() {
        return imageStatus;
    }
}
