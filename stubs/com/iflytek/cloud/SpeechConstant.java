/* Stand-in for iFlytek's SpeechConstant: the parameter names and values the app gives the synthesizer. */
package com.iflytek.cloud;

public class SpeechConstant {
    /** setParameter(PARAMS, null) clears every parameter. */
    public static final String PARAMS = "params";
    public static final String ENGINE_TYPE = "engine_type";
    public static final String TYPE_CLOUD = "cloud";
    public static final String TYPE_LOCAL = "local";
    public static final String VOICE_NAME = "voice_name";
    /** Speech rate, 0 to 100; 50 is normal. */
    public static final String SPEED = "speed";
    /** Pitch, 0 to 100; 50 is normal. */
    public static final String PITCH = "pitch";
    /** Volume, 0 to 100. */
    public static final String VOLUME = "volume";
    /** An android.media.AudioManager stream type. */
    public static final String STREAM_TYPE = "stream_type";
    public static final String KEY_REQUEST_FOCUS = "request_audio_focus";
}
