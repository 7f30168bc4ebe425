/*
 * Plays one YouTube video, named by an id passed in the starting Intent, with managed full-screen
 * behavior. onCreate reads the system auto-rotate setting and starts player initialization, whose
 * outcome comes back through this class's listener methods. On success the player is kept,
 * full-screen flags are chosen by that setting, and the video loads on a fresh start. Orientation
 * changes switch full screen on in landscape and off in portrait, and entering or leaving full
 * screen requests the matching orientation. A recoverable failure shows the library's error
 * dialog, and returning from it retries initialization.
 */
package jaltenia.linkage.pissayainfo.activities;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.os.Bundle;
import android.provider.Settings;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

import jaltenia.linkage.pissayainfo.PissayaInfoApp;
import jaltenia.linkage.pissayainfo.R;
import jaltenia.linkage.pissayainfo.utils.GAUtils;

public class VideoActivity extends YouTubeBaseActivity implements
        YouTubePlayer.OnInitializedListener, YouTubePlayer.OnFullscreenListener {

    /**
     * Request code of the recovery dialog, matched in onActivityResult to retry initialization.
     */
    private static final int RECOVERY_REQUEST = 1;
    private static String YOUTUBE_VIDEO_CODE = "youtube_video";
    @BindView(R.id.youtube_view)
    YouTubePlayerView youTubePlayerView;
    /**
     * Set only on successful initialization; while null, configuration changes leave full screen
     * alone.
     */
    private YouTubePlayer mPlayer = null;
    private boolean mAutoRotation = false;
    private String videoCode;

    public static Intent newIntent(String videoCode) {
        Intent intent = new Intent(PissayaInfoApp.getContext(), VideoActivity.class);
        intent.putExtra(YOUTUBE_VIDEO_CODE, videoCode);
        return intent;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.video_image);
        ButterKnife.bind(this);
        // A setting value of 1 means auto-rotate is on; 0 is the default used when the setting is
        // absent.
        mAutoRotation = (1 == Settings.System.getInt(getContentResolver(),
                Settings.System.ACCELEROMETER_ROTATION, 0));

        GAUtils.getInstance().sendScreenHit("Video Activity");
        youTubePlayerView.initialize("YOUR_YOUTUBE_API_KEY", this);

        // get youtube code from bundle
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            videoCode = extras.getString(YOUTUBE_VIDEO_CODE);
        }
    }

    @Override
    public void onInitializationSuccess(YouTubePlayer.Provider provider,
                                        YouTubePlayer youTubePlayer, boolean wasRestored) {

        mPlayer = youTubePlayer;
        youTubePlayer.setOnFullscreenListener(this);
        // With auto-rotate on, the extra landscape flag also makes turning the device enter full
        // screen; both branches let the player control orientation and system UI, and
        // CUSTOM_LAYOUT leaves layout changes to this activity.
        if (mAutoRotation) {
            youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION
                    | YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI
                    | YouTubePlayer.FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE
                    | YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
        } else {
            youTubePlayer.addFullscreenControlFlag(YouTubePlayer.FULLSCREEN_FLAG_CONTROL_ORIENTATION
                    | YouTubePlayer.FULLSCREEN_FLAG_CONTROL_SYSTEM_UI
                    | YouTubePlayer.FULLSCREEN_FLAG_CUSTOM_LAYOUT);
        }

        // wasRestored is true when the player was restored. The video is loaded only on a fresh
        // start so playback is not restarted.
        if (!wasRestored) {
            youTubePlayer.setShowFullscreenButton(true);
            youTubePlayer.loadVideo(videoCode);
        }
    }

    @Override
    public void onInitializationFailure(YouTubePlayer.Provider provider,
                                        YouTubeInitializationResult youTubeInitializationResult) {
        if (youTubeInitializationResult.isUserRecoverableError()) {
            youTubeInitializationResult.getErrorDialog(this, RECOVERY_REQUEST).show();
        } else {
            // The toast shows the text form of the initialization result.
            String errorMessage = String.format(youTubeInitializationResult.toString());
            Toast.makeText(this, errorMessage, Toast.LENGTH_LONG).show();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == RECOVERY_REQUEST) {
            // Retries with the same view when the recovery dialog returns, whatever its
            // resultCode.
            getYouTubePlayerProvider().initialize("YOUR_YOUTUBE_API_KEY", this);
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        // Both checks need a player; any other orientation leaves full screen unchanged.
        if (newConfig.orientation == Configuration.ORIENTATION_LANDSCAPE
                && mPlayer != null) {
            mPlayer.setFullscreen(true);
        }

        if (newConfig.orientation == Configuration.ORIENTATION_PORTRAIT
                && mPlayer != null) {
            mPlayer.setFullscreen(false);
        }
    }

    protected YouTubePlayer.Provider getYouTubePlayerProvider() {
        return youTubePlayerView;
    }

    @Override
    public void onFullscreen(boolean isFullscreen) {
        // Requests landscape while in full screen and portrait when leaving it.
        if (isFullscreen) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
        } else {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
    }
}
