/*
 * Binds one group post with a picture to a list row and turns taps on that row into screen
 * launches, like updates and bus events. onBindData stores the post and its position, fills the
 * name, date, text, avatar and picture, cuts long text, and then redraws the like, comment and
 * remove controls. Every tap handler reads the post stored by the latest bind, so a bind has to
 * come before any tap. Tapping like changes the stored post's status and count in place, redraws
 * the row and sends the new status to GroupModel. Tapping remove or the like count only posts an
 * event, and the subscribed methods just log the outcome of like requests.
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
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.activities.CommentActivity;
import jaltenia.linkage.pissayainfo.activities.MemberDetailActivity;
import jaltenia.linkage.pissayainfo.activities.PostContentDetailActivity;
import jaltenia.linkage.pissayainfo.activities.ZoomImageActivity;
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

public class GroupPostImageViewHolder extends CustomViewHolder implements View.OnClickListener {

    @BindView(R.id.iv_postimage_userProfile)
    ImageView ivPostImageUserProfile;

    @BindView(R.id.tv_userPostNames)
    TextView tvUserPostNames;
    @BindView(R.id.tv_postDates)
    TextView tvPostDates;
    @BindView(R.id.tv_postImageContent)
    TextView tvPostImageWithContent;
    @BindView(R.id.iv_postImage)
    ImageView ivPostImage;
    @BindView(R.id.rv_groupLikeCount)
    RelativeLayout rvGroupLikeCount;
    @BindView(R.id.tv_likeCount)
    TextView tvLikeCount;
    @BindView(R.id.tv_postCommentCount)
    TextView postCommentCount;
    @BindView(R.id.pb_imageProgress)
    ProgressBar imageProgress;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.iv_likeIcon)ImageView ivLike;
    @BindView(R.id.iv_remove_post) ImageView ivRemovePost;

    /**
     * The Activity that starts every screen and resolves strings and colours; the holder keeps it
     * for as long as it lives.
     */
    private Activity mContext;
    /**
     * The post from the latest bind. onTapLike changes this same object, so the new status and
     * count stay with the post the caller passed in.
     */
    private PostVO postVO;
    /**
     * The position passed to the latest bind, sent with the remove event; only onBindData changes
     * it.
     */
    private int removePosition;

    public GroupPostImageViewHolder(View itemView, Activity context) {
        super(itemView);

        // Fills the annotated fields and sets the click handlers through the binding class, so no
        // view can be used before this call.
        ButterKnife.bind(this,itemView);
        mContext = context;
        itemView.setClickable(true);
        itemView.setOnClickListener(this);
        // The row is on the bus only while it is on a window, so a closed screen's rows are let go.
        itemView.addOnAttachStateChangeListener(new BusWhileAttached(this));
    }

    @Override
    public void onClick(View v) {

    }

    public void onBindData (PostVO post , int position){

        postVO = post;
        removePosition = position;

        tvUserPostNames.setText(post.getPostUserName());
        tvPostDates.setText(post.getPostDate());
        tvPostImageWithContent.setText(post.getPostContent());

        // Posted to the view's queue so the check runs after this bind finishes and reads back the
        // text set above. Text of 130 characters or more is cut to its first 130 and followed by
        // the continue-reading label; shorter text is left as set. For example, 200 characters
        // show 130 plus the label, while 129 stay untouched. The cut text is HTML-escaped, so only
        // the label is parsed as markup.
        tvPostImageWithContent.post(new Runnable() {
            @Override
            public void run() {

                String fullText = tvPostImageWithContent.getText().toString();

                if(fullText.length() >= 130){

                    // The check above keeps this in range: the text has at least 130 characters
                    // here.
                    String textLine = tvPostImageWithContent.getText().toString().substring(0,130);

                    // Only long text gets the four-line cap.
                    tvPostImageWithContent.setMaxLines(4);
                    tvPostImageWithContent.setText(Html.fromHtml(TextUtils.htmlEncode(textLine) + mContext.getString(R.string.lbl_text_continue_reading)));
                }
            }
        });

        // The placeholder shows until the avatar loads and stays if the load fails.
        Glide.with(ivPostImageUserProfile.getContext())
                .load(post.getPostUserProfileImg())
                .centerCrop()
                .placeholder(R.drawable.dummy_profile)
                .into(ivPostImageUserProfile);

        // An empty image string means no image: no request is made, and the layout's picture takes
        // the place of an earlier binding's image.
        if(!post.getPostImage().equals("")) {
            // Shown for the picture load and hidden by either listener method, whether the load
            // works or fails.
            imageProgress.setVisibility(View.VISIBLE);
            Glide.with(ivPostImage.getContext())
                    .load(post.getPostImage())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide. The load has
                            // ended, so the progress bar goes.
                            imageProgress.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(GlideDrawable glideDrawable, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            // The white background is set only once a picture has arrived.
                            ivPostImage.setBackgroundColor(ContextCompat.getColor(mContext, android.R.color.white));
                            imageProgress.setVisibility(View.GONE);
                            return false;
                        }
                    })
                    .into(ivPostImage);
        } else {
            // Clearing the view cancels any request still pending for it, so a picture from an
            // earlier binding cannot arrive after the default is set.
            Glide.clear(ivPostImage);
            ivPostImage.setImageResource(R.drawable.default_image_loading);
        }

        // Both run after postVO is set, since they draw from the post just bound.
        checkIsLikeVisible();
        checkIsRemoveVisible();

    }

    @OnClick(R.id.tv_postImageContent)
    public void onTapPostImageContent (View view){
        Intent postContentDetail = PostContentDetailActivity.newIntent(postVO.getPostId(),"group");
        mContext.startActivity(postContentDetail);
    }

    @OnClick(R.id.iv_postImage)
    public void onTapPostImage (View view){
        Intent postContentImage = ZoomImageActivity.newIntent(postVO.getPostImage());
        mContext.startActivity(postContentImage);
    }

    @OnClick(R.id.rl_comment)
    public void onTapComment (View view){
        Intent commentIntent = CommentActivity.newIntent(postVO.getPostId(),mContext.getString(R.string.lbl_type_group));
        commentIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        mContext.startActivity(commentIntent);
    }

    @OnClick(R.id.rl_like)
    public void onTapLike (View view){

        // Status 0 means not liked, and any other value counts as liked and goes back to 0. For
        // example, status 0 with count 4 becomes status 1 with count 5, and the row then shows "5"
        // and the like label.
        if(postVO.getLikeStatus() == 0){
            ivLike.setImageResource(R.drawable.ic_vector_like_blue);
            tvLike.setTextColor(ContextCompat.getColor(mContext,R.color.accent_like));
            postVO.setLikeStatus(1);
            postVO.setLikeCount(postVO.getLikeCount() + 1);
            checkIsLikeVisible();

        }else{
            ivLike.setImageResource(R.drawable.ic_vector_like);
            tvLike.setTextColor(ContextCompat.getColor(mContext,R.color.secondary_text));
            postVO.setLikeStatus(0);
            postVO.setLikeCount(postVO.getLikeCount() - 1);
            checkIsLikeVisible();
        }

        // The analytics label carries the post id and the status it has just been changed to.
        GAUtils.getInstance().sendLikeAction("Group Detail","Like Post"," Post Id " + postVO.getPostId() + " .Like Status" + postVO.getLikeStatus());
        PreferenceUtils preference = new PreferenceUtils(mContext);
        // The request goes out after the row has changed, and the row does not wait for the reply;
        // the reply's events are only logged below.
        GroupModel.getObjInstance().loadGroupMemberStatusLike(postVO.getPostId(),preference.getUserId(),postVO.getLikeStatus());

    }

    @OnClick(R.id.iv_postimage_userProfile)
    public void onTapUserProfile (ImageView imageView){
        Intent memberDetailIntent = MemberDetailActivity.newIntent(postVO.getPostOfUserId(),postVO.getPostUserCoverImg(),postVO.getPostUserProfileImg(),postVO.getPostUserName());
        mContext.startActivity(memberDetailIntent);

    }

    @OnClick(R.id.iv_remove_post)
    public void onTapRemovePost(View view){
        // The holder removes nothing itself; it posts the tapped view, the bound position and the
        // post id as one event.
        EventBus.getDefault().post(new DataEvents.RefreshRemoveEvent(view,removePosition,postVO.getPostId()));
    }



    /**
     * Every registered holder (each row on a window) gets this event, so each one logs it.
     */
    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventMainThread (UserEvent.SucessGroupMemberStatusLikeLoadedEvent event){
        Log.d("PissayaInfoApp",event.getMessage());
    }

    @Subscribe (threadMode = ThreadMode.MAIN)
    public void onEventMainThread (UserEvent.ErrorLoadedEvent event){
        Log.d("PissayaInfoApp",event.getMessage());

    }

    /**
     * A status of exactly 1 draws the filled icon and accent colour, and any other value draws the
     * plain ones. A zero count hides its row; otherwise the row shows the number and label, for
     * example 3 comments shows "3" and the comment label.
     */
    private void checkIsLikeVisible() {

        if(postVO.getLikeStatus() == 1){
            ivLike.setImageResource(R.drawable.ic_vector_like_blue);
            tvLike.setTextColor(ContextCompat.getColor(mContext,R.color.accent_like));
        }else{
            ivLike.setImageResource(R.drawable.ic_vector_like);
            tvLike.setTextColor(ContextCompat.getColor(mContext,R.color.secondary_text));
        }

        if(postVO.getLikeCount() == 0 ){
            // INVISIBLE keeps the row's space, so the layout does not shift between zero and
            // non-zero counts.
            itemView.findViewById(R.id.rv_groupLikeCount).setVisibility(View.INVISIBLE);
            tvLikeCount.setVisibility(View.INVISIBLE);
        }else {
            itemView.findViewById(R.id.rv_groupLikeCount).setVisibility(View.VISIBLE);
            tvLikeCount.setVisibility(View.VISIBLE);
            tvLikeCount.setText(Integer.toString(postVO.getLikeCount()) + " " + mContext.getString(R.string.lbl_text_like));
            // The listener reads postVO when tapped, so after a rebind it asks for the likers of
            // the new post.
            rvGroupLikeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    EventBus.getDefault().post(new UserEvent.LoadMemberWhoLikeForGroup(postVO.getPostId(),mContext.getString(R.string.lbl_type_group)));
                }
            });

        }

        if(postVO.getCommentCount() == 0){
            itemView.findViewById(R.id.rv_groupCommentCount).setVisibility(View.INVISIBLE);
            postCommentCount.setVisibility(View.INVISIBLE);
        }else{
            itemView.findViewById(R.id.rv_groupCommentCount).setVisibility(View.VISIBLE);
            postCommentCount.setVisibility(View.VISIBLE);
            postCommentCount.setText(Integer.toString(postVO.getCommentCount()) + " " + mContext.getString(R.string.lbl_text_comment));
        }


    }
    private void checkIsRemoveVisible() {
        // The remove icon shows only when the session user id matches the post author's id; any
        // other case hides it without keeping its space.
        PreferenceUtils sessionPreference = new PreferenceUtils(PissayaInfoApp.getContext());
        if(sessionPreference.getUserId() != postVO.getPostOfUserId()){
            ivRemovePost.setVisibility(View.GONE);
        }else{
            ivRemovePost.setVisibility(View.VISIBLE);
        }
    }
}
