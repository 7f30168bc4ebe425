package jaltenia.linkage.pissayainfo.news;

import android.widget.TextView;

import org.junit.After;
import org.robolectric.shadows.ShadowDialog;

import jaltenia.linkage.pissayainfo.Screens;
import jaltenia.linkage.pissayainfo.WithStandIn;

/**
 * A news test: the stand-in backend, and the screens the test opens, closed again after it so none
 * stays subscribed to the EventBus for the next test.
 */
public abstract class NewsScreens extends WithStandIn {

    final Screens screens = new Screens();

    @After
    public void closeScreens() {
        screens.closeAll();
    }

    /** The message of the dialog shown last (the app's prompts are AppCompat AlertDialogs). */
    static String dialogMessage() {
        return ((TextView) ShadowDialog.getLatestDialog().findViewById(android.R.id.message)).getText().toString();
    }
}
