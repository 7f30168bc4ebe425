package jaltenia.linkage.pissayainfo.Controllers;

/**
 * Login and registration actions, implemented by AccountControlActivity.
 */
public interface UserSessionController {
    void onLogin(String userEmail, String userPwd);

    void onRegister(String userName, String userEmail, String userPwd);

    void onNavigateToRegister();

    void connectToFacebook();
}
