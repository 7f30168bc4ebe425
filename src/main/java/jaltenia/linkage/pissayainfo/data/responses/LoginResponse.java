package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import jaltenia.linkage.pissayainfo.data.vos.UserVO;

/**
 * code 401 means the login was rejected; the user is then absent and stays null.
 */
public class LoginResponse {

    @SerializedName("code")
    private int code;

    @SerializedName("message")
    private String message;

    @SerializedName("user")
    private UserVO loginUser;

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public UserVO getLoginUser() {
        return loginUser;
    }
}
