/*
 * Shows one post's detail screen: author, date, body, optional image, like and comment counts, and
 * a comment thread with a box for new comments. newIntent packs the post into an extras bundle;
 * onCreate reads the extras, sets up the views and two lists, then asks DataModel for the comments
 * when the user is logged in and online. Comment loads, failures and like or comment results come
 * back as EventBus events, received only between onStart and onStop. Likes and new comments change
 * the counters and views at once and send the change to the member or group model, without waiting
 * for a reply.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.github.bluzwong.swipeback.SwipeBackActivityHelper;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.CommentListAdapter;
import jaltenia.linkage.pissayainfo.adapter.MemberPostWithImageAdapter;
import jaltenia.linkage.pissayainfo.components.CustomLinearLayoutManager;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.model.GroupModel;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.vos.CommentVO;
import jaltenia.linkage.pissayainfo.data.vos.PostWithImageVO;
import jaltenia.linkage.pissayainfo.dialogs.SharedDialog;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostDetailActivity extends BaseActivity {

    /**
     * Keys for the extras bundle built by newIntent and read back in onCreate and bindView.
     */
    public static final String POST_MESSAGE_BODY = "POST_MESSAGE_BODY";

    public static final String POST_HAS_IMAGE = "POST_HAS_IMAGE";

    public static final String POST_IMAGES = "POST_IMAGES";

    public static final String POST_ID = "POST_ID";

    public static final String POST_USER_IMAGE = "POST_USER_IMAGE";

    public static final String POST_IS_LIKE = "POST_IS_LIKE";

    public static final String POST_USER_NAME = "POST_USER_NAME";

    public static final String POST_DATE = "POST_DATE";
    public static final String POST_HAS_CONTENT = "POST_HAS_CONTENT";
    public static final String POST_LIKE_COUNT = "POST_LIKE_COUNT";
    public static final String POST_COMMENT_COUNT = "POST_COMMENT_COUNT";
    /**
     * Holds the channel name; onCreate and clickLike compare it with "members" and "groups".
     */
    public static final String COMMMENT_CHANNEL = "commentChannel";

    //view setup
    private int hasImage, likeCount,commentCount,isLike;
    /**
     * Starts empty, then bindView replaces it with the single-entry list from the extras when the
     * post has an image.
     */
    private ArrayList<PostWithImageVO> postWithImageVOs;
    private MemberPostWithImageAdapter adapter;
    @BindView(R.id.rv_image_item)
    RecyclerView rvImageItem;
    /**
     * Post id from the extras; stays 0 when the activity is started without extras.
     */
    private int postid;
    /**
     * Replaced by the extra in onCreate, and the value is used as it comes from the bundle.
     */
    private String commentChannel="";
    /**
     * Two separate PreferenceUtils instances are kept; clickLike reads the user id through
     * preferenceUtils and the other methods read through preference.
     */
    private PreferenceUtils preference;
    PreferenceUtils preferenceUtils ;
    @BindView(R.id.sv_postDetail)
    ScrollView svPostDetail;

    @BindView(R.id.iv_post_icon)
    ImageView ivPostIcon;

    @BindView(R.id.tv_post_name)
    TextView tvPostName;

    @BindView(R.id.tv_save)
    TextView tvSave;

    @BindView(R.id.tv_post_date)
    TextView tvPostDate;

    @BindView(R.id.tv_post_body_message)
    TextView tvPostBodyMessage;


    @BindView(R.id.rl_commentSaveInfo)
    RelativeLayout rlCommentSaveInfo;
    @BindView(R.id.tv_commentCount)
    TextView tvCommentCount;
    @BindView(R.id.tv_likeNo)
    TextView tvLikeNo;

    @BindView(R.id.iv_likeIcon)
    ImageView ivLikeIcon;

    @BindView(R.id.tv_like)
    TextView tvLike;


    //comment layout
    @BindView(R.id.et_comment)
    EditText commentText;
    private List<CommentVO> commentList;
    private CommentListAdapter commentListAdapter;
    @BindView(R.id.lv_comment_list)
    RecyclerView lvCommentItem ;

    /**
     * Swipe-back helper, configured in onCreate from the three static flags below.
     */
    SwipeBackActivityHelper helper = new SwipeBackActivityHelper();

/**
 * With all three false, the swipe-back helper runs with no edge mode, no parallax and no
 * background shadow.
 */
private  static  boolean  needParallax = false ;
    private static  boolean needShadow =  false;
    private static  boolean needEdge  = false;

    /**
     * Every extra is written into one bundle. With hasImage 1 the bundle also gets POST_IMAGES, a
     * list holding a single PostWithImageVO that carries the post id as a string, the image URL,
     * the body and the counts. Any other hasImage value leaves that key out.
     */
    public static Intent newIntent(int postId, String profileImageUrl, String postUserName, String createDate,
                                   int hasContent, String contentBody, String imageUrl,
                                   int likeCount, int isLike, int hasImage,int commentCount,String channelName) {
        Intent intent = new Intent(PissayaInfoApp.getContext(), PostDetailActivity.class);
        Bundle bundle = new Bundle();
        bundle.putInt(POST_ID, postId);
        bundle.putString(POST_USER_IMAGE, profileImageUrl);
        bundle.putString(POST_USER_NAME, postUserName);
        bundle.putString(POST_DATE, createDate);
        bundle.putInt(POST_HAS_CONTENT, hasContent);
        bundle.putString(POST_MESSAGE_BODY, contentBody);
        bundle.putInt(POST_LIKE_COUNT, likeCount);
        bundle.putInt(POST_COMMENT_COUNT, commentCount);
        bundle.putInt(POST_IS_LIKE, isLike);
        bundle.putInt(POST_HAS_IMAGE, hasImage);
        bundle.putString(COMMMENT_CHANNEL, channelName);
        // Both branches attach the same bundle; only the presence of POST_IMAGES differs.
        if (hasImage == 1) {
            ArrayList<PostWithImageVO> postWithImageVOs = new ArrayList<>();
            postWithImageVOs.add(new PostWithImageVO(postId + "", imageUrl, contentBody, likeCount, isLike, commentCount));
            bundle.putParcelableArrayList(POST_IMAGES, postWithImageVOs);
            intent.putExtras(bundle);
        } else {
            intent.putExtras(bundle);

        }
        return intent;

    }

    @Override
    protected void onSendScreenHit() {
        GAUtils.getInstance().sendScreenHit("Post Detail Activity");
    }

    @Override
    protected void onCreate(@Nullable final Bundle savedInstanceState) {
        // ButterKnife.bind must follow setContentView, or the bound ids are not found in the
        // layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_post_detail);
        ButterKnife.bind(this);
        preferenceUtils = new PreferenceUtils(this);
        // Reset first, so a missing bundle leaves the id at 0; the int fields then keep their
        // default of 0 as well.
        postid = 0;
        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            postid = bundle.getInt(POST_ID);
            commentChannel = bundle.getString(COMMMENT_CHANNEL);
            hasImage = bundle.getInt(POST_HAS_IMAGE);
            likeCount = bundle.getInt(POST_LIKE_COUNT);
            commentCount = bundle.getInt(POST_COMMENT_COUNT);
            isLike = bundle.getInt(POST_IS_LIKE);
        }
        // Changes a shared post layout for this screen: read-more and save icons hidden, the
        // comment icon shown, the save label reused as "Comment" and the share block removed.
        findViewById(R.id.tv_readMore).setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_save).setVisibility(View.INVISIBLE);
        findViewById(R.id.iv_comment).setVisibility(View.VISIBLE);
        tvSave.setText("Comment");
        findViewById(R.id.rl_info_share).setVisibility(View.GONE);
        // For image posts the like, save and share row is hidden here, and the counters below are
        // set up only for posts without an image.
        if (1 == hasImage) {
            findViewById(R.id.ll_likeSaveShare).setVisibility(View.INVISIBLE);
            }else{
            findViewById(R.id.ll_likeSaveShare).setVisibility(View.VISIBLE);
            // A positive count shows the blue icon, the accent colour and the number; zero or less
            // shows the plain icon and hides the count group. For example, likeCount 4 shows "4".
            if (likeCount > 0) {
                ivLikeIcon.setImageResource(R.drawable.ic_vector_like_blue);
                tvLike.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.accent_like));
                tvLikeNo.setText(likeCount + "");
                findViewById(R.id.rv_groupLikeCount).setVisibility(View.VISIBLE);
            } else {
                ivLikeIcon.setImageResource(R.drawable.ic_vector_like);
                tvLike.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.secondary_text));
                findViewById(R.id.rv_groupLikeCount).setVisibility(View.INVISIBLE);
            }
            // The comment counter follows the same rule: shown only when commentCount is above 0.
            if (commentCount > 0){
                tvCommentCount.setText(commentCount + "");
                findViewById(R.id.rv_groupCommentCount).setVisibility(View.VISIBLE);
            }else{
                findViewById(R.id.rv_groupCommentCount).setVisibility(View.INVISIBLE);
            }

        }

        preference = new PreferenceUtils(this);
        // Must be a non-null list before bindView, which checks its size and may replace it.
        postWithImageVOs = new ArrayList<>();
        svPostDetail.setFocusableInTouchMode(true);
        svPostDetail.setDescendantFocusability(ViewGroup.FOCUS_BEFORE_DESCENDANTS);
        // Must run before the image adapter is built, because bindView swaps in the list the
        // adapter is given.
        bindView();
        CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
        rvImageItem.setLayoutManager(layoutManager);
        // The adapter gets the comment EditText as well as the post id, channel and current user
        // id.
        adapter = new MemberPostWithImageAdapter(this, postWithImageVOs, postid, commentChannel, preference.getUserId(), commentText);
        rvImageItem.setAdapter(adapter);
        helper.setDebuggable(true)
        .setEdgeMode(needEdge)
                .setParallaxMode(needParallax)
                .setParallaxRatio(3)
                .setNeedBackgroundShadow(needShadow)
                .init(this);
        // Reduces the channel to the group label or the member label, whichever it contains with
        // group checked first; if it contains neither, the empty string is passed to the comment
        // adapter.
        String channelString ="";
        if (commentChannel.contains(getString(R.string.lbl_type_group))) {
            channelString = getString(R.string.lbl_type_group);
        } else if (commentChannel.contains(getString(R.string.lbl_type_member))) {
            channelString = getString(R.string.lbl_type_member);
        }
        commentList = new ArrayList<>();
        // Starts with null data; rows come later from setAddCommentData, either from a loaded
        // comment list or from a comment posted locally.
        commentListAdapter = new CommentListAdapter(PissayaInfoApp.getContext(), null, postid , channelString);
        CustomLinearLayoutManager commentLayoutManager = new CustomLinearLayoutManager(this);
        lvCommentItem.setLayoutManager(commentLayoutManager);
        lvCommentItem.setAdapter(commentListAdapter);
        // commentList is still empty here, so this scrolls toward position 0.
        lvCommentItem.smoothScrollToPosition(commentList.size());

        // Comments are fetched only when logged in and online; otherwise a dialog explains why,
        // and the thread stays empty.
        if (!preference.isLoggedIn()) {
            SharedDialog.promptMsgWithTheme(this, getString(R.string.alert_message));
        } else if (!CheckConnection.checkOnline(getApplicationContext())) {
            SharedDialog.promptMsgWithTheme(this, getString(R.string.lbl_network_connection));
        } else {
            DataModel.getObjInstance().loadCommentList(postid,commentChannel);
        }

    }

    /**
     * Moves focus to the comment box and forces the soft keyboard to open.
     */
    @OnClick(R.id.rl_comment)
 public void clickComment(View v){
                commentText.requestFocus();
        commentText.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentText, InputMethodManager.SHOW_FORCED);
}
    /**
     * Toggles the like locally. Example: isLike 1 and likeCount 3 become 0 and 2; isLike 0 and
     * likeCount 0 become 1 and 1. The new state goes to MemberModel for "members" or GroupModel
     * for "groups". Any other channel only changes what is on screen, and nothing is rolled back
     * if the request fails.
     */
    @OnClick(R.id.rl_like)
 public  void clickLike(View v){
                if (1 == isLike) {
                    isLike = 0;
                    likeCount -= 1;

                            if (commentChannel.equals("members")){
                                MemberModel.getInstance().addMemberStatusLike(postid,preferenceUtils.getUserId(),isLike);
                            }else  if (commentChannel.equals("groups")){
                                GroupModel.getObjInstance().loadGroupMemberStatusLike(postid,preferenceUtils.getUserId(),isLike);
                            }
                } else {
                    isLike = 1;
                    likeCount += 1;

                    if (commentChannel.equals("members")){
                        MemberModel.getInstance().addMemberStatusLike(postid,preferenceUtils.getUserId(),isLike);
                    }else  if (commentChannel.equals("groups")){
                        GroupModel.getObjInstance().loadGroupMemberStatusLike(postid,preferenceUtils.getUserId(),isLike);
                    }

                }
                // Redraws the like row with the same rule as onCreate, using the updated count.
                if (likeCount > 0) {
                    ivLikeIcon.setImageResource(R.drawable.ic_vector_like_blue);
                    tvLike.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.accent_like));
                    tvLikeNo.setText(likeCount + "");
                    findViewById(R.id.rv_groupLikeCount).setVisibility(View.VISIBLE);
                } else {
                    ivLikeIcon.setImageResource(R.drawable.ic_vector_like);
                    tvLike.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.secondary_text));
                    findViewById(R.id.rv_groupLikeCount).setVisibility(View.INVISIBLE);
                }
            }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        // Plays the swipe-back animations instead of the default exit transition.
        overridePendingTransition(R.anim.swipeback_stack_to_front, R.anim.swipeback_stack_right_out);
    }

    /**
     * Reads the extras directly, so getExtras must not return null when this runs.
     */
    public void bindView() {
        Bundle extras = getIntent().getExtras();
        // Shows the placeholder while the profile image loads and when the URL cannot be loaded.
        Glide.with(getApplicationContext()).load(extras.getString(POST_USER_IMAGE))
                .placeholder(R.drawable.dummy_profile).into(ivPostIcon);
        tvPostName.setText(extras.getString(POST_USER_NAME));
        tvPostDate.setText(extras.getString(POST_DATE));
        // gone tv_post_body_message if no message
        int hasContent = extras.getInt(POST_HAS_CONTENT);
        // The body text is shown only when hasContent is 1. The other two branches both hide the
        // view.
        if (hasContent == 1) {
            tvPostBodyMessage.setText(extras.getString(POST_MESSAGE_BODY));
        } else if (postWithImageVOs.size() > 1) {
            tvPostBodyMessage.setVisibility(View.GONE);
        } else {
            tvPostBodyMessage.setVisibility(View.GONE);
        }
        // populate images
        if (extras.getInt(POST_HAS_IMAGE)==1) {
            // Replaces the list created in onCreate with the list stored by newIntent.
            postWithImageVOs = extras.getParcelableArrayList(POST_IMAGES);
        } else {
            // Posts without an image hide the image list entirely.
            rvImageItem.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // The check avoids registering twice, which EventBus rejects with an exception.
        if (!eventBus.isRegistered(this))
            eventBus.register(this);

    }

    @Override
    protected void onStop() {
        super.onStop();
        // Events posted while the activity is stopped are missed, including a comment list that
        // arrives then.
        EventBus.getDefault().unregister(this);
    }

    @OnClick(R.id.iv_post)
    public void onPostAction(View view) {
        // Checks are made in order: login, then network, then a non-empty comment; only the last
        // case changes any data.
        if (!preference.isLoggedIn()) {
            SharedDialog.promptMsgWithTheme(this, getString(R.string.alert_message));

        } else if (!CheckConnection.checkOnline(getApplicationContext())) {
            SharedDialog.promptMsgWithTheme(this, getString(R.string.lbl_network_connection));

        } else if (!TextUtils.isEmpty(commentText.getText())) {
            // Adds the comment to the local list straight away, marked as just now and using the
            // stored user name and image, before the server has accepted it.
            String comment = commentText.getText().toString();

            CommentVO commentVO = new CommentVO();
            commentVO.setAuthorName(preference.getUserName());
            commentVO.setAuthorImage(preference.getUserImage());
            commentVO.setCommentDate(getString(R.string.lbl_just_now));
            commentVO.setAuthorPost(comment);
            commentList.add(commentVO);
            commentListAdapter.setAddCommentData(commentList);
            // The box is cleared before the request is sent; the comment text is already held in a
            // local variable.
            commentText.setText("");
            // Sent through MemberModel for every channel, with the channel passed along as an
            // argument.
            MemberModel.getInstance().addPostComment(preference.getUserId(), postid, comment, commentChannel,preference.getUserName());
            // auto scroll to bottom
            svPostDetail.fullScroll(ScrollView.FOCUS_DOWN);

            // The counter goes up locally; for example a post with 2 comments shows 3 after
            // sending.
            commentCount += 1;

            if (commentCount > 0) {
                tvCommentCount.setText(commentCount + "");
                findViewById(R.id.rv_groupCommentCount).setVisibility(View.VISIBLE);
            } else {
                findViewById(R.id.rv_groupCommentCount).setVisibility(View.INVISIBLE);
            }


        } else {
            // Reached when the comment box is empty; the user gets no message and only a log entry
            // is written.
            Log.e("PissayaInfoApp","error from comment is null");
        }

    }
    /**
     * Every handler below runs on the main thread because of ThreadMode.MAIN, so each one can
     * touch views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent dataEvent) {
        Toast.makeText(getApplicationContext(),dataEvent.getMessage(),Toast.LENGTH_SHORT).show();
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.CommentNoMessageLoadedEvent dataEvent) {
        Toast.makeText(getApplicationContext(),dataEvent.getMessage(),Toast.LENGTH_SHORT).show();
    }
    /**
     * A null list is ignored, so the thread keeps what it was showing.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.CommentListLoadedEvent  dataEvent) {
        if (dataEvent.getCommentList() != null) {
            // Replaces the local list with the loaded one, so later local comments are appended to
            // the list from the event.
            commentList = dataEvent.getCommentList();
            commentListAdapter.setAddCommentData(commentList);
            // auto scroll to bottom
            svPostDetail.fullScroll(ScrollView.FOCUS_DOWN);

        }
    }
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.ErrorLoadedEvent dataEvent){
        Toast.makeText(getApplicationContext(),dataEvent.getMessage(),Toast.LENGTH_SHORT).show();
    }
    /**
     * Only shows the message and scrolls down; the comment was already added to the list when it
     * was sent.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessCommentLoadedEvent dataEvent){
        Toast.makeText(getApplicationContext(),dataEvent.getMessage(),Toast.LENGTH_SHORT).show();
        svPostDetail.fullScroll(ScrollView.FOCUS_DOWN);
    }
    /**
     * Only confirms the like with a toast; the counters were already changed in clickLike.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SuccessMemberStatusLikeLoadedEvent dataEvent){
        Toast.makeText(PissayaInfoApp .getContext(),dataEvent.getMessage(),Toast.LENGTH_SHORT).show();
    }

}
