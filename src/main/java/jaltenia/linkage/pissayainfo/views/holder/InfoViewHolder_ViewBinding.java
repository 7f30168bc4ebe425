/*
 * Connects an InfoViewHolder to the views of its row and later releases them. The constructor
 * looks up each annotated view by id and stores it in the holder's field. It also gives the like,
 * save and share areas click listeners that call the matching handler. unbind clears all of this
 * and may run only once.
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

public class InfoViewHolder_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; null means the bindings were already cleared.
   */
  private InfoViewHolder target;

  private View likeView;

  private View saveView;

  private View shareView;

  @UiThread
  public InfoViewHolder_ViewBinding(final InfoViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_information_photo, "field 'ivPhoto'", ImageView.class);
    // The save area is both a field and a click target, so one lookup feeds both the field and the
    // listener.
    view = Utils.findRequiredView(source, R.id.rl_commentSaveInfo, "field 'saveActionView' and method 'onSaveAction'");
    target.saveActionView = view;
    saveView = view;
    // The debouncing listener stops a quick double tap from running onSaveAction, and so flipping
    // the save flag, twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveAction(p0);
      }
    });
    target.tvtile = Utils.findRequiredViewAsType(source, R.id.tv_information_title, "field 'tvtile'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_likeNo, "field 'tvLikeCount'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_likeIcon, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    // The like and share areas are click targets only, with no holder field, so only this class
    // keeps them for unbind.
    view = Utils.findRequiredView(source, R.id.rl_info_like, "method 'onLikeAction'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_share, "method 'onShareAction'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    InfoViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.ivPhoto = null;
    target.saveActionView = null;
    target.tvtile = null;
    target.tvLikeCount = null;
    target.ivLike = null;
    target.tvLike = null;
    target.ivSave = null;
    target.tvSave = null;

    // Removing the listeners stops the views from calling into the holder after unbinding.
    saveView.setOnClickListener(null);
    saveView = null;
    likeView.setOnClickListener(null);
    likeView = null;
    shareView.setOnClickListener(null);
    shareView = null;

    this.target = null;
  }
}
