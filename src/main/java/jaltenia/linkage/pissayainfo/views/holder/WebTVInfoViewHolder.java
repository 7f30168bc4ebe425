/*
 * Displays one web TV entry with its thumbnail, title, like state and save state, and routes taps
 * on the row. A tap on the row opens the video by its YouTube code, while the share, save and like
 * areas each act on the entry stored by setWebtvInformation. Save and like change the NewVO in
 * place, redraw their icons, call the entry's own update methods, and report to analytics or to
 * the controller. checkIsLikeVisible redraws the like, like-count and save views from the entry,
 * both when the row is filled and after each like change. Every handler reads the entry that
 * setWebtvInformation stored.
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

public class WebTVInfoViewHolder extends CustomViewHolder implements View.OnClickListener {

    @BindView(R.id.iv_webtv_information_photo)
    ImageView ivPhoto;
    @BindView(R.id.tv_webtv_title)
    TextView tvWebTvtitle;

    @BindView(R.id.rl_commentSaveInfo)
    View saveActionView;
    @BindView(R.id.tv_readMore)
    TextView tvReadMore;
    @BindView(R.id.iv_likeIcon)
    ImageView ivLike;
    @BindView(R.id.tv_like)
    TextView tvLike;
    @BindView(R.id.tv_likeNo)
    TextView tvLikeCount;
    @BindView(R.id.iv_likeCount)
    ImageView ivLikeCount;
    @BindView(R.id.iv_save)
    ImageView ivSave;
    @BindView(R.id.tv_save)
    TextView tvSave;

    private ControllerInfoItem mInfoItemController;
    private NewVO newVO;
    /**
     * Built from the row's context; onLikeAction asks it whether the user is logged in.
     */
    private PreferenceUtils preference;
    private Context context;

    public WebTVInfoViewHolder(View v,ControllerInfoItem mInfoItemController){
        super(v);
        ButterKnife.bind(this,v);
        context = v.getContext();
        v.setClickable(true);
        v.setOnClickListener(this);
        this.mInfoItemController = mInfoItemController;
        preference =  new PreferenceUtils(context);
    }


    @Override
    public void onClick(View v) {
        mInfoItemController.onTapWebTV(newVO.getYoutube_code());
    }

    public void setWebtvInformation(NewVO newInforamtionData) {
        // Read more is hidden for every web TV row, even when the entry is null.
        tvReadMore.setVisibility(View.GONE);
        if(newInforamtionData!=null) {
            newVO = newInforamtionData;
            Glide.with(ivPhoto.getContext())
                    .load(newInforamtionData.getImage())
                    .centerCrop()
                    .placeholder(R.drawable.default_image_loading)
                    .into(ivPhoto);
            tvWebTvtitle.setText(newInforamtionData.getTitle());
            // Applies the entry's like, count and save flags, so a recycled row does not keep the
            // previous entry's state.
            checkIsLikeVisible();

        }
    }



    @OnClick(R.id.rl_commentSaveInfo)
    public void onSaveAction(View view){
        saveActionView.setBackgroundResource(R.drawable.bg_selector);

        // isSave acts as a 0/1 flag: 0 turns saving on with the blue icon and accent colour, and
        // any other value turns it off and resets the flag to 0.
        if(newVO.getIsSave()==0){
            ivSave.setImageResource(R.drawable.ic_vector_save_blue);
            tvSave.setTextColor(ContextCompat.getColor(context,R.color.accent_save));
            newVO.setIsSave(1);
        }else {
            ivSave.setImageResource(R.drawable.ic_vector_save);
            tvSave.setTextColor(ContextCompat.getColor(context,R.color.secondary_text));
            newVO.setIsSave(0);
        }
        // Hands the new flag to the entry's updateSaveInformation once the icon and text have
        // changed.
        newVO.updateSaveInformation();
        //GA
        GAUtils.getInstance().sendSaveAction("WebTV","Save Post", " .Information Id" + newVO.getId());
    }

    @OnClick(R.id.rl_info_share)
    public void onShareAction(View view){
        mInfoItemController.onTapShareInformation(newVO.getUrl());

    }

    @OnClick(R.id.rl_info_like)
    public void onLikeAction(View view){
        // The toggle runs only when the user is logged in and online. Otherwise nothing on screen
        // changes, but the controller call below still runs with the unchanged flag.
        if(preference.isLoggedIn()) {
            if(CheckConnection.checkOnline(PissayaInfoApp.getContext())) {
                if (newVO.getIsLike() == 0) {
                    ivLike.setImageResource(R.drawable.ic_vector_like_blue);
                    tvLike.setTextColor(ContextCompat.getColor(context, R.color.accent_like));
                    newVO.setIsLike(1);
                    // The count follows the flag. A like starting from 0 with a count of 4 gives 1
                    // and 5; an unlike starting from 1 with a count of 5 gives 0 and 4.
                    newVO.setCountno(newVO.getLikeCountNo() + 1);
                    // Redraws the icon that was just set and also shows or hides the count for the
                    // new number.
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
        }
        // Reached on every tap, with isLike as it stands after any toggle.
        mInfoItemController.onTapLikeInformation(newVO.getId(),newVO.getIsLike());

    }

    private void checkIsLikeVisible() {
        if (newVO.getIsLike() == 1) {
            ivLike.setImageResource(R.drawable.ic_vector_like_blue);
            tvLike.setTextColor(ContextCompat.getColor(context,R.color.accent_like));
        }else {
            ivLike.setImageResource(R.drawable.ic_vector_like);
            tvLike.setTextColor(ContextCompat.getColor(context,R.color.secondary_text));
        }

        // A count of zero hides both count views with INVISIBLE, which keeps their space in the
        // layout. Otherwise the text is the number followed by the lbl_text_like string resource.
        if(newVO.getLikeCountNo() ==0){
            tvLikeCount.setVisibility(View.INVISIBLE);
            ivLikeCount.setVisibility(View.INVISIBLE);
        }else{
            ivLikeCount.setVisibility(View.VISIBLE);
            tvLikeCount.setVisibility(View.VISIBLE);
            tvLikeCount.setText(Integer.toString(newVO.getLikeCountNo()) + context.getString(R.string.lbl_text_like));
        }
        // Save state is redrawn here too, so filling a row sets the icons for both flags at once.
        if (newVO.getIsSave() == 1) {
            ivSave.setImageResource(R.drawable.ic_vector_save_blue);
            tvSave.setTextColor(ContextCompat.getColor(context,R.color.accent_save));

        }else {
            ivSave.setImageResource(R.drawable.ic_vector_save);
            tvSave.setTextColor(ContextCompat.getColor(context,R.color.secondary_text));
        }
    }
}
