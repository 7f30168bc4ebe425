/*
 * Checks ZoomImageActivity: it loads a photo from the server's files path into a TouchImageView, a
 * double tap zooms the photo in and a second double tap zooms it out, and the save menu item
 * writes it as a .jpg under pissaya_images in external storage. open waits until the drawable is a
 * BitmapDrawable, the sign that the photo has loaded. scale reads the horizontal scale of the
 * image matrix. doubleTap sends two taps close together and then idles the looper so the zoom can
 * settle.
 */
package jaltenia.linkage.pissayainfo.news;

import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.drawable.BitmapDrawable;
import android.os.Environment;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.ZoomImageActivity;
import jaltenia.linkage.pissayainfo.components.TouchImageView;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Job 3: the zoom screen shows the photo, zooms it, and saves it. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ZoomImageTest extends NewsScreens {

    /** Opens the screen as a detail page's photo does, and waits for the photo. */
    private ZoomImageActivity open() {
        ZoomImageActivity zoom = screens.open(ZoomImageActivity.class, ZoomImageActivity.newIntent(server.baseUrl() + "files/news.png"));
        TouchImageView photo = zoom.findViewById(R.id.iv_zoom_photo);
        Wait.until(() -> photo.getDrawable() instanceof BitmapDrawable);
        return zoom;
    }

    private static float scale(TouchImageView photo) {
        // getValues fills the 3x3 matrix row by row into 9 floats. MSCALE_X is the horizontal
        // scale, which zooming multiplies.
        float[] values = new float[9];
        photo.getImageMatrix().getValues(values);
        return values[Matrix.MSCALE_X];
    }

    private static void tap(View view, long downTime) {
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        // A down and an up at the same point 50 ms apart form a single tap.
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime, MotionEvent.ACTION_DOWN, x, y, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(downTime, downTime + 50, MotionEvent.ACTION_UP, x, y, 0));
    }

    private static void doubleTap(View view) {
        // The second tap starts 150 ms after the first, close enough to count as a double tap.
        // Idling a second lets any animated zoom finish before the scale is read.
        long now = SystemClock.uptimeMillis();
        tap(view, now);
        tap(view, now + 150);
        shadowOf(getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
    }

    @Test
    public void thePhotoShowsAndADoubleTapZoomsInAndOut() {
        ZoomImageActivity zoom = open();
        TouchImageView photo = zoom.findViewById(R.id.iv_zoom_photo);
        assertEquals(View.GONE, zoom.findViewById(R.id.pb_imageProgress).getVisibility());
        float fitted = scale(photo);

        doubleTap(photo);
        // The first double tap zooms to three times the fitted scale, for example 0.5 to 1.5. The
        // second brings it back to the fitted scale, within 0.001.
        assertEquals(3 * fitted, scale(photo), 0.001f);

        doubleTap(photo);
        assertEquals(fitted, scale(photo), 0.001f);
    }

    @Test
    public void saveWritesTheImageFile() {
        ZoomImageActivity zoom = open();

        shadowOf(zoom).clickMenuItem(R.id.action_save);

        assertEquals("Successfully saved!", ShadowToast.getTextOfLatestToast());
        // listFiles returns null when the folder does not exist, hence the null check before the
        // length is read.
        File[] saved = new File(Environment.getExternalStorageDirectory(), "pissaya_images").listFiles();
        assertNotNull(saved);
        assertEquals(1, saved.length);
        assertTrue(saved[0].getName().endsWith(".jpg"));
        assertNotNull(BitmapFactory.decodeFile(saved[0].getPath()));
    }

    @Test
    public void saveBeforeThePhotoHasLoadedSavesNothing() {
        // missing.png never loads, so save has nothing to write: no toast appears and no folder is
        // created.
        ZoomImageActivity zoom = screens.open(ZoomImageActivity.class, ZoomImageActivity.newIntent(server.baseUrl() + "files/missing.png"));

        shadowOf(zoom).clickMenuItem(R.id.action_save);

        assertNull(ShadowToast.getTextOfLatestToast());
        assertFalse(new File(Environment.getExternalStorageDirectory(), "pissaya_images").exists());
    }

    @Test
    public void aSaveThatCannotWriteSaysSo() throws Exception {
        ZoomImageActivity zoom = open();
        // The storage has a file where the pictures folder would go, so no picture can be written.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "pissaya_images").createNewFile());

        // A plain file already holds the folder's name, so the folder cannot be made and the save
        // reports "Saving failed!".
        shadowOf(zoom).clickMenuItem(R.id.action_save);

        assertEquals("Saving failed!", ShadowToast.getTextOfLatestToast());
    }
}
