/*
 * Shows one news item in a list row and turns taps on it into state changes and controller calls.
 * setNewInfoData keeps the NewVO and paints the photo, title, like and save state from it. The
 * like and save handlers flip flags on that same object, repaint the row and ask the object to
 * update its stored information. Taps on the row and on the share area go straight to the
 * controller. Every handler reads newVO, so non-null data must be set before any tap.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import jaltenia.linkage.pissayainfo.Controllers.ControllerInfoItem;
import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.GAUtils;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

public class InfoViewHolder extends CustomViewHolder implements  View.OnClickListener
{
    private PreferenceUtils preference;
    /**
     * Stays null until setNewInfoData receives non-null data, and is replaced when the row is
     * rebound.
     */
    private NewVO newVO;
    private ControllerInfoItem mInfoItemController;
    @BindView(R.id.iv_likeIcon)
    ImageView ivLike;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_save)
    TextView tvSave;
    @BindView(R.id.iv_information_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_information_title)
    TextView tvtile;
    @BindView(R.id.tv_likeNo)
    TextView tvLikeCount;
    @BindView(R.id.rl_commentSaveInfo)
    View saveActionView;
    int type=0;
    private Context context;


    public InfoViewHolder(View itemView, ControllerInfoItem infoItemController,int type) {
        super(itemView);
        context = itemView.getContext();
        // Fills the annotated view fields and attaches the like, save and share handlers, so those
        // fields are usable only after this call.
        ButterKnife.bind(this,itemView);
        itemView.setClickable(true);
        itemView.setOnClickListener(this);
        mInfoItemController = infoItemController;
        preference = new PreferenceUtils(context);
        this.type=type;
    }
    public void setNewInfoData(NewVO newInfoData)
    {
        // Null data is ignored, so the row keeps the previous item's views and newVO.
        if(newInfoData!=null) {
            newVO = newInfoData;
            Glide.with(ivPhoto.getContext())
                    .load(newInfoData.getImage())
                    .centerCrop()
                    .placeholder(R.drawable.default_image_loading)
                    .into(ivPhoto);

            // Repaints like, count and save state from the new item, since a reused row still
            // shows the last item's state.
            checkIsLikeVisible();
            tvtile.setText(newInfoData.getTitle());


        }

    }



    @OnClick(R.id.rl_info_like)
    public void onLikeAction(View view) {
        // The toggle runs only when the user is logged in and online; otherwise nothing changes,
        // but the controller call at the end still runs with the unchanged flag.
        if(preference.isLoggedIn()&&CheckConnection.checkOnline(PissayaInfoApp.getContext())){
            if (newVO.getIsLike() == 0) {
                ivLike.setImageResource(R.drawable.ic_vector_like_blue);
                tvLike.setTextColor(ContextCompat.getColor(context, R.color.accent_like));

                newVO.setIsLike(1);
                // setCountno receives the like count plus one, so 4 gives 5; on unlike it gets 5
                // minus one, giving 4. checkIsLikeVisible then redraws the count from
                // getLikeCountNo.
                newVO.setCountno(newVO.getLikeCountNo() + 1);

                checkIsLikeVisible();
                newVO.updateLikeInformation();
            } else {
                ivLike.setImageResource(R.drawable.ic_vector_like);
                tvLike.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));

                newVO.setIsLike(0);
                newVO.setCountno(newVO.getLikeCountNo() - 1);
                checkIsLikeVisible();
                newVO.updateLikeInformation();
            }
        }



        // Reports the item id and its current like flag, 1 or 0, after any toggle.
        mInfoItemController.onTapLikeInformation(newVO.getId(),newVO.getIsLike());

    }
    @OnClick(R.id.rl_commentSaveInfo)
    public void onSaveAction(View view) {

        saveActionView.setBackgroundResource(R.drawable.bg_selector);

        // Unlike liking, saving has no login or connection check; the flag flips between 0 and 1,
        // and the icon and text colour follow it.
        if (newVO.getIsSave() == 0) {
            ivSave.setImageResource(R.drawable.ic_vector_save_blue);
            tvSave.setTextColor(ContextCompat.getColor(context, R.color.accent_save));

            newVO.setIsSave(1);
        } else {
            ivSave.setImageResource(R.drawable.ic_vector_save);
            tvSave.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));

            newVO.setIsSave(0);
        }

        // The analytics event is sent before the item's save information is updated, with the item
        // id appended to the label.
        GAUtils.getInstance().sendSaveAction("News", "Save Post ", " .Information Id" + newVO.getId());
        newVO.updateSaveInformation();
    }
    @OnClick(R.id.rl_info_share)
    public void onShareAction(View view){
        mInfoItemController.onTapShareInformation(newVO.getUrl());
    }
    @Override
    public void onClick(View v)
    {
        mInfoItemController.onTapInfo(type,newVO,ivPhoto,false);
    }

    private void checkIsLikeVisible()
    {
        if (newVO.getIsLike() == 1)
        {
            ivLike.setImageResource(R.drawable.ic_vector_like_blue);
            tvLike.setTextColor(ContextCompat.getColor(context, R.color.accent_like));
        }
        else
        {
            ivLike.setImageResource(R.drawable.ic_vector_like);
            tvLike.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
        }

        // A count of 0 hides both the count group and its text. A count of 3 shows "3" followed by
        // the lbl_text_like string. The group is looked up on each call because it has no bound
        // field.
        if (newVO.getLikeCountNo() == 0) {
            itemView.findViewById(R.id.rv_groupLikeCount).setVisibility(View.GONE);
            tvLikeCount.setVisibility(View.GONE);
        } else {
            itemView.findViewById(R.id.rv_groupLikeCount).setVisibility(View.VISIBLE);
            tvLikeCount.setVisibility(View.VISIBLE);
            tvLikeCount.setText(Integer.toString(newVO.getLikeCountNo())+context.getString(R.string.lbl_text_like));
        }

        if (newVO.getIsSave() == 1) {
            ivSave.setImageResource(R.drawable.ic_vector_save_blue);
            tvSave.setTextColor(ContextCompat.getColor(context, R.color.accent_save));
        } else {
            ivSave.setImageResource(R.drawable.ic_vector_save);
            tvSave.setTextColor(ContextCompat.getColor(context, R.color.secondary_text));
        }
    }


}
