/*
 * Shows a list of image posts, each with its image, like and comment counts and a like button, and
 * reports like toggles to the member or group model. onBindViewHolder fills a holder from the post
 * at its position and wires its click handlers. A like tap stores its row in the shared pos field;
 * onTapLike then flips that post's like flag and count in the list, redraws all rows and reports
 * the new state under the channel given to the constructor. Comment taps focus the supplied
 * EditText and raise the keyboard, and image taps open a zoom screen for that post's link.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.resource.drawable.GlideDrawable;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;

import java.util.ArrayList;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.activities.ZoomImageActivity;
import jaltenia.linkage.pissayainfo.data.model.GroupModel;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.vos.PostWithImageVO;

public class MemberPostWithImageAdapter extends RecyclerView.Adapter<MemberPostWithImageAdapter.MemberPostWithImageViewHolder> {
    /**
     * The caller's list, changed in place by onTapLike, so the caller sees the updated like flags
     * and counts.
     */
    private ArrayList<PostWithImageVO> postWithImageVOs;
    private Context context;

    /**
     * Holds the link of the most recently bound row; every bind overwrites it.
     */
    private String imageUrl;

    /**
     * pos is shared by all rows: each bind sets it to the bound position, a like tap resets it to
     * its own row, and onTapLike reads it. postId and userId are sent with every like report,
     * whichever row was tapped.
     */
    private int pos = 0, postId, userId;
    /**
     * Only "members" or "groups" lead to a model call; any other value still updates the list but
     * reports nothing.
     */
    private String commentChannel;

    private EditText commentEditText;

    public MemberPostWithImageAdapter(Context context, ArrayList<PostWithImageVO> postWithImageVOs, int postId, String channel, int userId, EditText commentEditText) {
        this.context = context;
        this.postWithImageVOs = postWithImageVOs;
        this.postId = postId;
        this.commentChannel = channel;
        this.userId = userId;
        this.commentEditText = commentEditText;
    }

    @Override
    public int getItemCount() {
        return postWithImageVOs.size();
    }

    @Override
    public void onBindViewHolder(final MemberPostWithImageViewHolder holder, final int position) {
        imageUrl = postWithImageVOs.get(position).getImageLink();
        pos = position;
        // Both listener methods return false, so Glide still puts the drawable into ivPost or
        // handles the failure itself. The progress bar is hidden once the load ends either way.
        Glide.with(context)
                .load(imageUrl)
                .listener(new RequestListener<String, GlideDrawable>() {
                    @Override
                    public boolean onException(Exception e, String model, Target<GlideDrawable> target, boolean isFirstResource) {
                        holder.pbImageProgress.setVisibility(View.GONE);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(GlideDrawable resource, String model, Target<GlideDrawable> target, boolean isFromMemoryCache, boolean isFirstResource) {
                        holder.pbImageProgress.setVisibility(View.GONE);
                        // The white background is set only once the image has loaded, so a failed
                        // load keeps whatever background the layout gives.
                        holder.ivPost.setBackgroundColor(ContextCompat.getColor(context, android.R.color.white));
                        return false;
                    }
                })
                .into(holder.ivPost);
        // A count of zero hides both the count container and its text, while 3 shows both with
        // "3". Both branches set visibility because a recycled holder may arrive from a row in the
        // other state.
        if (postWithImageVOs.get(position).getLikeCount() > 0) {
            holder.itemView.findViewById(R.id.rv_groupLikeCount).setVisibility(View.VISIBLE);
            holder.tvLikeCount.setText(postWithImageVOs.get(position).getLikeCount() + "");
            holder.tvLikeCount.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.rv_groupLikeCount).setVisibility(View.GONE);
            holder.tvLikeCount.setVisibility(View.GONE);
        }

        if (postWithImageVOs.get(position).getCommentCount() > 0) {
            holder.itemView.findViewById(R.id.rv_groupCommentCount).setVisibility(View.VISIBLE);
            holder.tvPostsCommentCount.setText(postWithImageVOs.get(position).getCommentCount() + "");
            holder.tvPostsCommentCount.setVisibility(View.VISIBLE);
        } else {
            holder.itemView.findViewById(R.id.rv_groupCommentCount).setVisibility(View.GONE);
            holder.tvPostsCommentCount.setVisibility(View.GONE);
        }

        // isLike 1 gives the blue icon and accent text colour; any other value, including 0, gives
        // the plain icon and secondary colour.
        if (postWithImageVOs.get(position).getIsLike() == 1) {
            holder.ivLikeIcon.setImageResource(R.drawable.ic_vector_like_blue);
            holder.tvLike.setTextColor(ContextCompat.getColor(context, R.color.accent_like));

        } else {
            holder.ivLikeIcon.setImageResource(R.drawable.ic_vector_like);
            holder.tvLike.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
        }

        holder.rlLike.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // like the tapped item, not the last bound one
                pos = position;
                onTapLike();
            }
        });

        holder.rlComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                clickComment();
            }
        });

        holder.ivPost.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is captured at bind time, so the link opened is that row's link.
                Intent intent = ZoomImageActivity.newIntent(postWithImageVOs.get(position).getImageLink());
                context.startActivity(intent);
            }
        });
    }

    @Override
    public MemberPostWithImageViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // attachToRoot is false because the RecyclerView adds the row view itself.
        View v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_image, parent, false);
        return new MemberPostWithImageViewHolder(v);
    }

    /**
     * Toggles the like on the post at pos: 0 becomes 1 with the count raised by one, and 1 becomes
     * 0 with the count lowered by one. For example, isLike 0 with likeCount 4 becomes 1 and 5. Any
     * other isLike value changes nothing. The list is updated and redrawn before the model is
     * called, and the value sent is the flag just set.
     */
    public void onTapLike() {
        if (postWithImageVOs.get(pos).getIsLike() == 0) {
            postWithImageVOs.get(pos).setIsLike(1);
            postWithImageVOs.get(pos).setLikeCount(postWithImageVOs.get(pos).getLikeCount() + 1);
            notifyDataSetChanged();

            if (commentChannel.equals("members")) {
                MemberModel.getInstance().addMemberStatusLike(postId, userId, postWithImageVOs.get(pos).getIsLike());
            } else if (commentChannel.equals("groups")) {
                GroupModel.getObjInstance().loadGroupMemberStatusLike(postId, userId, postWithImageVOs.get(pos).getIsLike());
            }
        } else if (postWithImageVOs.get(pos).getIsLike() == 1) {
            if (postWithImageVOs.get(pos).getIsLike() == 1) {
                postWithImageVOs.get(pos).setIsLike(0);
                postWithImageVOs.get(pos).setLikeCount(postWithImageVOs.get(pos).getLikeCount() - 1);
                notifyDataSetChanged();
                if (commentChannel.equals("members")) {
                    MemberModel.getInstance().addMemberStatusLike(postId, userId, postWithImageVOs.get(pos).getIsLike());
                } else if (commentChannel.equals("groups")) {
                    GroupModel.getObjInstance().loadGroupMemberStatusLike(postId, userId, postWithImageVOs.get(pos).getIsLike());
                }
            }
        }
    }

    /**
     * Moves focus to the comment field and shows the soft keyboard for it with the SHOW_FORCED
     * flag, without the user touching the field.
     */
    public void clickComment() {
        commentEditText.requestFocus();
        commentEditText.setFocusableInTouchMode(true);
        InputMethodManager imm = (InputMethodManager) context.getSystemService(Context.INPUT_METHOD_SERVICE);
        imm.showSoftInput(commentEditText, InputMethodManager.SHOW_FORCED);
    }

    /**
     * Holds the views of one image-post row. ButterKnife fills the annotated fields by id in the
     * constructor, so an id missing from view_item_image fails there.
     */
    public class MemberPostWithImageViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.iv_postImage)
        ImageView ivPost;

        @BindView(R.id.pb_imageProgress)
        ProgressBar pbImageProgress;

        @BindView(R.id.tv_likeCount)
        TextView tvLikeCount;

        @BindView(R.id.tv_postsCommentCount)
        TextView tvPostsCommentCount;

        @BindView(R.id.rl_like)
        RelativeLayout rlLike;

        @BindView(R.id.rl_comment)
        RelativeLayout rlComment;

        @BindView(R.id.rl_share)
        RelativeLayout rlShare;

        @BindView(R.id.iv_likeIcon)
        ImageView ivLikeIcon;

        @BindView(R.id.tv_like)
        TextView tvLike;

        public MemberPostWithImageViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            itemView.setClickable(true);
        }
    }
}
