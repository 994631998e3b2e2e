/*
 * Lets the user choose Korean or English as the study language. On start it reads the stored
 * choice from the "studyShare" preferences under "change_language" and checks the matching radio
 * button. A tap on either button stores the new value, hands it back to the calling activity as an
 * extra under the same key with RESULT_OK, and closes the screen. The preferences field is
 * assigned in onCreate before either helper is used, and both helpers depend on that.
 */
package com.evtevik.studylanguage;

import android.app.Activity;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Typeface;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

public class Settings extends Activity {

    private String youthFontFile = "youth.ttf";
    private String dohyunFontFile = "dohyun.ttf";
    private TextView titleText;
    private RadioGroup languageGroup;
    private RadioButton koreanButton, englishButton;
    private SharedPreferences preferences;
    /**
     * Returns the stored language, or "SOUTH KOREA" when nothing has been saved yet, so a first
     * run shows Korean.
     */
    private String getSavedLanguage() {
        return preferences.getString("change_language", "SOUTH KOREA");
    }
    /**
     * apply() writes to disk in the background, but the in-memory copy changes at once, so a later
     * getSavedLanguage already sees the new value.
     */
    private void saveLanguage(String language) {
        SharedPreferences.Editor editor = preferences.edit();
        editor.putString("change_language", language);
        editor.apply();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // requestWindowFeature has to run before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.settings);

        // Both fonts are loaded from the app's assets folder by file name, so a missing file fails
        // here.
        Typeface font_youth = Typeface.createFromAsset(getAssets(), youthFontFile);
        Typeface font_dohyun = Typeface.createFromAsset(getAssets(), dohyunFontFile);

        titleText = (TextView)findViewById(R.id.text0);
        languageGroup = (RadioGroup)findViewById(R.id.group);
        koreanButton = (RadioButton)findViewById(R.id.radio_btn0);
        englishButton = (RadioButton)findViewById(R.id.radio_btn1);

        titleText.setTypeface(font_dohyun);
        koreanButton.setTypeface(font_youth);
        englishButton.setTypeface(font_youth);



        preferences = getSharedPreferences("studyShare", MODE_PRIVATE);
        // default value is set as korean (checked)
        if (getSavedLanguage().equals("SOUTH KOREA")) {
            koreanButton.setChecked(true);
            englishButton.setChecked(false);
        } else {
            koreanButton.setChecked(false);
            englishButton.setChecked(true);
        }
        koreanButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                koreanButton.setChecked(true);
                englishButton.setChecked(false);
                // The caller only receives this result if it started this screen for a result;
                // setResult must come before finish() for the result to be delivered.
                Intent intent = new Intent();
                saveLanguage("SOUTH KOREA");
                intent.putExtra("change_language", "SOUTH KOREA");

                setResult(RESULT_OK, intent);
                finish();
            }
        });
        englishButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                koreanButton.setChecked(false);
                englishButton.setChecked(true);
                Intent intent = new Intent();
                saveLanguage("ENGLISH");
                intent.putExtra("change_language", "ENGLISH");
                // Set result() method
                setResult(RESULT_OK, intent);
                finish();
            }
        });
    }
}
