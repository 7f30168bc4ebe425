package jaltenia.linkage.pissayainfo.push;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import jaltenia.linkage.pissayainfo.pushServices.PissayaFirebaseMessagingService;

import static org.robolectric.Shadows.shadowOf;

/**
 * Hands the app's messaging service a push in place of FCM. A RemoteMessage built with
 * RemoteMessage.Builder carries its notification part as the "gcm.n.*" keys that
 * RemoteMessage.getNotification() reads; every other key is its data part.
 */
final class Push {

    static final String POST = "jaltenia.linkage.pissayainfo_TARGET_POST_NOTIFICATION";
    static final String NEWS = "jaltenia.linkage.pissayainfo_TARGET_NOTIFICATION";

    private Push() {
    }

    /** Delivers a push with a notification part (title, body, click action) and the given data keys. */
    static List<Notification> deliver(String clickAction, String title, String body, String... data) {
        RemoteMessage.Builder message = new RemoteMessage.Builder("test")
                .addData("gcm.n.e", "1")
                .addData("gcm.n.click_action", clickAction)
                .addData("gcm.n.title", title)
                .addData("gcm.n.body", body);
        for (int i = 0; i < data.length; i += 2) {
            message.addData(data[i], data[i + 1]);
        }
        return deliver(message.build());
    }

    /** Returns the notifications the message posted. */
    static List<Notification> deliver(RemoteMessage message) {
        NotificationManager manager = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        List<Notification> before = shadowOf(manager).getAllNotifications();
        Robolectric.buildService(PissayaFirebaseMessagingService.class).create().get().onMessageReceived(message);
        List<Notification> posted = new ArrayList<>(shadowOf(manager).getAllNotifications());
        posted.removeAll(before);
        return posted;
    }

    /** The intent a tap on the notification starts. */
    static Intent tap(Notification notification) {
        return shadowOf(notification.contentIntent).getSavedIntent();
    }
}
