package jaltenia.linkage.pissayainfo.dialogs;

import android.content.Context;
import android.support.v7.app.AlertDialog;

/**
 * One-button message dialogs shared by the screens, e.g. "please log in" or "no connection".
 */
public class SharedDialog {

    /**
     * Shows msg with an OK button in the screen's AppCompat theme. activity must be an Activity
     * with an AppCompat theme.
     */
    public static void promptMsgWithTheme(Context activity, String msg) {
        new AlertDialog.Builder(activity)
                .setMessage(msg)
                .setPositiveButton(android.R.string.ok, null)
                .show();
    }
}
