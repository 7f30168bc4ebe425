/*
 * Account actions; extending BaseController lets an implementation be passed to setController.
 */
package jaltenia.linkage.pissayainfo.Controllers;

public interface UserController extends BaseController{
    void navigateToMemberProfile();

    void onTapLogout();

    void onTapLogin();

    void onTapNavigateToMemberCount();
}
