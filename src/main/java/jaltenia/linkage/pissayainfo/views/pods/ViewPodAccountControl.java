/*
 * Shows one of two child header pods according to the stored login session, and passes a
 * controller down to both. ButterKnife binds the two children after inflation. setController then
 * hands the same controller to each child. refreshUserLoginStatus reads the session again on every
 * call, so the caller must call it again after any login or logout.
 */
package jaltenia.linkage.pissayainfo.views.pods;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.ButterKnife;

import jaltenia.linkage.pissayainfo.Controllers.BaseController;
import jaltenia.linkage.pissayainfo.Controllers.ViewController;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

/**
 * Drawer header holding the logged-in and the logged-out pod; refreshUserLoginStatus shows the one
 * that fits the stored session.
 */
public class ViewPodAccountControl extends RelativeLayout implements ViewController {

    @BindView(R.id.vp_login_user)
    ViewPodLoginUser vpLoginUser;

    @BindView(R.id.vp_logout_user)
    ViewPodLogoutUser vpLogoutUser;

    public ViewPodAccountControl(Context context) {
        super(context);
    }

    public ViewPodAccountControl(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPodAccountControl(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // The binding has to follow super.onFinishInflate so that both children exist; before
        // this, vpLoginUser and vpLogoutUser are null and either public method would throw a
        // NullPointerException.
        ButterKnife.bind(this, this);
    }

    @Override
    public void setController(BaseController baseController) {
        // Both pods get the same object, and ViewPodLogoutUser casts it to UserController, so a
        // controller of any other type fails there.
        vpLoginUser.setController(baseController);
        vpLogoutUser.setController(baseController);
    }

    public void refreshUserLoginStatus() {
        PreferenceUtils preference = new PreferenceUtils(getContext());
        if (preference.isLoggedIn()) {
            vpLogoutUser.setVisibility(GONE);
            vpLoginUser.setVisibility(VISIBLE);
            // setData runs only in the logged-in branch, so the logged-in pod refills its fields
            // each time it is shown.
            vpLoginUser.setData();
        } else {
            vpLoginUser.setVisibility(GONE);
            vpLogoutUser.setVisibility(VISIBLE);
        }
    }
}
