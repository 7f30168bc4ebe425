/*
 * Holds the signed-in user and keeps it in step with the saved session. Login and registration
 * calls go to the RetrofitDataAgent. The object registers itself on the default EventBus when
 * constructed, so its main-thread handlers receive the success events, keep the user in memory and
 * write it through PreferenceUtils. init restores a saved user and logout clears both copies. Each
 * of these posts a sticky RefreshUserLoginStatusEvent, so screens that subscribe later still see
 * the change.
 */
package jaltenia.linkage.pissayainfo.data.model;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.data.retrofit.RetrofitDataAgent;
import jaltenia.linkage.pissayainfo.data.vos.UserVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class UserModel {

    private static UserModel objInstance;

    private RetrofitDataAgent dataAgent;

    /**
     * Null means nobody is signed in. isUserLogin and getLoginUser read only this field, so a
     * saved session shows up in them only after init has run.
     */
    private UserVO loginUser;


    public UserModel() {
        dataAgent = RetrofitDataAgent.getObjInstance();
        EventBus objEventBus = EventBus.getDefault();
        // Guarded because EventBus rejects a second registration of the same object.
        if (!objEventBus.isRegistered(this)) {
            objEventBus.register(this);
        }
    }

    public void init() {
        PreferenceUtils preferenceUtils = new PreferenceUtils(PissayaInfoApp.getContext());
        loginUser = preferenceUtils.getSharedLoginUser();
        if (loginUser != null) {
            DataEvents.RefreshUserLoginStatusEvent loginEvent = new DataEvents.RefreshUserLoginStatusEvent();
            // Sticky, so EventBus keeps the event and hands it to subscribers that register after
            // init as well as to current ones.
            EventBus.getDefault().postSticky(loginEvent);
        }
    }

    public static UserModel getObjInstance() {
        if (objInstance == null) {
            objInstance = new UserModel();
        }
        return objInstance;
    }

    public void register(String userName, String phoneNo, String password, String devRegId) {
        dataAgent.onRegister(userName, phoneNo, password, devRegId);
    }

    public void login(String userName, String password, String regId) {
        dataAgent.onLogin(userName, password, regId);
    }

    public void loginWithFacebook(String token, String regId) {
        dataAgent.fbLogin(token, regId);
    }

    public void notifyLoginFailed(String errorMessage) {
        EventBus.getDefault().post(new UserEvent.FailedLoginEvent(errorMessage));
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SuccessRegistrationEvent event) {
        // Only an empty slot is filled. If a user is already held, that user is saved again and
        // the event's user is ignored; the login handler below follows the same rule.
        if (loginUser == null) {
            loginUser = event.getLoginUser();
        }
        PreferenceUtils preferenceUtils = new PreferenceUtils(PissayaInfoApp.getContext());
        preferenceUtils.createLoginSession(loginUser);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SuccessLoginEvent event) {
        if (loginUser == null) {
            loginUser = event.getLoginUser();
        }
        PreferenceUtils preferenceUtils = new PreferenceUtils(PissayaInfoApp.getContext());
        preferenceUtils.createLoginSession(loginUser);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SuccessFBLoginEvent event) {
        PreferenceUtils preferenceUtils = new PreferenceUtils(PissayaInfoApp.getContext());
        // The user is assembled from the event's separate fields, with statusAdmin set to an empty
        // string. Unlike the other two handlers, this one always replaces the held user.
        UserVO userVO = new UserVO();
        userVO.setUserId(event.getUserId());
        userVO.setUserName(event.getUserName());
        userVO.setProfileCover(event.getCoverImg());
        userVO.setProfilePhoto(event.getProfileImg());
        userVO.setStatusAdmin("");
        loginUser = userVO;
        preferenceUtils.createLoginSession(loginUser);
    }


    public boolean isUserLogin() {
        return loginUser != null;
    }

    public UserVO getLoginUser() {
        return loginUser;
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void logout() {
        PreferenceUtils preferenceUtils = new PreferenceUtils(PissayaInfoApp.getContext());
        preferenceUtils.logoutUser();
        // Cleared after the preferences, so the saved and in-memory state agree before the sticky
        // event tells screens to refresh.
        loginUser = null;
        DataEvents.RefreshUserLoginStatusEvent loginEvent = new DataEvents.RefreshUserLoginStatusEvent();
        EventBus.getDefault().postSticky(loginEvent);

    }
    public void loadMemberlock(int memberId,int adminId) {
        dataAgent.laodMemberlock(memberId,adminId);
    }
}
