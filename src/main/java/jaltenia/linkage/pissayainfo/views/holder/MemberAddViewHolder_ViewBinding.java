/*
 * Connects a MemberAddViewHolder to its row's views and later releases them. The constructor
 * stores each annotated view by id in the holder. It gives the add button a listener that casts
 * the clicked view to Button before calling onTapAddMember. unbind nulls the fields and that
 * listener and may run only once.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class MemberAddViewHolder_ViewBinding implements Unbinder {
  private MemberAddViewHolder target;

  private View addMemberView;

  @UiThread
  public MemberAddViewHolder_ViewBinding(final MemberAddViewHolder target, View source) {
    this.target = target;

    View view;
    target.memberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'memberName'", TextView.class);
    target.ivMemberPhoto = Utils.findRequiredViewAsType(source, R.id.iv_member_photo, "field 'ivMemberPhoto'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_addmember, "field 'btnAddMember' and method 'onTapAddMember'");
    // The view is checked to be a Button for the field; the click parameter is cast again
    // separately for the handler.
    target.btnAddMember = Utils.castView(view, R.id.btn_addmember, "field 'btnAddMember'", Button.class);
    addMemberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapAddMember(Utils.<Button>castParam(p0, "doClick", 0, "onTapAddMember", 0));
      }
    });
    // The mark icon and the already-joined button are fields only, with no click handler.
    target.ivMarkIcon = Utils.findRequiredViewAsType(source, R.id.iv_markIcon, "field 'ivMarkIcon'", ImageView.class);
    target.btnAlreadyJoin = Utils.findRequiredViewAsType(source, R.id.btn_already_join, "field 'btnAlreadyJoin'", Button.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MemberAddViewHolder target = this.target;
    // After the first unbind target is null, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.memberName = null;
    target.ivMemberPhoto = null;
    target.btnAddMember = null;
    target.ivMarkIcon = null;
    target.btnAlreadyJoin = null;

    addMemberView.setOnClickListener(null);
    addMemberView = null;

    this.target = null;
  }
}
