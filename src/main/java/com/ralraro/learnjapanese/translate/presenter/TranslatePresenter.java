package com.ralraro.learnjapanese.translate.presenter;

import com.ralraro.learnjapanese.translate.engine.TranslateCallback;
import com.ralraro.learnjapanese.translate.engine.Translator;
import com.ralraro.learnjapanese.translate.view.TranslateView;

/**
 * Presenter connecting the translate view with the translator
 */
public class TranslatePresenter implements TranslateCallback {
    TranslateView view;

    Translator translator;

    /**
     * Constructor, registers itself as the translator's callback
     * @param view view showing the results
     * @param translator translation engine
     */
    public TranslatePresenter(TranslateView view, Translator translator){
        this.view = view;
        this.translator = translator;
        // The translator holds a single callback, so a later setCallback on the same translator
        // replaces this presenter.
        translator.setCallback(this);
    }
    /**
     * Shows an error message
     */
    @Override
    public void onFailure() {
        // An empty translation also ends up here.
        view.showResult("Error!");
    }
    /**
     * Shows the translation result
     */
    @Override
    public void onSuccess(String result) {
        view.showResult(result);
    }
    /**
     * Speaks the message in the given language
     */
    public void speak(String message, int code){
        translator.speak2(message, code);
    }
    /**
     * Starts a translation and shows the loading state
     */
    public void translate(String source, String fromCode, String toCode) {
        // showLoading running after the start is fine: the result is posted to the main thread and
        // cannot run before this method returns.
        translator.translateAsync(source, fromCode, toCode);
        view.showLoading();
    }
}
