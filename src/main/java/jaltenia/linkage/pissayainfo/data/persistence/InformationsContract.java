/*
 * Defines the names shared by InformationProvider, InformationDBHelper and the code that queries
 * them. These are the authority and paths that make up content URIs, the table and column names,
 * and helpers that build or read query parameters. The column names for information id, category
 * id and isSave double as query parameter keys. A URI built here therefore carries a filter that
 * the provider's query reads back and turns into a WHERE clause.
 */
package jaltenia.linkage.pissayainfo.data.persistence;

import android.content.ContentResolver;
import android.content.ContentUris;
import android.net.Uri;
import android.provider.BaseColumns;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;

public class InformationsContract {
    public static final String CONTENT_AUTHORITY = PissayaInfoApp.class.getPackage().getName();
    public static final Uri BASE_CONTENT_URI = Uri.parse("content://" + CONTENT_AUTHORITY);
    public static final String PATH_INITIAL_INFORMATIONS = "initial_informations";
    public static final String PATH_INFORMATIONS = "informations";

    public static final class InformationEntry implements BaseColumns {
        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_INFORMATIONS)
                .build();

        /**
         * With the standard directory prefix this reads
         * vnd.android.cursor.dir/jaltenia.linkage.pissayainfo/informations, which getType returns.
         */
        public static final String DIR_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + PATH_INFORMATIONS;
        public static final String COLUMN_ID = "information_id";
        public static final String COLUMN_TITLE = "information_title";
        public static final String COLUMN_IMAGE = "information_image";
        public static final String COLUMN_NEW_TYPE = "information_news_type";
        public static final String COLUMN_DESC = "information_desc";
        public static final String COLUMN_DATE = "information_date";
        public static final String COLUMN_URL = "information_url";
        public static final String COLUMN_VID_CODE = "vid_code";
        public static final String COLUMN_CATEGORYID = "information_categoryid";
        public static final String COLUMN_ISSAVE = "information_isSave";
        public static final String COLUMN_COUNTNO = "information_countno";
        public static final String COLUMN_COMMENT_COUNT = "information_comment_count";
        public static final String COLUMN_ISLIKE = "information_isLike";

        /**
         * Appends the row id as a last path segment, as in .../informations/7; insert returns this
         * form.
         */
        public static Uri buildInformationUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        /**
         * A plain copy of CONTENT_URI with no parameters, so a query through it uses the caller's
         * own selection.
         */
        public static Uri buildInformationId() {
            return CONTENT_URI.buildUpon().build();
        }

        public static Uri buildInformationUriWithID(String informationId) {
            return CONTENT_URI.buildUpon().appendQueryParameter(COLUMN_ID, informationId).build();
        }

        /**
         * Carries both keys, which the provider reads as a request for up to three other items of
         * the same category, excluding informationId.
         */
        public static Uri buildInformationsUriWithCategoryNewType(String informationCategoryNewType, String informationId) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter(COLUMN_CATEGORYID, informationCategoryNewType)
                    .appendQueryParameter(COLUMN_ID, informationId)
                    .build();
        }
        public static Uri buildInformationsUriWithCategoryId(String informationCategoryNewType) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter(COLUMN_CATEGORYID, informationCategoryNewType)
                    .build();
        }

        /**
         * The value is compared with the isSave column, so passing "1" selects rows stored with 1.
         */
        public static Uri buildBookMarkInformationsUriIsSave(String isSave) {
            return CONTENT_URI.buildUpon()
                    .appendQueryParameter(COLUMN_ISSAVE, isSave)
                    .build();
        }

        /**
         * Returns null when the parameter is absent; Uri decodes the value before returning it.
         */
        public static String getInformationIDFromParam(Uri uri) {
            return uri.getQueryParameter(COLUMN_ID);
        }

        public static String getInformationCategoryNewTypeUriFromParam(Uri uri) {
            return uri.getQueryParameter(COLUMN_CATEGORYID);
        }
        public static String getBookMarkInformationsUriIsSave(Uri uri) {
            return uri.getQueryParameter(COLUMN_ISSAVE);
        }

        public static final String TABLE_NAME = "informations";
    }


    public static final class InitialInformationEntry implements BaseColumns {

        public static final Uri CONTENT_URI = BASE_CONTENT_URI.buildUpon()
                .appendPath(PATH_INITIAL_INFORMATIONS)
                .build();

        public static final String DIR_TYPE = ContentResolver.CURSOR_DIR_BASE_TYPE + "/" + CONTENT_AUTHORITY + "/" + PATH_INITIAL_INFORMATIONS;
        public static final String COLUMN_INITIAL_INFORMATION_ID = "initial_information_id";
        public static final String COLUMN_INITIAL_CATEGORY_ID = "initial_category_id";

        public static Uri buildInitialInformationUri(long id) {
            return ContentUris.withAppendedId(CONTENT_URI, id);
        }

        public static Uri buildInitialInformationId() {
            return CONTENT_URI.buildUpon().build();
        }

        public static Uri buildInitialInformationsUriWithCategoryId(String categoryId) {
            return CONTENT_URI.buildUpon().appendQueryParameter(COLUMN_INITIAL_CATEGORY_ID, categoryId).build();
        }

        public static String getInitialInformationCategoryIdParam(Uri uri) {
            return uri.getQueryParameter(COLUMN_INITIAL_CATEGORY_ID);
        }

        /**
         * Also used by the provider's join as a prefix that qualifies _id.
         */
        public static final String INITIAL_TABLE = "initial_informations";
    }
}
