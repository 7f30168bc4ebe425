/*
 * Binds a list of NewVO items to a RecyclerView, showing the first entry with the headline layout
 * and InfoViewHolder and all later entries with the sub-information layout and SubInfoViewHolder.
 * The view type depends only on the position. Each new holder receives the same
 * ControllerInfoItem, and each bind passes the NewVO at the bound position to the holder's setter.
 * setNewInfoData replaces the list reference and refreshes every row.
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

public class WeatherSubInformationAdapter extends RecyclerView.Adapter<CustomViewHolder> {

    private List<NewVO> informationList;
    private LayoutInflater inflater;

    private ControllerInfoItem mInfoItemController;

    /**
     * A null argument is turned into an empty ArrayList so getItemCount reports 0; otherwise the
     * caller's list object is used directly.
     */
    public WeatherSubInformationAdapter(List<NewVO> informationList,ControllerInfoItem controllerInfo) {

        this.mInfoItemController = controllerInfo;

        // One inflater per adapter, taken from PissayaInfoApp.getContext and shared by all holders
        // it creates.
        inflater = LayoutInflater.from(PissayaInfoApp.getContext());
        if (informationList == null){
            this.informationList = new ArrayList<>();
        }else{
            this.informationList = informationList;
        }

    }
    public void setNewInfoData(List<NewVO> newInformationList){

        // No null check happens here, unlike in the constructor, so a list must be supplied; the
        // reference is kept as passed.
        this.informationList = newInformationList;

        // The whole data set is marked changed, so all visible rows are rebound.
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
                // The cast is guarded; type 0 always comes from position 0 and is always built as
                // an InfoViewHolder.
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
        // For 3 items, position 0 is type 0 and positions 1 and 2 are type 1, matching the two
        // cases in onCreateViewHolder.
        return position == 0?0:1;
    }
}
