/*
 * Connects the views of a NotificationPostDetailActivity layout to that activity's fields and
 * wires three clickable views to its handler methods, then undoes all of it in unbind. The
 * constructor looks up each required view by id under a source view, which is the window's decor
 * view by default, and stores it straight into the target's fields. It keeps a reference to each
 * clickable view so unbind can detach its listener later. unbind must run exactly once: it clears
 * the target reference first, so a second call throws.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class NotificationPostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null value is how unbind tells that the bindings were already
   * cleared.
   */
  private NotificationPostDetailActivity target;

  /**
   * Kept only so unbind can remove the click listeners it attached.
   */
  private View viewPostAction;
  private View viewComment;
  private View viewLike;

  @UiThread
  public NotificationPostDetailActivity_ViewBinding(NotificationPostDetailActivity target) {
    // The default source is the window's decor view, so the activity's content view must already
    // be set when this constructor runs or the required lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NotificationPostDetailActivity_ViewBinding(final NotificationPostDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not of the given class; the
    // quoted field name is used in that error message.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPostUser = Utils.findRequiredViewAsType(source, R.id.iv_post_user, "field 'ivPostUser'", ImageView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'commentText'", EditText.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.tvPostDate = Utils.findRequiredViewAsType(source, R.id.tv_post_date, "field 'tvPostDate'", TextView.class);
    target.tvPostBodyMessage = Utils.findRequiredViewAsType(source, R.id.tv_post_body_message, "field 'tvPostBodyMessage'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvComment'", RecyclerView.class);
    target.viewPostDetail = Utils.findRequiredView(source, R.id.ll_postDetail, "field 'viewPostDetail'");
    target.viewPostImage = Utils.findRequiredView(source, R.id.fl_imagePost, "field 'viewPostImage'");
    target.ivPostImage = Utils.findRequiredViewAsType(source, R.id.iv_postImage, "field 'ivPostImage'", ImageView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_commentCount, "field 'tvCommentCount'", TextView.class);
    target.tvLikeNo = Utils.findRequiredViewAsType(source, R.id.tv_likeNo, "field 'tvLikeNo'", TextView.class);
    target.ivLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_likeIcon, "field 'ivLikeIcon'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
    target.scrollViewPost = Utils.findRequiredViewAsType(source, R.id.sv_postDetail, "field 'scrollViewPost'", ScrollView.class);
    target.pbImageLoad = Utils.findRequiredViewAsType(source, R.id.pb_imageProgress, "field 'pbImageLoad'", ProgressBar.class);
    // The local view variable is reused for each clickable view, and each one is also copied into
    // its own field for unbind.
    view = Utils.findRequiredView(source, R.id.iv_post, "method 'onPostAction'");
    viewPostAction = view;
    // The debouncing listener drops clicks that follow one another too quickly, so a rapid double
    // tap calls onPostAction only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'clickComment'");
    viewComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_like, "method 'clickLike'");
    viewLike = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NotificationPostDetailActivity target = this.target;
    // A second unbind, or unbind after a failed one, ends here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's references to views of a layout that is being
    // torn down.
    target.toolbar = null;
    target.ivPostUser = null;
    target.commentText = null;
    target.tvPostName = null;
    target.tvPostDate = null;
    target.tvPostBodyMessage = null;
    target.rvComment = null;
    target.viewPostDetail = null;
    target.viewPostImage = null;
    target.ivPostImage = null;
    target.tvCommentCount = null;
    target.tvLikeNo = null;
    target.ivLikeIcon = null;
    target.tvLike = null;
    target.pbLoad = null;
    target.scrollViewPost = null;
    target.pbImageLoad = null;

    // Each listener captures the target, so clearing it stops the view tree from keeping the
    // activity reachable.
    viewPostAction.setOnClickListener(null);
    viewPostAction = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
  }
}
