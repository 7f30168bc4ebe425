/*
 * Checks NotificationDetailInfoActivity as it is opened from a tapped news push. This class does
 * not extend NewsScreens, so each test starts its own server and stops it afterwards. open builds
 * the activity from the intent Push.tap gives for a delivered NEWS push, then waits for the title.
 * click idles the main looper after each performClick so the test's next click is not ignored,
 * while menu items go through clickMenuItem. A like is checked on screen straight away and on the
 * server by asking DataModel again and reading the SucessfullyNotiInformationEvent.
 */
package jaltenia.linkage.pissayainfo.push;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import backend.StandInServer;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.StandIn;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.CommentActivity;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;
import jaltenia.linkage.pissayainfo.activities.NotificationDetailInfoActivity;
import jaltenia.linkage.pissayainfo.data.model.DataModel;
import jaltenia.linkage.pissayainfo.data.vos.NewVO;
import jaltenia.linkage.pissayainfo.events.DataEvents;

import static android.os.Looper.getMainLooper;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The news item a news push opens (NotificationDetailInfoActivity), against the stand-in backend. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class NotificationDetailInfoTest {

    private StandInServer server;

    @Before
    public void startServer() {
        // A new server for each test keeps likes and saves made in one test out of the next.
        server = StandIn.start();
    }

    @After
    public void stopServer() {
        server.stop();
    }

    /** Opens the screen the way a tap on the news push's notification does, and waits for the item. */
    private static NotificationDetailInfoActivity open(String newsId) {
        // The activity gets the same intent a tap on the posted notification would carry, so it
        // reads the push's extras.
        NotificationDetailInfoActivity activity = Robolectric.buildActivity(NotificationDetailInfoActivity.class,
                Push.tap(Push.deliver(Push.NEWS, "Breaking news", "Road repair", "id", newsId, "postid", "").get(0)))
                .setup().get();
        TextView title = activity.findViewById(R.id.tv_detail_title);
        // The title stays empty until the item has loaded.
        Wait.until(() -> title.getText().length() > 0);
        return activity;
    }

    private static TextView likes(NotificationDetailInfoActivity activity) {
        return activity.findViewById(R.id.tv_likeNo);
    }


    /** ButterKnife's click listeners ignore clicks until the main looper has run after the last one. */
    private static void click(View view) {
        try {
            // The finally block idles the looper even if the click throws.
            view.performClick();
        } finally {
            shadowOf(getMainLooper()).idle();
        }
    }

    @Test
    public void theScreenLoadsTheItem() {
        StandIn.logIn(5, "Kyaw Kyaw", "");
        NotificationDetailInfoActivity activity = open("101");

        assertEquals("Township road repair starts", ((TextView) activity.findViewById(R.id.tv_detail_title)).getText().toString());
        assertEquals("2024-05-28 08:00:00", ((TextView) activity.findViewById(R.id.tv_detail_date)).getText().toString());
        assertEquals("3", likes(activity).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.pb_load).getVisibility());
        // The body is loaded into the WebView as HTML data, so the test reads the last
        // loadDataWithBaseURL call rather than a URL.
        assertTrue(shadowOf((WebView) activity.findViewById(R.id.wv_detail_description)).getLastLoadDataWithBaseURL()
                .data.contains("General news from the stand-in server, item 101."));
    }

    @Test
    public void likeAndUnlikeReachTheServer() {
        StandIn.logIn(5, "Kyaw Kyaw", "");
        NotificationDetailInfoActivity activity = open("101");

        click(activity.findViewById(R.id.rl_info_like));
        assertEquals("4", likes(activity).getText().toString());
        // The toast only appears after the server answers. String.valueOf turns a missing toast
        // into "null", so the comparison is simply false instead of throwing.
        Wait.until(() -> "You liked this news".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        // The request names user 5, the same user logIn used, so isLike and the count reflect this
        // user's like.
        DataModel.getObjInstance().setNewNotiData("101", 5);
        NewVO liked = Wait.event(DataEvents.SucessfullyNotiInformationEvent.class).getNewVO();
        assertEquals(1, liked.getIsLike());
        assertEquals(4, liked.getLikeCountNo());

        // A second tap unlikes: the count goes back from 4 to 3 on screen, and the server's answer
        // brings the unlike toast.
        click(activity.findViewById(R.id.rl_info_like));
        assertEquals("3", likes(activity).getText().toString());
        Wait.until(() -> "You unliked this news".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
    }

    @Test
    public void loggedOutLikeAsksToLogIn() {
        NotificationDetailInfoActivity activity = open("101");

        // Logged out, the count stays at 3 and a dialog asks the user to log in instead.
        click(activity.findViewById(R.id.rl_info_like));

        assertEquals("3", likes(activity).getText().toString());
        TextView message = ShadowDialog.getLatestDialog().findViewById(android.R.id.message);
        assertEquals("Please log in first.", message.getText().toString());
    }

    @Test
    public void bookmarkMarksTheCachedItemAndASecondTapUnmarksIt() {
        // Bookmarking changes the cached item, so page 0 of category 1 is cached and item 101 is
        // confirmed present first.
        DataModel.getObjInstance().setGeneralNewInfo(1, 0);
        Wait.until(() -> "101".equals(NewVO.getInformationDetail("101").getId()));
        NotificationDetailInfoActivity activity = open("101");

        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        assertEquals(1, NewVO.getInformationDetail("101").getIsSave());

        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        assertEquals(0, NewVO.getInformationDetail("101").getIsSave());
    }

    @Test
    public void zoomStepsTheTextSize() {
        NotificationDetailInfoActivity activity = open("101");
        WebView content = activity.findViewById(R.id.wv_detail_description);
        // Each zoom in adds 1 to the default font size and each zoom out removes 1. For example 16
        // becomes 17, then 18, then 17, which is size + 1.
        int size = content.getSettings().getDefaultFontSize();

        shadowOf(activity).clickMenuItem(R.id.action_zoomIn);
        shadowOf(activity).clickMenuItem(R.id.action_zoomIn);
        assertEquals(size + 2, content.getSettings().getDefaultFontSize());

        shadowOf(activity).clickMenuItem(R.id.action_zoomOut);
        assertEquals(size + 1, content.getSettings().getDefaultFontSize());
    }

    @Test
    public void offlineBookmarkAndZoomDoNothing() {
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE))
                .setActiveNetworkInfo(null);
        // Offline the item never loads, so the activity is built without open's wait for a title.
        NotificationDetailInfoActivity activity = Robolectric.buildActivity(NotificationDetailInfoActivity.class,
                Push.tap(Push.deliver(Push.NEWS, "News", "", "id", "101").get(0))).setup().get();

        shadowOf(activity).clickMenuItem(R.id.action_bookmark);
        shadowOf(activity).clickMenuItem(R.id.action_zoomIn);
        shadowOf(activity).clickMenuItem(R.id.action_zoomOut);

        // The menu taps only show the no-connection message, and the screen stays open.
        assertEquals(activity.getString(R.string.lbl_network_connection), ShadowToast.getTextOfLatestToast());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void shareSendsTheItemsLink() {
        NotificationDetailInfoActivity activity = open("101");

        click(activity.findViewById(R.id.rl_info_share));

        Intent chooser = shadowOf(activity).getNextStartedActivity();
        // The share click wraps the send intent in a chooser, so the link is read from the
        // chooser's EXTRA_INTENT.
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertTrue(send.getStringExtra(Intent.EXTRA_TEXT).endsWith("page/news-101.html"));
    }

    @Test
    public void facebookShareOpensTheShareDialog() {
        // A device grants INTERNET at install; Robolectric grants nothing by itself.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.INTERNET);
        NotificationDetailInfoActivity activity = open("101");

        click(activity.findViewById(R.id.iv_shareOnFb));

        // The Facebook share dialog starts FacebookActivity for a result.
        ShadowActivity.IntentForResult started = shadowOf(activity).getNextStartedActivityForResult();
        assertNotNull(started);
        assertEquals("com.facebook.FacebookActivity", started.intent.getComponent().getClassName());
    }

    @Test
    public void commentOpensTheItemsNewsComments() {
        NotificationDetailInfoActivity activity = open("101");

        click(activity.findViewById(R.id.rl_commentSaveInfo));

        Intent comments = shadowOf(activity).getNextStartedActivity();
        assertEquals(CommentActivity.class.getName(), comments.getComponent().getClassName());
        // Comparing the extras' string forms checks every key and value against what
        // newIntent(101, "news") builds.
        assertEquals(CommentActivity.newIntent(101, "news").getExtras().toString(), comments.getExtras().toString());
    }

    @Test
    public void upGoesToHome() {
        NotificationDetailInfoActivity activity = open("101");

        shadowOf(activity).clickMenuItem(android.R.id.home);

        // Up finishes this screen and starts HomeActivity explicitly.
        assertTrue(activity.isFinishing());
        assertEquals(HomeActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void anUnknownItemShowsTheServerError() {
        // Item 999 is unknown to the server, and the server's error text is shown as a toast.
        Robolectric.buildActivity(NotificationDetailInfoActivity.class,
                Push.tap(Push.deliver(Push.NEWS, "News", "", "id", "999").get(0))).setup();

        Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Error establishing a database connection", ShadowToast.getTextOfLatestToast());
    }
}
