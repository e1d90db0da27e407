/*
 * Screen that lets a signed-in user change their password: a submit click checks the three input
 * fields locally, then posts the old and new password together with the stored account credentials
 * to a remote service. A reply whose "slay" is "1" saves the new password in preferences; any
 * other parsed reply only shows a toast, and both cases close the screen. onCreate must build
 * sharedPreUtil before a submit, because the request reads the stored userName and passWord from
 * it.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.R;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.StringCallback;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 修改密码
 */
public class ChangePassWordActivity extends BaseActivity {
    private EditText et_old_word;
    private EditText et_new_word;
    private EditText et_sure_new;
    private TextView tv_tijiao;
    private View view_title;
    private TextView tv_title_name;//标题
    private SharedPreUtil sharedPreUtil;
    private LinearLayout ibt_setting;
    private LinearLayout ibt_title_left;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_change_pass_word);
        // Must be created before initView wires the submit button, since getData reads the stored
        // account name and password through it.
        sharedPreUtil=new SharedPreUtil(this);
        getTitleView();
        initView();
    }
    private void initView() {
        tv_tijiao= (TextView) findViewById(R.id.tv_tijiao);
        et_old_word= (EditText) findViewById(R.id.et_old_word);
        et_new_word= (EditText) findViewById(R.id.et_new_word);
        et_sure_new= (EditText) findViewById(R.id.et_sure_new);
        tv_tijiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                 String old=et_old_word.getText().toString();
                final String newpass=et_new_word.getText().toString();
                String newpass2=et_sure_new.getText().toString();
                // Checks run in order old, new, confirm, so only the first empty field gets a
                // toast; a field holding only spaces is not empty here and passes.
                if(old.equals("")){
                    Toast.makeText(ChangePassWordActivity.this,"请输入旧密码",Toast.LENGTH_SHORT).show();
                }else if(newpass.equals("")){
                    Toast.makeText(ChangePassWordActivity.this,"请输入新密码",Toast.LENGTH_SHORT).show();
                }else if(newpass2.equals("")){
                    Toast.makeText(ChangePassWordActivity.this,"请再次输入新密码",Toast.LENGTH_SHORT).show();
                }else{
                    // The comparison is exact and case-sensitive, so "abc" and "abc " differ and
                    // no request is sent.
                    if(!newpass.equals(newpass2)){
                        Toast.makeText(ChangePassWordActivity.this,"新密码不一致",Toast.LENGTH_SHORT).show();
                    }else {
                      getData(old,newpass);
                    }
                }
            }
        });
    }
    private void getTitleView() {
        view_title=findViewById(R.id.include_title);
        tv_title_name= (TextView) view_title.findViewById(R.id.tv_title);
        ibt_title_left=(LinearLayout)view_title.findViewById(R.id.ibt_title_left);
        tv_title_name.setText("修改密码");
        ibt_setting=(LinearLayout) view_title.findViewById(R.id.ibt_title_left);
        ibt_setting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }
    /**
     * Authenticates with the password saved in preferences rather than the typed old one, which
     * goes separately as oldPwd; the stored userName is sent twice, as AccountName and driverNum.
     */
    private void getData(String old,final String newpass){
        OkHttpUtils
                .post()
                .url("http://service.example/Service/DriverService.ashx?")
                .addParams("action", "changepassword")
                .addParams("AccountName",sharedPreUtil.getToggleString("userName"))
                .addParams("AccountPassword", sharedPreUtil.getToggleString("passWord"))
                .addParams("driverNum", sharedPreUtil.getToggleString("userName"))
                .addParams("oldPwd", old)
                .addParams("newPwd", newpass)
                .build().execute(new StringCallback() {
            // Network errors produce no toast and leave the screen open.
            @Override
            public void onError(Call call, Exception e, int id) {

            }

            @Override
            public void onResponse(String response, int id) {
                  try{
                      JSONObject jsonobject = new JSONObject(response);
                      // getString throws JSONException when "slay" is missing or the reply is not
                      // JSON, so such replies reach the catch and the screen stays open.
                      String slay=jsonobject.getString("slay");
                      if(slay.equals("1")) {
                          Toast.makeText(ChangePassWordActivity.this, "修改成功", Toast.LENGTH_SHORT).show();
                          // Keeps the stored password matching the server, so the next request's
                          // AccountPassword is the new one.
                          sharedPreUtil.setToggleString("passWord",newpass);
                          finish();
                      }else{
                          Toast.makeText(ChangePassWordActivity.this,"修改失败",Toast.LENGTH_SHORT).show();
                          // A rejected change also closes the screen, so retrying means opening it
                          // again.
                          finish();
                      }
                  }catch (JSONException e){
                      e.printStackTrace();
                  };
            }
        });
    }
}
