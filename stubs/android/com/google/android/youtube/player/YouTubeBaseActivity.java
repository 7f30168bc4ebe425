/*
 * STAND-IN for the YouTube Android Player API (com.google.android.youtube.player), which no
 * reachable registry serves. Only the members the app calls exist. Not Google's code.
 */
package com.google.android.youtube.player;

import android.app.Activity;

/**
 * Stand-in for the activity base that hosts YouTubePlayerView. The real one drives the player's
 * lifecycle; this one is a plain Activity.
 */
public class YouTubeBaseActivity extends Activity {
}
