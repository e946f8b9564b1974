/*
 * Main screen with a navigation drawer, a fragment container, banner and interstitial ads, three
 * dialogs and a language spinner in the options menu. onCreate sets up the toolbar and drawer,
 * reads the country list, builds the menu and dialogs, adds the home fragment if the container is
 * empty, and then loads ads. Every dialog button uses this activity as its click listener, and
 * onClick tells them apart by view id. A new language goes into the same preferences key that
 * LoadingActivity checks, and LoadingActivity is then started again.
 */
package com.ralraro.learnjapanese;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.GravityCompat;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;
import com.google.android.gms.ads.MobileAds;
import com.ralraro.learnjapanese.category.view.CategoryFragment;
import com.ralraro.learnjapanese.menu.MenuAdapter;
import com.ralraro.learnjapanese.menu.MenuEntry;
import com.ralraro.learnjapanese.menu.OnItemClickListener;
import com.ralraro.learnjapanese.phraseview.PhraseFragment;
import com.ralraro.learnjapanese.translate.view.TranslateFragment;
import com.ralraro.learnjapanese.ui.rate.RateFragment;

import java.util.ArrayList;
import java.util.List;

public class MainActivity extends AppCompatActivity implements View.OnClickListener, CategoryFragment.FragmentListener, PhraseFragment.OnFragmentInteractionListener {
    DrawerLayout drawerLayout;
    AlertDialog exitDialog;
    AlertDialog rateDialog;
    /**
     * Created empty in initDialogs; onCreateOptionsMenu gives it its title and view, so
     * initDialogs must run first.
     */
    AlertDialog languageDialog;
    AdView adView;
    InterstitialAd interstitialAd;
    /**
     * Spinner titles; a spinner position is the language index that gets stored.
     */
    String[] countries;
    /**
     * Set by the spinner listener and saved only when the OK button is pressed.
     */
    int selectedLanguage;

    /**
     * Called from onCreate and again after each interstitial is shown, so every call issues new
     * banner requests and replaces the interstitial object.
     */
    private void initAds() {
        MobileAds.initialize(this, getString(R.string.ads_banner_id));
        this.adView = (AdView) findViewById(R.id.adView);
        this.adView.loadAd(new AdRequest.Builder().addTestDevice("ABCDACDC41823C4B5FE13580A823F2F").build());
        // The banner stays hidden until the listener's onAdLoaded() callback makes it visible.
        this.adView.setVisibility(View.GONE);
        this.adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                MainActivity.this.adView.setVisibility(View.VISIBLE);
            }
        });
        // A fresh object replaces the previous one; isLoaded() on it stays false until its own
        // request completes.
        this.interstitialAd = new InterstitialAd(this);
        this.interstitialAd.setAdUnitId(getString(R.string.ads_full_mh_id));
        this.interstitialAd.loadAd(new AdRequest.Builder().addTestDevice("ABCDACDC41823C4B5FE13580A823F2F").build());
    }

    private void initViews() {
        initMenu();
        initDialogs();
    }

    /**
     * The exit dialog offers 1-star, 5-star and quit buttons, and the rate dialog offers 1-star
     * and 5-star ones; onClick handles all of them by id.
     */
    private void initDialogs() {
        this.exitDialog = new AlertDialog.Builder(this).create();
        this.exitDialog.setIcon(R.drawable.ic_favorite);
        this.exitDialog.setTitle(getResources().getString(R.string.title_dialog_exit_app));
        LayoutInflater inflater = getLayoutInflater();
        View view = inflater.inflate(R.layout.dialog_love_app_layout, null);
        Button btnRate1Star = (Button) view.findViewById(R.id.btnRate1);
        Button btnRate5Star = (Button) view.findViewById(R.id.btnRate5);
        Button btnQuit = (Button) view.findViewById(R.id.btnQuitApp);
        this.exitDialog.setView(view);
        btnRate1Star.setOnClickListener(this);
        btnRate5Star.setOnClickListener(this);
        btnQuit.setOnClickListener(this);
        this.rateDialog = new AlertDialog.Builder(this).create();
        this.rateDialog.setIcon(R.drawable.ic_favorite);
        this.rateDialog.setTitle(getResources().getString(R.string.title_dialog_rate_app));
        View view1 = inflater.inflate(R.layout.dialog_pre_rate_layout, null);
        Button btnPreRate1Star = (Button) view1.findViewById(R.id.btnPreRate1);
        Button btnPreRate5Star = (Button) view1.findViewById(R.id.btnPreRate5);
        btnPreRate1Star.setOnClickListener(this);
        btnPreRate5Star.setOnClickListener(this);
        this.rateDialog.setView(view1);
        this.languageDialog = new AlertDialog.Builder(this).create();
    }

    private void initMenu() {
        RecyclerView listMenu = (RecyclerView) findViewById(R.id.listMenu);
        // Order matters: an entry's index is the position the click switch below handles.
        ArrayList entries = new ArrayList();
        entries.add(new MenuEntry("ic_search", getResources().getString(R.string.search_phrase)));
        entries.add(new MenuEntry("ic_favorite", getResources().getString(R.string.favorite)));
        entries.add(new MenuEntry("ic_translate", getResources().getString(R.string.translate)));
        entries.add(new MenuEntry("ic_rate", getResources().getString(R.string.rate_us)));
        entries.add(new MenuEntry("ic_more_app", getResources().getString(R.string.more_app)));
        entries.add(new MenuEntry("ic_share", getResources().getString(R.string.share_this_app)));
        final MenuAdapter adapter = new MenuAdapter();
        adapter.setItems(entries);
        listMenu.setLayoutManager(new LinearLayoutManager(this));
        listMenu.setAdapter(adapter);
        adapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                // Positions 0 to 5 match the entries added above, so reordering entries means
                // updating these cases.
                switch (position) {
                    case 0:
                        PhraseFragment searchFragment = PhraseFragment.newInstance(-1);
                        // Search uses add rather than replace, so it stacks over the current
                        // fragment; all three fragment cases go on the back stack so back can pop
                        // them.
                        MainActivity.this.getSupportFragmentManager().beginTransaction().add(R.id.content_fragment, searchFragment).addToBackStack("").commit();
                        break;
                    case 1:
                        PhraseFragment favoriteFragment = PhraseFragment.newInstance(0);
                        MainActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, favoriteFragment).addToBackStack("hehe").commit();
                        break;
                    case 2:
                        TranslateFragment translateFragment = new TranslateFragment();
                        MainActivity.this.getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, translateFragment).addToBackStack("translate").commit();
                        break;
                    case 3:
                        MainActivity.this.rateDialog.show();
                        break;
                    case 4:
                        Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse("https://play.google.com/store/apps/developer?id=Example+Apps"));
                        MainActivity.this.startActivity(i);
                        break;
                    case 5:
                        Intent shareIntent = new Intent();
                        shareIntent.setAction(Intent.ACTION_SEND);
                        // The shared text is the store page address built from this app's package
                        // name.
                        shareIntent.putExtra(Intent.EXTRA_TEXT, "http://play.google.com/store/apps/details?id=" + MainActivity.this.getPackageName());
                        shareIntent.setType("text/plain");
                        MainActivity.this.startActivity(Intent.createChooser(shareIntent, MainActivity.this.getResources().getText(R.string.title_share_via)));
                        break;
                }
                // Runs after every click, including positions with no case.
                MainActivity.this.drawerLayout.closeDrawer(Gravity.LEFT);
            }
        });
    }

    private void initHomeFragment() {
        FragmentManager fragmentManager = getSupportFragmentManager();
        // Skipped when the container already holds a fragment, such as one restored after
        // recreation; the home fragment is not put on the back stack, so the count is 0 at home.
        if (fragmentManager.findFragmentById(R.id.content_fragment) == null) {
            CategoryFragment fragmentMenu = new CategoryFragment();
            fragmentManager.beginTransaction().add(R.id.content_fragment, fragmentMenu, "Home").commit();
        }
    }

    void saveLanguage(int x) {
        SharedPreferences.Editor editor = getSharedPreferences("LANGUAGE_VALUE", MODE_PRIVATE).edit();
        editor.putInt("language", x);
        editor.commit();
    }

    int getSavedLanguage() {
        // A default of 0 selects the first spinner entry when nothing was stored.
        return getSharedPreferences("LANGUAGE_VALUE", MODE_PRIVATE).getInt("language", 0);
    }

    @Override
    public void onBackPressed() {
        // With an empty back stack the first back press shows the exit dialog; only a back press
        // while it is showing ends the process.
        if (this.exitDialog.isShowing()) {
            System.exit(0);
        }
        // When getBackStackEntryCount() is 0, the exit dialog replaces the default back handling.
        if (getSupportFragmentManager().getBackStackEntryCount() == 0) {
            this.exitDialog.show();
            return;
        }
        // Shows the interstitial if loaded, then reloads the ads.
        if (this.interstitialAd.isLoaded()) {
            try {
                Thread.sleep(1000);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
            this.interstitialAd.show();
            // Requests new ads, so a later back press can show a newly loaded interstitial.
            initAds();
        }
        // An open drawer is closed first; otherwise the default handling pops the top back-stack
        // entry.
        if (this.drawerLayout.isDrawerOpen(GravityCompat.START)) {
            this.drawerLayout.closeDrawer(GravityCompat.START);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onClick(View v) {
        Uri uri;
        Intent in;
        switch (v.getId()) {
            case R.id.btnRate1:
                RateFragment rateFragment = new RateFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, rateFragment).addToBackStack("hehe").commit();
                this.exitDialog.dismiss();
                return;
            case R.id.btnRate5:
                // The store app's URI is tried first; if no activity can handle it, the web page
                // for the same package opens instead.
                uri = Uri.parse("market://details?id=" + getPackageName());
                in = new Intent(Intent.ACTION_VIEW, uri);
                in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(in);
                } catch (ActivityNotFoundException e) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                this.exitDialog.dismiss();
                return;
            case R.id.btnQuitApp:
                // Calls the default back handling directly, bypassing the exit-dialog checks in
                // this class's override; with an empty back stack this finishes the activity.
                super.onBackPressed();
                return;
            case R.id.btnPreRate1:
                // Same as the exit dialog's 1-star button, but it dismisses the rate dialog.
                rateFragment = new RateFragment();
                getSupportFragmentManager().beginTransaction().replace(R.id.content_fragment, rateFragment).addToBackStack("hehe").commit();
                this.rateDialog.dismiss();
                return;
            case R.id.btnPreRate5:
                uri = Uri.parse("market://details?id=" + getPackageName());
                in = new Intent(Intent.ACTION_VIEW, uri);
                in.addFlags(Intent.FLAG_ACTIVITY_NO_HISTORY | Intent.FLAG_ACTIVITY_MULTIPLE_TASK | Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
                try {
                    startActivity(in);
                } catch (ActivityNotFoundException e2) {
                    startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse("http://play.google.com/store/apps/details?id=" + getPackageName())));
                }
                this.rateDialog.dismiss();
                return;
            case R.id.btn_cancel_select_language:
                this.languageDialog.dismiss();
                return;
            case R.id.btn_ok_select_language:
                // Starting LoadingActivity runs its language check again, which keeps 0 to 3 and
                // replaces larger values with 2.
                saveLanguage(this.selectedLanguage);
                startActivity(new Intent(this, LoadingActivity.class));
                return;
            default:
                return;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        this.drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, this.drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.setDrawerListener(toggle);
        toggle.syncState();
        // Must be read before onCreateOptionsMenu, which builds the spinner from it.
        this.countries = getResources().getStringArray(R.array.list_country);
        // Creates languageDialog before the options menu is built, because that menu's setup gives
        // it a view.
        initViews();
        initHomeFragment();
        initAds();
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.menu_main, menu);
        // The spinner is the action view of a menu item, and its positions match the indexes in
        // countries.
        final Spinner spinner = (Spinner) menu.findItem(R.id.menu_spinner).getActionView();
        final List<String> listTitle = new ArrayList();
        for (int i = 0; i < this.countries.length; i++) {
            listTitle.add(this.countries[i]);
        }
        spinner.setAdapter(new ArrayAdapter(this, R.layout.spinner_dropdown_item, listTitle));
        View view = getLayoutInflater().inflate(R.layout.dialog_select_language, null);
        final TextView txtContentDialog = (TextView) view.findViewById(R.id.txt_content_select_language);
        this.languageDialog.setTitle(getString(R.string.txt_dialog_title_select_language));
        Button btnCancelDialog = (Button) view.findViewById(R.id.btn_cancel_select_language);
        Button btnOkDialog = (Button) view.findViewById(R.id.btn_ok_select_language);
        btnCancelDialog.setOnClickListener(this);
        btnOkDialog.setOnClickListener(this);
        this.languageDialog.setView(view);
        // The first selection equals the stored value, so the check in the listener below does not
        // show the dialog.
        spinner.setSelection(getSavedLanguage());
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long l) {
                // Only a change shows the dialog; with 0 stored, picking 2 sets the text to the
                // prompt plus the third title and remembers 2 until OK is pressed.
                if (position != MainActivity.this.getSavedLanguage()) {
                    txtContentDialog.setText(MainActivity.this.getString(R.string.txt_dialog_content_select_language) + listTitle.get(position));
                    MainActivity.this.languageDialog.show();
                    MainActivity.this.selectedLanguage = position;
                }
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
            }
        });
        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.action_settings) {
            // The settings item is consumed without any action.
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
