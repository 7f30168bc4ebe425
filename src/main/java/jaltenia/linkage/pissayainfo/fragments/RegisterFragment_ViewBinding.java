/*
 * Connects RegisterFragment to the inflated register layout. The constructor assigns the three
 * EditText fields and puts a click listener on the register button that calls onTapRegister;
 * unbind clears the fields and removes the listener. Each lookup throws if an id is absent or has
 * the wrong view type.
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

public class RegisterFragment_ViewBinding implements Unbinder {
  private RegisterFragment target;

  /**
   * Kept so that unbind can remove the listener from the same button; otherwise the button would
   * still hold the fragment.
   */
  private View btnRegisterView;

  @UiThread
  public RegisterFragment_ViewBinding(final RegisterFragment target, View source) {
    this.target = target;

    target.etName = Utils.findRequiredViewAsType(source, R.id.et_register_name, "field 'etName'", EditText.class);
    target.etPhone = Utils.findRequiredViewAsType(source, R.id.et_register_phone, "field 'etPhone'", EditText.class);
    target.etPassword = Utils.findRequiredViewAsType(source, R.id.et_register_password, "field 'etPassword'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_register, "method 'onTapRegister'");
    btnRegisterView = view;
    // DebouncingOnClickListener ignores a click that arrives right after one it has just handled,
    // so a quick double tap submits once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // castParam casts the clicked view to the handler's Button parameter and fails with a
        // message naming onTapRegister if it is not one.
        target.onTapRegister(Utils.castParam(p0, "doClick", 0, "onTapRegister", 0));
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RegisterFragment target = this.target;
    // A null target marks the binding as already cleared, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.etName = null;
    target.etPhone = null;
    target.etPassword = null;

    btnRegisterView.setOnClickListener(null);
    btnRegisterView = null;
  }
}
