/* Stand-in for iFlytek's SpeechError: a failure of the speech engine; its message names the code. */
package com.iflytek.cloud;

public class SpeechError extends Exception {
    public SpeechError(int errorCode) {
        super("speech error " + errorCode);
    }
}
