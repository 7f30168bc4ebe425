/*
 * Finds the splash animation WebView in a SplashActivity's layout, writes it into the activity's
 * field, and nulls that field on unbind, which may run only once.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

/**
 * Binds SplashActivity's animation WebView; unbind() clears it again. There are no click handlers
 * to remove.
 */
public class SplashActivity_ViewBinding implements Unbinder {
    private SplashActivity target;

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target) {
        // Uses the window's decor view, so the content view must already be set.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public SplashActivity_ViewBinding(SplashActivity target, View source) {
        this.target = target;

        // Throws, naming wvAnimation, if the id is missing or not a WebView.
        target.wvAnimation = Utils.findRequiredViewAsType(source, R.id.wv_splash_animation, "field 'wvAnimation'", WebView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        SplashActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.wvAnimation = null;
    }
}
