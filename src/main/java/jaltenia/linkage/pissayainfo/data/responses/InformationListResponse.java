/*
 * Gson target for a paged list of news posts. The "posts" array becomes a list of NewVO, alongside
 * the numeric "code" and "page" and the "status" and "message" strings.
 */
package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import java.util.List;

import jaltenia.linkage.pissayainfo.data.vos.NewVO;

public class InformationListResponse {

    /**
     * Read as an int rather than a string, so it stays 0 when the key is absent.
     */
    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("status")
    private String status;

    @SerializedName("page")
    private int page;

    @SerializedName("posts")
    private List<NewVO> newList;

    public String getStatus() {
        return status;
    }

    public int getPage() {
        return page;
    }

    public List<NewVO> getNewList() {
        return newList;
    }

    public int getCode() {
        return code;
    }

    public String getMessage(){
        return message;
    }
}
