/*
 * Lists the members who liked a post, showing each one's name and photo in a row. The base
 * adapter's newViewHolder and bindView hooks inflate view_item_likeview and hand each holder its
 * member. The holder keeps that member so its setAdapterPosition hook can open the member's detail
 * screen.
 */
package jaltenia.linkage.pissayainfo.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.activities.MemberDetailActivity;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;

public class MemberWhoLikeAdapter extends BaseAdapter<MemberWhoLikeAdapter, MemberWhoLikeAdapter.ViewHolder> {

    private List<MemberVO> memberWhoLikeList;

    /**
     * A null list becomes an empty one, so getItemCount returns 0 instead of failing.
     */
    public MemberWhoLikeAdapter(List<MemberVO> dataList) {
        if (dataList == null)
            memberWhoLikeList = new ArrayList<MemberVO>();
        else
            memberWhoLikeList = dataList;
    }

    /**
     * Replaces the list reference rather than copying its contents, then redraws every row.
     */
    public void setMemberWhoLikeData(List<MemberVO> memberWhoLikeData) {
        memberWhoLikeList = memberWhoLikeData;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.view_item_likeview, viewGroup, false));
    }

    @Override
    public void bindView(ViewHolder viewHolder, int position) {
        viewHolder.bind(memberWhoLikeList.get(position));
    }

    @Override
    public int getItemCount() {
        return memberWhoLikeList.size();
    }

    class ViewHolder extends BaseViewHolder {

        @BindView(R.id.iv_member_photo)
        ImageView ivMemberPhoto;

        @BindView(R.id.tv_member_name)
        TextView tvMemberName;

        private MemberVO member;
        private Context mContext;

        public ViewHolder(View v) {
            super(v);

            mContext = v.getContext();
            ButterKnife.bind(this, v);
        }

        /**
         * Ignores position and opens the detail screen for the member stored by the latest bind,
         * passing its id, cover image, photo and name.
         */
        @Override
        public void setAdapterPosition(int position) {

            Intent memberIntent = MemberDetailActivity.newIntent(member.getMemberId(),member.getCoverImage(), member.getMemberPhoto(),member.getMemberName());
            mContext.startActivity(memberIntent);
        }

        /**
         * Stores the member for the tap handler, sets the name, and loads the photo
         * center-cropped, showing the profile drawable until the image arrives.
         */
        private void bind(MemberVO memberVO) {
            member = memberVO;
            tvMemberName.setText(memberVO.getMemberName());
            Glide.with(ivMemberPhoto.getContext())
                    .load(memberVO.getMemberPhoto())
                    .centerCrop()
                    .placeholder(R.drawable.profile)
                    .into(ivMemberPhoto);
        }
    }
}
