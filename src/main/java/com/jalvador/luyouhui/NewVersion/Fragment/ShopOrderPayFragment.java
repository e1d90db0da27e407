/*
 * Lets the user pay a shop order with the xfquan balance, WeChat Pay or Alipay, and optionally
 * take part of the total off with the lurong balance. The total, order number and lurong cap
 * arrive as fragment arguments. getMyMessage fetches the user's balances for display. CheckMoney
 * recomputes the amount due into pay_price_y whenever a choice changes. On submit, spending xfquan
 * or lurong goes through CheckPwd, which asks for a payment password before SaveOrder runs;
 * otherwise SaveOrder runs at once. SaveOrder posts the order and, depending on the reply, closes
 * the activity, hands off to a payment wrapper, or offers a top-up through UpMoney.
 */
package com.jalvador.luyouhui.NewVersion.Fragment;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LuYouHui.Activity.ConfigPayActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.PayNumUpadteActivity;
import com.jalvador.luyouhui.LuYouHui.Util.Alipay;
import com.jalvador.luyouhui.LuYouHui.Util.DialogUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.ShopOrderPayBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.PwdEditText;
import com.jalvador.luyouhui.wxpay.WxPayUtils;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderPayFragment extends BaseFragment implements View.OnClickListener {
    private LinearLayout pay_xfq, pay_lr;
    private RelativeLayout pay_zfb, pay_wx;
    private Button pay_submit;
    private CheckBox pay_xfq_ck, pay_zfb_ck, pay_wx_ck, pay_lr_ck;
    private int errcode = 3;
    private TextView pay_price, pay_price_y;
    private TextView xfq_num, lr_num_x;
    private ShopOrderPayBean bean = null;
    private String zong = "0";
    private DecimalFormat numFormat = null;
    private String zong_price = "0";//订单总金额
    private String lurong_max = "0";//最多可抵扣金额
    private String order_number = "";//订单编号
    private String lurong_sheng = "0";//鹿茸剩余
    private String xiaofei_sheng = "0";//消费券剩余

    /**
     * Amount of lurong sent as lurong_num with the order. Only CheckMoney sets it, and only while
     * the lurong box is checked, so it stays "0" until that option is first switched on.
     */
    private String lurong_dikou_num = "0";//鹿茸抵扣数量
    public static ConfigPayActivity activityInstance;


    /**
     * Packs the four strings into the argument bundle that setView reads back. SaveOrder takes
     * cart_id from the host activity's intent extra, not from these arguments.
     */
    public static ShopOrderPayFragment newInstance(String zong_price, String order_number, String lurong_max, String id) {
        Bundle args = new Bundle();
        args.putSerializable("zong_price", zong_price);
        args.putSerializable("order_number", order_number);
        args.putSerializable("lurong_max", lurong_max);
        args.putSerializable("cart_id", id);
        ShopOrderPayFragment fragment = new ShopOrderPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_configpayorder);
    }

    @Override
    public void initView() {
        // Fixed two decimals, so CheckMoney shows 100 - 30 as "70.00".
        numFormat = new DecimalFormat("0.00");
        pay_submit = (Button) findViewById(R.id.pay_submit);
        pay_xfq = (LinearLayout) findViewById(R.id.pay_xfq);
        pay_zfb = (RelativeLayout) findViewById(R.id.pay_zfb);
        pay_wx = (RelativeLayout) findViewById(R.id.pay_wx);
        pay_price = (TextView) findViewById(R.id.pay_price);
        pay_price_y = (TextView) findViewById(R.id.pay_price_y);
        pay_xfq_ck = (CheckBox) findViewById(R.id.pay_xfq_ck);
        pay_zfb_ck = (CheckBox) findViewById(R.id.pay_zfb_ck);
        pay_wx_ck = (CheckBox) findViewById(R.id.pay_wx_ck);
        pay_lr = (LinearLayout) findViewById(R.id.pay_lr);
        pay_lr_ck = (CheckBox) findViewById(R.id.pay_lr_ck);

        xfq_num = (TextView) findViewById(R.id.xfq_num);
        lr_num_x = (TextView) findViewById(R.id.lr_num_x);

        // Placeholder balances, shown until getMyMessage's reply fills them in.
        xfq_num.setText("剩余：0");
        lr_num_x.setText("剩余：0  本单最多可抵扣：0");
        // The balance request is sent before setView reads the arguments; its callback reads
        // zong_price and lurong_max as they stand when the reply arrives.
        getMyMessage();

    }

    @Override
    public void setView() {


        // newInstance stored Strings, so getString returns them as-is. CheckMoney later parses
        // zong_price and lurong_max with Double.valueOf, so they must be numeric text.
        zong_price = getArguments().getString("zong_price");
        lurong_max = getArguments().getString("lurong_max");
        order_number = getArguments().getString("order_number");

        // Both labels start at the full total; afterwards only pay_price_y changes, holding the
        // amount due.
        pay_price.setText(zong_price);
        pay_price_y.setText(zong_price);


        pay_xfq.setOnClickListener(this);
        pay_zfb.setOnClickListener(this);
        pay_wx.setOnClickListener(this);
        pay_lr.setOnClickListener(this);
        pay_submit.setOnClickListener(this);
        // xfquan is the default method, which matches pay_type "0" in SaveOrder.
        pay_xfq_ck.setChecked(true);
        pay_zfb_ck.setChecked(false);
        pay_wx_ck.setChecked(false);
    }

    @Override
    public void onClick(View view) {
        // The three method rows act like radio buttons: each click checks its own box and clears
        // the other two. The lurong row is a separate toggle that combines with any method. Every
        // click recomputes the amount due.
        switch (view.getId()) {
            case R.id.pay_lr:
                if (pay_lr_ck.isChecked()) {
                    pay_lr_ck.setChecked(false);
                } else {
                    pay_lr_ck.setChecked(true);
                }
                CheckMoney();
                break;

            case R.id.pay_xfq:
                pay_xfq_ck.setChecked(true);
                pay_zfb_ck.setChecked(false);
                pay_wx_ck.setChecked(false);
                CheckMoney();
                break;
            case R.id.pay_zfb:
                pay_xfq_ck.setChecked(false);
                pay_zfb_ck.setChecked(true);
                pay_wx_ck.setChecked(false);
                CheckMoney();
                break;
            case R.id.pay_wx:
                pay_xfq_ck.setChecked(false);
                pay_zfb_ck.setChecked(false);
                pay_wx_ck.setChecked(true);
                CheckMoney();
                break;
            case R.id.pay_submit:
                if (pay_xfq_ck.isChecked() || pay_lr_ck.isChecked()) {
                    //使用消费券或鹿茸时需要支付密码
                    CheckPwd();
                } else {
                    // A pure WeChat or Alipay payment skips the password step and sends an empty
                    // paypassword.
                    SaveOrder("");
                }
                break;
        }
    }

    //检查密码
    private void CheckPwd() {

        // Sends action setpassword for the current uid, taking uid from share rather than
        // MyApplication.share. The reply's sta chooses between the password dialog and opening
        // PayNumUpadteActivity.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "setpassword");
            jsonObject.put("uid", share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.requestPost(getContext(), "http://shop-api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
                    @Override
                    public void success(String msg) {
                        try {
                            JSONObject jsonObject1 = new JSONObject(msg);
                            if (jsonObject1.getString("sta").equals("1")) {
                                //设置过支付密码
                                final DialogUtil dialog = new DialogUtil(getActivity(), R.layout.pay_view);
                                final PwdEditText pwdEditText = (PwdEditText) dialog.getView().findViewById(R.id.pwdedittext);
                                TextView pay_title_text = (TextView) dialog.getView().findViewById(R.id.pay_title_text);
                                TextView pay_num = (TextView) dialog.getView().findViewById(R.id.pay_num);
                                pay_title_text.setText("请输入支付密码，确认消费鹿茸或消费券！");
                                dialog.show(dialog.window());
                                // SaveOrder runs only once PwdEditText reports a finished entry.
                                // The entered text goes out as paypassword with no local check,
                                // and the dialog closes after the request has started.
                                pwdEditText.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
                                    @Override
                                    public void onInputFinish(String psd) {
                                        SaveOrder(psd);
                                        dialog.dimss();
                                    }
                                });
                            } else {
                                //没有支付密码
                                getContext().startActivity(new Intent(getContext(), PayNumUpadteActivity.class));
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


    //支付订单
    private void SaveOrder(String pwd) {
        // pay_type codes are xfquan "0", WeChat "1" and Alipay "2". The checks run in that order,
        // so if several boxes were checked the last match would win; onClick keeps exactly one
        // checked.
        String pay_type = "0";
        // The lurong flag is "1" when the lurong box is checked and "2" otherwise.
        String jifen = "2";
        if (pay_xfq_ck.isChecked()) {
            pay_type = "0";
        }
        if (pay_wx_ck.isChecked()) {
            pay_type = "1";
        }
        if (pay_zfb_ck.isChecked()) {
            pay_type = "2";
        }

        if (pay_lr_ck.isChecked()) {
            jifen = "1";
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "payshop");
            jsonObject.put("uid", MyApplication.share.getToggleString("uid"));
            // cart_id comes from the host activity's intent, so that activity must carry the
            // extra.
            jsonObject.put("cart_id", getActivity().getIntent().getStringExtra("cart_id"));
            jsonObject.put("soder_num", order_number);
            // endprice is read from the label CheckMoney writes, e.g. "70.00", or "0.0" when
            // lurong covers the whole total.
            jsonObject.put("endprice", pay_price_y.getText().toString());
            jsonObject.put("pay_type", pay_type);
            jsonObject.put("lurong", jifen);
            jsonObject.put("lurong_num", lurong_dikou_num);
            jsonObject.put("paypassword", pwd);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // Effectively final copy, so the anonymous callback below can read the chosen type.
        String finalPay_type = pay_type;
        DataRequestMethod.NoRequestPost(getContext(), "http://shop-api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
                    @Override
                    public void success(String msg) {
                        try {
                            // A null or empty reply is ignored. Any parse error or missing key
                            // falls to the outer catch and is only logged.
                            if (msg != null && !msg.equals("")) {
                                final JSONObject jsonObject = new JSONObject(msg);
                                if (jsonObject.getString("sta").equals("1")) {
                                    // For xfquan, sta "1" completes the payment: the activity
                                    // returns result code 0x1234 and closes.
                                    if (finalPay_type.equals("0")) {
                                        getActivity().setResult(0x1234);
                                        getActivity().finish();
                                    }
                                    if (finalPay_type.equals("1")) {//微信
                                        try {
                                            WxPayUtils wxPayUtils = new WxPayUtils(getActivity());
                                            // For WeChat, the reply's msg string goes to
                                            // createPrepay_Id together with the amount due and the
                                            // notify URL; the activity stays open here.
                                            wxPayUtils.createPrepay_Id(pay_price_y.getText().toString(), "http://shop-api.example/wxpay1/wxpay/notify_url2.php", jsonObject.getString("msg"));
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }
                                    if (finalPay_type.equals("2")) {//支付宝
                                        String s = null;
                                        try {
                                            s = jsonObject.getString("msg");
                                            // For Alipay, the reply's msg, the amount due and the
                                            // notify URL go to Alipay. Only onPaysuccess closes
                                            // the activity with 0x1234; onPayerror leaves the
                                            // screen as it is.
                                            Alipay alipay = new Alipay(getActivity(), s, pay_price_y.getText().toString(), "http://shop-api.example/malipay/notify_url2.php", new Alipay.PayListener() {
                                                @Override
                                                public void onPaysuccess() {
                                                    try {
                                                        getActivity().setResult(0x1234);
                                                        getActivity().finish();
                                                    } catch (Exception e) {
                                                        e.printStackTrace();
                                                    }

                                                }

                                                @Override
                                                public void onPayerror() {

                                                }
                                            });
                                        } catch (JSONException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }
                                // With sta "2", msg is an object: buchong is the amount the dialog
                                // asks to pay on top, and shoppay is the number handed to UpMoney.
                                // The positive button pays by Alipay and the neutral button by
                                // WeChat.
                                if (jsonObject.getString("sta").equals("2")) {
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                                    builder.setMessage("消费券数量不够，需要再支付" + jsonObject.getJSONObject("msg").getString("buchong") + "元");
                                    builder.setPositiveButton("支付宝", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                String buchong = jsonObject.getJSONObject("msg").getString("buchong");
                                                String shoppay = jsonObject.getJSONObject("msg").getString("shoppay");
                                                UpMoney(shoppay, buchong, "zfb");
                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    builder.setNeutralButton("微信", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            try {
                                                String buchong = jsonObject.getJSONObject("msg").getString("buchong");
                                                String shoppay = jsonObject.getJSONObject("msg").getString("shoppay");
                                                UpMoney(shoppay, buchong, "wx");

                                            } catch (JSONException e) {
                                                e.printStackTrace();
                                            }
                                        }
                                    });
                                    builder.show();
                                }
                                // With sta "0", msg is a plain string shown as a short toast.
                                if (jsonObject.getString("sta").equals("0")) {
                                    toast.ToastMessageshort(jsonObject.getString("msg"));
                                }

                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String msg) {

                    }
                });


    }

    //补充金额
    private void UpMoney(final String number, final String money, final String type) {
        // Registers a top-up (action buchong, status "2") for the pay number and amount, with the
        // channel "zfb" or "wx". The payment wrapper starts only after this request's reply has
        // sta "1".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "buchong");
            jsonObject.put("pay_number", number);
            jsonObject.put("buchong", money);
            jsonObject.put("buchongpay", type);
            jsonObject.put("status", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(getContext(), "http://shop-api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
                    @Override
                    public void success(String msg) {
                        try {
                            if (msg != null && !msg.equals("")) {
                                JSONObject jsonObject = new JSONObject(msg);
                                if (jsonObject.getString("sta").equals("1")) {


                                    if (type.equals("zfb")) {
                                        // Alipay gets the shoppay number and the top-up amount
                                        // straight from the arguments. A successful payment closes
                                        // the activity with 0x1234.
                                        Alipay alipay = new Alipay(getActivity(), number, money, "http://shop-api.example/malipay/notify_url2.php", new Alipay.PayListener() {
                                            @Override
                                            public void onPaysuccess() {
                                                getActivity().setResult(0x1234);
                                                getActivity().finish();

                                            }

                                            @Override
                                            public void onPayerror() {

                                            }
                                        });
                                    }
                                    if (type.equals("wx")) {
                                        WxPayUtils wxPayUtils = new WxPayUtils(getActivity());
                                        // WeChat instead takes the amount and pay number from this
                                        // reply's msg object, as buchong and paynum.
                                        wxPayUtils.createPrepay_Id(jsonObject.getJSONObject("msg").getString("buchong"), "http://shop-api.example/wxpay1/wxpay/notify_url2.php", jsonObject.getJSONObject("msg").getString("paynum"));
                                    }

                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String msg) {

                    }
                });

    }

    //判断金额
    private void CheckMoney() {
        // The amount due is the total minus the deduction. The deduction is the smaller of the
        // lurong balance and the cap, and never more than the total. Double.valueOf throws on null
        // or non-numeric text.
        Double zong = Double.valueOf(zong_price);
        Double shengyu = Double.valueOf(lurong_sheng);
        Double dikou = Double.valueOf(lurong_max);


        // Worked cases with total 100 and cap 50. Balance 30: due "70.00", lurong_dikou_num
        // "30.0". Balance 80: due "50.00", lurong_dikou_num "50.0". Balance 150 with cap 120 takes
        // the else branch: due "0.0", lurong_dikou_num min(120,100) = "100.0".
        if (pay_lr_ck.isChecked()) {
            if (shengyu < zong) {
                if (shengyu > dikou) {
                    pay_price_y.setText(numFormat.format(zong - dikou));
                    lurong_dikou_num = String.valueOf(dikou);
                } else {
                    pay_price_y.setText(numFormat.format(zong - shengyu));
                    lurong_dikou_num = String.valueOf(shengyu);
                }

            } else {
                // Here the balance covers the total, so only the cap can limit the deduction.
                if (dikou < zong) {
                    pay_price_y.setText(numFormat.format(zong - dikou));
                } else {
                    pay_price_y.setText("0.0");

                }
                lurong_dikou_num = String.valueOf(Math.min(dikou, zong));
            }
        } else {
            // Unchecking restores the unformatted total string. lurong_dikou_num keeps its last
            // value, but SaveOrder then sends the lurong flag "2".
            pay_price_y.setText(zong_price);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取个人信息
    private void getMyMessage() {
        // Fetches user_info for the current uid to fill the two balance labels.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "user_info");
            jsonObject.put("uid", MyApplication.share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(getContext(), "http://shop-api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
                    @Override
                    public void success(String msg) {
                        try {
                            if (msg != null && !msg.equals("")) {
                                JSONObject jsonObject = new JSONObject(msg);
                                if (jsonObject.getString("sta").equals("1")) {
                                    // A non-empty xfquan updates the balance label and resets the
                                    // amount due to the full total without re-running CheckMoney.
                                    if (!jsonObject.getJSONObject("msg").getString("xfquan").equals("")) {
                                        xiaofei_sheng = jsonObject.getJSONObject("msg").getString("xfquan");
                                        xfq_num.setText("剩余：" + xiaofei_sheng);
                                        pay_price_y.setText(zong_price);
                                    }


                                    if (!jsonObject.getJSONObject("msg").getString("lurong").equals("")) {
                                        // lurong_sheng is the balance that CheckMoney later
                                        // compares with the total and the cap.
                                        lurong_sheng = jsonObject.getJSONObject("msg").getString("lurong");
                                        lr_num_x.setText("剩余：" + lurong_sheng + "  本单最多可抵扣：" + lurong_max);

                                    }
                                }
                            }

                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
    }

}
