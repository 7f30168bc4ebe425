/*
 * Feeds a RecyclerView with a list of NewVO items followed by one trailing row that either shows
 * or hides a progress bar, and asks for further pages as the user scrolls. The scroll listener set
 * up in setOnLoadMoreListener advances currentPage, calls onLoadMore, then sets isLoading so that
 * no further request goes out until setNewInfoData delivers the new list and clears the flag.
 * getItemViewType chooses the trailing row's type from hideLoading, the item count and the layout
 * manager, which it reads from mRecycler. For that reason setRecyclerView or setOnLoadMoreListener
 * must run before any rows are laid out.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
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
import jaltenia.linkage.pissayainfo.views.holder.InfoViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.ProgressViewHolder;

public class InformationNewAdapter extends RecyclerView.Adapter<CustomViewHolder> {
    /**
     * Not null after construction, though setNewInfoData stores whatever it is given; getItemCount
     * treats null like an empty list.
     */
    private List<NewVO> informationList;
    /**
     * Page last requested; it starts at 1, so the first scroll-triggered request asks for page 2.
     */
    private int currentPage = 1;
    /**
     * True between a load request and the next setNewInfoData call, which blocks repeated requests
     * while one is pending.
     */
    private boolean isLoading;
    private RecyclerView mRecycler;
    /**
     * Once noDataList sets it, the trailing row is bound as the hidden loader (type 4) instead of
     * a spinner.
     */
    private boolean hideLoading = false;
    private LayoutInflater inflater;
    private ControllerInfoItem mInfoItemController;

    public InformationNewAdapter(List<NewVO> informationList, ControllerInfoItem controllerInfoItem) {
        this.mInfoItemController = controllerInfoItem;
        this.inflater = LayoutInflater.from(PissayaInfoApp.getContext());
        if (informationList == null) {
            this.informationList = new ArrayList<>();
        } else {
            this.informationList = informationList;
        }
    }

    public void setNewInfoData(List<NewVO> newInfomationList) {
        this.informationList = newInfomationList;
        notifyDataSetChanged();
        // Clearing the flag after the list is swapped lets the scroll listener request the
        // following page.
        isLoading = false;
    }

    public void setRecyclerView(RecyclerView recyclerView) {
        this.mRecycler = recyclerView;
    }

    public void setOnLoadMoreListener(RecyclerView recyclerView, final LoadMoreDataList mOnLoadMoreListener) {
        mRecycler = recyclerView;
        // The cast also accepts a GridLayoutManager, since that class extends LinearLayoutManager.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();

        recyclerView.addOnScrollListener(new EndlessRecyclerOnScrollListener(linearLayoutManager) {
            @Override
            public void onLoad(int totalItemCount, int lastVisibleThresd) {

                // Fires once lastVisibleThresd exceeds half the rows: 21 rows give halfItemCount
                // 10, so it fires at 11.
                int halfItemCount = totalItemCount / 2;
                if (!isLoading && halfItemCount < lastVisibleThresd) {
                    if (mOnLoadMoreListener != null) {
                        // The page number is advanced before the callback, so the listener
                        // receives the page to fetch; with no listener nothing is counted or
                        // requested.
                        currentPage++;
                        mOnLoadMoreListener.onLoadMore(currentPage);
                        isLoading = true;
                    }
                }
            }
        });
    }

    public void noDataList() {
        notifyDataSetChanged();
        hideLoading = true;
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        CustomViewHolder vh = null;
        View v;
        // Types 0 and 4 share the loader layout and holder and differ only in onBindViewHolder,
        // which shows the progress bar for 0 and hides it for 4.
        switch (viewType) {
            case 1:
                v = inflater.inflate(R.layout.view_item_information, parent, false);
                vh = new InfoViewHolder(v, mInfoItemController, 0);
                break;
            case 0:
                v = inflater.inflate(R.layout.view_item_loader, parent, false);
                vh = new ProgressViewHolder(v);
                break;
            case 4:
                v = inflater.inflate(R.layout.view_item_loader, parent, false);
                vh = new ProgressViewHolder(v);
                break;
        }

        return vh;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        switch (holder.getItemViewType()) {
            case 1:
                if (holder instanceof InfoViewHolder) {
                    InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                    // Type 1 rows always sit below position informationList.size(), because the
                    // last position is always a loader row, so this get stays in range.
                    infoViewHolder.setNewInfoData(informationList.get(position));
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
        }
    }

    @Override
    public int getItemCount() {
        // An empty list shows nothing, not even the loader row; otherwise one extra row is added,
        // so 5 items give 6 rows with the loader at position 5.
        if (informationList == null || informationList.size() == 0) {
            return 0;
        }
        return (informationList.size() + 1);
    }

    // View types: 0 = loader, 1 = information item, 4 = hidden loader
    @Override
    public int getItemViewType(int position) {
        int itemType = 1;
        // A non-empty list has at least two rows, so position 0 is never the last and every row
        // but the last is an item.
        if (position == 0 || position != getItemCount() - 1)
            itemType = 1;
        else {

            // getItemCount() - 1 equals the number of items, so remainder is 1 when that number is
            // odd.
            int remainder = (getItemCount() - 1) % 2;
            Log.e("FFF", "Grid Layout" + mRecycler.getLayoutManager().toString());
            // A grid is recognised by the class name appearing in the layout manager's toString
            // text, not by its type.
            if (mRecycler.getLayoutManager().toString().contains("GridLayoutManager")) {


                // In a grid, an odd item count hides the loader just as hideLoading does: 7 items
                // give remainder 1 and type 4, while 8 items give type 0 unless hideLoading is
                // set.
                if (hideLoading || remainder == 1) {
                    itemType = 4;
                } else
                    itemType = 0;
            } else {
                if (hideLoading) {
                    itemType = 4;
                } else {
                    itemType = 0;
                }
            }


        }
        return itemType;
    }


}
