/*
 * Binds the views of a NotificationDetailInfoActivity layout to the activity's fields, routes
 * clicks on four views to activity methods, and undoes all of this in unbind. The constructor
 * looks up each id under the given root view and assigns the result straight into the activity.
 * For the four clickable views it also keeps its own reference, so unbind can detach their
 * listeners later. unbind clears the activity's fields and listeners and may run only once per
 * binding.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class NotificationDetailInfoActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind; null marks the bindings as already cleared.
   */
  private NotificationDetailInfoActivity target;

  /**
   * Raw references to the four clickable views, kept only so unbind can remove their listeners.
   * The two share views have no matching field on the activity, so this is the only place they are
   * held.
   */
  private View rlCommentSaveInfoView;
  private View rlInfoLikeView;
  private View rlInfoShareView;
  private View ivShareOnFbView;

  @UiThread
  public NotificationDetailInfoActivity_ViewBinding(NotificationDetailInfoActivity target) {
    // Using the window's decor view as the root means every id is searched across the whole
    // activity window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationDetailInfoActivity_ViewBinding(final NotificationDetailInfoActivity target,
      View source) {
    this.target = target;

    // Scratch variable, reused for each view that needs both a field and a click listener.
    View view;
    // Each required lookup throws when the id is missing under source, or when the typed form
    // finds a view of another type. The quoted text names the field in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.wvDetailContent = Utils.findRequiredViewAsType(source, R.id.wv_detail_description, "field 'wvDetailContent'", WebView.class);
    target.tvDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_detail_date, "field 'tvDetailDate'", TextView.class);
    target.ivDetailPhoto = Utils.findRequiredViewAsType(source, R.id.iv_information_photo, "field 'ivDetailPhoto'", ImageView.class);
    // This view needs a listener as well as a field, so it is found untyped, then cast, and the
    // raw view is kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_commentSaveInfo, "field 'rlCommentSaveInfo' and method 'commentAction'");
    target.rlCommentSaveInfo = Utils.castView(view, R.id.rl_commentSaveInfo, "field 'rlCommentSaveInfo'", RelativeLayout.class);
    rlCommentSaveInfoView = view;
    // The debouncing listener drops a rapid second click until it re-enables itself, so
    // commentAction does not fire twice for one double tap.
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
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.likeText = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'likeText'", TextView.class);
    target.tvLikeNo = Utils.findRequiredViewAsType(source, R.id.tv_likeNo, "field 'tvLikeNo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info_like, "field 'relativeLayoutLike' and method 'likeAction'");
    target.relativeLayoutLike = Utils.castView(view, R.id.rl_info_like, "field 'relativeLayoutLike'", RelativeLayout.class);
    rlInfoLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeAction(p0);
      }
    });
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_likeIcon, "field 'ivLike'", ImageView.class);
    // These two fields are declared as plain View, so no type check or cast is applied.
    target.viewGroupLikeCount = Utils.findRequiredView(source, R.id.rv_groupLikeCount, "field 'viewGroupLikeCount'");
    target.viewNoti = Utils.findRequiredView(source, R.id.ll_viewNoti, "field 'viewNoti'");
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
    // The share row is bound only for its click and is never stored on the activity.
    view = Utils.findRequiredView(source, R.id.rl_info_share, "method 'shareAction'");
    rlInfoShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.shareAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_shareOnFb, "method 'shareActionToFacebook'");
    ivShareOnFbView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView for the method's parameter; the extra
        // arguments only describe that parameter in the error message if the cast fails.
        target.shareActionToFacebook(Utils.<ImageView>castParam(p0, "doClick", 0, "shareActionToFacebook", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationDetailInfoActivity target = this.target;
    // A second call to unbind throws here instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the activity's view fields are null, so activity code must not use
    // them once unbind has run.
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
    target.ivSave = null;
    target.tvSave = null;
    target.likeText = null;
    target.tvLikeNo = null;
    target.relativeLayoutLike = null;
    target.ivLike = null;
    target.viewGroupLikeCount = null;
    target.viewNoti = null;
    target.pbLoad = null;

    // Removing the listeners stops these views from calling back into the activity after unbind.
    rlCommentSaveInfoView.setOnClickListener(null);
    rlCommentSaveInfoView = null;
    rlInfoLikeView.setOnClickListener(null);
    rlInfoLikeView = null;
    rlInfoShareView.setOnClickListener(null);
    rlInfoShareView = null;
    ivShareOnFbView.setOnClickListener(null);
    ivShareOnFbView = null;
  }
}
