/*
 * Assigns PostFragment's three @BindView fields from an inflated layout and sets them back to null
 * on unbind; no click handlers are bound.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class PostFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null after unbind, which is how a repeated unbind is detected.
   */
  private PostFragment target;

  @UiThread
  public PostFragment_ViewBinding(PostFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or has the wrong type, and the
    // quoted text names the field in that error.
    target.rvUserPost = Utils.findRequiredViewAsType(source, R.id.rv_userPost, "field 'rvUserPost'", RecyclerView.class);
    target.progressLoad = Utils.findRequiredViewAsType(source, R.id.pb_postDetailLoad, "field 'progressLoad'", ProgressBar.class);
    target.tvAlertMessage = Utils.findRequiredViewAsType(source, R.id.tv_alert_message, "field 'tvAlertMessage'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PostFragment target = this.target;
    // A second unbind fails here instead of silently clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvUserPost = null;
    target.progressLoad = null;
    target.tvAlertMessage = null;
  }
}
