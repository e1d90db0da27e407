/*
 * Wraps an iFlytek SpeechSynthesizer for text-to-speech. The constructor creates the synthesizer
 * with an init listener that only logs the result. Each synthesize call reapplies the parameters
 * through setParam, then calls startSpeaking with either the built-in logging listener or one from
 * the caller. destorySynthetize stops playback and destroys the synthesizer, so the object should
 * not be used afterwards.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.content.Context;
import android.os.Bundle;

import com.iflytek.cloud.ErrorCode;
import com.iflytek.cloud.InitListener;
import com.iflytek.cloud.SpeechConstant;
import com.iflytek.cloud.SpeechError;
import com.iflytek.cloud.SpeechSynthesizer;
import com.iflytek.cloud.SynthesizerListener;

public class XunFeiSpeaking {
    // 语音合成对象
    private SpeechSynthesizer mTts;
    // 默认发音人
    private String voicer = "xiaoyan";
    // 引擎类型
    private String mEngineType = SpeechConstant.TYPE_CLOUD;
    private String mText = "";
    private Context mContext;
    public XunFeiSpeaking(Context context) {
        // 初始化合成对象
        mTts = SpeechSynthesizer.createSynthesizer(context, mTtsInitListener);
        mContext = context;
    }

    /**
     * Runs once the engine finishes initialising; failure is only printed, so a later
     * startSpeaking can still return an error code.
     */
    private InitListener mTtsInitListener = new InitListener() {
        @Override
        public void onInit(int code) {
            System.out.println("bbbbbb");
            if (code != ErrorCode.SUCCESS) {
                System.out.println("初始化失败");
            } else {
                System.out.println("初始化成功");
            }
        }
    };

    private void setParam() {
        // Passing null for PARAMS clears previously set parameters, so each call starts from the
        // same settings.
        mTts.setParameter(SpeechConstant.PARAMS, null);
        // 设置使用云端引擎
        if (mEngineType.equals(SpeechConstant.TYPE_CLOUD)) {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_CLOUD);
            // 设置发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, voicer);
        } else {
            mTts.setParameter(SpeechConstant.ENGINE_TYPE, SpeechConstant.TYPE_LOCAL);
            // 设置本地合成发音人
            mTts.setParameter(SpeechConstant.VOICE_NAME, "");
        }

        // 设置合成语速
        mTts.setParameter(SpeechConstant.SPEED, "50");
        // 设置合成音调
        mTts.setParameter(SpeechConstant.PITCH, "50");
        // 设置合成音量
        mTts.setParameter(SpeechConstant.VOLUME, "500");
        // 设置播放器音频流类型
        mTts.setParameter(SpeechConstant.STREAM_TYPE, "3");
        // 设置播放合成音频打断音乐播放
        mTts.setParameter(SpeechConstant.KEY_REQUEST_FOCUS, "true");
    }

    // 合成回调监听器
    private SynthesizerListener mTtsListener = new SynthesizerListener() {
        @Override
        public void onSpeakBegin() {
            System.out.println("开始播放");
        }
        @Override
        public void onSpeakPaused() {}
        @Override
        public void onSpeakResumed() {}
        @Override
        public void onBufferProgress(int percent, int beginPos, int endPos, String info) {
            System.out.println("合成中..");
        }
        @Override
        public void onSpeakProgress(int percent, int beginPos, int endPos) {}
        @Override
        public void onCompleted(SpeechError error) {
            System.out.println("播放结束");

        }
        @Override
        public void onEvent(int eventType, int arg1, int arg2, Bundle obj) {}
    };

    /**
     * 语音合成并播放
     */
    public void synthetizeInSilence(Context context,String text) {
        // Parameters are reapplied before every utterance.
        setParam();
        // A non-success code is only printed; there is no retry and nothing is reported to the
        // caller.
        int code = mTts.startSpeaking(text, mTtsListener);
        if (code != ErrorCode.SUCCESS) {
            System.out.println("语音合成code------------"+code);
        }
    }

    /**
     * 语音合成并播放，使用传入的监听器
     */
    public void synthetizeInSilence1(Context context,String text,SynthesizerListener synthesizerListener) {
        // Same as synthetizeInSilence, but callbacks go to the caller's listener instead of the
        // logging one.
        setParam();
        int code = mTts.startSpeaking(text, synthesizerListener);
        if (code != ErrorCode.SUCCESS) {
            System.out.println("语音合成code------------"+code);
        }
    }


    /**
     * 停止播放并销毁合成对象。
     */
    public void destorySynthetize() {
        // Stops any playback first, then destroys the synthesizer.
        mTts.stopSpeaking();
        mTts.destroy();
    }

}
