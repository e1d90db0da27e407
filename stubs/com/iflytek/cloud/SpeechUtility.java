/* Stand-in for iFlytek's SpeechUtility: speech runs on android.speech.tts.TextToSpeech here, so there is nothing to register. */
package com.iflytek.cloud;

import android.content.Context;

public class SpeechUtility {
    public static SpeechUtility createUtility(Context context, String params) {
        return new SpeechUtility();
    }
}
