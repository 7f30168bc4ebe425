/*
 * STAND-IN for the YouTube Android Player API (com.google.android.youtube.player), which no
 * reachable registry serves. Only the members the app calls exist. Not Google's code.
 */
package com.google.android.youtube.player;

/**
 * Stand-in for the player interface: the constants, listeners and methods VideoActivity uses.
 */
public interface YouTubePlayer {
    int FULLSCREEN_FLAG_CONTROL_ORIENTATION = 1;
    int FULLSCREEN_FLAG_CONTROL_SYSTEM_UI = 2;
    int FULLSCREEN_FLAG_ALWAYS_FULLSCREEN_IN_LANDSCAPE = 4;
    int FULLSCREEN_FLAG_CUSTOM_LAYOUT = 8;

    void setOnFullscreenListener(OnFullscreenListener listener);

    void addFullscreenControlFlag(int controlFlags);

    void setShowFullscreenButton(boolean show);

    void loadVideo(String videoId);

    void setFullscreen(boolean fullscreen);

    interface Provider {
        void initialize(String developerKey, OnInitializedListener listener);
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }

    interface OnFullscreenListener {
        void onFullscreen(boolean fullscreen);
    }
}
