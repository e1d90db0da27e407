/* Stand-in for iFlytek's ErrorCode: 0 is success; failures carry android.speech.tts.TextToSpeech's error codes. */
package com.iflytek.cloud;

public class ErrorCode {
    public static final int SUCCESS = 0;
}
