/*
 * Stand-in for Baidu's speech synthesizer (com.baidu.tts), which the registry does not serve:
 * it speaks through android.speech.tts.TextToSpeech. Text asked for before the engine is ready
 * is spoken once it is.
 */
package com.baidu.tts.client;

import android.content.Context;
import android.speech.tts.TextToSpeech;

import java.util.ArrayList;
import java.util.List;

public class SpeechSynthesizer {
    private static SpeechSynthesizer instance;
    private TextToSpeech tts;
    private boolean ready;
    private final List<String> waiting = new ArrayList<>();

    public static synchronized SpeechSynthesizer getInstance() {
        if (instance == null) {
            instance = new SpeechSynthesizer();
        }
        return instance;
    }

    /** Starts the engine that speaks for this synthesizer. */
    public synchronized void setContext(Context context) {
        if (tts != null) {
            return;
        }
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int status) {
                synchronized (SpeechSynthesizer.this) {
                    ready = status == TextToSpeech.SUCCESS;
                    List<String> queued = new ArrayList<>(waiting);
                    waiting.clear();
                    for (int i = 0; ready && i < queued.size(); i++) {
                        speak(queued.get(i));
                    }
                }
            }
        });
    }

    /** Speaks the text after what is already queued; 0 when it is taken, -1 when the engine failed or is released. */
    public synchronized int speak(String text) {
        if (tts == null) {
            return -1;
        }
        if (!ready) {
            waiting.add(text);
            return 0;
        }
        return tts.speak(text, TextToSpeech.QUEUE_ADD, null, String.valueOf(text.hashCode())) == TextToSpeech.SUCCESS ? 0 : -1;
    }

    public synchronized int release() {
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        ready = false;
        waiting.clear();
        return 0;
    }
}
