/*
 * Shows one post, its comments and its like state, loaded asynchronously and updated
 * optimistically as the user acts. onCreate reads the post id and the group-or-member kind from
 * the intent extras, shows a progress bar and asks DataModel to load the post. The result arrives
 * as an EventBus event on the main thread and is drawn by bindData, which also fills postVO,
 * commentList, the adapter and the like and comment counters. Sending a comment and toggling a
 * like change those counters and the list on screen first, then pass the change to MemberModel or
 * GroupModel, whose replies return as further events. Events are received only between onStart and
 * onStop, when the activity is registered on the default bus.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.MenuItem;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.CommentListAdapter;
import jaltenia.linkage.pissayainfo.components.CustomLinearLayoutManager;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.model.GroupModel;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.vos.CommentVO;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.dialogs.SharedDialog;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class PostContentDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_post_user)
    ImageView ivPostUser;
    @BindView(R.id.et_comment)
    EditText commentText;
    @BindView(R.id.tv_post_name)
    TextView tvPostName;
    @BindView(R.id.tv_post_date)
    TextView tvPostDate;
    @BindView(R.id.tv_post_body_message)
    TextView tvPostBodyMessage;
    @BindView(R.id.rv_comment_list)
    RecyclerView rvComment;
    @BindView(R.id.ll_postDetail)
    View viewPostDetail;
    @BindView(R.id.fl_imagePost)
    View viewPostImage;
    @BindView(R.id.iv_postImage)
    ImageView ivPostImage;
    @BindView(R.id.tv_commentCount)
    TextView tvCommentCount;
    @BindView(R.id.tv_likeNo)
    TextView tvLikeNo;
    @BindView(R.id.iv_likeIcon)
    ImageView ivLikeIcon;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.pb_load)
    ProgressBar pbLoad;
    @BindView(R.id.sv_postDetail)
    ScrollView scrollViewPost;
    @BindView(R.id.pb_imageProgress)
    ProgressBar pbImageLoad;

    /**
     * Null until bindData receives a post whose comment list is not null; onPostAction refuses to
     * send a comment while it is null.
     */
    private CommentListAdapter commentListAdapter;
    private List<CommentVO> commentList;
    private PostVO postVO;
    /**
     * isLike is 0 when the current user has not liked the post and any other value when they have;
     * likeCount is the count shown on screen, changed locally on each toggle.
     */
    private int likeCount, isLike;
    private int commentCount;
    /**
     * "group" for a group post (GroupPostImageViewHolder, GroupPostNormalViewHolder), else a
     * member post.
     */
    private String postOfGroupOrMember;
    /**
     * Extra keys written by newIntent and read back in onCreate.
     */
    public static final String POST_ID = "POST_ID";
    public static final String POST_GROUP_OR_MEMBER = "POST_GROUP_OR_MEMBER";

    /**
     * The kind string is later compared with the lbl_type_group resource; any other value, null
     * included, is treated as a member post.
     */
    public static Intent newIntent(int postId, String postOfGroupOrMember) {
        Intent intent = new Intent(PissayaInfoApp.getContext(), PostContentDetailActivity.class);
        intent.putExtra(POST_ID, postId);
        intent.putExtra(POST_GROUP_OR_MEMBER, postOfGroupOrMember);
        return intent;
    }

    @Override
    protected void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // EventBus throws if an object is registered twice, so registration is skipped when the
        // activity is already registered.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Every @BindView id must exist in this layout, or ButterKnife.bind fails.
        setContentView(R.layout.activity_notification_post_detail);
        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        PreferenceUtils preferenceUtils = new PreferenceUtils(PissayaInfoApp.getContext());
        Bundle extras = getIntent().getExtras();
        // Without extras, or when offline, no load is requested, so bindData never runs and postVO
        // stays null; clickLike checks for that.
        if (extras != null) {
            int postId = extras.getInt(POST_ID);
            postOfGroupOrMember = extras.getString(POST_GROUP_OR_MEMBER);
            if (!CheckConnection.checkOnline(this)) {
                Toast.makeText(PissayaInfoApp.getContext(), R.string.lbl_network_connection, Toast.LENGTH_SHORT).show();
            } else {
                pbLoad.setVisibility(View.VISIBLE);
                // INVISIBLE rather than GONE keeps the detail area's space in the layout while the
                // progress bar shows.
                viewPostDetail.setVisibility(View.INVISIBLE);
                DataModel.getObjInstance().loadPostContentDetail(postId, postOfGroupOrMember, preferenceUtils.getUserId());
            }
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        switch (id) {
            case android.R.id.home:
                // The up button closes this screen instead of navigating to a parent activity.
                finish();
                return true;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Pairs with the registration in onStart, so load, like and comment results that arrive
        // while the activity is stopped are not handled here.
        EventBus.getDefault().unregister(this);
    }

    private void bindData(PostVO postVO) {
        this.postVO = postVO;
        Glide.with(getApplicationContext()).load(postVO.getPostUserProfileImg())
                .placeholder(R.drawable.dummy_profile)
                .into(ivPostUser);
        tvPostName.setText(postVO.getPostUserName());
        tvPostDate.setText(postVO.getPostDate());
        tvPostBodyMessage.setText(postVO.getPostContent());
        isLike = postVO.getLikeStatus();
        // Only an image URL other than the empty string shows the image frame and its progress
        // bar; otherwise the image area is left as the layout sets it.
        if (!postVO.getPostImage().equals("")) {
            viewPostImage.setVisibility(View.VISIBLE);
            pbImageLoad.setVisibility(View.VISIBLE);
            Glide.with(this).load(postVO.getPostImage())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            pbImageLoad.setVisibility(View.GONE);
                            // Returning false lets Glide carry on with its own failure handling
                            // after the progress bar is hidden.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            pbImageLoad.setVisibility(View.GONE);
                            ivPostImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
                            // Returning false lets Glide still place the image into ivPostImage.
                            return false;
                        }
                    })
                    .into(ivPostImage);
        }
        likeCount = postVO.getLikeCount();
        // This block sets the icon and text color; the count block after it decides the final
        // visibility of the count group. For example, a liked post with likeCount 0 is shown first
        // and then hidden, while an unliked post with likeCount 3 is hidden first and then shown
        // with "3".
        if (isLike != 0) {
            ivLikeIcon.setImageResource(R.drawable.ic_vector_like_blue);
            tvLike.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.accent_like));
            tvLikeNo.setText(likeCount + "");
            findViewById(R.id.rv_groupLikeCount).setVisibility(View.VISIBLE);
        } else {
            ivLikeIcon.setImageResource(R.drawable.ic_vector_like);
            tvLike.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.secondary_text));
            findViewById(R.id.rv_groupLikeCount).setVisibility(View.INVISIBLE);
        }

        //like count
        if (likeCount > 0) {
            findViewById(R.id.rv_groupLikeCount).setVisibility(View.VISIBLE);
            tvLikeNo.setText(likeCount + "");
        } else {
            findViewById(R.id.rv_groupLikeCount).setVisibility(View.INVISIBLE);
        }

        //comment count
        commentCount = postVO.getCommentCount();
        if (postVO.getCommentCount() > 0) {
            tvCommentCount.setText(postVO.getCommentCount() + "");
            findViewById(R.id.rv_groupCommentCount).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rv_groupCommentCount).setVisibility(View.INVISIBLE);
        }


        if (postVO.getCommentList() != null) {
            commentList = postVO.getCommentList();
            // The adapter is given the post id and comment channel along with the list;
            // commentList refers to the same list, so onPostAction appends to it directly.
            commentListAdapter = new CommentListAdapter(PissayaInfoApp.getContext(), postVO.getCommentList(), postVO.getPostId(), commentChannel());
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
            rvComment.setLayoutManager(layoutManager);
            rvComment.setAdapter(commentListAdapter);
            // Scrolls toward the end of the list so the newest comments come into view.
            rvComment.smoothScrollToPosition(postVO.getCommentList().size());
        }
    }

    private boolean isGroupPost() {
        // Comparing the resource string against the extra means a missing extra, which is null,
        // counts as a member post.
        return getString(R.string.lbl_type_group).equals(postOfGroupOrMember);
    }

    /**
     * The comment channel of the post: the group one for a group post, "members" otherwise.
     */
    private String commentChannel() {
        // The same channel is passed to the adapter and to addPostComment, so both treat the post
        // alike.
        return isGroupPost() ? getString(R.string.lbl_type_group) : "members";
    }

    @OnClick(R.id.iv_postImage)
    public void onTapImage(ImageView imageView) {
        // Opens the zoom screen with the post image URL held in postVO.
        startActivity(ZoomImageActivity.newIntent(postVO.getPostImage()));
    }

    @OnClick(R.id.iv_post)
    public void onPostAction(View view) {
        PreferenceUtils preference = new PreferenceUtils(this);
        // Login is checked before connectivity, so a logged-out user offline sees the login
        // message.
        if (!preference.isLoggedIn()) {//member didnt log in
            SharedDialog.promptMsgWithTheme(this, getString(R.string.alert_message));

        } else if (!CheckConnection.checkOnline(getApplicationContext())) {
            SharedDialog.promptMsgWithTheme(this, getString(R.string.lbl_network_connection));
        } else {
            // Whitespace-only input is not sent, but the posted text is the untrimmed original.
            // Until the post and its comment list have loaded there is nothing to comment on.
            if (commentListAdapter != null && !commentText.getText().toString().trim().isEmpty()) {
                String text = commentText.getText().toString();
                CommentVO commentVO = new CommentVO();
                commentVO.setAuthorName(preference.getUserName());
                commentVO.setAuthorImage(preference.getUserImage());
                commentVO.setCommentDate(getString(R.string.lbl_just_now));
                commentVO.setAuthorPost(text);
                // The comment is shown at once with a "just now" label as its date, before the
                // server has confirmed it; the confirmation arrives as SucessCommentLoadedEvent.
                commentList.add(commentVO);
                commentListAdapter.setAddCommentData(commentList);
                commentText.setText("");
                // The comment is sent with the same channel that chose the adapter's behavior in
                // bindData.
                MemberModel.getInstance().addPostComment(preference.getUserId(), postVO.getPostId(), text, commentChannel(), preference.getUserName());
                scrollViewPost.fullScroll(ScrollView.FOCUS_DOWN);

                //comment count increase
                commentCount++;
                if (commentCount > 0) {
                    tvCommentCount.setText(commentCount + "");
                    findViewById(R.id.rv_groupCommentCount).setVisibility(View.VISIBLE);
                } else {
                    findViewById(R.id.rv_groupCommentCount).setVisibility(View.INVISIBLE);
                }
            } else {
                Log.e("PissayaInfoApp", "error from comment is null");
            }
        }

        // The keyboard is hidden on every path, including the login and network dialogs and a
        // rejected comment.
        InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentText.getWindowToken(), 0);
    }

    @OnClick(R.id.rl_comment)
    public void clickComment(View view) {
        // Focus is moved to the comment field before the keyboard is requested, so typing goes
        // there.
        commentText.requestFocus();
        commentText.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getApplicationContext()
                .getSystemService(Context.INPUT_METHOD_SERVICE);
        // SHOW_FORCED keeps the keyboard open until something hides it explicitly, as onPostAction
        // does.
        imm.showSoftInput(commentText, InputMethodManager.SHOW_FORCED);
    }

    @OnClick(R.id.rl_like)
    public void clickLike(View view) {
        // A tap before the post has loaded does nothing.
        if (postVO == null) {
            return;
        }
        PreferenceUtils preference = new PreferenceUtils(this);
        //check login or not
        if (preference.isLoggedIn()) {
            //logged in
            if (isLike == 0) {//member did not press like
                likeCount = likeCount + 1;
                ivLikeIcon.setImageResource(R.drawable.ic_vector_like_blue);
                isLike = 1;//change value to like
                tvLike.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.accent_like));
                tvLikeNo.setText(likeCount + "");
                findViewById(R.id.rv_groupLikeCount).setVisibility(View.VISIBLE);
            } else {//member has already pressed like
                likeCount = likeCount - 1;
                ivLikeIcon.setImageResource(R.drawable.ic_vector_like);
                tvLike.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.secondary_text));
                isLike = 0;//change value to cancel like
                tvLikeNo.setText(likeCount + "");
                // The count group is hidden once unliking brings the count to 0.
                findViewById(R.id.rv_groupLikeCount).setVisibility(likeCount > 0 ? View.VISIBLE : View.INVISIBLE);

            }
            // The new isLike value, 1 or 0, is sent as the desired state, through GroupModel for a
            // group post and through MemberModel otherwise.
            if (isGroupPost()) {
                GroupModel.getObjInstance().loadGroupMemberStatusLike(postVO.getPostId(), preference.getUserId(), isLike);
            } else {
                MemberModel.getInstance().addMemberStatusLike(postVO.getPostId(), preference.getUserId(), isLike);
            }
        } else {
            //not log in
            Toast.makeText(PissayaInfoApp.getContext(), R.string.alert_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.SucessfullyPostContentDetailLoaded event) {
        // An event without a post is ignored, so the progress bar stays and the detail area stays
        // hidden.
        if (event.getPostVO() != null) {
            pbLoad.setVisibility(View.INVISIBLE);
            viewPostDetail.setVisibility(View.VISIBLE);
            bindData(event.getPostVO());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SuccessMemberStatusLikeLoadedEvent event) {
        // Shows the message of the like result reply.
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessCommentLoadedEvent event) {
        if (event.getCommentId() != null) {
            Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
            // Passes the server-side id of the comment just sent to the adapter, which only had
            // the local copy.
            commentListAdapter.setCommentId(event.getCommentId());
        }
        // Scrolls to the bottom whether or not a comment id came back.
        scrollViewPost.fullScroll(ScrollView.FOCUS_DOWN);
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.ErrorLoadedEvent event) {
        // Any error event reaching this activity is shown only as a toast of its message; no
        // counter or list change is undone.
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

}
