/*
 * Lets the user set or change a payment password. On start, CheckIsSet asks the server whether one
 * exists, then uses the reply to show or hide the old-password row and set is_set. ChangePwd
 * checks the inputs locally and posts the new password with a status that depends on is_set. A
 * successful change closes the screen, and a separate link opens PayNumZhaoActivity to recover a
 * forgotten password.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 支付密码
 */
public class PayNumUpadteActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout j_mima_view;//如果是设置过则显示,否则则隐藏
    private EditText j_mima;//旧密码
    private EditText x_mima;//新密码
    private EditText q_mima;//重复新密码
    private LinearLayout whq,yhq;
    private Button pay_submit;//确定
    private TextView zhaohuimima;//找回密码
    /**
     * Stays false until CheckIsSet's reply has sta "1", so a submit made before that reply is sent
     * as a first-time set.
     */
    private boolean is_set = false;//false 代表之前未设置过
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_paynumud);
        initSystemBar(true);
        topView("支付密码");
    }

    @Override
    public void topView(String content) {
        super.topView(content);
        leftfinish();
    }

    @Override
    public void initView() {
        j_mima_view=(LinearLayout)findViewById(R.id.j_mima_view);
        j_mima=(EditText)findViewById(R.id.j_mima);
        x_mima=(EditText)findViewById(R.id.x_mima);
        q_mima=(EditText)findViewById(R.id.q_mima);
        pay_submit=(Button)findViewById(R.id.pay_submit);
        whq=(LinearLayout)findViewById(R.id.whq);
        yhq=(LinearLayout)findViewById(R.id.yhq);
        zhaohuimima=(TextView)findViewById(R.id.zhaohuimima);
    }

    @Override
    public void setView() {
        pay_submit.setOnClickListener(this);
        zhaohuimima.setOnClickListener(this);
        CheckIsSet();
    }
    /**
     * The server's msg is shown as a toast for every reply that parses; sta "1" means a password
     * already exists.
     */
    private void CheckIsSet() {
        JSONObject json=new JSONObject();
        try {
            json.put("action","setpassword");
            json.put("uid",share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(this, "http://api.travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    toast.ToastMessageshort(jsonObject.getString("msg"));
                    if (jsonObject.getString("sta").equals("1")){
                        j_mima_view.setVisibility(View.VISIBLE);
                        is_set=true;
                    }else {
                        j_mima_view.setVisibility(View.GONE);
                        is_set=false;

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
    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.pay_submit:
                ChangePwd();
                break;
            case R.id.zhaohuimima:
                startActivity(this,PayNumZhaoActivity.class);
                break;
        }
    }

    private void ChangePwd() {
       // status "1" marks a first-time set; "2" marks a change, which also needs the old password.
       String type="1";//未设置过
           if (is_set){//设置过
               type="2";
               if (j_mima.getText().toString().equals("")){
                   toast.ToastMessageshort("请输入旧密码");
                   return;
               }
           }
           // Checks stop at the first failure, so only one toast appears: empty new password, then
           // empty repeat, then a mismatch.
           if (x_mima.getText().toString().equals("")){
               toast.ToastMessageshort("请输入新密码");
               return;
           }
           if (q_mima.getText().toString().equals("")){
               toast.ToastMessageshort("请再次输入新密码");
               return;
           }
           if (!x_mima.getText().toString().equals(q_mima.getText().toString())){
               toast.ToastMessageshort("两次输入的密码不一致请重新输入");
               return;
           }
           JSONObject json=new JSONObject();
           try {
               json.put("action","paypassword");
               json.put("uid",share.getToggleString("uid"));
               // q_mima equals x_mima at this point, so either field gives the same password.
               json.put("password",q_mima.getText().toString());
               json.put("status",type);
               // Sent even for a first-time set, when its row is hidden.
               json.put("old_pwd",j_mima.getText().toString());
           } catch (JSONException e) {
               e.printStackTrace();
           }
        DataRequestMethod.requestPost(this, "http://api.travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject=new JSONObject(data);
                    toast.ToastMessageshort(jsonObject.getString("msg"));
                    // Only sta "1" closes the screen; otherwise the toast above is the only
                    // feedback and the inputs stay for another try.
                    if (jsonObject.getString("sta").equals("1")){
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
}
