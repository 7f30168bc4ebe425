package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

/**
 * Answer to a profile or cover photo upload. imagetype echoes what was sent ("coverimg" for the
 * cover) and image is the new image URL.
 */
public class ProfileChangeResponse {

    @SerializedName("imagetype")
    private String changeImageType;

    @SerializedName("message")
    private String message;

    @SerializedName("image")
    private String image;

    public String getChangeImageType() {
        return changeImageType;
    }

    public String getMessage() {
        return message;
    }

    public String getImage() {
        return image;
    }
}
