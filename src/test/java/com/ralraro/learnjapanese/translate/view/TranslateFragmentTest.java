/*
 * Drives the app's translate screen under Robolectric. Before each test MainActivity starts and
 * drawer entry 2 opens; the tests then set the fragment's spinners and fields directly, tap its
 * buttons, and check labels, toasts, the clipboard, started intents and the shadows of its speech
 * engines and result WebView. As the asserted labels show, spinner position 0 is auto detect, 9
 * English, 22 Japanese and 23 Korean.
 */
package com.ralraro.learnjapanese.translate.view;

import static com.ralraro.learnjapanese.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.speech.tts.TextToSpeech;
import android.view.View;
import android.widget.TextView;

import com.ralraro.learnjapanese.AppDriver;
import com.ralraro.learnjapanese.MainActivity;
import com.ralraro.learnjapanese.R;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowTextToSpeech;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;

@RunWith(RobolectricTestRunner.class)
public class TranslateFragmentTest {
    private MainActivity main;
    private TranslateFragment screen;

    @Before
    public void openTranslate() {
        main = AppDriver.start();
        open();
    }

    /**
     * Re-reads the fragment in content_fragment after opening drawer entry 2; the cast fails the
     * test if that entry is not the translate screen.
     */
    private void open() {
        AppDriver.drawer(main, 2);
        screen = (TranslateFragment) main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    private void pick(int a, int b) {
        screen.spinnerA.setSelection(a);
        screen.spinnerB.setSelection(b);
        AppDriver.idle(0);
    }

    private String label(int id) {
        return ((TextView) screen.getView().findViewById(id)).getText().toString();
    }

    private void press(int id) {
        tap(screen.getView().findViewById(id));
    }

    /**
     * Reads the translator's private ttsEngines array by reflection, indexed here by spinner
     * position, and returns the last text that engine's shadow spoke, or null if it spoke none.
     */
    private String spokenBy(int language) throws ReflectiveOperationException {
        Field engines = screen.translator.getClass().getDeclaredField("ttsEngines");
        engines.setAccessible(true);
        return shadowOf(((TextToSpeech[]) engines.get(screen.translator))[language]).getLastSpokenText();
    }

    @Test
    public void languagesAreKeptAcrossVisits() {
        pick(9, 22);
        // The spinner tells its listener once of a user's pick.
        screen.spinnerB.getOnItemSelectedListener().onItemSelected(screen.spinnerB, null, 23, 23);
        assertEquals("English", label(R.id.txtLanguageA));
        assertEquals("Korean", label(R.id.txtLanguageB));
        main.onBackPressed();
        open();
        assertEquals(9, screen.spinnerA.getSelectedItemPosition());
        // The listener was told 23 while setSelection gave 22, so 23 here shows that the kept
        // position is the one the listener received.
        assertEquals(23, screen.spinnerB.getSelectedItemPosition());
    }

    @Test
    public void leavingTranslateShutsDownItsSpeechEngines() {
        // Only the TextToSpeech created last before the back press is checked, not every entry in
        // ttsEngines.
        TextToSpeech engine = ShadowTextToSpeech.getLastTextToSpeechInstance();
        main.onBackPressed();
        AppDriver.idle(0);
        assertTrue(shadowOf(engine).isShutdown());
    }

    @Test
    public void translatingWithTheCodesKeyShowsError() throws InterruptedException {
        pick(9, 22);
        screen.inputText.setText("Hello");
        screen.getView().findViewById(R.id.imgTranslate).performClick();
        assertEquals(View.VISIBLE, screen.progressBar.getVisibility());
        // Waits up to 100 rounds of 50 ms, about 5 s, calling AppDriver.idle(0) after each sleep;
        // it stops once the bar hides, and if the bar never hides the GONE check below fails.
        for (int i = 0; i < 100 && screen.progressBar.getVisibility() == View.VISIBLE; i++) {
            Thread.sleep(50);
            AppDriver.idle(0);
        }
        assertEquals(View.GONE, screen.progressBar.getVisibility());
        assertEquals("Error!", shadowOf(screen.resultView).getLastLoadDataWithBaseURL().data);
    }

    @Test
    public void swapIsRefusedFromAutoDetectAndFlipsLabelsOtherwise() {
        // Position 0 is auto detect, which the screen will not take as a target, so this swap is
        // refused and isForward stays true.
        pick(0, 22);
        press(R.id.imgSwap);
        assertEquals("Cannot translate to auto detect ", ShadowToast.getTextOfLatestToast());
        assertTrue(screen.isForward);
        pick(9, 22);
        press(R.id.imgSwap);
        assertFalse(screen.isForward);
        assertEquals("Japanese", label(R.id.txtLanguageA));
        assertEquals("English", label(R.id.txtLanguageB));
    }

    @Test
    public void speakSpeaksSupportedLanguagesOnly() throws ReflectiveOperationException {
        pick(22, 1);
        screen.inputText.setText("こんにちは");
        press(R.id.imgSpeakA);
        assertEquals("こんにちは", spokenBy(22));
        screen.presenter.onSuccess("مرحبا");
        press(R.id.imgSpeakB);
        // The B-side result is not spoken for position 1; a toast reports the language as
        // unsupported instead.
        assertNull(spokenBy(1));
        assertEquals("Dont support this language", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void copyShareAndClearActOnTheResult() {
        press(R.id.imgCopy);
        press(R.id.imgShare);
        ClipboardManager clipboard = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertFalse(clipboard.hasText());
        assertNull(shadowOf(main).getNextStartedActivity());
        screen.presenter.onSuccess("Konnichiwa");
        press(R.id.imgCopy);
        assertEquals("Konnichiwa", clipboard.getText().toString());
        assertEquals("Copied to Clipboard!!", ShadowToast.getTextOfLatestToast());
        press(R.id.imgShare);
        // The started intent is a chooser; the share intent carrying the text sits in its
        // EXTRA_INTENT.
        Intent chooser = shadowOf(main).getNextStartedActivity();
        Intent shared = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("Konnichiwa", shared.getStringExtra(Intent.EXTRA_TEXT));
        screen.inputText.setText("Hello");
        press(R.id.imgClear);
        assertEquals("", screen.inputText.getText().toString());
    }
}
