/*
 * Fills one feed row for a member post that has a picture, and turns taps on the row into
 * controller calls or, for removal, an event on the default EventBus. The constructor binds the
 * child views and keeps the controller. onBindData then stores the post and its adapter position,
 * writes the text fields, starts the avatar and picture loads, and refreshes the like, comment and
 * remove controls. Every tap handler reads the stored post, so onBindData must run before the
 * first tap. A like tap edits that same PostVO in place.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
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

import jaltenia.linkage.pissayainfo.Controllers.MemberEventController;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

public class PostImageViewHolder extends CustomViewHolder implements View.OnClickListener {

    private MemberEventController mController;

    /**
     * These fields are package-visible and left unset here; the binding class in this package
     * assigns them when ButterKnife.bind runs.
     */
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

    @BindView(R.id.tv_postCommentCount)
    TextView postCommentCount;

    @BindView(R.id.pb_imageProgress)
    ProgressBar imageProgress;

    @BindView(R.id.tv_like)
    TextView tvLike;

    @BindView(R.id.iv_likeIcon)
    ImageView ivLike;

    @BindView(R.id.rv_groupLikeCount)
    RelativeLayout rvGroupLikeCount;

    @BindView(R.id.tv_likeCount)
    TextView tvLikeCount;

    @BindView(R.id.iv_remove_post)
    ImageView ivRemovePost;


    /**
     * The context of this holder's own row view.
     */
    private Context mContext;
    /**
     * The post from the last onBindData call. Each tap handler and checkIsLikeVisible read it, and
     * onTapLike changes its like status and count.
     */
    private PostVO postVO;
    /**
     * Adapter position from the last onBindData call. It is sent in the remove event so the
     * receiver knows which row the post sat in.
     */
    private int remvoePosition;

    public PostImageViewHolder(View itemView, MemberEventController mController) {
        super(itemView);

        mContext = itemView.getContext();
        this.mController = mController;

        // Binding must happen before any onBindData call, since every bound view field is null
        // until then.
        ButterKnife.bind(this,itemView);

        itemView.setClickable(true);
        // The holder is the row's click listener, but its onClick is empty, so a tap on bare row
        // space does nothing. Only the child views wired by the binding class react.
        itemView.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {

    }

    public void onBindData(PostVO post,int position) {
        this.postVO = post;
        this.remvoePosition = position;
        tvUserPostNames.setText(post.getPostUserName());
        tvPostDates.setText(post.getPostDate());
        tvPostImageWithContent.setText(post.getPostContent());

        // This runs on a later pass of the UI message queue, after the raw text is set. Text of
        // 130 characters or more is cut to its first 130, HTML-escaped so that only the appended
        // continue-reading label is parsed as markup, and shown with at most 4 lines. For example,
        // a 200-character post shows characters 0 to 129 plus the label. A post of exactly 130
        // characters also gets the label.
        tvPostImageWithContent.post(new Runnable() {
            @Override
            public void run() {
                String fullText = tvPostImageWithContent.getText().toString();
                if (fullText.length() >= 130) {
                    String textLine = tvPostImageWithContent.getText().toString().substring(0, 130);
                    tvPostImageWithContent.setMaxLines(4);
                    tvPostImageWithContent.setText(Html.fromHtml(
                            TextUtils.htmlEncode(textLine) + mContext.getString(R.string.lbl_text_continue_reading)
                    ));
                }
            }
        });

        Glide.with(ivPostImageUserProfile.getContext())
                .load(post.getPostUserProfileImg())
                .centerCrop()
                .placeholder(R.drawable.dummy_profile)
                .into(ivPostImageUserProfile);

        // getPostImage must not be null. An empty string skips the load and puts back the
        // layout's picture in place of an earlier binding's image.
        if (!post.getPostImage().equals("")) {
            imageProgress.setVisibility(View.VISIBLE);
            Glide.with(ivPostImage.getContext())
                    .load(post.getPostImage())
                    .listener(new RequestListener<String, GlideDrawable>() {
                        @Override
                        public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                            // Returning false lets Glide handle the failure itself. The progress
                            // bar is hidden, as the load has ended.
                            imageProgress.setVisibility(View.GONE);
                            return false;
                        }

                        // On success a white background sits behind the picture, so any
                        // transparent areas show white. Returning false still lets Glide put the
                        // drawable into ivPostImage itself.
                        @Override
                        public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                            imageProgress.setVisibility(View.GONE);
                            ivPostImage.setBackgroundColor(ContextCompat.getColor(mContext, android
                                    .R.color.white));
                            return false;
                        }
                    })
                    .into(ivPostImage);
        } else {
            // Clearing first cancels any load still running for an earlier post on this reused
            // view, so that load cannot finish later and replace the default picture.
            Glide.clear(ivPostImage);
            ivPostImage.setImageResource(R.drawable.default_image_loading);
        }

        checkIsLikeVisible();
        checkIsRemoveVisible();
    }

    @OnClick(R.id.tv_postImageContent)
    public void onTapPostImageContent(View view) {
        // The post and the literal type "member" go to the controller. Unlike the text-only
        // holder, this one forwards every text tap, whether or not the text was cut.
        mController.onTapPostContentDetail(postVO, "member");
    }

    @OnClick(R.id.iv_postImage)
    public void onTapPostImage(View view) {
        mController.onTapPostContentandImageDetail(postVO);
    }

    @OnClick(R.id.rl_comment)
    public void onTapComment(View view) {
        mController.onTapComment(postVO.getPostId(), mContext.getString(R.string.lbl_type_member));
    }

    /**
     * Builds a MemberVO from only the four author fields the post carries (id, name, avatar and
     * cover) and hands it to the controller; no member lookup happens here.
     */
    @OnClick(R.id.iv_postimage_userProfile)
    public void onTapUserProfile(ImageView imageView) {
        MemberVO member = new MemberVO();
        member.setId(postVO.getPostOfUserId());
        member.setName(postVO.getPostUserName());
        member.setImage(postVO.getPostUserProfileImg());
        member.setCoverImage(postVO.getPostUserCoverImg());
        mController.navigateToMemberDetail(member);
    }

    /**
     * The local toggle happens only when the session is logged in and the device is online, but
     * the controller is told the post id and current status either way. For example, status 0 with
     * count 3 becomes status 1 with count 4 when online; offline, nothing changes and the
     * controller receives status 0.
     */
    @OnClick(R.id.rl_like)
    public void onTapLike(View view) {
        PreferenceUtils preference = new PreferenceUtils(PissayaInfoApp.getContext());
        if (preference.isLoggedIn() && CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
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
        }

        mController.onTapMemberStatusLike(postVO.getPostId(), postVO.getLikeStatus());
    }

    @OnClick(R.id.iv_remove_post)
    public void onTapRemovePost(View view) {
        // This holder changes nothing itself. The EventBus subscriber receives the tapped view,
        // the stored position and the post id, and carries out the removal.
        EventBus.getDefault().post(new DataEvents.RefreshRemoveEvent(view, remvoePosition, postVO.getPostId()));
    }

    /**
     * Re-derives the like icon and colour from the like status, where exactly 1 means liked. A
     * like or comment count of 0 makes its group INVISIBLE, so it keeps its space. Otherwise the
     * count is joined to its label with a space, so 5 comments shows "5 " plus the comment label.
     * The comment group is looked up by id on each call because it has no bound field.
     */
    private void checkIsLikeVisible() {
        if (postVO.getLikeStatus() == 1) {
            ivLike.setImageResource(R.drawable.ic_vector_like_blue);
            tvLike.setTextColor(ContextCompat.getColor(mContext, R.color.accent_like));
        } else {
            ivLike.setImageResource(R.drawable.ic_vector_like);
            tvLike.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
        }

        if (postVO.getLikeCount() == 0) {
            itemView.findViewById(R.id.rv_groupLikeCount).setVisibility(View.INVISIBLE);
            tvLikeCount.setVisibility(View.INVISIBLE);
        } else {
            itemView.findViewById(R.id.rv_groupLikeCount).setVisibility(View.VISIBLE);
            tvLikeCount.setVisibility(View.VISIBLE);
            tvLikeCount.setText(Integer.toString(postVO.getLikeCount()) + " "
                    + mContext.getString(R.string.lbl_text_like));

            // The who-like listener is attached only in the non-zero branch. It sends the post id
            // and the member type label to the controller.
            rvGroupLikeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mController.onTapmemberWhoLike(postVO.getPostId(),
                            mContext.getString(R.string.lbl_type_member));
                }
            });
        }

        if (postVO.getCommentCount() == 0) {
            itemView.findViewById(R.id.rv_groupCommentCount).setVisibility(View.INVISIBLE);
            postCommentCount.setVisibility(View.INVISIBLE);
        } else {
            itemView.findViewById(R.id.rv_groupCommentCount).setVisibility(View.VISIBLE);
            postCommentCount.setVisibility(View.VISIBLE);
            postCommentCount.setText(Integer.toString(postVO.getCommentCount()) + " "
                    + mContext.getString(R.string.lbl_text_comment));
        }
    }

    /**
     * Shows the remove icon only when the stored session user id is non-zero and equals the post's
     * author id; an id of 0 hides it for every post. For example, session id 12 shows the icon for
     * author 12 and hides it for author 7.
     */
    private void checkIsRemoveVisible() {
        PreferenceUtils sessionPreference = new PreferenceUtils(PissayaInfoApp.getContext());
        if(sessionPreference.getUserId()!=0) {
            if (sessionPreference.getUserId() == postVO.getPostOfUserId()) {
                ivRemovePost.setVisibility(View.VISIBLE);
            } else {
                ivRemovePost.setVisibility(View.GONE);
            }
        }else{
            ivRemovePost.setVisibility(View.GONE);
        }
    }

}
