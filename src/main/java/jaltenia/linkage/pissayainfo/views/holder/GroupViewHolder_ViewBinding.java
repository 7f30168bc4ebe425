/*
 * Links GroupViewHolder to its row layout. The constructor finds five required views, stores them
 * in the holder's fields and gives the join button a debounced listener that calls onTapJoin.
 * unbind sets those fields to null and removes the listener.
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

public class GroupViewHolder_ViewBinding implements Unbinder {
  private GroupViewHolder target;

  /**
   * Kept so unbind can remove its listener after the holder's btnjoin field is cleared.
   */
  private View joinView;

  @UiThread
  public GroupViewHolder_ViewBinding(final GroupViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivGroupImage = Utils.findRequiredViewAsType(source, R.id.iv_groupImage, "field 'ivGroupImage'", ImageView.class);
    target.tvGroupName = Utils.findRequiredViewAsType(source, R.id.tv_group_name, "field 'tvGroupName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_joined, "field 'btnjoin' and method 'onTapJoin'");
    target.btnjoin = Utils.castView(view, R.id.btn_joined, "field 'btnjoin'", Button.class);
    joinView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam turns the clicked View into the Button that onTapJoin declares.
        target.onTapJoin(Utils.castParam(p0, "doClick", 0, "onTapJoin", 0));
      }
    });
    target.tvGroupStatus = Utils.findRequiredViewAsType(source, R.id.tv_groupStatus, "field 'tvGroupStatus'", TextView.class);
    target.tvMemberCount = Utils.findRequiredViewAsType(source, R.id.tv_memberCount, "field 'tvMemberCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupViewHolder target = this.target;
    // A second unbind throws here, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivGroupImage = null;
    target.tvGroupName = null;
    target.btnjoin = null;
    target.tvGroupStatus = null;
    target.tvMemberCount = null;

    joinView.setOnClickListener(null);
    joinView = null;
  }
}
