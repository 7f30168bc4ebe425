/*
 * A single shared instance through which fragments report screen views and user actions. Each
 * method writes one debug line: screens as "Screen : name", actions as "Kind : category / action /
 * label".
 */
package jaltenia.linkage.pissayainfo.utils;

import android.util.Log;

/**
 * Screen and event hits. No analytics library is part of the app, so each hit is only logged.
 */
public class GAUtils {

    private static final String TAG = "GAUtils";

    private static GAUtils objInstance;

    public static GAUtils getInstance() {
        if (objInstance == null) {
            objInstance = new GAUtils();
        }
        return objInstance;
    }

    public void sendScreenHit(String screenName) {
        Log.d(TAG, "Screen : " + screenName);
    }

    /**
     * Null arguments print as "null" through string concatenation; for example, ("Feed", "Tap",
     * null) logs "Event : Feed / Tap / null".
     */
    public void sendEventHit(String category, String action, String label) {
        Log.d(TAG, "Event : " + category + " / " + action + " / " + label);
    }

    public void sendLikeAction(String category, String action, String label) {
        Log.d(TAG, "Like : " + category + " / " + action + " / " + label);
    }

    public void sendSaveAction(String category, String action, String label) {
        Log.d(TAG, "Save : " + category + " / " + action + " / " + label);
    }

    public void sendCommentAction(String category, String action, String label) {
        Log.d(TAG, "Comment : " + category + " / " + action + " / " + label);
    }
}
