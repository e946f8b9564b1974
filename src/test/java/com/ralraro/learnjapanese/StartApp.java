/*
 * Starts MainActivity through AppDriver and prints the texts AppDriver.texts gathers from the
 * category grid and the drawer list. It asserts nothing, so it fails only if startup or a cast
 * throws.
 */
package com.ralraro.learnjapanese;

import android.support.v7.widget.RecyclerView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Starts the app under Robolectric, its host, and prints what the home screen shows:
 * mvn test -Dtest=StartApp
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    @Test
    public void start() {
        MainActivity main = AppDriver.start();
        System.out.println("Categories: " + AppDriver.texts((RecyclerView) main.findViewById(R.id.gridCategory), R.id.txtCategory));
        System.out.println("Drawer: " + AppDriver.texts((RecyclerView) main.findViewById(R.id.listMenu), R.id.txtMenuItem));
    }
}
