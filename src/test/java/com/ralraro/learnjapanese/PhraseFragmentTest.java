/*
 * Tests the phrase screens: opening a category lists its phrases in the saved language, tapping a
 * row expands it and plays its clip, the star writes the favorite to the database, and the
 * Favorite and Search screens list marked and matching phrases. The media player create listener
 * collects every player made after the app has started, so the last entry is the clip of the
 * latest tap. Grid positions follow the category order Greetings, Food, Travel, Numbers.
 */
package com.ralraro.learnjapanese;

import static com.ralraro.learnjapanese.AppDriver.meanings;
import static com.ralraro.learnjapanese.AppDriver.phraseList;
import static com.ralraro.learnjapanese.AppDriver.rows;
import static com.ralraro.learnjapanese.AppDriver.storedFavorite;
import static com.ralraro.learnjapanese.AppDriver.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.media.MediaPlayer;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.support.v7.widget.Toolbar;
import android.view.Menu;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class PhraseFragmentTest {
    private final List<MediaPlayer> players = new ArrayList<>();
    private MainActivity main;

    @Before
    public void startApp() {
        main = AppDriver.start();
        // Set after start, so players made during launch are not counted.
        ShadowMediaPlayer.setCreateListener((player, shadow) -> players.add(player));
    }

    private void openCategory(int position) {
        // The tap idles, so the phrase screen is on top when this returns.
        tap(rows((RecyclerView) main.findViewById(R.id.gridCategory)).get(position));
    }

    private void back() {
        main.onBackPressed();
        AppDriver.idle(0);
    }

    private int starOf(View row) {
        // Identifies the star by the resource its drawable was created from, mark or unmark.
        return shadowOf(((ImageView) row.findViewById(R.id.imgFavorite)).getDrawable()).getCreatedFromResId();
    }

    private Menu toolbarMenu() {
        return ((Toolbar) main.findViewById(R.id.toolbar)).getMenu();
    }

    @Test
    public void tappingCategoryListsItsPhrases() {
        openCategory(1);
        assertEquals(Arrays.asList("Water, please", "Delicious", "The bill, please"), meanings(main));
    }

    @Test
    public void meaningsFollowSavedLanguage() {
        // Language 1 is read at the next start, so the app is restarted after saving it.
        RuntimeEnvironment.getApplication().getSharedPreferences("LANGUAGE_VALUE", 0).edit().putInt("language", 1).commit();
        main = AppDriver.start();
        openCategory(3);
        assertEquals(Arrays.asList("一", "二", "三"), meanings(main));
    }

    @Test
    public void tappingPhraseExpandsAndPlaysItsClipThenCollapsesSilently() {
        openCategory(1);
        View row = rows(phraseList(main)).get(0);
        tap(row);
        TextView romaji = row.findViewById(R.id.txtPinyin);
        TextView japanese = row.findViewById(R.id.txtPhraseObj);
        assertEquals(View.VISIBLE, romaji.getVisibility());
        assertEquals("Mizu wo kudasai", romaji.getText().toString());
        assertEquals("水をください", japanese.getText().toString());
        // The newest player belongs to the tap just made.
        MediaPlayer clip = players.get(players.size() - 1);
        assertEquals(R.raw.mizu_f, shadowOf(clip).getSourceResId());
        assertTrue(clip.isPlaying());
        // Collapsing must hide both lines and create no new player.
        int created = players.size();
        tap(row);
        assertEquals(View.GONE, romaji.getVisibility());
        assertEquals(View.GONE, japanese.getVisibility());
        assertEquals(created, players.size());
    }

    @Test
    public void playingAnotherPhraseReleasesTheClipBefore() {
        openCategory(1);
        tap(rows(phraseList(main)).get(0));
        MediaPlayer first = players.get(players.size() - 1);
        tap(rows(phraseList(main)).get(1));
        // END means the first player was released once the second row was tapped.
        assertEquals(ShadowMediaPlayer.State.END, shadowOf(first).getState());
    }

    @Test
    public void categoryWithNoPhrasesShowsEmptyList() {
        // Category id 4 is the fourth grid entry, Numbers, at position 3.
        AppDriver.changeDatabase("delete from phrase where category_id = ?", 4);
        openCategory(3);
        assertEquals(Collections.emptyList(), meanings(main));
    }

    @Test
    public void starMarksTappedPhraseAndSurvivesReopeningThenUnmarks() {
        openCategory(1);
        View delicious = rows(phraseList(main)).get(1);
        assertEquals(R.mipmap.unmark, starOf(delicious));
        tap(delicious.findViewById(R.id.imgFavorite));
        assertEquals(R.mipmap.mark, starOf(delicious));
        // The tap writes at once: Delicious is phrase 5, and another phrase, 2, stays 0.
        assertEquals(1, storedFavorite(5));
        assertEquals(0, storedFavorite(2));
        back();
        // Reopening reloads the rows, so the star now comes from the stored value.
        openCategory(1);
        delicious = rows(phraseList(main)).get(1);
        assertEquals(R.mipmap.mark, starOf(delicious));
        tap(delicious.findViewById(R.id.imgFavorite));
        assertEquals(R.mipmap.unmark, starOf(delicious));
        assertEquals(0, storedFavorite(5));
    }

    @Test
    public void favoriteListsMarkedPhrases() {
        openCategory(0);
        // Row 2 of Greetings is Thank you, the only phrase marked.
        tap(rows(phraseList(main)).get(2).findViewById(R.id.imgFavorite));
        back();
        AppDriver.drawer(main, 1);
        assertEquals(Collections.singletonList("Thank you"), meanings(main));
    }

    @Test
    public void favoriteWithNoneMarkedShowsNothing() {
        AppDriver.drawer(main, 1);
        assertEquals(Collections.emptyList(), meanings(main));
    }

    @Test
    public void searchListsAllAndFiltersByRomajiIgnoringCase() {
        AppDriver.drawer(main, 0);
        // All twelve phrases show before any query.
        assertEquals(12, meanings(main).size());
        SearchView search = (SearchView) toolbarMenu().findItem(R.id.action_search).getActionView();
        // Matching ignores case and happens as the text changes, without submitting.
        search.setQuery("KONNI", false);
        assertEquals(Collections.singletonList("Hello"), meanings(main));
        search.setQuery("no such romaji", false);
        assertEquals(Collections.emptyList(), meanings(main));
        // Submitting filters the same way.
        search.setQuery("san", true);
        assertEquals(Collections.singletonList("Three"), meanings(main));
    }

    @Test
    public void leavingPhrasesBringsBackLanguageSpinner() {
        openCategory(0);
        // The phrase screen has no language spinner in the toolbar; going back to home restores
        // it.
        assertNull(toolbarMenu().findItem(R.id.menu_spinner));
        back();
        assertNotNull(toolbarMenu().findItem(R.id.menu_spinner));
    }
}
