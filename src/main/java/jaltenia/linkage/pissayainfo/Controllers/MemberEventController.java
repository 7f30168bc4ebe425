package jaltenia.linkage.pissayainfo.Controllers;

import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;

/**
 * Callbacks for member posts: comments, likes, post detail and member navigation.
 */
public interface MemberEventController {

    void onTapComment(int postId, String content);

    void onTapMemberStatusLike(int noOfLikeTxt,int memberId);

    void onTapPostContentandImageDetail(PostVO post);

    void onTapPostContentDetail(PostVO post, String content);

    void onTapmemberWhoLike(int postId,String status);

    void navigateToMemberDetail(MemberVO mMemberModelImpl);

    void navigateToStatus();
}
