/*
 * Shows a list of NewVO items in a RecyclerView, with the item at position 0 drawn in a headline
 * layout through InfoViewHolder and every later item in a sub-item layout through
 * SubInfoViewHolder. getItemViewType picks the type from the position. onCreateViewHolder inflates
 * the matching layout and hands the shared ControllerInfoItem to the holder. onBindViewHolder
 * passes the NewVO at that position to the holder, and setNewInfoData swaps the whole list and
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

public class UpdateInformationAdapter extends RecyclerView.Adapter<CustomViewHolder> {

    private List<NewVO> informationList;
    private LayoutInflater inflater;

    private ControllerInfoItem mInfoItemController;

    /**
     * A null list becomes an empty ArrayList so getItemCount returns 0 instead of failing; a
     * non-null list is kept as the same reference.
     */
    public UpdateInformationAdapter(List<NewVO> informationList, ControllerInfoItem controllerInfoItem) {
        this.mInfoItemController = controllerInfoItem;
        // The inflater is built once from the context PissayaInfoApp.getContext returns and reused
        // for every holder this adapter creates.
        inflater = LayoutInflater.from(PissayaInfoApp.getContext());

        if (informationList == null){
            this.informationList = new ArrayList<>();
        }else{
            this.informationList = informationList;
        }

    }
    public void setNewInfoData(List<NewVO> newInfomationList){

        // Unlike the constructor, this does no null check, so callers must pass a list; it is
        // stored as given.
        this.informationList = newInfomationList;

        // Every row is rebound, since the adapter is not told which items changed.
        notifyDataSetChanged();
    }
    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        CustomViewHolder vh = null;

        // 0: first (headline) item, 1: following sub items
        switch (viewType) {
            case 0:
                View v = inflater.inflate(R.layout.view_item_information, parent, false);
                vh = new InfoViewHolder(v,mInfoItemController,2);
                break;
            case 1:
                View v2 = inflater.inflate(R.layout.view_item_sub_information, parent, false);
                vh = new SubInfoViewHolder(v2,mInfoItemController,2);
                break;


        }
        return vh;
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {

        switch (holder.getItemViewType()) {
            case 0:
                // The instanceof check guards the cast; type 0 holders are InfoViewHolder because
                // onCreateViewHolder builds them that way.
                if(holder instanceof InfoViewHolder){
                    InfoViewHolder infoViewHolder = (InfoViewHolder) holder;
                    infoViewHolder.setNewInfoData(informationList.get(position));
                }
                break;
            case 1:
                if(holder instanceof SubInfoViewHolder){
                    SubInfoViewHolder subInfoViewHolder = (SubInfoViewHolder) holder;
                    subInfoViewHolder.setSubNewInfoData(informationList.get(position));
                }
                break;

        }

    }

    @Override
    public int getItemCount() {

        return informationList.size();

    }

    @Override
    public int getItemViewType(int position) {
        // With 5 items, position 0 gives type 0 and positions 1 to 4 give type 1; these are the
        // only two types onCreateViewHolder handles.
        return position == 0?0:1;
    }
}
