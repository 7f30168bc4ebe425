/*
 * Binds WeatherNewFragment's six view fields to views found by id under a root view, and clears
 * them later. The constructor looks up each required id, casts it and writes it into the fragment.
 * A missing view or a wrong type throws immediately. unbind nulls each field and the target, so a
 * second call throws.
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

public class WeatherNewFragment_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; its value marks whether the bindings are still live.
   */
  private WeatherNewFragment target;

  @UiThread
  public WeatherNewFragment_ViewBinding(WeatherNewFragment target, View source) {
    this.target = target;

    // Throws if R.id.rv_list is missing or not a RecyclerView, naming the field in the message.
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecylerView'", RecyclerView.class);
    target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.cl_snackbarPosition, "field 'mCoordinator'", FrameLayout.class);
    target.swipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'swipeRefreshLayout'", SwipeRefreshLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoading'", ProgressBar.class);
    // The offline panel is bound as a plain View, so no type check applies.
    target.llconnectionOutView = Utils.findRequiredView(source, R.id.ll_connectionOut, "field 'llconnectionOutView'");
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WeatherNewFragment target = this.target;
    // Guards against a second unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so the binding counts as released before its fields are nulled.
    this.target = null;

    target.mRecylerView = null;
    target.mCoordinator = null;
    target.swipeRefreshLayout = null;
    target.pbLoading = null;
    target.llconnectionOutView = null;
    target.btnRetry = null;
  }
}
