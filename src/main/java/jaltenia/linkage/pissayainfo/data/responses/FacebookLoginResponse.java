/*
 * Gson target for a Facebook login reply. It carries the login name, status, numeric user id and
 * the profile and cover image values, each read from the JSON key named on its field.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

public class FacebookLoginResponse {

    @SerializedName("user_login")
    private String userName;

    @SerializedName("status")
    private String status;

    /**
     * An int field keeps its default, so this reads 0 when "wp_user_id" is absent, and getUser_id
     * returns that value.
     */
    @SerializedName("wp_user_id")
    private int wp_user_id;

    @SerializedName("profile_img")
    private String profileImg;

    @SerializedName("cover_img")
    private String coverImg;

    public String getStatus() {
        return status;
    }

    public int getUser_id() {
        return wp_user_id;
    }

    public String getUserName() {
        return userName;
    }

    public String getCoverImg() {
        return coverImg;
    }

    public String getProfileImg() {
        return profileImg;
    }
}
