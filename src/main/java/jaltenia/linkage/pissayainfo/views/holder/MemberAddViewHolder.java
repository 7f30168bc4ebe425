/*
 * Shows one member in a list for adding to a group and toggles whether that member is picked. The
 * holder is built with the group id. bindData fills the name, photo and buttons from a MemberVO.
 * The add button flips the member's isAddGroup flag, posts a MemberAddNotifyEvent and sends the
 * change to GroupModel. Members who already joined get the already-joined button instead, and
 * bindData must run before any tap because the handler reads member.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.model.GroupModel;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.events.UserEvent;
import jaltenia.linkage.pissayainfo.utils.CheckConnection;
import jaltenia.linkage.pissayainfo.utils.PreferenceUtils;

import org.greenrobot.eventbus.EventBus;

public class MemberAddViewHolder extends CustomViewHolder implements View.OnClickListener {

    @BindView(R.id.iv_member_photo)
    ImageView ivMemberPhoto;

    @BindView(R.id.btn_addmember)
    Button btnAddMember;

    @BindView(R.id.tv_member_name)
    TextView memberName;

    @BindView(R.id.iv_markIcon)
    ImageView ivMarkIcon;

    @BindView(R.id.btn_already_join)
    Button btnAlreadyJoin;

    private MemberVO member;
    private Context context;
    private PreferenceUtils sessionPreference;
    /**
     * Fixed at construction; every add or cancel on this row is sent for this group.
     */
    private int groupId;

    public MemberAddViewHolder(View v,int group_id) {
        super(v);
        ButterKnife.bind(this, itemView);
        context = itemView.getContext();
        sessionPreference = new PreferenceUtils(context);
        groupId = group_id;

    }

    @Override
    public void onClick(View v) {

    }

    public void bindData(MemberVO memberVO) {
        member = memberVO;
        // Reset to visible on each bind, so a reused row that hid it for a joined member shows it
        // again.
        btnAddMember.setVisibility(View.VISIBLE);

        memberName.setText(memberVO.getMemberName());

        Glide.with(context)
                .load(memberVO.getMemberPhoto())
                .centerCrop()
                .placeholder(R.drawable.profile)
                .into(ivMemberPhoto);

        // Membership is a string match against the lbl_type_group_already_joined resource, not a
        // boolean.
        if (memberVO.getAlreadyJoinGroup().equals(context.getString(R.string.lbl_type_group_already_joined))) {
            btnAlreadyJoin.setVisibility(View.VISIBLE);
            btnAddMember.setVisibility(View.GONE);

        } else {
            btnAlreadyJoin.setVisibility(View.GONE);
            // A picked member shows the mark icon and the cancel label; an unpicked one hides the
            // icon and offers add.
            if (memberVO.getIsAddGroup()) {
                ivMarkIcon.setVisibility(View.VISIBLE);
                btnAddMember.setText(context.getString(R.string.lbl_text_cancel));
            } else {
                ivMarkIcon.setVisibility(View.GONE);
                btnAddMember.setText(context.getString(R.string.lbl_text_add));
            }
        }
    }

    @OnClick(R.id.btn_addmember)
    public void onTapAddMember(Button button) {
        Toast.makeText(PissayaInfoApp.getContext(), "" + member.getMemberId(), Toast.LENGTH_SHORT).show();

        // Checks run in order. Being logged out, or else offline, shows a long toast and changes
        // nothing.
        if (!sessionPreference.isLoggedIn()) {
            Toast.makeText(PissayaInfoApp.getContext(), context.getString(R.string.alert_message), Toast.LENGTH_LONG).show();
        } else if (!CheckConnection.checkOnline(context)) {
            Toast.makeText(PissayaInfoApp.getContext(), context.getString(R.string.lbl_network_connection), Toast.LENGTH_LONG).show();
        } else {
            // Flips the pick: a false flag becomes true and the button shows the cancel label, and
            // the model call below then receives true for this member.
            if (member.getIsAddGroup()) {
                member.setIsAddGroup(false);
                btnAddMember.setText(context.getString(R.string.lbl_text_add));
            } else {
                member.setIsAddGroup(true);
                btnAddMember.setText(context.getString(R.string.lbl_text_cancel));
            }

            // The event carries no data and is posted before the model call.
            EventBus.getDefault().post(new UserEvent.MemberAddNotifyEvent());

            GroupModel.getObjInstance().memberAddInGroup(sessionPreference.getUserId(), groupId, member.getMemberId(), member.getIsAddGroup());
        }
    }
}
