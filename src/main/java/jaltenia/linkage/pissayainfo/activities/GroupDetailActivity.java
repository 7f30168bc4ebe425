/*
 * Shows one group's header and its list of posts, driven by Intent extras and by results that
 * arrive as EventBus events. newInstance packs the group's fields into extras, and onCreate reads
 * them to fill the header, load the cover with Glide and ask GroupModel for page 1 of posts;
 * reaching the bottom of the scroll view asks for later pages. Join, leave, cover change and post
 * removal each call GroupModel, and the matching success event either updates the views or
 * relaunches this screen with edited extras. Join-button visibility is decided in onStart and
 * again in onResume. The bus is registered in onStart and unregistered in onStop, so events reach
 * this screen only while it is started.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AlertDialog;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.text.TextUtils;
import android.util.Log;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.GroupPostListAdapter;
import jaltenia.linkage.pissayainfo.data.model.GroupModel;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.dialogs.SharedDialog;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Uses helpers from its superclass (showProgressDialog, dismissProgressDialog,
 * callGalleryForCover, deleteCache, onPictureGallaryTaken, onSendScreenHit). Each progress dialog
 * opened here is closed by the matching success event or by ErrorLoadedEvent.
 */
public class GroupDetailActivity extends BaseActivity {

    @BindView(R.id.nsv_groupdetail)
    NestedScrollView scrollView;

    @BindView(R.id.rv_group_post)
    RecyclerView mGroupPostRecycler;

    @BindView(R.id.toolbar)
    Toolbar toolbar;

    @BindView(R.id.rl_cover_image)
    View rlCoverImage;

    @BindView(R.id.tv_groupStatus)
    TextView tvGroupStatus;

    @BindView(R.id.tv_memberCount)
    TextView tvMemberCount;

    @BindView(R.id.cv_joinAndAdd)
    View joinAndAddView;

    @BindView(R.id.card_status)
    View viewStatus;

    @BindView(R.id.btn_add_joinGroup)
    Button btnJoinGroup;

    @BindView(R.id.btn_already_join)
    Button btnalreadyJoin;

    @BindView(R.id.iv_groupImage)
    ImageView ivGroupImage;

    @BindView(R.id.pb_imageProgress)
    ProgressBar progressBar;

    @BindView(R.id.pb_postListProgress)
    ProgressBar postListProgress;

    @BindView(R.id.coordinatorLayout)
    CoordinatorLayout coordinatorLayout;  //to disable collapsing toolbar layout

    @BindView(R.id.appbar)
    AppBarLayout appbar;                  //to disable collapsing toolbar layout

    @BindView(R.id.tv_group_alert_message)
    TextView tvGroupMessage;

    CoordinatorLayout.LayoutParams params;  //to disable collapsing toolbar layout

    private GroupPostListAdapter groupPostListAdapter;
    /**
     * Holds every page loaded so far, in order of arrival. The loaded-event handler appends to it,
     * and the remove-success handler deletes from it using removePosition.
     */
    public List<PostVO> groupPostList;
    public int groupId;
    /**
     * Index of the post the user confirmed for removal. It is written in the OK handler of the
     * confirm dialog and read when SucessRemovePostInGroupLoadedEvent arrives.
     */
    public int removePosition;

    /**
     * Only the first request in onCreate uses currentPage. page starts at 2 and goes up after each
     * bottom-scroll request, so successive hits at the bottom ask for 2, 3, 4 and so on.
     */
    private int currentPage = 1;
    private int page = 2;

    private PreferenceUtils sessionPreference;

    public static final int CONTROL_LEAVEGROUP = 300;
    public static final String LEAVE_GROUP = "leaveGroup";

    /**
     * Passed as the second argument to StatusActivity.newInstance.
     */
    public static final String GROUP = "group";

    /**
     * These keys are written by newInstance and read back in onCreate, onStart and onResume.
     * GROUP_JOINNOTI and GROUP_IMAGE are also rewritten on the live intent before relaunches.
     */
    public static final String GROUP_ADMIN = "groupAdmin";
    public static final String GROUP_ID = "groupId";
    public static final String GROUP_IMAGE = "groupImage";
    public static final String GROUP_NAME = "groupName";
    public static final String GROUP_JOINNOTI = "joinNoti";
    public static final String GROUP_STATUS = "groupStatus";
    public static final String GROUP_MEMBER_COUNT = "memberCount";

    /**
     * Set when the server confirms a join made on this screen, whose extras still say lbl_add_join.
     * onResume reads it, but onStart does not.
     */
    private boolean isJoined = false;


    /**
     * Every argument goes in as an extra under the keys above. joinNoti is later compared with
     * lbl_add_join and groupAdmin with lbl_group_admin, so those exact strings select the
     * not-joined and admin layouts. groupStatus and memberCount are shown unchanged.
     */
    public static Intent newInstance(int groupId, String groupAdmin, String groupImage, String groupName, String joinNoti, String groupStatus, String memberCount) {
        Intent intent = new Intent(PissayaInfoApp.getContext(), GroupDetailActivity.class);
        intent.putExtra(GROUP_ID, groupId);
        intent.putExtra(GROUP_ADMIN, groupAdmin);
        intent.putExtra(GROUP_IMAGE, groupImage);
        intent.putExtra(GROUP_NAME, groupName);
        intent.putExtra(GROUP_JOINNOTI, joinNoti);
        intent.putExtra(GROUP_STATUS, groupStatus);
        intent.putExtra(GROUP_MEMBER_COUNT, memberCount);

        return intent;
    }

    @Override
    public void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if the same subscriber registers twice, so registration happens only
        // when this instance is not already on the bus.
        if(eventBus.isRegistered(this)==false){
            eventBus.register(this);
        }
        // The same block runs in onCreate and onResume. It feeds the app bar's behavior a fling
        // that is already consumed, with vertical velocity 10000, and does nothing when the layout
        // params carry no behavior.
        params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();  //disable collapsing toolbar layout
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            behavior.onNestedFling(coordinatorLayout, appbar, null, 0, 10000, true);
        }

        Bundle extras = getIntent().getExtras();
        Log.e("AAA", "onstart" + extras.getInt("isJoin") + extras.getString(GroupDetailActivity.GROUP_JOINNOTI));
        // Any value other than lbl_add_join counts as joined, for example the "joined" written by
        // onTapStatus. onResume runs next and repeats this choice with isJoined included, so its
        // result is the one that stays on screen.
        if (!extras.getString(GroupDetailActivity.GROUP_JOINNOTI).equals(getString(R.string.lbl_add_join))) {
            Log.e("AAA", "Reach isJoin");
            btnJoinGroup.setEnabled(false);
            btnJoinGroup.setVisibility(View.GONE);
            viewStatus.setVisibility(View.VISIBLE);
            joinAndAddView.setVisibility(View.VISIBLE);
        }else{
            Log.e("AAA", "Reach false");
            btnJoinGroup.setEnabled(true);
            btnJoinGroup.setVisibility(View.VISIBLE);
            viewStatus.setVisibility(View.GONE);
            joinAndAddView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onStop() {
        super.onStop();
        // While stopped, for example with StatusActivity on top, this instance gets no events.
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Group Detail Activity");
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_group_detail);
        // Must run before any @BindView field is touched. groupPostList is created here, before
        // any loaded event can append to it.
        ButterKnife.bind(this);
        setSupportActionBar(toolbar);
        groupPostList = new ArrayList<PostVO>();

        params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();  //disable collapsing toolbar layout
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            behavior.onNestedFling(coordinatorLayout, appbar, null, 0, 10000, true);
        }

        ActionBar actionbar = getSupportActionBar();
        if (actionbar != null) {
            actionbar.setDisplayHomeAsUpEnabled(true);
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ivGroupImage.setTransitionName(getString(R.string.activity_image_transition));
        }

        Bundle extras = getIntent().getExtras();
        Log.e("group admin ", "========================== " + extras.getString(GROUP_ADMIN));
        if (extras != null) {
            // The cover-change area appears only when GROUP_ADMIN equals lbl_group_admin;
            // otherwise it keeps its layout visibility.
            if (extras.getString(GROUP_ADMIN).equals(getString(R.string.lbl_group_admin))) {
                rlCoverImage.setVisibility(View.VISIBLE);
            }
            groupId = extras.getInt(GROUP_ID);
            String groupImage = extras.getString(GROUP_IMAGE);
            actionbar.setTitle(extras.getString(GROUP_NAME));
            tvGroupStatus.setText(extras.getString(GROUP_STATUS));
            tvMemberCount.setText(extras.getString(GROUP_MEMBER_COUNT));

            // The scroll listener below uses this field to get the user id for each page request.
            sessionPreference = new PreferenceUtils((PissayaInfoApp.getContext()));

            scrollView.setOnScrollChangeListener(new NestedScrollView.OnScrollChangeListener() {
                @Override
                public void onScrollChange(NestedScrollView v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
                    // Fires only when scrollY exactly equals the content height minus the viewport
                    // height. With content 3000 tall and viewport 1200, that is scrollY 1800. The
                    // current page is requested first and then page is increased.
                    if (scrollY == (v.getChildAt(0).getMeasuredHeight() - v.getMeasuredHeight())) {
                        Log.i("FFF", "BOTTOM SCROLL");
                        GroupModel.getObjInstance().loadGroupDetail(page, sessionPreference.getUserId(), groupId);
                        page++;
                    }
                }
            });

            // Both callbacks return false, so Glide still shows the image or the error itself. A
            // successful load also hides the image progress bar.
            Glide.with(getApplicationContext())
                    .load(groupImage)
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            progressBar.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .centerCrop()
                    .into(ivGroupImage);

            // When offline, no first page is requested, the list spinner stays hidden and only a
            // toast is shown.
            if (CheckConnection.checkOnline(getApplicationContext())) {
                postListProgress.setVisibility(View.VISIBLE);
                GroupModel.getObjInstance().loadGroupDetail(currentPage, sessionPreference.getUserId(), groupId);
            } else {
                Toast.makeText(PissayaInfoApp.getContext(), getString(R.string.lbl_network_connection), Toast.LENGTH_LONG).show();
            }
        }
        // The adapter starts with a null list. Rows appear only when GroupPostListLoadedEvent
        // calls setGroupPostList.
        groupPostListAdapter = new GroupPostListAdapter(null, this);
        mGroupPostRecycler.setAdapter(groupPostListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(getApplicationContext());
        mGroupPostRecycler.setLayoutManager(layoutManager);
        mGroupPostRecycler.setHasFixedSize(true);
        // Nested scrolling is turned off so the outer NestedScrollView does the scrolling. That
        // lets its listener above see the bottom and trigger paging.
        mGroupPostRecycler.setNestedScrollingEnabled(false);
    }

    @Override
    protected void onResume() {
        super.onResume();

        params = (CoordinatorLayout.LayoutParams) appbar.getLayoutParams();  //disable collapsing toolbar layout
        AppBarLayout.Behavior behavior = (AppBarLayout.Behavior) params.getBehavior();
        if (behavior != null) {
            behavior.onNestedFling(coordinatorLayout, appbar, null, 0, 10000, true);
        }
        Bundle extras = getIntent().getExtras();
        Log.e("AAA", "Resume" + extras.getInt("isJoin") + extras.getString(GroupDetailActivity.GROUP_JOINNOTI));
        // Runs after onStart, so this decision is the one left on screen. The join button shows
        // only when the extra says lbl_add_join and no join has succeeded since (isJoined false).
        if (extras.getString(GROUP_JOINNOTI).equals(getString(R.string.lbl_add_join)) && isJoined == false  ) {
            Log.e("AAA", "resume Reach false");
            btnJoinGroup.setEnabled(true);
            btnJoinGroup.setVisibility(View.VISIBLE);
            viewStatus.setVisibility(View.GONE);
            joinAndAddView.setVisibility(View.GONE);
        } else {
            Log.e("AAA", "Resume Reach isJoin");
            btnJoinGroup.setEnabled(false);
            btnJoinGroup.setVisibility(View.GONE);
            viewStatus.setVisibility(View.VISIBLE);
            joinAndAddView.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean isSucess;
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // Up goes to the group list in ActivityGroup, not back through the task stack.
                // This screen is finished first.
                Intent intent = ActivityGroup.newIntent(ActivityGroup.NAVIGATE_TO_GROUP_LIST);
                finish();
                startActivity(intent);
                isSucess = true;
                break;
            default:
                // Every item other than Up goes to the superclass handling.
                isSucess = super.onOptionsItemSelected(item);
        }
        return isSucess;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // CONTROL_STATUS_GROUP matches startActivityForResult in onTapStatus. A successful post
        // relaunches this screen with GROUP_JOINNOTI "joined" so it reopens in the joined state.
        if (resultCode == Activity.RESULT_OK && requestCode == StatusActivity.CONTROL_STATUS_GROUP) {
            // The extra is read only on RESULT_OK with this request code, and a missing extra
            // counts as false.
            boolean isPostSucess = data.getBooleanExtra("POST_SUCCESS", false);
            if (isPostSucess) {
                Intent intent = getIntent();
                intent.putExtra(GROUP_JOINNOTI, "joined");
                finish();
                startActivity(intent);

            }
        }
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Back also opens ActivityGroup's group list after the default back handling.
        Intent intent = ActivityGroup.newIntent(ActivityGroup.NAVIGATE_TO_GROUP_LIST);
        finish();
        startActivity(intent);
    }

    //To change Group cover image
    @OnClick(R.id.btn_change_group_cover)
    public void onTapChangeGroupCover(View view) {
        // The chosen image comes back through onPictureGallaryTaken below.
        callGalleryForCover();
    }

    /**
     * Builds a File from the gallery path and uploads it as the new cover. When offline, a toast
     * replaces the upload and no dialog opens. The dialog opened here closes on the cover-edit
     * success event or on ErrorLoadedEvent.
     */
    @Override
    public void onPictureGallaryTaken(String localPath) {
        super.onPictureGallaryTaken(localPath);
        Log.d("image path ", localPath);
        PreferenceUtils sessionPreference = new PreferenceUtils(PissayaInfoApp.getContext());
        File file = new File(localPath);
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            Toast.makeText(PissayaInfoApp.getContext(), getString(R.string.lbl_network_connection), Toast.LENGTH_SHORT).show();
        } else {
            showProgressDialog(getString(R.string.pd_lbl_change_group_image));
            GroupModel.getObjInstance().groupCoverImageEdit(groupId, sessionPreference.getUserId(), file);
        }
    }

    //group member status
    @OnClick(R.id.card_status)
    public void onTapStatus(View view) {
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            SharedDialog.promptMsgWithTheme(this, getString(R.string.lbl_network_connection));
        } else {
            // Writes "joined" into this activity's own intent before StatusActivity opens. Once
            // this screen restarts or is relaunched from getIntent(), onStart and onResume then
            // read a value other than lbl_add_join and show the joined layout.
            getIntent().putExtra(GROUP_JOINNOTI, "joined");
            Intent intent = StatusActivity.newInstance(groupId, GROUP);


            // The request code must match CONTROL_STATUS_GROUP, which onActivityResult checks.
            startActivityForResult(intent, StatusActivity.CONTROL_STATUS_GROUP);
        }
    }

    //group member add
    @OnClick(R.id.btn_add_group_member)
    public void onTapAddMember(Button button) {
        startActivity(MemberAddActivity.newInstance(groupId));
    }

    //join group
    @OnClick(R.id.btn_add_joinGroup)
    public void onTapJoinGroup(Button button) {
        // Checks come in order: offline shows a toast; a logged-out user gets the alert dialog;
        // otherwise a progress dialog opens and GroupModel is asked to join with the stored user
        // id.
        PreferenceUtils sessionPrefernce = new PreferenceUtils(GroupDetailActivity.this);
        int userId = sessionPrefernce.getUserId();
        boolean userCheck = sessionPrefernce.isLoggedIn();
        if (CheckConnection.checkOnline(GroupDetailActivity.this)) {
            if (!userCheck) {
                SharedDialog.promptMsgWithTheme(GroupDetailActivity.this, getString(R.string.alert_message));
            } else {
                showProgressDialog(getString(R.string.pd_lbl_joinGroup));
                GroupModel.getObjInstance().loadGroupJoin(userId, groupId);
            }
        } else {
            Toast.makeText(getApplicationContext(), getString(R.string.lbl_network_connection), Toast.LENGTH_SHORT).show();
        }
    }

    @OnClick(R.id.btn_already_join)
    public void onTapAlreadyJoin(Button button) {
        // Reuses menu_remove. Its action_remove_post item here means leaving the group.
        Context wrapper = new ContextThemeWrapper(PissayaInfoApp.getContext(), R.style.popupMenuStyle);
        PopupMenu popupMenu = new PopupMenu(wrapper, button);
        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_remove, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                if (item.getItemId() == R.id.action_remove_post) {
                    Log.d("PissayaInfoApp", "join remove");
                    onTapLeaveInGroup();
                    // isJoined is cleared as soon as the leave request is made, before any server
                    // answer. The next onResume then shows the join button again if the extras
                    // still say lbl_add_join.
                    isJoined = false;
                }
                // Returning false reports the click as not consumed.
                return false;
            }
        });
        popupMenu.show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.GroupPostListLoadedEvent event) {
        postListProgress.setVisibility(View.GONE);
        // Each page is appended rather than replacing the list, and the whole accumulated list is
        // handed to the adapter again.
        groupPostList.addAll(event.getGroupPostList());
        groupPostListAdapter.setGroupPostList(groupPostList);
    }

    @Subscribe(threadMode =  ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.EmptyPostEvent event) {
        // An empty or null message is ignored. Otherwise the adapter switches to its no-data state
        // and the message is shown.
        if (!TextUtils.isEmpty(event.getMessage())) {
            groupPostListAdapter.noDataList();
            Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
        }
    }

    //join group
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessGroupJoinLoadedEvent event) {
        dismissProgressDialog();
        // The join button is hidden and the status and member views are shown directly, without a
        // relaunch. isJoined keeps this state across onResume even though GROUP_JOINNOTI still
        // holds lbl_add_join.
        isJoined = true;
        btnJoinGroup.setVisibility(View.GONE);
        viewStatus.setVisibility(View.VISIBLE);
        joinAndAddView.setVisibility(View.VISIBLE);
        Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.RefreshRemoveEvent event) {
        // Forwards the row view, list position and post id from the event to the removal popup
        // below.
        onTapRemovePost(event.getView(), event.getRemovePosition(), event.getPostId());
    }

    //remove post
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTapRemovePost(View view, final int position, final int postId) {

        final PreferenceUtils sessionPreference = new PreferenceUtils(PissayaInfoApp.getContext());

        Context wrapper = new ContextThemeWrapper(PissayaInfoApp.getContext(), R.style.popupMenuStyle);
        PopupMenu popupMenu = new PopupMenu(wrapper, view);

        MenuInflater menuInflater = popupMenu.getMenuInflater();
        menuInflater.inflate(R.menu.menu_remove, popupMenu.getMenu());

        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(final MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_remove_post) {
                    if (sessionPreference.isLoggedIn()) {
                        final AlertDialog.Builder builder = new AlertDialog.Builder(GroupDetailActivity.this);
                        builder.setMessage(PissayaInfoApp.getContext().getString(R.string.lbl_remove_post));
                        builder.setNegativeButton("Cancel", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        });
                        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                GroupModel.getObjInstance().removePostInGroup(sessionPreference.getUserId(), postId, groupId);
                                // Records which row to drop once
                                // SucessRemovePostInGroupLoadedEvent comes in.
                                removePosition = position;
                            }
                        });

                        AlertDialog dialog = builder.create();
                        dialog.show();
                    } else {
                        // A logged-out user sees the alert message and no dialog opens.
                        Toast.makeText(PissayaInfoApp.getContext(), PissayaInfoApp.getContext().getString(R.string.alert_message), Toast.LENGTH_SHORT).show();
                    }
                }
                return false;
            }
        });

        popupMenu.show();

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTapLeaveInGroup() {
        PreferenceUtils sessionPrefernce = new PreferenceUtils(getApplicationContext());
        if (!CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
            SharedDialog.promptMsgWithTheme(this, getString(R.string.lbl_network_connection));
        } else {
            showProgressDialog(getString(R.string.pd_lbl_leave_in_group));
            GroupModel.getObjInstance().leaveInGroup(sessionPrefernce.getUserId(), groupId);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessRemovePostInGroupLoadedEvent event) {
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
        // Removes the entry at the recorded index and then redraws the whole list, not a single
        // row.
        groupPostList.remove(removePosition);
        groupPostListAdapter.notifyDataSetChanged();
    }

    //leave in group
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessLeaveInGroupLoadedEvent event) {
        dismissProgressDialog();
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
        // Relaunches this screen with GROUP_JOINNOTI set back to lbl_add_join, so onStart and
        // onResume of the new instance show the join button. onCreate of that instance reloads the
        // posts from page 1.
        Intent intent = getIntent();
        intent.putExtra(GROUP_JOINNOTI, getString(R.string.lbl_add_join));
        finish();
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessEditGroupCoverImageLoadedEvent event) {
        dismissProgressDialog();
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
        // Clears the cache and puts the new image value from the event into GROUP_IMAGE before
        // relaunching, so the new onCreate loads the changed cover through Glide.
        deleteCache(PissayaInfoApp.getContext());
        Intent intent = getIntent();
        intent.putExtra(GROUP_IMAGE, event.getUpdateGroupImage());
        finish();
        startActivity(intent);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.ErrorLoadedEvent event) {
        // Closes whichever progress dialog is open, from joining, leaving or changing the cover,
        // and shows the server message.
        dismissProgressDialog();
        Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_LONG).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.LoadMemberWhoLikeForGroup event) {
        // Opens the list of members who liked a post, using the post id and type carried by the
        // event.
        startActivity(MemberWhoLikeActivity.newIntent(event.getPostId(), event.getType()));

    }


}
