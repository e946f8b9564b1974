package com.ralraro.learnjapanese.translate.engine;

/**
 * Receives the outcome of a translation
 */
public interface TranslateCallback {
    /**
     * Called when the translation fails
     */
    void onFailure();

    /**
     * Called when the translation succeeds
     * @param result translated text
     */
    void onSuccess(String result);
}
