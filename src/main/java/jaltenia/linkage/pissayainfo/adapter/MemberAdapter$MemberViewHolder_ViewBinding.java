/*
 * Binds the two views of a MemberAdapter.MemberViewHolder to its fields in the ButterKnife style
 * and clears them again on unbind. The constructor finds each view by id under source, and unbind
 * may be called only once.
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

public class MemberAdapter$MemberViewHolder_ViewBinding implements Unbinder {
  private MemberAdapter.MemberViewHolder target;

  @UiThread
  public MemberAdapter$MemberViewHolder_ViewBinding(MemberAdapter.MemberViewHolder target,
      View source) {
    this.target = target;

    // The string names the field in the error raised when the view is missing or has the wrong
    // type.
    target.memberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'memberName'", TextView.class);
    target.ivMemberPhoto = Utils.findRequiredViewAsType(source, R.id.iv_member_photo, "field 'ivMemberPhoto'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAdapter.MemberViewHolder target = this.target;
    // A second unbind finds target already null and fails here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.memberName = null;
    target.ivMemberPhoto = null;
  }
}
