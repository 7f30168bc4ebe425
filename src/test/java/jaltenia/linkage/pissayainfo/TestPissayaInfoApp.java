package jaltenia.linkage.pissayainfo;

import android.content.pm.PackageInfo;
import android.content.pm.Signature;

import java.lang.reflect.Field;

import butterknife.internal.DebouncingOnClickListener;

import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric uses this in place of PissayaInfoApp. It points the app at the stand-in backend's
 * port before anything can build the Retrofit singleton, and, as Robolectric's package manager holds
 * no signing certificate, which a device always has, gives one before the app logs its key hash.
 */
public class TestPissayaInfoApp extends PissayaInfoApp {

    @Override
    public void onCreate() {
        StandIn.choosePort();
        // Each test starts as a new process would, whatever the tests before it left in statics.
        // ButterKnife turns clicks off after each click until the main looper runs its re-enabling
        // runnable.
        setStatic(DebouncingOnClickListener.class, "enabled", true);
        super.onCreate();
    }

    private static void setStatic(Class<?> owner, String name, boolean value) {
        try {
            Field field = owner.getDeclaredField(name);
            field.setAccessible(true);
            field.setBoolean(null, value);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    @Override
    public void printHashKey() {
        PackageInfo info = shadowOf(getPackageManager()).getInternalMutablePackageInfo(getPackageName());
        info.signatures = new Signature[]{new Signature(new byte[]{1, 2, 3})};
        super.printHashKey();
    }
}
