/*
 * Resets a forgotten payment password using an SMS code. The phone field is filled from stored
 * preferences and locked. getDuan asks the server to send a code to that number and, on success,
 * starts a 60-second countdown on the request button. getXiu posts the code and the new password,
 * and closes the screen when the server accepts. From a code request until either a failure or the
 * end of the countdown, the request button stays disabled.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 找回支付密码
 */
public class PayNumZhaoActivity extends BaseActivity implements View.OnClickListener {
    private EditText zhao_phone,zhao_yan,zhao_mima;
    private TextView zhao_huo;
    private Button zhao_submit;
    /**
     * Created on the first successful code request and reused after that; calling start() again
     * restarts the count from 60 seconds.
     */
    private YanTimeCount yanTime;
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_paynumzhao);
        initSystemBar(true);
        topView("找回支付密码");
    }

    @Override
    public void topView(String content) {
        super.topView(content);
        leftfinish();
    }

    @Override
    public void initView() {
        zhao_phone=(EditText)findViewById(R.id.zhao_phone);
        zhao_yan=(EditText)findViewById(R.id.zhao_yan);
        zhao_huo=(TextView)findViewById(R.id.zhao_huo);
        zhao_mima=(EditText)findViewById(R.id.zhao_mima);
        zhao_submit=(Button)findViewById(R.id.zhao_submit);

        // The number comes from the stored "phone" value and cannot be edited, so codes go only to
        // that phone.
        zhao_phone.setText(share.getToggleString("phone"));
        zhao_phone.setEnabled(false);
    }

    @Override
    public void setView() {


        zhao_huo.setOnClickListener(this);
        zhao_submit.setOnClickListener(this);

    }
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.zhao_huo:
                //获取验证码
                getDuan();
                break;
            case R.id.zhao_submit:
                //确定
                getXiu();
                break;
        }
    }











    /**
     * 获取短信验证码
     */
    private void getDuan() {
        String phone=obatinText(zhao_phone);
        if (!judeText(phone)) {
            setToasts("请输入手机号");
            return;
        }
        // Disabled before the request so repeated taps cannot send several codes. Each failure
        // path below turns it back on, and on success the countdown does so in onFinish.
        zhao_huo.setEnabled(false);
        JSONObject json = new JSONObject();
        try {
            json.put("action", "get_bind_code");
            json.put("destnumbers", phone);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(this, "http://api.travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject is_objext = new JSONObject(data);
                    // slay "1" means the code was sent. Any other value shows the server's msg and
                    // re-enables the button for another try.
                    if (is_objext.getString("slay").equals("1")) {
                        //倒计时
                        if (yanTime == null) {
                            // 60000 ms in total with a tick every 1000 ms gives one label update
                            // per second.
                            yanTime = new YanTimeCount(60000, 1000);
                        }
                        yanTime.start();
                    } else {
                        zhao_huo.setEnabled(true);
                        setToasts(is_objext.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    zhao_huo.setEnabled(true);
                }
            }

            @Override
            public void error(String msg) {
                zhao_huo.setEnabled(true);
            }
        });
    }


    /**
     * 忘记密码，修改密码
     */
    private void getXiu() {
        String phone=obatinText(zhao_phone);
        String yanCode=obatinText(zhao_yan);
        String mima=obatinText(zhao_mima);
        // Fields are checked in screen order, and the first one judeText rejects stops the submit
        // with its own toast.
        if (!judeText(phone)) {
            setToasts("请输入手机号");
            return;
        }
        if (!judeText(yanCode)) {
            setToasts("请输入验证码");
            return;
        }
        if (!judeText(mima)) {
            setToasts("请输入密码");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("action", "zhifuzhao");
            json.put("phone", phone);
            json.put("yanma", yanCode);
            json.put("xinma", mima);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(this, "http://api.travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject result = new JSONObject(data);
                    setToasts(result.getString("msg"));
                    // The msg toast is shown for every reply that parses; only slay "1" closes the
                    // screen.
                    if (result.getString("slay").equals("1")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String msg) {

            }
        });
    }
    /**
     * An inner class, so it updates the activity's zhao_huo button directly.
     */
    class YanTimeCount extends CountDownTimer {
        public YanTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            zhao_huo.setEnabled(true);
            zhao_huo.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Integer division truncates, so 45999 ms left shows 45秒.
            zhao_huo.setText(millisUntilFinished / 1000 + "秒");
        }
    }
}
