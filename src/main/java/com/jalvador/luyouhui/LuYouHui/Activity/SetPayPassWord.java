/*
 * Lets the user enter a six-character payment password and submit it to the server. A TextWatcher
 * on the PwdEditText copies the current text into password1 on each change, and the submit button
 * reads that field. Only when it holds exactly six characters does the button build a JSON body
 * with action, uid and the password, encrypt it with JiaJieMi.dataJiamiMethod and post it through
 * DataRequestMethod. The reply is decrypted with JiaJieMi.dataJiemiMethod: a slay of "1" opens
 * DaijiaXieYi and closes this screen, and any other value toasts the server's msg.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.Button;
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
import com.jalvador.luyouhui.view.PwdEditText;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class SetPayPassWord extends BaseActivity {
    private LinearLayout ll_left, ll_right;
    private TextView tv_title;
    private Button bt_right, bt_login;
    private ImageView left_img;
    private PwdEditText mPetPwd;
    private SharedPreUtil sharedPreUtil;
    /**
     * Latest text of the password box, kept current by textWatcher. It starts empty, so the length
     * check in the submit handler fails until six characters are typed.
     */
    private String password1 = "";


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.setpaypassword);
        initSystemBar(true);
        sharedPreUtil = new SharedPreUtil(this);
        mPetPwd = (PwdEditText) findViewById(R.id.pet_pwd);
        mPetPwd.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String password) {

            }
        });
        // Registering the watcher is what fills password1; without it the submit check would
        // always see the empty initial string.
        mPetPwd.addTextChangedListener(textWatcher);

        // Looks up views in the layout set above, so it must run after setContentView.
        initTieleView();
    }

    private void initTieleView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("设置支付密码");
        tv_title.setTextSize(19);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        bt_right = (Button) findViewById(R.id.bt_right);
        bt_login = (Button) findViewById(R.id.bt_login);
        left_img = (ImageView) findViewById(R.id.left_img);
        ll_left.setVisibility(View.INVISIBLE);
        left_img.setBackgroundResource(R.drawable.bt_left_back1);
        //返回按钮
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        bt_login.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //创建一个带加载图片的弹框
                ProgressDialogUtil p = new ProgressDialogUtil(SetPayPassWord.this, "正在绑定密码....");
                // Six is the only accepted length: "12345" (5 characters) takes the else branch
                // and shows a toast without sending any request.
                if (password1.length() == 6) {

                    System.out.println(password1.length() + "****************************lenth");
                    JSONObject jsonObject = new JSONObject();
                    try {
                        jsonObject.put("action", "zhifuma");
                        // uid is the value stored under "id" in SharedPreUtil.
                        jsonObject.put("uid", sharedPreUtil.getToggleString("id"));
                        jsonObject.put("mima", password1);
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                    // The JSON is turned into the form map that the POST sends; the reply must go
                    // through the matching dataJiemiMethod before it can be parsed.
                    Map<String, String> jiajiemiMethod = JiaJieMi.dataJiamiMethod(jsonObject);
                    DataRequestMethod.startRequestPost(SetPayPassWord.this, "http://api.example/api.php/Api?", jiajiemiMethod, new DataRequestMethod.Request() {
                        @Override
                        public void success(String response) {
                            // Dismissed first, so the dialog closes whatever the parse outcome.
                            p.dialogDismiss();
                            System.out.println(response + "    success");
                            String jiemiMethod = JiaJieMi.dataJiemiMethod(response);
                            try {
                                JSONObject jsonObject = new JSONObject(jiemiMethod);
                                String slay = jsonObject.getString("slay");
                                // "1" is the only success value: this screen finishes after
                                // starting DaijiaXieYi, so Back does not return here.
                                if (slay.equals("1")) {
                                    Intent intent = new Intent();
                                    intent.setClass(SetPayPassWord.this, DaijiaXieYi.class);
                                    startActivity(intent);
                                    finish();
                                } else {
                                    Toast.makeText(SetPayPassWord.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                        @Override
                        public void error(String error) {
                            // On a request error only the dialog closes and no toast is shown, so
                            // the user can tap the button again.
                            p.dialogDismiss();
                        }
                    });
                } else {
                    p.dialogDismiss();
                    Toast.makeText(SetPayPassWord.this, "请输入正确的密码", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }

    //监听手机的返回键
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed, so the key never closes this screen; other keys return false without
        // calling super.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        return false;
    }

    private TextWatcher textWatcher = new TextWatcher() {
        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            Log.d("TAG", "beforeTextChanged--------------->");
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // Each edit replaces password1 with the whole current text, so deletions shorten it as
            // well.
            password1 = s.toString();
            System.out.println(s.length() + "密码密码密码密码密码密码密码密码密码密码密码密码");
        }

        @Override
        public void afterTextChanged(Editable s) {
            Log.d("TAG", "afterTextChanged--------------->");
        }
    };
}
