/*
 * Drives the payment screen for a shop order. It shows the total from the ShopOrderPayBean
 * argument, lets the user pick voucher, Alipay or WeChat payment, and lets the user toggle the lr
 * deduction; submit then starts payment. The choices are not held in fields but written to `share`
 * under keys such as paylei, xianjinjia, zhekoujia and zhekoulei, which later steps read back.
 * Each server call posts a JSON action to one endpoint after JiaJieMi.dataJiamiMethod turns it
 * into a form map. getValue computes deductions, updateMima checks the payment password, pan
 * checks the voucher balance and request fetches the payment number, and a completed payment ends
 * the host activity with result 4660.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.pay;

import android.content.Intent;
import android.os.Bundle;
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
import com.jalvador.luyouhui.bean.ShopOrderPayBean;
import com.jalvador.luyouhui.bean.ShopPayOrderBean;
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
 * Fields hold only view references and per-order values; the pay method and amounts live in share
 * so that onClick, onActivityResult and the network callbacks all read the same state.
 */
public class ShopOrderPayFragment extends BaseFragment implements View.OnClickListener {
    private int errcode = 3;
    private Button pay_submit;
    private LinearLayout pay_xfq;
    private RelativeLayout pay_zfb;
    private RelativeLayout pay_wx;
    public static ConfigPayActivity activityInstance;
    private TextView pay_price;
    private TextView pay_price_y;
    private CheckBox pay_xfq_ck;
    private CheckBox pay_zfb_ck;
    private CheckBox pay_wx_ck;
    private ShopOrderPayBean bean = null;
    private LinearLayout pay_lr;
    private CheckBox pay_lr_ck;
    /**
     * Order total as the server string, set from the bean in initView; every deduction is computed
     * from it, and nothing in this class changes it afterwards.
     */
    private String zong = "0";
    private Intent data;
    /**
     * Formats amounts to two decimals, so 140 becomes "140.00" and 59.999 becomes "60.00".
     */
    private DecimalFormat numFormat = null;
    private TextView xfq_num;
    /**
     * Copied from the bean when request() runs, so the voucher success branch can store it under
     * collagebuyok.
     */
    private String order_id = "";
    private TextView lr_num_x;

    /**
     * Passes the order bean as a Serializable argument under "shopbean", which initView reads
     * back; building the fragment without this leaves getArguments() null, and initView then
     * throws.
     */
    public static ShopOrderPayFragment newInstance(ShopOrderPayBean result) {

        Bundle args = new Bundle();
        args.putSerializable("shopbean", result);
        ShopOrderPayFragment fragment = new ShopOrderPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected View onCreateView(LayoutInflater layoutInflater) {
        return setContentView(layoutInflater, R.layout.fragment_configpayorder);

    }

    @Override
    public void initView() {
        numFormat = new DecimalFormat("0.00");
        bean = (ShopOrderPayBean) getArguments().getSerializable("shopbean");
        zong = bean.getTotal_price();
        pay_submit = (Button) findViewById(R.id.pay_submit);
        // Clears all six discount keys before any choice is made, so zhekoujia and the rest start
        // empty for this order instead of holding whatever was written last.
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

    /**
     * Must run after initView, which assigns every view used here.
     */
    @Override
    public void setView() {
        pay_price.setText(zong);
        pay_price_y.setText("￥" + zong);
        pay_xfq.setOnClickListener(this);
        pay_zfb.setOnClickListener(this);
        pay_wx.setOnClickListener(this);
        pay_lr.setOnClickListener(this);
        pay_submit.setOnClickListener(this);
        // Makes voucher payment the default, so paylei is "4" until the user picks another method.
        setXfq();
    }

    /**
     * xianjinjia is reset to the full total only while the lr deduction is off, so a deducted
     * amount stored by getValue survives a change of method; yingxiaofei always gets the full
     * total.
     */
    private void setXfq() {
        pay_xfq_ck.setChecked(true);
        pay_zfb_ck.setChecked(false);
        pay_wx_ck.setChecked(false);
        share.setToggleString("paylei", "4");
        if (!pay_lr_ck.isChecked()) {
            share.setToggleString("xianjinjia", zong);
        }
        share.setToggleString("yingxiaofei", zong);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_xfq:
                setXfq();
                break;
            case R.id.pay_zfb:
                // Alipay selection follows the same rules as setXfq, but with paylei "2" and the
                // voucher amount text cleared.
                xfq_num.setText("");
                pay_xfq_ck.setChecked(false);
                pay_zfb_ck.setChecked(true);
                pay_wx_ck.setChecked(false);
                share.setToggleString("paylei", "2");
                if (!pay_lr_ck.isChecked()) {
                    share.setToggleString("xianjinjia", zong);
                }
                share.setToggleString("yingxiaofei", zong);
                break;
            // WeChat selection follows the same rules, with paylei "1".
            case R.id.pay_wx:
                pay_xfq_ck.setChecked(false);
                pay_zfb_ck.setChecked(false);
                pay_wx_ck.setChecked(true);
                xfq_num.setText("");
                share.setToggleString("paylei", "1");
                if (!pay_lr_ck.isChecked()) {
                    share.setToggleString("xianjinjia", zong);
                }
                share.setToggleString("yingxiaofei", zong);
                break;
            // Turning the option off restores the full total in xianjinjia, yingxiaofei and the
            // price text and empties zhekoujia; with voucher pay selected it also asks
            // getValue("1") to refill the voucher amount. Turning it on asks getValue("0") to
            // compute the deduction.
            case R.id.pay_lr:
                if (pay_lr_ck.isChecked()) {
                    pay_lr_ck.setChecked(false);
                    setZhekou("", "", zong, "", zong, "");
                    lr_num_x.setText("");
                    if (pay_xfq_ck.isChecked()) {
                        getValue("1", null);
                    }
                    pay_price_y.setText("￥" + zong);
                } else {
                    pay_lr_ck.setChecked(true);
                    getValue("0", null);
                }
                break;
            // Voucher pay always needs the payment password (dialog type "2") before pan checks
            // the balance. Other methods need the password (type "1") only when a positive lr
            // deduction is stored in zhekoujia; with no deduction, the payment request goes out
            // directly.
            case R.id.pay_submit:
                if (share.getToggleString("paylei").equals("4")) {
                    setPassText("2", getString("xianjinjia"));
                } else {
                    if (pay_lr_ck.isChecked()) {
                        // The empty check must come first, because parseDouble throws on the empty
                        // string that setZhekou stores when no deduction applies.
                        if (!getString("zhekoujia").equals("") && Double.parseDouble(getString("zhekoujia")) > 0) {
                            setPassText("1", getString("xianjinjia"));
                        } else {
                            request();
                        }
                    } else {
                        request();
                    }
                }
                break;
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reacts only to request code 4659 answered with result 4677; the extras "id" and "name"
        // supply a discount id and an integer rate that is divided by ten. Voucher pay routes
        // through getValue("3"), while other methods compute the same values here without a server
        // call.
        if (requestCode == 4659 && resultCode == 4677) {
            this.data = data;
            if (share.getToggleString("paylei").equals("4")) {
                getValue("3", data);
            } else {
                double zongPrice = Double.parseDouble(zong);
                // For example, total 200 and name "8" give 200*8/10 = 160.0 to pay and 40.0
                // discounted; a name that is not an integer throws NumberFormatException.
                double zhekouPrice = zongPrice * (Integer.parseInt(data.getStringExtra("name"))) / 10;
                pay_price_y.setText(String.valueOf(zhekouPrice));
                setZhekou(data.getStringExtra("id"), String.valueOf(zongPrice - zhekouPrice), String.valueOf(zhekouPrice), "1", String.valueOf(zhekouPrice), String.valueOf(zongPrice - zhekouPrice));

            }
        }
    }

    /**
     * Stores the six arguments under the keys of the same names in one go, so the keys always come
     * from a single choice; for example, submit reads zhekoujia and request sends it as lurong.
     */
    private void setZhekou(String zhekouid, String zhekoujia, String xianjinjia, String zhekoulei, String yingxiaofei, String yingdikou) {
        share.setToggleString("zhekouid", zhekouid);
        share.setToggleString("zhekoujia", zhekoujia);
        share.setToggleString("xianjinjia", xianjinjia);
        share.setToggleString("zhekoulei", zhekoulei);
        share.setToggleString("yingxiaofei", yingxiaofei);
        share.setToggleString("yingdikou", yingdikou);
    }

    /**
     * Asks the server for this order's payment details. lurong is added only when the lr option is
     * on and a deduction is stored, and xiaofei only for voucher pay.
     */
    private void request() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "get_zhifu");
            jsonObject.put("user_id", share.getToggleString("id"));
            jsonObject.put("order_id", bean.getOrder_id());
            order_id = bean.getOrder_id();
            if (pay_lr_ck.isChecked() && !getString("zhekoujia").equals("")) {
                jsonObject.put("lurong", Double.parseDouble(getString("zhekoujia")));
            }
            if (share.getToggleString("paylei").equals("4")) {
                jsonObject.put("xiaofei", getString("xianjinjia"));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json", jsonObject + "");
        Map<String, String> map = JiaJieMi.dataJiamiMethod(jsonObject);
        DataRequestMethod.requestPost(getActivity(), "http://pay-platform.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                Log.e("eeeeeeee", data);
                ShopPayOrderBean bean = gson.fromJson(data, ShopPayOrderBean.class);
                try {
                    ShopPayOrderBean.ListBean listBean = bean.getList();
                    // paylei is read again when the reply arrives. "2" opens Alipay and "1" opens
                    // WeChat, each with the returned zhifu_number and xianjinjia as the amount;
                    // voucher pay needs no third party and counts as paid only when the server
                    // reports an order price of exactly "0".
                    if (getString("paylei").equals("2")) {
                        zhifubao(listBean.getZhifu_number(), getString("xianjinjia"));
                    } else if (getString("paylei").equals("1")) {
                        weixin(listBean.getZhifu_number(), getString("xianjinjia"));
                    } else {
                        //消费券支付
                        if (listBean.getOrder_price().equals("0")) {
                            // Records the paid order id under collagebuyok and ends the host with
                            // result 4660, the same code the Alipay success path uses.
                            share.setToggleString("collagebuyok", order_id);
                            toast.ToastMessageshort("支付成功");
                            getActivity().setResult(4660);
                            getActivity().finish();
                        }
                    }
                } catch (Exception e) {
                    // Any exception here, including a missing list, is printed, and the screen
                    // stays as it is.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Posts action xishu for the user and applies the reply by mode s. "0" computes the lr
     * deduction, and "3" applies a discount chosen in another screen, so resultData must be that
     * screen's Intent. Any other value resets to voucher pay of the full total. Nothing changes
     * unless the reply has slay "1", and JSON errors are only printed.
     */
    private void getValue(final String s, final Intent resultData) {
        final JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "xishu");
            jsonObject.put("uid", getString("id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = JiaJieMi.dataJiamiMethod(jsonObject);
        DataRequestMethod.requestPost(getActivity(), "http://pay-platform.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    Log.e("sssssssss", data);
                    JSONObject req = new JSONObject(data);
                    if (req.getString("slay").equals("1")) {
                        JSONObject list = req.getJSONObject("list");
                        if (s.equals("0")) {
                            JSONObject jibie = list.getJSONObject("jibie");
                            if (jibie.toString().equals("")) {
                                return;
                            }
                            // Deduction = min(lurong balance, dikou percentage of the total). With
                            // total "200", dikou "30%" and lurong "100", the cap is 0.3*200 = 60,
                            // so 60.00 is deducted and 140.00 remains; with lurong "40", the 40
                            // stands and 160.00 remains. An empty lurong counts as 0.
                            double zong_x = NumberType.toDoule(zong);
                            double xiaofeiquan = NumberType.toDoule(jibie.getString("dikou").replace("%", ""))/100;

                            double lurong = Double.parseDouble(list.getString("lurong").equals("") ? "0" : list.getString("lurong"));
                            double zhekou_bi = xiaofeiquan * zong_x;
                            if (lurong < zhekou_bi) {
                            } else {
                                lurong = zhekou_bi;
                            }
                            double zhekou_jia = zong_x - lurong;

                            xfq_num.setText("");
                            // Kind "2" marks an lr deduction, and yingxiaofei is taken from the
                            // zjia key in share rather than from the total.
                            setZhekou("", String.valueOf(numFormat.format(lurong)), String.valueOf(numFormat.format(zhekou_jia)), "2", share.getToggleString("zjia"), String.valueOf(numFormat.format(zhekou_bi)));
                            lr_num_x.setText(numFormat.format(lurong) + "个");
                            pay_price_y.setText("￥" + numFormat.format(zhekou_jia));
                        } else if (s.equals("3")) {
                            // Uses the same calculation as onActivityResult, so total 200 with
                            // name "8" stores 160.0 to pay and 40.0 discounted, with kind "1".
                            double zongPrice = Double.parseDouble(zong);
                            double zhekouPrice = zongPrice * (Integer.parseInt(resultData.getStringExtra("name"))) / 10;
                            pay_price_y.setText(String.valueOf(zhekouPrice));
                            double xiaofeiquan = Double.parseDouble(list.getString("xiaofeiquan"));
                            Log.e("xfq", xiaofeiquan + "");
                            if (xiaofeiquan > zhekouPrice) {

                                setZhekou(resultData.getStringExtra("id"), String.valueOf(zongPrice - zhekouPrice), String.valueOf(zhekouPrice), "1", String.valueOf(zhekouPrice), String.valueOf(zongPrice - zhekouPrice));
                            } else {
                                setZhekou(resultData.getStringExtra("id"), String.valueOf(zongPrice - zhekouPrice), String.valueOf(zhekouPrice), "1", String.valueOf(zhekouPrice), String.valueOf(zongPrice - zhekouPrice));
                            }
                        } else {
                            // Resets to no deduction: zhekoujia becomes 0, both amounts become the
                            // full total, and the total is shown as the voucher amount.
                            double zong_x = NumberType.toDoule(zong);

                            NumberType.toDoule(list.getString("xiaofeiquan"));
                            xfq_num.setText("￥" + numFormat.format(zong_x));
                            setZhekou("", String.valueOf(0), String.valueOf(numFormat.format(zong_x)), "1", String.valueOf(numFormat.format(zong_x)), String.valueOf(0));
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

    /**
     * Runs after the voucher password is accepted and compares the server's xiaofeiquan balance
     * with xianjinjia. A balance of 100 against 140.00 to pay shows a top-up notice and opens
     * WXPayEntryActivity with type "pay" for request code 409; a balance of 140 or more goes on to
     * request().
     */
    private void pan() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "xishu");
            jsonObject.put("uid", getString("id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = JiaJieMi.dataJiamiMethod(jsonObject);
        DataRequestMethod.requestPost(getActivity(), "http://pay-platform.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject req = new JSONObject(data);
                    if (req.getString("slay").equals("1")) {
                        JSONObject list = req.getJSONObject("list");
                        double xiaofei = NumberType.toDoule(list.getString("xiaofeiquan"));
                        double xss = NumberType.toDoule(share.getToggleString("xianjinjia"));
                        if (xiaofei < xss) {
                            toast.ToastMessageshort("消费券不足请充值");
                            intent.putExtra("type", "pay");
                            startActivityForResult(getActivity(), WXPayEntryActivity.class, 409);
                            intent.clone();
                        } else {
                            request();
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

    /**
     * Hands the payment number, the amount and the Alipay notify URL to Alipay; on success the
     * host finishes with 4660, and on failure the screen stays open.
     */
    private void zhifubao(String id, String xijia) {
        Alipay alipay = new Alipay(getActivity(), id, xijia,
                "http://pay-platform.example/malipay/notify_url3.php", new Alipay.PayListener() {
            @Override
            public void onPaysuccess() {
                getActivity().setResult(4660);
                getActivity().finish();
            }

            @Override
            public void onPayerror() {

            }
        });
    }

    /**
     * Asks WxPayUtils for a WeChat prepay id with the amount, the notify URL and the payment
     * number; no result is handled in this method.
     */
    private void weixin(String id, String xijia) {

        WxPayUtils wxPayUtils = new WxPayUtils(getActivity());
        wxPayUtils.createPrepay_Id(xijia, "http://pay-platform.example/wxpay1/wxpay/notify_url.php", id);
    }

    /**
     * Shows the password dialog. Type "2" is voucher pay and shows the charged amount from the
     * price text, so "￥140.00" appears as "140.00个"; otherwise the lr amount text is shown.
     * Entering the full password calls updateMima, which must succeed before any payment starts.
     */
    private void setPassText(final String type, String xianjinjia) {

        //生成对话框
        final DialogUtil dialog = new DialogUtil(getActivity(), R.layout.pay_view);
        PwdEditText editText = (PwdEditText) dialog.getView().findViewById(R.id.pwdedittext);
        TextView textView = (TextView) dialog.getView().findViewById(R.id.pay_title_text);
        TextView numText = (TextView) dialog.getView().findViewById(R.id.pay_num);
        if (type.equals("2")) {
            textView.setText("消费券支付");
            numText.setText(pay_price_y.getText().toString().replace("￥", "") + "个");
        } else {
            textView.setText("麓茸支付");
            numText.setText(lr_num_x.getText().toString());
        }
        dialog.show(dialog.window());
        editText.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String psw) {
                updateMima(type, dialog, psw);
            }
        });
    }

    /**
     * Verifies the password with action yanmi and leibie "1". The server message is always
     * toasted. slay "1" closes the dialog and goes on to pan for type "2" or to request otherwise,
     * slay "2" opens PayNumUpadteActivity, and any other reply leaves the dialog open.
     */
    private void updateMima(final String type, final DialogUtil dialog, String psw) {
        //验证支付密码
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "yanmi");
            jsonObject.put("uid", share.getToggleString("id"));
            jsonObject.put("mima", psw);
            jsonObject.put("leibie", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(), "http://pay-platform.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                Log.e("ddddddddddddddd", data);
                try {
                    JSONObject req = new JSONObject(data);
                    toast.ToastMessageshort(req.getString("msg"));
                    if (req.getString("slay").equals("1")) {
                        dialog.dimss();
                        if (type.equals("2")) {
                            pan();
                        } else {
                            request();
                        }
                    } else if (req.getString("slay").equals("2")) {
                        startActivity(getActivity(), PayNumUpadteActivity.class);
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
