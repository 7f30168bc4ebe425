/*
 * Row holder for a member list. onBind shows the member's name and photo and remembers the member
 * and its adapter position. Tapping the block icon posts a LockMemberEvent with those two values
 * on the default EventBus, for whichever subscriber handles locking.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;

import org.greenrobot.eventbus.EventBus;

public class AdminViewMemberHolder extends CustomViewHolder {

    @BindView(R.id.iv_member_photo)
    ImageView ivMemberPhoto;

    @BindView(R.id.tv_member_name)
    TextView tvMemberName;

    /**
     * Set by onBind and read by onTapBlockEvent, so a tap only carries meaningful data after a
     * bind.
     */
    private MemberVO member;

    private int position;

    public AdminViewMemberHolder(View v) {
        super(v);

        ButterKnife.bind(this, v);

    }

    public void onBind(MemberVO member, int position) {
        this.member = member;
        this.position = position;
        tvMemberName.setText(member.getMemberName());
        // Glide loads with the view's context, centre-crops, and shows R.drawable.profile until
        // the photo arrives.
        Glide.with(ivMemberPhoto.getContext())
                .load(member.getMemberPhoto())
                .centerCrop()
                .placeholder(R.drawable.profile)
                .into(ivMemberPhoto);
    }

    @OnClick(R.id.iv_block)
    public void onTapBlockEvent(ImageView imageView) {
        EventBus.getDefault().post(new DataEvents.LockMemberEvent(member,position));
    }
}
