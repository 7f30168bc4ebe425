package jaltenia.linkage.pissayainfo.activities;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;
import android.support.v7.app.AppCompatActivity;
import android.util.DisplayMetrics;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * Common base of the app's screens: screen hits when shown, a modal progress dialog, text sharing,
 * the screen diagonal, and picking an image from the gallery as a readable file path.
 */
public class BaseActivity extends AppCompatActivity {
    private static final String TAG = BaseActivity.class.getSimpleName();

    // Both differ from the request codes the screens use themselves (100, 200).
    private static final int RC_GALLERY_STATUS = 1001;
    private static final int RC_GALLERY_COVER = 1002;

    private ProgressDialog mProgressDialog;

    @Override
    protected void onResume() {
        super.onResume();
        onSendScreenHit();
    }

    /**
     * Called each time the screen is shown. Screens that report a screen hit override it.
     */
    protected void onSendScreenHit() {
    }

    /**
     * Screen diagonal in inches, e.g. about 5 for a phone and 7 or more for a tablet.
     */
    protected double getScreenSize() {
        DisplayMetrics dm = getResources().getDisplayMetrics();
        double x = Math.pow(dm.widthPixels / dm.xdpi, 2);
        double y = Math.pow(dm.heightPixels / dm.ydpi, 2);
        return Math.sqrt(x + y);
    }

    protected void sendViaShareIntent(String text) {
        Intent sendIntent = new Intent(Intent.ACTION_SEND);
        sendIntent.putExtra(Intent.EXTRA_TEXT, text);
        sendIntent.setType("text/plain");
        startActivity(Intent.createChooser(sendIntent, null));
    }

    /**
     * Shows a modal progress dialog with the message; a dialog already showing just gets the new
     * message.
     */
    protected void showProgressDialog(String message) {
        if (mProgressDialog == null) {
            mProgressDialog = new ProgressDialog(this);
            mProgressDialog.setIndeterminate(true);
            mProgressDialog.setCancelable(false);
        }
        mProgressDialog.setMessage(message);
        mProgressDialog.show();
    }

    /**
     * Does nothing when no dialog shows, so it may also run right after finish().
     */
    protected void dismissProgressDialog() {
        if (mProgressDialog != null && mProgressDialog.isShowing()) {
            mProgressDialog.dismiss();
        }
    }

    /**
     * Picks an image for a post. The path arrives in onPictureGallaryTaken.
     */
    protected void callGalleryForStatus() {
        startActivityForResult(newGalleryIntent(), RC_GALLERY_STATUS);
    }

    /**
     * Picks an image for a cover. The path arrives in onPictureGallaryTaken.
     */
    protected void callGalleryForCover() {
        startActivityForResult(newGalleryIntent(), RC_GALLERY_COVER);
    }

    private Intent newGalleryIntent() {
        Intent intent = new Intent(Intent.ACTION_PICK);
        intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*");
        return intent;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if ((requestCode == RC_GALLERY_STATUS || requestCode == RC_GALLERY_COVER)
                && resultCode == RESULT_OK && data != null && data.getData() != null) {
            String path = getReadablePath(data.getData());
            if (path != null) {
                onPictureGallaryTaken(path);
            }
        }
    }

    /**
     * Receives the readable file path of the picked image. Overridden by the screens that pick.
     */
    public void onPictureGallaryTaken(String path) {
    }

    /**
     * The file behind the picked uri: the MediaStore DATA path when that file can be read,
     * otherwise a copy of the uri's content in the cache dir. Null if the content cannot be read.
     */
    private String getReadablePath(Uri uri) {
        String[] projection = {MediaStore.Images.Media.DATA};
        Cursor cursor = getContentResolver().query(uri, projection, null, null, null);
        if (cursor != null) {
            String path = null;
            int column = cursor.getColumnIndex(MediaStore.Images.Media.DATA);
            if (column >= 0 && cursor.moveToFirst()) {
                path = cursor.getString(column);
            }
            cursor.close();
            if (path != null && new File(path).canRead()) {
                return path;
            }
        }
        return copyToCache(uri);
    }

    private String copyToCache(Uri uri) {
        // Gallery picks are photos; the upload only needs a file name with an image extension.
        File file = new File(getCacheDir(), "gallery_" + System.currentTimeMillis() + ".jpg");
        try {
            InputStream in = getContentResolver().openInputStream(uri);
            if (in == null) {
                return null;
            }
            OutputStream out = new FileOutputStream(file);
            try {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    out.write(buffer, 0, read);
                }
            } finally {
                in.close();
                out.close();
            }
            return file.getAbsolutePath();
        } catch (IOException e) {
            Log.e(TAG, "cannot read picked image " + uri, e);
            return null;
        }
    }

    /**
     * Deletes the app's cache dir, so Glide fetches images like a changed cover again.
     */
    protected void deleteCache(Context context) {
        deleteDir(context.getCacheDir());
    }

    private boolean deleteDir(File dir) {
        File[] children = dir.listFiles();
        if (children != null) {
            for (File child : children) {
                deleteDir(child);
            }
        }
        return dir.delete();
    }
}
