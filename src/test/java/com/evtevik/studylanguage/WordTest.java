/*
 * Exercises the word-card screen built from three English and Korean sentence pairs passed as
 * english0..2 and korean0..2 extras. Before each test storage permission is granted and the
 * studyShare preferences opened; tests then change preferences, network state, the package manager
 * or the media store before start() builds the screen. The checks cover the sentence card and its
 * coloured hint, dictionary lookups of single words in a WebView, the offline guard on lookup and
 * share, switching between word and sentence views, saving the card as an image to share through a
 * chooser, and the back-press counter.
 */
package com.evtevik.studylanguage;

import static com.evtevik.studylanguage.ContentsTest.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.database.Cursor;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.webkit.WebView;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.io.File;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class WordTest {
    private SharedPreferences preferences;

    @Before
    public void grantStorage() {
        // Granted up front because the share flow writes the card image to external storage.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        preferences = RuntimeEnvironment.getApplication().getSharedPreferences("studyShare", Context.MODE_PRIVATE);
    }

    private static Word start() {
        // The tests pick words by their position in the word strip, which is filled from these
        // strings.
        Intent intent = new Intent()
                .putExtra("english0", "Hello, friend.").putExtra("korean0", "안녕, 친구.")
                .putExtra("english1", "Thank you!").putExtra("korean1", "고마워!")
                .putExtra("english2", "See you.").putExtra("korean2", "또 봐.");
        return Robolectric.buildActivity(Word.class, intent).setup().get();
    }

    private static String text(Word activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static TextView wordButton(Word activity, int index) {
        return (TextView) ((LinearLayout) activity.findViewById(R.id.full_word)).getChildAt(index);
    }

    private static void goOffline() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network is how the screen is expected to see the device as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
    }

    @Test
    public void sentenceCardShowsTheLinesAndTheHint() {
        Word activity = start();
        // textView0 and textView1 hold the first pair, English then Korean, and textView5 the last
        // Korean line, so the card lists the pairs in order.
        assertEquals("Hello, friend.", text(activity, R.id.textView0));
        assertEquals("안녕, 친구.", text(activity, R.id.textView1));
        assertEquals("또 봐.", text(activity, R.id.textView5));
        Spanned hint = (Spanned) ((TextView) activity.findViewById(R.id.search_text)).getText();
        // The hint is styled text: its first ForegroundColorSpan must cover exactly the given
        // phrase inside it.
        ForegroundColorSpan span = hint.getSpans(0, hint.length(), ForegroundColorSpan.class)[0];
        assertEquals("하루30초영어회화", hint.subSequence(hint.getSpanStart(span), hint.getSpanEnd(span)).toString());
    }

    @Test
    public void englishWordOpensTheNaverDictionary() {
        Word activity = start();
        // With the default setting the strip holds six buttons; index 1 is friend, looked up
        // without the full stop that ends the first English line.
        assertEquals(6, ((LinearLayout) activity.findViewById(R.id.full_word)).getChildCount());
        wordButton(activity, 1).performClick();

        WebView dictionary = (WebView) activity.findViewById(R.id.dictionary);
        // An English word loads the mobile dictionary search with the word as its query, shows the
        // dictionary panel, puts the word after the word_1 label and toasts it before word_2.
        assertEquals("https://m.search.naver.com/search.naver?query=friend&where=m_ldic&sm=msv_hty",
                shadowOf(dictionary).getLastLoadedUrl());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.dictionary_layout).getVisibility());
        assertEquals(activity.getString(R.string.word_1) + " friend", text(activity, R.id.block_img));
        assertEquals("friend " + activity.getString(R.string.word_2), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void koreanWordOpensTheDaumDictionaryWhenStudyingEnglish() {
        // Studying English changes the strip so index 2 is a Korean word, and the lookup goes to
        // another dictionary search whose expected query is percent-encoded.
        preferences.edit().putString("change_language", "ENGLISH").commit();
        Word activity = start();
        wordButton(activity, 2).performClick();

        assertEquals("http://alldic.daum.net/search.do?q=%EA%B3%A0%EB%A7%88%EC%9B%8C&dic=eng&search_first=Y",
                shadowOf((WebView) activity.findViewById(R.id.dictionary)).getLastLoadedUrl());
    }

    @Test
    public void offlineLookupAndShareOnlyAskForTheInternet() {
        Word activity = start();
        goOffline();
        wordButton(activity, 0).performClick();
        // Offline, a word tap must load nothing and only show the confirm_internet toast.
        assertNull(shadowOf((WebView) activity.findViewById(R.id.dictionary)).getLastLoadedUrl());
        assertEquals(activity.getString(R.string.confirm_internet), ShadowToast.getTextOfLatestToast());

        // Clearing the toasts makes sure the next check sees the share tap's toast, not the one
        // left by the lookup.
        ShadowToast.reset();
        activity.findViewById(R.id.share_btn).performClick();
        assertEquals(activity.getString(R.string.confirm_internet), ShadowToast.getTextOfLatestToast());
        // No dialog means the share stops at the network check before its dialog opens.
        assertNull(ShadowDialog.getLatestDialog());
    }

    @Test
    public void switchesBetweenWordsAndSentences() {
        Word activity = start();
        // word_study_btn shows the word strip under the word_3 title and hides the sentence card;
        // word_study_btn_home reverses both.
        activity.findViewById(R.id.word_study_btn).performClick();
        assertEquals(activity.getString(R.string.word_3), text(activity, R.id.title_text));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.full_word).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.sentence).getVisibility());

        activity.findViewById(R.id.word_study_btn_home).performClick();
        assertEquals(activity.getString(R.string.word_4), text(activity, R.id.title_text));
        assertEquals(View.GONE, activity.findViewById(R.id.full_word).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.sentence).getVisibility());
    }

    @Test
    public void shareSavesTheCardAndOffersTheInstalledApp() throws InterruptedException {
        // Registers a fake app as the only handler of an image ACTION_SEND so the screen finds an
        // installed share target; its package is what the chooser's target intent must carry.
        ResolveInfo talk = new ResolveInfo();
        talk.activityInfo = new ActivityInfo();
        talk.activityInfo.packageName = "com.kakao.talk";
        talk.activityInfo.name = "com.kakao.talk.Share";
        Intent send = new Intent(Intent.ACTION_SEND).setType("image/*");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addResolveInfoForIntent(send, talk);
        Word activity = start();

        activity.findViewById(R.id.share_btn).performClick();
        // The dialog is expected to stay up while the card is saved in the background, so its
        // closing marks the end of that work.
        assertTrue(ShadowDialog.getLatestDialog() instanceof CustomDialog);
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());

        // The saved image must be non-empty, and the chooser wraps a send intent pinned to the
        // registered package with the image as EXTRA_STREAM.
        assertTrue(new File(Environment.getExternalStorageDirectory(), "studylanguage/shareFile.jpg").length() > 0);
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent target = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("com.kakao.talk", target.getPackage());
        assertTrue(target.hasExtra(Intent.EXTRA_STREAM));
    }

    @Test
    public void shareWithNoAppInstalledSaysItFailed() throws InterruptedException {
        Word activity = start();
        activity.findViewById(R.id.share_btn).performClick();
        // With no ACTION_SEND handler registered, the share ends with the page2_text9 toast once
        // the dialog closes.
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.page2_text9), ShadowToast.getTextOfLatestToast());
    }

    /** A media store that lists an image but takes none of its bytes, as when storage is denied. */
    public static class FullMediaStore extends ContentProvider {
        @Override public boolean onCreate() { return true; }
        @Override public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) { return null; }
        @Override public String getType(Uri uri) { return null; }
        /**
         * Each insert returns the given URI with 1 appended, but openFile is not overridden, so
         * ContentProvider's default refuses to open it and writing the image bytes fails.
         */
        @Override public Uri insert(Uri uri, ContentValues values) { return Uri.withAppendedPath(uri, "1"); }
        @Override public int delete(Uri uri, String selection, String[] args) { return 0; }
        @Override public int update(Uri uri, ContentValues values, String selection, String[] args) { return 0; }
    }

    @Test
    public void shareThatCannotStoreTheCardSaysItFailed() throws InterruptedException {
        // Registered under MediaStore.AUTHORITY, this provider receives the screen's media store
        // calls for this test.
        Robolectric.setupContentProvider(FullMediaStore.class, MediaStore.AUTHORITY);
        Word activity = start();
        activity.findViewById(R.id.share_btn).performClick();
        waitFor(() -> !ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.page2_text9), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void backPressesAreCounted() {
        // Starting the count at 3, one back press must raise sharedStudyAD to 4 and still finish
        // the screen.
        preferences.edit().putInt("sharedStudyAD", 3).commit();
        Word activity = start();
        activity.onBackPressed();
        assertEquals(4, preferences.getInt("sharedStudyAD", 0));
        assertTrue(activity.isFinishing());
    }
}
