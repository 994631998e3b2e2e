// Stand-in for the YouTube Android Player API's YouTubePlayerView. No video is fetched or shown:
// every clip has the fixed length CLIP_LENGTH_MS, and while it plays its position moves with
// SystemClock.uptimeMillis() until it stops at the end.
package com.google.android.youtube.player;

import android.content.Context;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class YouTubePlayerView extends FrameLayout implements YouTubePlayer.Provider {
    static final int CLIP_LENGTH_MS = 30000;

    public YouTubePlayerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The API key is ignored and success is reported at once, inside this call; the real view
     * first connects to the YouTube service and may report failure.
     */
    public void initialize(String apiKey, YouTubePlayer.OnInitializedListener listener) {
        listener.onInitializationSuccess(this, new Player(), false);
    }

    private static class Player implements YouTubePlayer {
        private boolean released;
        private boolean playing;
        private boolean paused;
        private boolean showFullscreenButton = true;
        private int position;
        private long playedSince;

        /** Brings the position up to now and checks that the player still serves. */
        private void advance() {
            if (released) {
                throw new IllegalStateException("This YouTubePlayer has been released");
            }
            long now = SystemClock.uptimeMillis();
            if (playing) {
                position = (int) Math.min(CLIP_LENGTH_MS, position + now - playedSince);
                playing = position < CLIP_LENGTH_MS;
            }
            playedSince = now;
        }

        @Override
        public synchronized void loadVideo(String videoId) {
            cueVideo(videoId);
            play();
        }

        @Override
        public synchronized void cueVideo(String videoId) {
            advance();
            position = 0;
            playing = false;
            paused = false;
        }

        @Override
        public synchronized void play() {
            advance();
            playing = position < CLIP_LENGTH_MS;
            paused = false;
        }

        @Override
        public synchronized void pause() {
            advance();
            playing = false;
            paused = true;
        }

        @Override
        public synchronized boolean isPlaying() {
            advance();
            return playing;
        }

        @Override
        public synchronized int getCurrentTimeMillis() {
            advance();
            return position;
        }

        @Override
        public synchronized int getDurationMillis() {
            advance();
            return CLIP_LENGTH_MS;
        }

        @Override
        public synchronized void seekToMillis(int millis) {
            advance();
            position = Math.max(0, Math.min(CLIP_LENGTH_MS, millis));
            // As on the real player, a seek keeps a paused clip paused and plays it from any other state
            playing = !paused && position < CLIP_LENGTH_MS;
        }

        @Override
        public synchronized void setShowFullscreenButton(boolean show) {
            advance();
            showFullscreenButton = show;
        }

        @Override
        public synchronized void release() {
            released = true;
        }
    }
}
