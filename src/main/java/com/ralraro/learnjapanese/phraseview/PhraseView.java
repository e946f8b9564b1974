/*
 * Lets PhrasePresenter push a list of phrases to the screen; PhraseFragment implements it.
 */
package com.ralraro.learnjapanese.phraseview;

import com.ralraro.learnjapanese.phrases.Phrase;

import java.util.List;

public interface PhraseView {
    void showPhrases(List<Phrase> data);
}
