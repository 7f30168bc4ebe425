package jaltenia.linkage.pissayainfo;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric uses this in place of PissayaInfoApp. Its package manager holds no signing
 * certificate, which a device always has, so one is given before the app logs its key hash.
 */
public class TestPissayaInfoApp extends PissayaInfoApp {

    @Override
    public void printHashKey() {
        PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        super.printHashKey();
    }
}
