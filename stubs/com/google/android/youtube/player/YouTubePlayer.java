// Stand-in for the YouTube Android Player API's YouTubePlayer, under the one-letter method names of
// the renamed library that the app calls.
package com.google.android.youtube.player;

public interface YouTubePlayer {
    /** Loads a clip and starts playing it. */
    void a(String videoId);

    /** Cues a clip without playing it. */
    void b(String videoId);

    void b();

    void c();

    /** Whether the clip plays. */
    boolean d();

    /** Position in ms. */
    int e();

    /** Length of the clip in ms. */
    int f();

    /** Seeks to a position in ms. */
    void a(int millis);

    /** Whether the full-screen button shows. */
    void a(boolean show);

    /** Releases the player; any later call throws IllegalStateException. */
    void a();

    interface Provider {
    }

    interface OnInitializedListener {
        void onInitializationSuccess(Provider provider, YouTubePlayer player, boolean wasRestored);

        void onInitializationFailure(Provider provider, YouTubeInitializationResult result);
    }
}
