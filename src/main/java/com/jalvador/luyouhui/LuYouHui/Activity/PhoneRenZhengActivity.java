/*
 * Confirms or rebinds the user's phone number before opening SetPayPassWord. The phone field is
 * prefilled from the stored "phone1" value. Submitting that same number moves on at once. A
 * different number needs a verification code from getYanZhengMa, then an encrypted "gengbang"
 * request that carries the number and the code. A shared Timer and TimerTask run a 60-second
 * countdown on the code button. The button's own label acts as the state that decides whether a
 * new code may be requested.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.Fqita.Tools.ProgressDialogUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 这是实名认证修改手机界面
 */
public class PhoneRenZhengActivity extends BaseActivity {

    /**
     * et_pass holds the phone number: it is prefilled with "phone1", checked for length 11 and
     * sent as "phone" and "destnumbers".
     */
    private EditText et_pass, yanzhengma;
    private Button bt_login;
    private TextView tv_title;
    private TextView getyanzhengma;
    private Button bt_right;
    private SharedPreUtil sharedPreUtil;
    private LinearLayout yincang, ll_right, yanzhengma_lin, line, ll_left;
    private TextView change;
    private ImageView left_img;
    /**
     * Seconds left in the countdown; it drops by one per timer tick and is reset to 60 each time a
     * code is sent.
     */
    private int recLen = 60;
    /**
     * This Timer is replaced in getYanZhengMa rather than reused, because a java.util.Timer cannot
     * schedule again once cancelled.
     */
    Timer timer = new Timer();
    /**
     * This task is never scheduled itself; each countdown wraps it in a fresh TimerTask that calls
     * task.run(), since one TimerTask instance can be scheduled only once.
     */
    TimerTask task = new TimerTask() {

        @Override
        public void run() {
            // Timer ticks arrive on the Timer's background thread, so the label and counter are
            // changed on the UI thread.
            runOnUiThread(new Runnable() {      // UI thread

                @Override
                public void run() {
                    recLen--;
                    getyanzhengma.setText("重新发送(" + recLen + ")");
                    // Starting from 60, ticks show 59 down to 0. On the 61st tick recLen becomes
                    // -1, the idle label returns and the timer stops, which makes requesting a
                    // code possible again.
                    if (recLen < 0) {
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
        setContentView(R.layout.phonerenzheng);
        sharedPreUtil = new SharedPreUtil(this);
        initSystemBar(true);
        initTieleView();
    }

    private void initTieleView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        getyanzhengma = (TextView) findViewById(R.id.getyanzhengma);
        et_pass = (EditText) findViewById(R.id.et_pass);
        yanzhengma = (EditText) findViewById(R.id.yanzhengma);
        et_pass.setText(sharedPreUtil.getToggleString("phone1"));
        yanzhengma_lin = (LinearLayout) findViewById(R.id.yanzhengma_lin);
        line = (LinearLayout) findViewById(R.id.line);
        change = (TextView) findViewById(R.id.change);
        tv_title.setText("账户实名认证");
        tv_title.setTextSize(19);

        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        yincang = (LinearLayout) findViewById(R.id.yincang);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        bt_right = (Button) findViewById(R.id.bt_right);
        bt_login = (Button) findViewById(R.id.bt_login);
        left_img = (ImageView) findViewById(R.id.left_img);
        ll_left.setVisibility(View.INVISIBLE);
        left_img.setBackgroundResource(R.drawable.bt_left_back1);
        getyanzhengma.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A code is requested only when the label reads the idle text; during a countdown
                // the label differs and a toast is shown instead.
                if (getyanzhengma.getText().equals("获取验证码")) {
                    // Only the length is checked, so any 11-character entry passes to
                    // getYanZhengMa.
                    if (et_pass.getText().length() != 11) {
                        Toast.makeText(PhoneRenZhengActivity.this, "请输入正确的手机号", Toast.LENGTH_SHORT).show();
                    } else {
                        getYanZhengMa();
                    }
                } else {
                    Toast.makeText(PhoneRenZhengActivity.this, "验证码已发送成功，请耐心等待！", Toast.LENGTH_SHORT).show();
                }

            }
        });
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        change.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirming hides the change link and reveals the code row and its divider; the
                // negative button only closes the dialog.
                new AlertDialog.Builder(PhoneRenZhengActivity.this).setTitle("温馨提示").setMessage("是否更换手机号！")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                change.setVisibility(View.GONE);
                                yanzhengma_lin.setVisibility(View.VISIBLE);
                                line.setVisibility(View.VISIBLE);
                            }
                        }).setNegativeButton("返回", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                    }
                }).show();
            }
        });
        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                System.out.println(sharedPreUtil.getToggleString("phone1") + "#######################");
                System.out.println(et_pass.getText().toString() + "@@@@@@@@@@@@@@@@@@@@@");
                // If the number still matches the stored "phone1", no code or request is needed
                // and the screen goes straight to SetPayPassWord.
                if (et_pass.getText().toString().equals(sharedPreUtil.getToggleString("phone1"))) {
                    startActivity(new Intent(PhoneRenZhengActivity.this, SetPayPassWord.class));
                    finish();
                } else {
                    // An empty code stops here, before any dialog or request is created.
                    if (yanzhengma.getText().toString().equals("")) {
                        Toast.makeText(PhoneRenZhengActivity.this, "请输入验证码", Toast.LENGTH_SHORT).show();
                    } else {
                        // The progress dialog is dismissed in both the success and error
                        // callbacks.
                        final ProgressDialogUtil progressDialog = new ProgressDialogUtil(PhoneRenZhengActivity.this, "正在绑定手机号....");
                        final JSONObject object = new JSONObject();
                        try {
                            object.put("action", "gengbang");
                            object.put("uid", sharedPreUtil.getToggleString("id"));
                            object.put("phone", et_pass.getText().toString());
                            object.put("yanzheng", yanzhengma.getText().toString());
                        } catch (JSONException e) {
                            e.printStackTrace();

                        }
                        // JiaJieMi.dataJiamiMethod turns the JSON payload into the parameter map
                        // that is posted; the reply is passed back through dataJiemiMethod before
                        // it is parsed.
                        final Map<String, String> map = JiaJieMi.dataJiamiMethod(object);
                        DataRequestMethod.startRequestPost(PhoneRenZhengActivity.this, "http://api.example/api.php/Api?", map, new DataRequestMethod.Request() {
                            @Override
                            public void success(String data) {
                                progressDialog.dialogDismiss();
                                System.out.println(data + "    success");
                                String s = JiaJieMi.dataJiemiMethod(data);
                                try {
                                    JSONObject object = new JSONObject(s);
                                    // A "slay" of "1" marks success. The server's "msg" is shown
                                    // either way, and on success the countdown is cancelled so it
                                    // cannot tick after finish().
                                    if (object.getString("slay").equals("1")) {
                                        Toast.makeText(PhoneRenZhengActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                                        startActivity(new Intent(PhoneRenZhengActivity.this, SetPayPassWord.class));
                                        timer.cancel();
                                        finish();
                                    } else {
                                        Toast.makeText(PhoneRenZhengActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                                    }
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }

                            @Override
                            public void error(String data) {
                                progressDialog.dialogDismiss();
                            }
                        });
                    }
                }
            }
        });
    }

    /**
     * 获得验证码方法    get_bind_code
     */
    private void getYanZhengMa() {
        // Sends "get_bind_code" with the entered number as "destnumbers", and starts the countdown
        // only when the server answers with "slay" of "1".
        final ProgressDialogUtil progressDialog = new ProgressDialogUtil(this, "正在发送验证码....");
        JSONObject object = new JSONObject();
        try {
            object.put("action", "get_bind_code");
            object.put("destnumbers", et_pass.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> obj = JiaJieMi.dataJiamiMethod(object);
        DataRequestMethod.startRequestPost(PhoneRenZhengActivity.this, "http://api.example/api.php/Api?", obj, new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                progressDialog.dialogDismiss();
                System.out.println(data + "    success");
                String s = JiaJieMi.dataJiemiMethod(data);
                try {
                    JSONObject j = new JSONObject(s);
                    if (j.getString("slay").equals("1")) {
                        Toast.makeText(PhoneRenZhengActivity.this, "发送成功，请稍后！！！", Toast.LENGTH_SHORT).show();
                        // The order matters: cancel any running countdown, make a new Timer, reset
                        // recLen to 60, then schedule ticks after one second and every second
                        // after that.
                        timer.cancel();
                        timer = new Timer();
                        recLen = 60;
                        timer.schedule(new TimerTask() {
                            @Override
                            public void run() {
                                task.run();
                            }
                        }, 1000, 1000);
                    } else {
                        Toast.makeText(PhoneRenZhengActivity.this, "发送失败，请重试！！！", Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                System.out.println(s + "    data");

            }

            @Override
            public void error(String data) {
                progressDialog.dialogDismiss();
            }
        });
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Returns true for the back key, which consumes it, so back does not close this screen.
        // Other keys return false without reaching super.
        return keyCode == KeyEvent.KEYCODE_BACK;
    }
}
