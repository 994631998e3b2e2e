/*
 * Builds the sound chart screen from a SOUND_BASE topic number and checks its layout: for topic 0
 * a grid of 15 rows of 11 cells found by korea0_<row> ids, the header row and first column styled
 * apart from the body, and a tapped cell logging its text under the tag text. Another topic
 * inflates a layout without those ids.
 */
package com.evtevik.studylanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class Sound1Test {
    private static Sound1 start(int soundBase) {
        Intent intent = new Intent().putExtra("SOUND_BASE", soundBase);
        return Robolectric.buildActivity(Sound1.class, intent).setup().get();
    }

    private static int background(View view) {
        return shadowOf(view.getBackground()).getCreatedFromResId();
    }

    @Test
    public void chartHasFifteenRowsOfElevenWithHeaderAndFirstColumnApart() {
        Sound1 activity = start(0);
        LinearLayout[] rows = new LinearLayout[15];
        for (int row = 0; row < 15; row++) {
            // Row ids are looked up by name because the loop builds korea0_0 to korea0_14 from the
            // row number.
            int id = activity.getResources().getIdentifier("korea0_" + row, "id", activity.getPackageName());
            rows[row] = (LinearLayout) activity.findViewById(id);
            assertEquals(11, rows[row].getChildCount());
        }
        // Row 0 cells share one background and row 4's first cell another, while body cells such
        // as row 4 column 3 use a third.
        assertEquals(R.drawable.xml_background_color0, background(rows[0].getChildAt(0)));
        assertEquals(R.drawable.xml_background_color0, background(rows[0].getChildAt(3)));
        assertEquals(R.drawable.xml_background_color2, background(rows[4].getChildAt(0)));
        assertEquals(R.drawable.xml_background1, background(rows[4].getChildAt(3)));

        TextView cell = (TextView) rows[14].getChildAt(10);
        assertEquals("히", cell.getText().toString());
        cell.performClick();
        ShadowLog.LogItem logged = ShadowLog.getLogsForTag("text").get(0);
        assertEquals("히", logged.msg);
    }

    @Test
    public void otherTopicsShowTheirOwnLayout() {
        Sound1 activity = start(7);
        assertNull(activity.findViewById(R.id.korea0_0));
    }
}
