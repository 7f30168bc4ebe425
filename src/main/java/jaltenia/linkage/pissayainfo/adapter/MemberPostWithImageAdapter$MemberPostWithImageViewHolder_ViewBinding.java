/*
 * Connects the image-post view holder's fields to the views in its inflated row and later releases
 * them. The constructor looks up each of the nine views by resource id, requires it to exist with
 * the expected type, and stores it in the holder; unbind clears the same fields. Each binding
 * object can be unbound only once, because the second call finds the target already null and
 * throws.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class MemberPostWithImageAdapter$MemberPostWithImageViewHolder_ViewBinding implements Unbinder {
  /**
   * Holds the bound holder until unbind runs; a null value marks the bindings as cleared.
   */
  private MemberPostWithImageAdapter.MemberPostWithImageViewHolder target;

  @UiThread
  public MemberPostWithImageAdapter$MemberPostWithImageViewHolder_ViewBinding(MemberPostWithImageAdapter.MemberPostWithImageViewHolder target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field given in the quoted string, if the id is
    // absent from source or the view has another type. A row layout lacking any of these ids
    // therefore fails here, when the row is bound, rather than on first use.
    target.ivPost = Utils.findRequiredViewAsType(source, R.id.iv_postImage, "field 'ivPost'", ImageView.class);
    target.pbImageProgress = Utils.findRequiredViewAsType(source, R.id.pb_imageProgress, "field 'pbImageProgress'", ProgressBar.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_likeCount, "field 'tvLikeCount'", TextView.class);
    target.tvPostsCommentCount = Utils.findRequiredViewAsType(source, R.id.tv_postsCommentCount, "field 'tvPostsCommentCount'", TextView.class);
    target.rlLike = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rlLike'", RelativeLayout.class);
    target.rlComment = Utils.findRequiredViewAsType(source, R.id.rl_comment, "field 'rlComment'", RelativeLayout.class);
    target.rlShare = Utils.findRequiredViewAsType(source, R.id.rl_share, "field 'rlShare'", RelativeLayout.class);
    target.ivLikeIcon = Utils.findRequiredViewAsType(source, R.id.iv_likeIcon, "field 'ivLikeIcon'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    MemberPostWithImageAdapter.MemberPostWithImageViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the reference before the fields makes this binding single-use.
    this.target = null;

    // Dropping these references stops the holder from keeping the row's views reachable after
    // unbind.
    target.ivPost = null;
    target.pbImageProgress = null;
    target.tvLikeCount = null;
    target.tvPostsCommentCount = null;
    target.rlLike = null;
    target.rlComment = null;
    target.rlShare = null;
    target.ivLikeIcon = null;
    target.tvLike = null;
  }
}
