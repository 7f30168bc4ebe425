/*
 * Binds a SportNewFragment to its layout: three views found by id in the source view go into the
 * fragment's fields, and unbind sets them back to null.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class SportNewFragment_ViewBinding implements Unbinder {
  private SportNewFragment target;

  @UiThread
  public SportNewFragment_ViewBinding(SportNewFragment target, View source) {
    this.target = target;

    // Order does not change the result, but a failing lookup leaves only the views before it set.
    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mCoordinator = Utils.findRequiredViewAsType(source, R.id.cl_snackbarPosition, "field 'mCoordinator'", FrameLayout.class);
    target.mRecylerView = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'mRecylerView'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copied to a local because the field is cleared next; an unbind after the first throws.
    SportNewFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mCoordinator = null;
    target.mRecylerView = null;
  }
}
