package jaltenia.linkage.pissayainfo.utils;

import android.support.design.widget.Snackbar;
import android.view.View;

/**
 * Shows short messages at the bottom of a screen.
 */
public class MessageUtils {

    private static MessageUtils objInstance;

    public static MessageUtils getInstance() {
        if (objInstance == null) {
            objInstance = new MessageUtils();
        }
        return objInstance;
    }

    /**
     * A long Snackbar anchored on the given view; a null message shows an empty bar.
     */
    public void showSnackBarMessage(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }
}
