/*
 * Generated ButterKnife binding that wires the views and click handlers of a
 * PostContentDetailActivity into its fields when constructed, and undoes it in unbind. The
 * constructor looks up each id under the source view, assigns the typed view to the matching
 * activity field and attaches debounced click listeners that forward to the activity's handler
 * methods. Views with listeners are also kept in this object so unbind can detach them. unbind may
 * run only once, after which every bound field of the activity is null.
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

public class PostContentDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it first and uses null as the marker for a repeated call.
   */
  private PostContentDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener.
   */
  private View viewImage;

  private View viewPostAction;

  private View viewComment;

  private View viewLike;

  @UiThread
  public PostContentDetailActivity_ViewBinding(PostContentDetailActivity target) {
    // Uses the window's decor view as root, so every id in the activity's whole layout can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostContentDetailActivity_ViewBinding(final PostContentDetailActivity target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the quoted field if the id is absent from the layout or
    // the view is not of the requested class, so a layout change fails at bind time rather than
    // later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPostUser = Utils.findRequiredViewAsType(source, R.id.iv_post_user, "field 'ivPostUser'", ImageView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'commentText'", EditText.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.tvPostDate = Utils.findRequiredViewAsType(source, R.id.tv_post_date, "field 'tvPostDate'", TextView.class);
    target.tvPostBodyMessage = Utils.findRequiredViewAsType(source, R.id.tv_post_body_message, "field 'tvPostBodyMessage'", TextView.class);
    target.rvComment = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'rvComment'", RecyclerView.class);
    target.viewPostDetail = Utils.findRequiredView(source, R.id.ll_postDetail, "field 'viewPostDetail'");
    target.viewPostImage = Utils.findRequiredView(source, R.id.fl_imagePost, "field 'viewPostImage'");
    // This id is both a field and a click target, so it is looked up once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.iv_postImage, "field 'ivPostImage' and method 'onTapImage'");
    target.ivPostImage = Utils.castView(view, R.id.iv_postImage, "field 'ivPostImage'", ImageView.class);
    viewImage = view;
    // The debouncing listener drops further taps that arrive before the current click has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Casts the clicked view to the parameter type that onTapImage declares.
        target.onTapImage(Utils.castParam(p0, "doClick", 0, "onTapImage", 0));
      }
    });
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_commentCount, "field 'tvCommentCount'", TextView.class);
    target.tvLikeNo = Utils.findRequiredViewAsType(source, R.id.tv_likeNo, "field 'tvLikeNo'", TextView.class);
    target.ivLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_likeIcon, "field 'ivLikeIcon'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.scrollViewPost = Utils.findRequiredViewAsType(source, R.id.sv_postDetail, "field 'scrollViewPost'", ScrollView.class);
    target.pbImageLoad = Utils.findRequiredViewAsType(source, R.id.pb_imageProgress, "field 'pbImageLoad'", ProgressBar.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
    // iv_post has a click handler but no field, so viewPostAction is its only reference.
    view = Utils.findRequiredView(source, R.id.iv_post, "method 'onPostAction'");
    viewPostAction = view;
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
    PostContentDetailActivity target = this.target;
    // A second call fails here instead of clearing fields of an activity that may have been bound
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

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
    target.scrollViewPost = null;
    target.pbImageLoad = null;
    target.pbLoad = null;

    // Detaching the listeners removes the views' references to the target activity.
    viewImage.setOnClickListener(null);
    viewImage = null;
    viewPostAction.setOnClickListener(null);
    viewPostAction = null;
    viewComment.setOnClickListener(null);
    viewComment = null;
    viewLike.setOnClickListener(null);
    viewLike = null;
  }
}
