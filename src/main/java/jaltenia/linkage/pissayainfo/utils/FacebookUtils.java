package jaltenia.linkage.pissayainfo.utils;

import android.os.Bundle;
import android.util.Log;

import com.facebook.AccessToken;
import com.facebook.GraphRequest;
import com.facebook.GraphResponse;
import com.facebook.HttpMethod;

import org.json.JSONObject;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;

/**
 * Graph API requests made after a Facebook login. Each request runs asynchronously and hands on
 * what Graph returned, or null when Graph returned an error or not the asked field.
 */
public class FacebookUtils {

    public static String[] FACEBOOK_LOGIN_PERMISSIONS = {"public_profile"};

    private static FacebookUtils objInstance;

    public static FacebookUtils getInstance() {
        if (objInstance == null) {
            objInstance = new FacebookUtils();
        }
        return objInstance;
    }

    /**
     * Requests the logged-in user (id and name).
     */
    public void requestFacebookLoginUser(AccessToken accessToken, final FacebookGetLoginUserCallback callback) {
        GraphRequest request = GraphRequest.newMeRequest(accessToken, new GraphRequest.GraphJSONObjectCallback() {
            @Override
            public void onCompleted(JSONObject user, GraphResponse response) {
                if (response.getError() != null) {
                    Log.d(PissayaInfoApp.TAG, "Facebook user : " + response.getError().getErrorMessage());
                    callback.onSuccess(null);
                    return;
                }
                callback.onSuccess(user);
            }
        });
        Bundle parameters = new Bundle();
        parameters.putString("fields", "id,name");
        request.setParameters(parameters);
        request.executeAsync();
    }

    /**
     * Requests the URL of the user's large profile picture (me/picture without redirect).
     */
    public void requestFacebookProfilePhoto(AccessToken accessToken, final FacebookGetPictureCallback callback) {
        Bundle parameters = new Bundle();
        parameters.putBoolean("redirect", false);
        parameters.putString("type", "large");
        GraphRequest request = new GraphRequest(accessToken, "me/picture", parameters, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onSuccess(readUrl(response, "data", "url"));
            }
        });
        request.executeAsync();
    }

    /**
     * Requests the URL of the user's cover photo (the "cover" field of me).
     */
    public void requestFacebookCoverPhoto(AccessToken accessToken, final FacebookGetPictureCallback callback) {
        Bundle parameters = new Bundle();
        parameters.putString("fields", "cover");
        GraphRequest request = new GraphRequest(accessToken, "me", parameters, HttpMethod.GET, new GraphRequest.Callback() {
            @Override
            public void onCompleted(GraphResponse response) {
                callback.onSuccess(readUrl(response, "cover", "source"));
            }
        });
        request.executeAsync();
    }

    /**
     * Reads response[objectName][urlName]; null on an error response or a missing value.
     */
    private static String readUrl(GraphResponse response, String objectName, String urlName) {
        if (response.getError() != null) {
            Log.d(PissayaInfoApp.TAG, "Facebook " + objectName + " : " + response.getError().getErrorMessage());
            return null;
        }
        JSONObject result = response.getJSONObject();
        if (result == null) {
            return null;
        }
        JSONObject object = result.optJSONObject(objectName);
        if (object == null || object.isNull(urlName)) {
            return null;
        }
        return object.optString(urlName);
    }

    public interface FacebookGetLoginUserCallback {
        void onSuccess(JSONObject user);
    }

    public interface FacebookGetPictureCallback {
        void onSuccess(String url);
    }
}
