/*
 * Shows a dialog with no title bar whose layout comes from custom_dialog, and sets the font of its
 * one text view from a bundled asset. Word uses it as the wait screen while a share image is
 * prepared.
 */
package com.evtevik.studylanguage;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Typeface;
import android.view.Window;
import android.widget.TextView;

public class CustomDialog extends Dialog {
    private TextView tv;
    private String dohyunFontName="dohyun.ttf";
    private String hannaFontName="hanna.ttf";
    private String juaFontName = "jua.ttf";
    private String nanumFontName = "nanumm.ttf";

    public CustomDialog(Context context) {
        super(context);

        // requestWindowFeature must come before setContentView, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        this.setContentView(R.layout.custom_dialog);


        Typeface hannaFont = Typeface.createFromAsset(context.getAssets(), hannaFontName);
        tv = (TextView) findViewById(R.id.dialog_text_view1);
        tv.setTypeface(hannaFont);
    }

}
