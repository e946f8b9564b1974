/*
 * Drives the app through Robolectric the way a launch does and reads back what it shows. start
 * clears the database singleton, makes every media clip last one second, and passes the splash to
 * next, which advances the clock past the splash delay and builds MainActivity from the intent the
 * splash started. The other helpers lay out a RecyclerView at a fixed size to collect its rows,
 * tap views and drain the main looper, and open the app's database file directly to read or change
 * rows behind the app's back.
 */
package com.ralraro.learnjapanese;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.database.DatabaseUtils;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.ralraro.learnjapanese.database.PhraseDatabase;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

/**
 * Starts the app the way a user does: LoadingActivity, its 2 s, then the MainActivity it asks for.
 */
public final class AppDriver {
    private AppDriver() {
    }

    /** Starts the app from its launcher and returns the MainActivity that follows the splash. */
    public static MainActivity start() {
        // Must run before the splash so the launch opens the database afresh rather than reusing
        // one from an earlier test in the same process.
        forgetDatabase();
        // The host's media part: every clip plays for a second.
        ShadowMediaPlayer.setMediaInfoProvider((DataSource source) -> new ShadowMediaPlayer.MediaInfo(1000, 0));
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        return next(splash);
    }

    /** Lets the splash's 2 s pass and starts the MainActivity it asked for. */
    public static MainActivity next(LoadingActivity splash) {
        idle(2000);
        // getNextStartedActivity removes the intent it returns from the shadow's queue.
        Intent intent = shadowOf(splash).getNextStartedActivity();
        MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
        // idle(0) runs work the new activity posted for the current time without moving the clock.
        idle(0);
        return main;
    }

    /** Runs the main loop for the given time. */
    public static void idle(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** The database keeps one instance per process: a new app start gets a new one. */
    public static void forgetDatabase() {
        try {
            // Looks up the static field named instance by name, so renaming it makes every start
            // fail with IllegalStateException; set with a null target writes the static value.
            Field instance = PhraseDatabase.class.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException(e);
        }
    }

    /** The favorite value stored in the app's database for the phrase. */
    public static int storedFavorite(int phraseId) {
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("japanese.txt").getPath(), null, SQLiteDatabase.OPEN_READONLY);
        try {
            // longForQuery reads the first column of the first row; if no phrase has that id it
            // throws rather than returning 0.
            return (int) DatabaseUtils.longForQuery(db, "select favorite from phrase where _id = ?", new String[]{String.valueOf(phraseId)});
        } finally {
            db.close();
        }
    }

    /** Runs one change on the app's stored database, from outside the app. */
    public static void changeDatabase(String sql, Object... args) {
        // Opens a separate connection and closes it after the one statement, even if the statement
        // throws.
        SQLiteDatabase db = SQLiteDatabase.openDatabase(RuntimeEnvironment.getApplication().getDatabasePath("japanese.txt").getPath(), null, SQLiteDatabase.OPEN_READWRITE);
        try {
            db.execSQL(sql, args);
        } finally {
            db.close();
        }
    }

    /** Lays the list out on a phone-sized screen and returns the rows it shows. */
    public static List<View> rows(RecyclerView list) {
        // Only children the RecyclerView laid out within 1080 by 4000 pixels are returned, so rows
        // beyond that height would be missing.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, 4000);
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            rows.add(list.getChildAt(i));
        }
        return rows;
    }

    /** The text of the given TextView in each row the list shows. */
    public static List<String> texts(RecyclerView list, int textId) {
        List<String> texts = new ArrayList<>();
        for (View row : rows(list)) {
            // Each row must contain a TextView with textId; otherwise the cast or the null view
            // throws.
            texts.add(((TextView) row.findViewById(textId)).getText().toString());
        }
        return texts;
    }

    /** Taps the view and lets the main loop run. */
    public static void tap(View view) {
        view.performClick();
        // performClick runs the listener at once; the idle lets anything it posted, such as
        // fragment transactions, run too.
        idle(0);
    }

    /** Taps the drawer's row at the given position. */
    public static void drawer(MainActivity main, int position) {
        // The position counts laid-out children in index order.
        tap(rows((RecyclerView) main.findViewById(R.id.listMenu)).get(position));
    }

    /** The list of the phrase screen on top. */
    public static RecyclerView phraseList(MainActivity main) {
        // Throws NullPointerException if no fragment sits in content_fragment or it has no view
        // yet.
        return main.getSupportFragmentManager().findFragmentById(R.id.content_fragment).getView().findViewById(R.id.recyclerViewPhrase);
    }

    /** The meanings the phrase screen on top shows. */
    public static List<String> meanings(MainActivity main) {
        return texts(phraseList(main), R.id.txtPhraseMean);
    }
}
