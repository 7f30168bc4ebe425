/*
 * Shows one post opened from a notification. The post id comes from the "postid" intent extra, and
 * DataModel loads the post only when the device is online. The result arrives as an EventBus event
 * on the main thread, and bindData then fills the views. A logged-in user can like or unlike the
 * post and add comments. In both cases the screen updates locally first, then MemberModel sends
 * the change, and the reply comes back as another event. Registering in onStart and unregistering
 * in onStop means events reach this screen only while it is started. postVO stays null until the
 * detail loads, and commentListAdapter stays null until a comment list arrives; these gate liking
 * and commenting.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.content.Context;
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

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.adapter.CommentListAdapter;
import jaltenia.linkage.pissayainfo.components.CustomLinearLayoutManager;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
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

public class NotificationPostDetailActivity extends BaseActivity {

    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.fl_imagePost)
    View viewPostImage;
    @BindView(R.id.iv_post_user)
    ImageView ivPostUser;
    @BindView(R.id.tv_post_name)
    TextView tvPostName;
    @BindView(R.id.tv_post_date)
    TextView tvPostDate;
    @BindView(R.id.tv_post_body_message)
    TextView tvPostBodyMessage;
    @BindView(R.id.iv_postImage)
    ImageView ivPostImage;
    @BindView(R.id.tv_likeNo)
    TextView tvLikeNo;
    @BindView(R.id.tv_commentCount)
    TextView tvCommentCount;
    @BindView(R.id.iv_likeIcon)
    ImageView ivLikeIcon;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.rv_comment_list)
    RecyclerView rvComment;
    @BindView(R.id.et_comment)
    EditText commentText;
    @BindView(R.id.sv_postDetail)
    ScrollView scrollViewPost;
    @BindView(R.id.pb_load)
    ProgressBar  pbLoad;
    @BindView(R.id.pb_imageProgress)
    ProgressBar pbImageLoad;
    @BindView(R.id.ll_postDetail)
    View viewPostDetail;

    /**
     * Stays null unless bindData receives a non-null comment list.
     */
    private CommentListAdapter commentListAdapter;
    /**
     * Starts as an empty list in onCreate. bindData replaces it with the post's own list, the same
     * list object passed to the adapter.
     */
    private List<CommentVO> commentList;
    /**
     * Null until the detail event delivers a post; clickLike returns early while it is null.
     */
    private PostVO postVO;
    /**
     * 0 means not liked. bindData treats any nonzero status as liked, and clickLike only ever sets
     * 0 or 1.
     */
    private int isLike = 0;
    private int likeCount = 0;
    private int commentCount = 0;

    @Override
    protected void onStart() {
        super.onStart();
        EventBus eventBus = EventBus.getDefault();
        // The isRegistered check avoids the exception EventBus throws when the same subscriber
        // registers twice.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_notification_post_detail);

        ButterKnife.bind(this);

        setSupportActionBar(toolbar);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);

        commentList = new ArrayList<>();

        String postId = getIntent().getStringExtra("postid");

        // An empty id skips loading, so no spinner is shown and the detail view keeps its initial
        // state.
        if (!postId.equals("")) {
            // Offline, only a toast appears; nothing retries the load later.
            if (!CheckConnection.checkOnline(this)) {
                Toast.makeText(PissayaInfoApp.getContext(), R.string.lbl_network_connection, Toast.LENGTH_SHORT).show();
            } else {
                // The spinner shows and the detail stays hidden until a success or failure event
                // arrives.
                pbLoad.setVisibility(View.VISIBLE);
                viewPostDetail.setVisibility(View.INVISIBLE);
                // The result comes back asynchronously as SucessfullyNotiPostDetailEvent or
                // InformationFailedDataLoadedEvent.
                DataModel.getObjInstance().loadNotiPostDetail(postId);
            }
        }

    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        boolean processed;
        int id = item.getItemId();
        switch (id) {
            // The toolbar's Up arrow closes this screen.
            case android.R.id.home:
                finish();
                processed = true;
                break;
            default:
                processed = super.onOptionsItemSelected(item);
        }
        return processed;
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Paired with the registration in onStart; events posted while the screen is stopped are
        // not delivered here.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.SucessfullyNotiPostDetailEvent event) {
        pbLoad.setVisibility(View.INVISIBLE);
        // The detail view is revealed even when the event carries no post, which leaves it
        // unfilled.
        viewPostDetail.setVisibility(View.VISIBLE);
        if (event.getPostVO() != null) {
            bindData(event.getPostVO());
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(DataEvents.InformationFailedDataLoadedEvent event) {
        // Shows the message and stops the spinner. The hidden detail view stays hidden.
        pbLoad.setVisibility(View.INVISIBLE);
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    private void bindData(PostVO postVO) {

        // Kept so clickLike and onPostAction can send the post id later.
        this.postVO = postVO;

        Glide.with(this.getApplicationContext())
            .load(postVO.getPostUserProfileImg())
            .placeholder(R.drawable.dummy_profile)
            .into(ivPostUser);

        tvPostName.setText(postVO.getPostUserName());

        tvPostDate.setText(postVO.getPostDate());

        tvPostBodyMessage.setText(postVO.getPostContent());

        // The initial like state is read from the server; clickLike toggles it afterwards.
        isLike = postVO.getLikeStatus();

        // A post with an empty image string skips the image frame and its spinner entirely.
        if (!postVO.getPostImage().equals("")) {
            viewPostImage.setVisibility(View.VISIBLE);
            pbImageLoad.setVisibility(View.VISIBLE);

            Glide.with(NotificationPostDetailActivity.this)
                .load(postVO.getPostImage())
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        // Returning false lets Glide handle the failure its default way. The image
                        // spinner is hidden here as on success.
                        pbImageLoad.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        pbImageLoad.setVisibility(View.GONE);
                        // The white background is applied only after the image has loaded.
                        ivPostImage.setBackgroundColor(ContextCompat.getColor(getApplicationContext(), android.R.color.white));
                        return false;
                    }
                }).into(ivPostImage);

        }

        likeCount = postVO.getLikeCount();

        // The count is shown only when the user has liked the post. For example, status 1 with 7
        // likes shows "7"; status 0 hides the count group, whatever the number.
        if (isLike != 0) {
            ivLikeIcon.setImageResource(R.drawable.ic_vector_like_blue);
            tvLike.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.accent_like));
            tvLikeNo.setText("" + likeCount);
            findViewById(R.id.rv_groupLikeCount).setVisibility(View.VISIBLE);
        } else {
            ivLikeIcon.setImageResource(R.drawable.ic_vector_like);
            tvLike.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.secondary_text));
            findViewById(R.id.rv_groupLikeCount).setVisibility(View.INVISIBLE);
        }

        commentCount = postVO.getCommentCount();
        // For example, 0 comments hides the comment count group, and 2 comments shows "2".
        if (postVO.getCommentCount() > 0) {
            tvCommentCount.setText("" + postVO.getCommentCount());
            findViewById(R.id.rv_groupCommentCount).setVisibility(View.VISIBLE);
        } else {
            findViewById(R.id.rv_groupCommentCount).setVisibility(View.INVISIBLE);
        }

        // A null list leaves commentListAdapter null, which disables posting a comment on this
        // screen.
        if (postVO.getCommentList() != null) {

            commentList = postVO.getCommentList();

            // The type "members" here matches the type sent with each new comment in onPostAction.
            commentListAdapter = new CommentListAdapter(PissayaInfoApp.getContext(), postVO.getCommentList(), postVO.getPostId(), "members");
            CustomLinearLayoutManager layoutManager = new CustomLinearLayoutManager(this);
            rvComment.setLayoutManager(layoutManager);
            rvComment.setAdapter(commentListAdapter);

            // Scrolls toward the end of the list so the newest comments are in view.
            rvComment.smoothScrollToPosition(postVO.getCommentList().size());

        }
    }

    @OnClick(R.id.btn_post_action)
    public void onPostAction(View view) {
        PreferenceUtils preference = new PreferenceUtils(this);
        // If the user is not logged in, a themed dialog appears and nothing is sent.
        if (!preference.isLoggedIn()){
            SharedDialog.promptMsgWithTheme(this,getString(R.string.alert_message));

        }else {
            if (!CheckConnection.checkOnline(getApplicationContext())) {
                SharedDialog.promptMsgWithTheme(this,
                        getString(R.string.lbl_network_connection));
            } else {
                // Until the post and its comment list have loaded there is nothing to comment on.
                if (commentListAdapter != null && !commentText.getText().toString().trim().isEmpty()) {
                    // The check above uses trimmed text, but the comment is sent untrimmed.
                    String comment = commentText.getText().toString();
                    CommentVO commentVO = new CommentVO();
                    commentVO.setAuthorName(preference.getUserName());
                    commentVO.setAuthorImage(preference.getUserImage());
                    commentVO.setCommentDate(getString(R.string.lbl_just_now));
                    commentVO.setAuthorPost(comment);
                    // The comment is added locally before the server call, so it shows immediately
                    // with the "just now" label.
                    commentList.add(commentVO);
                    commentListAdapter.setAddCommentData(commentList);
                    commentText.setText("");
                    // The server's reply arrives as SucessCommentLoadedEvent, which carries the
                    // new comment id.
                    MemberModel.getInstance().addPostComment(preference.getUserId(), postVO.getPostId(), comment, "members", preference.getUserName());
                    scrollViewPost.fullScroll(View.FOCUS_DOWN);
                    // Shows the count plus one; for example, a post loaded with 3 comments shows 4,
                    // and 5 after a second comment.
                    commentCount++;
                    if (commentCount > 0) {
                        tvCommentCount.setText("" + commentCount);
                        findViewById(R.id.rv_groupCommentCount).setVisibility(View.VISIBLE);
                    } else {
                        findViewById(R.id.rv_groupCommentCount).setVisibility(View.INVISIBLE);
                    }
                } else {
                    Log.e("PissayaInfoApp", "error from comment is null");
                }
            }
        }
        // The keyboard is hidden on every path, including not logged in, offline, and empty text.
        InputMethodManager imm = (InputMethodManager)getSystemService(
                Context.INPUT_METHOD_SERVICE);
        imm.hideSoftInputFromWindow(commentText.getWindowToken(), 0);
    }

    @OnClick(R.id.rl_comment)
    public void clickComment(View view) {
        commentText.requestFocus();
        // After taking focus, the field is made focusable in touch mode, and SHOW_FORCED opens the
        // keyboard for it.
        commentText.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) getApplicationContext().getSystemService
                (Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentText, InputMethodManager.SHOW_FORCED);
    }

    @OnClick(R.id.rl_like)
    public void clickLike(View view) {
        // Likes are ignored until the post has loaded.
        if (postVO == null) {
            return;
        }
        PreferenceUtils preference = new PreferenceUtils(NotificationPostDetailActivity.this);

        if (preference.isLoggedIn()) {
            // Toggles the like state. For example, 4 likes while not liked becomes 5 and liked; a
            // second tap returns to 4 and hides the count group.
            if (isLike == 0) {
                likeCount++;
                ivLikeIcon.setImageResource(R.drawable.ic_vector_like_blue);
                isLike = 1;
                tvLike.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.accent_like));
                tvLikeNo.setText("" + likeCount);
                findViewById(R.id.rv_groupLikeCount).setVisibility(View.VISIBLE);
            } else {
                likeCount--;
                ivLikeIcon.setImageResource(R.drawable.ic_vector_like);
                tvLike.setTextColor(ContextCompat.getColor(getApplicationContext(), R.color.secondary_text));
                isLike = 0;
                tvLikeNo.setText("" + likeCount);
                findViewById(R.id.rv_groupLikeCount).setVisibility(View.INVISIBLE);
            }

            // Sends the new state after the local toggle. The reply arrives as
            // SuccessMemberStatusLikeLoadedEvent, which only shows a toast.
            MemberModel.getInstance().addMemberStatusLike(postVO.getPostId(), preference.getUserId(), isLike);

        } else {
            // A logged-out user gets only a toast, and the like state is unchanged.
            Toast.makeText(PissayaInfoApp.getContext(), R.string.alert_message, Toast.LENGTH_SHORT).show();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SuccessMemberStatusLikeLoadedEvent event) {
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessCommentLoadedEvent event) {
        // A reply without a comment id shows no toast and passes nothing to the adapter, but still
        // scrolls to the bottom.
        if (event.getCommentId() != null) {
            Toast.makeText(getApplicationContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
            // The adapter can only be non-null here, because a comment is sent only after the
            // adapter exists.
            commentListAdapter.setCommentId(event.getCommentId());
        }

        scrollViewPost.fullScroll(View.FOCUS_DOWN);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.ErrorLoadedEvent event) {
        // An error hides the spinner but leaves the detail view's visibility as it was.
        pbLoad.setVisibility(View.INVISIBLE);
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
    }
}
