/*
 * Connects the holder's fields and tap methods to the row's views. The constructor looks up each
 * required view by id, casts it into the matching holder field and, where a tap method is bound,
 * sets a click listener that calls that method. Views that have a listener are also kept in their
 * own fields, because unbind uses them to remove those listeners. unbind clears every holder field
 * and listener, and it works only once.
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

public class GroupPostImageViewHolder_ViewBinding implements Unbinder {
  /**
   * This is set from the constructor until unbind; null means the bindings have been cleared.
   */
  private GroupPostImageViewHolder target;

  private View postImageView;

  private View postUserProfileView;

  private View removePostView;

  private View commentView;

  private View likeView;

  private View postImageContentView;

  @UiThread
  public GroupPostImageViewHolder_ViewBinding(final GroupPostImageViewHolder target, View source) {
    this.target = target;

    View view;
    // A missing id throws, and the message names both the field and the method bound to it.
    view = Utils.findRequiredView(source, R.id.iv_postimage_userProfile, "field 'ivPostImageUserProfile' and method 'onTapUserProfile'");
    target.ivPostImageUserProfile = Utils.castView(view, R.id.iv_postimage_userProfile, "field 'ivPostImageUserProfile'", ImageView.class);
    postUserProfileView = view;
    // The debouncing listener drops a second click that comes before the first one is done, so a
    // quick double tap calls the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked View is cast to ImageView to match onTapUserProfile's parameter, which
        // throws if the view has another type.
        target.onTapUserProfile(Utils.castParam(p0, "doClick", 0, "onTapUserProfile", 0));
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
    // Views with no tap method need only the lookup and the cast, so they are not stored here.
    target.rvGroupLikeCount = Utils.findRequiredViewAsType(source, R.id.rv_groupLikeCount, "field 'rvGroupLikeCount'", RelativeLayout.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_likeCount, "field 'tvLikeCount'", TextView.class);
    target.postCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_postCommentCount, "field 'postCommentCount'", TextView.class);
    target.imageProgress = Utils.findRequiredViewAsType(source, R.id.pb_imageProgress, "field 'imageProgress'", ProgressBar.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_likeIcon, "field 'ivLike'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_remove_post, "field 'ivRemovePost' and method 'onTapRemovePost'");
    target.ivRemovePost = Utils.castView(view, R.id.iv_remove_post, "field 'ivRemovePost'", ImageView.class);
    removePostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapRemovePost(p0);
      }
    });
    // These two views get no holder field; only their click listeners are bound.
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
    GroupPostImageViewHolder target = this.target;
    // A second unbind finds target null and throws instead of clearing things twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPostImageUserProfile = null;
    target.tvUserPostNames = null;
    target.tvPostDates = null;
    target.tvPostImageWithContent = null;
    target.ivPostImage = null;
    target.rvGroupLikeCount = null;
    target.tvLikeCount = null;
    target.postCommentCount = null;
    target.imageProgress = null;
    target.tvLike = null;
    target.ivLike = null;
    target.ivRemovePost = null;

    // Removing the listeners means the views no longer refer to the holder through them.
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
