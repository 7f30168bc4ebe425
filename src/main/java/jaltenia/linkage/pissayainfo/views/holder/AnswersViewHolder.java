/*
 * Row holder for an answer. onBindData fills in the answer text, author name, date and author
 * image. It shows the circle mark only when the author role string equals the admin label
 * resource.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.AnswerVO;

public class AnswersViewHolder extends CustomViewHolder implements View.OnClickListener {

    @BindView(R.id.tv_answers)
    TextView tvanswer;

    @BindView(R.id.tv_answersUserName)
    TextView tvAnwerUserName;

    @BindView(R.id.iv_answer_userimage)
    ImageView ivAnswerUserImage;

    @BindView(R.id.tv_answer_date)
    TextView tvDate;

    @BindView(R.id.iv_circleMark)
    ImageView ivCircleMark;

    /**
     * Kept from the item view so the admin label can be read from resources while binding.
     */
    private Context context;

    public AnswersViewHolder(View itemView) {
        super(itemView);
        context = itemView.getContext();

        ButterKnife.bind(this, itemView);
    }

    @Override
    public void onClick(View v) {

    }

    public void onBindData(AnswerVO answer) {

        // Compares with the localized lbl_type_admin string, so the role must match it exactly,
        // case included; a null role throws here.
        if (answer.getAnswerUserRole().equals(context.getString(R.string.lbl_type_admin))) {
            ivCircleMark.setVisibility(View.VISIBLE);
        }  else {
            // Both branches set the visibility because a recycled holder keeps the previous row's
            // state. INVISIBLE, rather than GONE, keeps the mark's space in the layout.
            ivCircleMark.setVisibility(View.INVISIBLE);
        }
        tvanswer.setText(answer.getAnswerContent());
        // Shows R.drawable.dummy_profile until Glide has loaded the author's image.
        Glide.with(ivAnswerUserImage.getContext())
                .load(answer.getAnswerUserImage())
                .placeholder(R.drawable.dummy_profile)
                .into(ivAnswerUserImage);
        tvAnwerUserName.setText(answer.getAnswerUserName());
        tvDate.setText(answer.getAnswerDate());
    }
}
