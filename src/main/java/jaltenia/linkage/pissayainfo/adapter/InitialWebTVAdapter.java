/*
 * Shows a list of NewVO items as web TV rows, one row per item, with a single view type and no
 * loader row. Each row uses the webtv_item layout and a WebTVInfoViewHolder that receives the
 * shared ControllerInfoItem; setWebTVInfoData swaps in a new list and redraws every row.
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
import jaltenia.linkage.pissayainfo.views.holder.WebTVInfoViewHolder;

public class InitialWebTVAdapter extends RecyclerView.Adapter<CustomViewHolder> {

    private List<NewVO> webtvList;
    private LayoutInflater inflater;
    private ControllerInfoItem mInfoItemController;

    public InitialWebTVAdapter(List<NewVO> webtvList, ControllerInfoItem controllerInfoItem) {
        this.mInfoItemController = controllerInfoItem;
        this.inflater = LayoutInflater.from(PissayaInfoApp.getContext());

        // A null list becomes an empty one so that getItemCount and binding have a list to read.
        if (webtvList == null) {
            this.webtvList = new ArrayList<>();
        } else {
            this.webtvList = webtvList;
        }
    }

    public void setWebTVInfoData(List<NewVO> newInfomationList) {
        this.webtvList = newInfomationList;
        notifyDataSetChanged();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = inflater.inflate(R.layout.webtv_item, parent, false);
        return new WebTVInfoViewHolder(v, mInfoItemController);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates WebTVInfoViewHolder
        // instances.
        WebTVInfoViewHolder infoViewHolder = (WebTVInfoViewHolder) holder;
        infoViewHolder.setWebtvInformation(webtvList.get(position));
    }

    @Override
    public int getItemCount() {
        // The row count equals the list size, so an empty list shows no rows.
        return (webtvList.size());
    }


}
