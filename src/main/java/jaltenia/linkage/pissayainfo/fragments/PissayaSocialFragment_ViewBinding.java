/*
 * Connects PissayaSocialFragment's @BindView fields and its post-button click handler to views
 * found in an inflated layout, and undoes both on unbind. The constructor looks up each view by id
 * and assigns it straight to the fragment's package-visible fields. unbind nulls those fields and
 * removes the click listener, so it must run at most once per binding.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class PissayaSocialFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; null once unbind has run, which is how a second unbind is detected.
   */
  private PissayaSocialFragment target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View fabNavigateToPostStatusView;

  @UiThread
  public PissayaSocialFragment_ViewBinding(final PissayaSocialFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or has the wrong view type,
    // and the quoted text names the field in that error.
    target.mSocialRecycler = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mSocialRecycler'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.cl_snackbarPosition, "field 'mCoordinator'", FrameLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoading'", ProgressBar.class);
    // Plain lookup with no type cast, because llconnectionOutView is declared as a View.
    target.llconnectionOutView = Utils.findRequiredView(source, R.id.ll_connectionOut, "field 'llconnectionOutView'");
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    view = Utils.findRequiredView(source, R.id.fab_navigateToPostStatus, "method 'navigateToStatus'");
    fabNavigateToPostStatusView = view;
    // ButterKnife's debouncing listener drops a click that arrives while the previous one is still
    // pending, so quick double taps call navigateToStatus once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Casts the clicked view to FloatingActionButton to match the parameter of
        // navigateToStatus.
        target.navigateToStatus(Utils.<FloatingActionButton>castParam(p0, "doClick", 0, "navigateToStatus", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PissayaSocialFragment target = this.target;
    // A second unbind fails here instead of clearing fields that are already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSocialRecycler = null;
    target.mSwipeRefreshLayout = null;
    target.mCoordinator = null;
    target.pbLoading = null;
    target.llconnectionOutView = null;
    target.btnRetry = null;

    // Removing the listener stops the button from holding a reference to the fragment after
    // unbind.
    fabNavigateToPostStatusView.setOnClickListener(null);
    fabNavigateToPostStatusView = null;
  }
}
