/*
 * Carries one group, either read by Gson or built by the seven-argument constructor: id, name,
 * join notice, image, admin, member count and status. Only joinNoti and id can change after
 * construction.
 */
package jaltenia.linkage.pissayainfo.data.vos;

import com.google.gson.annotations.SerializedName;

public class GroupVO {

    @SerializedName("id")
    private int id;

    @SerializedName("group_name")
    private String groupName;

    @SerializedName("join_noti")
    private String joinNoti;

    @SerializedName("group_img")
    private String groupImage;

    @SerializedName("group_admin")
    private String groupAdmin;

    /**
     * The member count arrives and stays a String, so callers must parse it before doing
     * arithmetic.
     */
    @SerializedName("member_count")
    private String memberCount;

    @SerializedName("status")
    private String groupStatus;

    /**
     * Gson can build instances through this no-argument constructor; without it, the
     * seven-argument constructor would be the only one declared.
     */
    public GroupVO(){}

    public GroupVO(int id, String groupName, String joinNoti, String groupImage,
                   String groupAdmin,String memberCount, String groupStatus) {
        this.id = id;
        this.groupName = groupName;
        this.joinNoti = joinNoti;
        this.groupImage = groupImage;
        this.groupAdmin = groupAdmin;
        this.memberCount = memberCount;
        this.groupStatus = groupStatus;
    }

    public int getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getJoinNoti() {
        return joinNoti;
    }

    public String getGroupImage() {
        return groupImage;
    }

    public String getMemberCount() {
        return memberCount;
    }

    public String getGroupStatus() {
        return groupStatus;
    }

    public void setJoinNoti(String joinNoti) {
        this.joinNoti = joinNoti;
    }

    public String getGroupAdmin() {
        return groupAdmin;
    }

    public void setId(int id) {
        this.id = id;
    }

}
