/*
 * Holds a login button that forwards its tap to the UserController set on it. setController must
 * run before the first tap.
 */
package jaltenia.linkage.pissayainfo.views.pods;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.Button;
import android.widget.RelativeLayout;

import butterknife.ButterKnife;
import butterknife.OnClick;

import jaltenia.linkage.pissayainfo.Controllers.BaseController;
import jaltenia.linkage.pissayainfo.Controllers.UserController;
import jaltenia.linkage.pissayainfo.Controllers.ViewController;
import jaltenia.linkage.pissayainfo.R;

/**
 * Drawer header part shown while nobody is logged in; its button asks the controller to log in.
 */
public class ViewPodLogoutUser extends RelativeLayout implements ViewController {

    private UserController userController;

    public ViewPodLogoutUser(Context context) {
        super(context);
    }

    public ViewPodLogoutUser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPodLogoutUser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // This binding attaches the @OnClick handler to nav_header_login; without it, tapping the
        // button does nothing.
        ButterKnife.bind(this, this);
    }

    @Override
    public void setController(BaseController baseController) {
        // The cast throws a ClassCastException here, on assignment, if the controller is not a
        // UserController, rather than later on a tap.
        this.userController = (UserController) baseController;
    }

    @OnClick(R.id.nav_header_login)
    public void onTapLogin(Button btn) {
        // If setController was never called, userController is still null and this line throws a
        // NullPointerException.
        userController.onTapLogin();
    }
}
