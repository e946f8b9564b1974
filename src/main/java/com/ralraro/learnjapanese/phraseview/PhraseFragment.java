/*
 * Shows one category's phrases in a list, with an action-bar search that filters them. newInstance
 * stores the category id in the arguments. onCreate reads it, starts text-to-speech and builds the
 * database and PhrasePresenter. onCreateView hands that presenter to the adapter as its audio
 * callback, and onActivityCreated asks the presenter to load the category. Results come back
 * through showPhrases, which fills the adapter and slides the list in. Search queries replace the
 * adapter's content with matches from the presenter's cached list.
 */
package com.ralraro.learnjapanese.phraseview;

import android.content.Context;
import android.os.Bundle;
import android.speech.tts.TextToSpeech;
import android.support.v4.app.Fragment;
import android.support.v4.view.MenuItemCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SearchView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;

import com.ralraro.learnjapanese.MainActivity;
import com.ralraro.learnjapanese.R;
import com.ralraro.learnjapanese.database.PhraseDatabase;
import com.ralraro.learnjapanese.phrases.Phrase;
import com.ralraro.learnjapanese.phrases.PhraseAdapter;
import com.ralraro.learnjapanese.audio.PhrasePresenter;

import java.util.List;
import java.util.Locale;

public class PhraseFragment extends Fragment implements SearchView.OnQueryTextListener, PhraseView {

    private static final String ARG_CATEGORY_ID = "CATEGORY_ID";

    private int categoryId;
    private OnFragmentInteractionListener listener;
    private RecyclerView recyclerView;
    private PhraseAdapter adapter;
    private RecyclerView.LayoutManager layoutManager;
    PhrasePresenter presenter;
    PhraseDatabase repository;
    /**
     * Initialized asynchronously; the Japanese locale is set only after onInit reports success,
     * and the engine is shut down in onDestroy.
     */
    TextToSpeech textToSpeech;

    public static PhraseFragment newInstance(int cateId) {
        PhraseFragment fragment = new PhraseFragment();
        Bundle args = new Bundle();
        args.putInt(ARG_CATEGORY_ID, cateId);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View v = inflater.inflate(R.layout.fragment_phrase, container, false);

        recyclerView = (RecyclerView)v.findViewById(R.id.recyclerViewPhrase);

        recyclerView.setHasFixedSize(true);

        layoutManager = new LinearLayoutManager(getActivity().getBaseContext());
        recyclerView.setLayoutManager(layoutManager);

        // Relies on onCreate having run first, as the fragment lifecycle ensures, so presenter is
        // already set here.
        adapter = new PhraseAdapter(presenter);
        recyclerView.setAdapter(adapter);

        return v;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // The host activity must implement OnFragmentInteractionListener, or attaching fails with
        // a RuntimeException.
        if (context instanceof OnFragmentInteractionListener) {
            listener = (OnFragmentInteractionListener) context;
        } else {
            throw new RuntimeException(context.toString()
                    + " must implement OnFragmentInteractionListener");
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        if (getArguments() != null) {
            categoryId = getArguments().getInt(ARG_CATEGORY_ID);
        }

        textToSpeech = new TextToSpeech(getActivity().getBaseContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                if (status == TextToSpeech.SUCCESS) {
                    textToSpeech.setLanguage(Locale.JAPAN);
                } else {
                   Log.d("HEHEHAHA", "create t2t fail");
                }
            }
        });

        // Reuses a presenter or repository already held by this instance. Otherwise the database
        // is obtained for japanese.txt and the presenter is bound to this fragment as its view.
        if (presenter == null) {
            if (repository == null) {
                repository = PhraseDatabase.getInstance(getActivity().getBaseContext(), "japanese.txt");
            }
            presenter = new PhrasePresenter(this, repository, getActivity().getBaseContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        textToSpeech.shutdown();
    }

    @Override
    public void onCreateOptionsMenu(Menu menu, MenuInflater inflater) {
        super.onCreateOptionsMenu(menu, inflater);
        MenuItem item;
        // Clearing first leaves the menu with only the items inflated from R.menu.main.
        menu.clear();
        inflater.inflate(R.menu.main, menu);
        item = menu.findItem(R.id.action_search);
        // Uses the action bar's themed context so the search field matches the bar's style; the
        // host must be a MainActivity for this cast.
        SearchView searchView = new SearchView(((MainActivity) getActivity()).getSupportActionBar().getThemedContext());
        // The item shows as an icon when there is room and expands into the search field when
        // tapped.
        MenuItemCompat.setShowAsAction(item, MenuItemCompat.SHOW_AS_ACTION_COLLAPSE_ACTION_VIEW
                | MenuItemCompat.SHOW_AS_ACTION_IF_ROOM);
        MenuItemCompat.setActionView(item, searchView);
        searchView.setQueryHint("Search");
        searchView.setOnQueryTextListener(this);

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
    }

    @Override
    public void showPhrases(List<Phrase> data) {
        adapter.setPhrases(data);
        // Slides the list in from the right: X moves from one parent width to zero over 500
        // milliseconds, while Y stays put.
        TranslateAnimation animation = new TranslateAnimation(
                Animation.RELATIVE_TO_PARENT, 1.0f, Animation.RELATIVE_TO_PARENT, 0.0f,
                Animation.RELATIVE_TO_PARENT, 0.0f, Animation.RELATIVE_TO_PARENT,
                0.0f);
        animation.setDuration(500);
        recyclerView.startAnimation(animation);

    }

    @Override
    public boolean onQueryTextSubmit(String query) {

        // Both a submit and each keystroke filter the presenter's cached list; returning false
        // leaves SearchView's own default handling in place.
        List<Phrase> result = presenter.searchPhrases(query);
        adapter.setPhrases(result);
        return false;
    }

    @Override
    public boolean onQueryTextChange(String newText) {
        // Clearing the text passes an empty query, which brings back every cached phrase.
        List<Phrase> result = presenter.searchPhrases(newText);
        adapter.setPhrases(result);
        return false;
    }

    @Override
    public void onDetach() {
        super.onDetach();
        listener = null;
        // Removes this fragment's search item and redraws the action bar without it.
        setHasOptionsMenu(false);
        getActivity().supportInvalidateOptionsMenu();
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Enables onCreateOptionsMenu for this fragment, then starts loading the category chosen
        // in newInstance.
        setHasOptionsMenu(true);
        if(presenter!= null) {
            presenter.handleControl(categoryId);
        }
    }

    public interface OnFragmentInteractionListener {
    }
}
