/*
 * Checks the topic menu: twenty rows found by sound_base<row> ids each hold three entries, sixty
 * in all, and tapping one opens Sound1 with that topic's number in SOUND_BASE.
 */
package com.evtevik.studylanguage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SoundBaseTest {
    @Test
    public void showsSixtyTopicsThreeARowAndOpensTheTappedOne() {
        SoundBase activity = Robolectric.setupActivity(SoundBase.class);
        for (int row = 0; row < 20; row++) {
            int id = activity.getResources().getIdentifier("sound_base" + row, "id", activity.getPackageName());
            assertEquals(3, ((LinearLayout) activity.findViewById(id)).getChildCount());
        }
        // Row 8, middle column is topic 8 × 3 + 1 = 25, the SOUND_BASE value asserted below, so
        // topics are numbered row by row from 0.
        TextView topic = (TextView) ((LinearLayout) activity.findViewById(R.id.sound_base8)).getChildAt(1);
        assertEquals("Date and seasons", topic.getText().toString());

        topic.performClick();

        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(Sound1.class.getName(), started.getComponent().getClassName());
        assertEquals(25, started.getIntExtra("SOUND_BASE", -1));
    }
}
