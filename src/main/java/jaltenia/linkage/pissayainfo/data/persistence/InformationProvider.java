/*
 * Serves the cached information rows and the initial-information list through a ContentProvider
 * backed by InformationDBHelper. A static UriMatcher maps each of the two paths to a code. Every
 * operation switches on that code to pick a table and rejects any other URI with
 * UnsupportedOperationException. Query parameters on the information URI become fixed selections,
 * while the initial list is read through a join onto the information table. Successful writes call
 * notifyChange on the request URI, and query cursors watch that URI, so observers reload after
 * changes.
 */
package jaltenia.linkage.pissayainfo.data.persistence;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.SQLException;
import android.database.sqlite.SQLiteDatabase;
import android.net.Uri;
import android.support.annotation.Nullable;
import android.text.TextUtils;

public class InformationProvider extends ContentProvider {

    public static final int INFORMATION = 100;
    public static final int INITIAL_INFORMATION = 200;

    private InformationDBHelper mInformationDBHelper;
    /**
     * Public so callers can pass it as the selection to update. The text equals
     * sInformationIdSelection, so it matches at most one row, given the unique information_id
     * column.
     */
    public static final String sInformationSaveUpdate = InformationsContract.InformationEntry.COLUMN_ID + " = ?";
    public static final String sInformationLikeUpdate = InformationsContract.InformationEntry.COLUMN_ID + " = ?";
    private static final String sInformationIdSelection = InformationsContract.InformationEntry.COLUMN_ID + " = ?";
    private static final String sInformationCategoryId = InformationsContract.InformationEntry.COLUMN_CATEGORYID + " = ?";
    private static final String sBookMarkInformation = InformationsContract.InformationEntry.COLUMN_ISSAVE + " = ?";

    /**
     * Selects rows in one category other than the given id. query pairs it with a sort order
     * carrying LIMIT 3 to fetch up to three related items.
     */
    private static final String sInformationCategoryNewTypeSelectionDetail = InformationsContract.InformationEntry.COLUMN_CATEGORYID + " = ? And " + InformationsContract.InformationEntry.COLUMN_ID + " != ?";

    private static final UriMatcher sUriMatcher = buildUriMatcher();

    @Override
    public boolean onCreate() {
        mInformationDBHelper = new InformationDBHelper(getContext());
        return true;
    }

    @Nullable
    @Override
    public Cursor query(Uri uri, String[] projection, String selection, String[] selectionArgs, String sortOrder) {
        Cursor cursor;
        int matcher = sUriMatcher.match(uri);
        switch (matcher) {
            case INFORMATION:
                // Each of these is null when its parameter is absent, and TextUtils.isEmpty treats
                // null and an empty value alike.
                String informationId = InformationsContract.InformationEntry.getInformationIDFromParam(uri);
                String informationCategoryNewType = InformationsContract.InformationEntry.getInformationCategoryNewTypeUriFromParam(uri);
                String bookMarkInformations = InformationsContract.InformationEntry.getBookMarkInformationsUriIsSave(uri);
                // Parameters replace whatever selection and arguments the caller passed. When none
                // of the three is set, the caller's own selection, arguments and sort order are
                // used.
                if (!TextUtils.isEmpty(informationId)) {
                    selection = sInformationIdSelection;
                    selectionArgs = new String[]{informationId};
                    // Both parameters switch to the related-items query. For
                    // ?information_categoryid=5&information_id=42 the selection becomes
                    // information_categoryid = ? And information_id != ? with the arguments 5 and
                    // 42, returning up to three rows with the lowest _id.
                    if (!TextUtils.isEmpty(informationCategoryNewType) && !TextUtils.isEmpty(informationId)) {
                        selection = sInformationCategoryNewTypeSelectionDetail;
                        selectionArgs = new String[]{informationCategoryNewType, informationId};
                        // SQLiteDatabase.query places this text after ORDER BY, so it yields ORDER
                        // BY _id ASC LIMIT 3.
                        sortOrder = "_id ASC LIMIT 3";
                    }
                } else if (!TextUtils.isEmpty(informationCategoryNewType)) {
                    selection = sInformationCategoryId;
                    selectionArgs = new String[]{informationCategoryNewType};
                    if (!TextUtils.isEmpty(informationCategoryNewType) && !TextUtils.isEmpty(informationId)) {
                        selection = sInformationCategoryNewTypeSelectionDetail;
                        selectionArgs = new String[]{informationCategoryNewType, informationId};
                        sortOrder = "_id ASC LIMIT 3";
                    }
                }else if (!TextUtils.isEmpty(bookMarkInformations)){
                    selection = sBookMarkInformation;
                    selectionArgs = new String[]{bookMarkInformations};

                }
                cursor = mInformationDBHelper
                        .getReadableDatabase()
                        .query(InformationsContract.InformationEntry.TABLE_NAME,
                                projection,
                                selection,
                                selectionArgs,
                                null,
                                null,
                                sortOrder
                        );
                break;
            case INITIAL_INFORMATION:
                // Every initial row appears, with the matching information columns, or nulls when
                // no information row has that id.
                String initialinformationtable = InformationsContract.InitialInformationEntry.INITIAL_TABLE + " LEFT JOIN "
                        + InformationsContract.InformationEntry.TABLE_NAME + " ON "
                        + InformationsContract.InformationEntry.COLUMN_ID + " = "
                        + InformationsContract.InitialInformationEntry.COLUMN_INITIAL_INFORMATION_ID;
                // Qualified with the table name because both joined tables have an _id column. The
                // newest initial rows come first, and the caller's sort order is discarded.
                sortOrder = InformationsContract.InitialInformationEntry.INITIAL_TABLE + "._id Desc ";
                cursor = mInformationDBHelper
                        .getReadableDatabase()
                        .query(initialinformationtable, projection, selection, selectionArgs, null, null, sortOrder);
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri : " + uri);
        }

        if (getContext() != null) {
            // Lets the cursor's observers learn of the notifyChange calls that the write methods
            // below make for this URI.
            cursor.setNotificationUri(getContext().getContentResolver(), uri);
        }
        return cursor;
    }

    @Nullable
    @Override
    public String getType(Uri uri) {
        String dirType;
        int matcher = sUriMatcher.match(uri);
        switch (matcher) {
            case INFORMATION:
                dirType = InformationsContract.InformationEntry.DIR_TYPE;
                break;
            case INITIAL_INFORMATION:
                dirType = InformationsContract.InitialInformationEntry.DIR_TYPE;
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri : " + uri);
        }
        return dirType;
    }

    @Nullable
    @Override
    public Uri insert(Uri uri, ContentValues contentValues) {
        Uri returnUri;
        SQLiteDatabase sqLiteDatabase = mInformationDBHelper.getWritableDatabase();
        int matcher = sUriMatcher.match(uri);
        switch (matcher) {
            case INFORMATION:
                long id = sqLiteDatabase.insert(InformationsContract.InformationEntry.TABLE_NAME, null, contentValues);
                // Row ids start at 1, so 0 or less means the row was not stored. This includes the
                // -1 returned when a duplicate information_id is ignored.
                if (id > 0) {
                    returnUri = InformationsContract.InformationEntry.buildInformationUri(id);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            case INITIAL_INFORMATION:
                long initialid = sqLiteDatabase.insert(InformationsContract.InitialInformationEntry.INITIAL_TABLE, null, contentValues);
                if (initialid > 0) {
                    returnUri = InformationsContract.InitialInformationEntry.buildInitialInformationUri(initialid);
                } else {
                    throw new SQLException("Failed to insert row into " + uri);
                }
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri : " + uri);
        }

        Context context = getContext();
        if (context != null) {
            // Notifies the URI that was written to, not the returned row URI.
            context.getContentResolver().notifyChange(uri, null);
        }
        return returnUri;
    }

    @Override
    public int bulkInsert(Uri uri, ContentValues[] values) {
        int returnCount = 0;

        SQLiteDatabase db = mInformationDBHelper.getWritableDatabase();

        // Resolved before the transaction starts, so an unknown URI throws without opening one.
        String tableName = getTableName(uri);
        try {
            db.beginTransaction();

            // All rows go in one transaction. insert reports a failed or ignored row as -1 instead
            // of throwing, so such rows are skipped and left out of returnCount while the rest
            // commit.
            for (ContentValues cv : values) {
                long _id = db.insert(tableName, null, cv);
                if (_id > 0) {
                    returnCount++;
                }
            }
            db.setTransactionSuccessful();
        } finally {
            // Commits if setTransactionSuccessful was reached; otherwise rolls back every row
            // inserted so far.
            db.endTransaction();
        }

        Context context = getContext();
        if (context != null) {
            // Sent even when returnCount is 0.
            context.getContentResolver().notifyChange(uri, null);
        }
        return returnCount;
    }

    @Override
    public int delete(Uri uri, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mInformationDBHelper.getWritableDatabase();

        String tableName = getTableName(uri);

        // The selection goes to SQLite unchanged, so a null selection deletes every row of the
        // table.
        int rowDeleted = db.delete(tableName, selection, selectionArgs);

        Context context = getContext();
        // Observers are told only when at least one row was removed; update follows the same rule.
        if (context != null && rowDeleted > 0) {
            context.getContentResolver().notifyChange(uri, null);
        }
        return rowDeleted;
    }

    @Override
    public int update(Uri uri, ContentValues contentValues, String selection, String[] selectionArgs) {
        SQLiteDatabase db = mInformationDBHelper.getWritableDatabase();

        String tableName = getTableName(uri);

        int rowUpdated = db.update(tableName, contentValues, selection, selectionArgs);

        Context context = getContext();
        if (context != null && rowUpdated > 0) {
            context.getContentResolver().notifyChange(uri, null);
        }
        return rowUpdated;
    }

    private static UriMatcher buildUriMatcher() {
        // Matching uses the path alone, so query parameters do not change the code, and a path
        // with an appended row id matches nothing.
        final UriMatcher matcher = new UriMatcher(UriMatcher.NO_MATCH);

        matcher.addURI(InformationsContract.CONTENT_AUTHORITY, InformationsContract.PATH_INFORMATIONS, INFORMATION);
        matcher.addURI(InformationsContract.CONTENT_AUTHORITY, InformationsContract.PATH_INITIAL_INFORMATIONS, INITIAL_INFORMATION);

        return matcher;
    }

    /**
     * Shared by bulkInsert, delete and update to map a matched code to its table; query and insert
     * switch on the code themselves.
     */
    private String getTableName(Uri uri) {
        String tableName;

        int matcher = sUriMatcher.match(uri);
        switch (matcher) {
            case INFORMATION:
                tableName = InformationsContract.InformationEntry.TABLE_NAME;
                break;
            case INITIAL_INFORMATION:
                tableName = InformationsContract.InitialInformationEntry.INITIAL_TABLE;
                break;
            default:
                throw new UnsupportedOperationException("Unknown uri : " + uri);
        }
        return tableName;
    }
}
