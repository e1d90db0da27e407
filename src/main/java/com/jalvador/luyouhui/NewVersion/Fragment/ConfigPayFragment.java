/*
 * A payment screen for one order: the user pays with vouchers (消费券), WeChat or Alipay, and can
 * also offset part of the price with a 鹿茸 balance. initView binds the views and starts
 * getMyMessage, which fills in the remaining voucher and 鹿茸 balances. setView, which uses the
 * views initView binds, reads the order arguments and wires the clicks. Each click reruns
 * CheckMoney, which rewrites the amount due in pay_price_y and the deduction in lurong_dikou_num.
 * Submit goes through CheckPwd when a stored balance is used, otherwise straight to SaveOrder,
 * whose server reply leads to finishing, a third-party payment, a top-up through UpMoney, or a
 * toast.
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
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.PwdEditText;
import com.jalvador.luyouhui.wxpay.WxPayUtils;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ConfigPayFragment extends BaseFragment implements View.OnClickListener {

    public static ConfigPayActivity activityInstance;

    private int errcode = 3;
    /**
     * Created in initView with pattern 0.00, so CheckMoney shows two decimals (100 - 30 shows
     * 70.00); it is null before initView runs.
     */
    private DecimalFormat numFormat = null;

    private LinearLayout zhekou_view;
    private Button pay_submit;
    private LinearLayout pay_xfq;
    private RelativeLayout pay_zfb;
    private RelativeLayout pay_wx;
    private LinearLayout pay_lr;

    private TextView pay_price;
    private TextView pay_price_y;
    private CheckBox pay_xfq_ck;
    private CheckBox pay_zfb_ck;
    private CheckBox pay_wx_ck;
    private CheckBox pay_lr_ck;
    /**
     * These balances start as "0" so that Double.valueOf in CheckMoney can parse them before
     * setView and getMyMessage have filled in real values.
     */
    private String zong_price = "0";
    private String lurong_max = "0";
    private String order_number="";
    private String lurong_sheng = "0";//剩余额
    private String xiaofei_sheng = "0";//剩余额

    private TextView xfq_num;
    private TextView lr_num_x;


    //动态参数初始化
    public ConfigPayFragment newInstance(String zong_price,String order_number,String lurong_max,String message){
        // Builds a separate fragment, not this instance, and stores the four strings under their
        // keys; the message goes under "subscribe", which SaveOrder compares with "true" and
        // "true-weikuan".
        Bundle bundle = new Bundle();
        bundle.putSerializable("zong_price",zong_price);
        bundle.putSerializable("order_number",order_number);
        bundle.putSerializable("lurong_max",lurong_max);
        bundle.putSerializable("subscribe",message);
        ConfigPayFragment animationFragment = new ConfigPayFragment();
        animationFragment.setArguments(bundle);
        return animationFragment;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_configpayorder);
    }

    @Override
    public void initView() {
        zhekou_view = (LinearLayout) findViewById(R.id.zhekou_view);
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


        // Placeholders shown until the user_info request started below answers; that request is
        // asynchronous, so these may stay briefly.
        xfq_num.setText("剩余：0");
        lr_num_x.setText("剩余：0  本单最多可抵扣：0");

        getMyMessage();
    }

    @Override
    public void setView() {
        // Relies on the arguments set by newInstance; zong_price and lurong_max must be numeric
        // strings, because CheckMoney parses them with Double.valueOf.
        zong_price = getArguments().getString("zong_price");
        lurong_max = getArguments().getString("lurong_max");
        order_number = getArguments().getString("order_number");
        // pay_price keeps the original total, while pay_price_y is the amount due: it starts at
        // the full total, CheckMoney rewrites it, and SaveOrder sends its text as balance.
        pay_price.setText(zong_price);
        pay_price_y.setText(zong_price);
        pay_xfq.setOnClickListener(this);
        pay_zfb.setOnClickListener(this);
        pay_wx.setOnClickListener(this);
        pay_lr.setOnClickListener(this);
        pay_submit.setOnClickListener(this);
        // Vouchers are the default method; the 鹿茸 checkbox is left at whatever state the layout
        // gives it.
        pay_xfq_ck.setChecked(true);
        pay_zfb_ck.setChecked(false);
        pay_wx_ck.setChecked(false);



    }


    @Override
    public void onClick(View v) {
        // The three methods act like radio buttons, with exactly one left checked per click, while
        // pay_lr toggles on its own so that 鹿茸 can be combined with any method.
        switch (v.getId()) {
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
                // A payment password is needed whenever a stored balance (vouchers or 鹿茸) is
                // involved; WeChat or Alipay without 鹿茸 submits at once with an empty password.
                if(pay_xfq_ck.isChecked() || pay_lr_ck.isChecked()){
                    CheckPwd();
                }else{
                    SaveOrder("");
                }

                break;

            case R.id.pay_lr:
                if(pay_lr_ck.isChecked()){
                    pay_lr_ck.setChecked(false);
                }else{
                    pay_lr_ck.setChecked(true);
                }
                CheckMoney();
                break;

        }
    }

    //查看是否设置支付密码
    private void CheckPwd(){
        // Asks the server whether the user has set a payment password; nothing is submitted from
        // here unless it has.
        JSONObject object = new JSONObject();
        try {
            object.put("action","setpassword");
            object.put("uid",share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(getContext(), "http://api.pay-service.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String value) {
                try {
                    JSONObject jsonObject=new JSONObject(value);
                    // With sta "1" a password dialog is shown; any other value opens
                    // PayNumUpadteActivity so that one can be set. A missing sta throws, which is
                    // caught below, and nothing happens.
                    if(jsonObject.getString("sta").equals("1")){
                        final DialogUtil dialog=new DialogUtil(getActivity(), R.layout.pay_view);
                        PwdEditText pwdEditText=(PwdEditText)dialog.getView().findViewById(R.id.pwdedittext);
                        TextView pay_title_text=(TextView)dialog.getView().findViewById(R.id.pay_title_text);
                        TextView pay_num=(TextView)dialog.getView().findViewById(R.id.pay_num);
                        pay_title_text.setText("请输入支付密码，确认消费鹿茸或消费券！");
                        dialog.show(dialog.window());
                        // The order is sent only once PwdEditText reports a finished input; the
                        // dialog closes right after SaveOrder starts its asynchronous request.
                        pwdEditText.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
                            @Override
                            public void onInputFinish(String pwd) {
                                SaveOrder(pwd);
                                dialog.dimss();
                            }
                        });
                    }else{
                        getContext().startActivity(new Intent(getContext(), PayNumUpadteActivity.class));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Network errors are ignored, so the user gets no feedback.
            @Override
            public void error(String value) {

            }
        });

    }

    //提交订单支付
    private void SaveOrder(String paypassword){
        // Later checks override earlier ones, so pay_type follows the single box that onClick
        // leaves checked: 0 vouchers, 1 WeChat, 2 Alipay. If none is checked, it stays 0.
        String pay_type="0";
        String lurong_type="1";
        // Despite its name, this becomes the is_pay value: 1 for a normal order, 2 when subscribe
        // is "true", 3 when it is "true-weikuan".
        String xc_order_number="1";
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
            lurong_type = "1";
        }else{
            lurong_type = "2";
        }
//是否预约
        if (getArguments().getString("subscribe").equals("true")){
            xc_order_number="2";
        }
        if (getArguments().getString("subscribe").equals("true-weikuan")){
            xc_order_number="3";
        }
        JSONObject object = new JSONObject();
        try {
            object.put("action","pay");
            object.put("uid", MyApplication.share.getToggleString("uid"));
            object.put("xc_order_number",order_number);
            // balance is the text of pay_price_y, e.g. "70.00" after CheckMoney. lurong_num is
            // whatever lurong_dikou_num CheckMoney last computed, initially "0".
            object.put("balance",pay_price_y.getText().toString());
            object.put("pay_type",pay_type);//0消费券 1微信 2支付宝
            object.put("lurong",lurong_type);//1.使用鹿茸 2 没使用
            object.put("lurong_num",lurong_dikou_num);
            object.put("paypassword",paypassword);
            object.put("is_pay",xc_order_number);//2预约 3尾款
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // A final copy so the anonymous callback can read the method chosen at submit time.
        final String finalPay_type = pay_type;
        DataRequestMethod.NoRequestPost(getContext(), "http://api.pay-service.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try{
                    // An empty or null reply is dropped silently.
                    if (result == null||result.equals("")){
                        return;
                    }
                    final JSONObject object = new JSONObject(result);
                    // sta "1": a voucher payment is already settled, so the activity finishes with
                    // result code 4660. WeChat and Alipay start their SDK payment with msg.paynum
                    // and the displayed amount due; only Alipay finishes the activity on success.
                    if (object.getString("sta").equals("1")){

                        if(finalPay_type.equals("0")){//消费券
                            getActivity().setResult(4660);
                            getActivity().finish();
                        }

                        if(finalPay_type.equals("1")){//微信
                            try{
                                new WxPayUtils(getActivity()).createPrepay_Id(pay_price_y.getText().toString(),"http://api.pay-service.example/wxpay1/wxpay/notify_url1.php",object.getJSONObject("msg").getString("paynum"));
                            }catch (Exception e){
                                e.printStackTrace();
                            }

                        }

                        if(finalPay_type.equals("2")){//支付宝
                            try {
                                String paymsg =object.getJSONObject("msg").getString("paynum");
                                new Alipay(getActivity(), paymsg,pay_price_y.getText().toString(),"http://api.pay-service.example/malipay/notify_url1.php", new Alipay.PayListener() {
                                    @Override
                                    public void onPaysuccess() {
                                        try {
                                            getActivity().setResult(4660);
                                            getActivity().finish();
                                        } catch (Exception e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    @Override
                                    public void onPayerror() {}
                                });
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }

                    }

                    // sta "2" means the vouchers fall short; msg.buchong is the amount still owed.
                    // Both dialog buttons pass that amount and msg.paynum to UpMoney, which is why
                    // object is declared final.
                    if (object.getString("sta").equals("2")){
                        AlertDialog.Builder builder = new AlertDialog.Builder(getContext());
                        builder.setMessage("消费券数量不够，需要再支付"+object.getJSONObject("msg").getString("buchong")+"元");
                        builder.setPositiveButton("支付宝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {

                                try {

                                    String buchong = object.getJSONObject("msg").getString("buchong");
                                    String payNumber = object.getJSONObject("msg").getString("paynum");
                                    UpMoney(payNumber,buchong,"zfb");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }

                            }
                        });
                        builder.setNeutralButton("微信", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    String buchong = object.getJSONObject("msg").getString("buchong");
                                    String payNumber = object.getJSONObject("msg").getString("paynum");
                                    UpMoney(payNumber,buchong,"wx");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder.show();
                    }

                    // sta "0": msg is read as a plain string and shown as a toast.
                    if (object.getString("sta").equals("0")){
                        toast.ToastMessageshort(object.getString("msg"));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void error(String e) { }
        });

    }

    /**
     * Registers a top-up of money against pay number number through the given channel ("zfb" or
     * "wx"), then starts that channel if the server answers sta "1". Alipay uses the arguments
     * passed in; WeChat uses buchong and paynum from this reply.
     */
    private void UpMoney(final String number,final String money, final String type){
        JSONObject object = new JSONObject();
        try {
            object.put("action","buchong");
            object.put("pay_number",number);
            object.put("buchong",money);
            object.put("buchongpay",type);
            object.put("status","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getContext(), "http://api.pay-service.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try{
                    // Empty replies and any other sta value end here without feedback.
                    if (result == null||result.equals("")){
                        return;
                    }
                    final JSONObject object = new JSONObject(result);
                    if (object.getString("sta").equals("1")){
                        if(type.equals("zfb")){
                            new Alipay(getActivity(), number,money,"http://api.pay-service.example/malipay/notify_url1.php", new Alipay.PayListener() {
                                @Override
                                public void onPaysuccess() {
                                    getActivity().setResult(4660);
                                    getActivity().finish();
                                }
                                @Override
                                public void onPayerror() { }
                            });
                        }

                        if(type.equals("wx")){
                            new WxPayUtils(getActivity()).createPrepay_Id(object.getJSONObject("msg").getString("buchong"),"http://api.pay-service.example/wxpay1/wxpay/notify_url1.php",object.getJSONObject("msg").getString("paynum"));
                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void error(String e) { }
        });
    }

    /**
     * Set only by CheckMoney and sent by SaveOrder as lurong_num; String.valueOf on a Double gives
     * forms such as "30.0".
     */
    private String lurong_dikou_num="0";//最终鹿茸抵扣数量
    private String xiaofeiquan_dikou_num="0";//最终消费券抵扣数量

    //计算支付价格
    private void CheckMoney(){
        // A non-numeric total, balance or cap makes Double.valueOf throw here, and nothing in
        // CheckMoney catches it.
        Double zong_jine = Double.valueOf(zong_price); //总价
        Double lurong = Double.valueOf(lurong_sheng); //鹿茸数量
        Double lurong_order_max = Double.valueOf(lurong_max); //订单鹿茸本单可抵扣最大值
        xiaofeiquan_dikou_num ="0";
        // Worked cases, all with a total of 100. Balance 30 and cap 50: the balance is below both,
        // so 70.00 is due and 30.0 is deducted. Balance 80 and cap 50: the cap limits it, so 50.00
        // is due and 50.0 is deducted. Balance 150 and cap 120: 0.0 is due and min(120, 100) =
        // 100.0 is deducted.
        if (pay_lr_ck.isChecked()) {
            //鹿茸
            if(lurong<zong_jine) {
                //总价大于鹿茸
                if (lurong > lurong_order_max) {
                    //剩余鹿茸大于本单被抵扣最大额扣除
                    pay_price_y.setText(numFormat.format(zong_jine - lurong_order_max));
                    lurong_dikou_num = String.valueOf(lurong_order_max);
                } else {
                    //剩余鹿茸小于本单被抵扣最大额扣除
                    pay_price_y.setText(numFormat.format(zong_jine - lurong));
                    lurong_dikou_num = String.valueOf(lurong);
                }
            }else{
                //鹿茸不少于总价
                if (lurong_order_max < zong_jine) {
                    //本单被抵扣最大额小于总价
                    pay_price_y.setText(numFormat.format(zong_jine - lurong_order_max));
                }else{
                    // Written as the literal "0.0", not through numFormat, so this case shows one
                    // decimal.
                    pay_price_y.setText("0.0");
                }

                // Whichever branch ran above, the deduction never exceeds either the cap or the
                // total, e.g. cap 80 and total 100 gives 80.0.
                lurong_dikou_num = String.valueOf(Math.min(lurong_order_max, zong_jine));
            }
        }else{
            // Unchecking 鹿茸 restores the full total as the amount due but leaves lurong_dikou_num
            // at its previous value.
            pay_price_y.setText(zong_price);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only delegates; results returned to this fragment get no handling of their own.
        super.onActivityResult(requestCode, resultCode, data);
    }


    //获取个人信息
    private void getMyMessage(){
        // Loads the user's balances. msg.xfquan updates the voucher label, and msg.lurong sets
        // lurong_sheng for CheckMoney. Before this answers, lurong_sheng is "0", so ticking 鹿茸
        // deducts nothing: 0 is below the total and within the cap, so the due amount equals the
        // total.
        JSONObject object = new JSONObject();
        try {
            object.put("action","user_info");
            object.put("uid",MyApplication.share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getContext(), "http://api.pay-service.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try{
                    if (result == null||result.equals("")){
                        return;
                    }
                    JSONObject object = new JSONObject(result);
                    if (object.getString("sta").equals("1")){
                        if(!object.getJSONObject("msg").getString("xfquan").equals("")){
                            xiaofei_sheng = object.getJSONObject("msg").getString("xfquan");
                            xfq_num.setText("剩余："+xiaofei_sheng);
                            // Resets the amount due to the full total, which discards any
                            // deduction that CheckMoney showed before this reply arrived.
                            pay_price_y.setText(zong_price);
                        }



                        // An empty lurong value keeps the previous balance; otherwise the label
                        // shows it next to the per-order cap taken from the arguments.
                        if(!object.getJSONObject("msg").getString("lurong").equals("")){
                            lurong_sheng = object.getJSONObject("msg").getString("lurong");
                            lr_num_x.setText("剩余："+lurong_sheng+"  本单最多可抵扣："+lurong_max);
                        }

                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }
            @Override
            public void error(String e) { }
        });
    }

}
