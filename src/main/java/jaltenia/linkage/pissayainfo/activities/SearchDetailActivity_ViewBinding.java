/*
 * Wires SearchDetailActivity to its layout: the constructor looks up each required view by id
 * under a source view and stores it in the activity's fields. It also attaches click listeners
 * that forward taps to commentAction, shareActionToFacebook, shareAction and likeAction. The four
 * clickable views are also held in this object's own fields so unbind can detach their listeners
 * later. unbind must follow construction and may run only once; it clears the activity's fields
 * and listeners and drops the reference to the activity.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class SearchDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; unbind sets this to null, which is how a second unbind call
   * is detected.
   */
  private SearchDetailActivity target;

  /**
   * Views that carry click listeners, kept only so unbind can clear them; each listener captures
   * target, so leaving them attached would keep the activity reachable from its views.
   */
  private View rlCommentSaveInfoView;

  private View ivShareOnFbView;

  private View rlInfoShareView;

  private View rlInfoLikeView;

  @UiThread
  public SearchDetailActivity_ViewBinding(SearchDetailActivity target) {
    // Binds against the window's decor view, so the content view must already be set or the
    // required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SearchDetailActivity_ViewBinding(final SearchDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType looks up the id under source and casts it; a missing view or a
    // wrong type throws, and the quoted text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.wvDetailContent = Utils.findRequiredViewAsType(source, R.id.wv_detail_description, "field 'wvDetailContent'", WebView.class);
    target.tvDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_detail_date, "field 'tvDetailDate'", TextView.class);
    target.ivDetailPhoto = Utils.findRequiredViewAsType(source, R.id.iv_information_photo, "field 'ivDetailPhoto'", ImageView.class);
    // This view is both a field and a click target, so it is found once, cast for the field, and
    // reused for the listener.
    view = Utils.findRequiredView(source, R.id.rl_commentSaveInfo, "field 'rlCommentSaveInfo' and method 'commentAction'");
    target.rlCommentSaveInfo = Utils.castView(view, R.id.rl_commentSaveInfo, "field 'rlCommentSaveInfo'", RelativeLayout.class);
    rlCommentSaveInfoView = view;
    // DebouncingOnClickListener ignores clicks that arrive before the re-enable it posts to the
    // main thread after a click, so a quick double tap reaches commentAction once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.commentAction(p0);
      }
    });
    target.ivComment = Utils.findRequiredViewAsType(source, R.id.iv_comment, "field 'ivComment'", ImageView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.ivDate = Utils.findRequiredViewAsType(source, R.id.iv_date_image, "field 'ivDate'", ImageView.class);
    target.tvReadMore = Utils.findRequiredViewAsType(source, R.id.tv_readMore, "field 'tvReadMore'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_likeIcon, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvLikeNo = Utils.findRequiredViewAsType(source, R.id.tv_likeNo, "field 'tvLikeNo'", TextView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.viewLikeSaveShare = Utils.findRequiredView(source, R.id.ll_likeSaveShare, "field 'viewLikeSaveShare'");
    view = Utils.findRequiredView(source, R.id.iv_shareOnFb, "field 'ivShareOnFb' and method 'shareActionToFacebook'");
    target.ivShareOnFb = Utils.castView(view, R.id.iv_shareOnFb, "field 'ivShareOnFb'", ImageView.class);
    ivShareOnFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView, the parameter type shareActionToFacebook
        // declares; the strings only label a failed cast.
        target.shareActionToFacebook(Utils.<ImageView>castParam(p0, "doClick", 0, "shareActionToFacebook", 0));
      }
    });
    target.llView = Utils.findRequiredViewAsType(source, R.id.ll_viewNoti, "field 'llView'", LinearLayout.class);
    target.ivLikeCount = Utils.findRequiredViewAsType(source, R.id.iv_likeCount, "field 'ivLikeCount'", ImageView.class);
    // rl_info_share and rl_info_like have no field in the activity; only their listeners are
    // bound.
    view = Utils.findRequiredView(source, R.id.rl_info_share, "method 'shareAction'");
    rlInfoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_like, "method 'likeAction'");
    rlInfoLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SearchDetailActivity target = this.target;
    // A second unbind finds target already null and throws instead of acting on cleared state.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.tvDetailTitle = null;
    target.wvDetailContent = null;
    target.tvDetailDate = null;
    target.ivDetailPhoto = null;
    target.rlCommentSaveInfo = null;
    target.ivComment = null;
    target.tvComment = null;
    target.ivDate = null;
    target.tvReadMore = null;
    target.ivLike = null;
    target.tvLike = null;
    target.tvLikeNo = null;
    target.ivSave = null;
    target.tvSave = null;
    target.viewLikeSaveShare = null;
    target.ivShareOnFb = null;
    target.llView = null;
    target.ivLikeCount = null;

    // These fields are used without null checks because the constructor either sets all four or
    // throws.
    rlCommentSaveInfoView.setOnClickListener(null);
    rlCommentSaveInfoView = null;
    ivShareOnFbView.setOnClickListener(null);
    ivShareOnFbView = null;
    rlInfoShareView.setOnClickListener(null);
    rlInfoShareView = null;
    rlInfoLikeView.setOnClickListener(null);
    rlInfoLikeView = null;
  }
}
