/*
 * Registration form that requires name, phone and password to be non-empty before handing them to
 * the host activity, which onAttach casts to UserSessionController. onCreateView inflates
 * fragment_register and binds the three fields and the register button through
 * RegisterFragment_ViewBinding, whose click listener calls onTapRegister. Each time the page
 * becomes visible, a screen hit named "Register Fragment" is logged.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import jaltenia.linkage.pissayainfo.Controllers.UserSessionController;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.utils.GAUtils;

/**
 * Registration form hosted by AccountControlActivity: name, phone and password are handed to the
 * host through UserSessionController.onRegister.
 */
public class RegisterFragment extends BaseFragment {

    @BindView(R.id.et_register_name)
    EditText etName;

    @BindView(R.id.et_register_phone)
    EditText etPhone;

    @BindView(R.id.et_register_password)
    EditText etPassword;

    private UserSessionController userSessionController;

    public RegisterFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new RegisterFragment();
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Register Fragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement UserSessionController;
        // onTapRegister uses this reference.
        userSessionController = (UserSessionController) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_register, container, false);
        // The bind call must run before any tap, since it fills in the three EditText fields that
        // onTapRegister reads.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_register)
    public void onTapRegister(Button button) {
        String name = etName.getText().toString();
        String phone = etPhone.getText().toString();
        String password = etPassword.getText().toString();

        // The fields are checked top to bottom, and the first empty one gets the error and ends
        // the tap. For example, name "A" with an empty phone and an empty password flags only the
        // phone. Zero length is the only test, so a field of spaces alone passes.
        if (TextUtils.isEmpty(name)) {
            etName.setError(getString(R.string.error_missing_name));
        } else if (TextUtils.isEmpty(phone)) {
            etPhone.setError(getString(R.string.error_missing_phone));
        } else if (TextUtils.isEmpty(password)) {
            etPassword.setError(getString(R.string.error_missing_password));
        } else {
            // The second argument is the phone number (sent as the API field "phone").
            userSessionController.onRegister(name, phone, password);
        }
    }
}
