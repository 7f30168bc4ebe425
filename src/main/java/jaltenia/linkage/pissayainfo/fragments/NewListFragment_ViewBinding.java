/*
 * Fills NewListFragment's six bound view fields from an inflated layout and clears them on unbind.
 * Each id is looked up under the source view passed to the constructor, and that view is then
 * assigned to the fragment field.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class NewListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; a second unbind is detected by this.
   */
  private NewListFragment target;

  @UiThread
  public NewListFragment_ViewBinding(NewListFragment target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws, naming the field in the message.
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecylerView'", RecyclerView.class);
    target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.cl_snackbarPosition, "field 'mCoordinator'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoading'", ProgressBar.class);
    // Plain View, so only presence is checked.
    target.llconnectionOutView = Utils.findRequiredView(source, R.id.ll_connectionOut, "field 'llconnectionOutView'");
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    NewListFragment target = this.target;
    // Unbinding twice throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the fragment drops its references to the old layout's views.
    target.mRecylerView = null;
    target.mCoordinator = null;
    target.swipeRefreshLayout = null;
    target.pbLoading = null;
    target.llconnectionOutView = null;
    target.btnRetry = null;
  }
}
