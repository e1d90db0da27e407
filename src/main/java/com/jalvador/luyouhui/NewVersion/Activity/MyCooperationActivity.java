/*
 * Fetches the current uid's "cooperation" data and shows the current level, next level, required
 * years, price and, for levels other than "会员", the required and current member counts. The apply
 * button opens WXPayEntryActivity with the stored money, a status code derived from the next level
 * and type "shengpay". The screen closes when that activity answers request 291 with resultCode
 * 0x1234.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

public class MyCooperationActivity extends BaseActivity {

    private TextView tv_level,tv_next_level,tv_time,tv_money,tv_man;
    private Button bt_sq;
    /**
     * Default values kept until getData's reply replaces them with the "moeny" and "back" fields.
     */
    private String money="0";
    private String status="1";
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_my_cooperation);
        initSystemBar(true);
        topView("我要合作");
        leftfinish();
    }

    @Override
    public void initView() {
        tv_level = (TextView) findViewById(R.id.tv_level);
        tv_next_level = (TextView) findViewById(R.id.tv_next_level);
        tv_time = (TextView) findViewById(R.id.tv_time);
        tv_money= (TextView) findViewById(R.id.tv_money);
        tv_man= (TextView) findViewById(R.id.tv_man);
        bt_sq= (Button) findViewById(R.id.bt_sq);
        bt_sq.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(MyCooperationActivity.this, WXPayEntryActivity.class);

                // "代理" sends status "1" and "业务员" sends "2"; any other value, including the
                // default "1", adds no status extra.
                if(status.equals("代理"))
                {
                    intent.putExtra("status", "1");
                }
                if(status.equals("业务员")){
                    intent.putExtra("status", "2");
                }
                intent.putExtra("money",money);
                intent.putExtra("type","shengpay");
                startActivityForResult(intent, 291);
            }
        });
    }

    @Override
    public void setView() {

        getData();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 291) {
            // Any other result, such as a cancelled payment, keeps this screen open.
            if(resultCode==0x1234){
                finish();
            }

        }
    }

    private void getData() {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","cooperation");
            jsonObject.put("uid",share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "https://api.travel.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String msg) {
                try {
                    JSONObject jsonObject=new JSONObject(msg);
                    if(jsonObject.getString("sta").equals("1")){
                        // The "back" value is both stored for the apply button and shown as the
                        // next level.
                        status=jsonObject.getJSONObject("msg").getString("back");
                        money=jsonObject.getJSONObject("msg").getString("moeny");
                        tv_level.setText("当前级别："+jsonObject.getJSONObject("msg").getString("level"));
                        tv_next_level.setText("升级级别："+jsonObject.getJSONObject("msg").getString("back"));
                        tv_time.setText("升级年限："+jsonObject.getJSONObject("msg").getString("time"));
                        tv_money.setText("所需金额："+jsonObject.getJSONObject("msg").getString("moeny")+"元");
                        // The member-count line is hidden only when the current level is exactly
                        // "会员".
                        if(jsonObject.getJSONObject("msg").getString("level").equals("会员")){
                            tv_man.setVisibility(View.GONE);
                        }else{
                            tv_man.setVisibility(View.VISIBLE);
                            tv_man.setText("需要会员数量："+jsonObject.getJSONObject("msg").getString("num")+"(当前已有："+jsonObject.getJSONObject("msg").getString("nownum")+")");
                        }
                    }else{
                        // On a non-"1" status the server message is shown and the screen closes,
                        // since there is nothing to display.
                        toast.ToastMessageshort(jsonObject.getString("msg"));
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String errorMsg) {

            }
        });

    }
}
