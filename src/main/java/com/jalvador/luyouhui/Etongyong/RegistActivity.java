/*
 * A registration screen that takes a phone number, an SMS code and a password entered twice. The
 * code button requests an SMS code and then runs a 60-second countdown in its own label. That
 * label text doubles as the state flag, so further requests are refused until it reads the idle
 * prompt again. The register button validates the input locally, then posts a JiaJieMi-encrypted
 * JSON request. When slay is "1", it stores the returned profile and the typed phone and password
 * in SharedPreUtil, opens ShowDialogActivity, and finishes both itself and the login activity.
 */
package com.jalvador.luyouhui.Etongyong;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.Fqita.Tools.ProgressDialogUtil;
import com.jalvador.luyouhui.LuYouHui.Activity.ShowDialogActivity;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

public class RegistActivity extends BaseActivity {


    private EditText et_name;
    private EditText et_pass;
    private EditText et_password;
    private EditText et_password_second;
    private Button bt_login;
    private TextView getyanzhengma;
    private SharedPreUtil sharedPreUtil;

    /**
     * Seconds left in the countdown; reset to 60 on every successful send.
     */
    private int recLen = 60;
    /**
     * A cancelled Timer cannot schedule again, so getYanZhengMa cancels this one and replaces it
     * before each countdown.
     */
    Timer timer = new Timer();
    /**
     * Never scheduled directly: a fresh wrapper task on each new timer calls its run, so this
     * object can be reused across countdowns. Timer threads are not the UI thread, hence
     * runOnUiThread.
     */
    TimerTask task = new TimerTask() {
        @Override
        public void run() {
            runOnUiThread(new Runnable() {      // UI thread
                @Override
                public void run() {
                    // The value is decremented before it is shown. Starting at 60, the label reads
                    // 59 down to 0, then -1 on the 61st tick, which cancels the timer and restores
                    // the idle prompt.
                    recLen--;
                    getyanzhengma.setText("重新发送("+recLen+")");
                    if(recLen < 0){
                        timer.cancel();
                        getyanzhengma.setText("获取验证码");
                    }
                }
            });
        }
    };
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.regiseactivity);
        sharedPreUtil = new SharedPreUtil(this);
        bt_login = findViewById(R.id.bt_login);
        et_name = findViewById(R.id.et_name);
        et_pass = findViewById(R.id.et_pass);
        et_password = findViewById(R.id.et_password);
        et_password_second = findViewById(R.id.et_password_second);
        getyanzhengma = findViewById(R.id.getyanzhengma);
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requires exactly 11 characters for the phone, a non-empty code, and at least 6
                // characters for each password; the equality check follows.
                if (et_name.getText().length() == 11 &&!et_pass.getText().toString().equals("") && et_password.getText().length()>=6 && et_password_second.getText().length()>=6) {

                    if (et_password.getText().toString().equals(et_password_second.getText().toString())){

                        regist();

                    }else {
                        Toast.makeText(RegistActivity.this,"两次输入的密码不一致",Toast.LENGTH_SHORT).show();
                    }
                }else {
                    Toast.makeText(RegistActivity.this,"请输入正确的注册信息",Toast.LENGTH_SHORT).show();
                }
            }
        });
        getyanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The label text acts as the countdown state: only the idle prompt allows a new
                // request.
                if (getyanzhengma.getText().equals("获取验证码")){
                    if (et_name.getText().length() != 11){
                        Toast.makeText(RegistActivity.this,"请输入正确的手机号",Toast.LENGTH_SHORT).show();
                    }else {
                        getYanZhengMa();
                    }

                }else{
                    Toast.makeText(RegistActivity.this,"验证码已发送成功，请耐心等待！",Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void regist() {
        System.out.println(sharedPreUtil.getToggleString("id") + "//////////////////////");
        // The dialog is dismissed in both the success and the error callback.
        final ProgressDialogUtil progressDialog = new ProgressDialogUtil(RegistActivity.this,"正在注册....");

        final JSONObject object = new JSONObject();
        try {
            object.put("action","zhuce");
            object.put("yanzheng",et_pass.getText().toString());
            object.put("phone",et_name.getText().toString());
            object.put("password",et_password.getText().toString());
            object.put("password1",et_password_second.getText().toString());
            // Push id and location come from earlier stored values; the stored "lon" is sent under
            // the key "lng".
            object.put("equipment",sharedPreUtil.getToggleString("PushId"));
            object.put("lat",sharedPreUtil.getToggleString("lat"));
            object.put("lng",sharedPreUtil.getToggleString("lon"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON is encrypted by JiaJieMi before posting, and the reply is decrypted with the
        // matching method before it is parsed.
        DataRequestMethod.startRequestPost(RegistActivity.this, "http://api.server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                progressDialog.dialogDismiss();
                System.out.println(data + "    success");
                String s2 = JiaJieMi.dataJiemiMethod(data);
                final JSONObject j2;
                try {
                    j2 = new JSONObject(s2);
                    // A slay value of "1" means success. Any other value shows the server's msg. A
                    // missing key throws JSONException, which is only printed, with no toast.
                    if (j2.getString("slay").equals("1")){
                        // "data" holds a JSON object encoded as a string, so it is parsed a second
                        // time.
                        final JSONObject jsonObject = new JSONObject(j2.getString("data"));
                        sharedPreUtil.setToggleString("id",jsonObject.getString("id"));
                        sharedPreUtil.setToggleString("name",jsonObject.getString("name"));
                        sharedPreUtil.setToggleString("img",jsonObject.getString("img"));
                        sharedPreUtil.setToggleString("phone",jsonObject.getString("phone"));
                        sharedPreUtil.setToggleString("sctime",jsonObject.getString("sctime"));
                        sharedPreUtil.setToggleString("lat",jsonObject.getString("lat"));
                        sharedPreUtil.setToggleString("lng",jsonObject.getString("lng"));
                        sharedPreUtil.setToggleString("lurong",jsonObject.getString("lurong"));
                        sharedPreUtil.setToggleString("gaozhi",jsonObject.getString("gaozhi"));
                        sharedPreUtil.setToggleString("chongyu",jsonObject.getString("chongyu"));
                        sharedPreUtil.setToggleString("jibie",jsonObject.getString("jibie"));
                        sharedPreUtil.setToggleString("gubang",jsonObject.getString("gubang"));
                        // The typed phone and password are saved under lowphone and lowpassword
                        // next to the server's profile fields.
                        sharedPreUtil.setToggleString("lowpassword",et_password.getText().toString());
                        sharedPreUtil.setToggleString("lowphone",et_name.getText().toString());
                        startActivity(new Intent(RegistActivity.this,ShowDialogActivity.class));
                        // This relies on LoginActivity.activityInstance being set. Finishing it
                        // means Back does not return to the login screen after registration.
                        LoginActivity.activityInstance.finish();
                        finish();
                    }else {
                        Toast.makeText(RegistActivity.this,j2.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String msg) {
                // Failures only close the dialog; the user gets no message.
                progressDialog.dialogDismiss();
            }
        });
    }

    private void getYanZhengMa() {
        final ProgressDialogUtil progressDialog = new ProgressDialogUtil(RegistActivity.this,"正在发送验证码....");

        final JSONObject object = new JSONObject();
        try {

            object.put("action","get_bind_code");
            // The code is requested for the phone number already validated as 11 characters.
            object.put("destnumbers",et_name.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.startRequestPost(RegistActivity.this, "http://api.server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                progressDialog.dialogDismiss();
                System.out.println(data + "    success");
                String s2 = JiaJieMi.dataJiemiMethod(data);
                final JSONObject j2;
                try {
                    j2 = new JSONObject(s2);
                    if (j2.getString("slay").equals("1")){
                        Toast.makeText(RegistActivity.this,"发送成功，请稍后！！！",Toast.LENGTH_SHORT).show();
                        recLen = 60;
                        // The old timer is cancelled first so two countdowns never run at once,
                        // even on a repeated successful send.
                        timer.cancel();
                        timer = new Timer();
                        // The first tick fires after one second and then once per second.
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                task.run();
                            }
                        }, 1000, 1000);       // countdown
                    }else {
                        // A non-success reply leaves the label at the idle prompt, so the user can
                        // retry immediately.
                        Toast.makeText(RegistActivity.this,"发送失败，请重试！！！",Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println(s2 + "    data");
            }

            @Override
            public void error(String msg) {
                // No countdown starts on a network error, so the button stays available.
                progressDialog.dialogDismiss();
            }
        });
    }
}
