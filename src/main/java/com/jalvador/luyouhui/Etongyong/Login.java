/*
 * Runs the login screen. On creation it sets the layout, makes the status bar transparent, builds
 * the preference helper and starts the push SDK; initView then pre-fills the account fields when
 * the remember flag was saved as "1". A tap on the login button checks that both fields are
 * non-empty, builds a JSON request from the credentials, the stored push id and the stored
 * coordinates, and posts it through DataRequestMethod. When the reply's "slay" is "1", fields of
 * its "data" object are copied into SharedPreUtil string entries and the screen finishes;
 * otherwise the server message is shown. Other taps open the recovery or registration screens or
 * toggle the remember checkbox.
 */
package com.jalvador.luyouhui.Etongyong;

import android.app.Activity;
import android.content.Intent;
import android.os.Build;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.igexin.sdk.PushManager;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.Fqita.Service.DemoIntentService;
import com.jalvador.luyouhui.Fqita.Service.DemoPushService;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.Fqita.Tools.ProgressDialogUtil;
import com.jalvador.luyouhui.LuYouHui.Activity.GouShengJiActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ZhaoHuiActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 登录界面
 */
public class Login extends BaseActivity implements View.OnClickListener {
    private Button bt_login;
    private TextView fogetpassword,zhaohuimima;
    private TextView regist;
    private EditText et_name,et_pass;
    private boolean mima=true;
    /**
     * Created in onCreate. initView and the login callback both read and write it, so it must
     * exist before initView runs.
     */
    private SharedPreUtil sharedPreUtil;
    private CheckBox cb;
    private LinearLayout ll_jizhu;
    private CheckBox iv_1;
    /**
     * Static handle set in onCreate to the most recently created instance; this class never resets
     * it.
     */
    public static Login activityInstance;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_login);
        fullScreen(this);
        sharedPreUtil=new SharedPreUtil(this);
        // Starts the push SDK with DemoPushService and registers DemoIntentService to receive its
        // intents. Both calls use the application context.
        PushManager.getInstance().initialize(this.getApplicationContext(), DemoPushService.class);
        PushManager.getInstance().registerPushIntentService(this.getApplicationContext(), DemoIntentService.class);
        activityInstance = this;

    }

    @Override
    public void setView() {

    }
    /**
     *初始化控件
     */
    @Override
    public void initView() {
        et_name = (EditText)findViewById(R.id.et_name);
        et_pass = (EditText)findViewById(R.id.et_pass);
        bt_login = (Button)findViewById(R.id.bt_login);
        zhaohuimima = (TextView) findViewById(R.id.zhaohuimima);   //忘记密码跳转
        fogetpassword = (TextView)findViewById(R.id.fogetpassword);
        regist = (TextView) findViewById(R.id.regist);
        bt_login.setOnClickListener(this);
        regist.setOnClickListener(this);
        cb=(CheckBox)findViewById(R.id.cb);
        ll_jizhu=(LinearLayout) findViewById(R.id.ll_jizhu);
        ll_jizhu.setOnClickListener(this);

        // Only the exact stored value "1" restores the phone and password from "lowphone" and
        // "lowpassword". Any other value leaves the fields as the layout defines them and unchecks
        // the box.
        if(sharedPreUtil.getToggleString("jizhu").equals("1")){
            cb.setChecked(true);
            et_name.setText(sharedPreUtil.getToggleString("lowphone"));
            et_pass.setText(sharedPreUtil.getToggleString("lowpassword"));
        }else{
            cb.setChecked(false);
        }




        zhaohuimima.setOnClickListener(this);
    }
    /**
     * 监听方法
     * @param view
     */
    @Override
    public void onClick(View view) {
        // The ids matched here are the views given this listener in initView: bt_login,
        // zhaohuimima, regist and ll_jizhu.
        switch (view.getId()){
            case R.id.bt_login:
                login(); // 登录
                break;
            case R.id.zhaohuimima: //密码找回跳转
                Intent intent2 = new Intent();
                intent2.putExtra("name","找回密码");
                intent2.setClass(this, ZhaoHuiActivity.class);
                startActivity(intent2);
                break;

            case R.id.regist: //注册跳转
                Intent intent = new Intent();
                intent.setClass(this, RegistActivity.class);
                startActivity(intent);
                break;
            // Tapping the surrounding row flips the checkbox, so checked becomes unchecked and the
            // reverse. The state is persisted as "jizhu" only after a successful login.
            case R.id.ll_jizhu:
                if(cb.isChecked()){
                    cb.setChecked(false);
                }else{
                    cb.setChecked(true);
                }
                break;

        }

    }

    /**
     * 登录的方法
     */
    private void login() {
        String userName = et_name.getText().toString();
        String password = et_pass.getText().toString();
        // Only exactly empty strings are rejected, so input made only of spaces still goes on to
        // the request.
        if (userName.equals("") || password.equals("")) {
            Toast.makeText(this, "请输入正确的账号密码", Toast.LENGTH_SHORT).show();
            return;
        }
        YanZheng(userName,password);
    }

    /**
     * 执行登录
     * @param userName
     * @param password
     */
    private void YanZheng(final String userName, final String password) {
        // Dismissed in both the success and the error callback, so either outcome of the request
        // closes it.
        final ProgressDialogUtil progressDialog = new ProgressDialogUtil(Login.this,
                "正在登录....");
        // A JSONException here is only logged, so the request still goes out with whatever keys
        // were put before the failure.
        JSONObject sendObject = new JSONObject();
        try {
            sendObject.put("action", "Signin");
            sendObject.put("password",password);
            sendObject.put("user", userName);
            // Device and location values come from earlier stored preferences. The request key
            // "lng" is read from the "lon" entry, while a successful login writes the reply's
            // value to "lng".
            sendObject.put("equipment",sharedPreUtil.getToggleString("PushId"));
            sendObject.put("lat",sharedPreUtil.getToggleString("lat"));
            sendObject.put("lng",sharedPreUtil.getToggleString("lon"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON object goes through JiaJieMi.dataJiamiMethod before posting. The success
        // callback receives the raw reply and passes it through dataJiemiMethod before parsing.
        DataRequestMethod.startRequestPost(Login.this,"http://api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(sendObject), new DataRequestMethod.Request() {
                    @Override
                    public void success(String str) {
                        progressDialog.dialogDismiss();
                        System.out.println(str+"    success");
                        String yanzheng= JiaJieMi.dataJiemiMethod(str);
                        Log.e("denglu",yanzheng);
                        JSONObject object=null;
                        try {
                            object = new JSONObject(yanzheng);
                            // "slay" equal to "1" marks success; any other value goes to the
                            // message branch.
                            if(object.getString("slay").equals("1")){
                                // "data" is read as a string and parsed again into its own object.
                                JSONObject jsonObject=new JSONObject(object.getString("data"));
                                // Each getString below throws JSONException when its key is
                                // absent, which jumps to the catch. Entries already written stay
                                // stored, "login" is not set to "1" and the screen does not
                                // finish. Only daiji, kaihuren, kahao and daoqiri are guarded by
                                // isNull and may be missing.
                                sharedPreUtil.setToggleString("userName", userName);
                                sharedPreUtil.setToggleString("passWord", password);
                                // An empty nickname falls back to the "name" field. For example,
                                // nickname "" and name "abc" stores "abc", while nickname "xy"
                                // stores "xy".
                                sharedPreUtil.setToggleString("name",jsonObject.getString(jsonObject.getString("nickname").equals("")?("name"):( "nickname")));
                                sharedPreUtil.setToggleString("img",jsonObject.getString("img"));
                                sharedPreUtil.setToggleString("phone",jsonObject.getString("phone"));
                                sharedPreUtil.setToggleString("sctime",jsonObject.getString("sctime"));
                                sharedPreUtil.setToggleString("lat",jsonObject.getString("lat"));
                                sharedPreUtil.setToggleString("lng",jsonObject.getString("lng"));
                                sharedPreUtil.setToggleString("lurong",jsonObject.getString("lurong"));
                                sharedPreUtil.setToggleString("gaozhi",jsonObject.getString("gaozhi"));
                                sharedPreUtil.setToggleString("chongyu",jsonObject.getString("chongyu"));
                                sharedPreUtil.setToggleString("jibie",jsonObject.getString("jibie"));
                                sharedPreUtil.setToggleString("xiaofeiquan",jsonObject.getString("xiaofeiquan"));
                                sharedPreUtil.setToggleString("youhuiquan",jsonObject.getString("youhuiquan"));
                                sharedPreUtil.setToggleString("qufen",jsonObject.getString("qufen"));
                                if(!jsonObject.isNull("daiji")){
                                    sharedPreUtil.setToggleString("daiji",jsonObject.getString("daiji"));
                                }
                                share.setToggleString("is_renzheng",jsonObject.getString("is_renzheng"));
                                // Reads back the qufen value just written. "1" takes id from gu_id
                                // and also stores is_try; any other value takes id from the "id"
                                // field.
                                if(sharedPreUtil.getToggleString("qufen").equals("1")){
                                    sharedPreUtil.setToggleString("id",jsonObject.getString("gu_id"));
                                    sharedPreUtil.setToggleString("is_try",jsonObject.getString("is_try"));
                                }else{
                                    sharedPreUtil.setToggleString("id",jsonObject.getString ("id"));
                                }
                                sharedPreUtil.setToggleString("gubang",jsonObject.getString("gubang"));
                                sharedPreUtil.setToggleString("guname",jsonObject.getString("guname"));
                                sharedPreUtil.setToggleString("guphone",jsonObject.getString("guphone"));
                                sharedPreUtil.setToggleString("pid",jsonObject.getString("pid"));
                                sharedPreUtil.setToggleString("dikou",jsonObject.getString("dikou"));
                                sharedPreUtil.setToggleString("gu_id",jsonObject.getString("gu_id"));
                                sharedPreUtil.setToggleString("kefu",jsonObject.getString("kefu"));
                                // The field contents are saved on every successful login, whatever
                                // the checkbox shows. The "jizhu" flag written below decides
                                // whether initView restores them next time.
                                sharedPreUtil.setToggleString("lowpassword",et_pass.getText().toString());//记住密码
                                sharedPreUtil.setToggleString("lowphone",et_name.getText().toString());
                                sharedPreUtil.setToggleString("riqi",jsonObject.getString("riqi"));
                                sharedPreUtil.setToggleString("reg_address",jsonObject.getString("reg_address"));
                                sharedPreUtil.setToggleString("xingqu",jsonObject.getString("xingqu"));
                                sharedPreUtil.setToggleString("weixin",jsonObject.getString("weixin"));
                                sharedPreUtil.setToggleString("cishu",jsonObject.getString("cishu"));
                                sharedPreUtil.setToggleString("sex",jsonObject.getString("sex"));
                                sharedPreUtil.setToggleString("luxian",jsonObject.getString("luxian"));
                                sharedPreUtil.setToggleString("login","1");
                                if(!jsonObject.isNull("kaihuren")){
                                    sharedPreUtil.setToggleString("kaihuren",jsonObject.getString("kaihuren"));
                                } if(!jsonObject.isNull("kahao")){
                                    sharedPreUtil.setToggleString("kahao",jsonObject.getString("kahao"));
                                } if(!jsonObject.isNull("daoqiri")){
                                    share.setToggleString("daoqiri",jsonObject.getString("daoqiri"));
                                }
                                // Stores "1" or "0" from the checkbox state at the moment the
                                // reply arrives, not when the button was tapped.
                                if( cb.isChecked()){
                                    sharedPreUtil.setToggleString("jizhu","1");
                                }else{
                                    sharedPreUtil.setToggleString("jizhu","0");
                                }

                                // The screen closes only on this success path.
                                finish();

                            }else{
                                // The server's "msg" is shown as a toast. When it equals exactly
                                // "代理还没有开通成功！", GouShengJiActivity is also opened with the entered
                                // user name as "phone", and this screen stays open.
                                MyApplication.toast.ToastMessageshort(object.getString("msg"));
                                if(object.getString("msg").equals("代理还没有开通成功！")){
                                    Intent intent = new Intent(Login.this, GouShengJiActivity.class);
                                    intent.putExtra("phone",userName);
                                    startActivity(intent);

                                }
                            }
                        } catch (JSONException e) {
                            // A reply that fails to parse, or that lacks "slay" or "msg", ends
                            // here with only a stack trace and no message to the user.
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void error(String error) {
                        // Failure only closes the progress dialog; nothing is shown and the fields
                        // keep their contents.
                        progressDialog.dialogDismiss();
                    }

                });

    }

    //设置状态栏透明
    private void fullScreen(Activity activity) {
        // Below API 19 nothing changes. API 21 and up lays content under the status bar and paints
        // the bar fully transparent, with alpha 0. API 19 and 20 use the translucent status flag
        // instead.
        if (Build.VERSION.SDK_INT >= 19) { // android4.4
            if (Build.VERSION.SDK_INT >= 21) { // android5.x
                Window window = activity.getWindow();
                window.getDecorView().setSystemUiVisibility(
                        View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN);
                // 需要设置这个才能设置状态栏颜色
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                // 设置状态栏颜色
                window.setStatusBarColor(0x00000000);
            } else {
                // android 4.4
                Window window = activity.getWindow();
                WindowManager.LayoutParams localLayoutParams = window.getAttributes();
                // OR-ing with the current flags keeps any flags already set on the window.
                localLayoutParams.flags = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS
                        | localLayoutParams.flags;
                window.setAttributes(localLayoutParams);
            }
        }
    }
}
