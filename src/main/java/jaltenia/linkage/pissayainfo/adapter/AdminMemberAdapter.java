/*
 * RecyclerView adapter for member rows followed by one loading row, fetching further pages as the
 * user scrolls. setOnLoadMoreListener adds a scroll listener that bumps currentPage, asks the
 * listener for that page and sets isLoading so no second request fires; setMemberData swaps in the
 * new list and clears isLoading, which reopens paging. getItemViewType marks the last row 0 for
 * the loader and the rest 2, and the create and bind switches go by those codes.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.LoadMoreDataList;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.views.holder.AdminViewMemberHolder;
import jaltenia.linkage.pissayainfo.views.holder.CustomViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.ProgressViewHolder;

public class AdminMemberAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Starts at 1, so the first load-more request asks for page 2.
     */
    private int currentPage = 1;
    /**
     * True from a load-more request until setMemberData delivers data; while set, scrolling sends
     * nothing.
     */
    private boolean isLoading;
    private List<MemberVO> memberList;

    public AdminMemberAdapter(List<MemberVO> dataList) {
        if (dataList == null) {
            this.memberList = new ArrayList<MemberVO>();
        } else {
            this.memberList = dataList;
        }

    }

    /**
     * The RecyclerView must use a LinearLayoutManager because of the cast. A load fires past the
     * halfway point: with 20 items and 11, halfItemCount is 10 < 11, so a request is sent.
     */
    public void setOnLoadMoreListener(RecyclerView mRecycler, final LoadMoreDataList mOnLoadMoreListener) {
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecycler.getLayoutManager();

        mRecycler.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoad(int totalItemCount, int lastVisibleThresd) {
                int halfItemCount = (totalItemCount / 2);
                if (!isLoading && (halfItemCount < lastVisibleThresd)) {
                    if (mOnLoadMoreListener != null) {
                        // The page is raised before the call, so the listener receives the page it
                        // should fetch, 2, 3 and so on.
                        currentPage++;
                        mOnLoadMoreListener.onLoadMore(currentPage);
                        isLoading = true;
                    }
                }
            }
        });
    }

    /**
     * The given list replaces the current one rather than being appended, so it should hold every
     * member loaded so far.
     */
    public void setMemberData(List<MemberVO> memberList) {
        this.memberList = memberList;
        notifyDataSetChanged();
        isLoading = false;


    }

    @Override
    public int getItemCount() {
        // One extra row at the end for the loading indicator
        if (memberList != null && memberList.size() != 0) {
            // For example 5 members give 6 rows, the last being the loader; an empty list shows no
            // rows at all, loader included.
            return memberList.size() + 1;

        } else {
            return 0;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        CustomViewHolder vh = null;
        switch (viewType) {
            case 2:
                View view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_permission_admin, viewGroup, false);
                vh = new AdminViewMemberHolder(view);
                break;
            case 0:
                View viewLoder = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_loader, viewGroup, false);
                vh = new ProgressViewHolder(viewLoder);
                break;
        }
        return vh;
    }


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        ProgressViewHolder progressViewHolder;
        switch (holder.getItemViewType()) {
            case 2:
                if (holder instanceof AdminViewMemberHolder) {
                    AdminViewMemberHolder adminViewMemberHolder = (AdminViewMemberHolder) holder;
                    // Member rows sit at positions 0 to size-1 before the loader, so position
                    // indexes memberList directly.
                    adminViewMemberHolder.onBind(memberList.get(position), position);
                }
                break;
            case 0:
                if (holder instanceof ProgressViewHolder) {
                    progressViewHolder = (ProgressViewHolder) holder;
                    // The loader row carries no member data.
                    progressViewHolder.setProgressBar();
                }
                break;
        }
    }

    @Override
    public int getItemViewType(int position) {
        // 0: loading indicator (last row), 2: member item
        int viewType;
        // With 5 members the count is 6, so position 5 is the loader (0) and positions 0 to 4 are
        // members (2).
        if (position != 0 && position == (getItemCount() - 1)) {
            viewType = 0;
        } else {
            viewType = 2;
        }
        return viewType;
    }
}
