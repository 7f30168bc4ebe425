/*
 * Gson target for a post notification reply. It maps the "member_post" object to a PostVO next to
 * the "code" and "message" strings, each null if absent.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import jaltenia.linkage.pissayainfo.data.vos.PostVO;

public class PostNotiResponse {
    @SerializedName("code")
    private String code;

    @SerializedName("message")
    private String message;

    @SerializedName("member_post")
    private PostVO postVO;

    public String getCode() {
        return code;
    }

    public String getMessage(){
        return message;
    }

    public PostVO getPostVO() {
        return postVO;
    }
}
