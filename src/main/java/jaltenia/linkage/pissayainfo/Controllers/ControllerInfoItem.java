package jaltenia.linkage.pissayainfo.Controllers;

import android.widget.ImageView;

import jaltenia.linkage.pissayainfo.data.vos.NewVO;

/**
 * Callbacks for taps on information items, answers, likes, shares and web TV videos.
 */
public interface ControllerInfoItem {
    void onTapInfo(int heappUsageCount, NewVO newVO, ImageView imgInfoBg, boolean isFromTop10);

    void onTapAnswerDetail(String questionId, String answerId, String answerUserName, String answerDate, String answerContent);

    void onTapAddToQuestion(String questionId, String questionTitle);

    void onTapLikeInformation(String rId, int like);

    void onTapWebTV(String videoId);

    void onTapShareInformation(String shareUrl);

}
