/*
 * Plays one fixed YouTube video in a loop. The player view is initialized with the API key. On
 * success, the video is cued and played, and a background task starts. Every 450 ms that task
 * triggers a UI-thread check that seeks back to 100 ms once playback is within 450 ms of the end.
 * The player lives in a static field that the inner task shares and that onDestroy releases.
 */
package com.evtevik.studylanguage;

import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;

import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class Test1 extends YouTubeBaseActivity {

    /**
     * Static, so the inner task can reach it. It is only assigned once initialization succeeds.
     */
    private static YouTubePlayer player;
    private YouTubePlayer.OnInitializedListener playerListener;
    private YouTubePlayerView playerView;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.test1);
        playerView =(YouTubePlayerView)findViewById(R.id.youtube_ad_test);
        playerListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youTubePlayer, boolean wasRestored) {

                youTubePlayer.cueVideo("xeTOX9ufot8");
                player = youTubePlayer;
                player.play();

                Test1.PlaybackTask task = new PlaybackTask();
                // From API 11, executeOnExecutor runs the task on the thread pool instead of
                // queueing it behind other tasks on the serial executor.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    task.execute();
                }
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult errorReason) {
            }

        };

        playerView.initialize("YOUR_YOUTUBE_API_KEY",
                playerListener);
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (player != null) {
            player.release();
        }
    }

    // AsyncTask class
    private class PlaybackTask extends AsyncTask<Void, Void, Void> {
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // onPreExecute runs on the UI thread, so calling the player here is allowed.
            player.play();
        }

        // Polls the player every 450 ms, through onProgressUpdate on the UI thread
        @Override
        protected Void doInBackground(Void... arg0) {
            try {
                // The loop ends only when the task is cancelled. cancel(false) does not interrupt
                // a sleep, so the loop exits at the next check.
                while (!isCancelled()) {
                    try {
                        Thread.sleep(450);
                        publishProgress();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
            return null;
        }


        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            super.onProgressUpdate(values);
            Log.d("1", "testThread");
            // Jumps back near the start once the end is reached; a released player ends the polling
            try {
                // For example, with a duration of 60000 ms, any position above 59550 ms, or
                // exactly at 60000, seeks back to 100 ms.
                if ((player.getCurrentTimeMillis() == player.getDurationMillis())
                        || player.getCurrentTimeMillis() > player.getDurationMillis()  - 450) {
                    player.seekToMillis(100);
                }
            } catch (Exception e) {
                e.printStackTrace();
                cancel(false);
            }
        }
    }
}
