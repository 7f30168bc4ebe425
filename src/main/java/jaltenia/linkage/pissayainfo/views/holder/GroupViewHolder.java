/*
 * Shows one group in a list and passes taps to a ControllerGroup. onBind keeps the GroupVO and
 * fills the name, status, member count, join button and picture. A tap on the row sends the
 * group's fields and the image view to onTapNavigateToGroupDetail. A tap on the join button marks
 * the group as joined on screen and in the GroupVO, then calls onTapJoin with the group id. Both
 * handlers read groupVO, so onBind must run before any tap.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import jaltenia.linkage.pissayainfo.Controllers.ControllerGroup;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.GroupVO;

public class GroupViewHolder extends CustomViewHolder implements View.OnClickListener {

    @BindView(R.id.iv_groupImage)
    ImageView ivGroupImage;

    @BindView(R.id.tv_group_name)
    TextView tvGroupName;

    @BindView(R.id.btn_joined)
    Button btnjoin;

    @BindView(R.id.tv_groupStatus)
    TextView tvGroupStatus;

    @BindView(R.id.tv_memberCount)
    TextView tvMemberCount;


    private ControllerGroup mControllerGroup;

    private Context context;

    private GroupVO groupVO;

    public GroupViewHolder(final View itemView,ControllerGroup mControllerGroup) {
        super(itemView);
        // Taken from the row view and used for the strings and colors below.
        context=itemView.getContext();

        ButterKnife.bind(this, itemView);

        itemView.setClickable(true);
        itemView.setOnClickListener(this);

        this.mControllerGroup=mControllerGroup;
    }


    @Override
    public void onClick(View view) {

        // The image view is passed along with the group data, so the controller receives the
        // on-screen view as well as its URL.
        mControllerGroup.onTapNavigateToGroupDetail(
              groupVO.getId(),
              groupVO.getGroupAdmin(),
              groupVO.getGroupImage(),
              groupVO.getGroupName(),
              groupVO.getJoinNoti(),
              groupVO.getGroupStatus(),
              groupVO.getMemberCount(),
              ivGroupImage
        );
    }

    public void onBind(GroupVO group){

        this.groupVO = group;

        tvGroupName.setText(group.getGroupName());

        tvGroupStatus.setText(group.getGroupStatus());

        tvMemberCount.setText(group.getMemberCount());

        // getJoinNoti must not be null here. Only an exact match with the joined label disables
        // the button; any other value leaves it enabled. In both cases the button shows the
        // group's own text.
        if(group.getJoinNoti().equals(context.getString(R.string.lbl_type_group_joined))){
            btnjoin.setTextColor(ContextCompat.getColor(context,R.color.joined_color));
            btnjoin.setEnabled(false);
            btnjoin.setText(group.getJoinNoti());
        }else{
            btnjoin.setTextColor(ContextCompat.getColor(context,R.color.add_join_color));
            btnjoin.setEnabled(true);
            btnjoin.setText(group.getJoinNoti());
        }

        // When there is no image URL, no load is started; clearing the view puts the placeholder of
        // its earlier load in place of that group's picture.
        if(group.getGroupImage()!=null){

            Glide.with( ivGroupImage.getContext() )
                    .load( group.getGroupImage() )
                    .placeholder(R.drawable.default_image_loading)
                    .into( ivGroupImage );
        }else{
            Glide.clear(ivGroupImage);
        }
    }

    /**
     * The GroupVO is updated along with the button, so a later onBind of the same object still
     * shows it as joined.
     */
    @OnClick(R.id.btn_joined)
    public void onTapJoin(Button btn){
        groupVO.setJoinNoti(context.getString(R.string.lbl_type_group_joined));
        btnjoin.setTextColor(ContextCompat.getColor(context,R.color.joined_color));
        // The disabled button stops a second join tap from reaching this method.
        btnjoin.setEnabled(false);

        // The text is the literal "Joined", while onBind compares against and shows the
        // R.string.lbl_type_group_joined value.
        btnjoin.setText("Joined");

        mControllerGroup.onTapJoin(groupVO.getId());
    }

}
