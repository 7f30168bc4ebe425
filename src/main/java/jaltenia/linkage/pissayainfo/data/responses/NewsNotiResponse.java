/*
 * Gson target for a news notification reply. It maps "post" to one NewVO next to the "code" and
 * "message" strings, and a missing key leaves its field null.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import jaltenia.linkage.pissayainfo.data.vos.NewVO;

public class NewsNotiResponse {
    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("post")
    private NewVO newInfo;

    public String getCode() {
        return code;
    }

    public String getMessage(){
        return message;
    }

    public NewVO getNewInfo(){
        return newInfo;
    }
}
