/*
 * Fills one feed row for a text-only member post and forwards taps to the controller or, for
 * removal, to the default EventBus. The constructor binds the child views. onBindData stores the
 * post and position, writes the author, date and text, loads the avatar, and refreshes the like,
 * comment and remove controls. A runnable posted during binding trims long text and sets
 * navigateLinkFlag, which decides whether a text tap opens the detail screen. A like tap changes
 * the stored post in place.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.Html;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import jaltenia.linkage.pissayainfo.Controllers.MemberEventController;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

public class PostNormalViewHolder extends CustomViewHolder implements View.OnClickListener{

    @BindView(R.id.iv_post_userProfile)
    ImageView ivPostUserProfile;

    @BindView(R.id.tv_userPostName)
    TextView tvUserPostName;

    @BindView(R.id.tv_postDate)
    TextView tvPostDate;

    @BindView(R.id.tv_postContent)
    TextView tvPostContent;

    @BindView(R.id.tv_postCommentCount)
    TextView postCommentCount;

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
     * Set by onBindData and read by every tap handler; onTapLike edits its like status and count
     * directly.
     */
    private PostVO postVO;
    private MemberEventController mController;
    private Context mContext;
    /**
     * True only after the posted runnable has cut the text. It keeps its previous value until that
     * runnable runs for the current binding.
     */
    private boolean navigateLinkFlag;
    /**
     * Adapter position from the last binding, sent with the remove event.
     */
    private int position;


    public PostNormalViewHolder(View itemView, MemberEventController mController) {
        super(itemView);
        mContext = itemView.getContext();
        this.mController = mController;

        // Must come before onBindData, which writes to the bound fields.
        ButterKnife.bind(this,itemView);

        itemView.setClickable(true);
        // Item-level clicks go to the empty onClick; only the child views bound through
        // ButterKnife react to taps.
        itemView.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
    }

    /**
     * Unlike the picture row, no post image is loaded here. Only the avatar goes through Glide,
     * with the dummy profile drawable as placeholder.
     */
    public void onBindData(PostVO post,int position) {
        this.position = position;
        this.postVO = post;
        tvUserPostName.setText(post.getPostUserName());
        tvPostDate.setText(post.getPostDate());
        tvPostContent.setText(post.getPostContent());

        // Text of 130 characters or more is cut to its first 130 and given the continue-reading
        // label, capped at 4 lines. The cut text is HTML-escaped, so only the label is parsed as
        // markup. The flag records whether this cut happened.
        tvPostContent.post(new Runnable() {
            @Override
            public void run() {
                String fullText = tvPostContent.getText().toString();
                if (fullText.length() >= 130) {
                    String textLine = tvPostContent.getText().toString().substring(0, 130);
                    tvPostContent.setMaxLines(4);
                    tvPostContent.setText( Html.fromHtml(
                            TextUtils.htmlEncode(textLine) + mContext.getString(R.string.lbl_text_continue_reading)
                    ));
                    navigateLinkFlag = true;
                } else{
                    navigateLinkFlag= false;
                }
            }
        });

        Glide.with(ivPostUserProfile.getContext())
                .load(post.getPostUserProfileImg())
                .centerCrop()
                .placeholder(R.drawable.dummy_profile)
                .into(ivPostUserProfile);

        checkIsLikeVisible();
        checkIsRemoveVisible();
    }


    @OnClick(R.id.rl_comment)
    public void onTapComment(View view) {
        mController.onTapComment(postVO.getPostId(), mContext.getString(R.string.lbl_type_member));
    }

    /**
     * Changes the local like state only when logged in and online, then reports the resulting
     * status to the controller in every case. For example, status 1 with count 1 becomes status 0
     * with count 0, which makes checkIsLikeVisible hide the like count group.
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
        // The EventBus subscriber carries out the removal. It receives the tapped view, the stored
        // position and the post id.
        EventBus.getDefault().post(new DataEvents.RefreshRemoveEvent(view, position, postVO.getPostId()));
    }


    /**
     * A tap on text shorter than 130 characters does nothing because the flag is false. Only cut
     * text leads to the detail screen, with the type "member".
     */
    @OnClick(R.id.tv_postContent)
    public void onTapPostContent(View view) {
        if(navigateLinkFlag)
        mController.onTapPostContentDetail(postVO, "member");
    }

    @OnClick(R.id.iv_post_userProfile)
    public void onTapUserProfile(ImageView imageView) {
        // The member passed on holds just the author id, name, avatar and cover image copied from
        // the post.
        MemberVO member = new MemberVO();
        member.setId(postVO.getPostOfUserId());
        member.setName(postVO.getPostUserName());
        member.setImage(postVO.getPostUserProfileImg());
        member.setCoverImage(postVO.getPostUserCoverImg());
        mController.navigateToMemberDetail(member);
    }

    /**
     * A like status of exactly 1 draws the blue icon and accent colour; any other value draws the
     * plain ones. A like or comment count of 0 makes its group INVISIBLE, keeping its space in the
     * layout. A like count of 3 shows "3 " followed by the like label.
     */
    private void checkIsLikeVisible(){
        if(postVO.getLikeStatus()==1){
            ivLike.setImageResource(R.drawable.ic_vector_like_blue);
            tvLike.setTextColor(ContextCompat.getColor(mContext, R.color.accent_like));
        }else{
            ivLike.setImageResource(R.drawable.ic_vector_like);
            tvLike.setTextColor(ContextCompat.getColor(mContext, R.color.secondary_text));
        }

        if(postVO.getLikeCount()==0){
            itemView.findViewById(R.id.rv_groupLikeCount).setVisibility(View.INVISIBLE);
            tvLikeCount.setVisibility(View.INVISIBLE);
        }else{
            itemView.findViewById(R.id.rv_groupLikeCount).setVisibility(View.VISIBLE);
            tvLikeCount.setVisibility(View.VISIBLE);
            tvLikeCount.setText(Integer.toString(postVO.getLikeCount())+ " "
                    + mContext.getString(R.string.lbl_text_like));

            // This listener is set only when the count is non-zero. It sends the post id and the
            // member type label to the who-like handler.
            rvGroupLikeCount.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    mController.onTapmemberWhoLike(postVO.getPostId(),
                            mContext.getString(R.string.lbl_type_member));
                }
            });
        }

        if(postVO.getCommentCount()==0){
            itemView.findViewById(R.id.rv_groupCommentCount).setVisibility(View.INVISIBLE);
            postCommentCount.setVisibility(View.INVISIBLE);
        }else{
            itemView.findViewById(R.id.rv_groupCommentCount).setVisibility(View.VISIBLE);
            postCommentCount.setVisibility(View.VISIBLE);
            postCommentCount.setText(Integer.toString(postVO.getCommentCount()) +" "
                    +mContext.getString(R.string.lbl_text_comment));
        }
    }

    /**
     * The remove icon shows only when the session user id is non-zero and matches the post
     * author's id. Otherwise it is GONE, so it takes no space.
     */
    private void checkIsRemoveVisible() {
        PreferenceUtils sessionPreference = new PreferenceUtils(PissayaInfoApp.getContext());
        if(sessionPreference.getUserId() != 0) {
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
