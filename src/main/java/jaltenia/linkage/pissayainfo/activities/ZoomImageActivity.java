/*
 * Shows one image from a URL in a zoomable view under a toolbar, and lets the user save it as a
 * JPEG on external storage. newIntent puts the URL under the IMAGE_URL extra; onCreate reads it
 * back and has Glide load it as a bitmap, hiding the progress bar and raising the zoom limit once
 * it arrives. The save menu action takes whatever bitmap the view currently holds and passes it to
 * saveImageintoGallery, which writes the file and then broadcasts so the media scanner sees it.
 * Saving therefore only has something to write after the Glide load has delivered.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;
import java.io.FileOutputStream;
import java.util.Random;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.components.TouchImageView;
import jaltenia.linkage.pissayainfo.utils.GAUtils;

public class ZoomImageActivity extends BaseActivity {
    /**
     * Extra key shared by newIntent, which writes the URL, and onCreate, which reads it back.
     */
    private final static String IMAGE_URL = "imageUrl";

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    private String imageUrl;
    @BindView(R.id.iv_zoom_photo)
    TouchImageView ivPhoto;

    @BindView(R.id.pb_imageProgress)
    ProgressBar mProgressBar;

    /**
     * The intent is built from the application context, so any caller can create it without an
     * activity and start it with its own context.
     */
    public static Intent newIntent(String imageUrl) {
        Intent intent = new Intent(PissayaInfoApp.getContext(), ZoomImageActivity.class);
        intent.putExtra(IMAGE_URL, imageUrl);
        return intent;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_zoom_view_image);
        // Binding has to follow setContentView so the @BindView fields find their views in the
        // inflated layout; before it toolbar, ivPhoto and mProgressBar are still null.
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);

        ActionBar actionBar = getSupportActionBar();
        // Only the bar itself is kept: the title text and the up arrow are both hidden.
        if (actionBar != null) {
            actionBar.setDisplayShowTitleEnabled(false);
            actionBar.setDisplayHomeAsUpEnabled(false);
        }

        // Without extras, imageUrl stays null and that null is what Glide is asked to load.
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            imageUrl = extras.getString(IMAGE_URL);
        }


        // Glide.with on the application context ties the request to the application's lifecycle
        // rather than this activity's, and asBitmap makes the target receive a Bitmap.
        Glide.with(PissayaInfoApp.getContext())
                .load(imageUrl)
                .asBitmap()
                .into(new BitmapImageViewTarget(ivPhoto) {
                    // Overriding setResource lets one callback both hide the spinner and show the
                    // image instead of the default target behaviour.
                    @Override
                    protected void setResource(Bitmap resource) {
                        mProgressBar.setVisibility(View.GONE);
                        ivPhoto.setImageBitmap(resource);
                        // Allows zooming in up to 14 times the fitted size.
                        ivPhoto.setMaxZoom(14.0f);
                    }
                });
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Zoom Image Activity");
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        // Inflate the menu; this adds items to the action bar if it is present.
        getMenuInflater().inflate(R.menu.image_menu, menu);
        // The base class result decides whether the inflated image_menu is shown.
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Handle action bar item clicks here.
        int id = item.getItemId();

        switch (id) {
            // Returns true whether or not a save happened, so the tap is always treated as handled
            // here.
            case R.id.action_save:
                // Nothing is saved until the image has loaded and the view holds a BitmapDrawable.
                if (!(ivPhoto.getDrawable() instanceof BitmapDrawable)) {
                    return true;
                }
                BitmapDrawable drawable = (BitmapDrawable) ivPhoto.getDrawable();
                Bitmap bitmap = drawable.getBitmap();
                saveImageintoGallery(bitmap);
                return true;
        }

        // Any other item, such as home, goes to the base class.
        return super.onOptionsItemSelected(item);
    }

    private void saveImageintoGallery(Bitmap finalBitmap) {

        // Files go to a pissaya_images folder at the root of external storage; mkdirs does nothing
        // when the folder already exists.
        String root = Environment.getExternalStorageDirectory().toString();
        File myDir = new File(root + "/pissaya_images");
        myDir.mkdirs();
        Random generator = new Random();
        // The name comes from a random int that may be negative, e.g. -42 gives "Image--42.jpg".
        int n = generator.nextInt();
        String fname = "Image-" + n + ".jpg";
        File file = new File(myDir, fname);
        // A write error is printed and told, and then neither the broadcast nor the success toast
        // below follows.
        try {
            FileOutputStream out = new FileOutputStream(file);
            try {
                // Quality 100 is the highest JPEG setting; the finally block closes the stream
                // even when compress or flush throws.
                finalBitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
                out.flush();
            } finally {
                out.close();
            }

        } catch (Exception e) {
            e.printStackTrace();
            Toast.makeText(getApplicationContext(), "Saving failed!", Toast.LENGTH_SHORT).show();
            return;
        }

        // Tell the media scanner about the new file so that it is
        // immediately available to the user.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            Intent mediaScanIntent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
            Uri contentUri = Uri.fromFile(file);
            mediaScanIntent.setData(contentUri);
            ZoomImageActivity.this.sendBroadcast(mediaScanIntent);
            Toast.makeText(getApplicationContext(), "Successfully saved!", Toast.LENGTH_SHORT).show();

        } else {
            Intent intent = new Intent(Intent.ACTION_MEDIA_MOUNTED, Uri.parse("file://" + Environment.getExternalStorageDirectory()));
            sendBroadcast(intent);
            Toast.makeText(getApplicationContext(), "Successfully saved!", Toast.LENGTH_SHORT).show();
        }
    }
}
