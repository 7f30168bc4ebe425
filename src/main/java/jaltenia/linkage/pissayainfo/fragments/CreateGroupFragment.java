/*
 * Collects a new group's name, type, status and cover picture, and passes them to the host's
 * ControllerGroup when the create button is tapped. The type spinner lists the entries of
 * R.array.array_group_type. The status string follows the radio group. The picture path is stored
 * only when displayPictureGallery is called, and tapping the picture area merely asks the
 * controller to take a picture. onTapCreateGroup checks the name first, then the picture, and
 * calls the controller only when both are present.
 */
package jaltenia.linkage.pissayainfo.fragments;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.graphics.drawable.RoundedBitmapDrawable;
import android.support.v4.graphics.drawable.RoundedBitmapDrawableFactory;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Spinner;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.BitmapImageViewTarget;

import java.io.File;

import jaltenia.linkage.pissayainfo.Controllers.ControllerGroup;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.utils.GAUtils;

/**
 * A simple {@link Fragment} subclass.
 * Use the {@link CreateGroupFragment#newInstance} factory method to
 * create an instance of this fragment.
 */
public class CreateGroupFragment extends BaseFragment {

    public static final String FRAGMENT_TRANSITION_TAG = "CreateGroupFragment";

    @BindView(R.id.sp_groupType_list)
    Spinner groupTypeSpinner;

    @BindView(R.id.radioStatus)
    RadioGroup statusRadio;

    @BindView(R.id.et_groupName)
    EditText etGroupName;

    @BindView(R.id.iv_change_groupProfile)
    ImageView ivGroupProfile;

    private ArrayAdapter groupTypeAdapter;
    private ControllerGroup controllerGroup;
    /**
     * status holds "Closed" or "Public" once the view exists. filePath stays null until
     * displayPictureGallery runs, and creation is refused while it is null.
     */
    private String status, filePath;

    public CreateGroupFragment() {
        // Required empty public constructor
    }

    /**
     * Use this factory method to create a new instance of
     * this fragment.
     *
     * @return A new instance of fragment CreateGroup.
     */
    public static Fragment newInstance() {
        return new CreateGroupFragment();
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Create Group Fragment");
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // Throws ClassCastException when the host context does not implement ControllerGroup.
        controllerGroup = (ControllerGroup) context;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // getActivity is non-null here because onAttach has already run. The adapter is built once
        // and set on each new spinner view.
        groupTypeAdapter = ArrayAdapter.createFromResource(getActivity(),
                R.array.array_group_type, android.R.layout.simple_spinner_item);
        groupTypeAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_create_group, container, false);
        ButterKnife.bind(this, view);

        //--set group type spinner
        groupTypeSpinner.setAdapter(groupTypeAdapter);

        //-- set status radio selection
        int selectedId = statusRadio.getCheckedRadioButtonId();
        // The layout must have one radio button checked. It gives the initial status, in the fixed
        // values a later change stores too: rb_private gives "Closed" and rb_public gives
        // "Public". A later change to any other id leaves status unchanged.
        RadioButton radioButton = view.findViewById(selectedId);
        status = radioButton.getId() == R.id.rb_private ? "Closed" : "Public";
        statusRadio.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                switch (checkedId) {
                    case R.id.rb_private:
                        status = "Closed";
                        break;
                    case R.id.rb_public:
                        status = "Public";
                        break;
                }
            }
        });
        return view;
    }

    @OnClick(R.id.btn_createGroup)
    public void onTapCreateGroup(Button button) {
        String groupName = etGroupName.getText().toString();
        // String.valueOf turns a missing selection into the text "null" instead of throwing.
        String groupType = String.valueOf(groupTypeSpinner.getSelectedItem());
        // Only whether a path was stored is checked; the File is not tested for existence.
        File file = getFilePath();

        //if statement... to check errors
        if (TextUtils.isEmpty(groupName)) {
            // The checks run in order. With both name and picture missing, only the name error
            // shows, and the picture toast appears only once a name has been entered.
            etGroupName.setError(getString(R.string.error_missing_groupname));
        } else if (file == null) {
            Toast.makeText(PissayaInfoApp.getContext(),
                    getString(R.string.lbl_alert_groupCoverImage), Toast.LENGTH_SHORT)
                    .show();
        } else {
            // status is whatever the radio group last reported, and the File is built from the
            // most recently stored path.
            controllerGroup.onTapCreateGroup(groupName, groupType, status, file);
        }
    }

    @OnClick(R.id.rl_change_groupProfile)
    public void onTapChangeGroupProfile(View view) {
        controllerGroup.onTapTakePicture();
    }

    public void displayPictureGallery(String localPath) {

        Log.d("PissayaInfoApp", localPath);

        ivGroupProfile.setBackgroundColor(Color.TRANSPARENT);
        // Glide decodes the image as a bitmap and crops it to fill the view. It is then wrapped in
        // a RoundedBitmapDrawable with setCircular(false), so it is not cut to a circle.
        Glide.with(getContext())
                .load(localPath)
                .asBitmap()
                .centerCrop()
                .into(new BitmapImageViewTarget(ivGroupProfile) {
                    @Override
                    protected void setResource(Bitmap resource) {
                        RoundedBitmapDrawable circularBitmapDrawable = RoundedBitmapDrawableFactory.create(ivGroupProfile.getResources(), resource);
                        circularBitmapDrawable.setCircular(false);
                        ivGroupProfile.setImageDrawable(circularBitmapDrawable);
                    }
                });

        // The path is stored right away, whether or not the asynchronous image load succeeds, and
        // each call replaces the previous path.
        this.filePath = localPath;
    }

    private File getFilePath() {
        return (filePath != null) ? new File(filePath) : null;
    }

}
