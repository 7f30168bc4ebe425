package jaltenia.linkage.pissayainfo.Controllers;

import android.widget.ImageView;

import java.io.File;

/**
 * Group screen callbacks; groups are identified by int id, other group fields are passed as
 * strings.
 */
public interface ControllerGroup {

    void onTapTakePicture();

    void onTapCreateGroup(String groupName, String groupDescription, String groupCategory, File groupIcon);

    void onTapJoin(int groupId);

    void onTapNavigateToGroupDetail(int groupId,String groupName, String groupDescription, String groupImageUrl, String groupOwnerId, String groupOwner, String groupCreatedDate, ImageView imgGroupDetailBg);
}
