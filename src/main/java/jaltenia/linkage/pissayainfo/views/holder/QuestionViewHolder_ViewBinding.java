/*
 * Assigns the four views of a QuestionViewHolder from its item layout by id and clears them again
 * in unbind. No click listeners are set here, since the holder registers its own row listener.
 * findRequiredViewAsType throws if an id is missing or the view has a different type.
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

public class QuestionViewHolder_ViewBinding implements Unbinder {
  private QuestionViewHolder target;

  @UiThread
  public QuestionViewHolder_ViewBinding(QuestionViewHolder target, View source) {
    this.target = target;

    target.tvQuestionTitle = Utils.findRequiredViewAsType(source, R.id.tv_questionTitle, "field 'tvQuestionTitle'", TextView.class);
    target.tvQuestionUserName = Utils.findRequiredViewAsType(source, R.id.tv_questionUserName, "field 'tvQuestionUserName'", TextView.class);
    target.ivUserImage = Utils.findRequiredViewAsType(source, R.id.iv_question_useriamge, "field 'ivUserImage'", ImageView.class);
    target.tvAnswerCount = Utils.findRequiredViewAsType(source, R.id.tv_answer_count, "field 'tvAnswerCount'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    QuestionViewHolder target = this.target;
    // A second unbind throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvQuestionTitle = null;
    target.tvQuestionUserName = null;
    target.ivUserImage = null;
    target.tvAnswerCount = null;
  }
}
