/*
 * Displays one question in a list row and turns a tap on the whole row into a call to the
 * controller's onTapAnswerDetail, passing that question's id, title, asker name, image and date.
 * setQuestionInfo has to run before the row is tapped, because onClick reads the question stored
 * there.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;

import jaltenia.linkage.pissayainfo.Controllers.ControllerInfoItem;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.data.vos.QuestionVO;

public class QuestionViewHolder extends CustomViewHolder implements View.OnClickListener{
    @BindView(R.id.tv_questionTitle)
    TextView tvQuestionTitle;
    @BindView(R.id.tv_questionUserName)
    TextView tvQuestionUserName;
    @BindView(R.id.iv_question_useriamge)
    ImageView ivUserImage;
    @BindView(R.id.tv_answer_count)
    TextView tvAnswerCount;
    /**
     * Last question shown in this row; onClick reads it, so it follows the row as it is recycled.
     */
    private QuestionVO questionVO;
    private ControllerInfoItem mInfoItemController;
    public QuestionViewHolder(View v,ControllerInfoItem infoItemController){
        super(v);
        ButterKnife.bind(this,v);
        v.setClickable(true);
        v.setOnClickListener(this);
        mInfoItemController = infoItemController;

    }

    @Override
    public void onClick(View v) {
        mInfoItemController.onTapAnswerDetail(questionVO.getId(),questionVO.getQuestionTitle(),questionVO.getQuestionUserName(),questionVO.getQuestionUserImage(),questionVO.getQuestionDate());
    }

    public void setQuestionInfo(QuestionVO question) {
        questionVO = question;
        tvQuestionTitle.setText(question.getQuestionTitle());
        tvQuestionUserName.setText(question.getQuestionUserName());
        // The answer count is an int, so it is converted to text first; passing an int to setText
        // directly would be read as a string resource id.
        tvAnswerCount.setText(Integer.toString(question.getAnswerCount()));

        // Glide loads the asker's image into ivUserImage and shows the profile drawable until the
        // image arrives.
        Glide.with(ivUserImage.getContext())
                .load(question.getQuestionUserImage())
                .placeholder(R.drawable.profile)
                .into(ivUserImage);
    }
}
