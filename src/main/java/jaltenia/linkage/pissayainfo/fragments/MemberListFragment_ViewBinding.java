/*
 * Fills MemberListFragment's bound view fields from an inflated layout and clears them again. The
 * constructor looks each id up under the source view and assigns the result to the fragment field.
 * unbind sets the same eight fields to null and can run only once per binding.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class MemberListFragment_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that is how a second unbind is detected.
   */
  private MemberListFragment target;

  @UiThread
  public MemberListFragment_ViewBinding(MemberListFragment target, View source) {
    this.target = target;

    // A missing id or a view of another type throws, with the quoted field description in the
    // message.
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecylerView'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.cl_snackbarPosition, "field 'mCoordinator'", FrameLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoading'", ProgressBar.class);
    // Declared as plain View, so only presence is checked, not type.
    target.llconnectionOutView = Utils.findRequiredView(source, R.id.ll_connectionOut, "field 'llconnectionOutView'");
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    target.rvSearchBox = Utils.findRequiredViewAsType(source, R.id.rv_search_box, "field 'rvSearchBox'", RelativeLayout.class);
    target.edTxtSearchBox = Utils.findRequiredViewAsType(source, R.id.edtxt_search_box, "field 'edTxtSearchBox'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberListFragment target = this.target;
    // A second unbind fails loudly instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulled so the fragment no longer references views of the discarded layout.
    target.mRecylerView = null;
    target.mSwipeRefreshLayout = null;
    target.mCoordinator = null;
    target.pbLoading = null;
    target.llconnectionOutView = null;
    target.btnRetry = null;
    target.rvSearchBox = null;
    target.edTxtSearchBox = null;
  }
}
