/*
 * Shows the checkout for one order, whose total, order number and lurong offset cap arrive as
 * fragment arguments. The user pays with consumption vouchers, WeChat or Alipay, and can also
 * offset part of the total with a lurong balance. The balances are fetched from the server when
 * the view is built, and CheckMoney recomputes the payable amount on every selection change.
 * SaveOrder posts the payment, asking for a trade password first when vouchers or lurong are
 * involved. If the server reports a voucher shortfall, UpMoney pays the difference through Alipay
 * or WeChat. A paid order sets result code 0x1234 on the host activity and finishes it.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.pay;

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

public class ConfigPayDzFragment extends BaseFragment  implements View.OnClickListener{
    private Button pay_submit;
    private TextView pay_price;
    private TextView pay_price_y;//折后应付金额
    private CheckBox pay_xfq_ck;
    private CheckBox pay_zfb_ck;
    private CheckBox pay_wx_ck;
    private CheckBox pay_lr_ck;
    private LinearLayout pay_xfq;//消费券
    private RelativeLayout pay_zfb;//支付宝
    private RelativeLayout pay_wx;//微信
    private LinearLayout pay_lr;
    private LinearLayout zhekou_view;
    private TextView xfq_num;//消费券剩余数量
    private TextView lr_num_x;//鹿茸剩余数量

    private int errcode=3;
    /**
     * Built in initView with pattern "0.00", so 42.5 shows as "42.50". CheckMoney uses it, so it
     * only works once initView has run.
     */
    private DecimalFormat numFormat=null;
    /**
     * This and the two counts below are kept as strings, and CheckMoney parses them with
     * Double.valueOf. They must hold numeric text, or CheckMoney will throw.
     */
    private String zong_price="0";//总金额
    private String lurong_max="0";//鹿荣最多扣
    private String order_number="";//订单编号

    /**
     * Stays "0" until the user_info reply brings a non-empty value. With "0", a checked lurong box
     * offsets nothing.
     */
    private String lurong_sheng="0";//剩余鹿荣
    private String xiaofei_sheng="0";//剩余消费券

    /**
     * Written by CheckMoney through String.valueOf(double), so it holds text such as "30.0".
     * SaveOrder sends it as lurong_num.
     */
    private String lurong_dikou_num="0";//鹿荣抵扣数量
    private String xiaofeiquan_dikou_num="0";//消费券抵扣
    public static ConfigPayActivity activityInstance;
    public ConfigPayDzFragment() {
    }

    //总金额  订单号  可抵扣鹿荣
    public static ConfigPayDzFragment newInstance(String zong_price,String order_number,String lurong_max) {
        // All three values are Strings stored with putSerializable. setView reads them back with
        // getString, which returns the same String objects.
        Bundle args = new Bundle();
        args.putSerializable("zong_price", zong_price);
        args.putSerializable("order_number", order_number);
        args.putSerializable("lurong_max", lurong_max);
        ConfigPayDzFragment fragment = new ConfigPayDzFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_configpayorder);

    }

    /**
     * Caches the views, shows placeholder balances of zero and starts the balance request. The
     * request's reply later overwrites these labels.
     */
    @Override
    public void initView() {
        zhekou_view=(LinearLayout)findViewById(R.id.zhekou_view);
        numFormat = new DecimalFormat("0.00");
        pay_submit = (Button)findViewById(R.id.pay_submit);
        pay_xfq = (LinearLayout)findViewById(R.id.pay_xfq);
        pay_zfb = (RelativeLayout)findViewById(R.id.pay_zfb);
        pay_wx = (RelativeLayout)findViewById(R.id.pay_wx);
        pay_price = (TextView)findViewById(R.id.pay_price);
        pay_price_y = (TextView)findViewById(R.id.pay_price_y);
        pay_xfq_ck = (CheckBox)findViewById(R.id.pay_xfq_ck);
        pay_zfb_ck = (CheckBox)findViewById(R.id.pay_zfb_ck);
        pay_wx_ck = (CheckBox)findViewById(R.id.pay_wx_ck);
        pay_lr = (LinearLayout)findViewById(R.id.pay_lr);
        pay_lr_ck = (CheckBox)findViewById(R.id.pay_lr_ck);
        xfq_num = (TextView)findViewById(R.id.xfq_num);
        lr_num_x = (TextView)findViewById(R.id.lr_num_x);
        // The zeros match the initial values of xiaofei_sheng and lurong_sheng. These labels keep
        // them if the server sends empty fields.
        xfq_num.setText("剩余："+"0");
        lr_num_x.setText("剩余："+"0"+"  本单最多可抵扣："+"0");
        getMyMessage();
    }

    /**
     * Loads the arguments into fields and makes the voucher option the default choice. This
     * guarantees that exactly one of the three payment checkboxes is checked.
     */
    @Override
    public void setView() {
        zong_price=getArguments().getString("zong_price");
        lurong_max=getArguments().getString("lurong_max");
        order_number=getArguments().getString("order_number");
        pay_price.setText(zong_price);
        pay_price_y.setText(zong_price);
        pay_xfq.setOnClickListener(this);
        pay_zfb.setOnClickListener(this);
        pay_wx.setOnClickListener(this);
        pay_lr.setOnClickListener(this);
        pay_submit.setOnClickListener(this);
        pay_xfq_ck.setChecked(true);
        pay_zfb_ck.setChecked(false);
        pay_wx_ck.setChecked(false);
    }

    /**
     * The voucher, Alipay and WeChat rows act as one radio group, each clearing the other two,
     * while the lurong row toggles on its own. Every selection change calls CheckMoney, so the
     * payable amount always reflects the current choice.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pay_xfq://选中消费卷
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
                //开始支付，先判断是否有密码
                if(pay_xfq_ck.isChecked()||pay_lr_ck.isChecked()){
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

    /***
     * 检验密码
     */
    private void CheckPwd(){
        // Asks the server about the user's password state with action "setpassword". A reply of
        // sta "1" opens a six-digit style password dialog. Any other sta opens
        // PayNumUpadteActivity instead of paying.
        JSONObject obj=new JSONObject();
        try {
            obj.put("action","setpassword");
            obj.put("uid",share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(getContext(), "http://pay-server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(obj), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    JSONObject obj=new JSONObject(result);
                    if(obj.getString("sta").equals("1")){
                        final DialogUtil dialog=new DialogUtil(getActivity(),R.layout.pay_view);
                        PwdEditText pwdEditText = (PwdEditText)dialog.getView().findViewById(R.id.pwdedittext);
                        TextView pay_title_text=(TextView)dialog.getView().findViewById(R.id.pay_title_text);
                        TextView pay_num=(TextView)dialog.getView().findViewById(R.id.pay_num);
                        pay_title_text.setText("请输入支付密码，确认消费鹿茸或消费券！");
                        dialog.show(dialog.window());
                        // When input is complete, the password is passed straight to SaveOrder and
                        // the dialog is closed. No check is made here; the server validates it in
                        // the paydz request.
                        pwdEditText.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
                            @Override
                            public void onInputFinish(String password) {
                                //交易密码
                                SaveOrder(password);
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

            @Override
            public void error(String error) {

            }
        });
    }

    /***
     * 进行支付
     */
    private void SaveOrder(String payPassword){
        // Maps the checked option to pay_type: "0" for vouchers, "1" for WeChat, "2" for Alipay.
        // Only one is checked at a time, so only one assignment below takes effect.
        String pay_type="0";
        String lurong_dikou="2";

        if(pay_xfq_ck.isChecked())pay_type="0";
        if(pay_wx_ck.isChecked())pay_type="1";
        if(pay_zfb_ck.isChecked())pay_type="2";

        if(pay_lr_ck.isChecked())lurong_dikou="1";
        else lurong_dikou="2";

        JSONObject obj=new JSONObject();
        try {
            obj.put("action","paydz");
            obj.put("uid",MyApplication.share.getToggleString("uid"));
            obj.put("dz_order_number",order_number);//订单号
            // Sends the amount currently shown in pay_price_y, which CheckMoney has already
            // reduced by the lurong offset. For example, a total of 100 with 30 lurong offset
            // sends "70.00".
            obj.put("endprice",pay_price_y.getText().toString());//折扣后价格
            obj.put("pay_type",pay_type);
            obj.put("lurong",lurong_dikou);//1：使用累计值扣减，2：不使用
            obj.put("lurong_num",lurong_dikou_num);//鹿茸扣减数量
            obj.put("paypassword",payPassword);//交易密码
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Copied into a final local so the anonymous callback can branch on the option chosen at
        // submit time.
        final String finalPay_type=pay_type;
        DataRequestMethod.NoRequestPost(getContext(), "http://pay-server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(obj), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    // An empty reply is ignored, leaving the screen as it was.
                    if (result == null || result.equals("")) return;
                    // Declared final because the shortfall dialog's button listeners read it
                    // later.
                    final JSONObject js=new JSONObject(result);
                    if(js.getString("sta").equals("1")){
                        // A voucher payment is settled on the server, so the screen closes at once
                        // with result 0x1234.
                        if(finalPay_type.equals("0")){
                            getActivity().setResult(0x1234);
                            getActivity().finish();
                        }
                        if(finalPay_type.equals("1")){
                            try{
                                // WeChat is charged the discounted amount against the payment
                                // number "paynum" returned in msg. This is not the original order
                                // number.
                                WxPayUtils wxPayUtils = new WxPayUtils(getActivity());
                                //返回订单号
                                String buchong_num=js.getJSONObject("msg").getString("paynum");
                                wxPayUtils.createPrepay_Id(pay_price_y.getText().toString(), "http://pay-server.example/wxpay1/wxpay/notify_url1.php", buchong_num);
                            }catch (Exception e){
                                e.printStackTrace();
                            }
                        }
                        if(finalPay_type.equals("2")){
                            try {
                                String buchong_num=js.getJSONObject("msg").getString("paynum");
                                // The Alipay helper gets the same payment number and amount. The
                                // activity is closed only from onPaysuccess; a failed payment
                                // leaves the screen open.
                                Alipay alipay=new Alipay(getActivity(),buchong_num,pay_price_y.getText().toString(),"http://pay-server.example/malipay/notify_url1.php", new Alipay.PayListener() {
                                    @Override
                                    public void onPaysuccess() {
                                        try{
                                            getActivity().setResult(0x1234);
                                            getActivity().finish();
                                        }catch (Exception e){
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
                    // sta "2" means the vouchers did not cover the amount. msg.buchong is the
                    // remaining sum in yuan and msg.paynum the payment number. The user chooses
                    // Alipay or WeChat, and UpMoney pays it.
                    if(js.getString("sta").equals("2")){//2：消费券补充
                        AlertDialog.Builder builder  = new AlertDialog.Builder(getContext());
                        builder.setMessage("消费券数量不够，需要再支付"+js.getJSONObject("msg").getString("buchong")+"元");
                        builder.setPositiveButton("支付宝", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    String buchong=js.getJSONObject("msg").getString("buchong");//补充金额
                                    String buchong_num=js.getJSONObject("msg").getString("paynum");//订单号
                                    //支付宝支付
                                    UpMoney(buchong_num,buchong,"zfb");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder.setNeutralButton("微信", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                try {
                                    String buchong=js.getJSONObject("msg").getString("buchong");//补充金额
                                    String buchong_num=js.getJSONObject("msg").getString("paynum");//订单号
                                    //微信支付
                                    UpMoney(buchong_num,buchong,"wx");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                }
                            }
                        });
                        builder.show();
                    }
                    // For sta "0", msg is a plain error string, shown as a short toast.
                    if(js.getString("sta").equals("0")){
                        toast.ToastMessageshort(js.getString("msg"));
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }


    /**
     * Registers the top-up with action "buchong" and status "3", then pays it through the chosen
     * channel. type is "zfb" for Alipay or "wx" for WeChat. Nothing happens unless the server
     * replies with sta "1".
     */
    private void UpMoney(final String number, final String money, final String type){
        JSONObject object=new JSONObject();
        try {
            object.put("action","buchong");
            object.put("pay_number",number);
            object.put("buchong",money);
            object.put("buchongpay",type);
            object.put("status","3");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(getContext(), "http://pay-server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    if(result==null||result.equals(""))return;
                    JSONObject object=new JSONObject(result);
                    if(object.getString("sta").equals("1")){
                        if(type.equals("zfb")){
                            // Uses the payment number and amount passed in by SaveOrder's dialog.
                            // Success closes the screen with result 0x1234.
                            Alipay alipay=new Alipay(getActivity(), number, money, "http://pay-server.example/malipay/notify_url1.php", new Alipay.PayListener() {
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
                        if(type.equals("wx")){
                            WxPayUtils wxPayUtils = new WxPayUtils(getActivity());
                            // Unlike the Alipay branch, WeChat takes the amount and payment number
                            // from this reply's msg, not from the arguments.
                            wxPayUtils.createPrepay_Id(object.getJSONObject("msg").getString("buchong"), "http://pay-server.example/wxpay1/wxpay/notify_url1.php",object.getJSONObject("msg").getString("paynum"));
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }


    /**
     * 计算金额
     */
    private void CheckMoney(){
        // Works out the lurong offset as the smallest of balance, cap and total. It writes the
        // payable amount and the offset count. With price 100, balance 30 and cap 50, the result
        // is 70.00 with offset "30.0". With balance 80 and cap 50, it is 50.00 with offset "50.0".
        Double price=Double.valueOf(zong_price);//总金额
        Double lrs=Double.valueOf(lurong_sheng);//鹿荣剩余数量
        Double lrmax=Double.valueOf(lurong_max);//鹿荣最大抵扣数量
        xiaofeiquan_dikou_num="0";
        if(pay_lr_ck.isChecked()){//选中
            if(lrs<price){//鹿荣小于订单金额
                if(lrs>lrmax){//鹿荣大于最大抵扣数量
                    pay_price_y.setText(numFormat.format(price-lrmax));
                    //本次抵扣数量
                    lurong_dikou_num=String.valueOf(lrmax);
                }else{
                    pay_price_y.setText(numFormat.format(price-lrs));
                    lurong_dikou_num=String.valueOf(lrs);
                }
            }else{
                if(lrmax<price){//最大抵扣数量小于订单金额
                    pay_price_y.setText(numFormat.format(price-lrmax));
                }else{
                    pay_price_y.setText("0.0");
                }
                lurong_dikou_num=String.valueOf(Math.min(lrmax,price));
            }
        }else{
            // With lurong unchecked, the unformatted total from the arguments is shown again.
            pay_price_y.setText(zong_price);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
    }

    //获取我的所有信息
    private void getMyMessage() {
        // Fetches the user's voucher and lurong balances with action "user_info". It reads
        // zong_price and lurong_max, which setView loads from the arguments. An empty field keeps
        // the previous value, so a missing balance stays "0".
        JSONObject object=new JSONObject();
        try {
            object.put("action","user_info");
            object.put("uid",MyApplication.share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getContext(), "http://pay-server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    if(result==null||result.equals(""))return;
                    JSONObject object=new JSONObject(result);
                    if(object.getString("sta").equals("1")){
                        if(!object.getJSONObject("msg").getString("xfquan").equals("")){
                            xiaofei_sheng=object.getJSONObject("msg").getString("xfquan");//消费券
                            xfq_num.setText("剩余："+xiaofei_sheng);
                            // Resets the payable amount to the full total, discarding any lurong
                            // offset CheckMoney may have applied before this reply arrived.
                            pay_price_y.setText(zong_price);
                        }
                        if(!object.getJSONObject("msg").getString("lurong").equals("")){
                            lurong_sheng=object.getJSONObject("msg").getString("lurong");//鹿荣
                            //剩余     本单最多可抵扣
                            lr_num_x.setText("剩余："+lurong_sheng+"  本单最多可抵扣："+lurong_max);
                        }
                    }
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

}
