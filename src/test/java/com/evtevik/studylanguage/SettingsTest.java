/*
 * Checks the language setting screen: the value saved under change_language in the studyShare
 * preferences decides which radio button starts checked, and tapping another button stores the new
 * value, returns it as an OK result with the same extra and finishes the screen.
 */
package com.evtevik.studylanguage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.SharedPreferences;
import android.widget.RadioButton;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    @Test
    public void showsTheSavedLanguageAndSavesTheTappedOne() {
        SharedPreferences preferences = RuntimeEnvironment.getApplication()
                .getSharedPreferences("studyShare", Context.MODE_PRIVATE);
        // commit() writes synchronously, so the value is in place before setupActivity creates the
        // screen and reads it.
        preferences.edit().putString("change_language", "ENGLISH").commit();
        Settings activity = Robolectric.setupActivity(Settings.class);
        RadioButton korean = (RadioButton) activity.findViewById(R.id.radio_btn0);
        assertFalse(korean.isChecked());
        assertTrue(((RadioButton) activity.findViewById(R.id.radio_btn1)).isChecked());

        korean.performClick();

        assertEquals("SOUTH KOREA", preferences.getString("change_language", null));
        assertEquals(Activity.RESULT_OK, shadowOf(activity).getResultCode());
        assertEquals("SOUTH KOREA", shadowOf(activity).getResultIntent().getStringExtra("change_language"));
        assertTrue(activity.isFinishing());
    }
}
