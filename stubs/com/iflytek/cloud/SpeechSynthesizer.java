/*
 * Stand-in for iFlytek's SpeechSynthesizer (com.iflytek.cloud), which the registry does not serve:
 * it speaks through android.speech.tts.TextToSpeech, with the speed, pitch, volume and stream
 * parameters handed on (engine and voice name choose nothing: there is one engine here). Its
 * listeners are called on the main thread.
 */
package com.iflytek.cloud;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.speech.tts.TextToSpeech;
import android.speech.tts.UtteranceProgressListener;

import java.util.HashMap;
import java.util.Map;

public class SpeechSynthesizer {
    private final Handler main = new Handler(Looper.getMainLooper());
    private final Map<String, String> params = new HashMap<>();
    private TextToSpeech tts;
    /** The engine's start status; MIN_VALUE until it is known. */
    private int status = Integer.MIN_VALUE;
    private int utterances;
    private String currentId;
    private String currentText;
    private SynthesizerListener current;

    private SpeechSynthesizer(Context context, final InitListener initListener) {
        tts = new TextToSpeech(context.getApplicationContext(), new TextToSpeech.OnInitListener() {
            @Override
            public void onInit(int code) {
                status = code;
                if (initListener != null) {
                    initListener.onInit(code == TextToSpeech.SUCCESS ? ErrorCode.SUCCESS : code);
                }
                if (currentText != null && code == TextToSpeech.SUCCESS) {
                    speak();
                }
            }
        });
        tts.setOnUtteranceProgressListener(new UtteranceProgressListener() {
            @Override
            public void onStart(String id) {
                report(id, new Runnable() {
                    @Override
                    public void run() {
                        current.onSpeakBegin();
                    }
                }, false);
            }

            @Override
            public void onRangeStart(String id, final int start, final int end, int frame) {
                report(id, new Runnable() {
                    @Override
                    public void run() {
                        current.onSpeakProgress(end * 100 / Math.max(1, currentText.length()), start, end);
                    }
                }, false);
            }

            @Override
            public void onDone(String id) {
                report(id, new Runnable() {
                    @Override
                    public void run() {
                        current.onCompleted(null);
                    }
                }, true);
            }

            @Override
            public void onError(String id) {
                onError(id, TextToSpeech.ERROR);
            }

            @Override
            public void onError(String id, final int errorCode) {
                report(id, new Runnable() {
                    @Override
                    public void run() {
                        current.onCompleted(new SpeechError(errorCode));
                    }
                }, true);
            }
        });
    }

    /** The engine starts at once; the listener hears when it is ready. */
    public static SpeechSynthesizer createSynthesizer(Context context, InitListener listener) {
        // Each call starts a new engine with its own parameters and state, whereas iFlytek's SDK
        // keeps a single synthesizer instance for the app.
        return new SpeechSynthesizer(context, listener);
    }

    public boolean setParameter(String key, String value) {
        if (SpeechConstant.PARAMS.equals(key) && value == null) {
            params.clear();
        } else if (value == null) {
            params.remove(key);
        } else {
            params.put(key, value);
        }
        return true;
    }

    /** Speaks the text in place of what is being spoken (once the engine is ready); the listener follows it. */
    public int startSpeaking(String text, SynthesizerListener listener) {
        if (tts == null) {
            return TextToSpeech.ERROR;
        }
        if (status != TextToSpeech.SUCCESS && status != Integer.MIN_VALUE) {
            return status;
        }
        currentId = "utterance" + (++utterances);
        currentText = text;
        current = listener;
        if (status == TextToSpeech.SUCCESS) {
            speak();
        }
        return ErrorCode.SUCCESS;
    }

    public void stopSpeaking() {
        currentId = null;
        currentText = null;
        if (tts != null) {
            tts.stop();
        }
    }

    public boolean destroy() {
        stopSpeaking();
        if (tts != null) {
            tts.shutdown();
            tts = null;
        }
        return true;
    }

    private void speak() {
        tts.setSpeechRate(number(SpeechConstant.SPEED, 50) / 50f);
        tts.setPitch(number(SpeechConstant.PITCH, 50) / 50f);
        Bundle options = new Bundle();
        options.putFloat(TextToSpeech.Engine.KEY_PARAM_VOLUME, Math.min(1f, number(SpeechConstant.VOLUME, 100) / 100f));
        options.putInt(TextToSpeech.Engine.KEY_PARAM_STREAM, number(SpeechConstant.STREAM_TYPE, TextToSpeech.Engine.DEFAULT_STREAM));
        tts.speak(currentText, TextToSpeech.QUEUE_FLUSH, options, currentId);
    }

    private int number(String key, int otherwise) {
        try {
            return params.containsKey(key) ? Integer.parseInt(params.get(key)) : otherwise;
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    /** Runs a listener call on the main thread if the utterance is still the current one; the last call ends it. */
    private void report(final String id, final Runnable call, final boolean last) {
        main.post(new Runnable() {
            @Override
            public void run() {
                if (id.equals(currentId) && current != null) {
                    call.run();
                    if (last) {
                        currentId = null;
                        currentText = null;
                    }
                }
            }
        });
    }
}
