/*
 * Shows one post in a group feed and routes its taps. onBindData keeps the PostVO and remove
 * position, fills the text, shortens long content after layout, loads the avatar, then refreshes
 * the like and comment counters and the remove icon. A like tap flips the post's like status and
 * count, redraws them, sends an analytics action and asks GroupModel to store the new status; the
 * result comes back as UserEvent events that the two subscribers only log. Content, comment and
 * avatar taps start activities through mContext, while remove and like-count taps post events on
 * the default EventBus. Every handler reads postVO, so onBindData must run before any tap.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.activities.CommentActivity;
import jaltenia.linkage.pissayainfo.activities.MemberDetailActivity;
import jaltenia.linkage.pissayainfo.activities.PostContentDetailActivity;
import jaltenia.linkage.pissayainfo.data.model.GroupModel;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;
import jaltenia.linkage.pissayainfo.utils.BusWhileAttached;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Row holder for one post in a group feed. While its row is on a window it is registered on the
 * default EventBus, so the like-result events below reach it on the main thread.
 */
public class GroupPostNormalViewHolder extends CustomViewHolder implements View.OnClickListener {

    /**
     * ButterKnife.bind in the constructor fills these fields; unbind sets them back to null, so
     * they are usable only between those calls.
     */
    @BindView(R.id.iv_post_userProfile)
    ImageView ivPostUserProfile;

    @BindView(R.id.tv_userPostName)
    TextView tvUserPostName;

    @BindView(R.id.tv_postDate)
    TextView tvPostDate;

    @BindView(R.id.tv_postContent)
    TextView tvPostContent;

    @BindView(R.id.rv_groupLikeCount)
    RelativeLayout rvGroupLikeCount;

    @BindView(R.id.tv_likeCount)
    TextView tvLikeCount;

    @BindView(R.id.tv_postCommentCount)
    TextView postCommentCount;

    @BindView(R.id.tv_like)
    TextView tvLike;

    @BindView(R.id.iv_likeIcon)
    ImageView ivLike;

    @BindView(R.id.iv_remove_post)
    ImageView ivRemovePost;

    /**
     * Used both as the Context for strings and colors and to start the detail, comment and member
     * activities.
     */
    private Activity mContext;

    /**
     * Holds the object passed to onBindData, so like changes made here are seen by whoever else
     * holds that post.
     */
    private PostVO postVO;

    /**
     * Only read by onTapRemovePost, which passes it unchanged inside RefreshRemoveEvent.
     */
    private int removePosition;

    public GroupPostNormalViewHolder(View itemView, Activity context) {
        super(itemView);
        ButterKnife.bind(this, itemView);

        this.mContext = context;
        itemView.setClickable(true);
        itemView.setOnClickListener(this);
        // The row is on the bus only while it is on a window, so a closed screen's rows are let go.
        itemView.addOnAttachStateChangeListener(new BusWhileAttached(this));
    }

    @Override
    public void onClick(View v) {

    }

    /**
     * The fields must be set first, because the posted runnable, checkIsLikeVisible and
     * checkIsRemoveVisible all read from them.
     */
    public void onBindData(PostVO postVO, int removePosition) {

        this.postVO = postVO;

        this.removePosition = removePosition;

        tvUserPostName.setText(postVO.getPostUserName());

        tvPostDate.setText(postVO.getPostDate());

        tvPostContent.setText(postVO.getPostContent());

        // Long posts are cut to 130 characters and followed by a "continue reading" label
        tvPostContent.post(new Runnable() {
            @Override
            public void run() {
                // The runnable runs later on the UI thread and reads back the text set above
                // rather than postVO, so it sees what the view holds at that moment.
                String fullText = tvPostContent.getText().toString();
                // The test is >= rather than >, so a post of exactly 130 characters also gets the
                // label, and substring returns all of its text.
                if (fullText.length() >= 130) {
                    String textLine = tvPostContent.getText().toString().substring(0, 130);
                    // Nothing here resets this limit, so it stays on this TextView for later
                    // binds.
                    tvPostContent.setMaxLines(4);
                    // htmlEncode escapes characters such as < and & in the user's text so fromHtml
                    // shows them literally, while the appended label is still parsed as HTML. For
                    // a 200-character post, only characters 0 to 129 remain.
                    tvPostContent.setText(Html.fromHtml(TextUtils.htmlEncode(textLine) + mContext.getString(R.string.lbl_text_continue_reading)));
                }

            }
        });

        // The placeholder shows while the avatar loads; the request is tied to the image view's
        // own context.
        Glide.with(ivPostUserProfile.getContext())
                .load(postVO.getPostUserProfileImg())
                .centerCrop()
                .placeholder(R.drawable.dummy_profile)
                .into(ivPostUserProfile);

        checkIsLikeVisible();
        checkIsRemoveVisible();
    }

    @OnClick(R.id.tv_postContent)
    public void onTapPostContent(View view) {
        // The type is the literal "group" here, while onTapComment reads the type from
        // R.string.lbl_type_group.
        Intent postContentDetail = PostContentDetailActivity.newIntent(postVO.getPostId(), "group");
        mContext.startActivity(postContentDetail);
    }

    @OnClick(R.id.rl_comment)
    public void onTapComment(View view) {
        Intent intent = CommentActivity.newIntent(postVO.getPostId(), mContext.getString(R.string.lbl_type_group));
        // Only the comment intent gets FLAG_ACTIVITY_NEW_TASK; the other activities start with
        // default flags.
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(intent);
    }

    /**
     * The change is applied on screen before any reply. Example: status 0 and count 3 become
     * status 1 and count 4, and the label shows 4 followed by the like text. A second tap goes
     * back to status 0 and count 3.
     */
    @OnClick(R.id.rl_like)
    public void onTapLike(View view) {
        if (postVO.getLikeStatus() == 0) {
            ivLike.setImageResource(R.drawable.ic_vector_like_blue);
            tvLike.setTextColor(ContextCompat.getColor(mContext, R.color.accent_like));
            postVO.setLikeStatus(1);
            postVO.setLikeCount(postVO.getLikeCount() + 1);
            checkIsLikeVisible();
        } else {
            ivLike.setImageResource(R.drawable.ic_vector_like);
            tvLike.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
            postVO.setLikeStatus(0);
            postVO.setLikeCount(postVO.getLikeCount() - 1);
            checkIsLikeVisible();
        }
        // Runs after the toggle, so both analytics and the GroupModel request carry the new
        // status.
        GAUtils.getInstance().sendLikeAction("Group Detail", "Like Post", " Post Id " + postVO.getPostId() + " .Like Status" + postVO.getLikeStatus());
        PreferenceUtils preference = new PreferenceUtils(mContext);
        // A fresh PreferenceUtils is built from mContext on each tap to read the current user id.
        GroupModel.getObjInstance().loadGroupMemberStatusLike(postVO.getPostId(), preference.getUserId(), postVO.getLikeStatus());
    }

    @OnClick(R.id.iv_post_userProfile)
    public void onTapUserProfile(ImageView view) {
        Intent intent = MemberDetailActivity.newIntent(postVO.getPostOfUserId(), postVO.getPostUserCoverImg(), postVO.getPostUserProfileImg(), postVO.getPostUserName());
        mContext.startActivity(intent);
    }

    @OnClick(R.id.iv_remove_post)
    public void onTapRemovePost(View view) {
        EventBus.getDefault().post(new DataEvents.RefreshRemoveEvent(view, removePosition, postVO.getPostId()));
    }


    /**
     * Both handlers only log the message, so a failed like leaves the local status and count
     * unchanged.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SucessGroupMemberStatusLikeLoadedEvent event) {
        Log.d("PissayaInfoApp", event.getMessage());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.ErrorLoadedEvent event) {
        Log.d("PissayaInfoApp", event.getMessage());
    }

    /**
     * Any status other than 1 is drawn as not liked.
     */
    private void checkIsLikeVisible() {
        if (postVO.getLikeStatus() == 1) {
            ivLike.setImageResource(R.drawable.ic_vector_like_blue);
            tvLike.setTextColor(ContextCompat.getColor(mContext, R.color.accent_like));
        } else {
            ivLike.setImageResource(R.drawable.ic_vector_like);
            tvLike.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
        }

        // INVISIBLE rather than GONE, so the hidden counter still takes up its space and the row
        // height does not change.
        if (postVO.getLikeCount() == 0) {
            itemView.findViewById(R.id.rv_groupLikeCount).setVisibility(View.INVISIBLE);
            tvLikeCount.setVisibility(View.INVISIBLE);
        } else {
            itemView.findViewById(R.id.rv_groupLikeCount).setVisibility(View.VISIBLE);
            tvLikeCount.setVisibility(View.VISIBLE);
            tvLikeCount.setText(Integer.toString(postVO.getLikeCount()) + " " + mContext.getString(R.string.lbl_text_like));

            // A new listener replaces the old one on every refresh with a non-zero count; it reads
            // postVO when the tap happens, not when it is set.
            rvGroupLikeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Some other subscriber on the bus opens the list of members who liked this
                    // post.
                    EventBus.getDefault().post(new UserEvent.LoadMemberWhoLikeForGroup(postVO.getPostId(), mContext.getString(R.string.lbl_type_group)));
                }
            });
        }

        // Same pattern as the like counter, but the comment counter gets no click listener.
        if (postVO.getCommentCount() == 0) {
            itemView.findViewById(R.id.rv_groupCommentCount).setVisibility(View.INVISIBLE);
            postCommentCount.setVisibility(View.INVISIBLE);
        } else {
            itemView.findViewById(R.id.rv_groupCommentCount).setVisibility(View.VISIBLE);
            postCommentCount.setVisibility(View.VISIBLE);
            postCommentCount.setText(Integer.toString(postVO.getCommentCount()) + " " + mContext.getString(R.string.lbl_text_comment));
        }
    }

    private void checkIsRemoveVisible() {
        PreferenceUtils sessionPreference = new PreferenceUtils(PissayaInfoApp.getContext());
        // The remove icon shows only when the signed-in user id matches the post's author id; GONE
        // removes its space as well.
        if (sessionPreference.getUserId() != postVO.getPostOfUserId()) {
            ivRemovePost.setVisibility(View.GONE);
        } else {
            ivRemovePost.setVisibility(View.VISIBLE);
        }
    }

}
