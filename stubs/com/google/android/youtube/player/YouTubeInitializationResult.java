// Stand-in for the YouTube Android Player API's YouTubeInitializationResult, the reason handed to
// onInitializationFailure; the stand-in player never fails, so no reason is ever handed out.
package com.google.android.youtube.player;

/**
 * No constants here, unlike the real enum.
 */
public enum YouTubeInitializationResult {
}
