/*
 * Callbacks that deliver phrase lists from the data source; PhrasePresenter implements them and
 * registers itself with PhraseDatabase.
 */
package com.ralraro.learnjapanese.phrases;

import java.util.List;

public interface PhraseListener {

    void showPhrases(List<Phrase> phrases);
    void reset();

}
