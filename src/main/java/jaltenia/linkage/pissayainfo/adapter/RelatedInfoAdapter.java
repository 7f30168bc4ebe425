/*
 * Shows related news items as rows of a photo and a title, built through the project's BaseAdapter
 * hooks newViewHolder and bindView. Each holder loads its image with Glide. Through its
 * setAdapterPosition override, the holder opens DetailInfoActivity for the news item at the given
 * position.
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

import java.util.List;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.activities.DetailInfoActivity;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;

public class RelatedInfoAdapter extends BaseAdapter<RelatedInfoAdapter, RelatedInfoAdapter.ViewHolder> {

    /**
     * Must be non-null, because getItemCount calls size on it directly.
     */
    private List<NewVO> newsInfoList;

    public RelatedInfoAdapter(List<NewVO> items) {
        newsInfoList = items;
    }
    @Override
    public ViewHolder newViewHolder(ViewGroup viewGroup, int viewType) {
        return new ViewHolder(LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.view_item_sub_information, viewGroup, false));
    }

    @Override
    public void bindView(ViewHolder viewHolder, int position) {
        viewHolder.bindData(newsInfoList.get(position));
    }

    @Override
    public int getItemCount() {
        return newsInfoList.size();
    }

    public class ViewHolder extends BaseAdapter.BaseViewHolder {
        @BindView(R.id.iv_information_photo)
        ImageView ivPhoto;
        @BindView(R.id.tv_sub_informationTitle)
        TextView tvSubTitle;
        /**
         * Context of the row view, used to start the detail screen.
         */
        private Context context;
        public ViewHolder(View v) {
            super(v);
            context=v.getContext();
            ButterKnife.bind(this,v);
        }

        @Override
        public void setAdapterPosition(int position) {
            // Reads the item from the adapter's current list by position. The detail intent is
            // built from the item's id, category id, news type and saved flag.
            NewVO newsInfo = newsInfoList.get(position);
            Intent detailIntent = DetailInfoActivity.goToDetailInfo(0, newsInfo.getId(), newsInfo.getCategoryid(), newsInfo.getNews_type(), false, newsInfo.getIsSave());
            context.startActivity(detailIntent);
        }

        public void bindData(NewVO newVO)
        {
            tvSubTitle.setText(newVO.getTitle());
            // Glide center-crops the image to fill ivPhoto and shows the default image until
            // loading finishes.
            Glide.with(ivPhoto.getContext())
                    .load(newVO.getImage())
                    .centerCrop()
                    .placeholder(R.drawable.default_image_load)
                    .into(ivPhoto);
        }
    }
}
