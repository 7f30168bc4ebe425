/*
 * Fills the six @BindView fields of AgricultureTechnologyFragment by looking each view up by id in
 * the inflated layout, and unbind sets them back to null. ButterKnife.bind(this, view) in
 * onCreateView runs the constructor, so the fields are usable only after that call.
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

public class AgricultureTechnologyFragment_ViewBinding implements Unbinder {
  private AgricultureTechnologyFragment target;

  @UiThread
  public AgricultureTechnologyFragment_ViewBinding(AgricultureTechnologyFragment target,
      View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type, and
    // names the field in the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.cl_snackbarPosition, "field 'mCoordinator'", FrameLayout.class);
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecylerView'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoading'", ProgressBar.class);
    // The field is a plain View, so it is looked up without a type check.
    target.llconnectionOutView = Utils.findRequiredView(source, R.id.ll_connectionOut, "field 'llconnectionOutView'");
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgricultureTechnologyFragment target = this.target;
    // A second unbind throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target before the fields makes this binding usable only once.
    this.target = null;

    target.swipeRefreshLayout = null;
    target.mCoordinator = null;
    target.mRecylerView = null;
    target.pbLoading = null;
    target.llconnectionOutView = null;
    target.btnRetry = null;
  }
}
