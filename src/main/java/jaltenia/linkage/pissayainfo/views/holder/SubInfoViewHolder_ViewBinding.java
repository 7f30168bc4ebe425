/*
 * Assigns the photo, type, title and play-arrow views of a SubInfoViewHolder from its item layout
 * by id, and clears them in unbind. Each lookup throws if the id is missing or the view is not of
 * the expected type. Click handling for the row is set by the holder itself, not here.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class SubInfoViewHolder_ViewBinding implements Unbinder {
  private SubInfoViewHolder target;

  @UiThread
  public SubInfoViewHolder_ViewBinding(SubInfoViewHolder target, View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_information_photo, "field 'ivPhoto'", ImageView.class);
    target.tvSubinformationType = Utils.findRequiredViewAsType(source, R.id.tv_sub_informationType, "field 'tvSubinformationType'", TextView.class);
    target.tvSubinformationTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_informationTitle, "field 'tvSubinformationTitle'", TextView.class);
    target.ivArrowPlay = Utils.findRequiredViewAsType(source, R.id.iv_arrow_play, "field 'ivArrowPlay'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SubInfoViewHolder target = this.target;
    // Throws on a second call, because the first call set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvSubinformationType = null;
    target.tvSubinformationTitle = null;
    target.ivArrowPlay = null;
  }
}
