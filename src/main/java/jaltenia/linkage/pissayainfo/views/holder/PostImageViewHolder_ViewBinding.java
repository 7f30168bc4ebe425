/*
 * Connects a PostImageViewHolder to its row layout. The constructor looks up each required child
 * view and stores it in the holder's field. For the six tappable views, it also installs a click
 * listener that calls the matching holder method, and keeps the view so unbind can detach that
 * listener. unbind clears the holder's fields and these references, and may be called only once
 * per binding.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class PostImageViewHolder_ViewBinding implements Unbinder {
  /**
   * unbind clears this field, and a null value marks the binding as already undone.
   */
  private PostImageViewHolder target;

  private View postUserProfileView;

  private View postImageContentView;

  private View postImageView;

  private View removePostView;

  private View commentView;

  private View likeView;

  /**
   * Must run on the main thread, as the UiThread annotation states, because it sets listeners on
   * live views.
   */
  @UiThread
  public PostImageViewHolder_ViewBinding(final PostImageViewHolder target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method in the error raised when this id is
    // missing from the layout, so every id looked up here must exist in the row's layout.
    view = Utils.findRequiredView(source, R.id.iv_postimage_userProfile, "field 'ivPostImageUserProfile' and method 'onTapUserProfile'");
    target.ivPostImageUserProfile = Utils.castView(view, R.id.iv_postimage_userProfile, "field 'ivPostImageUserProfile'", ImageView.class);
    postUserProfileView = view;
    // The debouncing listener filters rapid repeat taps before doClick runs, so a fast double tap
    // does not call the holder twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to ImageView because onTapUserProfile declares that parameter
        // type; the other handlers take a plain View.
        target.onTapUserProfile(Utils.<ImageView>castParam(p0, "doClick", 0, "onTapUserProfile", 0));
      }
    });
    target.tvUserPostNames = Utils.findRequiredViewAsType(source, R.id.tv_userPostNames, "field 'tvUserPostNames'", TextView.class);
    target.tvPostDates = Utils.findRequiredViewAsType(source, R.id.tv_postDates, "field 'tvPostDates'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_postImageContent, "field 'tvPostImageWithContent' and method 'onTapPostImageContent'");
    target.tvPostImageWithContent = Utils.castView(view, R.id.tv_postImageContent, "field 'tvPostImageWithContent'", TextView.class);
    postImageContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapPostImageContent(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_postImage, "field 'ivPostImage' and method 'onTapPostImage'");
    target.ivPostImage = Utils.castView(view, R.id.iv_postImage, "field 'ivPostImage'", ImageView.class);
    postImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapPostImage(p0);
      }
    });
    target.postCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_postCommentCount, "field 'postCommentCount'", TextView.class);
    target.imageProgress = Utils.findRequiredViewAsType(source, R.id.pb_imageProgress, "field 'imageProgress'", ProgressBar.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_likeIcon, "field 'ivLike'", ImageView.class);
    target.rvGroupLikeCount = Utils.findRequiredViewAsType(source, R.id.rv_groupLikeCount, "field 'rvGroupLikeCount'", RelativeLayout.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_likeCount, "field 'tvLikeCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_remove_post, "field 'ivRemovePost' and method 'onTapRemovePost'");
    target.ivRemovePost = Utils.castView(view, R.id.iv_remove_post, "field 'ivRemovePost'", ImageView.class);
    removePostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapRemovePost(p0);
      }
    });
    // The comment and like areas have no holder field, so only their listeners are set, and the
    // views are kept for unbind.
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onTapComment'");
    commentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_like, "method 'onTapLike'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapLike(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostImageViewHolder target = this.target;
    // A second unbind fails here instead of going on to use the view references that the first
    // call already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The holder fields are nulled first. Then each stored view loses its click listener, so no
    // tap can reach the holder after unbind.
    target.ivPostImageUserProfile = null;
    target.tvUserPostNames = null;
    target.tvPostDates = null;
    target.tvPostImageWithContent = null;
    target.ivPostImage = null;
    target.postCommentCount = null;
    target.imageProgress = null;
    target.tvLike = null;
    target.ivLike = null;
    target.rvGroupLikeCount = null;
    target.tvLikeCount = null;
    target.ivRemovePost = null;

    postUserProfileView.setOnClickListener(null);
    postUserProfileView = null;
    postImageContentView.setOnClickListener(null);
    postImageContentView = null;
    postImageView.setOnClickListener(null);
    postImageView = null;
    removePostView.setOnClickListener(null);
    removePostView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
