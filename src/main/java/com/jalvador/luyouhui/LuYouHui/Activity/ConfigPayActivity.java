/*
 * Confirms payment for an order. The screen shows the total from share key zjia and offers two
 * popups, one for the payment kind and one for the discount kind. Every choice ends in setZhekou,
 * which writes six share keys; request() sends values under the same key names. Discounts that
 * need the user's balances go through getValue, which fetches the lurong and xiaofeiquan balances
 * and computes amounts in its callback. A coupon is picked in CouponActivity and arrives through
 * onActivityResult, which keeps the Intent for reuse.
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

public class ConfigPayActivity extends BaseActivity implements View.OnClickListener {
    private TextView pay_text, choose_kehu, discount_text, total, payment;
    private Pay_PopupWindow popupWindow;
    private Discount_PopupWindow discount_popupWindow;
    public static ConfigPayActivity activityInstance;
    private LinearLayout pay, discount, Tobuy;
    private TextView tv_title;       //下面的头部的标题
    private LinearLayout ll_left;    //返回按钮
    private ImageView left_img;      //返回按钮
    /**
     * Intent returned by CouponActivity, kept so that choosing voucher payment after a coupon can
     * rerun getValue("3", data) with the same coupon name and id.
     */
    private Intent data;
    private TextView left_text, money;
    private LinearLayout payok;
    @Override
    protected void onCreate() {

        setContentView(R.layout.configpayactivity);
        activityInstance = this;
        initSystemBar(true);
           // payok is looked up here rather than in initView; setView attaches its click listener,
           // which sends the order through request().
           payok=(LinearLayout)findViewById(R.id.payok);

    }

    @Override
    public void initView() {
        // Clears all six discount keys before any choice is made on this screen.
        setZhekou("","","","","","");
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTextSize(18);
        tv_title.setText("确认付款");
        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        left_img = (ImageView) findViewById(R.id.left_img);
        pay = findViewById(R.id.pay);
        discount = findViewById(R.id.discount);
        pay_text = findViewById(R.id.pay_text);
        discount_text = findViewById(R.id.discount_text);
        total = findViewById(R.id.total);
        payment = findViewById(R.id.payment);

    }

    @Override
    public void setView() {
        // Both total and payment start as zjia with a ￥ prefix; later discount steps rewrite
        // payment as a bare number, so code that reads it strips ￥ only when present.
        total.setText("￥" + share.getToggleString("zjia"));
        payment.setText("￥" + share.getToggleString("zjia"));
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
        payok.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v)
            {
             request();
            }
        });
    }

    private void payWindow() {
        // The activity is passed as listener, and the weixin, zhifubao and xiaofeiquan cases in
        // onClick dismiss popupWindow, which stays null until this has run once.
        popupWindow = new Pay_PopupWindow(ConfigPayActivity.this, this,  0);
        popupWindow.showAtLocation((View) findViewById(R.id.pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    private void discountWindow() {
        // The lurong and zhekou cases in onClick dismiss discount_popupWindow, which stays null
        // until this has run once.
        discount_popupWindow = new Discount_PopupWindow(ConfigPayActivity.this, this);
        discount_popupWindow.showAtLocation((View) findViewById(R.id.pay), Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        // Besides the screen's pay and discount rows, this handles the ids of choices in the two
        // popups; total and payment are registered too but have no case, so clicks on them do
        // nothing.
        switch (v.getId()) {
            case R.id.pay:
                payWindow();
                break;
            case R.id.discount:
                discountWindow();
                break;
            case R.id.weixin:
                pay_text.setText("微信");
                popupWindow.dismiss();
                // Codes 1, 2 and 4 go into paylei for the three payment labels; 4 is the value
                // getValue and onActivityResult test to decide whether a voucher share must be
                // computed.
                share.setToggleString("paylei","1");
                // Without voucher payment there is no voucher part, so xianjinjia is reset to 0
                // and yingxiaofei takes the amount shown, with ￥ removed if present ("￥200" gives
                // "200", "160.0" stays "160.0").
                share.setToggleString("xianjinjia",0+"");
                share.setToggleString("yingxiaofei",obatinText(payment).replace("￥",""));
                break;
            case R.id.zhifubao:
                pay_text.setText("支付宝");
                popupWindow.dismiss();
                share.setToggleString("paylei","2");
                share.setToggleString("xianjinjia",0+"");
                share.setToggleString("yingxiaofei",obatinText(payment).replace("￥",""));
                break;
            case R.id.xiaofeiquan:
                pay_text.setText("消费券");
                popupWindow.dismiss();
                share.setToggleString("paylei","4");
                // The discount label picks the getValue mode: any label ending in 折扣券 (the plain
                // one set on choosing, or "8折折扣券" after a coupon returns) uses mode 3 with the
                // stored Intent, 鹿茸 uses mode 0, anything else mode 1 with no discount.
                if (obatinText(discount_text).endsWith("折扣券"))
                {
                    getValue("3",data);
                }
                else if (obatinText(discount_text).equals("鹿茸"))
                    getValue("0",null);
                else getValue("1",null);
                  break;
            case R.id.lurong:
                // Choosing lurong recomputes at once with the paylei already stored, so a voucher
                // share is included only if voucher payment was picked earlier.
                discount_text.setText("鹿茸");
                discount_popupWindow.dismiss();
                getValue("0",null);
                break;
            case R.id.zhekou:
                discount_text.setText("折扣券");
                discount_popupWindow.dismiss();
                // The coupon comes back asynchronously; discount_text keeps the plain 折扣券 label
                // until onActivityResult replaces it with the coupon's name.
                startActivityForResult(ConfigPayActivity.this, CouponActivity.class, 4659);
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request code together with result code 4677 is applied; any other return
        // leaves the previous discount values in share.
        if (requestCode == 4659 && resultCode == 4677) {
             this.data = data;
            // When voucher payment is already chosen, splitting the amount needs the balance from
            // getValue, so the work moves there; otherwise the coupon price is computed here with
            // no voucher part.
            if (share.getToggleString("paylei").equals("4"))//说明选择的是消费券支付
            {
                getValue("3", data);
            } else {
                discount_text.setText(data.getStringExtra("name") + "折折扣券");
                double zjia = Double.parseDouble(share.getToggleString("zjia"));
                // The coupon name must be an integer string, taken as tenths of the price: zjia
                // 200 with name "8" gives 200 * 8 / 10 = 160.0, and yindikou = 40.0.
                double zhekoujia = zjia * (Integer.parseInt(data.getStringExtra("name"))) / 10;
                payment.setText(String.valueOf(zhekoujia));

                String zhekouid = data.getStringExtra("id");
                double yindikou = zjia - zhekoujia;                                  //应抵扣
                // For that example this stores the coupon id, zhekoujia 40.0, xianjinjia 0,
                // zhekoulei 1, yingxiaofei 160.0 and yingdikou 40.0; the deducted amount fills
                // both the second and the sixth slot.
                setZhekou(zhekouid, String.valueOf(yindikou), String.valueOf(0), "1", String.valueOf(zhekoujia), String.valueOf(yindikou));

            }

        }
    }
    /**
     * Writes its arguments in order to zhekouid, zhekoujia, xianjinjia, zhekoulei, yingxiaofei and
     * yingdikou; every call site depends on this order, so reordering the parameters would swap
     * stored amounts without any error.
     */
    private void setZhekou(String ida,String ib,String ic,String id,String ie,String ig)
    {
        share.setToggleString("zhekouid",ida);
        share.setToggleString("zhekoujia",ib);
        share.setToggleString("xianjinjia",ic);
        share.setToggleString("zhekoulei",id);
        share.setToggleString("yingxiaofei",ie);
        share.setToggleString("yingdikou",ig);
    }

    private void request() {

        // Most values go out under their own key name; the exceptions are name, taocanid and hid,
        // which are read from xname, cid and id.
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
            // A JSONException is only printed, and the post still goes out with the fields put
            // before the failure.
            e.printStackTrace();
        }

        Log.e("json", "" + jsonObject);

        // The object goes through JiaJieMi.dataJiamiMethod before posting; the reply arrives later
        // in success or error, and error is empty, so a failed post leaves the screen unchanged
        // with no message.
        DataRequestMethod.requestPost(ConfigPayActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override

            public void success(String data) {

                Log.e("eeeeeeee", data);
                try {
                    JSONObject jsonObject1 = new JSONObject(data);
                    // Only slay equal to "1" goes on to WxPayUtils, which gets the fixed string
                    // "0.01", a notify address and the danhao from the reply; a missing slay or
                    // danhao throws JSONException, which is printed.
                    if (jsonObject1.getString("slay").equals("1")) {
                        new WxPayUtils(ConfigPayActivity.this).createPrepay_Id("0.01","http://pay.example/wxpay/wxpay/notify_url2.php",jsonObject1.getString("danhao"));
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

    /**
     * Posts action xishu for the user id and reads the lurong and xiaofeiquan balances from list
     * in the callback. It then stores amounts for one of three modes: 0 for the lurong discount, 3
     * for a coupon (data must be the coupon Intent), anything else for no discount. Share keys and
     * payment text change only after the reply, and nothing is stored if slay is not "1" or the
     * request fails.
     */
    private void getValue(final String zhekoulei, final Intent data) {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "xishu");
            jsonObject.put("uid", getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(ConfigPayActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String data2) {
                Log.e("sssssssss", data2);
                try {
                    JSONObject jsonObject1 = new JSONObject(data2);
                    if (jsonObject1.getString("slay").equals("1")) {
                        JSONObject jsonObject2 = jsonObject1.getJSONObject("list");
                        if (zhekoulei.equals("0")) {
                            double zjia = Double.parseDouble(share.getToggleString("zjia"));
                            // dikou is stored as an integer percentage with a % sign: "20%"
                            // becomes 0.2, while a value such as "12.5%" makes parseInt throw.
                            double d = (Integer.parseInt(share.getToggleString("dikou").replace("%",""))) / 100.0;
                            // An empty lurong counts as 0; xiaofeiquan has no such fallback.
                            double lurong=Double.parseDouble(jsonObject2.getString("lurong").equals("")?"0":jsonObject2.getString("lurong"));
                            // jsq is the full deduction times 10, compared directly with the
                            // lurong balance: zjia 100 at 20% gives jsq 200 and dikou 20.
                            double jsq=zjia*10*d;
                            double dikou=jsq/10;
                            double xiaofeiquan=Double.parseDouble(jsonObject2.getString("xiaofeiquan"));
                            // capped by the available lurong balance
                            double zhekoujia;
                            // With lurong 150, 200 - 150 > 0, so the deduction drops to 150 / 10 =
                            // 15 and jisuan becomes 85; with lurong 300 the full 20 stays and
                            // jisuan is 80.
                            if(jsq - lurong >0)
                            {
                               zhekoujia=lurong/10;
                               dikou=zhekoujia;
                            }
                            else {
                               zhekoujia=dikou;
                            }
                            double jisuan=zjia-dikou;                                     //计算总金额
                            // With voucher payment, xianjinjia takes the smaller of the voucher
                            // balance and the remaining amount (balance 50 against jisuan 85
                            // stores 50); other payment kinds store 0.
                            if (share.getToggleString("paylei").equals("4"))
                            {
                                if (xiaofeiquan>jisuan)
                                {
                                    setZhekou("", String.valueOf(zhekoujia), String.valueOf(jisuan), "2", String.valueOf(jisuan),String.valueOf(dikou));
                                }
                                else {
                                    setZhekou("", String.valueOf(zhekoujia), String.valueOf(xiaofeiquan), "2", String.valueOf(jisuan), String.valueOf(dikou));
                                }
                            }
                            else {
                                setZhekou("", String.valueOf(zhekoujia), String.valueOf(0), "2", String.valueOf(jisuan), String.valueOf(dikou));
                            }
                            // payment now shows the bare remaining amount, without ￥.
                            payment.setText(String.valueOf(jisuan));
                        }
                        else if(zhekoulei.equals("3"))
                        {
                            // Same coupon price as in onActivityResult, plus the voucher share:
                            // xianjinjia is the coupon price when the balance exceeds it,
                            // otherwise the whole balance (price 160.0 with balance 100 stores
                            // 100.0).
                            discount_text.setText(data.getStringExtra("name") + "折折扣券");
                            double zjia = Double.parseDouble(share.getToggleString("zjia"));
                            double zhekoujia = zjia * (Integer.parseInt(data.getStringExtra("name"))) / 10;
                            payment.setText(String.valueOf(zhekoujia));
                            double xiaofeiquan=Double.parseDouble(jsonObject2.getString("xiaofeiquan"));
                            Log.e("xfq",""+xiaofeiquan);
                            if (xiaofeiquan>zhekoujia) {
                                String zhekouid = data.getStringExtra("id");                               //折扣券id
                                double yingdikou = zjia - zhekoujia;                                  //应抵扣
                                setZhekou(zhekouid, String.valueOf(yingdikou), String.valueOf(zhekoujia), "1", String.valueOf(zhekoujia),String.valueOf(yingdikou));
                            }
                            else {
                                String zhekouid = data.getStringExtra("id");                               //折扣券id
                                double yingdikou = zjia - zhekoujia;                                  //应抵扣
                                setZhekou(zhekouid, String.valueOf(yingdikou), String.valueOf(xiaofeiquan), "1",String.valueOf(zhekoujia),String.valueOf(yingdikou));
                          }
                        }
                         else
                        {
                            // No discount: zhekoujia and yingdikou are 0, yingxiaofei is the full
                            // zjia, xianjinjia is the smaller of zjia and the voucher balance, and
                            // the payment text is left as it is.
                            double zjia = Double.parseDouble(share.getToggleString("zjia"));
                            double xiaofeiquan=Double.parseDouble(jsonObject2.getString("xiaofeiquan"));
                            if (xiaofeiquan>zjia)
                            {
                                setZhekou("", String.valueOf(0), String.valueOf(zjia), "1", String.valueOf(zjia), String.valueOf(0));
                            }
                            else {
                                setZhekou("", String.valueOf(0), String.valueOf(xiaofeiquan), "1", String.valueOf(zjia), String.valueOf(0));
                            }
                        }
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
