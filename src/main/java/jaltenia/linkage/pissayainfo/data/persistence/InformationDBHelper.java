/*
 * Creates and versions the SQLite file behind InformationProvider. It holds an information table
 * and a second table that pairs information ids with category ids. Both tables mark their id
 * column unique with conflicts ignored, so a repeated id is dropped rather than overwriting the
 * stored row. Opening the database is serialised across all instances of the class. Any version
 * change discards both tables and starts empty.
 */
package jaltenia.linkage.pissayainfo.data.persistence;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;

public class InformationDBHelper extends SQLiteOpenHelper {

    public static final String DATABASE_NAME = "informations.db";

    /**
     * Raising this number makes the next open run onUpgrade, which drops both tables, so every
     * cached row is lost on the first launch after the change.
     */
    private static final int DATABASE_VERSION = 9;

    /**
     * information_id is unique with ON CONFLICT IGNORE. If id 42 is inserted twice, the first row
     * stays and SQLiteDatabase.insert returns -1 for the second. InformationProvider.insert turns
     * that -1 into an SQLException, and bulkInsert leaves the row out of its count.
     */
    private static final String SQL_CREATE_INFORMATION_TABLE = "CREATE TABLE "
            + InformationsContract.InformationEntry.TABLE_NAME + " (" + InformationsContract.InformationEntry._ID
            + " INTEGER PRIMARY KEY AUTOINCREMENT, " + InformationsContract.InformationEntry.COLUMN_ID
            + " TEXT NOT NULL, " + InformationsContract.InformationEntry.COLUMN_TITLE + " TEXT NOT NULL, "
            + InformationsContract.InformationEntry.COLUMN_IMAGE + " TEXT NULL, "
            + InformationsContract.InformationEntry.COLUMN_NEW_TYPE + " TEXT NOT NULL, "
            + InformationsContract.InformationEntry.COLUMN_DESC + " TEXT NULL, "
            + InformationsContract.InformationEntry.COLUMN_DATE + " TEXT NOT NULL, "
            + InformationsContract.InformationEntry.COLUMN_URL + " TEXT, "
            + InformationsContract.InformationEntry.COLUMN_VID_CODE + " TEXT, "
            + InformationsContract.InformationEntry.COLUMN_CATEGORYID + " TEXT NOT NULL, "
            + InformationsContract.InformationEntry.COLUMN_COUNTNO + " INTEGER, "
            + InformationsContract.InformationEntry.COLUMN_COMMENT_COUNT + " INTEGER, "
            + InformationsContract.InformationEntry.COLUMN_ISLIKE + " INTEGER, "
            + InformationsContract.InformationEntry.COLUMN_ISSAVE + " INTEGER, "
            + " UNIQUE (" + InformationsContract.InformationEntry.COLUMN_ID + ") ON CONFLICT IGNORE " + ");";

    /**
     * Stores one row per information id together with its category id. The same ignore rule
     * applies to initial_information_id.
     */
    private static final String SQL_CREATE_INITIAL_TABLE = "CREATE TABLE "
            + InformationsContract.InitialInformationEntry.INITIAL_TABLE + " ("
            + InformationsContract.InitialInformationEntry._ID + " INTEGER PRIMARY KEY AUTOINCREMENT, "
            + InformationsContract.InitialInformationEntry.COLUMN_INITIAL_INFORMATION_ID + " TEXT NOT NULL, "
            + InformationsContract.InitialInformationEntry.COLUMN_INITIAL_CATEGORY_ID + " TEXT NOT NULL, "
            + " UNIQUE (" + InformationsContract.InitialInformationEntry.COLUMN_INITIAL_INFORMATION_ID + ") ON CONFLICT IGNORE "
            + ");";

    public InformationDBHelper(Context context) {
        super(context, DATABASE_NAME, null, DATABASE_VERSION);
    }

    /**
     * The provider and NewVO each open the file through their own helper, on different threads.
     * Opening one at a time lets only the first create the tables of a new database; the other
     * then finds them.
     */
    @Override
    public SQLiteDatabase getWritableDatabase() {
        synchronized (InformationDBHelper.class) {
            return super.getWritableDatabase();
        }
    }

    @Override
    public SQLiteDatabase getReadableDatabase() {
        // Takes the same class-wide lock, because getReadableDatabase can also create the file and
        // run onCreate.
        synchronized (InformationDBHelper.class) {
            return super.getReadableDatabase();
        }
    }

    @Override
    public void onCreate(SQLiteDatabase sqLiteDatabase) {
        sqLiteDatabase.execSQL(SQL_CREATE_INFORMATION_TABLE);
        sqLiteDatabase.execSQL(SQL_CREATE_INITIAL_TABLE);
    }

    @Override
    public void onUpgrade(SQLiteDatabase sqLiteDatabase, int oldVersion, int newVersion) {
        // oldVersion and newVersion are not consulted: every upgrade, from any version, drops and
        // recreates both tables.
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + InformationsContract.InformationEntry.TABLE_NAME);
        sqLiteDatabase.execSQL("DROP TABLE IF EXISTS " + InformationsContract.InitialInformationEntry.INITIAL_TABLE);
        onCreate(sqLiteDatabase);
    }
}
