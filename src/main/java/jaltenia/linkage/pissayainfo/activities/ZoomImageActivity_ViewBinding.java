/*
 * Looks up the toolbar, the zoomable TouchImageView and the image progress bar of a
 * ZoomImageActivity, assigns them to its fields, and clears those fields on unbind.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.components.TouchImageView;

/**
 * Binds ZoomImageActivity's three views; unbind() clears them again. There are no click handlers
 * to remove.
 */
public class ZoomImageActivity_ViewBinding implements Unbinder {
    private ZoomImageActivity target;

    @UiThread
    public ZoomImageActivity_ViewBinding(ZoomImageActivity target) {
        // Binds against the decor view, so it only works once the activity's content view is set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public ZoomImageActivity_ViewBinding(ZoomImageActivity target, View source) {
        this.target = target;

        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        // The id must belong to a TouchImageView, not a plain ImageView, or the cast fails and the
        // lookup throws.
        target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_zoom_photo, "field 'ivPhoto'", TouchImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.pb_imageProgress, "field 'mProgressBar'", ProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        ZoomImageActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Set to null before the fields are cleared, so unbind works once and then throws.
        this.target = null;

        target.toolbar = null;
        target.ivPhoto = null;
        target.mProgressBar = null;
    }
}
