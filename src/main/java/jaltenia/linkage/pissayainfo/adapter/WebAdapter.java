/*
 * Lists web TV NewVO items in a RecyclerView, adds one footer row after the last item, and
 * requests further pages as the user scrolls. The scroll listener from setOnLoadMoreListener
 * increments currentPage, calls onLoadMore and sets isLoading. setWebTVInfoData then swaps in the
 * new list and clears isLoading so the next page can be asked for. getItemViewType makes the
 * footer show a progress bar (type 0) or hide it (type 4), based on hideLoading and, under a grid,
 * the parity of the item count. mRecycler must be set before the footer's type is requested.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.ControllerInfoItem;
import jaltenia.linkage.pissayainfo.Controllers.LoadMoreDataList;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.views.holder.CustomViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.ProgressViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.WebTVInfoViewHolder;

public class WebAdapter extends RecyclerView.Adapter<CustomViewHolder> {

    private List<NewVO> webtvList;
    private LayoutInflater inflater;
    /**
     * Starts at 1, so the first load-more request asks for page 2; it only ever increases.
     */
    private int currentPage = 1;
    private RecyclerView mRecycler;
    /**
     * isLoading blocks further page requests until setWebTVInfoData runs; hideLoading, once set by
     * noDataList, is never cleared in this class.
     */
    private boolean isLoading, hideLoading = false;

    private ControllerInfoItem mInfoItemController;

    public WebAdapter(List<NewVO> webtvList, ControllerInfoItem controllerInfo) {

        this.mInfoItemController = controllerInfo;

        inflater = LayoutInflater.from(PissayaInfoApp.getContext());

        if (webtvList == null){
            this.webtvList = new ArrayList<>();
        }else{
            this.webtvList = webtvList;
        }

    }

    public void setRecyclerView(RecyclerView recyclerView){
        this.mRecycler = recyclerView;
    }

    public void setOnLoadMoreListener(RecyclerView mRecycler,final LoadMoreDataList mOnLoadMoreListener) {
        this.mRecycler = mRecycler;

        // A GridLayoutManager also passes this cast, since it extends LinearLayoutManager.
        final LinearLayoutManager linearLayoutManager = (LinearLayoutManager) mRecycler.getLayoutManager();

        mRecycler.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {

            @Override
            public void onLoad(int totalItemCount, int lastVisibleThresd) {
                // Requests the next page once lastVisibleThresd exceeds half the total. For
                // example, with 20 items halfItemCount is 10, so 11 or more triggers a request.
                int halfItemCount = totalItemCount / 2;
                if (!isLoading && halfItemCount < lastVisibleThresd) {
                    if (mOnLoadMoreListener != null) {
                        // Incremented before the call so onLoadMore receives the page being
                        // requested; with a null listener nothing changes and isLoading stays
                        // false.
                        ++currentPage;
                        mOnLoadMoreListener.onLoadMore(currentPage);
                        isLoading = true;
                    }
                }
            }

        });

    }

    public void setWebTVInfoData(List<NewVO> newInfomationList) {

        this.webtvList = newInfomationList;

        notifyDataSetChanged();

        // Cleared after the refresh so the scroll listener may request the following page.
        isLoading = false;
    }

    public void noDataList() {

        notifyDataSetChanged();
        hideLoading = true;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        CustomViewHolder vh = null;

        // 0: loading footer, 1: web TV item, 4: footer with progress hidden
        switch (viewType) {
            case 1:
                View v = inflater.inflate(R.layout.webtv_item, parent, false);
                vh = new WebTVInfoViewHolder(v,mInfoItemController);
                break;
            case 0:
                View v2 = inflater.inflate(R.layout.view_item_loader, parent, false);
                vh = new ProgressViewHolder(v2);
                break;

            // Uses the same loader layout as type 0; only binding differs, hiding the bar instead
            // of showing it.
            case 4:
                View v3 = inflater.inflate(R.layout.view_item_loader, parent, false);
                vh = new ProgressViewHolder(v3);
                break;

        }
        return vh;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case 1:
                if(holder instanceof WebTVInfoViewHolder){
                    WebTVInfoViewHolder infoViewHolder = (WebTVInfoViewHolder) holder;
                    infoViewHolder.setWebtvInformation(webtvList.get(position));
                }
                break;
            case 0:
                if(holder instanceof ProgressViewHolder){
                    final ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                    progressViewHolder.setProgressBar();
                }
                break;


            case 4:
                if(holder instanceof ProgressViewHolder){
                    final ProgressViewHolder progressViewHolder = (ProgressViewHolder) holder;
                    progressViewHolder.hideProgressBar();
                }
                break;

        }

    }

    @Override
    public int getItemCount() {

        // A non-empty list gets one extra footer row, so 10 items give 11 rows; an empty or null
        // list gives 0 rows and no footer.
        return webtvList != null && webtvList.size() != 0 ? webtvList.size() + 1 : 0;

    }

    @Override
    public int getItemViewType(int position) {

        int viewType;

        // Every position but the last is an item row: with 10 items, positions 0 to 9 are type 1
        // and 10 is the footer. Position 0 is never last, since a non-empty list yields at least 2
        // rows.
        if (position == 0 || (position != 0 && position != getItemCount() - 1)) {
            viewType = 1;
        } else {

            int remainder = (getItemCount() - 1) % 2;

            // Under a grid an odd item count hides the footer bar even while loading: 5 items give
            // remainder 1 and type 4, while 6 items give type 0 unless hideLoading is set.
            if (mRecycler.getLayoutManager().toString().contains("GridLayoutManager")) {
                if (hideLoading || remainder == 1) {
                    viewType = 4;
                } else {
                    viewType = 0;
                }
            } else {
                // Outside a grid only hideLoading decides.
                if (hideLoading) {
                    viewType = 4;
                } else {
                    viewType = 0;
                }
            }
        }

        return viewType;

    }
}
