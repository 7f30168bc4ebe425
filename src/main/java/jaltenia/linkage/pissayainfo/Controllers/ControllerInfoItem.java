/*
 * Tap callbacks from an information item toward its host, covering opening the item with its
 * background image view, answering and adding questions, liking, playing a web video by id and
 * sharing a link.
 */
package jaltenia.linkage.pissayainfo.Controllers;

import android.widget.ImageView;

import jaltenia.linkage.pissayainfo.data.vos.NewVO;

public interface ControllerInfoItem {
    void onTapInfo(int mode, NewVO newVO, ImageView imgInfoBg, boolean isSaveType);

    void onTapAnswerDetail(String questionId, String questionTitle, String userName, String userImage, String questionDate);

    void onTapAddToQuestion(String questionId, String questionType);

    void onTapLikeInformation(String informationId, int like);

    void onTapWebTV(String videoId);

    void onTapShareInformation(String shareUrl);

}
