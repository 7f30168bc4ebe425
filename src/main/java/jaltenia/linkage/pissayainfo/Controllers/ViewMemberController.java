package jaltenia.linkage.pissayainfo.Controllers;

import jaltenia.linkage.pissayainfo.data.vos.MemberVO;

public interface ViewMemberController {
    /**
     * The parameter carries the whole MemberVO, not just an id.
     */
    void onTapMemberDetail(MemberVO memberId);

}
