/*
 * A RelativeLayout pod that shows the signed-in user's name, round avatar and cover image, read
 * from stored preferences. It forwards taps on the avatar, the member-count icon and the logout
 * button to a UserController. Fields are bound in onFinishInflate, the controller comes through
 * setController, and setData fills the views. setController must run before any tap, since every
 * handler dereferences the controller.
 */
package jaltenia.linkage.pissayainfo.views.pods;

import android.content.Context;
import android.graphics.Bitmap;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import jaltenia.linkage.pissayainfo.Controllers.BaseController;
import jaltenia.linkage.pissayainfo.Controllers.UserController;
import jaltenia.linkage.pissayainfo.Controllers.ViewController;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

public class ViewPodLoginUser extends RelativeLayout implements ViewController {

    @BindView(R.id.tv_profile_name)
    TextView tvProfileName;
    @BindView(R.id.iv_profile)
    ImageView ivProfile;
    @BindView(R.id.iv_profile_cover)
    ImageView ivProfileCover;
    @BindView(R.id.iv_navigateToMemberCount)
    ImageView ivNavigateToMemberCount;

    /**
     * Set only by setController; each tap handler calls through it.
     */
    private UserController userController;

    public ViewPodLoginUser(Context context) {
        super(context);
    }

    public ViewPodLoginUser(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ViewPodLoginUser(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // Binding waits until inflation is done, because the child views looked up by id exist
        // only after that.
        ButterKnife.bind(this, this);
    }

    @Override
    public void setController(BaseController baseController) {
        // The cast throws ClassCastException if the controller passed is not a UserController.
        this.userController = (UserController) baseController;
    }

    /**
     * Preferences are read afresh on each call, so calling it again after the stored user changes
     * refreshes the pod.
     */
    public void setData() {
        final PreferenceUtils preference = new PreferenceUtils(getContext());
        tvProfileName.setText(preference.getUserName());

        final String profile = preference.getUserImage();
        // The placeholder shows until the bitmap is decoded. Glide is given the application
        // context, so the load follows the app's lifecycle rather than this view's.
        Glide.with(PissayaInfoApp.getContext()).load(profile)
                .asBitmap().centerCrop()
                .placeholder(R.drawable.profile)
                .into(new BitmapImageViewTarget(ivProfile) {
                    // Overriding setResource lets the decoded bitmap be wrapped in a circular
                    // drawable instead of being shown as-is.
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(ivProfile.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivProfile.setImageDrawable(circularBitmapDrawable);
                    }
                });

        Glide.with(PissayaInfoApp.getContext()).load(preference.getCoverImage())
                .asBitmap().centerCrop()
                .into(new BitmapImageViewTarget(ivProfileCover) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(ivProfileCover.getResources(), resource);
                        // With setCircular(false) the cover stays rectangular.
                        circularBitmapDrawable.setCircular(false);
                        ivProfileCover.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // An empty status leaves the icon's visibility as the layout set it, and only a non-empty
        // status changes it. For example, a status equal to lbl_type_admin_status shows the icon.
        // Any other non-empty value hides it with INVISIBLE, so it keeps its space in the layout.
        if (!preference.getAdminStatus().equals("")) {
            if (preference.getAdminStatus().equals(getContext().getString(R.string.lbl_type_admin_status))) {
                ivNavigateToMemberCount.setVisibility(VISIBLE);
            } else {
                ivNavigateToMemberCount.setVisibility(INVISIBLE);
            }
        }
    }

    /**
     * Invoked from the binding class's click listener, which suppresses near-simultaneous repeat
     * taps.
     */
    @OnClick(R.id.iv_profile)
    public void onTapMemberDetail(View view) {
        userController.navigateToMemberProfile();
    }

    @OnClick(R.id.iv_navigateToMemberCount)
    public void onTapNavigateToMemberCount(ImageView imageView) {
        userController.onTapNavigateToMemberCount();
    }

    @OnClick(R.id.btn_logout_event)
    public void onTapLogout(Button btn) {
        userController.onTapLogout();
    }
}
