/*
 * Order review screen. Two radio groups choose a numeric rating and a fixed service phrase. Submit
 * posts both, with the typed comment and the order number and type taken from the intent extras
 * "num" and "type". A reply with "sta" of "1" ends the screen with result 291.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 订单 评价界面
 */
public class PingJiaActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {
    //控件
    private RadioGroup wpjj,fwpj;
    private EditText pj_edit;
    private TextView pj_submit;

    //接口参数
    //物品评价
    private String wp = "";
    //服务评价
    private String fw = "";

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_pingjia);
        initSystemBar(true);
        topView("订单评价");
    }

    @Override
    public void topView(String s) {
        super.topView(s);
    }

    @Override
    public void initView() {
        wpjj = (RadioGroup) findViewById(R.id.wpjj);
        fwpj = (RadioGroup) findViewById(R.id.fwpj);
        pj_edit = (EditText) findViewById(R.id.pj_edit);
        pj_submit = (TextView) findViewById(R.id.pj_submit);
    }

    @Override
    public void setView() {
        wpjj.setOnCheckedChangeListener(this);
        fwpj.setOnCheckedChangeListener(this);
        pj_submit.setOnClickListener(this);
    }

    /**
     * The group id picks which value to set, and any group other than wpjj is treated as the
     * service group. Ids not listed leave the value unchanged, and a group never touched sends its
     * initial empty string.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        if (group.getId() == R.id.wpjj){
            switch (checkedId){
                case R.id.wpjj1:
                    wp = "1";
                    break;
                case R.id.wpjj2:
                    wp = "2";
                    break;
                case R.id.wpjj3:
                    wp = "3";
                    break;
            }
        }else {
            switch (checkedId){
                case R.id.fwpj1:
                    fw = "服务周到";
                    break;
                case R.id.fwpj2:
                    fw = "为客户考虑";
                    break;
                case R.id.fwpj3:
                    fw = "态度差";
                    break;
            }
        }

    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.pj_submit){
            pingjia();
        }

    }
    private void pingjia(){
        // Submission stops with a toast when judeText rejects the comment, so nothing is sent.
        String comment = obatinText(pj_edit);
        if (!judeText(comment)) {
            toast.ToastMessageshort("请输入评价内容");
            return;
        }
        JSONObject object = new JSONObject();
        try {
            object.put("action","setcomment");
            // The user id is read from key "uid" here.
            object.put("uid",share.getToggleString("uid"));
            object.put("fl_comment",wp);
            object.put("ordernum",getIntent().getStringExtra("num"));
            object.put("comment",comment);
            object.put("fw_comment",fw);
            object.put("status",getIntent().getStringExtra("type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Unlike the encrypted request, the reply is parsed as JSON directly, without a decrypt
        // step. "msg" is always shown, and only "sta" of "1" sets result 291 and finishes. Network
        // errors are ignored.
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    toast.ToastMessageshort(object.getString("msg"));
                    if (object.getString("sta").equals("1")){
                        setResult(291);
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(String data) {
            }
        });

    }
}
