/*
 * Hosts either the login or the register fragment in a single frame and carries out the session
 * actions those screens request. newIntent chooses the fragment through an extra. onCreate wires a
 * Facebook CallbackManager and a token tracker, then adds the fragment. onLogin and onRegister
 * call UserModel only once a stored Firebase registration id longer than ten characters exists;
 * otherwise they just store the current token, and the user must submit again. Results arrive as
 * UserEvent posts on EventBus, which reach the activity only between onStart and onStop, and each
 * UserEvent handler dismisses the progress dialog.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.util.Log;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.facebook.AccessToken;
import com.facebook.AccessTokenTracker;
import com.facebook.CallbackManager;
import com.facebook.FacebookCallback;
import com.facebook.FacebookException;
import com.facebook.login.LoginManager;
import com.facebook.login.LoginResult;
import com.google.firebase.iid.FirebaseInstanceId;

import java.util.Arrays;

import jaltenia.linkage.pissayainfo.Controllers.UserSessionController;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.model.UserModel;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.fragments.LoginFragment;
import jaltenia.linkage.pissayainfo.fragments.RegisterFragment;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.FacebookUtils;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class AccountControlActivity extends BaseActivity implements UserSessionController {
    /**
     * Values carried in IE_NAVIGATE_TO; onCreate throws on any value other than these two.
     */
    public static final int NAVIGATE_TO_LOGIN = 0x002;
    public static final int NAVIGATE_TO_REGISTER = 0x001;
    public static final int RC_ACCOUNT_CONTROL_LOGIN = 0x064;
    private static final String IE_NAVIGATE_TO = "IE_NAVIGATE_TO";
    /**
     * Set to true on the home intent after a successful login, which is used both as the result
     * data and as the started activity's intent.
     */
    public static final String IR_IS_LOGIN_SUCCESS = "IR_IS_LOGIN_SUCCESS";
    private int mNavigateTo;
    /**
     * Receives Facebook login results that onActivityResult forwards to it.
     */
    private CallbackManager mCallbackManager;
    /**
     * Created in onCreate and tracks only between onStart and onStop.
     */
    private AccessTokenTracker mAccessTokenTracker;


    /**
     * Built from the application context, so no Activity is needed to create it. For example,
     * newIntent(NAVIGATE_TO_REGISTER) makes onCreate show RegisterFragment.
     */
    public static Intent newIntent(int navigateTo) {
        Intent intent = new Intent(PissayaInfoApp.getContext(), AccountControlActivity.class);
        intent.putExtra(IE_NAVIGATE_TO, navigateTo);

        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus mEventBus = EventBus.getDefault();
        // EventBus throws if the same subscriber registers twice, so the check keeps a repeated
        // onStart safe.
        if (!mEventBus.isRegistered(this)) {
            mEventBus.register(this);
        }

        // onCreate always runs before onStart, so the tracker exists here.
        mAccessTokenTracker.startTracking();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the register in onStart; UserEvents posted while the activity is stopped are
        // not delivered to it.
        EventBus.getDefault().unregister(this);

        mAccessTokenTracker.stopTracking();

    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.frame_layout);
        ButterKnife.bind(this, this);

        // Must exist before any Facebook login starts, because onActivityResult forwards every
        // result into it.
        mCallbackManager = CallbackManager.Factory.create();
        // Reacts only when the token becomes null, as after the logout in connectToFacebook, and
        // just logs that.
        mAccessTokenTracker = new AccessTokenTracker() {
            @Override
            protected void onCurrentAccessTokenChanged(AccessToken oldAccessToken, AccessToken currentAccessToken) {
                if (currentAccessToken == null) {
                    Log.d(PissayaInfoApp.TAG, "Logout from Facebook");
                }
            }
        };

        // Success goes on to processFacebookInfo. Cancel and error only log, which is enough
        // because no progress dialog is shown until processFacebookInfo reaches its innermost
        // callback.
        LoginManager.getInstance().registerCallback(mCallbackManager, new FacebookCallback<LoginResult>() {
            @Override
            public void onSuccess(LoginResult loginResult) {
                Log.d(PissayaInfoApp.TAG, "Login with Facebook Account - onSuccess");

                processFacebookInfo(loginResult);

            }

            @Override
            public void onCancel() {
                Log.d(PissayaInfoApp.TAG, "Login with Facebook Account - onCancel");
            }

            @Override
            public void onError(FacebookException e) {
                Log.d(PissayaInfoApp.TAG, "Login with Facebook Account - onError");
            }
        });

        // With no extra the login screen is the default.
        mNavigateTo = getIntent().getIntExtra(IE_NAVIGATE_TO, NAVIGATE_TO_LOGIN);
        // After recreation the FragmentManager restores the existing fragment, so replacing it
        // only on first creation avoids swapping in a fresh one.
        if (savedInstanceState == null) {
            Fragment targetFragment;
            String fragmentTransitionTag;
            switch (mNavigateTo) {
                case NAVIGATE_TO_LOGIN:
                    targetFragment = LoginFragment.newInstance();
                    fragmentTransitionTag = "LOGIN";
                    break;

                case NAVIGATE_TO_REGISTER:
                    targetFragment = RegisterFragment.newInstance();
                    fragmentTransitionTag = "REGISTER";
                    break;

                default:
                    throw new RuntimeException("Unsupported Account Control Type : " + mNavigateTo);
            }

            // The "LOGIN" or "REGISTER" tag lets the fragment be looked up later.
            getSupportFragmentManager()
                    .beginTransaction()
                    .replace(R.id.fl_frame, targetFragment, fragmentTransitionTag)
                    .commit();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Without this forwarding, the Facebook callback registered in onCreate would never
        // receive the login result.
        mCallbackManager.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    public void onLogin(String userName, String userPwd) {
        final PreferenceUtils mSessionPreference = new PreferenceUtils(PissayaInfoApp.getContext());
        // When offline, the method only shows a toast and sends nothing.
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext()))
            Toast.makeText(PissayaInfoApp.getContext(), getString(R.string.lbl_network_connection), Toast.LENGTH_SHORT).show();

        else if (mSessionPreference.getFirebaseRegisterationId() != null && mSessionPreference.getFirebaseRegisterationId().length() > 10) {

            // Reached only when the stored id is longer than 10 characters: an 11-character id
            // passes, a 10-character one does not. The dialog stays up until a UserEvent handler
            // dismisses it.
            showProgressDialog(getString(R.string.pd_lbl_login));

            UserModel
                    .getObjInstance()
                    .login(userName, userPwd, mSessionPreference.getFirebaseRegisterationId());
        } else {
            //TODO : Check For Firebase Registration .
            String token = FirebaseInstanceId.getInstance().getToken();
            // getToken returns null before Firebase has produced a token. The value is stored
            // either way, no login request is made, and the user has to tap login again.
            mSessionPreference.setFirebaseRegisterationID(token);

        }

    }

    @Override
    public void onRegister(String userName, String userEmail, String userPwd) {
        // Same id-length gate as onLogin, but with no connectivity check before the request.
        PreferenceUtils mSessionPreference = new PreferenceUtils(PissayaInfoApp.getContext());
        if (mSessionPreference.getFirebaseRegisterationId() != null && mSessionPreference.getFirebaseRegisterationId().length() > 10) {

            showProgressDialog(getString(R.string.pd_lbl_register));

            UserModel
                    .getObjInstance()
                    .register(userName, userEmail, userPwd, mSessionPreference.getFirebaseRegisterationId());
        } else {
            //TODO : Check For Firebase Registration .
            String token = FirebaseInstanceId.getInstance().getToken();
            // As in onLogin, this path only stores the token and never calls register.
            mSessionPreference.setFirebaseRegisterationID(token);


        }
    }

    @Override
    public void onNavigateToRegister() {
        // Finishing replaces the login screen with a new instance showing the register fragment
        // instead of stacking it.
        Intent intent = newIntent(AccountControlActivity.NAVIGATE_TO_REGISTER);
        startActivity(intent);
        finish();
    }

    @Override
    public void connectToFacebook() {
        // Acts as a toggle. With no current token it starts a login whose result returns through
        // onActivityResult; otherwise it logs out, and the tracker then sees a null token.
        if (AccessToken.getCurrentAccessToken() == null) {
            Toast.makeText(getApplicationContext(), "Logging In ...", Toast.LENGTH_SHORT).show();

            LoginManager.getInstance().logInWithReadPermissions(this, Arrays.asList(FacebookUtils.FACEBOOK_LOGIN_PERMISSIONS));
        } else {
            Toast.makeText(getApplicationContext(), "Logging Out ...", Toast.LENGTH_SHORT).show();

            LoginManager.getInstance().logOut();

        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SuccessRegistrationEvent event) {
        // Closes the screen, shows the server message and posts RefreshUserLoginStatusEvent for
        // other subscribers.
        finish();
        dismissProgressDialog();
        Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_LONG).show();
        refreshUserLoginStatus();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SuccessLoginEvent event) {
        // The home intent is both returned as the result, for a caller waiting on one, and started
        // directly before this activity finishes.
        Intent homeIntent = HomeActivity.getInstanceHome(getApplicationContext());
        homeIntent.putExtra(IR_IS_LOGIN_SUCCESS, true);
        setResult(RESULT_OK, homeIntent);
        startActivity(homeIntent);
        finish();
        dismissProgressDialog();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SuccessFBLoginEvent event) {
        // Facebook login success closes the screen without a toast and triggers the login-status
        // refresh.
        finish();
        dismissProgressDialog();
        refreshUserLoginStatus();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.FailedLoginEvent event) {
        // Failure keeps the screen open so the user can retry after reading the message.
        dismissProgressDialog();
        Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.FailedRegistrationEvent event) {
        dismissProgressDialog();
        Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshUserLoginStatus() {
        // Lets other subscribers refresh their view of the login state after registration or
        // Facebook login.
        EventBus.getDefault().post(new DataEvents.RefreshUserLoginStatusEvent());

    }

    /**
     * Chains three Facebook requests: user, profile photo, then cover photo. The login request is
     * sent only from the innermost onSuccess, so all three must succeed in turn. Only the access
     * token and the stored Firebase id reach UserModel.
     */
    private void processFacebookInfo(LoginResult loginResult) {
        final AccessToken accessToken = loginResult.getAccessToken();

        final PreferenceUtils mSessionPreference = new PreferenceUtils(PissayaInfoApp.getContext());
        FacebookUtils.getInstance().requestFacebookLoginUser(accessToken, new FacebookUtils.FacebookGetLoginUserCallback() {
            @Override
            public void onSuccess(JSONObject user) {
                FacebookUtils.getInstance().requestFacebookProfilePhoto(accessToken, new FacebookUtils.FacebookGetPictureCallback() {
                    @Override
                    public void onSuccess(String profilePicUrl) {

                        FacebookUtils.getInstance().requestFacebookCoverPhoto(accessToken, new FacebookUtils.FacebookGetPictureCallback() {
                            @Override
                            public void onSuccess(String coverPicUrl) {

                                if (accessToken != null) {
                                    showProgressDialog(getString(R.string.pd_lbl_fb_login));
                                    // Unlike onLogin, the stored Firebase id is passed without the
                                    // length check. A SuccessFBLoginEvent or FailedLoginEvent is
                                    // then expected to dismiss the dialog.
                                    UserModel.getObjInstance().loginWithFacebook(accessToken.getToken(), mSessionPreference.getFirebaseRegisterationId());
                                }


                            }
                        });

                    }
                });

            }
        });


    }


}
