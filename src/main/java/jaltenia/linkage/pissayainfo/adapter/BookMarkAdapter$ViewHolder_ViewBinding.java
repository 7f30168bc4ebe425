/*
 * Wires a bookmark row's views into its holder. The constructor looks up the title text, the photo
 * and the play icon by id and stores them in the holder's fields. It also attaches a debounced
 * click handler to the delete icon that calls onTapDelete. unbind reverses all of this and works
 * only once, because a second call finds target already null and throws IllegalStateException.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class BookMarkAdapter$ViewHolder_ViewBinding implements Unbinder {
  private BookMarkAdapter.ViewHolder target;

  /**
   * Kept so that unbind can detach the click listener from the delete icon.
   */
  private View deleteView;

  @UiThread
  public BookMarkAdapter$ViewHolder_ViewBinding(final BookMarkAdapter.ViewHolder target,
      View source) {
    this.target = target;

    target.mTitle = Utils.findRequiredViewAsType(source, R.id.tv_bookmarkTitle, "field 'mTitle'", TextView.class);
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_information_photo, "field 'ivPhoto'", ImageView.class);
    target.ivplayIcon = Utils.findRequiredViewAsType(source, R.id.iv_arrow_play, "field 'ivplayIcon'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_delete, "method 'onTapDelete'");
    deleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapDelete(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BookMarkAdapter.ViewHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitle = null;
    target.ivPhoto = null;
    target.ivplayIcon = null;

    deleteView.setOnClickListener(null);
    deleteView = null;
  }
}
