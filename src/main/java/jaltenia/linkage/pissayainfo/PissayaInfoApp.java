/*
 * Application subclass that sets up Firebase and the Facebook SDK when the process starts. It
 * exposes itself and its application context through static fields, forces GAUtils to initialise,
 * and starts BackgroundService. Other classes, such as AccountControlActivity, read the context
 * through getContext(). Both static fields are null until onCreate has run.
 */
package jaltenia.linkage.pissayainfo;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.util.Base64;
import android.util.Log;

import com.facebook.FacebookSdk;
import com.google.firebase.FirebaseApp;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

import jaltenia.linkage.pissayainfo.pushServices.BackgroundService;
import jaltenia.linkage.pissayainfo.utils.GAUtils;

public class PissayaInfoApp extends Application {
    public static final String TAG = "PissayaInfoApp";
    /**
     * Set in onCreate, so any read through getContext() before that returns null.
     */
    public static Context context;
    public static PissayaInfoApp pissayaInfoApp;

    @Override
    public void onCreate() {
        super.onCreate();
        FirebaseApp.initializeApp(this);
        //Facebook Sdk Init
        FacebookSdk.sdkInitialize(getApplicationContext());
        // Runs before context is assigned, but it only uses this Application instance, so the
        // order does not matter.
        printHashKey();
        //Init for getContext on static
        context = getApplicationContext();
        pissayaInfoApp = this;

        //Force Init Google Analytics Util
        GAUtils.getInstance();
        // Starts BackgroundService on every process creation, from the application itself rather
        // than from an activity.
        startService(new Intent(this, BackgroundService.class));
    }

    public static Context getContext() {
        return context;
    }

    public static PissayaInfoApp Instance(){
        return pissayaInfoApp;
    }
    

    public void printHashKey(){
        // A missing package and a missing SHA algorithm are both caught and ignored, so a failure
        // just leaves the key hash unlogged.
        try {
            // GET_SIGNATURES fills info.signatures; each signature's SHA digest is logged in
            // Base64 under "KeyHash:".
            PackageInfo info = getPackageManager().getPackageInfo("jaltenia.linkage.pissayainfo", PackageManager.GET_SIGNATURES);
            for (Signature signature : info.signatures) {
                MessageDigest md = MessageDigest.getInstance("SHA");
                md.update(signature.toByteArray());
                Log.d("KeyHash:", Base64.encodeToString(md.digest(), Base64.DEFAULT));
            }
        } catch (PackageManager.NameNotFoundException e) {
        } catch (NoSuchAlgorithmException e) {
        }
    }

}
