package com.jalvador.luyouhui.Fqita.DaoHang;

import android.content.Context;

import com.baidu.tts.client.SpeechSynthesizer;

/**
 * 百度语音播报: hands out the speech synthesizer, set up for this context.
 */
public class BaiDuYuYinTools {
    private Context context;

    public BaiDuYuYinTools(Context context) {
        this.context = context;
    }

    public SpeechSynthesizer NewSpeech() {
        // Each call takes whatever getInstance returns and sets this helper's context on it before
        // handing it out.
        SpeechSynthesizer speech = SpeechSynthesizer.getInstance();
        speech.setContext(context);
        return speech;
    }
}
