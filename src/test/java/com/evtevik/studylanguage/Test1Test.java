/*
 * Checks a looping playback screen: its static player plays after setup, is expected to jump back
 * to 100 ms once the fake clock nears the clip's end and keep playing, and its polling, seen as
 * log lines under tag 1, stops growing once the screen is destroyed.
 */
package com.evtevik.studylanguage;

import static com.evtevik.studylanguage.ContentsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.android.youtube.player.YouTubePlayer;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class Test1Test {
    @Test
    public void loopsBackNearTheEndUntilTheScreenIsDestroyed() throws InterruptedException {
        ActivityController<Test1> controller = Robolectric.buildActivity(Test1.class).setup();
        YouTubePlayer player = ReflectionHelpers.getStaticField(Test1.class, "player");
        assertTrue(player.isPlaying());

        // Idles until 300 ms before the clip's duration, the point near the end where the screen
        // is expected to seek back.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(player.getDurationMillis() - 300 - player.getCurrentTimeMillis()));
        waitFor(() -> player.getCurrentTimeMillis() == 100);
        assertTrue(player.isPlaying());

        controller.pause().stop().destroy();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        // The count is taken a full second after destroy so any poll already running is in it; an
        // equal count a second later means no further polls.
        int polls = ShadowLog.getLogsForTag("1").size();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(polls, ShadowLog.getLogsForTag("1").size());
    }
}
