/*
 * Binds AgricultureProductFragment's six view fields by id from the inflated layout and sets them
 * to null in unbind. unbind clears its own target reference before the fields, so it can run only
 * once.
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

public class AgricultureProductFragment_ViewBinding implements Unbinder {
  private AgricultureProductFragment target;

  @UiThread
  public AgricultureProductFragment_ViewBinding(AgricultureProductFragment target, View source) {
    this.target = target;

    // A missing id, or a view of another type, throws with the field name in the message.
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.cl_snackbarPosition, "field 'mCoordinator'", FrameLayout.class);
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecylerView'", RecyclerView.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoading'", ProgressBar.class);
    // Plain View binding, without a type check.
    target.llconnectionOutView = Utils.findRequiredView(source, R.id.ll_connectionOut, "field 'llconnectionOutView'");
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AgricultureProductFragment target = this.target;
    // Reached on a second unbind, since the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these lets the old views be freed while the fragment instance lives on.
    target.swipeRefreshLayout = null;
    target.mCoordinator = null;
    target.mRecylerView = null;
    target.pbLoading = null;
    target.llconnectionOutView = null;
    target.btnRetry = null;
  }
}
