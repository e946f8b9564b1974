/*
 * Tests launch behavior: the splash hands over to the home grid and finishes, the first launch
 * picks the meaning language from the device locale, and the bundled database replaces the stored
 * one only when the saved db_version differs.
 */
package com.ralraro.learnjapanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.preference.PreferenceManager;
import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.IOException;
import java.util.Arrays;
import java.util.Locale;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashOpensHomeGridOfCategories() {
        AppDriver.forgetDatabase();
        // Built by hand instead of through start so the test keeps the splash and can check that
        // it finishes.
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        MainActivity main = AppDriver.next(splash);
        assertTrue(splash.isFinishing());
        RecyclerView grid = main.findViewById(R.id.gridCategory);
        assertEquals(Arrays.asList("Greetings", "Food", "Travel", "Numbers"), AppDriver.texts(grid, R.id.txtCategory));
    }

    @Test
    public void firstLaunchTakesLanguageFromDeviceLocale() {
        Locale device = Locale.getDefault();
        // With no saved language, a Vietnamese locale gives language 2 and Vietnamese category
        // names.
        Locale.setDefault(new Locale("vi"));
        try {
            MainActivity main = AppDriver.start();
            assertEquals(2, main.getSavedLanguage());
            assertEquals("Chào hỏi", AppDriver.texts((RecyclerView) main.findViewById(R.id.gridCategory), R.id.txtCategory).get(0));
            // Clearing the preferences makes the next start a first launch again, this time under
            // Simplified Chinese, which gives 1.
            RuntimeEnvironment.getApplication().getSharedPreferences("LANGUAGE_VALUE", 0).edit().clear().commit();
            Locale.setDefault(Locale.SIMPLIFIED_CHINESE);
            assertEquals(1, AppDriver.start().getSavedLanguage());
        } finally {
            Locale.setDefault(device);
        }
    }

    /**
     * Marks phrase 1 in the stored file, sets the saved version, restarts and returns the stored
     * favorite: 1 means the file was kept, 0 that the bundled copy replaced it.
     */
    private static int favoriteAfterRestart(int storedVersion) {
        Context app = RuntimeEnvironment.getApplication();
        AppDriver.changeDatabase("update phrase set favorite = 1 where _id = ?", 1);
        PreferenceManager.getDefaultSharedPreferences(app).edit().putInt("db_version", storedVersion).commit();
        AppDriver.start();
        return AppDriver.storedFavorite(1);
    }

    @Test
    public void bundledDatabaseReplacesStoredOneOnlyWhenVersionDiffers() {
        // The first start stores the current version; the test expects 5 to match it and keep the
        // mark, while 4 differs and brings back the unmarked copy.
        AppDriver.start();
        assertEquals(1, favoriteAfterRestart(5));
        assertEquals(0, favoriteAfterRestart(4));
    }

    @Test
    public void failedCopyStoresNoDatabaseVersion() throws IOException {
        Context app = RuntimeEnvironment.getApplication();
        File folder = app.getDatabasePath("japanese.txt").getParentFile();
        // delete removes the folder only if it is empty or absent; createNewFile then fails the
        // assertion if anything is left there.
        folder.delete();
        // A file where the databases folder belongs makes the copy fail.
        assertTrue(folder.createNewFile());
        try {
            AppDriver.start();
        } catch (RuntimeException expected) {
            // Nor can SQLite open a database there.
        }
        assertFalse(PreferenceManager.getDefaultSharedPreferences(app).contains("db_version"));
    }
}
