/*
 * Wires AnswersViewHolder's five annotated fields to views found by id in the row, throwing with
 * the field name if one is missing or has another type. unbind nulls them again, and no click
 * listeners are attached.
 */
package jaltenia.linkage.pissayainfo.views.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import jaltenia.linkage.pissayainfo.R;

public class AnswersViewHolder_ViewBinding implements Unbinder {
  private AnswersViewHolder target;

  @UiThread
  public AnswersViewHolder_ViewBinding(AnswersViewHolder target, View source) {
    this.target = target;

    target.tvanswer = Utils.findRequiredViewAsType(source, R.id.tv_answers, "field 'tvanswer'", TextView.class);
    target.tvAnwerUserName = Utils.findRequiredViewAsType(source, R.id.tv_answersUserName, "field 'tvAnwerUserName'", TextView.class);
    target.ivAnswerUserImage = Utils.findRequiredViewAsType(source, R.id.iv_answer_userimage, "field 'ivAnswerUserImage'", ImageView.class);
    target.tvDate = Utils.findRequiredViewAsType(source, R.id.tv_answer_date, "field 'tvDate'", TextView.class);
    target.ivCircleMark = Utils.findRequiredViewAsType(source, R.id.iv_circleMark, "field 'ivCircleMark'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AnswersViewHolder target = this.target;
    // A second unbind on the same binding throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvanswer = null;
    target.tvAnwerUserName = null;
    target.ivAnswerUserImage = null;
    target.tvDate = null;
    target.ivCircleMark = null;
  }
}
