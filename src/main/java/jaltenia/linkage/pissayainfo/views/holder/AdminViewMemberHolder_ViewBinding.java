/*
 * Connects AdminViewMemberHolder's annotated fields and click handler to views found in the row.
 * The constructor looks up the photo and name views and attaches a debounced listener to the block
 * icon that calls onTapBlockEvent. unbind clears those references and the listener, and may run
 * only once per binding.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class AdminViewMemberHolder_ViewBinding implements Unbinder {
  private AdminViewMemberHolder target;

  private View viewIvBlock;

  @UiThread
  public AdminViewMemberHolder_ViewBinding(final AdminViewMemberHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws, quoting the field name, if the id is missing or the view has
    // another type.
    target.ivMemberPhoto = Utils.findRequiredViewAsType(source, R.id.iv_member_photo, "field 'ivMemberPhoto'", ImageView.class);
    target.tvMemberName = Utils.findRequiredViewAsType(source, R.id.tv_member_name, "field 'tvMemberName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_block, "method 'onTapBlockEvent'");
    viewIvBlock = view;
    // DebouncingOnClickListener ignores clicks that follow within the same frame, so a quick
    // double tap posts one event.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to ImageView to match the handler's parameter.
        target.onTapBlockEvent(Utils.<ImageView>castParam(p0, "doClick", 0, "onTapBlockEvent", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AdminViewMemberHolder target = this.target;
    // A second unbind on the same binding throws instead of silently passing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivMemberPhoto = null;
    target.tvMemberName = null;

    // Removing the listener drops the row view's reference back to the holder.
    viewIvBlock.setOnClickListener(null);
    viewIvBlock = null;
  }
}
