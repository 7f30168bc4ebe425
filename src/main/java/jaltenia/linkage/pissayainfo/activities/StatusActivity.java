/*
 * Lets a logged-in user compose a post with an optional image and a privacy label, send it through
 * MemberModel, and report the result to the caller. newInstance packs the sender id and post type;
 * onCreate reads them, chooses how the privacy label is set, and shows the user's name and round
 * profile photo. Picking a gallery image stores its path in pathFile, and onTapPost checks login
 * and network, shows a progress dialog, and uploads the text with or without that file. The
 * outcome arrives as an EventBus event that dismisses the dialog and, on success, returns
 * RESULT_OK with POST_SUCCESS and finishes.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.support.v7.app.ActionBar;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.dialogs.SharedDialog;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class StatusActivity extends BaseActivity {

    public static final int CONTROL_STATUS = 100;
    public static final int CONTROL_STATUS_GROUP = 200;
    /**
     * Extra key in the result Intent; its boolean is true after a successful post.
     */
    public static final String POST_SUCCESS = "POST_SUCCESS";
    private static final String SENDER_ID = "senderId";
    private static final String POST_TYPE = "postType";
    @BindView(R.id.rg_Privacy)
    RadioGroup rgGroup;
    @BindView(R.id.iv_postImage)
    ImageView ivPostImage;
    @BindView(R.id.iv_post_userProfile)
    ImageView ivPostUserProfile;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.tv_userPost)
    TextView tvUserPost;
    @BindView(R.id.et_post)
    EditText etPost;
    @BindView(R.id.tv_public)
    TextView tvPublic;
    /**
     * Path of the picked gallery image; null means the post is sent as text only.
     */
    private String pathFile;
    /**
     * Privacy label sent with the post: the text of tvPublic for a group post, otherwise the
     * checked radio button's text, updated on each change.
     */
    private String status;
    private int senderId;
    private String postType;

    /**
     * Builds the Intent from the application context; sender id and post type travel as extras
     * that onCreate reads back.
     */
    public static Intent newInstance(int senderId, String posttype) {
        Intent intent = new Intent(PissayaInfoApp.getContext(), StatusActivity.class);
        intent.putExtra(SENDER_ID, senderId);
        intent.putExtra(POST_TYPE, posttype);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        // onStart runs on every return to the screen; the check keeps a restart from registering
        // twice, which EventBus rejects by throwing.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Kept while stopped, so a post that finishes in the background is still delivered.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Status Activity");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_status);
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getString(R.string.title_lbl_post_to_pissaya));
        }

        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            senderId = extras.getInt(SENDER_ID);
            postType = extras.getString(POST_TYPE);
        }

        // A group post has a fixed visibility, so the radio group is hidden and the label is taken
        // from tvPublic.
        if (postType.equals(getString(R.string.lbl_type_group))) {
            tvPublic.setVisibility(View.VISIBLE);
            rgGroup.setVisibility(View.GONE);
            status = tvPublic.getText().toString();
        } else {
            // Seeds status from the button checked in the layout, so a post made without touching
            // the radio group still carries a label.
            int selectId = rgGroup.getCheckedRadioButtonId();
            RadioButton rbGetValue = findViewById(selectId);
            status = rbGetValue.getText().toString();
            Log.d(PissayaInfoApp.class.getSimpleName(), " radio default value " + status);

            rgGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
                @Override
                public void onCheckedChanged(RadioGroup radioGroup, int rbId) {

                    // An id other than these two leaves status unchanged.
                    switch (rbId) {
                        case R.id.rb_public:
                            status = getString(R.string.lbl_pubic);
                            break;
                        case R.id.rb_private:
                            status = getString(R.string.lbl_private);
                            break;
                    }
                }
            });
        }
        displayLoginUserInfo();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Up closes the screen without setting a result; every other item goes to the superclass.
        boolean isItemSelected = true;
        switch (item.getItemId()) {
            case android.R.id.home:
                finish();
                break;
            default:
                isItemSelected = super.onOptionsItemSelected(item);
                break;
        }
        return isItemSelected;
    }

    @OnClick(R.id.btn_addPost)
    public void onTapPostImage(Button btn) {
        callGalleryForStatus();
    }

    @OnClick(R.id.btn_Post)
    public void onTapPost(Button btn) {
        String strPost = etPost.getText().toString();
        PreferenceUtils sp = new PreferenceUtils(getApplicationContext());
        boolean isLog = sp.isLoggedIn();
        int receiverId = sp.getUserId();
        File file = getFilePath();

        // Checks run in order, login first and then connectivity; each failure only shows a
        // dialog, so nothing is sent and no progress dialog is opened.
        if (!isLog) {
            SharedDialog.promptMsgWithTheme(this, getString(R.string.alert_message));
        } else if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            SharedDialog.promptMsgWithTheme(this, getString(R.string.lbl_network_connection));
        } else {
            showProgressDialog(getString(R.string.pd_lbl_wait));
            Log.d(PissayaInfoApp.class.getSimpleName(), "reg id " + sp.getFirebaseRegisterationId());
            // A picked image selects the upload that includes the file; both calls pass the stored
            // user id as receiverId along with the Firebase registration id.
            if (file != null) {
                MemberModel.getInstance().addPostUploadTextAndImage(receiverId, senderId, status, strPost, file, postType, sp.getFirebaseRegisterationId());
            } else {
                MemberModel.getInstance().addPostUploadText(receiverId, senderId, status, strPost, postType, sp.getFirebaseRegisterationId());
            }
        }
    }

    @Override
    public void onPictureGallaryTaken(String path) {
        // Glide shows the preview from the path, and the path is kept so the next post includes
        // it; a later pick replaces it.
        super.onPictureGallaryTaken(path);
        Glide.with(getApplicationContext())
                .load(path)
                .asBitmap()
                .into(ivPostImage);
        Log.d(PissayaInfoApp.class.getSimpleName(), "image path " + path);
        pathFile = path;
    }

    private File getFilePath() {
        // Returns null when no image was picked, which makes onTapPost send text only.
        return pathFile != null ? new File(pathFile) : null;
    }

    /**
     * Runs on the main thread because it touches the dialog, toast and result. It is received from
     * the first onStart until onDestroy.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessfullPostLoadedEvent event) {
        // The toast joins the message and the image status; the caller then receives RESULT_OK
        // with POST_SUCCESS set to true.
        dismissProgressDialog();
        Toast.makeText(getApplicationContext(), event.getMessage() + event.getImageStatus(), Toast.LENGTH_LONG).show();
        Log.d(PissayaInfoApp.class.getSimpleName(), "sucess post " + event.getMessage() + event.getImageStatus());

        Intent returningIntent = new Intent();
        returningIntent.putExtra(POST_SUCCESS, true);
        setResult(RESULT_OK, returningIntent);
        finish();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.ErrorLoadedEvent event) {
        // The screen stays open after an error, so the user can edit and post again.
        dismissProgressDialog();
        Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_LONG).show();
    }

    private void displayLoginUserInfo() {
        PreferenceUtils sp = new PreferenceUtils(this);
        String profilePhoto = sp.getUserImage();
        String userName = sp.getUserName();

        // Glide center-crops the profile image and shows the profile placeholder until it loads;
        // setResource replaces the plain bitmap with a circular drawable.
        Glide.with(PissayaInfoApp.getContext())
                .load(profilePhoto)
                .asBitmap()
                .centerCrop()
                .placeholder(R.drawable.profile)
                .into(new BitmapImageViewTarget(ivPostUserProfile) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable =
                                RoundedBitmapDrawableFactory.create(ivPostUserProfile.getResources(), resource);
                        circularBitmapDrawable.setCircular(true);
                        ivPostUserProfile.setImageDrawable(circularBitmapDrawable);
                    }
                });
        tvUserPost.setText(userName);
    }
}
