/*
 * Shows one study item as three English/Korean line pairs passed in the launching Intent, and lets
 * the user switch between three panels: the sentence view, the word buttons, and a dictionary web
 * page for a tapped word. onCreate wires every view and listener, and builds the word buttons from
 * the stripped lines in English or Korean according to the saved change_language setting. The
 * share button runs ShareImageTask, which captures shareScrollView into shareBitmap and writes it
 * to external storage, then calls shareContent on the UI thread; shareContent stores the image in
 * the media store, sets shareImageUri and passes it on through createShareIntent. Ads load on
 * create, and back presses count toward showing the interstitial.
 */
package com.evtevik.studylanguage;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.provider.MediaStore;
import android.provider.Telephony;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;

import java.io.File;
import java.io.FileOutputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * fullWordLayout, sentenceLayout and dictionaryLayout act as panels, and each handler that
 * switches panels sets all three visibilities at once, so exactly one of them shows at a time.
 */
public class Word extends Activity {
    private TextView englishView0, koreanView0, englishView1, koreanView1, englishView2, koreanView2, searchText,blockText, titleText;
    private CustomDialog progressDialog;
    private AdView adView;
    /**
     * Asset file names read by Typeface.createFromAsset in onCreate; a missing asset makes that
     * call throw.
     */
    private String youthFontName = "youth.ttf";
    private String dohyunFontName = "dohyun.ttf";
    private SharedPreferences preferences;
    private SharedPreferences.Editor preferencesEditor;
    private InterstitialAd interstitialAd;
    /**
     * Index of the last tapped word button; it is valid as an array index because each button's
     * view id is set to its position.
     */
    private int selectedIndex=0;
    private ImageView wordStudyButton,wordStudyHomeButton;
    private WebView dictionaryWebView;
    /**
     * shareImageUri is written by shareContent from the media store insert and read by
     * createShareIntent, so it must be set before any share intent is built.
     */
    private String searchUrlPrefix, searchUrlSuffix, englishSentence,koreanSentence,smsPackage,shareImageUri;
    private LinearLayout sentenceLayout,fullWordLayout,dictionaryLayout,shareVisibleLayout,shareLayout;
    private WebSettings webSettings;
    private ScrollView shareScrollView;
    private Button shareButton;
    /**
     * Checked in onCreate because ShareImageTask writes its JPEG to external storage.
     */
    private String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE};
    private String searchHint;
    /**
     * Written in ShareImageTask.onPreExecute, then read by doInBackground and by shareContent.
     */
    private Bitmap shareBitmap;
    @Override
    public void onBackPressed(){
        super.onBackPressed();
        preferencesEditor= preferences.edit();
        // The counter lives in the studyShare preferences, so it survives restarts. Counter values
        // 0, 3 and 6 pass the test, so the 1st, 4th and 7th back presses show the ad when one is
        // loaded. The counter goes up even when no ad is shown.
        int counter= preferences.getInt("sharedStudyAD",0);
        if (counter% 3 == 0 && interstitialAd.isLoaded()){
            interstitialAd.show();
        }
        preferencesEditor.putInt("sharedStudyAD",counter+1);
        preferencesEditor.apply();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.word);
        // Private preference file that holds both the back-press ad counter and the
        // change_language choice.
        preferences = getSharedPreferences("studyShare", MODE_PRIVATE);
        Typeface youthFont = Typeface.createFromAsset(getAssets(), youthFontName);
        Typeface dohyunFont = Typeface.createFromAsset(getAssets(), dohyunFontName);
        MobileAds.initialize(this, "ca-app-pub-0000000000000000~0000000000");
        adView = (AdView) findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        adView.loadAd(adRequest);

        interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        AdRequest interstitialAdRequest = new AdRequest.Builder()
                .build();
        interstitialAd.loadAd(interstitialAdRequest);
        // Each closed interstitial triggers a new request, so a later qualifying back press has an
        // ad ready.
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdClosed() {
                AdRequest adRequest = new AdRequest.Builder()
                        .build();
                interstitialAd.loadAd(adRequest);
            }
        });
        Intent intent = getIntent();
        englishView0 = (TextView)  findViewById(R.id.textView0);
        koreanView0 = (TextView)  findViewById(R.id.textView1);
        englishView1 = (TextView)  findViewById(R.id.textView2);
        koreanView1 = (TextView)  findViewById(R.id.textView3);
        englishView2 = (TextView)  findViewById(R.id.textView4);
        koreanView2 = (TextView)  findViewById(R.id.textView5);
        searchText = (TextView)  findViewById(R.id.search_text);
        shareButton = (Button) findViewById(R.id.share_btn);
        shareLayout = (LinearLayout) findViewById(R.id.share_layout);
        shareScrollView= (ScrollView) findViewById(R.id.share_scroll_view);
        shareVisibleLayout= (LinearLayout) findViewById(R.id.share_visible_layout);
        englishView0.setTypeface(youthFont);
        koreanView0.setTypeface(youthFont);
        englishView1.setTypeface(youthFont);
        koreanView1.setTypeface(youthFont);
        englishView2.setTypeface(youthFont);
        koreanView2.setTypeface(youthFont);
        // A missing extra gives null, and TextView shows null as empty text, so stripPunctuation
        // later receives an empty string, not null.
        englishView0.setText(intent.getStringExtra("english0"));
        koreanView0.setText(intent.getStringExtra("korean0"));
        englishView1.setText(intent.getStringExtra("english1"));
        koreanView1.setText(intent.getStringExtra("korean1"));
        englishView2.setText(intent.getStringExtra("english2"));
        koreanView2.setText(intent.getStringExtra("korean2"));
        dictionaryWebView = (WebView) findViewById(R.id.dictionary);
        sentenceLayout= ( LinearLayout) findViewById(R.id.sentence);
        fullWordLayout= ( LinearLayout) findViewById(R.id.full_word);
        wordStudyButton= (ImageView) findViewById(R.id.word_study_btn);
        wordStudyHomeButton= (ImageView) findViewById(R.id.word_study_btn_home);
        titleText= (TextView) findViewById(R.id.title_text);
        dictionaryLayout= (LinearLayout) findViewById(R.id.dictionary_layout);
        blockText= (TextView) findViewById(R.id.block_img);
        blockText.setTypeface(dohyunFont);
        titleText.setTypeface(dohyunFont);
        searchUrlPrefix = "https://m.search.naver.com/search.naver?query=";
        searchUrlSuffix = "&where=m_ldic&sm=msv_hty";
        // A plain WebViewClient keeps link navigation inside this WebView instead of handing it to
        // another app.
        dictionaryWebView.setWebViewClient(new WebViewClient());
        webSettings = dictionaryWebView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        // Starts on the sentence panel; the word and dictionary panels stay hidden until their
        // buttons are tapped.
        sentenceLayout.setVisibility(View.VISIBLE);
        dictionaryLayout.setVisibility(View.GONE);
        blockText.setVisibility(View.GONE);
        dictionaryWebView.setVisibility(View.GONE);
        fullWordLayout.setVisibility(View.GONE);
        // Joins the three stripped lines with single spaces; for example "Hi, Tom!", "How are
        // you?" and "Fine." become "Hi Tom How are you Fine".
        englishSentence =stripPunctuation(englishView0.getText().toString()) +" "+ stripPunctuation(englishView1.getText().toString())+ " "+stripPunctuation(englishView2.getText().toString());
        koreanSentence = stripPunctuation(koreanView0.getText().toString())+ " "+stripPunctuation(koreanView1.getText().toString())+" " + stripPunctuation(koreanView2.getText().toString());

        // split keeps interior empty strings, so an empty line or a doubled space yields an empty
        // token and thus a button with no text; trailing empty tokens are dropped.
        final String [] englishWordStrings = englishSentence.split(" ");
        final String [] koreanWordStrings = koreanSentence.split(" ");

        // With the default value, the buttons show the English words and query searchUrlPrefix
        // plus searchUrlSuffix; any other value uses the Korean words and the fixed URL in the
        // second branch.
        if(preferences.getString("change_language","SOUTH KOREA").equals("SOUTH KOREA")){
            final Button [] buttons= new Button[englishWordStrings.length];
            for(int i=0;i<englishWordStrings.length;i++){
                buttons[i]= new Button(Word.this);
                buttons[i].setTypeface(youthFont);
                String word = englishWordStrings[i];
                buttons[i].setText(word);
                // The id doubles as the array index that the click handler reads back, so ids run
                // from 0 to length-1 inside this layout.
                buttons[i].setId(i);
                fullWordLayout.addView(buttons[i]);
                buttons[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast toast;
                        // A null active network counts as offline: no page is loaded and only the
                        // internet hint toast shows.
                        if(getNetworkInfo()!=null){
                            selectedIndex= view.getId();
                            // The word is URL-encoded, so characters like '&' or '#' left by
                            // stripPunctuation stay part of the query.
                            String  searchUrl= searchUrlPrefix + Uri.encode(buttons[selectedIndex].getText().toString()) + searchUrlSuffix;
                            dictionaryWebView.loadUrl(searchUrl);
                            // Leaves the word panel for the dictionary panel; blockText labels the
                            // page with the selected word.
                            fullWordLayout.setVisibility(View.GONE);
                            sentenceLayout.setVisibility(View.GONE);
                            dictionaryLayout.setVisibility(View.VISIBLE);
                            blockText.setVisibility(View.VISIBLE);
                            blockText.setText(getString(R.string.word_1) + " " + buttons[selectedIndex].getText().toString());
                            dictionaryWebView.setVisibility(View.VISIBLE);
                            dictionaryWebView.invalidate();
                            dictionaryLayout.invalidate();
                            blockText.invalidate();
                            shareLayout.invalidate();
                            // Toast
                            toast=  Toast.makeText(getApplicationContext(), buttons[selectedIndex].getText().toString()+ " "+getString(R.string.word_2), Toast.LENGTH_SHORT);
                            // Only the success toast is centered; the offline toast keeps its
                            // default placement.
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }else{
                            toast=  Toast.makeText(getApplicationContext(), getString(R.string.confirm_internet), Toast.LENGTH_SHORT);
                        }
                        toast.show();
                    }
                });
            }
        }else{
            // Same flow as the branch above, but over the Korean words with an inline URL.
            final Button [] buttons= new Button[koreanWordStrings.length];
            for(int i=0;i<koreanWordStrings.length;i++){
                buttons[i]= new Button(Word.this);
                buttons[i].setTypeface(youthFont);
                String word = koreanWordStrings[i];
                buttons[i].setText(word);
                buttons[i].setId(i);
                fullWordLayout.addView(buttons[i]);
                buttons[i].setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Toast toast;
                        if(getNetworkInfo()!=null){
                            selectedIndex= view.getId();
                            // The word is URL-encoded between a fixed search path and fixed query
                            // parameters.
                            String  searchUrl= "http://alldic.daum.net/search.do?q="+ Uri.encode(buttons[selectedIndex].getText().toString())  + "&dic=eng" + "&search_first=Y";
                            dictionaryWebView.loadUrl(searchUrl);
                            fullWordLayout.setVisibility(View.GONE);
                            sentenceLayout.setVisibility(View.GONE);
                            dictionaryLayout.setVisibility(View.VISIBLE);
                            blockText.setVisibility(View.VISIBLE);
                            blockText.setText(getString(R.string.word_1) + " " + buttons[selectedIndex].getText().toString());
                            dictionaryWebView.setVisibility(View.VISIBLE);
                            dictionaryWebView.invalidate();
                            dictionaryLayout.invalidate();
                            blockText.invalidate();
                            shareLayout.invalidate();
                            // Toast
                            toast=  Toast.makeText(getApplicationContext(), buttons[selectedIndex].getText().toString()+ " "+getString(R.string.word_2), Toast.LENGTH_SHORT);
                            toast.setGravity(Gravity.CENTER, 0, 0);
                        }else{
                            toast=  Toast.makeText(getApplicationContext(), getString(R.string.confirm_internet), Toast.LENGTH_SHORT);
                        }
                        toast.show();
                    }
                });
            }
        }

        // Opens the word panel. The WebView keeps its last page but stays hidden until another
        // word is tapped.
        wordStudyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleText.setText(getString(R.string.word_3));
                fullWordLayout.setVisibility(View.VISIBLE);
                sentenceLayout.setVisibility(View.GONE);
                dictionaryLayout.setVisibility(View.GONE);
                blockText.setVisibility(View.GONE);
                dictionaryWebView.setVisibility(View.GONE);
                fullWordLayout.invalidate();
             }
        });
        // Returns to the sentence panel. A loaded dictionary page stays in the hidden WebView.
        wordStudyHomeButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                titleText.setText(getString(R.string.word_4));
                fullWordLayout.setVisibility(View.GONE);
                sentenceLayout.setVisibility(View.VISIBLE);
                dictionaryLayout.setVisibility(View.GONE);
                blockText.setVisibility(View.GONE);
                dictionaryWebView.setVisibility(View.GONE);
                sentenceLayout.invalidate();
            }
        });
        // Created once here and shown and dismissed by ShareImageTask around each share; the
        // transparent window background leaves only the dialog layout visible.
        progressDialog = new CustomDialog(Word.this);
        progressDialog.getWindow().setBackgroundDrawable(new ColorDrawable(
                Color.TRANSPARENT));
        // Asks only for the storage permissions not yet granted, using request code 102.
        requestStoragePermissions(); // 저장 권한을 얻어온다.
        SpannableStringBuilder spannableStringBuilder;
        int last;
        // last is the exclusive end of the highlighted span for the chosen hint text.
        if(preferences.getString("change_language","SOUTH KOREA").equals("SOUTH KOREA")){
            searchHint="구글플레이에서 하루30초영어회화 를 검색하세요";
            spannableStringBuilder = new SpannableStringBuilder(searchHint);
            last= 17;
        }else{
            searchHint="Search (Learn Korean for 30sec) on Google Play";
            spannableStringBuilder = new SpannableStringBuilder(searchHint);
            last= 30;
        }
        // 2번째 인자 : 강조하고자 하는 글자 시작위치
        // 3번째 인자 : 끝 위치
        ForegroundColorSpan colorSpan = new ForegroundColorSpan(Color.parseColor("#b72bef"));
        // Colors the characters from index 8 up to last, excluding last. In the English hint that
        // runs from index 8, 'L', through index 29, 'c', which is the text inside the parentheses
        // without the closing one.
        spannableStringBuilder.setSpan(colorSpan, 8, last , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        searchText.setText(spannableStringBuilder);
        shareButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Sharing needs a connection; without one, only a toast shows and no task starts.
                if(getNetworkInfo()!=null) {
                    ShareImageTask shareImageTask = new ShareImageTask();
                    // On Honeycomb and later, plain execute() queues tasks on one serial executor;
                    // executeOnExecutor sends this task to the thread pool instead.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
                        shareImageTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                    } else {
                        shareImageTask.execute();
                    }
                }else{
                    Toast.makeText(getApplicationContext(),getString(R.string.confirm_internet),Toast.LENGTH_SHORT).show();

                }
            }
        });
    }
    /**
     * Runs the share in AsyncTask order. onPreExecute, on the UI thread, shows the dialog and
     * captures the view; doInBackground writes the JPEG; onPostExecute, back on the UI thread,
     * shares and dismisses. shareBitmap carries the image between the steps.
     */
    private class ShareImageTask extends AsyncTask<Void,Void,Void> {
        @Override
        protected Void doInBackground(Void... params) {
            // Skipped when no bitmap was captured; onPostExecute still calls shareContent
            // afterwards.
            if(shareBitmap !=null){
                // 엑스트로지 디렉토리의 절대 경로를 String으로 얻는다.
                String filePath = Environment.getExternalStorageDirectory().toString();
                // mkdir creates only this single directory level; if it fails, opening the stream
                // below throws and the catch logs it.
                File fileCacheItem = new File(filePath + "/studylanguage");
                if(!fileCacheItem.exists()){
                    fileCacheItem.mkdir();
                }
                // The file name is fixed, so each share overwrites the previous image.
                fileCacheItem = new File(fileCacheItem.getAbsolutePath(), "shareFile.jpg");
                try (OutputStream out = new FileOutputStream(fileCacheItem)) {
                    // JPEG at quality 80 of 100; try-with-resources closes the stream even when
                    // compress or flush throws.
                    shareBitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
                    out.flush();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // 갤러리 앱에 반영하기
                Intent intent = new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE);
                intent.setData(Uri.fromFile(fileCacheItem));
                sendBroadcast(intent);
            }
            return null;
        }
        @Override
        protected void onPostExecute(Void aVoid) {
            // shareContent runs before dismiss, so the dialog stays up while the media store
            // insert and the activity queries run on the UI thread.
            super.onPostExecute(aVoid);
            shareContent();
            progressDialog.dismiss();
        }
        @Override
        protected void onPreExecute() {
            super.onPreExecute();
            progressDialog.show();
            // The capture happens here because views are drawn on the UI thread. Its size comes
            // from the scroll view's first child, so the whole scrolled content is drawn, not just
            // the visible part.
            shareBitmap=captureView(shareScrollView,shareScrollView.getChildAt(0).getHeight(), shareScrollView.getChildAt(0).getWidth());
        }
    }
    private Intent createShareIntent(String contain, String title, String message) {
        try {
            Intent shareIntent = new Intent(Intent.ACTION_SEND);
            shareIntent.setType("image/*");
            PackageManager pacManager = getPackageManager();
            List<ResolveInfo> appsList = pacManager.queryIntentActivities(shareIntent, 0);
            System.out.println("resinfo: " + appsList);
            boolean chk=false;
            if (!appsList.isEmpty()) {
                for (ResolveInfo info : appsList) {
                    if (info.activityInfo.packageName.toLowerCase().contains(contain) ||
                            info.activityInfo.name.toLowerCase().contains(contain) ) {
                        shareIntent.setPackage(this.getApplicationContext().getPackageName());
                        String mString= getString(R.string.page2_text10) + getString(R.string.page2_download);
                        shareIntent.putExtra(Intent.EXTRA_SUBJECT,title);
                        shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.parse(shareImageUri));
                        shareIntent.putExtra(Intent.EXTRA_TEXT, message+"\n\n"+mString);
                        shareIntent.setPackage(info.activityInfo.packageName);
                        chk=true;
                        break;
                    }
                }
                if (!chk) {
                    return null;
                } else {
                    return shareIntent;
                }
            } else return null;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Draws view into a new ARGB_8888 bitmap of width by height: first its background, or solid
     * white when it has none, so the image has an opaque backdrop, then the view itself.
     * createBitmap throws when either size is zero.
     */
    private Bitmap captureView (View view, int height , int width) {
        Bitmap returnedBitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas (returnedBitmap);
        Drawable bgDrawable =view.getBackground();
        if (bgDrawable!=null) {
            bgDrawable.draw(canvas);
        }else{
            canvas.drawColor(Color.WHITE);
        }
        view.draw(canvas);
        return returnedBitmap;
    }
    /**
     * Removes periods, commas, question marks, exclamation marks and double quotes, drops a hyphen
     * only when a space follows it, and turns newlines into spaces so split breaks across lines.
     * For example, "Well - ok?" then a newline then "Yes." in quotes becomes "Well ok Yes". The
     * hyphen step runs before the newline step, so a hyphen at the end of a line survives.
     */
    private String stripPunctuation(String s) {
        s= s.replace(".","");
        s= s.replace(",","");
        s= s.replace("?","");
        s= s.replace("!","");
        s= s.replace("- ","");
        s= s.replace("\n"," ");
        s= s.replace("\"","");
        return s;
    }
    /**
     * Collects each listed permission that is not yet granted. It returns true without prompting
     * when none is missing; otherwise it requests only the missing ones and returns false. The
     * user's answer arrives later, so false only means a prompt was started.
     */
    private boolean requestStoragePermissions(){
        List<String> permissionsSet = new ArrayList<>();
        for (String permission : permissions) {
            int result = ContextCompat.checkSelfPermission(getApplication(), permission);
            if (result != PackageManager.PERMISSION_GRANTED) {
                permissionsSet.add(permission);
            }
        }
        if (permissionsSet.isEmpty()) {
            return true;
        } else {
            ActivityCompat.requestPermissions(this, permissionsSet.toArray(new String[permissionsSet.size()]), 102);
            return false;
        }
    }
    /**
     * Returns the active network, or null when there is none; every caller treats null as offline.
     */
    private NetworkInfo getNetworkInfo(){
        ConnectivityManager cm =
                (ConnectivityManager)getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        return  cm.getActiveNetworkInfo();
    }
    /**
     * Stores shareBitmap in the media store and keeps the returned URI string in shareImageUri,
     * which each createShareIntent call attaches. It then builds one targeted intent per package
     * fragment, plus one for the SMS app, and keeps the non-null ones in order. The first becomes
     * the chooser's main intent and the rest go into EXTRA_INITIAL_INTENTS. When none matched,
     * remove(0) throws IndexOutOfBoundsException and the catch shows the page2_text9 toast.
     */
    private void shareContent() {
        shareImageUri = MediaStore.Images.Media.insertImage(getContentResolver(), shareBitmap, getString(R.string.page2_link) , getString(R.string.page2_download));
        List<Intent> targetShareIntents = new ArrayList<Intent>();
        try {
            // Null when the media store took no image; the catch then shows the failure toast.
            Uri uri = Uri.parse(shareImageUri);
            // 감지된 인텐트들을 리스트에 삽입한다.
            Intent shareIntent = createShareIntent("com.whatsapp",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.twitter.android",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.google.android.gm", getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.facebook.katana",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.facebook.orca",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.kakao.talk",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.kakao.story",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.pinterest",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.nhn.android.band",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.tencent.mm",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.instagram.android", getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.bsb.hike", getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("jp.naver.line.android",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.viber.voip",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("org.telegram.messenger",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.skype.raider",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.snapchat.android",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            shareIntent = createShareIntent("com.linkedin.android",getString(R.string.page2_link), getString(R.string.page2_download));
            if (shareIntent != null) {
                targetShareIntents.add(shareIntent);
            }
            // getDefaultSmsPackage exists from KitKat on; older versions instead match the
            // fragment "sms" against package and activity names.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                smsPackage = Telephony.Sms.getDefaultSmsPackage(this.getApplicationContext());
            } else {
                smsPackage = "sms";
            }
            shareIntent = createShareIntent(smsPackage, getString(R.string.page2_link), getString(R.string.page2_download));
            if(shareIntent!=null){
                targetShareIntents.add(shareIntent);
            }
            Intent chooserIntent = Intent.createChooser(targetShareIntents.remove(0), "Share");
            // A Parcelable array is the type that the initial intents extra is stored as.
            chooserIntent.putExtra(Intent.EXTRA_INITIAL_INTENTS, targetShareIntents.toArray(new Parcelable[]{}));
            startActivity(chooserIntent);
        } catch (Exception e) {
            Toast.makeText(getApplicationContext(),getString(R.string.page2_text9),Toast.LENGTH_SHORT).show();
        }
    }
}
