/*
 * Second step of a custom trip request, collecting the contact name, WeChat id, phone number and a
 * preferred contact slot. update sends all of this to the server as a "dadd" action. The payload
 * also carries trip details that arrive as intent extras keyed "1" to "12". Tapping either slot
 * label stores that label's text and restyles both labels so the tapped one looks selected. On sta
 * "1" it closes CustomTripActivity.instance and itself; otherwise the server's msg is shown.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONException;
import org.json.JSONObject;

public class NewDingZhi2Activity extends BaseActivity implements View.OnClickListener {
    private TextView update;
    private EditText et_1;
    private EditText et_2;
    private EditText et_5;

    private TextView lin1_tv_1;
    private TextView lin1_tv_2;


    /**
     * Slot sent when neither label has been tapped; each tap overwrites it with the label's text.
     */
    private String lin1_string = "9:00-12:00";

    @Override
    protected void onCreate() {
        setContentView(R.layout.dingzhi1);
        initSystemBar(true);
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        topView("您的联系方式");
        et_1 = (EditText) findViewById(R.id.et_1);
        et_2 = (EditText) findViewById(R.id.et_2);
        et_5 = (EditText) findViewById(R.id.et_5);
        update = (TextView) findViewById(R.id.update);
        lin1_tv_1 = (TextView) findViewById(R.id.lin1_tv_1);
        lin1_tv_2 = (TextView) findViewById(R.id.lin1_tv_2);

    }

    @Override
    public void setView() {
        update.setOnClickListener(this);
        lin1_tv_1.setOnClickListener(this);
        lin1_tv_2.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.update:
                // Checks that fields are non-empty in order name, WeChat, phone, stopping at the
                // first empty one. Only the empty string is rejected, so whitespace-only input
                // passes.
                if (et_1.getText().toString().equals("")) {
                    Toast.makeText(app, "请输入姓名！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_2.getText().toString().equals("")) {
                    Toast.makeText(app, "请输入微信！", Toast.LENGTH_SHORT).show();
                    return;
                }
                if (et_5.getText().toString().equals("")) {
                    Toast.makeText(app, "请输入手机号码！", Toast.LENGTH_SHORT).show();
                    return;
                }
                UpDzOrder();
                break;
            case R.id.lin1_tv_1:
                // Stores the first label's text as the chosen slot. It gets the highlighted
                // white-on-blue style and the other label reverts to grey, so one label appears
                // selected.
                lin1_string = lin1_tv_1.getText().toString();
                lin1_tv_1.setTextColor(getResources().getColor(R.color.white));
                lin1_tv_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button1_qianlan));
                lin1_tv_2.setTextColor(getResources().getColor(R.color.qian_hui));
                lin1_tv_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button1_qianhui));
                break;
            case R.id.lin1_tv_2:
                // Mirror of the case above for the second label.
                lin1_string = lin1_tv_2.getText().toString();
                lin1_tv_2.setTextColor(getResources().getColor(R.color.white));
                lin1_tv_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button1_qianlan));
                lin1_tv_1.setTextColor(getResources().getColor(R.color.qian_hui));
                lin1_tv_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button1_qianhui));
                break;
        }
    }

    /**
     * Fields typed here are merged with extras from the previous screen: "1" departure, "2"
     * destination, "3" days, "4" chufa_time, "5" adult, "6" child, "7" traffic, "8" hotel, "9"
     * food, "10" method, "11" yusuan, "12" beizhu. A missing extra yields null, and org.json's put
     * with a null value leaves that key out of the payload.
     */
    private void UpDzOrder() {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "dadd");
            object.put("uid", share.getToggleString("uid"));
            object.put("departure", getIntent().getStringExtra("1"));
            object.put("destination", getIntent().getStringExtra("2"));
            object.put("days", getIntent().getStringExtra("3"));
            object.put("chufa_time", getIntent().getStringExtra("4"));
            object.put("relname", et_1.getText().toString());
            object.put("weixin", et_2.getText().toString());
            object.put("phone", et_5.getText().toString());
            object.put("suitable", lin1_string);
            object.put("adult", getIntent().getStringExtra("5"));
            object.put("child", getIntent().getStringExtra("6"));
            object.put("traffic", getIntent().getStringExtra("7"));
            object.put("hotel", getIntent().getStringExtra("8"));
            object.put("food", getIntent().getStringExtra("9"));
            object.put("method", getIntent().getStringExtra("10"));
            object.put("yusuan", getIntent().getStringExtra("11"));
            object.put("beizhu", getIntent().getStringExtra("12"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Payload is passed through JiaJieMi.dataJiamiMethod before posting. The error callback
        // does nothing, so a failed request leaves the form open and unchanged.
        DataRequestMethod.requestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                try {
                    JSONObject json = new JSONObject(response);
                    if (json.getString("sta").equals("1")) {
                        MyApplication.toast.ToastMessageshort("提交成功");
                        // Dereferences the static instance of the previous step, so
                        // CustomTripActivity must have set it before this screen submits.
                        // Finishing both returns the user past the whole two-step flow.
                        CustomTripActivity.instance.finish();
                        finish();
                    }else MyApplication.toast.ToastMessageshort(json.getString("msg"));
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
