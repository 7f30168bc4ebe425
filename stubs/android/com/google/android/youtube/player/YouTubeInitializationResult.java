/*
 * STAND-IN for the YouTube Android Player API (com.google.android.youtube.player), which no
 * reachable registry serves. Only the members the app calls exist. Not Google's code.
 */
package com.google.android.youtube.player;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;

/**
 * Stand-in for the reason an initialisation failed. The stand-in view never fails, so this is
 * never handed out.
 */
public enum YouTubeInitializationResult {
    INTERNAL_ERROR;

    public boolean isUserRecoverableError() {
        return false;
    }

    public Dialog getErrorDialog(Activity activity, int requestCode) {
        return new AlertDialog.Builder(activity).setMessage(name()).create();
    }
}
