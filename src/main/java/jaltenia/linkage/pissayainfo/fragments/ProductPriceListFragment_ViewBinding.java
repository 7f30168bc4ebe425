/*
 * Uses ButterKnife to bind the views of ProductPriceListFragment's layout into its fields and to
 * wire the previous and today buttons to its click methods. The constructor looks up each view
 * under the given root view. unbind clears those fields and the two click listeners, and after it
 * runs the binding cannot be used again.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class ProductPriceListFragment_ViewBinding implements Unbinder {
  private ProductPriceListFragment target;

  /**
   * Kept so that unbind can remove the click listener from the same view later.
   */
  private View btnPreviousPriceView;

  private View btnTodayPriceView;

  @UiThread
  public ProductPriceListFragment_ViewBinding(final ProductPriceListFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, and castView throws if the
    // view has another type, so a mismatched layout fails at bind time instead of later.
    target.lvProductlist = Utils.findRequiredViewAsType(source, R.id.lv_product_pricelist, "field 'lvProductlist'", ListView.class);
    view = Utils.findRequiredView(source, R.id.btn_previousPrice, "field 'btnPrevious' and method 'onClickPreviousPrice'");
    target.btnPrevious = Utils.castView(view, R.id.btn_previousPrice, "field 'btnPrevious'", Button.class);
    btnPreviousPriceView = view;
    // DebouncingOnClickListener ignores further clicks until the main thread has handled the
    // current one, so a fast double tap runs onClickPreviousPrice once; castParam passes the
    // clicked view on as a Button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickPreviousPrice(Utils.<Button>castParam(p0, "doClick", 0, "onClickPreviousPrice", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_todayPrice, "field 'btnToday' and method 'onClickTodayPrice'");
    target.btnToday = Utils.castView(view, R.id.btn_todayPrice, "field 'btnToday'", Button.class);
    btnTodayPriceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClickTodayPrice(Utils.<Button>castParam(p0, "doClick", 0, "onClickTodayPrice", 0));
      }
    });
    target.pbLoading = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoading'", ProgressBar.class);
    target.llconnectionOutView = Utils.findRequiredView(source, R.id.ll_connectionOut, "field 'llconnectionOutView'");
    target.btnRetry = Utils.findRequiredViewAsType(source, R.id.btn_retry, "field 'btnRetry'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ProductPriceListFragment target = this.target;
    // this.target is cleared first, so a second unbind call fails with IllegalStateException
    // instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lvProductlist = null;
    target.btnPrevious = null;
    target.btnToday = null;
    target.pbLoading = null;
    target.llconnectionOutView = null;
    target.btnRetry = null;

    // Removing the listeners lets go of the anonymous classes that hold a reference to the
    // fragment.
    btnPreviousPriceView.setOnClickListener(null);
    btnPreviousPriceView = null;
    btnTodayPriceView.setOnClickListener(null);
    btnTodayPriceView = null;
  }
}
