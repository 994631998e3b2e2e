/*
 * Plays one lesson video with a three-line subtitle track and section controls, then opens the
 * Word screen when playback reaches the end. The string array passed in the intent holds the video
 * id at index 0, three section boundaries in milliseconds at 1 to 3, three Korean lines at 4 to 6
 * and three English lines at 7 to 9. onCreate starts the player and a WaitForPlayerTask that polls
 * every 450 ms until the player is playing. That task then starts a PlaybackTask, which samples
 * the position, applies repeat and updates the labels. Both tasks and the button handlers share
 * the player and the int flags stopped, paused and repeatMode.
 */
package com.evtevik.studylanguage;

import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Typeface;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;
import com.google.android.youtube.player.YouTubeBaseActivity;
import com.google.android.youtube.player.YouTubeInitializationResult;
import com.google.android.youtube.player.YouTubePlayer;
import com.google.android.youtube.player.YouTubePlayerView;

public class Contents extends YouTubeBaseActivity {
    /**
     * Static, so it is shared by every instance of this screen; it is set only in
     * onInitializationSuccess and stays null until the YouTube player has finished initializing.
     */
    private static YouTubePlayer player;
    private ApplicationInfo appInfo;
    private Bundle metaData;
    private ImageView backwardButton;
    private ImageView playButton;
    private ImageView forwardButton;
    private ImageView repeatButton;
    private YouTubePlayerView playerView;
    private TextView koreanText;
    private TextView englishText;
    private LinearLayout buttonLayout;
    /**
     * Video duration in ms, read once in PlaybackTask.onPreExecute; it stays 0 until then.
     */
    private int endTime;
    /**
     * Last position sampled by PlaybackTask, so it can be up to one 450 ms step old; the backward
     * and forward buttons pick sections from it rather than from the player.
     */
    private int currentTime;
    /**
     * 1 while section repeat is on and 0 otherwise; onPause and onDestroy reset it to 0.
     */
    private int repeatMode;
    private int lastPosition;
    /**
     * Position captured when repeat was turned on; it chooses which section loops, whatever the
     * position is later.
     */
    private int repeatPosition;
    /**
     * Set by the play button, and overwritten by updateLabels from isPlaying on every sample.
     */
    private int paused;
    private int initialized;
    private int started;
    /**
     * Set to 1 by onPause, onBackPressed and onDestroy, and back to 0 by onResume;
     * WaitForPlayerTask stops polling once it is nonzero.
     */
    private int stopped;
    /**
     * Same three values as the boundaries array in onCreate; PlaybackTask reads these fields.
     */
    private int boundary1;
    private int boundary2;
    private int boundary3;
    private WaitForPlayerTask waitTask;
    private PlaybackTask progressTask;
    private YouTubePlayer.OnInitializedListener playerListener;
    private String[] youtubeData;
    private String fontFile;
    private AdView adView;

    public Contents() {
        this.fontFile = "youth.ttf";
    }

    /**
     * Builds the listener that loads the video and stores the player, and reads the manifest
     * meta-data. It must run before playerView.initialize, which needs both the listener and
     * metaData.
     */
    private void initPlayer() {
        this.playerListener = new YouTubePlayer.OnInitializedListener() {
            @Override
            public void onInitializationSuccess(YouTubePlayer.Provider provider, YouTubePlayer youtubePlayer, boolean wasRestored) {
                youtubePlayer.loadVideo(Contents.this.youtubeData[0]);

                // Publishing the player here is what lets WaitForPlayerTask see it as non-null and
                // start checking isPlaying.
                Contents.player = youtubePlayer;
                Contents.player.setShowFullscreenButton(false);
            }

            @Override
            public void onInitializationFailure(YouTubePlayer.Provider provider, YouTubeInitializationResult playerError) {
            }
        };

        try {
            // Without GET_META_DATA appInfo.metaData is null and the API key lookup in onCreate
            // fails.
            this.appInfo = this.getPackageManager().getApplicationInfo(this.getPackageName(), PackageManager.GET_META_DATA);
            this.metaData = this.appInfo.metaData;
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        try {
            // Waits one 450 ms step, the same interval the task loops use, before setting stopped.
            Thread.sleep(450L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        // WaitForPlayerTask sees this at its next check and ends its loop.
        this.stopped = 1;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.contents);
        Typeface tf = Typeface.createFromAsset(this.getAssets(), this.fontFile);
        // Resets the per-screen state. player is static and is not reset here.
        this.initialized = 0;
        this.paused = 0;
        this.endTime = 0;
        this.currentTime = 0;
        this.repeatMode = 0;
        this.lastPosition = 0;
        this.repeatPosition = 0;
        this.boundary1 = 0;
        this.boundary2 = 0;
        this.boundary3 = 0;
        this.started = 0;
        this.stopped = 0;
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        this.adView = (AdView)this.findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().build();
        this.adView.loadAd(adRequest);
        this.backwardButton = (ImageView)this.findViewById(R.id.backward_btn);
        this.playButton = (ImageView)this.findViewById(R.id.play_btn);
        this.forwardButton = (ImageView)this.findViewById(R.id.forward_btn);
        this.repeatButton = (ImageView)this.findViewById(R.id.repeat_btn);
        this.playerView = (YouTubePlayerView)this.findViewById(R.id.youtube_play_view);
        this.koreanText = (TextView)this.findViewById(R.id.korean);
        this.englishText = (TextView)this.findViewById(R.id.english);
        this.buttonLayout = (LinearLayout)this.findViewById(R.id.button_layout);
        this.koreanText.setTypeface(tf);
        this.englishText.setTypeface(tf);
        this.youtubeData = this.getIntent().getStringArrayExtra("youtubeData");
        // The boundaries are parsed once into a final array that the click handlers capture.
        // Integer.valueOf throws NumberFormatException if an entry is not a decimal integer, and a
        // missing extra or an array shorter than 10 entries also fails here.
        final int[] boundaries = new int[]{Integer.valueOf(this.youtubeData[1]), Integer.valueOf(this.youtubeData[2]), Integer.valueOf(this.youtubeData[3])};
        this.boundary1 = boundaries[0];
        this.boundary2 = boundaries[1];
        this.boundary3 = boundaries[2];
        // Must come before the next line, which uses metaData and playerListener.
        this.initPlayer();
        // The API key comes from the application meta-data that was read in initPlayer.
        this.playerView.initialize(this.metaData.getString("com.google.android.API_KEY"), this.playerListener);
        // loadVideo starts playback, so the pause icon is shown first; updateLabels corrects it on
        // each sample.
        this.playButton.setBackgroundResource(R.drawable.icon_pause);
        // started was set to 0 just above, so the wait task starts on every creation. onResume,
        // which follows, then finds waitTask non-null and does not start a second one.
        if (this.started == 0) {
            this.waitTask = new WaitForPlayerTask();
            // THREAD_POOL_EXECUTOR lets this task run alongside PlaybackTask; below API 11 only
            // plain execute exists.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                this.waitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            } else {
                this.waitTask.execute();
            }

            this.started = 1;
        }

        this.playButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // While paused is 0 the icon is icon_pause, and while it is 1 it is icon_play.
                // updateLabels keeps the same mapping.
                if (Contents.this.paused == 1) {
                    Contents.player.play();
                    Contents.this.paused = 0;
                    Contents.this.playButton.setBackgroundResource(R.drawable.icon_pause);
                } else {
                    Contents.player.pause();
                    Contents.this.paused = 1;
                    Contents.this.playButton.setBackgroundResource(R.drawable.icon_play);
                }

            }
        });
        this.backwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeks to the start of the section that contains currentTime. With boundaries of
                // 5000, 12000 and 20000 ms, 3000 seeks to 0, 8000 to 5000, 15000 to 12000 and
                // 25000 to 20000. A time exactly on a boundary counts as the earlier section, so
                // 12000 seeks to 5000.
                if (Contents.this.currentTime <= boundaries[0]) {
                    Contents.player.seekToMillis(0);
                } else if (Contents.this.currentTime > boundaries[0] && Contents.this.currentTime <= boundaries[1]) {
                    Contents.player.seekToMillis(boundaries[0]);
                } else if (Contents.this.currentTime > boundaries[1] && Contents.this.currentTime <= boundaries[2]) {
                    Contents.player.seekToMillis(boundaries[1]);
                } else {
                    Contents.player.seekToMillis(boundaries[2]);
                }

                // After a seek back into the intro, the labels return to the two intro strings;
                // updateLabels returns early before boundary1 and would not change them.
                if (Contents.player.getCurrentTimeMillis() < 450) {
                    Contents.this.koreanText.setText(Contents.this.getString(R.string.contents_1));
                    Contents.this.englishText.setText(Contents.this.getString(R.string.contents_2));
                }

            }
        });
        this.forwardButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Seeks to the start of the next section. With 5000, 12000 and 20000, a time of
                // 8000 seeks to 12000, and 12000 itself seeks to 20000 because the check is >=.
                // From the last section it seeks to endTime, which is 0 until PlaybackTask has
                // read the duration.
                if (Contents.this.currentTime < boundaries[0]) {
                    Contents.player.seekToMillis(boundaries[0]);
                } else if (Contents.this.currentTime >= boundaries[0] && Contents.this.currentTime < boundaries[1]) {
                    Contents.player.seekToMillis(boundaries[1]);
                } else if (Contents.this.currentTime >= boundaries[1] && Contents.this.currentTime < boundaries[2]) {
                    Contents.player.seekToMillis(boundaries[2]);
                } else {
                    Contents.player.seekToMillis(Contents.this.endTime);
                }

                if (Contents.player.getCurrentTimeMillis() < 450) {
                    Contents.this.koreanText.setText(Contents.this.getString(R.string.contents_1));
                    Contents.this.englishText.setText(Contents.this.getString(R.string.contents_2));
                }

            }
        });
        this.repeatButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (Contents.this.repeatMode == 0) {
                    Contents.this.repeatMode = 1;
                    Contents.this.repeatButton.setBackgroundResource(R.drawable.icon_repeat1);
                    // The position at the moment of toggling fixes which section repeats;
                    // trackPlayback uses it.
                    Contents.this.repeatPosition = Contents.player.getCurrentTimeMillis();
                } else {
                    Contents.this.repeatMode = 0;
                    Contents.this.repeatButton.setBackgroundResource(R.drawable.icon_repeat);
                }

            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();

        try {
            Thread.sleep(450L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.stopped = 1;
        this.repeatMode = 0;
        if (player != null) {
            player.release();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Pausing always ends repeat and stops WaitForPlayerTask from polling; onResume clears
        // stopped again.
        this.stopped = 1;
        this.repeatMode = 0;
        this.repeatButton.setBackgroundResource(R.drawable.icon_repeat);
    }

    @Override
    protected void onResume() {
        super.onResume();

        try {
            Thread.sleep(450L);
        } catch (Exception e) {
            e.printStackTrace();
        }

        this.stopped = 0;
        // A pause before the player was ready ended WaitForPlayerTask without a PlaybackTask.
        if (this.waitTask == null && this.progressTask == null) {
            this.waitTask = new WaitForPlayerTask();
            this.waitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }
    }

    /**
     * The background loop samples the position every 450 ms and applies repeat. Each step
     * publishes progress, so updateLabels refreshes the views on the UI thread. When the loop
     * ends, onPlaybackDone may open Word.
     */
    private class PlaybackTask extends AsyncTask<Void, Void, Void> {

        protected Void trackPlayback(Void... params) {
            try {
                // The loop ends only when a sample equals endTime exactly. Any exception thrown
                // inside ends it through the outer catch, and onPostExecute still runs.
                do {
                    if (Contents.player != null) {
                        Contents.this.currentTime = Contents.player.getCurrentTimeMillis();
                    }

                    try {
                        Thread.sleep(450L);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // With repeat on, jump back to the start of the marked section when its end is reached
                    if (Contents.this.repeatMode == 1) {
                        // Each section loops when a sample falls in the 600 ms before its end;
                        // that window is wider than the 450 ms step. Example with 5000, 12000 and
                        // 20000: repeatPosition 8000 selects section (5000, 12000], and a sample
                        // of 11600 lies in (11400, 12000], so playback seeks to 5000.
                        if (Contents.this.repeatPosition <= Contents.this.boundary1) {
                            if (Contents.this.boundary1 - 600 < Contents.this.currentTime && Contents.this.currentTime <= Contents.this.boundary1) {
                                Contents.player.seekToMillis(0);
                            }
                        } else if (Contents.this.boundary1 < Contents.this.repeatPosition && Contents.this.repeatPosition <= Contents.this.boundary2) {
                            if (Contents.this.boundary2 - 600 < Contents.this.currentTime && Contents.this.currentTime <= Contents.this.boundary2) {
                                Contents.player.seekToMillis(Contents.this.boundary1);
                            }
                        } else if (Contents.this.boundary2 < Contents.this.repeatPosition && Contents.this.repeatPosition <= Contents.this.boundary3) {
                            if (Contents.this.boundary3 - 600 < Contents.this.currentTime && Contents.this.currentTime <= Contents.this.boundary3) {
                                Contents.player.seekToMillis(Contents.this.boundary2);
                            }
                        } else if (Contents.this.endTime - 1000 < Contents.this.currentTime && Contents.this.currentTime < Contents.this.endTime - 400) {
                            Contents.player.seekToMillis(Contents.this.boundary3);
                        }
                    }

                    // publishProgress makes AsyncTask call onProgressUpdate, and through it
                    // updateLabels, on the UI thread.
                    this.publishProgress();
                } while(Contents.this.endTime != Contents.this.currentTime);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return null;
        }

        protected void onPlaybackDone(Void result) {
            super.onPostExecute(result);
            // Word opens only when the last sample equals endTime. CLEAR_TOP with SINGLE_TOP
            // reuses a Word already on the back stack, and finish removes this screen.
            if (Contents.this.currentTime == Contents.this.endTime) {
                Intent intent = new Intent(Contents.this, Word.class);
                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
                intent.putExtra("korean0", Contents.this.youtubeData[4]);
                intent.putExtra("korean1", Contents.this.youtubeData[5]);
                intent.putExtra("korean2", Contents.this.youtubeData[6]);
                intent.putExtra("english0", Contents.this.youtubeData[7]);
                intent.putExtra("english1", Contents.this.youtubeData[8]);
                intent.putExtra("english2", Contents.this.youtubeData[9]);
                Contents.this.startActivity(intent);
                Contents.this.finish();
            }

        }

        protected void updateLabels(Void... values) {
            super.onProgressUpdate(values);

            try {
                // The icon and paused flag follow the player's actual state on every sample,
                // overriding what the play button set.
                if (Contents.player.isPlaying()) {
                    Contents.this.playButton.setBackgroundResource(R.drawable.icon_pause);
                    Contents.this.paused = 0;
                    // The controls are shown whenever the player is playing, even after
                    // WaitForPlayerTask hid them.
                    Contents.this.buttonLayout.setVisibility(View.VISIBLE);
                } else {
                    Contents.this.playButton.setBackgroundResource(R.drawable.icon_play);
                    Contents.this.paused = 1;
                }

                // Before the first boundary the labels keep their current text, such as the intro
                // strings.
                if (Contents.this.currentTime < Integer.valueOf(Contents.this.youtubeData[1])) {
                    return;
                }

                // Picks the line pair for the section. With 5000, 12000 and 20000, a time of 8000
                // shows indices 4 and 7, 15000 shows 5 and 8, and 20000 or later shows 6 and 9.
                // The boundaries are parsed again from youtubeData on each call.
                if (Contents.this.currentTime >= Integer.valueOf(Contents.this.youtubeData[1]) && Contents.this.currentTime < Integer.valueOf(Contents.this.youtubeData[2])) {
                    Contents.this.koreanText.setText(Contents.this.youtubeData[4]);
                    Contents.this.englishText.setText(Contents.this.youtubeData[7]);
                } else if (Contents.this.currentTime >= Integer.valueOf(Contents.this.youtubeData[2]) && Contents.this.currentTime < Integer.valueOf(Contents.this.youtubeData[3])) {
                    Contents.this.koreanText.setText(Contents.this.youtubeData[5]);
                    Contents.this.englishText.setText(Contents.this.youtubeData[8]);
                } else {
                    Contents.this.koreanText.setText(Contents.this.youtubeData[6]);
                    Contents.this.englishText.setText(Contents.this.youtubeData[9]);
                }
            } catch (Exception e) {
                e.printStackTrace();
            }

        }

        @Override
        protected Void doInBackground(Void... params) {
            return this.trackPlayback(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            this.onPlaybackDone(result);
        }

        @Override
        protected void onPreExecute() {
            // Runs on the UI thread before the loop, so endTime is set before the first
            // comparison.
            Contents.this.endTime = Contents.player.getDurationMillis();
            super.onPreExecute();
        }

        @Override
        protected void onProgressUpdate(Void... values) {
            this.updateLabels(values);
        }
    }

    /**
     * Polls every 450 ms until the player reports playing or stopped is set, and keeps the
     * controls hidden meanwhile. onWaitDone then starts PlaybackTask, or starts a new wait if the
     * screen has resumed.
     */
    private class WaitForPlayerTask extends AsyncTask<Void, Void, Void> {
        /**
         * Becomes 1 once the player is seen playing. It is written on the background thread and
         * read in onWaitDone after the task completes.
         */
        int playerReady = 0;

        protected Void waitForPlayer(Void... params) {
            do {
                if (this.playerReady != 0 || Contents.this.stopped != 0) {
                    return null;
                }

                try {
                    Thread.sleep(450L);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // Until onInitializationSuccess sets the player, calling equals on null
                    // throws. The catch then leaves playerReady at 0, so polling continues.
                    if (!Contents.player.equals(null) && Contents.player.isPlaying()) {
                        this.playerReady = 1;
                    }
                } catch (Exception e) {
                    this.playerReady = 0;
                }
            } while(Contents.this.stopped != 1);

            return null;
        }

        protected void onWaitDone(Void result) {
            super.onPostExecute(result);
            // If polling ended because of stopped, the controls stay hidden and no PlaybackTask
            // starts; polling begins again when the screen resumes.
            if (this.playerReady == 1) {
                Contents.this.buttonLayout.setVisibility(View.VISIBLE);
                Contents.this.progressTask = new PlaybackTask();
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                    Contents.this.progressTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } else {
                    Contents.this.progressTask.execute();
                }
            }

            // Clearing waitTask lets onResume start a fresh wait when no PlaybackTask exists.
            Contents.this.waitTask = null;
            // The screen resumed while this result waited for the UI thread.
            if (this.playerReady != 1 && Contents.this.stopped == 0) {
                Contents.this.waitTask = new WaitForPlayerTask();
                Contents.this.waitTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
            }
        }

        @Override
        protected Void doInBackground(Void... params) {
            return this.waitForPlayer(params);
        }

        @Override
        protected void onPostExecute(Void result) {
            this.onWaitDone(result);
        }

        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            // The controls stay hidden until onWaitDone shows them.
            Contents.this.buttonLayout.setVisibility(View.INVISIBLE);
        }
    }
}
