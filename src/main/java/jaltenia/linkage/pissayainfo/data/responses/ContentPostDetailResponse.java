/*
 * Gson target for a single post detail reply. It holds the "code" and "message" strings and reads
 * the "member_post" object as a PostVO, and each field stays null when its key is absent.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import jaltenia.linkage.pissayainfo.data.vos.PostVO;

public class ContentPostDetailResponse {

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

    public PostVO getPostVO(){
        return postVO;
    }
}
