/*
 * Sits between PhraseFragment and PhraseDatabase. handleControl picks a query by category id.
 * showPhrases is the listener callback: it pushes the result to the view and keeps a copy, and
 * searchPhrases filters that copy. It also serves as the adapter's AudioCallback, playing one raw
 * audio clip at a time and saving favorite marks.
 */
package com.ralraro.learnjapanese.audio;

import android.content.Context;
import android.media.MediaPlayer;

import com.ralraro.learnjapanese.database.PhraseDatabase;
import com.ralraro.learnjapanese.phrases.Phrase;
import com.ralraro.learnjapanese.phrases.PhraseListener;
import com.ralraro.learnjapanese.phraseview.PhraseView;

import java.util.ArrayList;
import java.util.List;

public class PhrasePresenter implements PhraseListener, AudioCallback {

    private PhraseView view;
    private PhraseDatabase dataSource;
    private Context context;
    private MediaPlayer mediaPlayer;
    /**
     * Copy of the last list shown; searches run only over this list, not over the whole database.
     */
    private ArrayList<Phrase> phrases;

    public PhrasePresenter(PhraseView v, PhraseDatabase ds, Context c) {
        view = v;
        dataSource = ds;
        context = c;
        // Registers itself so the data source's results can arrive through showPhrases.
        dataSource.setPhraseListener(this);
        phrases = new ArrayList<Phrase>();
        // A first player exists so the first playAudio call has a real object to check and
        // release.
        mediaPlayer = new MediaPlayer();
    }

    /**
     * Category id 0 loads favorites and -1 loads every phrase; any other value, say 3, loads that
     * category.
     */
    public void handleControl(int cateId) {

        if(cateId == 0) {
            dataSource.getFavoritePhrases();
        }
        else if (cateId== -1) {
            dataSource.getAllPhrases();
        }
        else {
            dataSource.getPhrasesByCategory(cateId);
        }
    }

    @Override
    public void reset() {

    }

    @Override
    public void showPhrases(List<Phrase> data) {
        view.showPhrases(data);
        phrases.clear();
        phrases.addAll(data);
    }

    @Override
    public void logPhraseAction(int phraseId, int markType) {
        dataSource.setFavorite("phrase",phraseId,markType);
    }

    @Override
    public void playAudio(String resource) {

        // A resource name such as hello resolves to the raw clip hello_f.
        String drawableNeed = resource+"_f";
        int ID = context.getResources().getIdentifier(drawableNeed, "raw", context.getPackageName());
        // Stops the current clip so two clips never overlap. A new player is created for every
        // clip, and the one before is released.
        if(mediaPlayer.isPlaying()) {
            mediaPlayer.stop();
        }
        mediaPlayer.release();
        mediaPlayer = MediaPlayer.create(context, ID);
        mediaPlayer.setVolume(70,70);
        mediaPlayer.start();
    }

    public List<Phrase> searchPhrases(String text) {

        // Matching is a case-insensitive substring test on romaji, so kon finds Konnichiwa. An
        // empty query matches every cached phrase, which restores the full list when the search
        // box is cleared.
        String searchText = text.toLowerCase();
        List<Phrase> result = new ArrayList<Phrase>();
        for(Phrase phrase : this.phrases) {
            if(phrase.getRomaji().toLowerCase().contains(searchText)) {
                result.add(phrase);
            }
        }
        return result;
    }
}
