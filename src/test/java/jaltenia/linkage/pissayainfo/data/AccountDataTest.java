/*
 * Robolectric tests that call UserModel, MemberModel and DataModel directly against the backend
 * WithStandIn provides. Each test takes the event a call posts through Wait.event and checks its
 * fields, together with the session that PreferenceUtils and UserModel hold. A change such as a
 * locked member or a new cover photo is checked by loading the member list again through the
 * members helper. Expected ids and names are those the backend starts with, such as seven members
 * with user 2 named Maung Maung.
 */
package jaltenia.linkage.pissayainfo.data;

import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.File;
import java.io.IOException;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.WithStandIn;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.model.UserModel;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.data.vos.UserVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Members, accounts and the app version against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
public class AccountDataTest extends WithStandIn {

    /**
     * Gives each test fresh files to upload; JUnit deletes them after the test.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    @Before
    public void startLoggedOut() {
        // UserModel is a singleton that outlives a test; start each one logged out.
        UserModel.getObjInstance().logout();
    }

    @Test
    public void theMemberListGivesAPageAndTheTotal() {
        DataEvents.MemberLoadedEvent loaded = members(1);

        // Page 1 holds ids 1 to 5 while the count is 7, so the count covers every page and not
        // just this one.
        assertEquals(List.of(1, 2, 3, 4, 5), memberIds(loaded.getMemberInfo()));
        assertEquals(7, loaded.getMemberCount());
    }

    @Test
    public void aLockedMemberLeavesTheMemberList() {
        // Locks member 5, Kyaw Kyaw; the test waits for the lock event before reading the list, so
        // the list is read after the change.
        UserModel.getObjInstance().loadMemberlock(5, 1);
        assertEquals("Kyaw Kyaw is locked", Wait.event(DataEvents.SucessfullyLockMemberEvent.class).getMessage());

        DataEvents.MemberLoadedEvent loaded = members(1);
        // With member 5 gone, member 6 moves up to fill page 1 and the total drops from 7 to 6.
        assertEquals(List.of(1, 2, 3, 4, 6), memberIds(loaded.getMemberInfo()));
        assertEquals(6, loaded.getMemberCount());
    }

    @Test
    public void loggingInStoresTheUserAsTheSession() {
        UserModel.getObjInstance().login("maung", "maung123", "token-2");

        UserEvent.SuccessLoginEvent loggedIn = Wait.event(UserEvent.SuccessLoginEvent.class);
        assertEquals("Login successful", loggedIn.getMessage());
        assertEquals(2, loggedIn.getLoginUser().getUserId());
        // The UserModel singleton holds the same user as the event, and preferences hold the
        // session with the user's name.
        assertEquals(2, UserModel.getObjInstance().getLoginUser().getUserId());
        PreferenceUtils preferences = new PreferenceUtils(PissayaInfoApp.getContext());
        assertTrue(preferences.isLoggedIn());
        assertEquals("Maung Maung", preferences.getUserName());
    }

    @Test
    public void aWrongPasswordIsRejectedWithTheServersMessage() {
        UserModel.getObjInstance().login("maung", "wrong", "token-2");

        assertEquals("Wrong user name or password", Wait.event(UserEvent.FailedLoginEvent.class).getMessage());
        // After a rejected login neither UserModel nor preferences hold a session.
        assertFalse(UserModel.getObjInstance().isUserLogin());
        assertFalse(new PreferenceUtils(PissayaInfoApp.getContext()).isLoggedIn());
    }

    @Test
    public void aRegisteredUserIsLoggedInAndCanLogInAgain() {
        UserModel.getObjInstance().register("tun", "09100000008", "tun123", "token-8");

        UserVO registered = Wait.event(UserEvent.SuccessRegistrationEvent.class).getLoginUser();
        // The backend starts with seven members, so the new account gets id 8, and it is stored in
        // preferences at once without a separate login.
        assertEquals(8, registered.getUserId());
        assertEquals(8, new PreferenceUtils(PissayaInfoApp.getContext()).getUserId());

        // Logging in with the same name and password returns id 8, so the backend kept the
        // account.
        UserModel.getObjInstance().login("tun", "tun123", "token-8");
        assertEquals(8, Wait.event(UserEvent.SuccessLoginEvent.class).getLoginUser().getUserId());
    }

    @Test
    public void registeringATakenNameFailsWithTheStatusReason() {
        UserModel.getObjInstance().register("maung", "09100000009", "other", "token-9");

        // The name maung is taken, so the failure message is the reply's status reason and no
        // session starts.
        assertEquals("Conflict", Wait.event(UserEvent.FailedRegistrationEvent.class).getMessage());
        assertFalse(UserModel.getObjInstance().isUserLogin());
    }

    @Test
    public void aFacebookLoginStoresTheConnectedUser() {
        UserModel.getObjInstance().loginWithFacebook("fb-token-1", "token-fb");

        UserEvent.SuccessFBLoginEvent connected = Wait.event(UserEvent.SuccessFBLoginEvent.class);
        assertEquals(8, connected.getUserId());
        // The profile image comes back as an absolute URL under the backend's base URL.
        assertEquals(server.baseUrl() + "files/profile.png", connected.getProfileImg());
        PreferenceUtils preferences = new PreferenceUtils(PissayaInfoApp.getContext());
        assertEquals(8, preferences.getUserId());
        assertEquals(connected.getUserName(), preferences.getUserName());
        // A user made through Facebook has an empty admin status.
        assertEquals("", UserModel.getObjInstance().getLoginUser().getStatusAdmin());
    }

    @Test
    public void aChangedCoverPhotoIsServedForTheMember() throws IOException {
        File photo = folder.newFile("my-cover.jpg");
        // Four bytes are enough content; the check below relies only on the file name being kept.
        Files.write(photo.toPath(), new byte[]{1, 2, 3, 4});

        MemberModel.getInstance().loadMemberProfileEdit(3, "coverimg", photo);
        UserEvent.SuccessCoverChangeImageEvent changed = Wait.event(UserEvent.SuccessCoverChangeImageEvent.class);
        assertEquals("Cover photo changed", changed.getMessage());
        assertTrue(changed.getImage(), changed.getImage().endsWith("my-cover.jpg"));

        // Page 1 starts at id 1, so index 2 is member 3, whose cover image must be the URL from
        // the event.
        assertEquals(changed.getImage(), members(1).getMemberInfo().get(2).getCoverImage());
    }

    @Test
    public void aNewerPublishedVersionIsOffered() {
        DataModel.getObjInstance().appVersion(1);

        DataEvents.SuccessfullyVersionEvent offered = Wait.event(DataEvents.SuccessfullyVersionEvent.class);
        // Asked with version 1, the backend offers 99.0; a delta of 0 demands an exact match.
        assertEquals(99.0, offered.getAppVersion().getAppVersion(), 0);
        assertEquals(server.baseUrl() + "files/pissayainfo.apk", offered.getAppVersion().getAppLink());
    }

    /**
     * Requests one page of the member list and returns the MemberLoadedEvent that follows.
     */
    private static DataEvents.MemberLoadedEvent members(int page) {
        MemberModel.getInstance().loadMemberList(page);
        return Wait.event(DataEvents.MemberLoadedEvent.class);
    }

    private static List<Integer> memberIds(List<MemberVO> members) {
        List<Integer> ids = new ArrayList<>();
        for (MemberVO member : members) {
            ids.add(member.getMemberId());
        }
        return ids;
    }
}
