package jaltenia.linkage.pissayainfo.adapter;

import android.content.Context;
import android.support.v7.view.ContextThemeWrapper;
import android.support.v7.widget.PopupMenu;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.model.MemberModel;
import jaltenia.linkage.pissayainfo.data.vos.CommentVO;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;
import jaltenia.linkage.pissayainfo.utils.BusWhileAttached;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Adapter which plays role for the comment set data of a member or group post.
 */
public class CommentListAdapter extends RecyclerView.Adapter<CommentListAdapter.CommentViewHolder> {

    private String type;
    private int postId;
    /**
     * The row picked in the last remove popup. The removal success event deletes this index.
     */
    private int position;
    private LayoutInflater mInflater;
    private List<CommentVO> commentList;
    /**
     * Set only through setCommentId. A long press does nothing while this is null, and the value
     * must parse as an int.
     */
    private String commentId;
    /**
     * The row of the comment commentId belongs to (the one posted last here); only it offers removal.
     */
    private int commentRow = -1;
    /**
     * Set once this adapter sent a removal, so only it acts on the success event.
     */
    private boolean isRemoveSent;

    /**
     * A null list becomes an empty one; a non-null list is kept by reference.
     */
    public CommentListAdapter(Context context, List<CommentVO> commentList, int postId, String type) {
        if (commentList == null) {
            this.commentList = new ArrayList<>();
        } else {
            this.commentList = commentList;
        }
        this.postId = postId;
        this.type = type;
        mInflater = LayoutInflater.from(context);
        // Register CommentListAdapter in the bus
        EventBus eventBus = EventBus.getDefault();
        // Registers for removal success events. The isRegistered check avoids a second
        // registration, which EventBus rejects.
        if (!eventBus.isRegistered(this)) {
            eventBus.register(this);
        }
    }

    /**
     * The bus lets go of this adapter when its list leaves the window (its screen is closed), and
     * takes it back when the list is shown again.
     */
    @Override
    public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        recyclerView.addOnAttachStateChangeListener(new BusWhileAttached(this));
    }

    public void setAddCommentData(List<CommentVO> commentData) {
        commentList = commentData;
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return commentList.size();
    }

    @Override
    public void onBindViewHolder(final CommentViewHolder holder, final int position) {
        holder.tvAuthorName.setText(commentList.get(position).getAuthorName());
        holder.tvCommentdate.setText(commentList.get(position).getCommentDate());
        holder.tvComment.setText(commentList.get(position).getAuthorPost());
        // The line count is known only after layout, so the check is posted to run once the text
        // is measured. Past three lines, at most 130 characters are kept and the see-more label is
        // appended; the kept text is HTML-escaped, so only the label is parsed as markup. For
        // example, a 200-character comment shows its first 130 characters plus the label. A
        // 90-character comment that wraps to four lines keeps all 90 characters plus the label.
        holder.tvComment.post(new Runnable() {
            @Override
            public void run() {
                if (holder.tvComment.getLineCount() > 3) {
                    String fullText = holder.tvComment.getText().toString();
                    String textLine = fullText.substring(0, Math.min(130, fullText.length()));
                    holder.tvComment.setText(Html.fromHtml(TextUtils.htmlEncode(textLine) + holder.mContext.getString(R.string.lbl_text_see_more)));
                }
            }
        });

        Glide
                .with(holder.ivAuthorImage.getContext())
                .load(commentList.get(position).getAuthorImage())
                .centerCrop()
                .placeholder(R.drawable.dummy_profile)
                .into(holder.ivAuthorImage);

        // A tap undoes the cut: the full text comes back with up to 100 lines.
        holder.tvComment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                holder.tvComment.setMaxLines(100);
                holder.tvComment.setText(commentList.get(position).getAuthorPost());
            }
        });

        // Returning true consumes the long press, so no normal click follows it.
        holder.rlComment.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Log.e("comment position Id", "================= " + commentId);
                if (commentId != null && position == commentRow) {
                    onTapRemovePost(view, position, Integer.parseInt(commentId));
                }
                return true;
            }
        });
    }

    @Override
    public CommentViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.view_item_comment, parent, false);
        return new CommentViewHolder(v);
    }

    /**
     * Ids are positions, so they shift when a row is removed.
     */
    @Override
    public long getItemId(int position) {
        return position;
    }

    /**
     * Shows the remove popup for one comment. The position is stored first so the success event
     * later knows which row to drop.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onTapRemovePost(View view, int position, final int commentId) {
        this.position = position;
        final PreferenceUtils sessionPreference = new PreferenceUtils(PissayaInfoApp.getContext());
        Context wrapper = new ContextThemeWrapper(PissayaInfoApp.getContext(), R.style.popupMenuStyle);
        PopupMenu popupMenu = new PopupMenu(wrapper, view, Gravity.CENTER);
        MenuInflater inflater = popupMenu.getMenuInflater();
        inflater.inflate(R.menu.menu_remove, popupMenu.getMenu());
        popupMenu.setOnMenuItemClickListener(new PopupMenu.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem item) {
                int id = item.getItemId();
                switch (id) {
                    case R.id.action_remove_post:
                        if (sessionPreference.isLoggedIn()) {
                            String types;
                            // The type label maps to "member". Any other type is sent as "group".
                            if (type.equals(PissayaInfoApp.getContext().getString(R.string.lbl_type_member))) {
                                types = "member";
                            } else {
                                types = "group";
                            }
                            isRemoveSent = true;
                            MemberModel.getInstance().removeComment(commentId, sessionPreference.getUserId(), postId, types);
                        } else {
                            Toast.makeText(PissayaInfoApp.getContext(), PissayaInfoApp.getContext().getString(R.string.alert_message), Toast.LENGTH_SHORT).show();
                        }
                        break;
                }
                // Returning false leaves the menu click unconsumed.
                return false;
            }
        });

        popupMenu.show();
    }


    /**
     * Runs on the main thread because it changes the list and the views. It removes the row stored
     * by the last popup.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(UserEvent.SuccessfullyRemoveComment event) {
        if (!isRemoveSent) {
            return;
        }
        isRemoveSent = false;
        commentRow = -1;
        Toast.makeText(PissayaInfoApp.getContext(), event.getMessage(), Toast.LENGTH_SHORT).show();
        commentList.remove(position);
        notifyDataSetChanged();
    }


    public void setCommentId(String id) {
        commentId = id;
        commentRow = commentList.size() - 1;
    }

    /**
     * A {@link RecyclerView.ViewHolder} that holds a view for one comment of a post.
     */
    public class CommentViewHolder extends RecyclerView.ViewHolder {

        @BindView(R.id.tv_comment)
        TextView tvComment;

        @BindView(R.id.iv_comment_author_image)
        ImageView ivAuthorImage;

        @BindView(R.id.tv_comment_aurthor_name)
        TextView tvAuthorName;

        @BindView(R.id.tv_commentDate)
        TextView tvCommentdate;

        @BindView(R.id.rl_comment)
        RelativeLayout rlComment;

        private Context mContext;

        public CommentViewHolder(View itemView) {
            super(itemView);
            mContext = itemView.getContext();
            ButterKnife.bind(this, itemView);
        }
    }
}
