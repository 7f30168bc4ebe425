/*
 * Gson target for a single search detail reply. It maps "post" to one NewVO next to the "code" and
 * "message" strings, and missing keys leave nulls.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import jaltenia.linkage.pissayainfo.data.vos.NewVO;

public class SearchInfoResponse  {

    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("post")
    private NewVO newVO;

    public NewVO getNewVO() {
        return newVO;
    }

    public String getCode() {
        return code;
    }

    public String getMessage(){
        return message;
    }
}
