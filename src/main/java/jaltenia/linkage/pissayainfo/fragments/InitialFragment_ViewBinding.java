/*
 * Looks up the views of an InitialFragment's layout by id and stores them in the fragment's
 * fields, then clears those fields again on unbind. The constructor fills each field from the
 * given root view through ButterKnife's Utils; a required lookup throws when the id is absent, and
 * a typed lookup also throws when the view has a different class. An instance can be unbound once:
 * unbind drops its target reference first, so a second call throws.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class InitialFragment_ViewBinding implements Unbinder {
  /**
   * The fragment whose fields are filled; set to null by unbind, which is how a repeated unbind is
   * detected.
   */
  private InitialFragment target;

  @UiThread
  public InitialFragment_ViewBinding(InitialFragment target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.swipe_refresh, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.rvUpdateNew = Utils.findRequiredViewAsType(source, R.id.rv_updateNew, "field 'rvUpdateNew'", RecyclerView.class);
    target.rvAgricultureNew = Utils.findRequiredViewAsType(source, R.id.rv_agricultureNew, "field 'rvAgricultureNew'", RecyclerView.class);
    target.rvArticleNew = Utils.findRequiredViewAsType(source, R.id.rv_articleNew, "field 'rvArticleNew'", RecyclerView.class);
    target.rvWebTV = Utils.findRequiredViewAsType(source, R.id.rv_webTV, "field 'rvWebTV'", RecyclerView.class);
    target.rvWeatherNew = Utils.findRequiredViewAsType(source, R.id.rv_weatherNew, "field 'rvWeatherNew'", RecyclerView.class);
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'progressBar'", ProgressBar.class);
    // These five fields are plain View, so only the presence of each id is checked, not the view's
    // class.
    target.viewInitial = Utils.findRequiredView(source, R.id.ll_initial_view, "field 'viewInitial'");
    target.viewAgricultureInfo = Utils.findRequiredView(source, R.id.ll_agricultureNews, "field 'viewAgricultureInfo'");
    target.viewArticleInfo = Utils.findRequiredView(source, R.id.ll_articleNews, "field 'viewArticleInfo'");
    target.viewPissayaTVInfo = Utils.findRequiredView(source, R.id.ll_pissayaTVNews, "field 'viewPissayaTVInfo'");
    target.viewWeatherInfo = Utils.findRequiredView(source, R.id.ll_weatherNews, "field 'viewWeatherInfo'");
    target.vpAdsContainer = Utils.findRequiredViewAsType(source, R.id.vp_ads_container, "field 'vpAdsContainer'", ViewPager.class);
    target.rlAds = Utils.findRequiredViewAsType(source, R.id.rl_ads, "field 'rlAds'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be cleared first and the view fields still
    // reached through the local.
    InitialFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling every view field lets the fragment outlive its view hierarchy without holding on to
    // the old views.
    target.mSwipeRefreshLayout = null;
    target.rvUpdateNew = null;
    target.rvAgricultureNew = null;
    target.rvArticleNew = null;
    target.rvWebTV = null;
    target.rvWeatherNew = null;
    target.progressBar = null;
    target.viewInitial = null;
    target.viewAgricultureInfo = null;
    target.viewArticleInfo = null;
    target.viewPissayaTVInfo = null;
    target.viewWeatherInfo = null;
    target.vpAdsContainer = null;
    target.rlAds = null;
  }
}
