/*
 * Wires a DetailInfoFragment to its inflated layout for ButterKnife. The constructor looks up each
 * required view under the given root, stores it in the fragment's fields and attaches click
 * listeners that forward to the fragment's handler methods. unbind() undoes both: it nulls the
 * fragment's fields and detaches the listeners, and it may run only once per binding. The six
 * private View fields exist so unbind() can reach the clickable views again, including the like,
 * share and share-to-Facebook views that the fragment has no field for.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class DetailInfoFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind(), so a null value marks this binding as already cleared.
   */
  private DetailInfoFragment target;

  private View ivDetailPhotoView;

  private View rlCommentSaveInfoView;

  private View ivBookMarkView;

  private View rlInfoLikeView;

  private View rlInfoShareView;

  private View ivShareOnFbView;

  @UiThread
  public DetailInfoFragment_ViewBinding(final DetailInfoFragment target, View source) {
    this.target = target;

    target.tvDetailTitle = Utils.findRequiredViewAsType(source, R.id.tv_detail_title, "field 'tvDetailTitle'", TextView.class);
    target.rvGroupCommentCount = Utils.findRequiredViewAsType(source, R.id.rv_groupCommentCount, "field 'rvGroupCommentCount'", RelativeLayout.class);
    target.wvDetailContent = Utils.findRequiredViewAsType(source, R.id.wv_detail_description, "field 'wvDetailContent'", WebView.class);
    target.tvDetailDate = Utils.findRequiredViewAsType(source, R.id.tv_detail_date, "field 'tvDetailDate'", TextView.class);
    // The view is found as a plain View because it serves both a field and a click handler.
    // castView checks its type for the field, and the untyped reference is kept for unbind().
    View view = Utils.findRequiredView(source, R.id.iv_information_photo, "field 'ivDetailPhoto' and method 'onTapShowImage'");
    target.ivDetailPhoto = Utils.castView(view, R.id.iv_information_photo, "field 'ivDetailPhoto'", ImageView.class);
    ivDetailPhotoView = view;
    // The debouncing listener drops further clicks until it re-enables itself on the next
    // main-thread pass, so a fast double tap reaches onTapShowImage once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapShowImage(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_commentSaveInfo, "field 'rlCommentSaveInfo' and method 'commentAction'");
    target.rlCommentSaveInfo = Utils.castView(view, R.id.rl_commentSaveInfo, "field 'rlCommentSaveInfo'", RelativeLayout.class);
    rlCommentSaveInfoView = view;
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
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_commentCount, "field 'tvCommentCount'", TextView.class);
    target.rvRelatedList = Utils.findRequiredViewAsType(source, R.id.rv_related_list, "field 'rvRelatedList'", RecyclerView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_likeIcon, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvLikeNo = Utils.findRequiredViewAsType(source, R.id.tv_likeNo, "field 'tvLikeNo'", TextView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // Stored as a plain View with no type check, because the field only needs to be a View.
    target.viewLikeSaveShare = Utils.findRequiredView(source, R.id.ll_likeSaveShare, "field 'viewLikeSaveShare'");
    target.tvRelated = Utils.findRequiredViewAsType(source, R.id.tv_related, "field 'tvRelated'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_book_mark, "field 'ivBookMark' and method 'saveIntoBookMark'");
    target.ivBookMark = Utils.castView(view, R.id.iv_book_mark, "field 'ivBookMark'", ImageView.class);
    ivBookMarkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked View to the parameter type that saveIntoBookMark declares,
        // and throws with the quoted names in its message if the view does not fit.
        target.saveIntoBookMark(Utils.castParam(p0, "doClick", 0, "saveIntoBookMark", 0));
      }
    });
    // Only a listener is bound to this view. It is stored so that unbind() can remove the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_info_like, "method 'likeAction'");
    rlInfoLikeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.likeAction(p0);
      }
    });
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
        target.shareActionToFacebook(Utils.castParam(p0, "doClick", 0, "shareActionToFacebook", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reading and clearing target before anything else makes a second unbind() call throw instead
    // of touching views that were already released.
    DetailInfoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvDetailTitle = null;
    target.rvGroupCommentCount = null;
    target.wvDetailContent = null;
    target.tvDetailDate = null;
    target.ivDetailPhoto = null;
    target.rlCommentSaveInfo = null;
    target.ivComment = null;
    target.tvComment = null;
    target.ivDate = null;
    target.tvReadMore = null;
    target.tvCommentCount = null;
    target.rvRelatedList = null;
    target.ivLike = null;
    target.tvLike = null;
    target.tvLikeNo = null;
    target.ivSave = null;
    target.tvSave = null;
    target.viewLikeSaveShare = null;
    target.tvRelated = null;
    target.ivBookMark = null;

    // Each anonymous listener holds the fragment, so a view that outlives the binding would keep
    // the fragment reachable and could still call into it until its listener is removed here.
    ivDetailPhotoView.setOnClickListener(null);
    ivDetailPhotoView = null;
    rlCommentSaveInfoView.setOnClickListener(null);
    rlCommentSaveInfoView = null;
    ivBookMarkView.setOnClickListener(null);
    ivBookMarkView = null;
    rlInfoLikeView.setOnClickListener(null);
    rlInfoLikeView = null;
    rlInfoShareView.setOnClickListener(null);
    rlInfoShareView = null;
    ivShareOnFbView.setOnClickListener(null);
    ivShareOnFbView = null;
  }
}
