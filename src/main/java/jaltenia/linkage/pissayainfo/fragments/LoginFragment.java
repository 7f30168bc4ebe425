/*
 * Login form that checks that the username and password fields are non-empty, then passes them to
 * the host activity; it also forwards requests to switch to the register screen or to log in with
 * Facebook. onAttach casts the host to UserSessionController, and every click handler relies on
 * that reference. onCreateView inflates fragment_login and binds the annotated views before any
 * click can arrive. Each time the page becomes visible, a screen hit named "Login Fragment" is
 * logged.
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
 * Login form hosted by AccountControlActivity. Every action is handed to the host through
 * UserSessionController.
 */
public class LoginFragment extends BaseFragment {

    @BindView(R.id.et_username)
    EditText etUserName;

    @BindView(R.id.et_password)
    EditText etPassword;

    @BindView(R.id.ll_login)
    View mainLayout;

    private UserSessionController userSessionController;

    public LoginFragment() {
        // Required empty public constructor
    }

    public static Fragment newInstance() {
        return new LoginFragment();
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Login Fragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException if the host does not implement UserSessionController, so this
        // fragment can only live in such an activity.
        userSessionController = (UserSessionController) context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_login, container, false);
        // Binding assigns etUserName, etPassword and mainLayout and hooks up the three @OnClick
        // handlers, so the layout must contain views with those ids.
        ButterKnife.bind(this, view);
        return view;
    }

    @OnClick(R.id.btn_login)
    public void onTapLogin(Button button) {
        String userName = etUserName.getText().toString();
        String password = etPassword.getText().toString();

        // The checks stop at the first empty field, so only one error shows per tap: with both
        // fields empty, only the username is flagged. isEmpty tests for zero length only, so a
        // username of "  " passes and is sent unchanged.
        if (TextUtils.isEmpty(userName)) {
            etUserName.setError(getString(R.string.error_missing_username));
        } else if (TextUtils.isEmpty(password)) {
            etPassword.setError(getString(R.string.error_missing_password));
        } else {
            userSessionController.onLogin(userName, password);
        }
    }

    @OnClick(R.id.lbl_navigate_to_register)
    public void onNavigateToRegister(View view) {
        userSessionController.onNavigateToRegister();
    }

    @OnClick(R.id.iv_fb_login)
    public void onLoginFacebook(View view) {
        userSessionController.connectToFacebook();
    }
}
