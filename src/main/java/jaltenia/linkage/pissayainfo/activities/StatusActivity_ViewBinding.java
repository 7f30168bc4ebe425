/*
 * Connects StatusActivity's fields to views under a source view and routes taps on the add-image
 * and post buttons to onTapPostImage and onTapPost. The two button views are kept only so unbind
 * can remove their listeners. unbind may run once, after which target is null.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class StatusActivity_ViewBinding implements Unbinder {
  private StatusActivity target;

  private View btnAddPostView;

  private View btnPostView;

  @UiThread
  public StatusActivity_ViewBinding(StatusActivity target) {
    // Uses the decor view, so the activity's content view must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public StatusActivity_ViewBinding(final StatusActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws when the id is missing or the view has another type; the quoted name
    // appears in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivPostImage = Utils.findRequiredViewAsType(source, R.id.iv_postImage, "field 'ivPostImage'", ImageView.class);
    target.ivPostUserProfile = Utils.findRequiredViewAsType(source, R.id.iv_post_userProfile, "field 'ivPostUserProfile'", ImageView.class);
    target.tvUserPost = Utils.findRequiredViewAsType(source, R.id.tv_userPost, "field 'tvUserPost'", TextView.class);
    target.rgGroup = Utils.findRequiredViewAsType(source, R.id.rg_Privacy, "field 'rgGroup'", RadioGroup.class);
    target.etPost = Utils.findRequiredViewAsType(source, R.id.et_post, "field 'etPost'", EditText.class);
    target.tvPublic = Utils.findRequiredViewAsType(source, R.id.tv_public, "field 'tvPublic'", TextView.class);
    // The buttons have no field in the activity; their views are held here only for unbind.
    view = Utils.findRequiredView(source, R.id.btn_addPost, "method 'onTapPostImage'");
    btnAddPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // The clicked view is cast to Button to match the handler's parameter; a tap arriving
        // before the debounce re-enables clicks is ignored.
        target.onTapPostImage(Utils.<Button>castParam(p0, "doClick", 0, "onTapPostImage", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_Post, "method 'onTapPost'");
    btnPostView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTapPost(Utils.<Button>castParam(p0, "doClick", 0, "onTapPost", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    StatusActivity target = this.target;
    // A second call throws because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.ivPostImage = null;
    target.ivPostUserProfile = null;
    target.tvUserPost = null;
    target.rgGroup = null;
    target.etPost = null;
    target.tvPublic = null;

    // Removing the listeners drops the references to the activity that the button views held
    // through them.
    btnAddPostView.setOnClickListener(null);
    btnAddPostView = null;
    btnPostView.setOnClickListener(null);
    btnPostView = null;
  }
}
