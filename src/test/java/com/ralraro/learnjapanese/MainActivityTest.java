/*
 * Tests MainActivity started through AppDriver: the drawer rows and what each one opens, the rate
 * and exit dialogs, back handling with a drawer and a back stack, the language spinner's confirm
 * and cancel paths, and when the banner and interstitial ads show. Started intents are read one at
 * a time from the activity's shadow, and screen() returns the fragment in content_fragment. Drawer
 * positions used below follow the row order asserted first: 0 Search, 1 Favorite, 3 Rate us, 4
 * More app, 5 Share this app.
 */
package com.ralraro.learnjapanese;

import static com.ralraro.learnjapanese.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.support.v4.view.GravityCompat;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.InterstitialAd;
import com.ralraro.learnjapanese.category.view.CategoryFragment;
import com.ralraro.learnjapanese.ui.rate.RateFragment;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLog;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    /**
     * The web store page for this app; the share text and the fallback when no store app handles
     * the market link both use it.
     */
    private static final String STORE = "http://play.google.com/store/apps/details?id=com.ralraro.learnjapanese";
    private MainActivity main;

    @Before
    public void startApp() {
        main = AppDriver.start();
    }

    private void press(android.app.Dialog dialog, int id) {
        tap(dialog.findViewById(id));
    }

    private Intent started() {
        // Removes the intent it returns, so successive calls walk the started activities and
        // return null when none are left.
        return shadowOf(main).getNextStartedActivity();
    }

    private Fragment screen() {
        return main.getSupportFragmentManager().findFragmentById(R.id.content_fragment);
    }

    private void back() {
        main.onBackPressed();
        AppDriver.idle(0);
    }

    /** Runs the drawer's slide to its end: the host draws no frames to drive it. */
    private boolean drawerOpenAfterSlide() {
        // Sixty steps of 16 ms cover about one second; computeScroll moves the drawer one step
        // each time.
        for (int i = 0; i < 60; i++) {
            AppDriver.idle(16);
            main.drawerLayout.computeScroll();
        }
        return main.drawerLayout.isDrawerOpen(GravityCompat.START);
    }

    private Spinner languageSpinner() {
        return (Spinner) ((Toolbar) main.findViewById(R.id.toolbar)).getMenu().findItem(R.id.menu_spinner).getActionView();
    }

    @Test
    public void drawerRowsShowInOrderAndTapClosesDrawer() {
        assertEquals(Arrays.asList("Search", "Favorite", "Translate", "Rate us", "More app", "Share this app"),
                AppDriver.texts((RecyclerView) main.findViewById(R.id.listMenu), R.id.txtMenuItem));
        // false opens the drawer at once, with no slide to run.
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        AppDriver.drawer(main, 4);
        // Tapping a row starts closing the drawer; the slide has to be run out before it reports
        // closed.
        assertFalse(drawerOpenAfterSlide());
    }

    @Test
    public void rateOneStarOpensRatePage() {
        AppDriver.drawer(main, 3);
        assertTrue(main.rateDialog.isShowing());
        // One star opens RateFragment in the app and dismisses the dialog.
        press(main.rateDialog, R.id.btnPreRate1);
        assertTrue(screen() instanceof RateFragment);
        assertFalse(main.rateDialog.isShowing());
    }

    @Test
    public void rateFiveStarsOpensStorePage() {
        AppDriver.drawer(main, 3);
        press(main.rateDialog, R.id.btnPreRate5);
        assertEquals("market://details?id=com.ralraro.learnjapanese", started().getDataString());
        assertFalse(main.rateDialog.isShowing());
    }

    @Test
    public void storePageFallsBackToWebWithoutMarketApp() {
        // With activity checks on, an intent nothing resolves fails to start; only the web page is
        // registered, so the market link fails and the web link is started instead.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        ResolveInfo browser = new ResolveInfo();
        browser.activityInfo = new ActivityInfo();
        browser.activityInfo.packageName = "browser";
        browser.activityInfo.name = "Browser";
        shadowOf(main.getPackageManager()).addResolveInfoForIntent(new Intent(Intent.ACTION_VIEW, Uri.parse(STORE)), browser);
        AppDriver.drawer(main, 3);
        press(main.rateDialog, R.id.btnPreRate5);
        assertEquals(STORE, started().getDataString());
    }

    @Test
    public void moreAppAndShareStartTheirPages() {
        AppDriver.drawer(main, 4);
        assertEquals("https://play.google.com/store/apps/developer?id=Example+Apps", started().getDataString());
        AppDriver.drawer(main, 5);
        // Share goes through a chooser, which carries the real share intent in EXTRA_INTENT.
        Intent shared = started().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(STORE, shared.getStringExtra(Intent.EXTRA_TEXT));
    }

    @Test
    public void backOnHomeOpensExitDialogWhoseQuitFinishes() {
        // Home has no back stack entry, so back opens the exit dialog instead of popping.
        back();
        assertTrue(main.exitDialog.isShowing());
        press(main.exitDialog, R.id.btnRate1);
        assertTrue(screen() instanceof RateFragment);
        assertFalse(main.exitDialog.isShowing());
        // The first back pops RateFragment, the second reaches home again and shows the exit
        // dialog.
        back();
        back();
        press(main.exitDialog, R.id.btnQuitApp);
        assertTrue(main.isFinishing());
    }

    @Test
    public void backWithScreenOnStackClosesDrawerThenPops() {
        AppDriver.drawer(main, 1);
        main.drawerLayout.openDrawer(GravityCompat.START, false);
        // With the drawer open, back closes it and leaves the Favorite screen on the stack.
        back();
        assertFalse(drawerOpenAfterSlide());
        assertEquals(1, main.getSupportFragmentManager().getBackStackEntryCount());
        back();
        assertEquals(0, main.getSupportFragmentManager().getBackStackEntryCount());
        assertFalse(main.exitDialog.isShowing());
    }

    @Test
    public void languageSpinnerSwitchesLanguageAfterConfirmation() {
        Spinner spinner = languageSpinner();
        // Position 0 is the saved English; choosing 2 only shows a confirmation, and nothing
        // changes until OK.
        assertEquals(0, spinner.getSelectedItemPosition());
        assertFalse(main.languageDialog.isShowing());
        spinner.setSelection(2);
        AppDriver.idle(0);
        assertTrue(main.languageDialog.isShowing());
        assertEquals("Show meanings in Vietnamese", ((TextView) main.languageDialog.findViewById(R.id.txt_content_select_language)).getText().toString());
        press(main.languageDialog, R.id.btn_ok_select_language);
        // OK restarts through LoadingActivity, which the test drives with next to reach the new
        // MainActivity.
        Intent restart = started();
        assertEquals(LoadingActivity.class.getName(), restart.getComponent().getClassName());
        main = AppDriver.next(Robolectric.buildActivity(LoadingActivity.class, restart).setup().get());
        RecyclerView grid = main.findViewById(R.id.gridCategory);
        assertEquals(Arrays.asList("Chào hỏi", "Đồ ăn", "Du lịch", "Số đếm"), AppDriver.texts(grid, R.id.txtCategory));
        tap(AppDriver.rows(grid).get(0));
        assertEquals(Arrays.asList("Chào buổi sáng", "Xin chào", "Cảm ơn"), AppDriver.meanings(main));
    }

    @Test
    public void cancelKeepsLanguage() {
        languageSpinner().setSelection(1);
        AppDriver.idle(0);
        press(main.languageDialog, R.id.btn_cancel_select_language);
        assertFalse(main.languageDialog.isShowing());
        assertEquals(0, main.getSavedLanguage());
        // Cancel starts no activity, so the shadow has no intent to give.
        assertEquals(null, started());
    }

    @Test
    public void bannerStaysHiddenUntilItsAdLoads() {
        // Only created, not resumed: the banner is hidden until the activity runs and its ad loads
        // on the main looper.
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).create();
        View banner = controller.get().findViewById(R.id.adView);
        assertEquals(View.GONE, banner.getVisibility());
        controller.start().resume().visible();
        AppDriver.idle(0);
        assertEquals(View.VISIBLE, banner.getVisibility());
    }

    @Test
    public void backShowsInterstitialOnlyOnceLoaded() {
        AppDriver.drawer(main, 1);
        InterstitialAd loaded = main.interstitialAd;
        main.onBackPressed();
        // The loaded interstitial showed once, logging under InterstitialAd, and a new one
        // replaced it.
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
        assertFalse(loaded.isLoaded());
        assertNotSame(loaded, main.interstitialAd);
        InterstitialAd requested = main.interstitialAd;
        // Clicking without idle and then running the fragment transaction directly pushes Favorite
        // again while the new ad has had no looper turn to load.
        AppDriver.rows((RecyclerView) main.findViewById(R.id.listMenu)).get(1).performClick();
        main.getSupportFragmentManager().executePendingTransactions();
        main.onBackPressed();
        // An ad that is not loaded is kept, and no second show is logged.
        assertSame(requested, main.interstitialAd);
        assertEquals(1, ShadowLog.getLogsForTag("InterstitialAd").size());
    }

    @Test
    public void recreatedActivityKeepsOneHomeScreen() {
        ActivityController<MainActivity> controller = Robolectric.buildActivity(MainActivity.class).setup();
        // Recreation restores the home fragment from saved state; the test expects no second
        // CategoryFragment to be added.
        controller.recreate();
        AppDriver.idle(0);
        int homes = 0;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            homes += fragment instanceof CategoryFragment ? 1 : 0;
        }
        assertEquals(1, homes);
    }
}
