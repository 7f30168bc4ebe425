/*
 * Looks up a MemberWhoLikeActivity's toolbar, progress bar and like list, stores them straight
 * into its fields, and nulls them later; the binding holds the activity until that single unbind.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

/**
 * Binds MemberWhoLikeActivity's three views; unbind() clears them again. There are no click
 * handlers to remove.
 */
public class MemberWhoLikeActivity_ViewBinding implements Unbinder {
    private MemberWhoLikeActivity target;

    @UiThread
    public MemberWhoLikeActivity_ViewBinding(MemberWhoLikeActivity target) {
        // Searches the whole window, so it must be created after setContentView, or every lookup
        // fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public MemberWhoLikeActivity_ViewBinding(MemberWhoLikeActivity target, View source) {
        this.target = target;

        // Each lookup throws an exception naming the field when the id is absent or the view has
        // another type.
        target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.progressBar, "field 'mProgressBar'", ProgressBar.class);
        target.recyclerMemberWholike = Utils.findRequiredViewAsType(source, R.id.rv_memberWhoLike, "field 'recyclerMemberWholike'", RecyclerView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        MemberWhoLikeActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared before the fields, so a second unbind hits the check above and throws.
        this.target = null;

        target.toolbar = null;
        target.mProgressBar = null;
        target.recyclerMemberWholike = null;
    }
}
