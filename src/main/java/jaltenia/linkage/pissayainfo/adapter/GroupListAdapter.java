/*
 * Shows a list of groups. Each row is inflated from the group list layout and wrapped in a
 * GroupViewHolder that receives the ControllerGroup. Binding hands that holder the GroupVO at the
 * row's position. The adapter owns the list, which starts empty when null is passed and is
 * replaced wholesale by setGroupData, which redraws every row.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.Controllers.ControllerGroup;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.GroupVO;
import jaltenia.linkage.pissayainfo.views.holder.CustomViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.GroupViewHolder;

/**
 * Adapter which plays role for the Group View List.
 */
public class GroupListAdapter extends RecyclerView.Adapter<CustomViewHolder> {


    private List<GroupVO> groupList;
    private LayoutInflater mInflater;
    private ControllerGroup mControllerGroup;

    public GroupListAdapter(List<GroupVO> groupList, ControllerGroup controllerGroup) {
        if (groupList == null) {
            this.groupList = new ArrayList<>();
        } else {
            this.groupList = groupList;
        }
        mControllerGroup = controllerGroup;
        mInflater = LayoutInflater.from(PissayaInfoApp.getContext());
    }

    /**
     * The list is kept by reference, so changes the caller later makes to it show up here on the
     * next redraw.
     */
    public void setGroupData(List<GroupVO> groupData) {
        groupList = groupData;
        notifyDataSetChanged();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.view_item_grouplist, parent, false);
        return new GroupViewHolder(v, mControllerGroup);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // onCreateViewHolder creates only GroupViewHolder rows, so this check passes for every
        // holder this adapter makes.
        if (holder instanceof GroupViewHolder) {
            GroupViewHolder groupViewHolder = (GroupViewHolder) holder;
            groupViewHolder.onBind(groupList.get(position));
        }
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public int getItemCount() {
        return groupList.size();
    }
}
