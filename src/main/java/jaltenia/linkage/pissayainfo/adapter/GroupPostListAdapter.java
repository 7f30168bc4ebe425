/*
 * Shows a paged list of group posts followed by one footer row. Each post row is an image post or
 * a normal post depending on its image status. The footer is a loader that spins while a page is
 * expected and hides once noDataList reports there is no more data. setOnLoadMoreListener adds a
 * scroll listener that asks the caller for the next page number. The caller hands back the new
 * list through setGroupPostList, which clears the loading flag so the next request can fire.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.LoadMoreDataList;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;
import jaltenia.linkage.pissayainfo.views.holder.CustomViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.GroupPostImageViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.GroupPostNormalViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.ProgressViewHolder;

/**
 * Adapter which plays role for the Group Post View List.
 * View types: 0 loading footer, 2 image post, 3 normal post, 4 footer when no more data.
 */
public class GroupPostListAdapter extends RecyclerView.Adapter<CustomViewHolder> {

    private List<PostVO> postList;
    private LayoutInflater mInflater;
    private Activity mContext;
    /**
     * True from the moment a page is requested until setGroupPostList delivers data; while it is
     * set, scrolling requests nothing more.
     */
    private boolean isLoading;
    /**
     * Page 1 counts as already shown, so the first load-more request asks for page 2.
     */
    private int currentPage = 1;
    /**
     * Set by noDataList; it switches the footer from the spinning loader (type 0) to the hidden
     * one (type 4).
     */
    private boolean hideLoading = false;

    public void setOnLoadMoreListener(RecyclerView mRecycler, final LoadMoreDataList mOnLoadMoreListener) {
        // The cast requires the RecyclerView to use a LinearLayoutManager; any other manager
        // throws ClassCastException here.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecycler.getLayoutManager();
        mRecycler.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoad(int totalItemCount, int lastVisibleThresd) {
                // Loads more once the last visible threshold passes half the item count. With 20
                // items, that is when the threshold exceeds 10. isLoading is set even without a
                // listener, and setGroupPostList clears it when the page arrives.
                int halfItemCount = totalItemCount / 2;
                if (!isLoading && halfItemCount < lastVisibleThresd) {
                    if (mOnLoadMoreListener != null) {
                        currentPage += 1;
                        mOnLoadMoreListener.onLoadMore(currentPage);
                    }
                    isLoading = true;
                }
            }
        });
    }

    public GroupPostListAdapter(List<PostVO> postList, Activity context) {
        if (postList == null) {
            this.postList = new ArrayList<>();
        } else {
            this.postList = postList;
        }
        mContext = context;
        mInflater = LayoutInflater.from(PissayaInfoApp.getContext());
    }

    public void setGroupPostList(List<PostVO> postData) {
        postList = postData;
        notifyDataSetChanged();
        isLoading = false;
    }

    public void noDataList() {
        notifyDataSetChanged();
        // Once this flag is set, the next layout binds the footer as type 4 and hides its progress
        // bar.
        hideLoading = true;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        // A view type other than 0, 2, 3 or 4 would leave vh null, but getItemViewType returns
        // only those four.
        CustomViewHolder vh = null;
        switch (viewType) {
            case 2:
                v = mInflater.inflate(R.layout.view_item_image_post, parent, false);
                vh = new GroupPostImageViewHolder(v, mContext);
                break;

            case 3:
                v = mInflater.inflate(R.layout.view_item_normal_post, parent, false);
                vh = new GroupPostNormalViewHolder(v, mContext);
                break;

            case 4:
                v = mInflater.inflate(R.layout.view_item_loader, parent, false);
                vh = new ProgressViewHolder(v);
                break;

            case 0:
                // Unlike the other cases, this inflater comes from the parent's context rather
                // than the shared mInflater.
                v = LayoutInflater.from(parent.getContext()).inflate(R.layout.view_item_loader, parent, false);
                vh = new ProgressViewHolder(v);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        // Each case binds only when the holder has the matching class, so a holder whose type and
        // class disagree is left untouched.
        switch (holder.getItemViewType()) {
            case 2:
                if (holder instanceof GroupPostImageViewHolder) {
                    GroupPostImageViewHolder imageViewHolder = (GroupPostImageViewHolder) holder;
                    imageViewHolder.onBindData(postList.get(position), position);
                }
                break;

            case 3:
                if (holder instanceof GroupPostNormalViewHolder) {
                    GroupPostNormalViewHolder normalViewHolder = (GroupPostNormalViewHolder) holder;
                    normalViewHolder.onBindData(postList.get(position), position);
                }
                break;
            case 0:
                if (holder instanceof ProgressViewHolder) {
                    ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                    progressViewHolder.setProgressBar();
                }
                break;
            case 4:
                if (holder instanceof ProgressViewHolder) {
                    ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                    progressViewHolder.hideProgressBar();
                }
                break;
        }

    }

    @Override
    public int getItemCount() {
        // With no posts the list shows nothing, not even the footer. Otherwise one row is added
        // after the posts for the footer, so 10 posts give 11 rows, with the footer at position
        // 10.
        if (postList == null || postList.size() == 0) {
            return 0;
        }
        return postList.size() + 1;
    }

    @Override
    public int getItemViewType(int position) {
        int postType = 0;

        // Every position but the last maps to a post. Image status 0 gives a normal post (3), any
        // other status gives an image post (2), and a null entry stays 0. For 10 posts, position 9
        // is a post and position 10 is the footer, type 0 until hideLoading makes it 4.
        if (position == 0 || position != (getItemCount() - 1)) {
            if (postList.get(position) != null) {
                if (postList.get(position).getImageStatus() == 0) {
                    postType = 3;
                } else {
                    postType = 2;
                }
            }
        } else if (hideLoading) {
            postType = 4;
        }
        return postType;
    }
}
