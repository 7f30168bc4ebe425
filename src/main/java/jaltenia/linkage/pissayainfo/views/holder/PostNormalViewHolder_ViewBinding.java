/*
 * Wires a PostNormalViewHolder to the views inside its item layout. The constructor looks up each
 * required view by id and stores it in the holder's fields. It then attaches debounced click
 * listeners that forward taps to the holder's onTap methods. Five clicked views are also kept in
 * this class so that unbind can detach their listeners later. The constructor runs on the UI
 * thread before the holder uses its fields, and unbind works only once: a second call throws
 * because the target has already been cleared.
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

public class PostNormalViewHolder_ViewBinding implements Unbinder {
  /**
   * Holder being bound; unbind sets it to null, and that is how a repeated unbind is detected.
   */
  private PostNormalViewHolder target;

  /**
   * Clicked views are kept here as well as in the holder because rl_comment and rl_like have no
   * holder field, yet unbind still has to remove their listeners.
   */
  private View postUserProfileView;
  private View postContentView;
  private View removePostView;
  private View commentView;
  private View likeView;

  @UiThread
  public PostNormalViewHolder_ViewBinding(final PostNormalViewHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the description string names the
    // field and method in that error message.
    view = Utils.findRequiredView(source, R.id.iv_post_userProfile, "field 'ivPostUserProfile' and method 'onTapUserProfile'");
    target.ivPostUserProfile = Utils.castView(view, R.id.iv_post_userProfile, "field 'ivPostUserProfile'", ImageView.class);
    postUserProfileView = view;
    // DebouncingOnClickListener drops a tap that arrives while an earlier one is still being
    // handled, so a quick double tap calls onTapUserProfile once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView because onTapUserProfile takes that type
        // rather than a plain View.
        target.onTapUserProfile(Utils.<ImageView>castParam(p0, "doClick", 0, "onTapUserProfile", 0));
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
    target.postCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_postCommentCount, "field 'postCommentCount'", TextView.class);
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
    // rl_comment and rl_like only carry click handlers, so the found view is not stored on the
    // holder.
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
    PostNormalViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before anything else makes any later call fail at the check above.
    this.target = null;

    target.ivPostUserProfile = null;
    target.tvUserPostName = null;
    target.tvPostDate = null;
    target.tvPostContent = null;
    target.postCommentCount = null;
    target.tvLike = null;
    target.ivLike = null;
    target.rvGroupLikeCount = null;
    target.tvLikeCount = null;
    target.ivRemovePost = null;

    // Listeners are removed so the anonymous classes, which capture the holder, no longer keep it
    // reachable from these views.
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
