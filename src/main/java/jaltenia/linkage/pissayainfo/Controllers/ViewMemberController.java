/*
 * Single callback that hands a tapped MemberVO to its listener.
 */
package jaltenia.linkage.pissayainfo.Controllers;

import jaltenia.linkage.pissayainfo.data.vos.MemberVO;

public interface ViewMemberController {
    void onTapMemberDetail(MemberVO member);

}
