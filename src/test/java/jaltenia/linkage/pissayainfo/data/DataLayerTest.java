/*
 * Robolectric tests of the on-device store, with no backend involved. Items are written through
 * DataModel's notify methods or NewVO and read back with the ContentResolver from InformationEntry
 * and InitialInformationEntry URIs. The login session goes through PreferenceUtils. The item
 * helper builds one item's JSON as the server sends it, items parses a JSON array of those, and
 * ids returns a URI's rows as item ids in cursor order.
 */
package jaltenia.linkage.pissayainfo.data;

import android.database.Cursor;
import android.net.Uri;

import com.google.gson.reflect.TypeToken;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.persistence.InformationsContract.InformationEntry;
import jaltenia.linkage.pissayainfo.data.persistence.InformationsContract.InitialInformationEntry;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.data.vos.UserVO;
import jaltenia.linkage.pissayainfo.utils.CommonInstances;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** The local cache behind the lists (InformationProvider) and the login session in preferences. */
@RunWith(RobolectricTestRunner.class)
public class DataLayerTest {

    /** Items as the server sends them, parsed by the app's own Gson. */
    static List<NewVO> items(String json) {
        // The anonymous TypeToken subclass keeps the generic type List<NewVO>, so Gson builds
        // NewVO elements.
        return CommonInstances.getGsonInstance().fromJson(json, new TypeToken<List<NewVO>>() {}.getType());
    }

    /**
     * Only id, title, category and date vary; counts are zero and isSave is 0. Nothing is escaped,
     * so callers must pass text without quotes.
     */
    static String item(String id, String title, String category, String date) {
        return "{\"id\":\"" + id + "\",\"title\":\"" + title + "\",\"content\":\"<p>news</p>\",\"date\":\"" + date
                + "\",\"news_type\":\"News\",\"countno\":0,\"comment_count\":0,\"isLike\":0,\"isSave\":0,"
                + "\"site_url\":\"http://127.0.0.1/page/" + id + "\",\"categoryid\":\"" + category + "\"}";
    }

    /**
     * The cursor is closed by try-with-resources; ids come in the order sortOrder gives, or in the
     * provider's own order when it is null.
     */
    static List<String> ids(Uri uri, String sortOrder) {
        List<String> ids = new ArrayList<>();
        try (Cursor cursor = PissayaInfoApp.getContext().getContentResolver().query(uri, null, null, null, sortOrder)) {
            while (cursor.moveToNext()) {
                ids.add(NewVO.parseFromCursor(cursor).getId());
            }
        }
        return ids;
    }

    @Test
    public void loadedItemsAreCachedPerCategoryNewestFirst() {
        // Items 11, 12 and 13 are given out of date order, dated days 1, 3 and 2. They come back
        // as 12, 13, 11 under information_date Desc, since dates in this format sort correctly as
        // text.
        DataModel.getObjInstance().notifyGeneralNewInformationLoaded(items("["
                + item("11", "Old", "1", "2024-05-01 10:00:00") + ","
                + item("12", "Newest", "1", "2024-05-03 10:00:00") + ","
                + item("13", "Middle", "1", "2024-05-02 10:00:00") + "]"));
        // The trade item has category 3 and shows only under its own category, not in the category
        // 1 list above.
        DataModel.getObjInstance().notifyTradeNewInformationLoaded(items("[" + item("31", "Trade", "3", "2024-05-04 10:00:00") + "]"));

        assertEquals(List.of("12", "13", "11"), ids(InformationEntry.buildInformationsUriWithCategoryId("1"), "information_date Desc"));
        assertEquals(List.of("31"), ids(InformationEntry.buildInformationsUriWithCategoryId("3"), "information_date Desc"));
    }

    @Test
    public void bookmarkingAndUnbookmarkingChangesTheBookmarkList() {
        DataModel.getObjInstance().notifyPolInformation(items("[" + item("21", "A", "399", "2024-05-01 10:00:00") + ","
                + item("22", "B", "399", "2024-05-02 10:00:00") + "]"));
        Uri bookmarks = InformationEntry.buildBookMarkInformationsUriIsSave("1");
        // Reads the cached row for id 22 back as a NewVO.
        NewVO saved = NewVO.getInformationDetail("22");

        saved.setIsSave(1);
        // Once updateSaveInformation writes isSave 1, the bookmark URI lists item 22 alone;
        // writing 0 empties the list again.
        saved.updateSaveInformation();
        assertEquals(List.of("22"), ids(bookmarks, null));

        saved.setIsSave(0);
        saved.updateSaveInformation();
        assertEquals(List.of(), ids(bookmarks, null));
    }

    @Test
    public void theFirstCopyOfAnItemWinsAndRowsMissingRequiredFieldsAreDropped() {
        DataModel.getObjInstance().notifySportInformation(items("[" + item("41", "First", "401", "2024-05-01 10:00:00") + "]"));
        // The second load repeats id 41 with a later date, on day 9. The stored copy keeps the
        // title First and its day 1 date, which is why 43 (day 3) sorts before 41; had the copy
        // been replaced, 41 would come first. Item 42 has no categoryid, content or site_url.
        DataModel.getObjInstance().notifySportInformation(items("[" + item("41", "Second", "401", "2024-05-09 10:00:00") + ","
                + "{\"id\":\"42\",\"title\":\"No category\",\"date\":\"2024-05-02 10:00:00\",\"news_type\":\"News\"},"
                + item("43", "Kept", "401", "2024-05-03 10:00:00") + "]"));

        assertEquals("First", NewVO.getInformationDetail("41").getTitle());
        assertEquals(List.of("43", "41"), ids(InformationEntry.buildInformationsUriWithCategoryId("401"), "information_date Desc"));
    }

    @Test
    public void theInitialSetIsReadLatestFirstThroughTheRunningApp() {
        List<NewVO> loaded = items("[" + item("51", "A", "2", "2024-05-01 10:00:00") + ","
                + item("52", "B", "2", "2024-05-02 10:00:00") + "]");
        // The items are cached first and then saved again as the initial set.
        DataModel.getObjInstance().notifyGeneralNewInformationLoaded(loaded);
        NewVO.saveInitialInformation(loaded);
        try (Cursor initial = PissayaInfoApp.getContext().getContentResolver()
                .query(InitialInformationEntry.CONTENT_URI, new String[]{"information_title"}, null, null, null)) {
            assertTrue(initial.moveToFirst());
            // With no sortOrder the first row is B, dated a day after A, so the initial set is
            // read latest first.
            assertEquals("B", initial.getString(0));
        }

        // Reads the package name through PissayaInfoApp.Instance, so the running application
        // instance must be the app itself.
        assertEquals("jaltenia.linkage.pissayainfo", PissayaInfoApp.Instance().getPackageName());
    }

    @Test
    public void aLoginSessionIsWrittenReadAndEndedKeepingThePushToken() {
        PreferenceUtils preferences = new PreferenceUtils(PissayaInfoApp.getContext());
        // The push token is set before the session so the end of the test can show that logout
        // leaves it in place.
        preferences.setFirebaseRegisterationID("token-1");
        // Parsed with the app's Gson from JSON field names such as profile_image, for user 3.
        UserVO user = CommonInstances.getGsonInstance().fromJson(
                "{\"id\":3,\"name\":\"Hla Hla\",\"profile_image\":\"p.png\",\"cover_image\":\"c.png\",\"admin_status\":\"\"}", UserVO.class);

        preferences.createLoginSession(user);
        assertTrue(preferences.isLoggedIn());
        assertEquals(3, preferences.getUserId());
        assertEquals("Hla Hla", preferences.getUserName());
        assertEquals("p.png", preferences.getUserImage());

        preferences.logoutUser();
        assertFalse(preferences.isLoggedIn());
        // After logout the id reads 0 and the name null, while the push token is still token-1.
        assertEquals(0, preferences.getUserId());
        assertEquals(null, preferences.getUserName());
        assertEquals("token-1", preferences.getFirebaseRegisterationId());
    }
}
