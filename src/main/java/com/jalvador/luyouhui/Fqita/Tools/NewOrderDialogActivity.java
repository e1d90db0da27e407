/*
 * Shows an incoming order as a dialog-style screen and lets the user accept it. onCreate reads
 * "keynum" and "tag" from the launching Intent, binds the views, then posts GetOrderShow2. When
 * "slay" is "1", the response vibrates the phone, fills in the addresses and time, speaks a prompt
 * through the Baidu synthesizer and starts a 30-second countdown that closes the screen. Tapping
 * bt_jiedan runs JieDan, which compares balance values cached in SharedPreUtil before it posts
 * SetGrabOrder2 with the stored account name and password. onDestroy releases the synthesizer and
 * cancels any countdown.
 */
package com.jalvador.luyouhui.Fqita.Tools;

import android.app.AlertDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Vibrator;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.baidu.tts.client.SpeechSynthesizer;
import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Etongyong.ChongzhiActtivity;
import com.jalvador.luyouhui.Fqita.DaoHang.BaiDuYuYinTools;
import com.jalvador.luyouhui.Fqita.DataRequset.DataRequest;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

public class NewOrderDialogActivity extends BaseActivity {
    /**
     * left_img is a TextView in this screen; the countdown writes the remaining seconds into it.
     */
    private TextView tv_title, tv_2, tv_1,bt_jiedan,tv_shijian,left_img,tv_4,tv_5,tv_6;
    private LinearLayout ll_left, ll_right;
    private RelativeLayout rl_1;
    private CountDownTimer timer;
    private SharedPreUtil sharedPreUtil;
    /**
     * keynum is the order number sent as OrderNum in both requests. A tag of "1" selects the
     * new-order wording; any other value selects the assigned-order wording.
     */
    private String keynum,tag;
    private SpeechSynthesizer ssp;
    /**
     * Set in onCreate and used only after the details response reports success.
     */
    private Vibrator mVibrator;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_new_order_dialog);
        this.setFinishOnTouchOutside(false);//点击对话框以外的区域不关闭
        //获取系统震动服务
        mVibrator = (Vibrator)getApplicationContext().getSystemService(Service.VIBRATOR_SERVICE);
        sharedPreUtil = new SharedPreUtil(this);
        // One synthesizer is created per screen instance and released in onDestroy.
        BaiDuYuYinTools baiDuYuYinTools = new BaiDuYuYinTools(this);
        ssp = baiDuYuYinTools.NewSpeech();
        keynum=getIntent().getStringExtra("keynum");
        // tag must be supplied by the caller: initView and the details callback both call
        // tag.equals, so a missing extra throws a NullPointerException.
        tag=getIntent().getStringExtra("tag");
        // initView has to run before getNewOrderDetail, because the response callback writes into
        // tv_1, tv_2 and tv_shijian and those fields must already be bound.
        initView();
        getNewOrderDetail();
    }
    /**
     * 定时器
     */
    private void DaoJiShi() {
        // Runs for 30 s in total and ticks every 1 s. Integer division shows whole seconds, so
        // 25400 ms left displays "25".
        timer = new CountDownTimer(30 * 1000, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                left_img.setText(millisUntilFinished / 1000+"");
            }
            @Override
            public void onFinish() {
                // When the countdown ends without a response, the screen closes and the order is
                // dropped without any request.
                finish();
            }
        };
        timer.start();
    }



    private void initView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        ll_right = (LinearLayout) findViewById(R.id.ll_right);
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        ll_right.setVisibility(View.VISIBLE);
        ll_left.setVisibility(View.VISIBLE);
        // The right-hand header area only closes the screen and sends nothing.
        ll_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tv_shijian = (TextView) findViewById(R.id.tv_shijian);
        left_img = (TextView) findViewById(R.id.left_img);
        tv_1 = (TextView) findViewById(R.id.tv_1_1);
        tv_2 = (TextView) findViewById(R.id.tv_2_1);

        bt_jiedan = (TextView) findViewById(R.id.bt_jiedan);
        bt_jiedan.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                JieDan();
            }
        });

        // The title changes with tag, but the button text is the same in both branches.
        if (tag.equals("1"))
        {
            tv_title.setText("新 订 单");
            bt_jiedan.setText("接单");
        }else
        {
            tv_title.setText("指 派 单");
            bt_jiedan.setText("接单");
        }
    }

    /**
     * Decides from three cached amounts whether to grab the order, warn and grab, or offer a
     * recharge. Each path that posts SetGrabOrder2 closes the screen once it gets a parseable
     * response.
     */
    private void JieDan() {
        String s = sharedPreUtil.getToggleString("RemainMoney");
        String toggleString = sharedPreUtil.getToggleString("LockAlertFee");
        String toggleString1 = sharedPreUtil.getToggleString("LockFee");
        // If any of the three cached values is empty, the balance check is skipped and the order
        // is grabbed directly.
        if (s.equals("") || toggleString.equals("") || toggleString1.equals("")) {
            final ProgressDialogUtil pd = new ProgressDialogUtil(this, "正在接单....");
            Map<String, String> maps= new HashMap<>();
            maps.put("action", "SetGrabOrder2");
            maps.put("AccountName", sharedPreUtil.getToggleString("userName"));
            maps.put("AccountPassword", sharedPreUtil.getToggleString("passWord"));
            maps.put("OrderNum", keynum);
            DataRequest.postMethod(maps).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    // On a network error only the progress dialog is dismissed. The screen stays
                    // open, and the countdown, if started, keeps running, so the user can tap
                    // again.
                    pd.dialogDismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("推送订单---" + response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        // "slay" equal to "1" means the grab succeeded. Either result shows a
                        // toast and then finishes. A JSON parse error dismisses the dialog but
                        // leaves the screen open.
                        if (jsonObject1.getString("slay").equals("1")) {
                            pd.dialogDismiss();
                            Toast t = Toast.makeText(NewOrderDialogActivity.this, "接单成功,请到订单列表查看！", Toast.LENGTH_SHORT);
                            t.show();
                        } else
                        {
                            pd.dialogDismiss();
                            Toast t = Toast.makeText(NewOrderDialogActivity.this, "接单失败", Toast.LENGTH_SHORT);
                            t.show();
                        }
                        finish();
                    } catch (JSONException e) {
                        pd.dialogDismiss();
                        e.printStackTrace();
                    }
                }
            });
            return;
        }

        // All three values must parse as numbers here; Double.valueOf throws NumberFormatException
        // otherwise, and nothing catches it.
        Double aDouble = Double.valueOf(s);
        Double aDouble2 = Double.valueOf(toggleString);
        Double aDouble3 = Double.valueOf(toggleString1);

        // RemainMoney is tested against LockAlertFee and LockFee. For example, with alert 100 and
        // lock 20: a balance of 50 satisfies 50<=100 and 50>20, so it warns and still grabs; 10
        // falls to the recharge prompt; 150 grabs without a warning.
        if (aDouble<=aDouble2&&aDouble>aDouble3)
        {
            Toast t = Toast.makeText(this.getApplicationContext(), "余额不足，请尽快充值", Toast.LENGTH_LONG);
            t.setGravity(Gravity.CENTER, 0, 0);
            // The image is inserted at index 0 of the toast's own layout, so it appears above the
            // text.
            LinearLayout toastView = (LinearLayout) t.getView();
            ImageView imageCodeProject = new ImageView(this.getApplicationContext());
            imageCodeProject.setImageResource(R.drawable.yuebuzu);
            toastView.addView(imageCodeProject, 0);
            t.show();
            final ProgressDialogUtil pd = new ProgressDialogUtil(this, "正在接单....");
            Map<String, String> maps= new HashMap<>();
            maps.put("action", "SetGrabOrder2");
            maps.put("AccountName", sharedPreUtil.getToggleString("userName"));
            maps.put("AccountPassword", sharedPreUtil.getToggleString("passWord"));
            maps.put("OrderNum", keynum);
            DataRequest.postMethod(maps).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    pd.dialogDismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("推送订单---" + response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        if (jsonObject1.getString("slay").equals("1")) {
                            pd.dialogDismiss();
                            Toast t = Toast.makeText(NewOrderDialogActivity.this, "接单成功,请到订单列表查看！", Toast.LENGTH_SHORT);
                            t.show();
                        } else
                        {
                            pd.dialogDismiss();
                            Toast t = Toast.makeText(NewOrderDialogActivity.this, "接单失败", Toast.LENGTH_SHORT);
                            t.show();
                        }
                        finish();
                    } catch (JSONException e) {
                        pd.dialogDismiss();
                        e.printStackTrace();
                    }
                }
            });
        }else if (aDouble<=aDouble3)
        {
            new AlertDialog.Builder(NewOrderDialogActivity.this).setTitle("温馨提示").setMessage("余额不足是否充值！")
                    .setPositiveButton("是",new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialogInterface, int i) {
                            // Choosing yes opens the recharge screen and leaves this one open
                            // underneath.
                            Intent intent=new Intent();
                            intent.setClass(NewOrderDialogActivity.this, ChongzhiActtivity.class);
                            startActivity(intent);
                        }
                    }).setNegativeButton("否", new DialogInterface.OnClickListener() {
                @Override
                public void onClick(DialogInterface dialog, int which) {
                    Log.i("alertdialog", " 请保存数据！");
                    finish();
                }
            }).show();
        }else {
            final ProgressDialogUtil pd = new ProgressDialogUtil(this, "正在接单....");
            final Map<String, String> maps= new HashMap<>();
            maps.put("action", "SetGrabOrder2");
            maps.put("AccountName", sharedPreUtil.getToggleString("userName"));
            maps.put("AccountPassword", sharedPreUtil.getToggleString("passWord"));
            maps.put("OrderNum", keynum);
            DataRequest.postMethod(maps).execute(new StringCallback() {
                @Override
                public void onError(Call call, Exception e, int id) {
                    pd.dialogDismiss();
                }

                @Override
                public void onResponse(String response, int id) {
                    System.out.println("推送订单---" + response);
                    try {
                        JSONObject jsonObject1 = new JSONObject(response);
                        if (jsonObject1.getString("slay").equals("1")) {
                            pd.dialogDismiss();
                            Toast t = Toast.makeText(NewOrderDialogActivity.this, "接单成功,请到订单列表查看！", Toast.LENGTH_SHORT);
                            t.show();
                        } else
                        {
                            pd.dialogDismiss();
                            Toast t = Toast.makeText(NewOrderDialogActivity.this, "接单失败", Toast.LENGTH_SHORT);
                            t.show();
                        }
                        finish();
                    } catch (JSONException e) {
                        pd.dialogDismiss();
                        e.printStackTrace();
                    }
                }
            });
        }
    }

    /**
     * 获取详情
     */
    private void getNewOrderDetail() {
        Map<String, String> maps= new HashMap<>();
        maps.put("action", "GetOrderShow2");
        maps.put("OrderNum", keynum);
        // OrderKeyNum is sent as an empty string; the order is identified by OrderNum alone.
        maps.put("OrderKeyNum", "");
        DataRequest.postMethod(maps).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {}
            @Override
            public void onResponse(String response, int id) {
                System.out.println("推送订单---" + response);
                try {
                    JSONObject jsonObject1 = new JSONObject(response);
                    if (jsonObject1.getString("slay").equals("1")) {
                        //震动
                        long[] pattern = {0, 1000, 500, 1000}; // OFF/ON/OFF/ON...
                        mVibrator.vibrate(pattern,-1);  //-1 表示不重复
                        // Copies the nested "rs" object by reparsing its text. A missing "rs" or
                        // field throws JSONException, which is caught below and leaves the screen
                        // open without a countdown.
                        JSONObject rs = new JSONObject(jsonObject1.getJSONObject("rs").toString());
                        tv_1.setText(rs.getString("startAddress"));
                        // An empty stopAddress shows "未确定" and uses a shorter spoken prompt that
                        // names only the start address.
                        if (!rs.getString("stopAddress").equals("")) {
                            tv_2.setText(rs.getString("stopAddress"));
                            if (tag.equals("1"))
                            {
                                ssp.speak("新订单：从" + rs.getString("startAddress") + "，到" + rs.getString("stopAddress") + "，是否接单？");
                            }else
                            {
                                ssp.speak("指派单：从" + rs.getString("startAddress") + "，到" + rs.getString("stopAddress") + "，是否接单？");
                            }
                        } else {
                            tv_2.setText("未确定");
                            if (tag.equals("1"))
                            {
                                ssp.speak("新订单：从" + rs.getString("startAddress") + "开始，，是否接单？");
                            }else
                            {
                                ssp.speak("指派单：从" + rs.getString("startAddress") + "开始，，是否接单？");
                            }

                        }
                        tv_shijian.setText(rs.getString("appointmentTime"));
                        DaoJiShi();
                    } else {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();

                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The synthesizer is released before the timer is cancelled. timer is still null if the
        // details never loaded, hence the check.
        ssp.release();
        if (timer != null) {
            timer.cancel();
        }
    }
}
