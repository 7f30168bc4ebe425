/*
 * Stops the server after the screen is up but before the user's request, so that group request
 * fails. The tests then check how the screen handles it: the progress dialog shown on the tap is
 * dismissed, and the toast repeats the message of the ErrorLoadedEvent. Each test starts a server
 * and logs in as user 2 first; teardown closes every screen opened through screens before stopping
 * the server.
 */
package jaltenia.linkage.pissayainfo.groups;

import android.widget.EditText;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.Screens;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.ActivityGroup;
import jaltenia.linkage.pissayainfo.activities.GroupDetailActivity;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.fragments.CreateGroupFragment;

import static jaltenia.linkage.pissayainfo.Screens.count;
import static jaltenia.linkage.pissayainfo.Screens.row;
import static jaltenia.linkage.pissayainfo.Screens.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Group requests that fail while a progress dialog is up: the dialog goes and the failure is told. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GroupFailuresTest {

    /**
     * Assigned anew in each test's setup; the failures come from stopping it mid-test.
     */
    private StandInServer server;
    private final Screens screens = new Screens();

    @Before
    public void startAndLogIn() {
        server = StandIn.start();
        StandIn.logIn(2, "Maung Maung", "");
    }

    @After
    public void stop() {
        screens.closeAll();
        server.stop();
    }

    /**
     * The list is ready when its three group rows are shown.
     */
    private ActivityGroup openGroupList() {
        ActivityGroup groups = screens.open(ActivityGroup.class, ActivityGroup.newIntent(2));
        Wait.until(() -> count(groups, R.id.rv_list) == 3);
        return groups;
    }

    /** The join on the group page fails. */
    @Test
    public void aFailedJoinOnTheGroupPageClosesTheProgressDialog() {
        ActivityGroup groups = openGroupList();
        // Row 2 is the group user 2 has not joined, so its page offers the join button.
        tap(row(groups, R.id.rv_list, 2));
        GroupDetailActivity page = screens.openStarted(groups, GroupDetailActivity.class);
        // Stopped only after the page has opened, so only the join itself fails.
        server.stop();

        tap(page.findViewById(R.id.btn_add_joinGroup));
        // The dialog is up as soon as the button is tapped, before the failure arrives.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        UserEvent.ErrorLoadedEvent error = Wait.event(UserEvent.ErrorLoadedEvent.class);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(error.getMessage(), ShadowToast.getTextOfLatestToast());
    }

    /** Creating fails: the dialog goes and the filled form stays for another try. */
    @Test
    public void aFailedCreateClosesTheProgressDialogAndKeepsTheForm() throws Exception {
        ActivityGroup groups = openGroupList();
        shadowOf(groups).clickMenuItem(R.id.action_create_group);
        // Lays out the newly added create form so its views can be found.
        Screens.layout(groups);
        ((EditText) groups.findViewById(R.id.et_groupName)).setText("Tea Growers");
        tap(groups.findViewById(R.id.rl_change_groupProfile));
        // A cover is picked because the form refuses to send without one, and the request must
        // actually start in order to fail.
        Screens.pickImage(groups);
        server.stop();

        tap(groups.findViewById(R.id.btn_createGroup));
        UserEvent.ErrorLoadedEvent error = Wait.event(UserEvent.ErrorLoadedEvent.class);

        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(error.getMessage(), ShadowToast.getTextOfLatestToast());
        // The create form is still the one shown, and it still holds the typed name.
        assertNotNull(groups.getSupportFragmentManager().findFragmentByTag(CreateGroupFragment.FRAGMENT_TRANSITION_TAG));
        assertEquals("Tea Growers", ((EditText) groups.findViewById(R.id.et_groupName)).getText().toString());
    }
}
