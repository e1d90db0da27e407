/*
 * Lets the user pick one of four feedback categories, type a message and send it to the server,
 * while a marquee shows text fetched from the server. onCreate binds the marquee and the
 * preference helper, onResume loads the marquee text through getNote, and onStart and onStop start
 * and stop its flipping. The four category buttons share one handler that stores the chosen
 * category in title and highlights only that button. submitmessage then sends title, the typed
 * text and the stored userName, and closes the screen once the server replies.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.sunfusheng.marqueeview.MarqueeView;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.BanBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 意见反馈
 */
public class FeedbackActivity extends BaseActivity implements View.OnClickListener {

     private TextView tv_1;
     private TextView tv_2;
     private TextView tv_3;
     private TextView tv_4;
     private EditText et_1;
     private TextView submit;
     /**
      * Category sent with the feedback; the default equals what tv_1 sets, so submitting without
      * tapping a category sends the first one.
      */
     private String title = "功能异常";
    /**
     * Source of the userName value that is sent as uid.
     */
    private SharedPreUtil sharedPreUtil;
     /**
      * Bound in onCreate so onStart can start flipping; onResume binds it again before loading the
      * text.
      */
     MarqueeView marqueeView1;

    @Override
    protected void onCreate() {
        setContentView(R.layout.feedback);
        initSystemBar(true);
        marqueeView1 = findViewById(R.id.marqueeView1);
        sharedPreUtil = new SharedPreUtil(this);

    }

    /**
     * Requests get_edition with type 1 and shows the reply's app_log in the marquee.
     */
    private void getNote() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "get_edition");
            json.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> jiaMiData = JiaJieMi.dataJiamiMethod(json);

        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", jiaMiData, new DataRequestMethod.Request() {
            @Override
            public void success(String string) {
                try {
                    // Uses the gson instance inherited from BaseActivity; any parse failure or
                    // missing list is caught and leaves the marquee as it was.
                    BanBean bean = gson.fromJson(string, BanBean.class);
                    System.out.println(bean.getList().getApp_log().replace("\r\n", "   "));
                    // Each CRLF pair becomes four spaces, so the log runs as one line of marquee
                    // text.
                    marqueeView1.startWithText(bean.getList().getApp_log().replace("\r\n", "    "));
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        marqueeView1 = findViewById(R.id.marqueeView1);
        getNote();
    }

    @Override
    public void initView() {
        topView("功能反馈");
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        tv_3 = findViewById(R.id.tv_3);
        tv_4 = findViewById(R.id.tv_4);
        submit = findViewById(R.id.submit);
        et_1 = findViewById(R.id.et_1);
        // Focus together with SOFT_INPUT_STATE_ALWAYS_VISIBLE opens the keyboard on the message
        // box as soon as the screen shows.
        et_1.setFocusable(true);
        et_1.setFocusableInTouchMode(true);
        et_1.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);

        submit.setOnClickListener(this);
        tv_1.setOnClickListener(this);
        tv_2.setOnClickListener(this);
        tv_3.setOnClickListener(this);
        tv_4.setOnClickListener(this);

        // Tapping a marquee item does nothing.
        marqueeView1.setOnItemClickListener(new MarqueeView.OnItemClickListener() {
            @Override
            public void onItemClick(int position, TextView textView) {

            }
        });

    }

    @Override
    public void setView() {

    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Flipping runs only while the activity is visible; onStop halts it again.
        marqueeView1.startFlipping();
    }

    @Override
    public void onStop() {
        super.onStop();
        marqueeView1.stopFlipping();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.submit://提交
                submitmessage();
                break;
            // Each category case sets title, gives only its own button the blue background and
            // white text, and resets the other three to grey with black text, so exactly one
            // button is highlighted. A fifth category would need its own case here and a reset
            // line in every other case.
            case R.id.tv_1:
                title = "功能异常";
                tv_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button_blue));
                tv_1.setTextColor(getResources().getColor(R.color.white));
                tv_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button));
                tv_2.setTextColor(getResources().getColor(R.color.black));
                tv_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button));
                tv_3.setTextColor(getResources().getColor(R.color.black));
                tv_4.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button));
                tv_4.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_2:
                title = "体验问题";
                tv_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button));
                tv_1.setTextColor(getResources().getColor(R.color.black));
                tv_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button_blue));
                tv_2.setTextColor(getResources().getColor(R.color.white));
                tv_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button));
                tv_3.setTextColor(getResources().getColor(R.color.black));
                tv_4.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button));
                tv_4.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_3:
                title = "新功能建议";
                tv_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button));
                tv_1.setTextColor(getResources().getColor(R.color.black));
                tv_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button));
                tv_2.setTextColor(getResources().getColor(R.color.black));
                tv_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button_blue));
                tv_3.setTextColor(getResources().getColor(R.color.white));
                tv_4.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button));
                tv_4.setTextColor(getResources().getColor(R.color.black));
                break;
            case R.id.tv_4:
                title = "其他";
                tv_1.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button));
                tv_1.setTextColor(getResources().getColor(R.color.black));
                tv_2.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button));
                tv_2.setTextColor(getResources().getColor(R.color.black));
                tv_3.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button));
                tv_3.setTextColor(getResources().getColor(R.color.black));
                tv_4.setBackgroundDrawable(getResources().getDrawable(R.drawable.hui_button_blue));
                tv_4.setTextColor(getResources().getColor(R.color.white));
                break;
        }
    }

    /**
     * Posts fankui with the user's name, the chosen category and the message as typed; an empty
     * message is sent as it is.
     */
    private void submitmessage() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "fankui");
            json.put("uid", sharedPreUtil.getToggleString("userName"));
            json.put("title", title);
            json.put("neirong", et_1.getText().toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> jiaMiData = JiaJieMi.dataJiamiMethod(json);

        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", jiaMiData, new DataRequestMethod.Request() {
            @Override
            public void success(String string) {
                try {
                    JSONObject json = new JSONObject(string.toString());
                    // Shows the server's msg and closes the screen; a reply without msg throws
                    // JSONException, so there is no toast and the screen stays open.
                    Toast.makeText(app, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    finish();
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
