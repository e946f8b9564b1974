/*
 * Requests from phrase rows to play an audio clip or save a favorite mark.
 */
package com.ralraro.learnjapanese.audio;

public interface AudioCallback {

    void playAudio(String resource);
    void logPhraseAction(int phraseId, int markType);
}
