/*
 * Binds the views of a PostDetailActivity layout to the activity's fields and connects three click
 * handlers, then undoes both in unbind. The constructor looks up each view by id under a root
 * view, which is the window's decor view by default. It casts each view and stores it on the
 * target. Three views also get debounced click listeners that forward to the target's
 * clickComment, clickLike and onPostAction. The binding keeps the target and those three views so
 * that unbind can null the fields and detach the listeners, and unbind works only once.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class PostDetailActivity_ViewBinding implements Unbinder {
  /**
   * Holds the bound activity until unbind sets it to null; a null value here is how unbind detects
   * a second call.
   */
  private PostDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener; likeInfoView and postView serve the
   * same purpose for their views.
   */
  private View commentSaveInfoView;

  private View likeInfoView;

  private View postView;

  @UiThread
  public PostDetailActivity_ViewBinding(PostDetailActivity target) {
    // The decor view covers the whole window, so this constructor needs the activity's content
    // view already set or the required lookups below will fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PostDetailActivity_ViewBinding(final PostDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is absent or the view is not of the given class; the
    // quoted text names the field in that error message.
    target.ivPostIcon = Utils.findRequiredViewAsType(source, R.id.iv_post_icon, "field 'ivPostIcon'", ImageView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'commentText'", EditText.class);
    target.tvPostName = Utils.findRequiredViewAsType(source, R.id.tv_post_name, "field 'tvPostName'", TextView.class);
    target.tvPostDate = Utils.findRequiredViewAsType(source, R.id.tv_post_date, "field 'tvPostDate'", TextView.class);
    target.tvPostBodyMessage = Utils.findRequiredViewAsType(source, R.id.tv_post_body_message, "field 'tvPostBodyMessage'", TextView.class);
    target.rvImageItem = Utils.findRequiredViewAsType(source, R.id.rv_image_item, "field 'rvImageItem'", RecyclerView.class);
    target.lvCommentItem = Utils.findRequiredViewAsType(source, R.id.lv_comment_list, "field 'lvCommentItem'", RecyclerView.class);
    target.svPostDetail = Utils.findRequiredViewAsType(source, R.id.sv_postDetail, "field 'svPostDetail'", ScrollView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    target.tvCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_commentCount, "field 'tvCommentCount'", TextView.class);
    target.tvLikeNo = Utils.findRequiredViewAsType(source, R.id.tv_likeNo, "field 'tvLikeNo'", TextView.class);
    // This view both fills a field and receives a click listener, so it is found once here and
    // then cast separately on the next line.
    view = Utils.findRequiredView(source, R.id.rl_commentSaveInfo, "field 'rlCommentSaveInfo' and method 'clickComment'");
    target.rlCommentSaveInfo = Utils.castView(view, R.id.rl_commentSaveInfo, "field 'rlCommentSaveInfo'", RelativeLayout.class);
    commentSaveInfoView = view;
    // The debouncing listener ignores clicks that arrive before it re-enables itself after the
    // previous click, so a fast double tap calls clickComment once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickComment(p0);
      }
    });
    target.ivLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_likeIcon, "field 'ivLikeIcon'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    // This view only gets a listener and fills no field, which is why the description names just
    // the method.
    view = Utils.findRequiredView(source, R.id.rl_info_like, "method 'clickLike'");
    likeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.clickLike(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_post, "method 'onPostAction'");
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PostDetailActivity target = this.target;
    // Calling unbind twice reaches this line with a null target and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPostIcon = null;
    target.commentText = null;
    target.tvPostName = null;
    target.tvPostDate = null;
    target.tvPostBodyMessage = null;
    target.rvImageItem = null;
    target.lvCommentItem = null;
    target.svPostDetail = null;
    target.tvSave = null;
    target.tvCommentCount = null;
    target.tvLikeNo = null;
    target.rlCommentSaveInfo = null;
    target.ivLikeIcon = null;
    target.tvLike = null;

    // Detaching the listeners drops the anonymous listener objects, which each hold a reference to
    // the target activity.
    commentSaveInfoView.setOnClickListener(null);
    commentSaveInfoView = null;
    likeInfoView.setOnClickListener(null);
    likeInfoView = null;
    postView.setOnClickListener(null);
    postView = null;
  }
}
