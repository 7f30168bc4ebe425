/*
 * Implemented by AccountControlActivity, which sends login and registration through UserModel and
 * toggles Facebook sign-in.
 */
package jaltenia.linkage.pissayainfo.Controllers;

public interface UserSessionController {
    void onLogin(String userName, String userPwd);

    void onRegister(String userName, String phone, String userPwd);

    void onNavigateToRegister();

    void connectToFacebook();
}
