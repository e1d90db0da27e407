/*
 * Shows a dialog-style new-message screen, titled "新消息", with a confirm button and a close button,
 * and can count down to close itself. onCreate reads the "keynum" and "tag" extras, gets the
 * vibrator, a SharedPreUtil and a speech synthesizer, then binds the views in initView. onDestroy
 * releases the synthesizer and stops any running countdown.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.app.Service;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.baidu.tts.client.SpeechSynthesizer;
import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Fqita.DaoHang.BaiDuYuYinTools;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.R;

public class NewAlertDialogActivity extends BaseActivity {

    private SpeechSynthesizer ssp;
    private Vibrator mVibrator;
    private String keynum;
    private String tag;
    private TextView tv_shijian;
    private TextView tv_4;
    private TextView tv_6;
    private TextView tv_5;
    private TextView bt_jiedan;
    private RelativeLayout rl_1;

    private TextView tv_title;
    private LinearLayout ll_right;
    private LinearLayout ll_left;
    private TextView left_img;
    private SharedPreUtil sharedPreUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_alert_dialog);
        // Touches outside the window do not close it; it closes through the right-hand button or
        // the end of the countdown.
        setFinishOnTouchOutside(false);
        mVibrator = (Vibrator) getApplicationContext()
                .getSystemService(Service.VIBRATOR_SERVICE);
        sharedPreUtil = new SharedPreUtil(this);

        // A new synthesizer is made for each instance and released in onDestroy.
        ssp = new BaiDuYuYinTools(this).NewSpeech();
        // Each extra stays null when the launching intent lacks it.
        keynum = getIntent().getStringExtra("keynum");
        tag = getIntent().getStringExtra("tag");
        initView();
    }

    // 倒计时
    private CountDownTimer timer;

    /**
     * Runs for 30 seconds with a tick each second, and then finishes the activity.
     */
    private void DaoJiShi() {
        // 总时间,每一步时间

        timer = new CountDownTimer(30000, 1000) {

            @Override
            public void onTick(long millisUntilFinished) {
                // Integer division truncates, so 29,400 ms left shows "29".
                left_img.setText(String.valueOf((millisUntilFinished / 1000)));
            }

            @Override
            public void onFinish() {
                finish();
            }
        };

        timer.start();
    }

    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_right.setVisibility(View.VISIBLE);
        ll_left.setVisibility(View.VISIBLE);
        // Tapping the right-hand container closes the dialog.
        ll_right.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });

        left_img = (TextView) findViewById(R.id.left_img);
        bt_jiedan = (TextView) findViewById(R.id.bt_jiedan);

        bt_jiedan.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View arg0) {
                JieDan();
            }
        });

        tv_title.setText("新消息");
        bt_jiedan.setText("确  定");
    }

    private void JieDan() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Frees the synthesizer made in onCreate.
        ssp.release();
        // The timer stays null until DaoJiShi runs; cancelling it stops a later onFinish from
        // calling finish on a destroyed activity.
        if (timer != null)
            timer.cancel();
    }
}
