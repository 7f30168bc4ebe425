/*
 * Lists members with a progress-spinner row after the last member and requests further pages as
 * the user scrolls. Member rows are filled directly in onBindViewHolder: the name goes into a
 * TextView, and Glide loads the photo into the ImageView with a placeholder. Tapping a row passes
 * its MemberVO to ViewMemberController.onTapMemberDetail. For paging, a scroll-triggered request
 * advances currentPage and sets isLoading, and setMemberList clears isLoading when the new list
 * arrives.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.LoadMoreDataList;
import jaltenia.linkage.pissayainfo.Controllers.ViewMemberController;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.views.holder.CustomViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.ProgressViewHolder;

public class MemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {


    /**
     * Used by Glide when binding; each MemberViewHolder replaces it with its own item view's
     * context when created.
     */
    private Context context;
    /**
     * Not null after construction; setMemberList stores its argument as given, and getItemCount
     * treats null as empty.
     */
    List<MemberVO> memberList;
    private int currentPage = 1;
    /**
     * Set after a load request and cleared by setMemberList, so only one page request is pending
     * at a time.
     */
    private boolean isLoading;
    private ViewMemberController mViewMemberController;


    public MemberAdapter(Context context, List<MemberVO> memberList, ViewMemberController viewMemberController) {
        this.context = context;

        if (memberList == null) {
            this.memberList = new ArrayList<>();
        } else {
            this.memberList = memberList;
        }
        this.mViewMemberController = viewMemberController;
    }

    public void setMemberList(List<MemberVO> memberDataList) {
        this.memberList = memberDataList;
        notifyDataSetChanged();
        // Clearing the flag after the new list is in place lets the scroll listener request the
        // next page.
        isLoading = false;
    }

    /**
     * For a refresh: the next scroll asks for page 2 again.
     */
    public void resetPage() {
        currentPage = 1;
    }

    public void setOnLoadMoreListener(RecyclerView recyclerView, final LoadMoreDataList mOnLoadMoreListener) {
        // The cast also works for a GridLayoutManager, which extends LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoad(int totalItemCount, int lastVisibleThresd) {

                // With 11 rows halfItemCount is 5, so the load fires once lastVisibleThresd
                // reaches 6; page 2 is the first requested.
                int halfItemCount = totalItemCount / 2;
                if (!isLoading && halfItemCount < lastVisibleThresd) {
                    if (mOnLoadMoreListener != null) {
                        // The callback gets the page number after it has been advanced; without a
                        // listener no page is counted.
                        currentPage++;
                        mOnLoadMoreListener.onLoadMore(currentPage);
                        isLoading = true;
                    }
                }
            }
        });
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CustomViewHolder holder = null;
        View view;

        switch (viewType) {
            case 0:
                // Inflates from the parent's context, not from the stored context field.
                view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_loader, viewGroup, false);
                holder = new ProgressViewHolder(view);
                break;
            case 2:
                view = LayoutInflater.from(viewGroup.getContext())
                        .inflate(R.layout.view_item_memberlist, viewGroup, false);
                holder = new MemberViewHolder(view);
                break;
        }

        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, final int position) {

        switch (viewHolder.getItemViewType()) {
            case 0:
                if (viewHolder instanceof ProgressViewHolder) {
                    ProgressViewHolder progressViewHolder = (ProgressViewHolder) viewHolder;
                    progressViewHolder.setProgressBar();
                }
                break;
            case 2:
                // Only type 2 reaches here, and onCreateViewHolder always builds type 2 as a
                // MemberViewHolder, so the cast holds.
                final MemberViewHolder memberViewHolder = (MemberViewHolder) viewHolder;
                final MemberVO memberVOItem = memberList.get(position);
                memberViewHolder.memberName.setText(memberVOItem.getMemberName());
                Glide.with(context).load(memberVOItem.getMemberPhoto())
                        .centerCrop()
                        .placeholder(R.drawable.profile)
                        .into(memberViewHolder.ivMemberPhoto);
                memberViewHolder.itemView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // The member is read from memberList when the row is tapped, at the
                        // position this row was bound to.
                        MemberVO member = memberList.get(position);
                        mViewMemberController.onTapMemberDetail(member);
                    }
                });
                break;
        }
    }


    @Override
    public int getItemCount() {
        if (memberList == null || memberList.size() == 0) {
            return 0;
        }
        // For example, 3 members give 4 rows: positions 0 to 2 are members and position 3 is the
        // loader.
        return (memberList.size() + 1);
    }

    // View types: 0 = loader at the end of the list, 2 = member item
    @Override
    public int getItemViewType(int position) {
        // Only the last row is a loader, and it is never position 0 because a non-empty list
        // yields at least two rows.
        return position != 0 && position == getItemCount() - 1 ? 0 : 2;
    }

    class MemberViewHolder extends CustomViewHolder {

        @BindView(R.id.tv_member_name)
        TextView memberName;

        @BindView(R.id.iv_member_photo)
        ImageView ivMemberPhoto;

        public MemberViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Overwrites the adapter's context with this row's context, which Glide.with then uses
            // in onBindViewHolder.
            context = itemView.getContext();
        }

    }
}
