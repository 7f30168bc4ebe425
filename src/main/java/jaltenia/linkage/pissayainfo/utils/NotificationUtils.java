package jaltenia.linkage.pissayainfo.utils;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.activities.NotificationDetailInfoActivity;
import jaltenia.linkage.pissayainfo.activities.NotificationPostDetailActivity;

/**
 * Shows the local notifications for pushes received while the app is in the foreground. A tap
 * opens the post or news detail screen with the id the push carried.
 */
public class NotificationUtils {

    private static final String CHANNEL_ID = "pissaya_info_notification";
    private static final String CHANNEL_NAME = "Pissaya Info";

    private Context mContext;

    public NotificationUtils(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Opens NotificationPostDetailActivity with the post id as the String extra "postid"; a null id
     * is sent as "".
     */
    public void showSocialPostDetail(Context context, String title, String message, String content, String clickAction, String postId) {
        Intent intent = new Intent(context, NotificationPostDetailActivity.class);
        intent.putExtra("postid", postId == null ? "" : postId);
        showNotification(context, title, message, intent);
    }

    /**
     * Opens NotificationDetailInfoActivity with the news id as the String extra "id"; a null id is
     * sent as "".
     */
    public void showNewInfoDetail(Context context, String newsId, String title, String message, String content, String clickAction) {
        Intent intent = new Intent(context, NotificationDetailInfoActivity.class);
        intent.putExtra("id", newsId == null ? "" : newsId);
        showNotification(context, title, message, intent);
    }

    /**
     * Each notification gets its own id and request code, so an earlier one keeps its own extras.
     */
    private void showNotification(Context context, String title, String message, Intent intent) {
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        int notificationId = (int) System.currentTimeMillis();
        PendingIntent pendingIntent = PendingIntent.getActivity(context, notificationId, intent,
                PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

        NotificationManager notificationManager = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel channel = new NotificationChannel(CHANNEL_ID, CHANNEL_NAME, NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.default_image_load)
                .setContentTitle(title)
                .setContentText(message)
                .setAutoCancel(true)
                .setContentIntent(pendingIntent);

        notificationManager.notify(notificationId, builder.build());
    }
}
