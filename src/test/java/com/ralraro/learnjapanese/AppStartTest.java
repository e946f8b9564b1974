package com.ralraro.learnjapanese;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.Arrays;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {
    @Test
    public void splashOpensHomeGridOfCategories() {
        AppDriver.forgetDatabase();
        LoadingActivity splash = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        MainActivity main = AppDriver.next(splash);
        assertTrue(splash.isFinishing());
        RecyclerView grid = main.findViewById(R.id.gridCategory);
        assertEquals(Arrays.asList("Greetings", "Food", "Travel", "Numbers"), AppDriver.texts(grid, R.id.txtCategory));
    }
}
