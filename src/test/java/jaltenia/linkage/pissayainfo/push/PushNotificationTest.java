/*
 * Checks how the app's messaging service turns incoming pushes into notifications. Each test hands
 * a message to the service through Push and gets back only the notifications posted during that
 * delivery. It then reads their title, their text and the intent a tap starts. Post and news click
 * actions open different detail screens, with the item's id carried as an extra.
 */
package jaltenia.linkage.pissayainfo.push;

import android.app.Notification;
import android.content.Intent;

import com.google.firebase.messaging.RemoteMessage;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import jaltenia.linkage.pissayainfo.activities.NotificationDetailInfoActivity;
import jaltenia.linkage.pissayainfo.activities.NotificationPostDetailActivity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Pushes handed to PissayaFirebaseMessagingService, the notifications they show and what a tap opens. */
@RunWith(RobolectricTestRunner.class)
public class PushNotificationTest {

    @Test
    public void aPostPushShowsItsTitleAndBodyAndATapOpensThePost() {
        // The trailing arguments are read as key and value pairs for the data part; postid 7 is
        // what the tap must carry on to the post screen.
        List<Notification> shown = Push.deliver(Push.POST, "New comment", "Hla commented on your post",
                "postid", "7", "content", "Looks great");

        assertEquals(1, shown.size());
        assertEquals("New comment", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Hla commented on your post", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Intent tap = Push.tap(shown.get(0));
        assertEquals(NotificationPostDetailActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("7", tap.getStringExtra("postid"));
    }

    @Test
    public void aNewsPushShowsANotificationThatOpensTheNewsItem() {
        // A news push carries its item in id, with an empty postid beside it.
        List<Notification> shown = Push.deliver(Push.NEWS, "Breaking news", "Township road repair starts",
                "id", "101", "postid", "");

        assertEquals(1, shown.size());
        assertEquals("Breaking news", shown.get(0).extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        Intent tap = Push.tap(shown.get(0));
        assertEquals(NotificationDetailInfoActivity.class.getName(), tap.getComponent().getClassName());
        assertEquals("101", tap.getStringExtra("id"));
    }

    @Test
    public void pushesWithAnotherClickActionWithoutADataPartOrWithoutANotificationPartShowNothing() {
        // Nothing shows for an unknown click action. Nothing shows for either known action without
        // a data part, or for data alone with none of the gcm.n keys that form a notification
        // part.
        assertTrue(Push.deliver("jaltenia.linkage.pissayainfo_OTHER", "Title", "Body", "postid", "7").isEmpty());
        assertTrue(Push.deliver(Push.POST, "Title", "Body").isEmpty());
        assertTrue(Push.deliver(Push.NEWS, "Title", "Body").isEmpty());
        assertTrue(Push.deliver(new RemoteMessage.Builder("test").addData("postid", "7").build()).isEmpty());
    }

    @Test
    public void aPushWithoutItsIdOrBodyOpensTheScreenWithAnEmptyId() {
        // Built by hand so that it leaves out gcm.n.body and the id key.
        List<Notification> shown = Push.deliver(new RemoteMessage.Builder("test").addData("gcm.n.e", "1")
                .addData("gcm.n.click_action", Push.NEWS).addData("gcm.n.title", "News").addData("postid", "7").build());

        // The default lets this check pass whether the text extra is absent or empty. The tap must
        // still carry id as an empty string.
        assertEquals("", shown.get(0).extras.getCharSequence(Notification.EXTRA_TEXT, "").toString());
        assertEquals("", Push.tap(shown.get(0)).getStringExtra("id"));
    }
}
