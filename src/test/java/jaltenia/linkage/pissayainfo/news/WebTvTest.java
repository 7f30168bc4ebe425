/*
 * Checks that tapping a Web TV row starts VideoActivity and that its YouTubePlayerView receives
 * the row's video id. player initializes the view again with its own listener to catch the player
 * the view hands out. The test then polls that player until a video id has been set.
 */
package jaltenia.linkage.pissayainfo.news;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.android.youtube.player.StubYouTubePlayer;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.Screens;
import jaltenia.linkage.pissayainfo.Wait;
import jaltenia.linkage.pissayainfo.activities.HomeActivity;
import jaltenia.linkage.pissayainfo.activities.VideoActivity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Job 6: a Web TV row plays its video in VideoActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class WebTvTest extends NewsScreens {

    /** The player the view hands out; the stand-in view has one. */
    private static StubYouTubePlayer player(YouTubePlayerView view) {
        // A one-element array lets the anonymous listener store the player, because inner classes
        // may only capture effectively final locals.
        StubYouTubePlayer[] player = new StubYouTubePlayer[1];
        // The cast inside the listener assumes the view hands out a StubYouTubePlayer. If the
        // failure callback runs instead, the slot stays null and the wait below does not pass.
        view.initialize("", new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer given, boolean wasRestored) {
                player[0] = (StubYouTubePlayer) given;
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult result) {
            }
        });
        Wait.until(() -> player[0] != null);
        return player[0];
    }

    @Test
    public void aVideoRowPlaysItsVideo() {
        HomeActivity home = screens.home(R.id.nav_webtv);
        RecyclerView videos = Screens.shownList(home, R.id.rv_list, 1);
        View row = Screens.row(videos, 1);
        assertEquals("Pissaya TV: how to plant beans", Screens.text(row, R.id.tv_webtv_title));

        row.performClick();
        VideoActivity video = screens.openStarted(shadowOf(home).getNextStartedActivity(), VideoActivity.class);

        StubYouTubePlayer player = player(video.findViewById(R.id.youtube_view));
        // The activity cues its video through its own initialize call, which may land after this
        // player is caught, so the test waits for the id.
        Wait.until(() -> player.getVideoId() != null);
        assertEquals("PissayaTv02", player.getVideoId());
    }
}
