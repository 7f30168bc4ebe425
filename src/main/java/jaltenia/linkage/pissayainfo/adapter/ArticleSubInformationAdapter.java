/*
 * Lists NewVO items for an article, showing the item at position 0 as a large InfoViewHolder and
 * every later item as a SubInfoViewHolder row. The position picks the type, the type picks the
 * inflated layout and holder class, and binding hands the item at that position to the holder.
 * Each holder gets the same ControllerInfoItem, and setNewInfoData swaps in a new list and
 * redraws.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.ControllerInfoItem;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.views.holder.CustomViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.InfoViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.SubInfoViewHolder;

public class ArticleSubInformationAdapter extends RecyclerView.Adapter<CustomViewHolder>  {
    private List<NewVO> informationList;
    private LayoutInflater inflater;
    private ControllerInfoItem mInfoItemController;


    public ArticleSubInformationAdapter(List<NewVO> informationList, ControllerInfoItem mInfoItemController) {
        this.mInfoItemController = mInfoItemController;
        inflater = LayoutInflater.from(PissayaInfoApp.getContext());

        // Falling back to an empty list keeps getItemCount at 0 when no data is given.
        if (informationList == null) {
            this.informationList = new ArrayList<NewVO>();
        } else {
            this.informationList = informationList;
        }

    }

    /**
     * The passed list is used as given, and all rows are refreshed.
     */
    public void setNewInfoData(List<NewVO> newInfomationList) {
        informationList = newInfomationList;
        notifyDataSetChanged();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v;
        CustomViewHolder vh = null;
        switch (viewType) {
            case 0:
                v = inflater.inflate(R.layout.view_item_information, parent, false);
                // Both holder kinds receive the shared controller and the constant 2.
                vh = new InfoViewHolder(v, mInfoItemController,2);
                break;
            case 1:
                v = inflater.inflate(R.layout.view_item_sub_information, parent, false);
                vh = new SubInfoViewHolder(v, mInfoItemController,2);
                break;
        }
        return vh;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The holder's own view type, fixed when it was created, decides which setter receives the
        // item.
        switch (holder.getItemViewType()) {
            case 0:
                if (holder instanceof InfoViewHolder) {
                    InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                    infoViewHolder.setNewInfoData(informationList.get(position));
                }
                break;
            case 1:
                if (holder instanceof SubInfoViewHolder) {
                    SubInfoViewHolder subInfoViewHolder = (SubInfoViewHolder) holder;
                    subInfoViewHolder.setSubNewInfoData(informationList.get(position));
                }
                break;
        }
    }


    @Override
    public int getItemCount() {
        // One row per item: the first item takes the large layout, so a single item produces only
        // the card.
        return informationList.size();
    }

    @Override
    public int getItemViewType(int position) {
        // First item uses the large layout, the rest the sub layout
        return (position == 0) ? 0 : 1;
    }
}
