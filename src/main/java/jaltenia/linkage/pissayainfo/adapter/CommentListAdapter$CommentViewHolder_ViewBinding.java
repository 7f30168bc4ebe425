/*
 * Looks up the five views of a comment row by id (author image, author name, comment text, date
 * and the row layout) and stores them in the comment holder's fields. unbind nulls those fields
 * and the stored target, so it works once; a second call throws IllegalStateException.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class CommentListAdapter$CommentViewHolder_ViewBinding implements Unbinder {
  private CommentListAdapter.CommentViewHolder target;

  @UiThread
  public CommentListAdapter$CommentViewHolder_ViewBinding(
      CommentListAdapter.CommentViewHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is missing from the row layout or the view has
    // another type, and the string argument names the field in that error.
    target.ivAuthorImage = Utils.findRequiredViewAsType(source, R.id.iv_comment_author_image, "field 'ivAuthorImage'", ImageView.class);
    target.tvAuthorName = Utils.findRequiredViewAsType(source, R.id.tv_comment_aurthor_name, "field 'tvAuthorName'", TextView.class);
    target.tvComment = Utils.findRequiredViewAsType(source, R.id.tv_comment, "field 'tvComment'", TextView.class);
    target.tvCommentdate = Utils.findRequiredViewAsType(source, R.id.tv_commentDate, "field 'tvCommentdate'", TextView.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CommentListAdapter.CommentViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAuthorImage = null;
    target.tvAuthorName = null;
    target.tvComment = null;
    target.tvCommentdate = null;
    target.rlComment = null;
  }
}
