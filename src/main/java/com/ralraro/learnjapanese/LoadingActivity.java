/*
 * Splash screen: it opens the phrase database, shows a local HTML page, grows the logo in, and
 * makes sure a language index is stored. After 2000 ms it opens MainActivity and finishes. The
 * index lives in the private preferences file "LANGUAGE_VALUE" under key "language", which
 * MainActivity reads and writes too.
 */
package com.ralraro.learnjapanese;

import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.v7.app.AppCompatActivity;
import android.util.Log;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.ScaleAnimation;
import android.webkit.WebView;
import android.widget.ImageView;

import com.ralraro.learnjapanese.database.PhraseDatabase;

import java.util.Locale;

public class LoadingActivity extends AppCompatActivity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_loading);
        // The returned instance is discarded; only the call with the asset file name matters here.
        PhraseDatabase.getInstance(this, "japanese.txt");
        WebView webView = (WebView) findViewById(R.id.webView);
        // Transparent, so the layout shows behind the page.
        webView.setBackgroundColor(Color.TRANSPARENT);
        webView.loadUrl("file:///android_asset/htmls/loading.html");
        // Scales the logo from nothing to full size around its own centre over 1000 ms.
        ScaleAnimation scaleAnimation = new ScaleAnimation(0.0f, 1.0f, 0.0f, 1.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        scaleAnimation.setDuration(1000);
        new AlphaAnimation(0.0f, 1000.0f).setDuration(2000);
        // Runs before the delayed start, so MainActivity finds the stored value.
        initLanguage();
        ((ImageView) findViewById(R.id.imgLogo)).startAnimation(scaleAnimation);
        // The handler posts to this thread's looper; finish() takes the splash off the task, so
        // back does not return to it.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                LoadingActivity.this.startActivity(new Intent(LoadingActivity.this, MainActivity.class));
                LoadingActivity.this.finish();
            }
        }, 2000);
    }

    void saveLanguage(int x) {
        SharedPreferences.Editor editor = getSharedPreferences("LANGUAGE_VALUE", MODE_PRIVATE).edit();
        editor.putInt("language", x);
        // commit() writes synchronously, so the value is stored before the method returns.
        editor.commit();
    }

    int getSavedLanguage() {
        // A default of -1 marks a value that was never saved; MainActivity reads the same key with
        // a default of 0.
        return getSharedPreferences("LANGUAGE_VALUE", MODE_PRIVATE).getInt("language", -1);
    }

    // On first launch, picks a language index from the device locale.
    private void initLanguage() {
        String country = Locale.getDefault().getLanguage();
        int language = getSavedLanguage();
        Log.d("HEHEHAHA", "   .... " + country);
        int c = -1;
        // Only a missing value is taken from the locale: "zh" stores 1, "vi" stores 2, and
        // anything else stores 0.
        if (language == -1) {
            switch (country) {
                case "zh":
                    c = 0;
                    break;
                case "vi":
                    c = 1;
                    break;
                default:
                    break;
            }
            switch (c) {
                case 0:
                    saveLanguage(1);
                    return;
                case 1:
                    saveLanguage(2);
                    return;
                default:
                    saveLanguage(0);
                    return;
            }
        } else if (language > 3) {
            saveLanguage(2);
        }
    }
}
