/*
 * Binds the photo and name views of a liker row into the holder's fields by id and clears them
 * again on unbind; a second unbind throws because the target is already null.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class MemberWhoLikeAdapter$ViewHolder_ViewBinding implements Unbinder {
  private MemberWhoLikeAdapter.ViewHolder target;

  @UiThread
  public MemberWhoLikeAdapter$ViewHolder_ViewBinding(MemberWhoLikeAdapter.ViewHolder target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, if the id is missing from source or the view is not of
    // the requested type.
    target.ivMemberPhoto = Utils.findRequiredViewAsType(source, R.id.iv_member_photo, "field 'ivMemberPhoto'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
  }

  @Override
  @CallSuper public void unbind() {
    MemberWhoLikeAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMemberPhoto = null;
    target.tvMemberName = null;
  }
}
