/*
 * Shows a list of MemberVO items, one row per member, using the member list layout and no loader
 * row. Each MemberAddViewHolder is created with the groupId given to the constructor and fills
 * itself through bindData; setMember swaps the list and redraws all rows.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.views.holder.CustomViewHolder;
import jaltenia.linkage.pissayainfo.views.holder.MemberAddViewHolder;

public class MemberAddAdapter extends RecyclerView.Adapter<CustomViewHolder> {

    private List<MemberVO> memberList;
    private LayoutInflater mInflater;
    /**
     * Fixed at construction; each row holder receives it when created.
     */
    private int groupId;

    public MemberAddAdapter(List<MemberVO> memberVOs, int groupId) {
        // A null list is replaced by an empty one, so getItemCount starts at zero.
        if (memberVOs == null) {
            this.memberList = new ArrayList<>();
        } else {
            this.memberList = memberVOs;
        }
        this.groupId = groupId;
        mInflater = LayoutInflater.from(PissayaInfoApp.getContext());
    }

    public void setMember(List<MemberVO> memberList) {
        this.memberList = memberList;
        notifyDataSetChanged();
    }

    @Override
    public CustomViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View v = mInflater.inflate(R.layout.view_item_memberlist, parent, false);
        return new MemberAddViewHolder(v, groupId);
    }

    @Override
    public void onBindViewHolder(CustomViewHolder holder, int position) {
        // Every holder from onCreateViewHolder is a MemberAddViewHolder, so this check always
        // passes here.
        if (holder instanceof MemberAddViewHolder) {
            MemberAddViewHolder memberAddViewHolder = (MemberAddViewHolder) holder;
            memberAddViewHolder.bindData(memberList.get(position));
        }
    }

    @Override
    public int getItemCount() {
        return memberList.size();
    }
}
