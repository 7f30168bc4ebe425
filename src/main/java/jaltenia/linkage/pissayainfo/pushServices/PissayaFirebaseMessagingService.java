/*
 * Turns incoming FCM messages that carry a notification payload into app notifications, chosen by
 * click action. The post action calls showSocialPostDetail with the "content" and "postid" values.
 * The news action calls showNewInfoDetail with "id" and "postid". A message with no notification
 * payload, another click action or an empty data map shows nothing. A missing body becomes an
 * empty string.
 */
package jaltenia.linkage.pissayainfo.pushServices;

import android.util.Log;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.utils.NotificationUtils;

public class PissayaFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Replaced with a new instance on every message.
     */
    private NotificationUtils notificationUtils;
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);

        if(remoteMessage.getNotification() != null) {
            Log.e("handle notification","Notification Body: " + remoteMessage.getNotification().getBody());
        }

        notificationUtils = new NotificationUtils(PissayaInfoApp.getContext());
        if(remoteMessage != null && remoteMessage.getNotification() != null) {
            if( "jaltenia.linkage.pissayainfo_TARGET_POST_NOTIFICATION".equals(remoteMessage.getNotification().getClickAction())) {
                String notiMessage = "";
                if(remoteMessage.getNotification().getBody()!=null){
                    notiMessage = remoteMessage.getNotification().getBody();
                }
                // A non-empty map may still lack a key, in which case get returns null and that
                // null is passed on.
                if (remoteMessage.getData().size() > 0) {
                    String dataMessage = remoteMessage.getData().get("content");
                    String postid = remoteMessage.getData().get("postid");
                    notificationUtils.showSocialPostDetail(this, remoteMessage.getNotification().getTitle(), notiMessage, dataMessage,remoteMessage.getNotification().getClickAction(),postid);
                }

            }
            else if( "jaltenia.linkage.pissayainfo_TARGET_NOTIFICATION".equals(remoteMessage.getNotification().getClickAction())){
                String notiMessage = "";
                if(remoteMessage.getNotification().getBody() !=null){
                    notiMessage = remoteMessage.getNotification().getBody();
                }
                Log.e("remoteMessage of action","============== "+remoteMessage.getNotification().getClickAction());
                if(remoteMessage.getData().size() > 0){
                    String newsId = remoteMessage.getData().get("id");
                    // The "postid" value is passed in the content position of showNewInfoDetail.
                    String newContent = remoteMessage.getData().get("postid");
                    Log.e("notification newsId ","================== "+newsId);
                    Log.e("notification content ","================== "+newContent);
                    notificationUtils.showNewInfoDetail(this,newsId,remoteMessage.getNotification().getTitle(),notiMessage,newContent,remoteMessage.getNotification().getClickAction());
                }
            }
        }
    }
}
