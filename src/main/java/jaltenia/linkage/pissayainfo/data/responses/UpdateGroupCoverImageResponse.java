/*
 * Gson target for a cover upload reply. It gives the "message" string and the new "cover_img"
 * value, each null when absent.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

public class UpdateGroupCoverImageResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("cover_img")
    private String updateCoverImage;

    public String getMessage() {
        return message;
    }

    public String getUpdateCoverImage() {
        return updateCoverImage;
    }
}
