/*
 * Keeps the signed-in user's session in a private SharedPreferences file. createLoginSession
 * writes the whole UserVO as Gson JSON, and also writes its name, id, admin status and two image
 * strings under separate keys. The getters read those keys back, with null, 0 or false when a key
 * is absent. The profile and cover setters overwrite single keys after login, and logoutUser
 * removes the session keys together. Every writer shares the one Editor made in the constructor
 * and commits synchronously, so a value is on disk when the call returns.
 */
package jaltenia.linkage.pissayainfo.utils;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

import jaltenia.linkage.pissayainfo.data.vos.UserVO;

public class PreferenceUtils {
    private SharedPreferences preferences;
    /**
     * One Editor kept for the object's life; each write method stages its puts on it and commits
     * them at once.
     */
    private SharedPreferences.Editor editor;
    private int PRIVATE_MODE = Context.MODE_PRIVATE;

    private final String PREF_NAME = "PissayaInfo";
    private static final String KEY_USER = "userVO";
    public static final String KEY_NAME = "name";
    public static final String KEY_ID = "id";
    public static final String KEY_ADMIN_STATUS = "admin_status";
    private static final String IS_LOGIN = "IsLoggedIn";
    public static final String PROFILE_COVER = "profileCover";
    public static final String PROFILE_IMAGE = "profilePic";
    private static final String KEY_FIREBASE_REGISTERATION_ID = "firebaseregisterationId";
    /**
     * Static, so shared by every instance; it is only ever set to true in createLoginSession,
     * while isLoggedIn reads the stored flag instead.
     */
    private static boolean checkLogin = false;
    public static final String KEY_STATE_INITIAL_NEW = "initial_new";
    /**
     * Static copy of the last value passed to setKeyStateInitialNew, shared across instances.
     */
    private static boolean isKeyStateInitialNew = false;

    public PreferenceUtils(Context _context) {
        // With MODE_PRIVATE only this app can read the file.
        preferences = _context.getSharedPreferences(PREF_NAME, PRIVATE_MODE);
        editor = preferences.edit();
    }

    /**
     * The JSON copy and the separate keys agree right after this commit. Later, setProfileImage
     * and setCoverImage change only the separate keys, so getSharedLoginUser can still return the
     * image strings from login time.
     */
    public void createLoginSession(UserVO userVo) {
        checkLogin = true;
        editor.putBoolean(IS_LOGIN, checkLogin);
        Gson gson = new Gson();
        String userObj = gson.toJson(userVo);
        editor.putString(KEY_USER, userObj);
        editor.putString(KEY_NAME, userVo.getUserName());
        // Read back by getUserId, which returns 0 when no session is stored.
        editor.putInt(KEY_ID, userVo.getUserId());
        editor.putString(KEY_ADMIN_STATUS, userVo.getStatusAdmin());
        editor.putString(PROFILE_IMAGE, userVo.getProfilePhoto());
        editor.putString(PROFILE_COVER, userVo.getProfileCover());
        editor.commit();
    }

    public void setProfileImage(String profileImage) {
        editor.putString(PROFILE_IMAGE, profileImage);
        editor.commit();
    }

    public void setCoverImage(String coverImage) {
        editor.putString(PROFILE_COVER, coverImage);
        editor.commit();
    }

    /**
     * Rebuilds the UserVO from the JSON saved at login; when nothing is stored, as after
     * logoutUser, the empty default string is what reaches Gson.
     */
    public UserVO getSharedLoginUser() {
        Gson gson = new Gson();
        String json = preferences.getString(KEY_USER, "");
        return gson.fromJson(json, UserVO.class);
    }

    public String getUserName() {
        return preferences.getString(KEY_NAME, null);
    }

    public int getUserId() {
        return preferences.getInt(KEY_ID, 0);
    }

    public String getUserImage() {
        return preferences.getString(PROFILE_IMAGE, null);
    }

    public String getCoverImage() {
        return preferences.getString(PROFILE_COVER, null);
    }

    public String getAdminStatus() {
        return preferences.getString(KEY_ADMIN_STATUS, null);
    }

    /**
     * Updates both the static copy and the persisted flag, so only the stored value survives a
     * restart.
     */
    public void setKeyStateInitialNew(boolean isKeyStateInitialNew) {
        PreferenceUtils.isKeyStateInitialNew = isKeyStateInitialNew;
        editor.putBoolean(KEY_STATE_INITIAL_NEW, isKeyStateInitialNew);
        editor.commit();
    }

    public void logoutUser() {
        // Removes only the login fields; the Firebase registration id and the initial-new flag
        // stay.
        editor.remove(IS_LOGIN).remove(KEY_USER).remove(KEY_NAME).remove(KEY_ID)
                .remove(KEY_ADMIN_STATUS).remove(PROFILE_IMAGE).remove(PROFILE_COVER);
        editor.commit();
    }

    /**
     * Reads the persisted flag, so the answer survives process restarts, unlike the static
     * checkLogin field.
     */
    public boolean isLoggedIn() {
        return preferences.getBoolean(IS_LOGIN, false);
    }

    /**
     * This key is left in place by logoutUser, so the token outlives a session.
     */
    public void setFirebaseRegisterationID(String token) {
        editor.putString(KEY_FIREBASE_REGISTERATION_ID, token);
        editor.commit();
    }

    public String getFirebaseRegisterationId() {
        return preferences.getString(KEY_FIREBASE_REGISTERATION_ID, null);
    }
}
