package jaltenia.linkage.pissayainfo.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

/**
 * Binds CommentActivity's views and its send click. unbind() undoes both and may run only once.
 */
public class CommentActivity_ViewBinding implements Unbinder {
  private CommentActivity target;

  /**
   * Kept so unbind() can detach the send listener.
   */
  private View postView;

  @UiThread
  public CommentActivity_ViewBinding(CommentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CommentActivity_ViewBinding(final CommentActivity target, View source) {
    this.target = target;

    View view;
    target.mRecyclerCommentList = Utils.findRequiredViewAsType(source, R.id.rv_comment_list, "field 'mRecyclerCommentList'", RecyclerView.class);
    target.commentText = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'commentText'", EditText.class);
    // iv_post is both a field and a click target, so it is looked up once and then cast.
    view = Utils.findRequiredView(source, R.id.iv_post, "field 'ivPost' and method 'onPostAction'");
    target.ivPost = Utils.castView(view, R.id.iv_post, "field 'ivPost'", ImageView.class);
    postView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPostAction(p0);
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.pbLoad = Utils.findRequiredViewAsType(source, R.id.pb_load, "field 'pbLoad'", ProgressBar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentActivity target = this.target;
    // A repeat unbind() throws. this.target is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mRecyclerCommentList = null;
    target.commentText = null;
    target.ivPost = null;
    target.toolbar = null;
    target.pbLoad = null;

    postView.setOnClickListener(null);
    postView = null;
  }
}
