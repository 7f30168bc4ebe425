package jaltenia.linkage.pissayainfo.data.vos;

import com.google.gson.annotations.SerializedName;

/**
 * Logged-in user as sent by login and register, and as stored in the preferences as JSON.
 */
public class UserVO {

    @SerializedName("id")
    private int userId;

    @SerializedName("name")
    private String userName;

    @SerializedName("profile_image")
    private String profilePhoto;

    @SerializedName("cover_image")
    private String profileCover;

    /**
     * Compared with the admin status label; Facebook users get an empty string.
     */
    @SerializedName("admin_status")
    private String statusAdmin;

    public UserVO(){

    }

    public int getUserId() {
        return userId;
    }

    public void setUserId(int userId) {
        this.userId = userId;
    }

    public String getUserName() {
        return userName;
    }

    public void setUserName(String userName) {
        this.userName = userName;
    }

    public String getProfilePhoto() {
        return profilePhoto;
    }

    public void setProfilePhoto(String profilePhoto) {
        this.profilePhoto = profilePhoto;
    }

    public String getProfileCover() {
        return profileCover;
    }

    public void setProfileCover(String profileCover) {
        this.profileCover = profileCover;
    }

    public String getStatusAdmin() {
        return statusAdmin;
    }

    public void setStatusAdmin(String statusAdmin) {
        this.statusAdmin = statusAdmin;
    }
}
