/*
 * Collects contact details and a preferred time slot, merges them with choices passed in the
 * launching Intent, and submits the combined order. initView binds the views, setView makes this
 * activity the click listener, and onClick either toggles between the two slot labels or validates
 * and submits. UpDzOrder builds the JSON payload from the Intent extras and the form fields. On a
 * successful reply it closes both this screen and the one held by NewDingZhiActivity.instance.
 */
package com.jalvador.luyouhui.LYH.Activity;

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
    private EditText et_1, et_2, et_5;
    private TextView lin1_tv_1;
    private TextView lin1_tv_2;
    private TextView update;
    /**
     * Time slot sent as right_time. It starts at this value and is overwritten with the text of
     * whichever slot label was tapped last.
     */
    private String lin1_string = "9:00-12:00";

    @Override
    protected void onCreate() {
        setContentView(R.layout.dingzhi1);
        initSystemBar(true);
    }

    @Override
    public void topView(String text) {
        super.topView(text);
        leftfinish();
    }

    @Override
    public void initView() {

        topView("您的联系方式");
        et_1 = findViewById(R.id.et_1);
        et_2 = findViewById(R.id.et_2);
        et_5 = findViewById(R.id.et_5);
        update = findViewById(R.id.update);
        lin1_tv_1 = findViewById(R.id.lin1_tv_1);
        lin1_tv_2 = findViewById(R.id.lin1_tv_2);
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
                // The checks run name, then WeChat, then phone, and the first empty field shows
                // its toast and stops. Only an exactly empty string is rejected, so a field
                // holding only spaces passes.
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
                // With a stored qufen of 1 the order is never sent, even when all three fields are
                // filled.
                if (share.getToggleString("qufen").equals("1")) {
                    Toast.makeText(this, "代理暂时不能定制行程！", Toast.LENGTH_SHORT).show();
                } else {
                    UpDzOrder();
                }
                break;
            case R.id.lin1_tv_1:
                // Selecting a slot copies its label text and swaps the two labels' text colors and
                // backgrounds, so the tapped label shows as selected and the other as unselected.
                lin1_string = lin1_tv_1.getText().toString();
                lin1_tv_1.setTextColor(getResources().getColor(R.color.white));
                lin1_tv_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button1_qianlan));
                lin1_tv_2.setTextColor(getResources().getColor(R.color.qian_hui));
                lin1_tv_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button1_qianhui));
                break;
            case R.id.lin1_tv_2:
                lin1_string = lin1_tv_2.getText().toString();
                lin1_tv_2.setTextColor(getResources().getColor(R.color.white));
                lin1_tv_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button1_qianlan));
                lin1_tv_1.setTextColor(getResources().getColor(R.color.qian_hui));
                lin1_tv_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button1_qianhui));
                break;
        }
    }

    private void UpDzOrder() {

        System.out.println(getIntent().getStringExtra("tv1") + "_" + getIntent().getStringExtra("tv2"));

        // The launching screen must put extras tv1 to tv9 and string1 to string5. With org.json,
        // putting null from a missing extra removes the key rather than sending a null value.
        JSONObject object = new JSONObject();
        try {
            object.put("action", "dingzhiadd");
            object.put("yid", share.getToggleString("id"));
            object.put("chufa", getIntent().getStringExtra("tv1"));
            object.put("zhongdian", getIntent().getStringExtra("tv2"));
            object.put("ctime", getIntent().getStringExtra("tv3"));
            object.put("htime", getIntent().getStringExtra("tv4"));
            object.put("lianxiren", et_1.getText().toString());
            object.put("weixin", et_2.getText().toString());
            object.put("phone", et_5.getText().toString());
            object.put("cren", getIntent().getStringExtra("tv6"));
            object.put("rren", getIntent().getStringExtra("tv7"));
            object.put("yren", getIntent().getStringExtra("tv8"));
            object.put("leibie", getIntent().getStringExtra("string1"));
            object.put("zhuyao", getIntent().getStringExtra("string5"));
            object.put("chulei", getIntent().getStringExtra("string2"));
            object.put("xingqu", getIntent().getStringExtra("string3"));
            object.put("qianzheng", getIntent().getStringExtra("string4"));
            object.put("jiage",getIntent().getStringExtra("tv5"));
            object.put("xuqiu", getIntent().getStringExtra("tv9"));
            object.put("right_time", lin1_string);
            object.put("qufen", "1");
        } catch (JSONException e) {
            // The exception is only logged, and the request below still goes out with whatever
            // keys were put before the failure.
            e.printStackTrace();
        }
        System.out.println("JSONOBJECT" + object.toString());
        // The payload passes through JiaJieMi.dataJiamiMethod before posting. The reply's msg is
        // shown whatever its slay value.
        DataRequestMethod.requestPost(NewDingZhi2Activity.this, "http://platform.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String code) {
                try {
                    JSONObject object = new JSONObject(code);
                    MyApplication.toast.ToastMessageshort(object.getString("msg"));
                    // On slay 1 the screen stored in NewDingZhiActivity.instance is finished
                    // before this one, so pressing back does not return to either.
                    if (object.getString("slay").equals("1")) {
                        NewDingZhiActivity.instance.finish();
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
}
