/* Stand-in for Baidu's speech synthesizer, handed on to android.speech.tts.TextToSpeech. */
package com.baidu.tts.client;

public class SpeechSynthesizer {
}
