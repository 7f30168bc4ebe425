/*
 * Callbacks a group screen raises so its host can take a photo, create a group from a name, type,
 * status and image file, join a group by id, or open a group's detail view.
 */
package jaltenia.linkage.pissayainfo.Controllers;

import android.widget.ImageView;

import java.io.File;

public interface ControllerGroup {

    void onTapTakePicture();

    void onTapCreateGroup(String groupName, String groupType, String groupStatus, File groupImage);

    void onTapJoin(int groupId);

    void onTapNavigateToGroupDetail(int groupId,String groupAdmin, String groupImage, String groupName, String joinNoti, String groupStatus, String memberCount, ImageView imgGroupDetailBg);
}
