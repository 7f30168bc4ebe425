/*
 * Connects a RelatedInfoAdapter.ViewHolder to its row view. The constructor finds the photo
 * ImageView and the title TextView by id and stores them in the holder's fields, and unbind clears
 * them again. findRequiredViewAsType throws IllegalStateException when a view is missing or has
 * another type. unbind may run only once; a second call throws because target is already null.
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

public class RelatedInfoAdapter$ViewHolder_ViewBinding implements Unbinder {
  private RelatedInfoAdapter.ViewHolder target;

  @UiThread
  public RelatedInfoAdapter$ViewHolder_ViewBinding(RelatedInfoAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_information_photo, "field 'ivPhoto'", ImageView.class);
    target.tvSubTitle = Utils.findRequiredViewAsType(source, R.id.tv_sub_informationTitle, "field 'tvSubTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    RelatedInfoAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvSubTitle = null;
  }
}
