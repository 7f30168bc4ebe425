/*
 * Connects a WebTVInfoViewHolder to its item layout. Each required view is looked up by id and
 * stored in the holder's fields. The save, share and like areas get debounced listeners that call
 * onSaveAction, onShareAction and onLikeAction. Those three views are kept in fields of this class
 * so that unbind can remove their listeners. unbind clears the holder's fields and the listeners
 * once, and calling it again throws.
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

public class WebTVInfoViewHolder_ViewBinding implements Unbinder {
  private WebTVInfoViewHolder target;

  /**
   * rl_info_share and rl_info_like have no holder field, so only these references let unbind reach
   * them.
   */
  private View saveView;
  private View shareView;
  private View likeView;

  @UiThread
  public WebTVInfoViewHolder_ViewBinding(final WebTVInfoViewHolder target, View source) {
    this.target = target;

    View view;
    target.ivPhoto = Utils.findRequiredViewAsType(source, R.id.iv_webtv_information_photo, "field 'ivPhoto'", ImageView.class);
    target.tvWebTvtitle = Utils.findRequiredViewAsType(source, R.id.tv_webtv_title, "field 'tvWebTvtitle'", TextView.class);
    // rl_commentSaveInfo is both a holder field and a click target, so one lookup serves both; a
    // missing id throws with this description in the message.
    view = Utils.findRequiredView(source, R.id.rl_commentSaveInfo, "field 'saveActionView' and method 'onSaveAction'");
    target.saveActionView = view;
    saveView = view;
    // DebouncingOnClickListener ignores a tap that comes while a previous one is still being
    // handled, so a quick double tap toggles save only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveAction(p0);
      }
    });
    target.tvReadMore = Utils.findRequiredViewAsType(source, R.id.tv_readMore, "field 'tvReadMore'", TextView.class);
    target.ivLike = Utils.findRequiredViewAsType(source, R.id.iv_likeIcon, "field 'ivLike'", ImageView.class);
    target.tvLike = Utils.findRequiredViewAsType(source, R.id.tv_like, "field 'tvLike'", TextView.class);
    target.tvLikeCount = Utils.findRequiredViewAsType(source, R.id.tv_likeNo, "field 'tvLikeCount'", TextView.class);
    target.ivLikeCount = Utils.findRequiredViewAsType(source, R.id.iv_likeCount, "field 'ivLikeCount'", ImageView.class);
    target.ivSave = Utils.findRequiredViewAsType(source, R.id.iv_save, "field 'ivSave'", ImageView.class);
    target.tvSave = Utils.findRequiredViewAsType(source, R.id.tv_save, "field 'tvSave'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info_share, "method 'onShareAction'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareAction(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_info_like, "method 'onLikeAction'");
    likeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLikeAction(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WebTVInfoViewHolder target = this.target;
    // target is null after the first unbind, so a second call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPhoto = null;
    target.tvWebTvtitle = null;
    target.saveActionView = null;
    target.tvReadMore = null;
    target.ivLike = null;
    target.tvLike = null;
    target.tvLikeCount = null;
    target.ivLikeCount = null;
    target.ivSave = null;
    target.tvSave = null;

    // Listeners are removed so these views no longer hold the holder captured by the anonymous
    // classes.
    saveView.setOnClickListener(null);
    saveView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    likeView.setOnClickListener(null);
    likeView = null;
  }
}
