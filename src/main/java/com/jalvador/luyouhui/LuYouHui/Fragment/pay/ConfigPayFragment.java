/*
 * Confirms payment for an order: the user picks voucher, Alipay or WeChat payment, optionally
 * ticks a 鹿茸 deduction, and then submits. Every choice is written as a string into the `share`
 * store under keys such as paylei, xianjinjia and zhekoujia. `request()` reads those keys back
 * when it builds the order. `getValue()` fetches account figures from the server and rewrites the
 * amounts for the chosen option. On submit, the voucher path and a positive 鹿茸 deduction first go
 * through the password dialog (`setPassText` then `updateMima`); the voucher path then also checks
 * the balance before `request()` posts the order and starts the chosen payment.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.pay;

import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Activity.ConfigPayActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.PayNumUpadteActivity;
import com.jalvador.luyouhui.LuYouHui.Util.Alipay;
import com.jalvador.luyouhui.LuYouHui.Util.DialogUtil;
import com.jalvador.luyouhui.LuYouHui.Util.NumberType;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.PwdEditText;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;
import com.jalvador.luyouhui.wxpay.WxPayUtils;

import java.text.DecimalFormat;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One `onClick` handles the three payment rows, the 鹿茸 row and the submit button, because the
 * fragment registers itself as the listener for each of them in `setView()`.
 */
public  class ConfigPayFragment extends BaseFragment implements View.OnClickListener{
    private TextView pay_price;
    private TextView pay_price_y;
    private LinearLayout pay_xfq;
    private RelativeLayout pay_zfb;
    private RelativeLayout pay_wx;
    private LinearLayout pay_lr;
    private CheckBox pay_lr_ck;
    private CheckBox pay_xfq_ck;
    private CheckBox pay_zfb_ck;
    private CheckBox pay_wx_ck;
    private Button pay_submit;
    private int errcode = 3;
    private LinearLayout zhekou_view;
    /**
     * Built in `initView()`, before any server reply can reach `getValue()`, which uses it to
     * format amounts to two decimals.
     */
    private DecimalFormat numFormat = null;
    /**
     * Keeps the Intent from the last discount result in `onActivityResult`.
     */
    private Intent data;
    public static ConfigPayActivity activityInstance;
    private TextView xfq_num;
    private TextView lr_num_x;
    /**
     * Order number (danhao) from the last successful order submission.
     */
    private String num = "0";
    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_configpayorder);
    }

    @Override
    public void initView() {
        zhekou_view = (LinearLayout) findViewById(R.id.zhekou_view);
        // When is_adv is "1" the discount row is hidden; the same flag later adds a "V" suffix to
        // the order number sent to Alipay or WeChat.
        if (share.getToggleString("is_adv").equals("1")) {
            zhekou_view.setVisibility(View.GONE);
        }
        // 保留两位小数
        numFormat = new DecimalFormat("0.00");
        pay_submit = (Button) findViewById(R.id.pay_submit);
        // Clears all six discount keys before anything is chosen, so `request()` does not send
        // values that an earlier order left in the store.
        setZhekou("", "", "", "", "", "");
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
    }
    @Override
    public void setView() {
        // Both labels start at the total price zjia; pay_price_y is later overwritten with the
        // amount still to pay after discounts.
        pay_price.setText(share.getToggleString("zjia"));
        pay_price_y.setText("￥"+share.getToggleString("zjia"));
        pay_xfq.setOnClickListener(this);
        pay_zfb.setOnClickListener(this);
        pay_wx.setOnClickListener(this);
        pay_lr.setOnClickListener(this);
        pay_submit.setOnClickListener(this);
        // The voucher is the default payment choice, so paylei is "4" until the user taps another
        // row.
        setXfq();
    }
    /**
     * The three payment checkboxes act as a radio group by hand: this method checks only the
     * voucher box and sets paylei "4". xianjinjia (cash to pay) is reset to the full total only
     * when 鹿茸 is unticked, because a ticked 鹿茸 has already stored a reduced cash amount through
     * `getValue("0")`. yingxiaofei is always the full total.
     */
    private void setXfq() {
        pay_xfq_ck.setChecked(true);
        pay_zfb_ck.setChecked(false);
        pay_wx_ck.setChecked(false);
        share.setToggleString("paylei", "4");
        // 判断是否勾选了鹿茸
        if (!pay_lr_ck.isChecked()) {
            share.setToggleString("xianjinjia", share.getToggleString("zjia"));
        }
        share.setToggleString("yingxiaofei", share.getToggleString("zjia"));
    }
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_xfq: // 消费券
                setXfq();
                break;
            case R.id.pay_zfb: // 支付宝
                // Clears the voucher amount label, since the voucher is no longer the payment
                // choice.
                xfq_num.setText("");
                pay_xfq_ck.setChecked(false);
                pay_zfb_ck.setChecked(true);
                pay_wx_ck.setChecked(false);
                share.setToggleString("paylei", "2");
                // 判断是否勾选了鹿茸
                if (!pay_lr_ck.isChecked()) {
                    share.setToggleString("xianjinjia", share.getToggleString("zjia"));
                }
                share.setToggleString("yingxiaofei", share.getToggleString("zjia"));
                break;
            case R.id.pay_wx: // 微信
                pay_xfq_ck.setChecked(false);
                pay_zfb_ck.setChecked(false);
                pay_wx_ck.setChecked(true);
                xfq_num.setText("");
                share.setToggleString("paylei", "1");
                //判断是否勾选了鹿茸
                if (!pay_lr_ck.isChecked()) {
                    share.setToggleString("xianjinjia", share.getToggleString("zjia"));
                }
                share.setToggleString("yingxiaofei", share.getToggleString("zjia"));
                break;
            case R.id.pay_lr: // 鹿茸
                // The row toggles its checkbox by hand, so the checked state read here is the
                // state before the tap.
                if (pay_lr_ck.isChecked()) {
                    pay_lr_ck.setChecked(false);
                    // Unticking drops the discount: zhekoujia and the other discount keys become
                    // empty, and both cash and yingxiaofei return to the full total.
                    setZhekou("", "", share.getToggleString("zjia"), "", share.getToggleString("zjia"), "");
                    lr_num_x.setText("");
                    // With the voucher selected, type "1" reruns the voucher branch of `getValue`,
                    // which rewrites the discount keys and the voucher label for the full total.
                    if (pay_xfq_ck.isChecked()) {
                        getValue("1", null);
                    }
                    pay_price_y.setText( "￥" + share.getToggleString("zjia"));
                } else {
                    pay_lr_ck.setChecked(true);
                    // The box is ticked at once, but the deduction amounts arrive later in the
                    // asynchronous `getValue("0")` reply.
                    getValue("0", null);
                }
                break;
            case R.id.pay_submit: // 立即付款
                //判断是否选择了消费券支付
                if (share.getToggleString("paylei").equals("4")) { // 如果选择了消费券，触发验证消费券的逻辑
                    // Type "2" makes the dialog, once the password is accepted, run
                    // `checkBalance()` before submitting.
                    setPassText("2", getString("xianjinjia"));
                } else {
                    //判断是否勾选了鹿茸
                    if (pay_lr_ck.isChecked()) { // 如果选择了鹿茸，触发验证鹿茸的逻辑
                        // An empty zhekoujia counts as 0. For example, when `getValue("0")` stored
                        // "0.00" there is nothing to deduct, so the order is submitted without the
                        // password dialog.
                        double zhekoujia = TextUtils.isEmpty(getString("zhekoujia")) ? 0 : Double.parseDouble(getString("zhekoujia"));
                        if (zhekoujia > 0) {
                            setPassText("1", getString("xianjinjia"));
                        }else {
                            request();
                        }
                    }else {
                        //直接提交
                        request();
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 处理折扣选择返回的折扣比例
        if (requestCode == 4659 && resultCode ==4677) {
            this.data = data;
            // 判断如果选择的是消费券
            if (share.getToggleString("paylei").equals("4")) {
               //触发查询消费券余额+自动减折扣
                getValue("3", data);
            } else {
                // The extra "name" must parse as an integer, otherwise `Integer.parseInt` throws.
                // It is multiplied by the total and divided by 10; for example, zjia 200 and name
                // "8" give 160 to pay and 40 deducted.
                double zhekou = Double.parseDouble(share.getToggleString("zjia"));
                String name = data.getStringExtra("name");
                double xiane = Integer.parseInt(name) * zhekou;
                double xine2 = xiane/ 10;
                pay_price_y.setText(""+xine2);
                String id = data.getStringExtra("id");
                double qukou = (zhekou - xine2);
                // With the example numbers this stores zhekoujia "40.0", xianjinjia and
                // yingxiaofei "160.0", and zhekoulei "1". The values use `Double` string form, not
                // numFormat.
                setZhekou(id, qukou+"", xine2+"", "1", xine2+"", qukou+"");
            }

        }

    }

    /**
     * @param zhekouid        折扣id
     * @param zhekoujia       折扣价
     * @param xianjinjia      现金价
     * @param zhekoulei       折扣类型
     * @param yingxiaofei     应消费
     * @param yingdikou       应抵扣
     */
    private void setZhekou(String zhekouid, String zhekoujia, String xianjinjia, String zhekoulei, String yingxiaofei, String yingdikou) {
        // Writes all six keys on every call, so passing "" clears a key. Note the argument order:
        // xianjinjia is third and yingxiaofei fifth.
        share.setToggleString("zhekouid", zhekouid);
        share.setToggleString("zhekoujia", zhekoujia);
        share.setToggleString("xianjinjia", xianjinjia);
        share.setToggleString("zhekoulei", zhekoulei);
        share.setToggleString("yingxiaofei", yingxiaofei);
        share.setToggleString("yingdikou", yingdikou);
    }

    /**
     * Builds the order JSON entirely from stored keys, so every payment or discount choice must
     * already be saved before this runs.
     */
    private void request() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "xcdancun");
            json.put("name", getString("xname"));
            json.put("xcid", getString("xcid"));
            json.put("fenleiid", getString("fenleiid"));
            json.put("ctime", getString("ctime"));
            json.put("zren", getString("zren"));
            json.put("zjia", getString("zjia"));
            json.put("inv_id", getString("myinvoiceid"));
            //儿童
            json.put("cren", getString("cren"));
            json.put("cjia", getString("cjia"));
            //老人
            json.put("rren", getString("rren"));
            json.put("rjia", getString("rjia"));
            json.put("yren", getString("yren"));
            json.put("yjia", getString("yjia"));
            json.put("rming", getString("rming"));
            json.put("rid", getString("rid"));
            //套餐id
            json.put("taocanid", getString("cid")+"");
            //行程id
            json.put("hid", getString("id"));
            //取票人信息
            json.put("lianxiren", getString("lianxiren"));
            json.put("phone", getString("dianhua"));
            json.put("youjian", getString("youjian"));
            //发票信息
            json.put("isfapiao", getString("isfapiao"));
            // The invoice detail fields are sent only when isfapiao is "1".
            if (getString("isfapiao").equals("1")) {
                json.put("piaoxiaolei", getString("piaoxiaolei"));
                json.put("piaotaitou", getString("piaotaitou"));
                json.put("shuihao", getString("shuihao"));
                json.put("plianxi", getString("plianxi"));
                json.put("pshouji", getString("pshouji"));
                //发票配送地址
                json.put("peisongdi", getString("peisongdi"));
            }

            json.put("beizhu", getString("beizhu"));
            //折扣价格
            json.put("zhekoujia", getString("zhekoujia"));
            json.put("zhekouid", getString("zhekouid"));
            //实际需要付出的钱
            json.put("xianjinjia", getString("xianjinjia"));
            //付款类型  1：微信 2：支付宝 4：消费券
            json.put("paylei", getString("paylei"));
            //折扣类型
            json.put("zhekoulei", getString("zhekoulei"));
            //应消费
            json.put("yingxiaofei", getString("yingxiaofei"));
            //应抵扣
            json.put("yingdikou", getString("yingdikou"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json", "" + json);
        // The JSON is converted by `JiaJieMi` into the parameter map that the POST sends.
        Map<String, String> map = JiaJieMi.dataJiamiMethod(json);
        DataRequestMethod.requestPost(getActivity(), "http://api.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                Log.e("eeeeeeee", data);
                try {
                    JSONObject jo = new JSONObject(data);
                    toast.ToastMessageshort(jo.getString("msg"));
                    // slay "1" means the order was accepted; only then does payment start.
                    if (jo.getString("slay").equals("1")) {
                        num = jo.getString("danhao");
                        if (getString("paylei").equals("2")) {
                            String samllNumber = "";
                            // When is_adv is "1", a "V" suffix is added to the order number passed
                            // to Alipay.
                            if (share.getToggleString("is_adv").equals("1")) {
                                samllNumber = jo.getString("danhao") + "V";
                            } else {
                                samllNumber = jo.getString("danhao");
                            }
                            // Alipay charges the stored cash amount xianjinjia. On success the
                            // host activity gets result 4660 and closes, and is_adv is cleared.
                            new Alipay(getActivity(), samllNumber, getString("xianjinjia"), new Alipay.PayListener() {
                                @Override
                                public void onPaysuccess() {
                                    getActivity().setResult(4660);
                                    getActivity().finish();
                                    share.setToggleString("is_adv", "");
                                }
                                @Override
                                public void onPayerror() {

                                }
                            });
                        } else if (getString("paylei").equals("1")) {
                            // WeChat payment is started with the cash amount, the notify URL and
                            // the order number, which gets the same "V" rule; the fragment does
                            // not close here.
                            WxPayUtils  wxPayUtils = new WxPayUtils(getActivity());
                            String samllNumber = "";
                            if (share.getToggleString("is_adv").equals("1")) {
                                samllNumber = jo.getString("danhao") + "V";
                            } else {
                                samllNumber = jo.getString("danhao");
                            }
                            wxPayUtils.createPrepay_Id(getString("xianjinjia"), "http://api.example/wxpay1/wxpay/notify_url2.php", samllNumber);
                        }else {
                            // Any other paylei, such as voucher "4", needs no third-party payment,
                            // so the activity closes at once with result 4660.
                            getActivity().setResult(4660);
                            getActivity().finish();
                        }
                    }else {
                        toast.ToastMessageshort(jo.getString("msg"));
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
     * Posts action "xishu" for the user id and branches on type. "0" computes the 鹿茸 deduction,
     * "3" applies a discount choice while paying by voucher, and any other type (as sent by
     * callers, "1") sets up voucher payment at the full total. Nothing changes unless slay is "1".
     */
    private void getValue(final String type, final Intent data) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "xishu");
            json.put("uid", getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = JiaJieMi.dataJiamiMethod(json);
        DataRequestMethod.requestPost(getActivity(), "http://api.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                try {
                    Log.e("sssssssss", response);
                    double lurong = 0.00;
                    JSONObject json = new JSONObject(response);
                    if (json.getString("slay").equals("1")) {
                        JSONObject list = json.getJSONObject("list");
                        if (type.equals("0")) { // 选择鹿茸
                            JSONObject jibie = list.getJSONObject("jibie");
                            if (jibie.toString().equals(""))return;
                            // 获取 折扣 进入 套餐的折换比例
                            double t_zhekou = NumberType.toDoule(share.getToggleString("zjia")); // 总金额
                            String dikou = jibie.getString("dikou").replace("%", "");
                            double bili = NumberType.toDoule(dikou) / 100; // 抵扣比例
                            // An empty lurong value counts as "0", so the deduction and the cash
                            // amount then equal 0 and the full total.
                            String lrzhekou = list.getString("lurong").equals("")  ? "0" : list.getString("lurong");
                            double zhejia = NumberType.toDoule(lrzhekou);
                            lurong = bili * t_zhekou;
                            zhejia = (zhejia < lurong ? zhejia : lurong);
                            double xianjin = t_zhekou - zhejia;
                            xfq_num.setText("");//取消选择了消费券
                            // Stores zhekoulei "2" with the formatted deduction, the cash left to
                            // pay and the cap as yingdikou; in the example that is "45.00",
                            // "155.00" and "60.00".
                            setZhekou("", numFormat.format(zhejia), numFormat.format(xianjin), "2", share.getToggleString("zjia"), numFormat.format(lurong));
                            lr_num_x.setText(numFormat.format(zhejia) + "个"); // 计算比例后的鹿茸
                            pay_price_y.setText( "￥" + numFormat.format(xianjin)); // 消耗实际金额=总金额-折后金额
                        }else if (type.equals("3")) {
                                // Same formula as the non-voucher branch of `onActivityResult`:
                                // total times the integer "name" divided by 10. It reads the
                                // Intent saved from that result.
                                double zk = Double.parseDouble(share.getToggleString("zjia"));
                                String name = data.getStringExtra("name");
                                double xine = Integer.parseInt(name) * zk;
                                double xine2 = xine/ 10;
                                pay_price_y.setText(""+xine2);
                                // `Double.parseDouble` throws NumberFormatException on a
                                // non-numeric balance, and only JSONException is caught here.
                                double toDoule = Double.parseDouble(list.getString("xiaofeiquan")); // 消费券余额
                                Log.e("xfq", ""+toDoule);
                                if (toDoule > xine2) {
                                    String id = data.getStringExtra("id");
                                    double qukou = (zk - xine2);
                                    setZhekou(id, qukou+"", xine2+"", "1", xine2+"", qukou+"");
                                } else {
                                    String id = data.getStringExtra("id");
                                    double qukou = (zk - xine2);
                                    setZhekou(id, qukou+"", xine2+"", "1", xine2+"", qukou+"");
                                }
                        } else {// 选择消费券
                            // Voucher payment uses the whole total. For example, zjia "200"
                            // becomes "200.00" for both the cash amount and yingxiaofei, with no
                            // deduction and zhekoulei "1".
                            double teMDouble = NumberType.toDoule(share.getToggleString("zjia"));
                            String format = numFormat.format(teMDouble);
                            NumberType.toDoule(list.getString("xiaofeiquan")); // 消费券余额
                                xfq_num.setText( "￥" +format);
                                setZhekou("", String.valueOf(0), String.valueOf(format), "1", String.valueOf(format), String.valueOf(0));
                        }
                    }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }

            @Override
            public void error(String response) {
            }
        });
    }
    /**
     * Runs after the password has been accepted for voucher payment. It fetches the voucher
     * balance and compares it with xianjinjia. If the balance is lower, it shows a top-up prompt
     * and opens WXPayEntryActivity with request code 409; otherwise it submits the order.
     */
    private void checkBalance() {
        // 查询消费券余额，不足时跳转充值
        JSONObject json = new JSONObject();
        try {
            json.put("action","xishu");
            json.put("uid", getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map=JiaJieMi.dataJiamiMethod(json);
        DataRequestMethod.requestPost(getActivity(), "http://api.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jo=new JSONObject(data);
                    if (jo.getString("slay").equals("1")) {
                        JSONObject list=jo.getJSONObject("list");
                        if (NumberType.toDoule(list.getString("xiaofeiquan")) < NumberType.toDoule(share.getToggleString("xianjinjia"))) {
                            toast.ToastMessageshort("消费券不足请充值");
                            intent.putExtra("type", "pay");
                            startActivityForResult(getActivity(), WXPayEntryActivity.class, 409);
                            intent.clone();
                        }else {
                            request();//请求提交行程数据
                        }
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
     * Builds the password dialog from the pay_view layout. Type "2" titles it as voucher payment
     * and shows the amount from pay_price_y without "￥"; any other type shows the 鹿茸 label. When
     * the user finishes typing, the password and the same type go to `updateMima`.
     */
    private void setPassText(final String type, String price) {
        DialogUtil dialog = new DialogUtil(getActivity(), R.layout.pay_view);
        PwdEditText pet = (PwdEditText) dialog.getView().findViewById(R.id.pwdedittext);
        TextView title = (TextView) dialog.getView().findViewById(R.id.pay_title_text);
        TextView pay_num = (TextView) dialog.getView().findViewById(R.id.pay_num);
        if (type.equals("2")) {
            title.setText("消费券支付");
            // pay_price_y text is reused here, so this label depends on whatever the last discount
            // or 鹿茸 step wrote there.
            pay_num.setText(pay_price_y.getText().toString().replace("￥","") + "个");
        } else {
            title.setText("鹿茸支付");
            pay_num.setText(lr_num_x.getText().toString());
        }
        dialog.show(dialog.window());
        pet.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String num) {
                updateMima(type, dialog, num);
            }
        });
    }

    /**
     * Verifies the entered password with action "yanmi" and leibie "1", using the `NoRequestPost`
     * variant. slay "1" closes the dialog and continues: type "2" to the balance check, any other
     * type straight to order submission. slay "2" opens PayNumUpadteActivity and leaves the dialog
     * open. Any other reply only shows the message.
     */
    private void updateMima(final String type, final DialogUtil dialog, String toggleString) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "yanmi");
            // The uid is read directly from share, whereas `getValue` and `checkBalance` get it
            // through `getString("id")`.
            json.put("uid", share.getToggleString("id"));
            json.put("mima", toggleString);
            json.put("leibie", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = JiaJieMi.dataJiamiMethod(json);
        DataRequestMethod.NoRequestPost(getActivity(), "http://api.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                Log.e("ddddddddddddddd", data);
                try {
                    JSONObject json = new JSONObject(data);
                    toast.ToastMessageshort(json.getString("msg"));
                    if (json.getString("slay").equals("1")) {
                        dialog.dimss();
                        if (type.equals("2")) {
                            checkBalance(); //查询消费券余额
                        }else {
                            request();//请求提交数据
                        }
                    } else if (json.getString("slay").equals("2")) {
                        startActivity(getActivity(), PayNumUpadteActivity.class);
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

}
