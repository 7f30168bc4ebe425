/*
 * Gson maps the server's "groups" array into a list of GroupVO objects, which getGroupList
 * returns.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jaltenia.linkage.pissayainfo.data.vos.GroupVO;

/**
 * Null, not empty, when "groups" is missing.
 */
public class GroupListResponse {

    @SerializedName("groups")
    private List<GroupVO> groupList;

    public List<GroupVO> getGroupList() {
        return groupList;
    }
}
