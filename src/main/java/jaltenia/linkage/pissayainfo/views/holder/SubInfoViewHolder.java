/*
 * Displays one news entry in a list row. setSubNewInfoData fills in the image, type label and
 * title, and shows the play arrow only for one news type. A tap on the row hands the stored entry,
 * the type given at construction and the photo view to the controller's onTapInfo. Until
 * setSubNewInfoData receives a non-null entry, onClick passes null as the entry.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import jaltenia.linkage.pissayainfo.Controllers.ControllerInfoItem;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;

public class SubInfoViewHolder extends CustomViewHolder implements View.OnClickListener{

    @BindView(R.id.iv_information_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_sub_informationType)
    TextView tvSubinformationType;
    @BindView(R.id.tv_sub_informationTitle)
    TextView tvSubinformationTitle;
    @BindView(R.id.iv_arrow_play)
    ImageView ivArrowPlay;

    private ControllerInfoItem mInfoItemController;
    private NewVO newInfo;
    /**
     * Passed unchanged as the first argument of onTapInfo; the holder reads it nowhere else.
     */
    int type = 0;
    private Context mContext;

    public SubInfoViewHolder(View v,ControllerInfoItem mInfoItemController,int type){
        super(v);
        mContext = v.getContext();
        ButterKnife.bind(this,v);

        v.setClickable(true);
        v.setOnClickListener(this);
        this.mInfoItemController = mInfoItemController;
        this.type = type;


    }


    @Override
    public void onClick(View v) {
        mInfoItemController.onTapInfo(type,newInfo,ivPhoto,false);

    }

    public void setSubNewInfoData(NewVO newInfoData) {
        // A null entry leaves the row untouched, so a recycled row keeps showing its previous
        // entry.
        if(newInfoData!=null) {
            newInfo = newInfoData;
            String newsType = newInfoData.getNews_type();
            // The news type is compared with a string resource, and only an exact match shows the
            // play arrow; the else branch hides the arrow again when a recycled row gets a
            // different type.
            if (newsType.equals(mContext.getString(R.string.lbl_type_pissayatv))) {
                ivArrowPlay.setVisibility(View.VISIBLE);
            }else{
                ivArrowPlay.setVisibility(View.GONE);
            }
                Glide.with(ivPhoto.getContext())
                        .load(newInfoData.getImage())
                        .centerCrop()
                        .placeholder(R.drawable.default_image_load)
                        .into(ivPhoto);
                tvSubinformationType.setText(newsType);
                tvSubinformationTitle.setText(newInfoData.getTitle());

        }
    }
}
