/*
 * Links GroupPostNormalViewHolder to its row layout. The constructor finds each required view by
 * id, stores it in the holder's matching field, and gives five views click listeners that call the
 * holder's onTap methods. unbind undoes both steps. The five clickable views are kept in fields
 * here, so unbind can remove their listeners after the holder's fields have been cleared.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class GroupPostNormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; this null is how a second unbind is detected.
   */
  private GroupPostNormalViewHolder target;

  private View postUserProfileView;

  private View postContentView;

  private View removePostView;

  private View commentView;

  private View likeView;

  @UiThread
  public GroupPostNormalViewHolder_ViewBinding(final GroupPostNormalViewHolder target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the layout lacks this id, and the text given names the field and
    // method in the error.
    view = Utils.findRequiredView(source, R.id.iv_post_userProfile, "field 'ivPostUserProfile' and method 'onTapUserProfile'");
    target.ivPostUserProfile = Utils.castView(view, R.id.iv_post_userProfile, "field 'ivPostUserProfile'", ImageView.class);
    postUserProfileView = view;
    // A debouncing listener ignores a repeat tap that arrives before the main thread has reset it,
    // so a quick double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the ImageView that onTapUserProfile declares as
        // its parameter.
        target.onTapUserProfile(Utils.castParam(p0, "doClick", 0, "onTapUserProfile", 0));
      }
    });
    target.tvUserPostName = Utils.findRequiredViewAsType(source, R.id.tv_userPostName, "field 'tvUserPostName'", TextView.class);
    target.tvPostDate = Utils.findRequiredViewAsType(source, R.id.tv_postDate, "field 'tvPostDate'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_postContent, "field 'tvPostContent' and method 'onTapPostContent'");
    target.tvPostContent = Utils.castView(view, R.id.tv_postContent, "field 'tvPostContent'", TextView.class);
    postContentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapPostContent(p0);
      }
    });
    // These views only fill fields; no listener is attached to them here.
    target.rvGroupLikeCount = Utils.findRequiredViewAsType(source, R.id.rv_groupLikeCount, "field 'rvGroupLikeCount'", RelativeLayout.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_likeCount, "field 'tvLikeCount'", TextView.class);
    target.postCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_postCommentCount, "field 'postCommentCount'", TextView.class);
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
    // rl_comment and rl_like have no field in the holder; they are looked up only to attach the
    // tap handlers.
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

  /**
   * target is cleared before anything else, so a second call throws instead of working on a
   * half-cleared holder.
   */
  @Override
  @CallSuper
  public void unbind() {
    GroupPostNormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPostUserProfile = null;
    target.tvUserPostName = null;
    target.tvPostDate = null;
    target.tvPostContent = null;
    target.rvGroupLikeCount = null;
    target.tvLikeCount = null;
    target.postCommentCount = null;
    target.tvLike = null;
    target.ivLike = null;
    target.ivRemovePost = null;

    // Removing each listener drops its reference to the holder, and then the view reference kept
    // here is dropped too.
    postUserProfileView.setOnClickListener(null);
    postUserProfileView = null;
    postContentView.setOnClickListener(null);
    postContentView = null;
    removePostView.setOnClickListener(null);
    removePostView = null;
    commentView.setOnClickListener(null);
    commentView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
