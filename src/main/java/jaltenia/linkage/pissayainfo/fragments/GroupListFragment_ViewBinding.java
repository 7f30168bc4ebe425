/*
 * Binds GroupListFragment's five view fields for ButterKnife to the views with matching ids under
 * a layout root, and clears them again in unbind(). No click listeners are attached.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class GroupListFragment_ViewBinding implements Unbinder {
  private GroupListFragment target;

  @UiThread
  public GroupListFragment_ViewBinding(GroupListFragment target, View source) {
    // Each lookup throws IllegalStateException naming the field if its id is missing under source.
    this.target = target;

    target.rvGrouplist = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvGrouplist'", RecyclerView.class);
    target.mProgressbar = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'mProgressbar'", ProgressBar.class);
    target.llconnectionOutView = Utils.findRequiredView(source, R.id.ll_connectionOut, "field 'llconnectionOutView'");
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Clearing target first makes a second unbind() call throw.
    GroupListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvGrouplist = null;
    target.mProgressbar = null;
    target.llconnectionOutView = null;
    target.btnRetry = null;
    target.mSwipeRefreshLayout = null;
  }
}
