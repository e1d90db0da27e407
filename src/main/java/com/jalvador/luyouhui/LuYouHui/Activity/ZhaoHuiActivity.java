/*
 * Lets the user set a new password after confirming a phone number with an SMS code, and then
 * keeps the local login store in step. getDuan asks the server for a code and, on success, starts
 * a 60-second countdown on the code button through YanTimeCount. getXiu validates the form and
 * posts an "updatepwd" request. On success it rewrites the saved password for that phone in the
 * SQLite "User" table through the db handle opened in onCreate. The intent extra "name" serves as
 * the page title and also decides which uid is sent.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.DbHelper.LYHDbHelper;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhaoHuiActivity extends BaseActivity implements View.OnClickListener {
    protected EditText et_phone;
    private EditText et_code, et_pass, et_pass_c;
    private TextView huoquyan;
    private Button bt_login;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_zhaohui);
        initSystemBar(true);
        // Opens the "LYH" database at version 1 and keeps a writable handle in db, which getXiu's
        // success callback later uses to update the stored password.
        LYHDbHelper dbHelper = new LYHDbHelper(this, "LYH", null, 1);
        db = dbHelper.getWritableDatabase();
        // The same "name" extra is compared in getXiu against 找回密码 ("retrieve password") to choose
        // the uid sent, so it must be present.
        topView(getIntent().getStringExtra("name"));
    }

    @Override
    public void topView(String text) {
        super.topView(text);
        leftfinish();
    }

    @Override
    public void initView() {
        et_phone = findViewById(R.id.et_phone);
        et_code = findViewById(R.id.et_code);
        huoquyan = findViewById(R.id.huoquyan);
        et_pass = findViewById(R.id.et_pass);
        et_pass_c = findViewById(R.id.et_pass_c);
        bt_login = findViewById(R.id.bt_login);

    }

    @Override
    public void setView() {
        huoquyan.setOnClickListener(this);
        bt_login.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.huoquyan:
                getDuan();

                break;
            case R.id.bt_login:
                getXiu();

                break;
        }

    }

    /**
     * Needs a phone number that passes judeText; otherwise it toasts and returns before any
     * request.
     */
    private void getDuan() {
        String phone = obatinText(et_phone);
        if (judeText(phone)) {

        } else {
            setToasts("请输入手机号");
            return;
        }
        // The button stays disabled while the request is in flight, so repeated taps cannot send
        // duplicate code requests; every failure path below re-enables it.
        huoquyan.setEnabled(false);
        JSONObject json = new JSONObject();
        try {
            json.put("action", "yzm");
            json.put("phone", phone);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(ZhaoHuiActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String message) {

                try {
                    JSONObject object = new JSONObject(message);
                    // A reply with sta "1" starts the countdown; any other sta re-enables the
                    // button and shows the server's msg.
                    if (object.getString("sta").equals("1")) {
                        // The timer is created once and reused, so start() on a later request
                        // restarts it from the full 60 seconds.
                        if (yanTime == null) {
                            yanTime = new YanTimeCount(60 * 1000, 1000);
                        }
                        yanTime.start();
                    } else {
                        huoquyan.setEnabled(true);
                        setToasts(object.optString("msg"));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    huoquyan.setEnabled(true);
                }
            }

            @Override
            public void error(String error) {
                // A network error re-enables the button without a message.
                huoquyan.setEnabled(true);
            }
        });

    }

    /**
     * The fields are checked in order: phone, code, password, confirmation, match. The first
     * failure toasts its own message and returns, so only one message shows at a time.
     */
    private void getXiu() {
        String phone = obatinText(et_phone);
        String mag = obatinText(et_code);
        String pass = obatinText(et_pass);
        String pass_c = obatinText(et_pass_c);

        if (judeText(phone)) {

        } else {
            setToasts("请输入手机号");
            return;
        }
        if (judeText(mag)) {

        } else {
            setToasts("请输入验证码");
            return;
        }
        if (judeText(pass)) {

        } else {
            setToasts("请输入密码");
            return;
        }
        if (judeText(pass_c)) {

        } else {
            setToasts("请再次输入密码");
            return;
        }
        if (pass_c.equals(pass)) {

        } else {
            setToasts("两次密码输入不一致");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("action", "updatepwd");
            // Under the 找回密码 title the phone number is sent as uid; any other title sends the uid
            // saved in share under "uid".
            if (getIntent().getStringExtra("name").equals("找回密码")) {
                json.put("uid", phone);
            } else {
                json.put("uid", share.getToggleString("uid"));
            }
            json.put("phone", phone);
            json.put("msg", mag);
            json.put("pwd", pass);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(ZhaoHuiActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String message) {
                try {
                    JSONObject object = new JSONObject(message);
                    // The server's msg is toasted whether or not the change succeeded.
                    setToasts(object.getString("msg"));
                    if (object.getString("sta").equals("1")) {
                        // update the locally saved password if this account is stored
                        Cursor cursor = db.rawQuery("select * from User", new String[]{});
                        boolean flag = false;
                        if (cursor.getCount() > 0) {
                            while (cursor.moveToNext()) {
                                String LoginName = cursor.getString(cursor.getColumnIndex("LoginName"));
                                System.out.println("LoginName:" + LoginName);

                                if (LoginName.equals(phone)) {
                                    System.out.println("$$$$$$$$$$$$$$$");
                                    flag = true;
                                    break;
                                } else {
                                    flag = false;
                                }
                            }
                        } else {
                            flag = false;
                        }
                        if (flag) {
                            String[] args = {phone};
                            //创建ContentValues对象
                            ContentValues values = new ContentValues();
                            //向该对象中插入值
                            values.put("LoginName", phone);
                            values.put("LoginPassWord", pass);

                            //修改条件
                            db.update("User", values, "LoginName = ?", args);
                        }
                        // The screen closes only when sta is "1"; on failure it stays open so the
                        // user can correct and resend.
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
            }
        });

    }

    SQLiteDatabase db;

    /**
     * Drives the code button's label during the resend wait; onFinish restores the label and
     * re-enables the button.
     */
    class YanTimeCount extends CountDownTimer {
        public YanTimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {//计时完毕时触发
            huoquyan.setEnabled(true);
            huoquyan.setText("获取验证码");
        }

        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示
            // Shows whole seconds left by integer division, e.g. 42 500 ms remaining displays as
            // 42秒.
            huoquyan.setText(millisUntilFinished / 1000 + "秒");
        }
    }

    private YanTimeCount yanTime;
}
