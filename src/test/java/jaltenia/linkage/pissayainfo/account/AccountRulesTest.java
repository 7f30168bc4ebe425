/*
 * Robolectric tests that drive AccountControlActivity's login and registration forms by typing
 * into fields and clicking buttons. Each test then checks what the user sees (the progress dialog,
 * the latest toast, field errors) and whether PreferenceUtils reports a login. Most tests open the
 * screen alone through account, which goes through AccountScreens.open so the screen is destroyed
 * after the test. The last test goes through Home instead, calling openHome, openFromHome and
 * backToHome in that order. Replies from the backend are awaited with Wait.event on the success or
 * failure event the app posts.
 */
package jaltenia.linkage.pissayainfo.account;

import android.app.Dialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.AccountControlActivity;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** What the account jobs rest on: failures while the progress dialog is up, offline, the token, the form checks. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AccountRulesTest extends AccountScreens {

    /**
     * Builds the screen's intent with navigateTo, NAVIGATE_TO_LOGIN or NAVIGATE_TO_REGISTER, to
     * pick the form; open keeps the controller so closeScreens tears it down.
     */
    private ActivityController<AccountControlActivity> account(int navigateTo) {
        return open(AccountControlActivity.class, AccountControlActivity.newIntent(navigateTo));
    }

    @Test
    public void aFailedRegistrationClosesTheProgressDialogAndShowsTheMessage() {
        AccountControlActivity register = account(AccountControlActivity.NAVIGATE_TO_REGISTER).get();
        type(register, R.id.et_register_name, "maung");
        type(register, R.id.et_register_phone, "09100000098");
        type(register, R.id.et_register_password, "secret1");
        click(register, R.id.btn_register);
        // Taken right after the click and before waiting, so the later check is on this progress
        // dialog and not on whatever dialog is latest by then.
        Dialog progress = ShadowDialog.getLatestDialog();

        // The name maung already exists on the backend, so the reply is a failure and its message,
        // Conflict, is what the toast shows.
        Wait.event(UserEvent.FailedRegistrationEvent.class);
        assertFalse(progress.isShowing());
        assertEquals("Conflict", ShadowToast.getTextOfLatestToast());
        assertFalse(register.isFinishing());
        assertFalse(new PreferenceUtils(PissayaInfoApp.getContext()).isLoggedIn());
    }

    @Test
    public void aWrongPasswordShowsTheServersMessageAndStaysLoggedOut() {
        AccountControlActivity login = account(AccountControlActivity.NAVIGATE_TO_LOGIN).get();
        type(login, R.id.et_username, "maung");
        type(login, R.id.et_password, "wrong");
        click(login, R.id.btn_login);
        Dialog progress = ShadowDialog.getLatestDialog();

        // As with a failed registration, the failure event leaves the dialog closed, the toast
        // carries the server's message and the screen stays open.
        Wait.event(UserEvent.FailedLoginEvent.class);
        assertFalse(progress.isShowing());
        assertEquals("Wrong user name or password", ShadowToast.getTextOfLatestToast());
        assertFalse(login.isFinishing());
        assertFalse(new PreferenceUtils(PissayaInfoApp.getContext()).isLoggedIn());
    }

    @Test
    public void offlineTheLoginTapShowsNoConnection() {
        ConnectivityManager network = (ConnectivityManager) PissayaInfoApp.getContext().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network set before the click, the tap stops at the connectivity check:
        // only the toast appears and no progress dialog opens.
        shadowOf(network).setActiveNetworkInfo(null);
        AccountControlActivity login = account(AccountControlActivity.NAVIGATE_TO_LOGIN).get();
        type(login, R.id.et_username, "maung");
        type(login, R.id.et_password, "maung123");
        click(login, R.id.btn_login);

        assertEquals(login.getString(R.string.lbl_network_connection), ShadowToast.getTextOfLatestToast());
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void withoutARegistrationTokenTheTapOnlyAsksThePushServiceForOne() {
        // Clears the token that AccountScreens.startServer stores before each test, so the screen
        // has no token at the tap.
        new PreferenceUtils(PissayaInfoApp.getContext()).setFirebaseRegisterationID(null);
        AccountControlActivity login = account(AccountControlActivity.NAVIGATE_TO_LOGIN).get();
        type(login, R.id.et_username, "maung");
        type(login, R.id.et_password, "maung123");
        click(login, R.id.btn_login);

        // No push service here, so its token is null and no login request goes out.
        assertNull(ShadowDialog.getLatestDialog());
        assertNull(new PreferenceUtils(PissayaInfoApp.getContext()).getFirebaseRegisterationId());
    }

    @Test
    public void aMissingFieldIsMarkedAndNothingIsSent() {
        // Only the user name is typed, so the password field gets the missing-password error.
        AccountControlActivity login = account(AccountControlActivity.NAVIGATE_TO_LOGIN).get();
        type(login, R.id.et_username, "maung");
        click(login, R.id.btn_login);
        assertEquals(login.getString(R.string.error_missing_password),
                ((EditText) view(login, R.id.et_password)).getError().toString());

        // A second screen in the same test, also opened alone; here the phone is left empty.
        AccountControlActivity register = account(AccountControlActivity.NAVIGATE_TO_REGISTER).get();
        type(register, R.id.et_register_name, "thiri");
        type(register, R.id.et_register_password, "thiri123");
        click(register, R.id.btn_register);
        assertEquals(register.getString(R.string.error_missing_phone),
                ((EditText) view(register, R.id.et_register_phone)).getError().toString());
        // Neither form opened a progress dialog, so no request went out.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void afterALogoutTheNextPasswordLoginGoesOutAtOnce() {
        // Begins with user 3 logged in, so the logout below has a session to end.
        StandIn.logIn(3, "Hla Hla", "");
        openHome();
        click(home.get(), R.id.btn_logout_event);
        // Runs the work posted by the logout click; without it ButterKnife would ignore the next
        // click.
        shadowOf(getMainLooper()).idle();
        click(home.get(), R.id.nav_header_login);
        // Throws if the header tap did not start AccountControlActivity.
        ActivityController<AccountControlActivity> account = openFromHome(AccountControlActivity.class);

        type(account.get(), R.id.et_username, "hla");
        type(account.get(), R.id.et_password, "hla123");
        click(account.get(), R.id.btn_login);
        // The new login goes out at once and returns user 3, the same user that logged out.
        assertEquals(3, Wait.event(UserEvent.SuccessLoginEvent.class).getLoginUser().getUserId());
        // Returns to Home and hands it the screen's result, so Home ends resumed as closeScreens
        // expects.
        backToHome(account);
    }
}
