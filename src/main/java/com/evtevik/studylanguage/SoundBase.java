/*
 * Topic menu for the sound lessons. It loads a banner ad, then builds one text cell per topic name
 * and places them three to a row across twenty row containers. A tap starts Sound1 and passes the
 * tapped topic's index as the "SOUND_BASE" extra. That index comes from the cell's view id, which
 * is set to its array position. The selectedIndex field is shared by all the listeners and is
 * overwritten on each tap just before the launch.
 */
package com.evtevik.studylanguage;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.MobileAds;

public class SoundBase extends Activity {

    /**
     * 20 rows of 3 give 60 slots, which matches the 60 topic names.
     */
    private LinearLayout
             row0, row1, row2, row3, row4, row5, row6, row7, row8, row9, row10, row11,
             row12, row13, row14, row15, row16, row17, row18, row19;
    // topic names
    private String[] topicNames;
    /**
     * Holds the last tapped topic index. It starts at 0 and is only read right after a tap sets
     * it.
     */
    private int selectedIndex = 0;
    private AdView adView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.sound_base);
        // Initializes the ads SDK with the app id before the banner asks for an ad.
        MobileAds.initialize(this,
                "YOUR_ADMOB_APP_ID");
        adView = (AdView)findViewById(R.id.adView);
        // A default request, with no targeting extras.
        AdRequest adRequest = new AdRequest.Builder().build();
        adView.loadAd(adRequest);
        // The order matters, because a name's position becomes its view id and the index sent to
        // Sound1. Position 0, "Consonants Vowels", is the only index for which Sound1 builds a
        // grid. A 61st name would give i / 3 = 20, which matches no row branch, so its cell would
        // get a listener but never appear on screen.
        topicNames = new String[] {

                "Consonants Vowels","Introductions","Greetings","How are you","Meeting",
                "I love you","Thank you","Hotel", "Numbers", "Health",
                "Restaurant", "Weather", "Clothes", "People", "Expressions",
                "Going out","Questions","Airport","Airplane","Accommodation",
                "Signs","Describe Yourself","When and Where", "Directions", "Sightseeing",
                "Date and seasons","Hobbies", "Emotions", "The body", "Shopping",
                "Food","Computer","Sports","Housing", "Countries",
                "Fish", "Holidays", "Colors", "Car", "Animals",
                "Tools", "Family", "Time", "Towns", "Tourist",
                "Dating", "Transportation", "Business", "Common Actions", "Common adjectives",
                "Daily Routine", "Arts", "Natures", "School", "Accessories",
                "Works", "Conjunctions", "Foreign Languages", "Reasons", "Asking for",
        };

        row0 = (LinearLayout) findViewById(R.id.sound_base0);
        row1 = (LinearLayout) findViewById(R.id.sound_base1);
        row2 = (LinearLayout) findViewById(R.id.sound_base2);
        row3 = (LinearLayout) findViewById(R.id.sound_base3);
        row4 = (LinearLayout) findViewById(R.id.sound_base4);
        row5 = (LinearLayout) findViewById(R.id.sound_base5);
        row6 = (LinearLayout) findViewById(R.id.sound_base6);
        row7 = (LinearLayout) findViewById(R.id.sound_base7);
        row8 = (LinearLayout) findViewById(R.id.sound_base8);
        row9 = (LinearLayout) findViewById(R.id.sound_base9);
        row10 = (LinearLayout) findViewById(R.id.sound_base10);
        row11 = (LinearLayout) findViewById(R.id.sound_base11);
        row12 = (LinearLayout) findViewById(R.id.sound_base12);
        row13 = (LinearLayout) findViewById(R.id.sound_base13);
        row14 = (LinearLayout) findViewById(R.id.sound_base14);
        row15 = (LinearLayout) findViewById(R.id.sound_base15);
        row16 = (LinearLayout) findViewById(R.id.sound_base16);
        row17 = (LinearLayout) findViewById(R.id.sound_base17);
        row18 = (LinearLayout) findViewById(R.id.sound_base18);
        row19 = (LinearLayout) findViewById(R.id.sound_base19);



        // Create textViews and put in layouts (one per topic)
        TextView[] textViews = new TextView[topicNames.length];
        for (int i = 0; i < topicNames.length; i++) {
            // Create textView with id i
            // Set text and style
            textViews[i] = new TextView(SoundBase.this);
            textViews[i].setText(topicNames[i]);
            // Each cell has weight 1.0, so the three cells of a row split it evenly.
            textViews[i].setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
            textViews[i].setGravity(Gravity.CENTER);
            textViews[i].setTextSize(15F);
            textViews[i].setBackgroundResource(R.drawable.xml_background1);
            // Ids 0 to 59. The listener reads them back to decide which topic was chosen.
            textViews[i].setId(i);

            // Each row holds 3 items, so i/3 gives the row index.
            // 0 to 2 will be 0, 3 to 5 will be 1, and so on.
            if((i / 3) == 0) {
                row0.addView(textViews[i]);
            } else if ((i / 3) == 1) {
                row1.addView(textViews[i]);
            } else if ((i / 3) == 2) {
                row2.addView(textViews[i]);
            } else if ((i / 3) == 3) {
                row3.addView(textViews[i]);
            } else if ((i / 3) == 4) {
                row4.addView(textViews[i]);
            } else if ((i / 3) == 5) {
                row5.addView(textViews[i]);
            } else if ((i / 3) == 6) {
                row6.addView(textViews[i]);
            } else if ((i / 3) == 7) {
                row7.addView(textViews[i]);
            } else if ((i / 3) == 8) {
                row8.addView(textViews[i]);
            } else if ((i / 3) == 9) {
                row9.addView(textViews[i]);
            } else if ((i / 3) == 10) {
                row10.addView(textViews[i]);
            } else if ((i / 3) == 11) {
                row11.addView(textViews[i]);
            } else if ((i / 3) == 12) {
                row12.addView(textViews[i]);
            } else if ((i / 3) == 13) {
                row13.addView(textViews[i]);
            } else if ((i / 3) == 14) {
                row14.addView(textViews[i]);
            } else if ((i / 3) == 15) {
                row15.addView(textViews[i]);
            } else if ((i / 3) == 16) {
                row16.addView(textViews[i]);
            } else if ((i / 3) == 17) {
                row17.addView(textViews[i]);
            } else if ((i / 3) == 18) {
                row18.addView(textViews[i]);
            } else if ((i / 3) == 19) {
                row19.addView(textViews[i]);
            }

            // Set onClickListener
            textViews[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Cases 0 to 18 each assign their own number, and the default assigns
                    // v.getId(). So every tap ends with selectedIndex equal to the tapped id. For
                    // example, tapping "Hotel" (id 7) sends 7.
                    switch(v.getId()) {
                        case 0:
                            selectedIndex = 0;
                            break;
                        case 1:
                            selectedIndex = 1;
                            break;
                        case 2:
                            selectedIndex = 2;
                            break;
                        case 3:
                            selectedIndex = 3;
                            break;
                        case 4:
                            selectedIndex = 4;
                            break;
                        case 5:
                            selectedIndex = 5;
                            break;
                        case 6:
                            selectedIndex = 6;
                            break;
                        case 7:
                            selectedIndex = 7;
                            break;
                        case 8:
                            selectedIndex = 8;
                            break;
                        case 9:
                            selectedIndex = 9;
                            break;
                        case 10:
                            selectedIndex = 10;
                            break;
                        case 11:
                            selectedIndex = 11;
                            break;
                        case 12:
                            selectedIndex = 12;
                            break;
                        case 13:
                            selectedIndex = 13;
                            break;
                        case 14:
                            selectedIndex = 14;
                            break;
                        case 15:
                            selectedIndex = 15;
                            break;
                        case 16:
                            selectedIndex = 16;
                            break;
                        case 17:
                            selectedIndex = 17;
                            break;
                        case 18:
                            selectedIndex = 18;
                            break;
                        default:
                            selectedIndex = v.getId();
                            break;
                    }
                    // With CLEAR_TOP and SINGLE_TOP together, an existing Sound1 in the task has
                    // the activities above it cleared and receives this intent through onNewIntent
                    // instead of being recreated.
                    Intent goSound1 = new Intent(SoundBase.this, Sound1.class);
                    // set flags
                    goSound1.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP |
                            Intent.FLAG_ACTIVITY_SINGLE_TOP);
                    // Put selectedIndex to put into next activity
                    goSound1.putExtra("SOUND_BASE", selectedIndex);
                    // start activity
                    startActivity(goSound1);
                }
            });

        }
    }
}
