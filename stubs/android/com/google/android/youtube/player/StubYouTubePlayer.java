/*
 * STAND-IN for the YouTube Android Player API (com.google.android.youtube.player), which no
 * reachable registry serves. This class has no counterpart in the real API. Not Google's code.
 */
package com.google.android.youtube.player;

import android.widget.TextView;

/**
 * The player YouTubePlayerView hands out. It plays nothing: it remembers the video it was asked
 * to load, shows its id on the view's screen, and reports fullscreen changes to its listener, as
 * the real player does.
 */
public class StubYouTubePlayer implements YouTubePlayer {
    private final TextView screen;
    private OnFullscreenListener fullscreenListener;
    private String videoId;
    private boolean fullscreen;

    StubYouTubePlayer(TextView screen) {
        this.screen = screen;
    }

    @Override
    public void setOnFullscreenListener(OnFullscreenListener listener) {
        fullscreenListener = listener;
    }

    @Override
    public void addFullscreenControlFlag(int controlFlags) {
    }

    @Override
    public void setShowFullscreenButton(boolean show) {
    }

    @Override
    public void loadVideo(String videoId) {
        this.videoId = videoId;
        screen.setText("\u25B6 " + videoId);
    }

    @Override
    public void setFullscreen(boolean fullscreen) {
        if (this.fullscreen != fullscreen) {
            this.fullscreen = fullscreen;
            if (fullscreenListener != null) {
                fullscreenListener.onFullscreen(fullscreen);
            }
        }
    }

    /**
     * The id last given to loadVideo, or null. For tests.
     */
    public String getVideoId() {
        return videoId;
    }
}
