/*
 * Binds AgricultureNewFragment's six view fields to views found by id in the inflated layout, and
 * clears them again in unbind. The constructor runs the lookups once; unbind drops its fragment
 * reference first, so a second call throws instead of clearing twice.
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

public class AgricultureNewFragment_ViewBinding implements Unbinder {
  private AgricultureNewFragment target;

  @UiThread
  public AgricultureNewFragment_ViewBinding(AgricultureNewFragment target, View source) {
    this.target = target;

    // Each lookup throws an exception naming the field when its id is missing from the layout or
    // the view has another type.
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecylerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.cl_snackbarPosition, "field 'mCoordinator'", FrameLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoading'", ProgressBar.class);
    // Bound as a plain View, so no type check is made.
    target.llconnectionOutView = Utils.findRequiredView(source, R.id.ll_connectionOut, "field 'llconnectionOutView'");
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgricultureNewFragment target = this.target;
    // A second call reaches this throw because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields lets the destroyed view hierarchy be freed while the fragment itself
    // lives on.
    target.mRecylerView = null;
    target.mSwipeRefreshLayout = null;
    target.mCoordinator = null;
    target.pbLoading = null;
    target.llconnectionOutView = null;
    target.btnRetry = null;
  }
}
