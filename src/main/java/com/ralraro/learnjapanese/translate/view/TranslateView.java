package com.ralraro.learnjapanese.translate.view;

/**
 * View driven by the translate presenter
 */
public interface TranslateView {
    /**
     * Shows the loading state
     */
    void showLoading();

    /**
     * Will show result
     * @param result from translation process
     */
    public void showResult(String result);
}
