/*
 * Tap callbacks from member and post views, passing post ids, like status or whole PostVO and
 * MemberVO objects so the host can open comments, likers, post details, member details or status.
 */
package jaltenia.linkage.pissayainfo.Controllers;

import jaltenia.linkage.pissayainfo.data.vos.MemberVO;
import jaltenia.linkage.pissayainfo.data.vos.PostVO;

public interface MemberEventController {

    void onTapComment(int postId, String commentChannel);

    void onTapMemberStatusLike(int postId,int likeStatus);

    void onTapPostContentandImageDetail(PostVO post);

    void onTapPostContentDetail(PostVO post, String postOfGroupOrMember);

    void onTapmemberWhoLike(int postId,String type);

    void navigateToMemberDetail(MemberVO member);

    void navigateToStatus();
}
