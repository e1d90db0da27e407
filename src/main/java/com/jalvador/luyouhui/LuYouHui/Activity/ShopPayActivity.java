/*
 * Runs the order confirmation and payment screen. It shows the stored total, lets the user pick a
 * payment method and a discount from two bottom popups, and turns each choice into six discount
 * keys in share through setZhekou. The popups are built with this activity as an argument, and one
 * onClick handles both the on-screen rows and the option ids. Some choices store values directly,
 * a coupon goes through CouponActivity and onActivityResult, and others call getValue, whose
 * server reply supplies the balances that cap the amounts. Tapping payok runs request, which posts
 * the order and, on success, starts a WxPayUtils prepay for the returned order number.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Util.Discount_PopupWindow;
import com.jalvador.luyouhui.LuYouHui.Util.Pay_PopupWindow;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.wxpay.WxPayUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopPayActivity extends BaseActivity implements View.OnClickListener{

    private LinearLayout ll_left,pay,discount,payok,Tobuy;
    private TextView tv_title,pay_text,discount_text,choose_kehu,left_text,total,payment;
    private ImageView left_img;
    private Pay_PopupWindow popupWindow;
    private Discount_PopupWindow discount_popupWindow;
    public static ShopPayActivity activityInstance;
    /**
     * Result Intent last returned by CouponActivity, kept so that a later switch to voucher
     * payment can rerun the coupon calculation with getValue("3", data).
     */
    private Intent data;
    private TextView money;
    @Override
    protected void onCreate() {
        setContentView(R.layout.configpayactivity);
        activityInstance=this;
        initSystemBar(true);
        payok= (LinearLayout) findViewById(R.id.payok);
    }
    @Override
    public void initView() {
        // Writes empty strings to all six discount keys, so request sends empty values for them
        // until a payment or discount choice fills them.
        setZhekou("","","","","","");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTextSize(18);
        tv_title.setText("确认付款");
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        left_img= (ImageView) findViewById(R.id.left_img);

        pay= (LinearLayout) findViewById(R.id.pay);
        discount= (LinearLayout) findViewById(R.id.discount);
        pay_text= (TextView) findViewById(R.id.pay_text);
        discount_text= (TextView) findViewById(R.id.discount_text);
        total= (TextView) findViewById(R.id.total);
        payment= (TextView) findViewById(R.id.payment);
    }
    @Override
    public void setView() {
        // Both texts start as the stored zjia with a yen sign; later calculations write payment as
        // a bare number, which is why the payment choices strip the sign before storing it.
        total.setText("￥"+share.getToggleString("zjia"));
        payment.setText("￥"+share.getToggleString("zjia"));
        pay.setOnClickListener(this);
        discount.setOnClickListener(this);
        total.setOnClickListener(this);
        payment.setOnClickListener(this);

        ll_left.setVisibility(View.VISIBLE);
        left_img.setVisibility(View.VISIBLE);
        left_img.setBackgroundResource(R.drawable.bt_left_back1);
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // request reads the stored keys at tap time, while getValue writes them only when its
        // reply arrives.
        payok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
               request();
            }
        });




    }
    /**
     * A new popup is built on each tap and kept in popupWindow, which the zhifubao, weixin and
     * xiaofeiquan cases dismiss.
     */
    private void payWindow() {// 显示窗口
        popupWindow = new Pay_PopupWindow(this, this,0);
        popupWindow.showAtLocation((View) findViewById(R.id.pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }
    private void discountWindow() {// 显示窗口
        discount_popupWindow = new Discount_PopupWindow(this, this);
        discount_popupWindow.showAtLocation((View) findViewById(R.id.pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); // 设置layout在PopupWindow中显示的位置
    }
    @Override
    public void onClick(View v) {
        // Besides the rows registered in setView, this switch handles ids that setView never
        // registers (zhifubao, weixin, xiaofeiquan, lurong, zhekou).
        switch (v.getId()){
            case R.id.pay:
                payWindow();
                break;
            case R.id.zhifubao:
                pay_text.setText("支付宝");
                popupWindow.dismiss();
                // The two app payments store paylei "2" here or "1" below, set xianjinjia to 0 and
                // copy the shown payable amount into yingxiaofei; the other discount keys keep
                // what the last discount choice wrote.
                share.setToggleString("paylei", "2");
                share.setToggleString("xianjinjia", String.valueOf(0));
                share.setToggleString("yingxiaofei", obatinText(payment).replace("￥", ""));
                break;
            case R.id.weixin:
                pay_text.setText("微信");
                popupWindow.dismiss();
                share.setToggleString("paylei", "1");
                share.setToggleString("xianjinjia", String.valueOf(0));
                share.setToggleString("yingxiaofei", obatinText(payment).replace("￥", ""));
                break;
            case R.id.xiaofeiquan:
                pay_text.setText("消费券");
                popupWindow.dismiss();
                share.setToggleString("paylei", "4");
                // The discount currently shown picks the calculation: a label ending in the coupon
                // suffix, such as "8折折扣券", reuses the stored coupon Intent as type "3", the lurong
                // label selects type "0", and anything else selects type "1".
                if (obatinText(discount_text).endsWith("折扣券")){
                    getValue("3", data);
                }else if (obatinText(discount_text).equals("鹿茸")){
                    getValue("0", null);
                }else {
                    getValue("1",null);
                }
                break;
            case R.id.discount:
                discountWindow();
                break;
            case R.id.lurong:
                //鹿茸
                discount_text.setText("鹿茸");
                discount_popupWindow.dismiss();
                getValue("0", null);
                break;
            case R.id.zhekou:
                //折扣券
                discount_text.setText("折扣券");
                discount_popupWindow.dismiss();
                // The label is set before a coupon is picked; amounts are computed only in
                // onActivityResult when CouponActivity returns.
                startActivityForResult(this,CouponActivity.class,4659);
                break;
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code with result code 4677 is handled; any other return leaves the
        // label set by the zhekou case and the discount keys unchanged.
        if (requestCode == 4659 && resultCode == 4677) {

            this.data=data;
            // With voucher payment the coupon goes through getValue so the voucher balance can cap
            // xianjinjia; otherwise it is applied here with xianjinjia 0.
            if (share.getToggleString("paylei").equals("4")) {
                getValue("3",data);
            }else {
                discount_text.setText(data.getStringExtra("name") + "折折扣券");
                double zjia = Double.parseDouble(share.getToggleString("zjia"));
                // name holds the coupon rate in tenths and must parse as an integer. Example: name
                // "8" and zjia 200 give 8 * 200 / 10 = 160 shown as payable, zhekou 40 stored as
                // both zhekoujia and yingdikou, and 160 stored as yingxiaofei.
                double zhekoujia = Integer.parseInt(data.getStringExtra("name")) * zjia / 10;
                payment.setText(String.valueOf(zhekoujia));
                String id = data.getStringExtra("id");
                double zhekou = zjia - zhekoujia;
                setZhekou(id, String.valueOf(zhekou), String.valueOf(0), "1",
                        String.valueOf(zhekoujia), String.valueOf(zhekou));
            }
        }

    }

    /**
     * Always writes all six keys together so none keeps a value from an earlier choice; every
     * non-empty value passed as zhekoujia is the amount taken off, and zhekoulei is "2" for lurong
     * and "1" otherwise.
     */
    private void setZhekou(String zhekouid, String zhekoujia, String xianjinjia,String zhekoulei,String yingxiaofei,String yingdikou) {
        share.setToggleString("zhekouid", zhekouid);
        share.setToggleString("zhekoujia", zhekoujia);
        share.setToggleString("xianjinjia", xianjinjia);
        share.setToggleString("zhekoulei", zhekoulei);
        share.setToggleString("yingxiaofei", yingxiaofei);
        share.setToggleString("yingdikou", yingdikou);


    }

    /**
     * Some fields go out under other names: xname as name, cid as taocanid and id as hid. A
     * JSONException while adding fields is only printed, and the partly built object is still
     * posted.
     */
    private void request(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "xcdancun");
            jsonObject.put("name", getString("xname"));
            jsonObject.put("xcid", getString("xcid"));
            jsonObject.put("fenleiid", getString("fenleiid"));
            jsonObject.put("ctime", getString("ctime"));
            jsonObject.put("zren", getString("zren"));
            jsonObject.put("zjia", getString("zjia"));
            jsonObject.put("cren", getString("cren"));
            jsonObject.put("cjia", getString("cjia"));
            jsonObject.put("rren", getString("rren"));
            jsonObject.put("rjia", getString("rjia"));
            jsonObject.put("yren", getString("yren"));
            jsonObject.put("yjia", getString("yjia"));
            jsonObject.put("rming", getString("rming"));
            jsonObject.put("rid", getString("rid"));
            jsonObject.put("taocanid", getString("cid"));
            jsonObject.put("hid", getString("id"));
            jsonObject.put("lianxiren", getString("lianxiren"));
            jsonObject.put("phone", getString("phone"));
            jsonObject.put("youjian", getString("youjian"));
            jsonObject.put("isfapiao", getString("isfapiao"));
            jsonObject.put("beizhu", getString("beizhu"));
            jsonObject.put("zhekoujia", getString("zhekoujia"));
            jsonObject.put("zhekouid", getString("zhekouid"));
            jsonObject.put("xianjinjia", getString("xianjinjia"));
            jsonObject.put("paylei", getString("paylei"));
            jsonObject.put("zhekoulei", getString("zhekoulei"));
            jsonObject.put("yingxiaofei", getString("yingxiaofei"));
            jsonObject.put("yingdikou", getString("yingdikou"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("json", "" + jsonObject);
        // The JSON passes through JiaJieMi.dataJiamiMethod before posting; the error callback is
        // empty, so a failure shows nothing.
        DataRequestMethod.requestPost(this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                Log.e("eeeeeeee",data);
                try {
                    JSONObject jsonObject1=new JSONObject(data);
                    if (jsonObject1.getString("slay").equals("1")) {
                        //微信支付
                        WxPayUtils wxPayUtils = new WxPayUtils(ShopPayActivity.this);
                        wxPayUtils.createPrepay_Id("0.01", "http://pay.example/wxpay/wxpay/notify_url2.php", "" + jsonObject1.getString("danhao"));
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
    /**
     * Fetches the user's balances (action xishu) and, in the reply, stores the discount state for
     * type "0" (lurong), "3" (coupon from data) or any other value (no discount, voucher only);
     * data is read only for type "3".
     */
    private void getValue(String type,final Intent data){
        // Copied into a final local because the anonymous callback reads it; data is declared
        // final for the same reason.
        final String type1=type;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "xishu");
            jsonObject.put("uid", getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                Log.e("sssssssss",result);
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    // Nothing is stored unless slay is "1"; a parse error is only printed, leaving
                    // the previous keys and payment text.
                    if (jsonObject1.getString("slay").equals("1")){
                        JSONObject list = jsonObject1.getJSONObject("list");
                        if (type1.equals("0")){

                            double zjia = Double.parseDouble(share.getToggleString("zjia"));
                            // dikou is a whole percentage such as "30%"; with zjia 200 this gives
                            // xishu 0.3, zhekou_dikou 200 * 10 * 0.3 = 600 and zhekou 60. An empty
                            // lurong counts as 0.
                            double xishu=Integer.parseInt(share.getToggleString("dikou").replace("%",""))/100.0;
                            double lurong=Double.parseDouble(list.getString("lurong").equals("") ? "0" : list.getString("lurong"));
                            double zhekou_dikou=zjia*10*xishu;
                            double zhekou=zhekou_dikou/10;
                            double xiaofeiquan=Double.parseDouble(list.getString("xiaofeiquan"));
                            double zhekoujia;
                            // lurong is compared against ten times the money deduction. With
                            // zhekou_dikou 600 and lurong 400 the balance falls short, so the
                            // deduction becomes 400 / 10 = 40 and yingxiaofei 160; with lurong
                            // 1000 it stays 60 and yingxiaofei is 140.
                            if (zhekou_dikou-lurong>0){
                                zhekoujia=lurong/10;
                                zhekou=zhekoujia;
                            }else {
                                zhekoujia=zhekou;
                            }
                            double yingxiaofei=zjia-zhekou;

                            if (share.getToggleString("paylei").equals("4")){
                                //消费券
                                if (xiaofeiquan>yingxiaofei){
                                    setZhekou("", String.valueOf(zhekoujia), String.valueOf(yingxiaofei), "2",
                                            String.valueOf(yingxiaofei), String.valueOf(zhekou));
                                }else {
                                    setZhekou("", String.valueOf(zhekoujia), String.valueOf(xiaofeiquan), "2",
                                            String.valueOf(yingxiaofei), String.valueOf(zhekou));
                                }
                            }else {
                                setZhekou("", String.valueOf(zhekoujia), String.valueOf(0), "2",
                                        String.valueOf(yingxiaofei), String.valueOf(zhekou));
                            }
                            payment.setText(String.valueOf(yingxiaofei));
                        }else if (type1.equals("3")){
                            discount_text.setText(data.getStringExtra("name") + "折折扣券");
                            double zjia = Double.parseDouble(share.getToggleString("zjia"));
                            double zhekoujia = Integer.parseInt(data.getStringExtra("name")) * zjia / 10;
                            payment.setText(String.valueOf(zhekoujia));
                            double xiaofeiquan=Double.parseDouble(list.getString("xiaofeiquan"));
                            Log.e("xfq",""+xiaofeiquan);
                            // Same coupon rule as onActivityResult, then the voucher caps at the
                            // discounted price: name "8", zjia 200 and balance 100 give xianjinjia
                            // 100, a balance of 300 gives 160.
                            if (xiaofeiquan>zhekoujia){
                                String id = data.getStringExtra("id");
                                double zhekou = zjia - zhekoujia;
                                setZhekou(id, String.valueOf(zhekou), String.valueOf(zhekoujia), "1",
                                        String.valueOf(zhekoujia), String.valueOf(zhekou));
                            }else {
                                String id = data.getStringExtra("id");
                                double zhekou = zjia - zhekoujia;
                                setZhekou(id, String.valueOf(zhekou), String.valueOf(xiaofeiquan), "1",
                                        String.valueOf(zhekoujia), String.valueOf(zhekou));
                            }


                        }else {
                            // No discount: zhekoujia and yingdikou are 0, yingxiaofei is the full
                            // price, and xianjinjia is the voucher balance capped at zjia, for
                            // example 250 against 200 stores 200.
                            double zjia = Double.parseDouble(share.getToggleString("zjia"));
                            double xiaofeiquan=Double.parseDouble(list.getString("xiaofeiquan"));
                            if (xiaofeiquan>zjia){
                                setZhekou("", String.valueOf(0), String.valueOf(zjia), "1",
                                        String.valueOf(zjia), String.valueOf(0));
                            }else {
                                setZhekou("", String.valueOf(0), String.valueOf(xiaofeiquan), "1",
                                        String.valueOf(zjia), String.valueOf(0));
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {

            }
        });
    }


}
