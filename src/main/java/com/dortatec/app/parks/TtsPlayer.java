/*
 * Process-wide speech player. One instance bound to the application context creates a TextToSpeech
 * engine and marks itself ready only when initialisation succeeds. It queues each text behind
 * earlier ones, drops text spoken before it is ready, and resume rebuilds the engine after a
 * failed initialisation.
 */
package com.dortatec.app.parks;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.Locale;

/**
 * 导航语音：引擎就绪后按顺序朗读.
 */
class TtsPlayer implements TextToSpeech.OnInitListener {

    private static TtsPlayer instance;

    private final Context context;
    private TextToSpeech speech;
    private boolean ready;

    private TtsPlayer(Context context) {
        // The application context is kept so the singleton does not hold on to the activity that
        // first asked for it.
        this.context = context.getApplicationContext();
        speech = new TextToSpeech(this.context, this);
    }

    static synchronized TtsPlayer getInstance(Context context) {
        if (instance == null) {
            instance = new TtsPlayer(context);
        }
        return instance;
    }

    @Override
    public void onInit(int status) {
        // Any status other than SUCCESS leaves ready false, which silently drops all text until
        // resume succeeds.
        ready = status == TextToSpeech.SUCCESS;
        if (ready) {
            speech.setLanguage(Locale.CHINA);
        }
    }

    void speak(int textRes) {
        speak(context.getString(textRes));
    }

    void speak(String text) {
        if (ready) {
            speech.speak(text, TextToSpeech.QUEUE_ADD, null);
        }
    }

    /**
     * 引擎未能就绪时重新初始化.
     */
    void resume() {
        if (!ready) {
            speech.shutdown();
            speech = new TextToSpeech(context, this);
        }
    }
}
