/*
 * Reads the installed package's versionCode and starts a download of an update APK through the
 * system DownloadManager. Both working methods are static and take a Context, and the instance
 * from getInstance holds no state. After enqueueing, upgradeVersion posts the returned download id
 * in an in-process broadcast.
 */
package jaltenia.linkage.pissayainfo.utils;

import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Environment;
import android.support.v4.content.LocalBroadcastManager;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;

public class VersionUtils {

    /**
     * Created on the first getInstance call and reused afterwards.
     */
    private static VersionUtils objInstance;

    public static VersionUtils getInstance() {
        if (objInstance == null) {
            objInstance = new VersionUtils();
        }
        return objInstance;
    }

    /**
     * Asks PackageManager for this app's own package with no flags and returns its int versionCode
     * widened to double, e.g. 12 becomes 12.0.
     */
    public static double getVersionCode(Context mContext) {
        PackageInfo pInfo = null;
        try {
            pInfo = mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo.versionCode;
    }

    public static void upgradeVersion(Context mContext, String link) {
        DownloadManager downloadManager = (DownloadManager) mContext.getSystemService(Context.DOWNLOAD_SERVICE);
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(link));
        request.setDescription("Pissaya Info Update Version");
        request.setTitle("Pissaya Info");
        request.allowScanningByMediaScanner();
        request.setMimeType("application/vnd.android.package-archive");

        // Saves into the app-specific external Downloads directory under the fixed name
        // pissayainfo.apk.
        request.setDestinationInExternalFilesDir(mContext, Environment.DIRECTORY_DOWNLOADS, "pissayainfo.apk");
        // Bit flags OR-ed together, so either mobile data or Wi-Fi may carry the download.
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE|DownloadManager.Request.NETWORK_WIFI);
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);

        // enqueue file
        long downloadID = downloadManager.enqueue(request);

        // Carries the id from enqueue under the extra "downloadId". Sent through
        // LocalBroadcastManager, it reaches only receivers registered on that manager in this
        // process, separately from any broadcast the DownloadManager sends itself.
        Intent i = new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        i.putExtra("downloadId", downloadID);

        LocalBroadcastManager.getInstance(PissayaInfoApp.getContext()).sendBroadcast(i);

    }
}
