/*
 * Lets the user pick a source and a target language with two spinners, keeps those choices in the
 * private "Language" preferences under keys "A" and "B", sends the input text through the
 * presenter and shows the returned text in a WebView. The spinners always hold their own positions
 * in indexA and indexB. Swapping only flips isForward, and every translate, speak and label step
 * uses that flag to decide which index is the source. onCreate must run before onCreateView,
 * because it builds the presenter and fills countryNames, which the spinner adapter needs. The
 * presenter later calls showLoading and showResult, and lastResult keeps the shown text for the
 * share, copy and speak buttons.
 */
package com.ralraro.learnjapanese.translate.view;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.AutoCompleteTextView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.Spinner;
import android.widget.TextView;
import android.widget.Toast;

import com.ralraro.learnjapanese.R;
import com.ralraro.learnjapanese.translate.engine.Translator;
import com.ralraro.learnjapanese.translate.presenter.TranslatePresenter;

/**
 * Fragment translating text between two selected languages
 */
public class TranslateFragment extends Fragment implements View.OnClickListener, TranslateView {
    ImageView translateImage, speakAImage, speakBImage, clearImage, swapImage, shareImage, copyImage;
    LinearLayout layoutA, layoutB;
    AutoCompleteTextView inputText;
    Spinner spinnerA, spinnerB;
    WebView resultView;
    ProgressBar progressBar;
    TextView labelA, labelB;

    /**
     * Parallel arrays from resources: position i in the spinner adapter (built from countryNames)
     * matches countryCodes[i], and the code is trimmed before it goes to the translator.
     */
    String[] countryCodes, countryNames;
    /**
     * Raw spinner positions, never swapped; the same number also serves as the speech engine index
     * passed to speak.
     */
    int indexA, indexB;
    /**
     * True means spinner A is the source and spinner B the target; onCreate resets it, so a newly
     * created fragment always starts forward.
     */
    boolean isForward;
    /**
     * Null until the first showResult; after a failed translation it holds the presenter's error
     * text, because showResult stores whatever it displays.
     */
    String lastResult;

    Translator translator;
    TranslatePresenter presenter;

    /**
     * Inflates the layout and wires up spinners and buttons
     * @param inflater layout inflater
     * @param container parent view group
     * @param savedInstanceState saved state
     * @return the inflated view
     */
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_translate, container, false);
        layoutA = (LinearLayout)v.findViewById(R.id.layoutA);
        layoutB = (LinearLayout)v.findViewById(R.id.layoutB);
        speakAImage = (ImageView)v.findViewById(R.id.imgSpeakA);
        speakBImage = (ImageView)v.findViewById(R.id.imgSpeakB);
        clearImage = (ImageView)v.findViewById(R.id.imgClear);
        translateImage = (ImageView)v.findViewById(R.id.imgTranslate);
        swapImage = (ImageView)v.findViewById(R.id.imgSwap);
        shareImage = (ImageView)v.findViewById(R.id.imgShare);
        copyImage = (ImageView)v.findViewById(R.id.imgCopy);
        /**
         * Spinner Adapter for Language
         */
        spinnerA = (Spinner)v.findViewById(R.id.spnA);
        spinnerB = (Spinner)v.findViewById(R.id.spnB);
        // countryNames is only assigned in onCreate and must be non-null here.
        ArrayAdapter<String> countryAdapter = new ArrayAdapter<>(getContext(), R.layout.support_simple_spinner_dropdown_item, countryNames);

        spinnerA.setAdapter(countryAdapter);
        spinnerB.setAdapter(countryAdapter);

        // Restores the stored positions into both spinners before the selection listeners are
        // attached.
        loadSavedLanguages();

        spinnerA.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                // Stores the position as is, whatever the direction; swapping never changes indexA
                // or indexB.
                indexA = position;
                // Persisting also refreshes the labels, so the labels follow every spinner change.
                saveLanguage("A", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });

        spinnerB.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                indexB = position;
                saveLanguage("B", position);
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {

            }
        });
        /**
         * Label Language
         */
        labelA = (TextView)v.findViewById(R.id.txtLanguageA);
        labelB = (TextView)v.findViewById(R.id.txtLanguageB);
        /**
         * Click listeners for the image buttons
         */
        translateImage.setOnClickListener(this);
        clearImage.setOnClickListener(this);
        speakAImage.setOnClickListener(this);
        speakBImage.setOnClickListener(this);
        swapImage.setOnClickListener(this);

        /**
         * Input text and result views
         */
        inputText = (AutoCompleteTextView)v.findViewById(R.id.txtAutoObj);
        inputText.setText("");
        resultView =(WebView)v.findViewById(R.id.webView);
        progressBar = (ProgressBar)v.findViewById(R.id.progressBar);

        inputText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Shows the clear button again after showLoading hid it; returning false leaves
                // the touch to the text view's normal handling.
                clearImage.setVisibility(View.VISIBLE);
                return false;
            }
        });
        clearImage.setOnClickListener(this);
        copyImage.setOnClickListener(this);
        shareImage.setOnClickListener(this);

            return v;
    }

    /**
     * Shows the progress bar while a translation runs
     */
    @Override public void showLoading(){
        // The result view and clear button stay hidden until showResult makes the result visible
        // again.
        clearImage.setVisibility(View.GONE);
        resultView.setVisibility(View.GONE);
        progressBar.setVisibility(View.VISIBLE);

    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Creates the translator and presenter and loads language lists and saved selections
     * @param savedInstanceState saved state
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The null checks keep an existing translator and presenter, so the speech engines are
        // created only once per fragment instance.
        if(translator == null)
            translator = new Translator(getContext());
        if(presenter == null)
            presenter = new TranslatePresenter(this, translator);

        // Both resource arrays must have the same length and order, since one index reads both.
        countryCodes = getContext().getResources().getStringArray(R.array.country);
        countryNames = getContext().getResources().getStringArray(R.array.country_name);

        isForward = true;
        // Default is 0 when nothing is saved (see loadLanguage), so a first run selects the first
        // entry in both spinners.
        indexA = loadLanguage("A");
        indexB = loadLanguage("B");
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases every speech engine that the Translator constructor created.
        translator.shutdown();
    }

    /**
     * Saves the selected language index and refreshes the labels
     * @param key preference key
     * @param index language index
     */
    void saveLanguage(String key, int index)
    {
        // commit writes the value synchronously before the labels are refreshed.
        SharedPreferences preferences = getContext().getSharedPreferences("Language", getContext().MODE_PRIVATE);
        SharedPreferences.Editor editor = preferences.edit();
        editor.putInt(key, index);
        editor.commit();
        updateLabels();
    }

    /**
     * Loads a saved language index, 0 if none is saved
     * @param key preference key
     * @return language index
     */
    int loadLanguage(String key)
    {
        SharedPreferences preferences = getContext().getSharedPreferences("Language", getContext().MODE_PRIVATE);
        return preferences.getInt(key, 0);
    }

    /**
     * Loads the saved languages and selects them in the spinners
     */
    private void loadSavedLanguages(){
        indexA = loadLanguage("A");
        indexB = loadLanguage("B");
        spinnerA.setSelection(indexA);
        spinnerB.setSelection(indexB);
    }

    /**
     * Update instantly choosen language to the current view
     */
    private void updateLabels(){
        // When reversed, labelA names spinner B's language, so the left label always shows the
        // current source.
        if(isForward) {
            labelA.setText(countryNames[indexA]);
            labelB.setText(countryNames[indexB]);
        }
        else {
            labelA.setText(countryNames[indexB]);
            labelB.setText(countryNames[indexA]);
        }
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }

    /**
     * Shows the translation result
     * @param result from translation process
     */
    @Override
    public void showResult(String result){
        progressBar.setVisibility(View.GONE);
        resultView.setVisibility(View.VISIBLE);
        // The text is loaded as HTML, so any markup in the result is rendered rather than shown
        // literally.
        resultView.loadDataWithBaseURL("", result, "text/html", "UTF-8", "");
        lastResult = result;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    /**
     * Handles clicks on the image buttons
     * @param v clicked view
     */
    @Override
    public void onClick(View v) {
        switch (v.getId())
        {
            case R.id.imgClear:
                inputText.setText("");
                break;
            case R.id.imgShare:
                // Share and copy do nothing until a non-empty result has been shown.
                if(lastResult != null && lastResult.equals("")!=true) {
                    Intent sharingIntent = new Intent(android.content.Intent.ACTION_SEND);
                    sharingIntent.setType("text/plain");
                    sharingIntent.putExtra(android.content.Intent.EXTRA_TEXT, lastResult);
                    startActivity(Intent.createChooser(sharingIntent, "Share via"));
                }
                break;
            case R.id.imgTranslate:
                // Example: isForward false, indexA 22, indexB 13 gives source countryCodes[13] and
                // target countryCodes[22].
                if(isForward)
                    presenter.translate(inputText.getText().toString(), countryCodes[indexA].trim(), countryCodes[indexB].trim());
                else
                    presenter.translate(inputText.getText().toString(), countryCodes[indexB].trim(), countryCodes[indexA].trim());
                break;
            case R.id.imgSwap:
                // Position 0 may only be a source: a swap goes ahead only when the spinner
                // currently acting as source is not at 0, because after the swap it becomes the
                // target. Example: forward with spinnerA at 0 shows the toast and keeps the
                // direction.
                if ((isForward && spinnerA.getSelectedItemPosition() != 0) || (!isForward && spinnerB.getSelectedItemPosition() != 0)) {
                    isForward = !isForward;
                    // The two language layouts slide over 500 ms to trade places visually; the
                    // spinners and indexes stay where they are.
                    layoutA.animate().translationX(layoutB.getX()).setDuration(500);
                    layoutB.animate().translationX(-layoutB.getX()).setDuration(500);
                    // The rotation direction alternates with isForward, so each swap turns the
                    // icon the opposite way from the previous one.
                    if (!isForward)
                        swapImage.animate().rotation(360).setDuration(500);
                    else
                        swapImage.animate().rotation(-360).setDuration(500);

                    updateLabels();
                }
                else
                    Toast.makeText(getContext(), "Cannot translate to auto detect ", Toast.LENGTH_SHORT).show();
                break;
            case R.id.imgSpeakA:
                // The input is spoken in the current source language; Translator speaks only for
                // indexes it marks supported and otherwise shows a toast.
                presenter.speak(inputText.getText().toString(), isForward ? indexA : indexB);
                break;
            case R.id.imgSpeakB:
                // The last shown result is spoken in the current target language, using the target
                // spinner's position as the engine index.
                presenter.speak(lastResult, isForward ? indexB : indexA);
                break;
            case R.id.imgCopy:
                if(lastResult != null && lastResult.equals("")!=true) {
                    // Uses the android.content ClipboardManager, whose setText places the plain
                    // result text on the clipboard.
                    ClipboardManager clipboard = (ClipboardManager) getActivity().getSystemService(getContext().CLIPBOARD_SERVICE);
                    clipboard.setText(lastResult);
                    Toast.makeText(getActivity(), "Copied to Clipboard!!", Toast.LENGTH_SHORT).show();
                }
                break;
            default:

        }
    }
}
