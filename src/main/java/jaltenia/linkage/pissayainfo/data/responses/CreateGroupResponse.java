/*
 * Gson target for a group creation reply. It maps the "group" object to a GroupVO and "message" to
 * a string, and a missing key leaves its field null.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import jaltenia.linkage.pissayainfo.data.vos.GroupVO;

public class CreateGroupResponse {
    @SerializedName("group")
    GroupVO group;
    @SerializedName("message")
    private String message;

    public String getMessage() {
        return message;
    }

    public GroupVO getGroup() {
        return group;
    }

}
