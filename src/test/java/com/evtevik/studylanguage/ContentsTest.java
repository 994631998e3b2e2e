/*
 * Drives the clip-study screen under Robolectric with a ten-item data array: a clip entry, three
 * section start times in milliseconds, three Korean lines and their three English lines. Each test
 * builds the screen in create() and lets show() bring it to the foreground and wait for the
 * control bar. It then advances the main looper's fake clock to move the static player forward and
 * reads back captions, button icons and the player position. The screen's polling threads sleep in
 * real time, so waits mix Thread.sleep with idling the main looper.
 */
package com.evtevik.studylanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.android.youtube.player.YouTubePlayer;

import java.time.Duration;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

@RunWith(RobolectricTestRunner.class)
public class ContentsTest {
    /**
     * The screen reads this array from the youtubeData extra by position: index 1 to 3 are section
     * starts (5000, 12000, 20000 ms), 4 to 6 the Korean captions and 7 to 9 the matching English
     * ones. The caption, seek and word-extra assertions below depend on this order.
     */
    private static final String[] YOUTUBE_DATA = {"clip", "5000", "12000", "20000",
            "안녕하세요", "감사합니다", "사랑해요", "Hello", "Thank you", "I love you"};

    private ActivityController<Contents> controller;
    private Contents activity;

    /** The screen's background threads poll in real time: wait for them while the main looper runs. */
    static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls up to 100 times with 50 ms real sleeps, about five seconds in all, and idles the
        // main looper after each sleep so posted UI work runs; the final assert fails the test if
        // the condition never held.
        for (int i = 0; i < 100 && !condition.getAsBoolean(); i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertTrue(condition.getAsBoolean());
    }

    /** Lets the clip play on to the given position, then waits until the screen has seen it. */
    private void playTo(int millis) throws InterruptedException {
        // Advances the fake clock by the gap between the player's position and the target, e.g.
        // from 5000 a target of 6000 idles 1000 ms.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis - player().getCurrentTimeMillis()));
        // currentTime is the screen's own copy of the position, so waiting on it rather than on
        // the player shows the screen has caught up.
        waitFor(() -> ReflectionHelpers.<Integer>getField(activity, "currentTime") >= millis);
        // A further real half-second and idle give the screen's thread another round to post its
        // caption change, and let that post run.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static YouTubePlayer player() {
        // The player sits in a static field of Contents and is read by reflection, so every
        // Contents instance in the process shares it.
        return ReflectionHelpers.getStaticField(Contents.class, "player");
    }

    private String caption() {
        return ((TextView) activity.findViewById(R.id.korean)).getText() + " / "
                + ((TextView) activity.findViewById(R.id.english)).getText();
    }

    private int icon(int id) {
        // Gives the drawable resource the background was created from, so icon checks compare
        // against R.drawable constants.
        return shadowOf(activity.findViewById(id).getBackground()).getCreatedFromResId();
    }

    @Before
    public void create() {
        Intent intent = new Intent().putExtra("youtubeData", YOUTUBE_DATA);
        controller = Robolectric.buildActivity(Contents.class, intent).create();
        activity = controller.get();
        // The controls start hidden right after onCreate; show() relies on seeing them turn
        // visible.
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.button_layout).getVisibility());
    }

    /** Shows the screen and waits until it has seen the clip play and shown the controls. */
    private void show() throws InterruptedException {
        controller.start().resume().visible();
        // The control bar turning visible is the sign that the screen's tracking has seen the clip
        // play.
        waitFor(() -> activity.findViewById(R.id.button_layout).getVisibility() == View.VISIBLE);
        assertTrue(player().isPlaying());
    }

    @After
    public void destroy() {
        controller.pause().stop().destroy();
    }

    @Test
    public void captionsFollowTheSectionsThenWordOpensAtTheEnd() throws InterruptedException {
        show();
        // Before the first section at 5000 ms the captions show the two fixed resource strings.
        assertEquals(activity.getString(R.string.contents_1) + " / " + activity.getString(R.string.contents_2), caption());
        // 6000 falls in the first section (5000 to 12000), so the first pair shows; 13000 and
        // 21000 land in the second and third.
        playTo(6000);
        assertEquals("안녕하세요 / Hello", caption());
        playTo(13000);
        assertEquals("감사합니다 / Thank you", caption());
        playTo(21000);
        assertEquals("사랑해요 / I love you", caption());

        // Ten more fake seconds are expected to make the screen finish and open the word screen
        // with the caption pairs as numbered extras, checked here at both ends.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        waitFor(activity::isFinishing);
        Intent word = shadowOf(activity).getNextStartedActivity();
        assertEquals(Word.class.getName(), word.getComponent().getClassName());
        assertEquals("안녕하세요", word.getStringExtra("korean0"));
        assertEquals("I love you", word.getStringExtra("english2"));
    }

    @Test
    public void playButtonPausesAndResumes() throws InterruptedException {
        show();
        activity.findViewById(R.id.play_btn).performClick();
        assertFalse(player().isPlaying());
        assertEquals(R.drawable.icon_play, icon(R.id.play_btn));
        int pausedAt = player().getCurrentTimeMillis();
        // Two fake seconds after pausing, an unchanged position proves playback really stopped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(pausedAt, player().getCurrentTimeMillis());

        activity.findViewById(R.id.play_btn).performClick();
        assertTrue(player().isPlaying());
        assertEquals(R.drawable.icon_pause, icon(R.id.play_btn));
    }

    @Test
    public void backwardAndForwardSeekToSectionStarts() throws InterruptedException {
        show();
        playTo(13000);
        // At 13000, inside the second section, backward seeks to that section's own start 12000,
        // and forward to the next start 20000.
        activity.findViewById(R.id.backward_btn).performClick();
        assertEquals(12000, player().getCurrentTimeMillis());
        activity.findViewById(R.id.forward_btn).performClick();
        assertEquals(20000, player().getCurrentTimeMillis());

        playTo(20000);
        // From the last section forward has no next start: it seeks to 30000 ms and the screen
        // then finishes.
        activity.findViewById(R.id.forward_btn).performClick();
        assertEquals(30000, player().getCurrentTimeMillis());
        waitFor(activity::isFinishing);
    }

    @Test
    public void repeatPlaysTheMarkedSectionAgain() throws InterruptedException {
        show();
        playTo(13000);
        // Repeat marks the current section (12000 to 20000); running on to 19700, short of its end
        // at 20000, is expected to bring the player back to 12000.
        activity.findViewById(R.id.repeat_btn).performClick();
        assertEquals(R.drawable.icon_repeat1, icon(R.id.repeat_btn));

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(19700 - 13000));
        waitFor(() -> player().getCurrentTimeMillis() == 12000);

        // A second click clears the mark and restores the plain repeat icon.
        activity.findViewById(R.id.repeat_btn).performClick();
        assertEquals(R.drawable.icon_repeat, icon(R.id.repeat_btn));
    }

    @Test
    public void trackingStartsWhenTheScreenComesBackBeforeTheClipPlayed() throws InterruptedException {
        // Pausing the shared player first means the screen never sees playback, so after resume
        // then pause the controls must still be hidden.
        player().pause();
        controller.start().resume().pause();
        Thread.sleep(1000);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.INVISIBLE, activity.findViewById(R.id.button_layout).getVisibility());

        // Resuming the screen before playing checks that tracking starts on the later resume and
        // captions still follow the sections.
        controller.resume();
        player().play();
        waitFor(() -> activity.findViewById(R.id.button_layout).getVisibility() == View.VISIBLE);
        playTo(6000);
        assertEquals("안녕하세요 / Hello", caption());
    }
}
