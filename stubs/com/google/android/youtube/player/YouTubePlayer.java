// Stand-in for the YouTube Android Player API's YouTubePlayer, with only the methods the app calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    /** Loads a clip and starts playing it. */
    void loadVideo(String videoId);

    /** Cues a clip without playing it. */
    void cueVideo(String videoId);

    void play();

    void pause();

    boolean isPlaying();

    int getCurrentTimeMillis();

    int getDurationMillis();

    void seekToMillis(int millis);

    void setShowFullscreenButton(boolean show);

    /** Releases the player; any later call throws IllegalStateException. */
    void release();

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
