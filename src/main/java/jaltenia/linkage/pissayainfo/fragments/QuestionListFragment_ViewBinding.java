/*
 * Uses ButterKnife to bind the views of QuestionListFragment's layout into its fields and to send
 * taps on the add-question button to onTapAddToQuestion. The constructor fills the fields from the
 * given root view, and unbind sets them to null and removes the click listener. Only the add
 * button gets a listener here; the fragment sets its other listeners in its own code.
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

public class QuestionListFragment_ViewBinding implements Unbinder {
  private QuestionListFragment target;

  /**
   * Held only so that unbind can detach the listener; this button is not stored in a field of the
   * fragment.
   */
  private View fabAddToQuestionView;

  @UiThread
  public QuestionListFragment_ViewBinding(final QuestionListFragment target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent from the layout or the view found has
    // another type.
    target.mQuestionList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mQuestionList'", RecyclerView.class);
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.cl_snackbarPosition, "field 'mCoordinator'", FrameLayout.class);
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoading'", ProgressBar.class);
    target.llconnectionOutView = Utils.findRequiredView(source, R.id.ll_connectionOut, "field 'llconnectionOutView'");
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
    view = Utils.findRequiredView(source, R.id.fab_addToQuestion, "method 'onTapAddToQuestion'");
    fabAddToQuestionView = view;
    // Debounced so that rapid repeated taps call onTapAddToQuestion once; castParam passes the
    // tapped view on as a FloatingActionButton.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapAddToQuestion(Utils.<FloatingActionButton>castParam(p0, "doClick", 0, "onTapAddToQuestion", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionListFragment target = this.target;
    // A second unbind fails here, because the first one already cleared this.target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQuestionList = null;
    target.mSwipeRefreshLayout = null;
    target.mCoordinator = null;
    target.pbLoading = null;
    target.llconnectionOutView = null;
    target.btnRetry = null;

    fabAddToQuestionView.setOnClickListener(null);
    fabAddToQuestionView = null;
  }
}
