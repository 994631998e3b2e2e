/*
 * Shows the lesson picked on the topic menu, chosen by the int extra "SOUND_BASE", which defaults
 * to 0. Topic 0 inflates the korea0 layout and fills its fifteen row containers with a grid of 165
 * cells built in code. Every other topic only shows the korean1 layout, with no cells and no
 * listeners. Each cell's view id equals its index in the text array, which lets the shared click
 * handler find the tapped text and log it.
 */
package com.evtevik.studylanguage;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

public class Sound1 extends Activity {

    /**
     * Set once from the launching intent. Only 0 leads to a grid.
     */
    private int topicIndex;
    /**
     * Found in the korea0 layout. They stay null for every other topic.
     */
    private LinearLayout row0, row1, row2, row3, row4, row5, row6, row7, row8, row9, row10, row11, row12, row13, row14;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);



        // Get the intent value "SOUND_BASE"
        topicIndex = getIntent().getIntExtra("SOUND_BASE", 0);
        // Set content view depending on what is selected from previous view
        if(topicIndex == 0) {
            setContentView(R.layout.korea0);
            row0 = (LinearLayout)findViewById(R.id.korea0_0);
            row1 = (LinearLayout)findViewById(R.id.korea0_1);
            row2 = (LinearLayout)findViewById(R.id.korea0_2);
            row3 = (LinearLayout)findViewById(R.id.korea0_3);
            row4 = (LinearLayout)findViewById(R.id.korea0_4);
            row5 = (LinearLayout)findViewById(R.id.korea0_5);
            row6 = (LinearLayout)findViewById(R.id.korea0_6);
            row7 = (LinearLayout)findViewById(R.id.korea0_7);
            row8 = (LinearLayout)findViewById(R.id.korea0_8);
            row9 = (LinearLayout)findViewById(R.id.korea0_9);
            row10 = (LinearLayout)findViewById(R.id.korea0_10);
            row11 = (LinearLayout)findViewById(R.id.korea0_11);
            row12 = (LinearLayout)findViewById(R.id.korea0_12);
            row13 = (LinearLayout)findViewById(R.id.korea0_13);
            row14 = (LinearLayout)findViewById(R.id.korea0_14);

            // 165 entries, which is 15 rows of 11. The first row is a blank corner followed by ten
            // vowel letters. Each later row starts with a consonant letter, followed by that
            // consonant paired with each vowel in the first row's order. So the columns line up
            // under their vowel.
            final String[] texts = new String[] { " ", "ㅏ", "ㅑ", "ㅓ", "ㅕ", "ㅗ", "ㅛ", "ㅜ", "ㅠ", "ㅡ", "ㅣ",
                    "ㄱ","가", "갸", "거", "겨", "고", "교", "구", "규", "그", "기",
                    "ㄴ","나", "냐", "너", "녀", "노", "뇨", "누", "뉴", "느", "니",
                    "ㄷ","다", "댜", "더", "뎌", "도", "됴", "두", "듀", "드", "디",
                    "ㄹ","라", "랴", "러", "려", "로", "료", "루", "류", "르", "리",
                    "ㅁ","마", "먀", "머", "며", "모", "묘", "무", "뮤", "므", "미",
                    "ㅂ","바", "뱌", "버", "벼", "보", "뵤", "부", "뷰", "브", "비",
                    "ㅅ","사", "샤", "서", "셔", "소", "쇼", "수", "슈", "스", "시",
                    "ㅇ","아", "야", "어", "여", "오", "요", "우", "유", "으", "이",
                    "ㅈ","자", "쟈", "저", "져", "조", "죠", "주", "쥬", "즈", "지",
                    "ㅊ","차", "챠", "처", "쳐", "초", "쵸", "추", "츄", "츠", "치",
                    "ㅋ","카", "캬", "커", "켜", "코", "쿄", "쿠", "큐", "크", "키",
                    "ㅌ","타", "탸", "터", "텨", "토", "툐", "투", "튜", "트", "티",
                    "ㅍ","파", "퍄", "퍼", "펴", "포", "표", "푸", "퓨", "프", "피",
                    "ㅎ","하", "햐", "허", "혀", "호", "효", "후", "휴", "흐", "히",
            };
            TextView[] textViews = new TextView[texts.length];

            for (int i = 0; i < texts.length; i++) {
                // Create textView with id i
                // Set text and style
                textViews[i] = new TextView(Sound1.this);
                textViews[i].setText(texts[i]);
                // Every cell gets the same weight, 1.0, so the 11 cells of a row share its space
                // equally.
                textViews[i].setLayoutParams(new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.MATCH_PARENT, 1.0f));
                textViews[i].setGravity(Gravity.CENTER);
                textViews[i].setTextSize(15F);
                textViews[i].setBackgroundResource(R.drawable.xml_background1);
                // Ids run from 0 to 164. The click handler relies on each id equalling the cell's
                // array index.
                textViews[i].setId(i);

                // Each row holds 11 items, so i/11 gives the row index.
                // 0 to 10 will be 0, 11 to 21 will be 1, and so on.
                if ((i % 11) == 0) { // the first item of each row
                    textViews[i].setBackgroundResource(
                            R.drawable.xml_background_color2);
                }
                // Row 0 is the vowel header. Its color0 background is set after the column check,
                // so it wins even for the corner cell.
                if ((i / 11) == 0) {
                    row0.addView(textViews[i]);
                    textViews[i].setBackgroundResource(
                            R.drawable.xml_background_color0);
                } else if ((i / 11) == 1) {
                    row1.addView(textViews[i]);

                } else if ((i / 11) == 2) {
                    row2.addView(textViews[i]);

                } else if ((i / 11) == 3) {
                    row3.addView(textViews[i]);

                } else if ((i/11) == 4) {
                    row4.addView(textViews[i]);

                } else if ((i/11) == 5) {
                    row5.addView(textViews[i]);

                } else if ((i/11) == 6) {
                    row6.addView(textViews[i]);

                } else if ((i/11) == 7) {
                    row7.addView(textViews[i]);

                } else if ((i/11) == 8) {
                    row8.addView(textViews[i]);

                } else if ((i/11) == 9) {
                    row9.addView(textViews[i]);

                } else if ((i/11) == 10) {
                    row10.addView(textViews[i]);

                } else if ((i/11) == 11) {
                    row11.addView(textViews[i]);

                } else if ((i/11) == 12) {
                    row12.addView(textViews[i]);

                } else if ((i/11) == 13) {
                    row13.addView(textViews[i]);

                } else {
                    row14.addView(textViews[i]);

                }

                // Set onClickListener
                textViews[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Get the id number
                        int index = v.getId();
                        Log.d("text", textViews[index].getText().toString());

                    }
                });
            }
        } else {
            // Every topic other than 0 ends here, with only the static layout.
            setContentView(R.layout.korean1);

        }

    }

}
