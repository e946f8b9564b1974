package com.ralraro.learnjapanese.translate.engine;

import android.content.Context;
import android.os.AsyncTask;
import android.speech.tts.TextToSpeech;
import android.widget.Toast;

import java.util.Locale;

/**
 * Class for Translate Engine
 */
public class Translator  {
    private Context context;
    private TranslateCallback callback;
    private TextToSpeech[] ttsEngines;

    Boolean[] supported;

    /**
     * Constructor
     * @param context context used for the speech engines
     */
    public Translator(Context context) {
        this.context = context;
        initEngines();
    }

    /**
     * Creates one speech engine per language index and marks the supported ones
     */
    private void initEngines()
    {
        // Language indexes run 0 to 39, so any code passed to speak2 must stay in that range.
        supported = new Boolean[40];
        ttsEngines = new TextToSpeech[40];
        for(int i=0;i<40;i++)
        {
            supported[i] = false;
            final int index = i;
            // onInit runs later and asynchronously, so a language is only set once that callback
            // arrives. Every index not listed in the switch gets English.
            ttsEngines[i] = new TextToSpeech(context, new TextToSpeech.OnInitListener() {
                @Override
                public void onInit(int status) {
                    // On an init error no language is set, and the engine keeps its default.
                    if(status!= TextToSpeech.ERROR) {
                        switch (index) {
                            case 4:
                                ttsEngines[index].setLanguage(Locale.SIMPLIFIED_CHINESE);
                                break;
                            case 5:
                                ttsEngines[index].setLanguage(Locale.TRADITIONAL_CHINESE);
                                break;
                            case 13:
                                ttsEngines[index].setLanguage(Locale.GERMAN);
                                break;
                            case 22:
                                ttsEngines[index].setLanguage(Locale.JAPANESE);
                                break;
                            case 23:
                                ttsEngines[index].setLanguage(Locale.KOREAN);
                                break;
                            default:
                                ttsEngines[index].setLanguage(Locale.ENGLISH);
                        }
                    }
                }
            });
        }
        // These flags are set regardless of whether init succeeded. Index 9 is marked supported
        // but takes the English default in the switch above.
        supported[22] = supported[23] = true;
        supported[4] = supported[5] = supported[9] = supported[13] = true;
    }

    /**
     * Translates text through the translation service
     * @param source text to translate
     * @param fromCode source language code
     * @param toCode target language code
     * @return the translation, or an empty string on failure
     */
    private String translate(String source, String fromCode, String toCode)
    {
        // An empty string means failure: any exception leaves it empty. A genuinely empty
        // translation is reported as a failure too.
        String result = "";
        try {
            com.memetix.mst.translate.Translate.setKey("YOUR_APP_KEY");
            result = com.memetix.mst.translate.Translate.execute(source, com.memetix.mst.language.Language.valueOf(fromCode), com.memetix.mst.language.Language.valueOf(toCode));
        }
        catch (Exception e)
        {
            e.printStackTrace();
        }

        return result;
    }

    /**
     * Shuts down every speech engine
     */
    public void shutdown()
    {
        for(TextToSpeech engine : ttsEngines)
            engine.shutdown();
    }

    public void setCallback(TranslateCallback callback) {
        this.callback = callback;
    }

    /**
     * Speaks the message with the engine for the language, or shows a toast if the language is not supported
     * @param message text to speak
     * @param code language index
     */
    public void speak2(String message,int code)
    {
        if(supported[code])
        {
            // QUEUE_FLUSH drops whatever this engine is still speaking.
            ttsEngines[code].speak(message, TextToSpeech.QUEUE_FLUSH, null);
        }
        else
            Toast.makeText(context,"Dont support this language",Toast.LENGTH_SHORT).show();
    }

    public void translateAsync(String source,String fromCode, String toCode)
    {
        TranslateTask task = new TranslateTask();
        // The translation runs off the main thread, and the result is delivered on the main thread
        // in onPostExecute.
        task.execute(source, fromCode, toCode);
    }
    /**
     * Runs the translation in the background and reports the result to the callback
     */
    class TranslateTask extends AsyncTask<String, Void,Void>
    {
        String result = "";
        @Override
        protected Void doInBackground(String... params)
        {
            return translateInBackground(params);
        }

        /**
         * Translates source, from-code and to-code given in params
         */
        protected Void translateInBackground(String... params)
        {
            // Written on the background thread and read only after doInBackground returns.
            result = translate(params[0], params[1], params[2]);
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid)
        {
            deliverResult(aVoid);
        }

        /**
         * Deliver result : success and failure
         */
        protected void deliverResult(Void aVoid)
        {
            // callback must be set before any translation completes, since both branches call it.
            if(!result.equals(""))
            {
                callback.onSuccess(result);
            }
            else
                callback.onFailure();
            super.onPostExecute(aVoid);
        }
    }
}
