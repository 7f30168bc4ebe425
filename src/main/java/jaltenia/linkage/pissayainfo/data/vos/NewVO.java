/*
 * Models one news item and moves it between three forms: fields that Gson fills from JSON,
 * ContentValues rows inserted through the app's content resolver, and Cursor rows read back from
 * the local SQLite tables. saveInformations writes full rows to the information table.
 * saveInitialInformation writes only id and category pairs to the initial-information table. The
 * list readers LEFT JOIN the initial table to the information table, so an item's full data comes
 * back only when both tables hold its id. Like and save flags are changed with the setters and
 * then written to the item's row by updateLikeInformation or updateSaveInformation.
 */
package jaltenia.linkage.pissayainfo.data.vos;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.data.persistence.InformationDBHelper;
import jaltenia.linkage.pissayainfo.data.persistence.InformationsContract;

public class NewVO {

    @SerializedName("id")
    private String id;

    @SerializedName("title")
    private String title;

    @SerializedName("content")
    private String content;

    @SerializedName("thumbnail")
    private String thumbnail;

    @SerializedName("date")
    private String date;

    @SerializedName("news_type")
    private String news_type;

    /**
     * countno is the like count: getLikeCountNo returns it, and it is stored as
     * information_countno.
     */
    @SerializedName("countno")
    private int countno;

    @SerializedName("comment_count")
    private int commentCountNo;

    /**
     * This default of 0 survives Gson parsing when the JSON lacks isLike. Gson builds NewVO
     * through its implicit no-argument constructor, which runs these initializers. The same holds
     * for isSave.
     */
    @SerializedName("isLike")
    private int isLike = 0;

    @SerializedName("isSave")
    private int isSave = 0;

    @SerializedName("site_url")
    private String site_url;

    @SerializedName("youtube_code")
    private String youtube_code;

    @SerializedName("categoryid")
    private String categoryid;


    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }

    public String getImage() {
        return thumbnail;
    }

    public String getDate() {
        return date;
    }

    public int getLikeCountNo() { return countno; }

    public int getCommentCountNo() {
        return commentCountNo;
    }

    public String getNews_type() {
        return news_type;
    }

    public String getUrl() {
        return site_url;
    }

    public String getYoutube_code() {
        return youtube_code;
    }

    public String getCategoryid() {
        return categoryid;
    }

    public int getIsLike() { return isLike; }

    public int getIsSave() { return isSave; }

    public void setIsLike(int isLike) { this.isLike = isLike; }

    public void setIsSave(int isSave) { this.isSave = isSave; }

    public void setCountno(int countno) {
        this.countno = countno;
    }

    public void setId(String id) {
        this.id = id;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    /**
     * Turns every item into a row with parseToContentValues and passes the whole array to a single
     * bulkInsert; the returned count is only logged. A null list throws on size().
     */
    public static void saveInformations(List<NewVO> informationList) {

        Context context = PissayaInfoApp.getContext();

        // The array is sized to the list, and each slot is filled below, so bulkInsert receives no
        // null entries.
        ContentValues[] informationCVs = new ContentValues[informationList.size()];

        for (int index = 0; index < informationList.size(); index++) {
            NewVO inforamtion = informationList.get(index);
            informationCVs[index] = inforamtion.parseToContentValues();
        }

        int insertedCount = context.getContentResolver().bulkInsert(InformationsContract.InformationEntry.CONTENT_URI, informationCVs);

        Log.d("PissayaInfoApp", "Bulk inserted into information table : " + insertedCount);
    }

    /**
     * An id/category row of each item goes into the initial-information table. The full rows are
     * already in the information table (the callers read them from there); writing them again
     * would notify every loader of that table.
     */
    public static void saveInitialInformation(List<NewVO> informationList) {

        Context context = PissayaInfoApp.getContext();

        ContentValues[] initialInformationCVs = new ContentValues[informationList.size()];
        for (int index = 0; index < informationList.size(); index++) {
            NewVO information = informationList.get(index);
            /*Initial Information Table*/
            ContentValues cv = new ContentValues();
            // Ids and category ids are stored as the Strings that came from the JSON. The category
            // readers below match initial_category_id against the decimal string of an int.
            cv.put("initial_information_id",information.getId());
            cv.put("initial_category_id",information.getCategoryid());

            initialInformationCVs[index] = cv;
        }

        int initialInsertCount = context.getContentResolver().bulkInsert(InformationsContract.InitialInformationEntry.CONTENT_URI, initialInformationCVs);

        Log.d("PissayaInfoApp", "Bulk inserted into initial information table : " + initialInsertCount);


    }

    /**
     * These keys must match the column names parseFromCursor reads. content goes to
     * information_desc and youtube_code goes to vid_code, so renaming a column means changing both
     * methods.
     */
    private ContentValues parseToContentValues() {
        ContentValues cv = new ContentValues();
        cv.put("information_id", id);
        cv.put("information_title", title);
        cv.put("information_image", thumbnail);
        cv.put("information_news_type", news_type);
        cv.put("information_date", date);
        cv.put("information_url", site_url);
        cv.put("information_countno", countno);
        cv.put("information_comment_count", commentCountNo);
        cv.put("information_categoryid", categoryid);
        cv.put("vid_code",youtube_code);
        cv.put("information_desc",content);
        cv.put("information_isLike",isLike);
        cv.put("information_isSave",isSave);
        return cv;
    }

    /**
     * Reads only the cursor's current row, so callers position the cursor first. The four count
     * and flag columns are read as text and parsed, so each must hold decimal digits; a null or
     * empty value makes Integer.parseInt throw NumberFormatException.
     */
    public static NewVO parseFromCursor(Cursor data) {

        NewVO information = new NewVO();

        information.id = data.getString(data.getColumnIndex("information_id"));
        information.title = data.getString(data.getColumnIndex("information_title"));
        information.thumbnail = data.getString(data.getColumnIndex("information_image"));
        information.content = data.getString(data.getColumnIndex("information_desc"));
        information.news_type = data.getString(data.getColumnIndex("information_news_type"));
        information.date = data.getString(data.getColumnIndex("information_date"));
        information.site_url = data.getString(data.getColumnIndex("information_url"));
        information.categoryid = data.getString(data.getColumnIndex("information_categoryid"));
        information.youtube_code = data.getString(data.getColumnIndex("vid_code"));
        information.countno = Integer.parseInt(data.getString(data.getColumnIndex("information_countno")));
        information.commentCountNo = Integer.parseInt(data.getString(data.getColumnIndex("information_comment_count")));
        information.isLike = Integer.parseInt(data.getString(data.getColumnIndex("information_isLike")));
        information.isSave = Integer.parseInt(data.getString(data.getColumnIndex("information_isSave")));

        return information;
    }

    /**
     * Writes isLike and countno to every row whose information_id equals this item's id, so
     * callers set both through setIsLike and setCountno first. An id with no stored row updates
     * nothing, and the logged count is then 0.
     */
    public void updateLikeInformation() {
        Context context = PissayaInfoApp.getContext();

        ContentValues cv = new ContentValues();
        cv.put("information_isLike",isLike);
        cv.put("information_countno",countno);

        int update = context.getContentResolver().update(InformationsContract.InformationEntry.CONTENT_URI, cv, "information_id = ?", new String[] {getId()});
        Log.e("PissayaInfoApp", getLikeCountNo() + " Update like " + update);
    }

    /**
     * Follows the same pattern as updateLikeInformation, but writes only the isSave flag.
     */
    public void updateSaveInformation() {
        Context context = PissayaInfoApp.getContext();

        ContentValues cv = new ContentValues();
        cv.put("information_isSave",isSave);

        int update = context.getContentResolver().update(InformationsContract.InformationEntry.CONTENT_URI, cv, "information_id = ?", new String[] {getId()});
        Log.e("PissayaInfoApp", getId() + " Update Save " + update);
    }

    /**
     * Opens its own helper, reads the first matching row, and closes both the cursor and the
     * helper before returning. When no row matches, it returns a fresh NewVO whose String fields
     * are null and whose flags are 0, never null itself.
     */
    public static NewVO getInformationDetail(String id) {
        SQLiteOpenHelper openHelper = new InformationDBHelper(PissayaInfoApp.context);
        SQLiteDatabase database = openHelper.getReadableDatabase();

        NewVO mInformation = new NewVO();
        String sql = "SELECT * FROM informations WHERE information_id=?;";
        Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(id)});
        if(cursor != null && cursor.moveToFirst()) {
            mInformation = parseFromCursor(cursor);
        }
        if (cursor != null) {
            cursor.close();
        }
        openHelper.close();
        return mInformation;
    }

    /**
     * Returns an open Cursor of up to three other items in the same category, ordered by
     * information_id ascending; information_id != ? excludes the item itself. The caller owns this
     * cursor and must close it.
     */
    public static Cursor getRelativeNews(String categoryNewType, String informationId) {
        String sInformationCategoryNewTypeSelectionDetail =
                "information_categoryid = ?" + " And " + "information_id != ?";

        SQLiteOpenHelper openHelper = new InformationDBHelper(PissayaInfoApp.context);
        SQLiteDatabase database = openHelper.getReadableDatabase();

        String[] selectionArgs = new String[]{categoryNewType,informationId};

        return database.query("informations", null,sInformationCategoryNewTypeSelectionDetail, selectionArgs, null, null, "information_id ASC", "3");
    }

    /**
     * Unlike the category readers, this query has no selection. It returns the first three joined
     * rows, sorted by information_date descending, across every category in the initial table.
     */
    public static List<NewVO> getUpdateNewList() {

        List<NewVO> updateNewList = new ArrayList<>();

        SQLiteOpenHelper openHelper = new InformationDBHelper(PissayaInfoApp.context);
        SQLiteDatabase database = openHelper.getReadableDatabase();
        // The LEFT JOIN keeps initial rows that have no information row. Such a row yields null
        // information columns, and parseFromCursor then throws on the null counts, so both tables
        // must be filled together.
        String tableName = "initial_informations LEFT JOIN "
                + "informations"
                + " ON information_id = "
                + "initial_information_id";
        Cursor cursor = database.query(tableName, null,null, null, null, null, "information_date Desc", "3");
        if(cursor != null && cursor.moveToFirst()) {
            do {
                NewVO newInfo = parseFromCursor(cursor);

                updateNewList.add(newInfo);

            } while(cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        openHelper.close();
        return updateNewList;
    }

    /**
     * Uses the same join and three-row limit as getUpdateNewList, filtered to rows whose
     * initial_category_id is the string "2". Integer.toString turns the int into the text that the
     * selection argument needs.
     */
    public static List<NewVO> getAgricultureNewList() {

        List<NewVO> agricultureNewList = new ArrayList<>();

        String selection = "initial_category_id = ?";
        String selectionArgs[] = {Integer.toString(2)};

        SQLiteOpenHelper openHelper = new InformationDBHelper(PissayaInfoApp.context);
        SQLiteDatabase database = openHelper.getReadableDatabase();
        String tableName = "initial_informations LEFT JOIN "
                + "informations"
                + " ON information_id = "
                + "initial_information_id";
        Cursor cursor = database.query(tableName, null,selection, selectionArgs, null, null, "information_date Desc", "3");
        if(cursor != null && cursor.moveToFirst()) {
            do {
                NewVO newInfo = parseFromCursor(cursor);

                agricultureNewList.add(newInfo);

            } while(cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        openHelper.close();
        return agricultureNewList;
    }

    /**
     * Identical to getAgricultureNewList except that the category argument is "198".
     */
    public static List<NewVO> getArticleNewList() {

        List<NewVO> articleNewList = new ArrayList<>();

        String selection = "initial_category_id = ?";

        String selectionArgs[] = {Integer.toString(198)};

        SQLiteOpenHelper openHelper = new InformationDBHelper(PissayaInfoApp.context);
        SQLiteDatabase database = openHelper.getReadableDatabase();
        String tableName = "initial_informations LEFT JOIN "
                + "informations"
                + " ON information_id = "
                + "initial_information_id";
        Cursor cursor = database.query(tableName, null,selection, selectionArgs, null, null, "information_date Desc", "3");
        if(cursor != null && cursor.moveToFirst()) {
            do {
                NewVO newInfo = parseFromCursor(cursor);

                articleNewList.add(newInfo);

            } while(cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        openHelper.close();
        return articleNewList;
    }

    /**
     * Identical again, with category "393"; the three readers differ only in this argument.
     */
    public static List<NewVO> getWeatherNewList() {

        List<NewVO> weatherNewList = new ArrayList<>();

        String selection = "initial_category_id = ?";

        String selectionArgs[] = {Integer.toString(393)};

        SQLiteOpenHelper openHelper = new InformationDBHelper(PissayaInfoApp.context);
        SQLiteDatabase database = openHelper.getReadableDatabase();
        String tableName = "initial_informations LEFT JOIN "
                + "informations"
                + " ON information_id = "
                + "initial_information_id";
        Cursor cursor = database.query(tableName, null,selection, selectionArgs, null, null, "information_date Desc", "3");
        if(cursor != null && cursor.moveToFirst()) {
            do {
                NewVO newInfo = parseFromCursor(cursor);

                weatherNewList.add(newInfo);

            } while(cursor.moveToNext());
        }
        if (cursor != null) {
            cursor.close();
        }
        openHelper.close();
        return weatherNewList;
    }


    public static void recycleNewData() {
        SQLiteOpenHelper openHelper = new InformationDBHelper(PissayaInfoApp.context);
        SQLiteDatabase database = openHelper.getReadableDatabase();

        String DROP_TABLE = "DROP TABLE IF EXISTS informations.db";
        database.execSQL(DROP_TABLE);

    }

}
