/*
 * Binds a LoginFragment's two text fields and main layout, and wires three views to the fragment's
 * click handlers. Each click goes through a DebouncingOnClickListener, which drops a tap that
 * arrives before an earlier tap's re-enable has run. The clickable views are kept in fields so
 * unbind can remove their listeners as well as null the fragment's fields; unbind works once,
 * since a second call throws.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class LoginFragment_ViewBinding implements Unbinder {
  private LoginFragment target;

  /**
   * References to the clickable views, kept only so unbind can detach their listeners.
   */
  private View lblNavigateToRegisterView;
  private View btnLoginView;
  private View ivFbLoginView;

  @UiThread
  public LoginFragment_ViewBinding(final LoginFragment target, View source) {
    this.target = target;

    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_username, "field 'etUserName'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'etPassword'", EditText.class);
    target.mainLayout = Utils.findRequiredView(source, R.id.ll_login, "field 'mainLayout'");
    View view;
    view = Utils.findRequiredView(source, R.id.lbl_navigate_to_register, "method 'onNavigateToRegister'");
    lblNavigateToRegisterView = view;
    // The listener captures the final target, so until unbind removes it the view keeps the
    // fragment reachable.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNavigateToRegister(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_login, "method 'onTapLogin'");
    btnLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to onTapLogin's parameter type and throws a message
        // naming that method if the cast fails.
        target.onTapLogin(Utils.castParam(p0, "doClick", 0, "onTapLogin", 0));
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_fb_login, "method 'onLoginFacebook'");
    ivFbLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginFacebook(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    LoginFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etUserName = null;
    target.etPassword = null;
    target.mainLayout = null;

    // Listeners are removed before the references are dropped, so later clicks no longer reach the
    // fragment.
    lblNavigateToRegisterView.setOnClickListener(null);
    lblNavigateToRegisterView = null;
    btnLoginView.setOnClickListener(null);
    btnLoginView = null;
    ivFbLoginView.setOnClickListener(null);
    ivFbLoginView = null;
  }
}
