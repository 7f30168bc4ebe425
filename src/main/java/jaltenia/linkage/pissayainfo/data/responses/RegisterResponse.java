package jaltenia.linkage.pissayainfo.data.responses;

import com.google.gson.annotations.SerializedName;

import jaltenia.linkage.pissayainfo.data.vos.UserVO;

/**
 * The registered user comes back under "user" and is stored as the logged-in user.
 */
public class RegisterResponse {

    @SerializedName("message")
    private String message;

    @SerializedName("user")
    private UserVO loginUser;

    public String getMessage() {
        return message;
    }

    public UserVO getLoginUser() {
        return loginUser;
    }
}
