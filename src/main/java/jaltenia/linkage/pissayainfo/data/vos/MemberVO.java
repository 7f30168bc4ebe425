/*
 * Holds one member as Gson reads it, and lets callers build or edit one through setters. The
 * getter names differ from the fields: getMemberId returns id, getMemberName returns name, and
 * getMemberPhoto returns the profile_image value.
 */
package jaltenia.linkage.pissayainfo.data.vos;

import com.google.gson.annotations.SerializedName;

public class MemberVO {

    @SerializedName("id")
    private int id;

    @SerializedName("name")
    private String name;

    @SerializedName("profile_image")
    private String image;

    @SerializedName("cover_image")
    private String coverImage;

    @SerializedName("group_joined")
    private String alreadyJoinGroup;

    /**
     * group_joined stays a String, but group_status is a boolean, and setIsAddGroup lets the
     * client flip it locally.
     */
    @SerializedName("group_status")
    private boolean isAddGroup;

    public MemberVO(){

    }

    public int getMemberId() {
        return id;
    }

    public String getMemberName() {
        return name;
    }

    public String getMemberPhoto() {
        return image;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public boolean getIsAddGroup() {
        return isAddGroup;
    }

    public void setIsAddGroup(boolean addGroup) {
        this.isAddGroup = addGroup;
    }

    public String getAlreadyJoinGroup() {
        return alreadyJoinGroup;
    }

    public void setId(int id) {
        this.id = id;
    }
    public void setName(String name) {
        this.name = name;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }
}
