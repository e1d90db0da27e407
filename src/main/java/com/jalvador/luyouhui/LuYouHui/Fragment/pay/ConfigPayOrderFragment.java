/*
 * Runs the payment screen for one order trip: it shows the amount due, lets the user pick voucher,
 * Alipay or WeChat payment, optionally adds an lr (鹿茸) deduction, and submits the order. Each
 * choice is written into the shared toggle-string store under keys such as paylei, xianjinjia,
 * zhekoujia and yingdikou, and request() copies those keys into the zaizhi request, so that store
 * is the state linking selection to submission. Balance lookups (action xishu) are asynchronous
 * and update the store and labels in their callbacks. Voucher and lr payments go through a
 * password dialog and the yanmi check first, while Alipay and WeChat go straight to request().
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
import com.jalvador.luyouhui.bean.OrderTripBean;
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
 * Serves as the click listener for the four option rows and the submit button, and onClick
 * dispatches on the view id.
 */
public class ConfigPayOrderFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout pay_xfq;
    private RelativeLayout pay_zfb;
    private RelativeLayout pay_wx;
    private CheckBox pay_xfq_ck;
    private CheckBox pay_zfb_ck;
    private CheckBox pay_wx_ck;
    private Button pay_submit;

    private int errcode = 3;

    /**
     * Set from the "trip" argument in initView; its is_adv and pay_status flags decide the
     * displayed amount and whether the payment order number gets a "V" suffix.
     */
    private OrderTripBean.ListBean bean = null;
    /**
     * Total price string taken from bean.getZjia(), shown as-is when the order is not an is_adv
     * order.
     */
    private String zong = "0";
    private LinearLayout zhekou_view;
    /**
     * Holds the last Intent delivered to onActivityResult with the accepted request and result
     * codes.
     */
    private Intent data;
    private TextView pay_price;
    private TextView pay_price_y;
    /**
     * Pattern "0.00" always gives two decimals, e.g. 155 becomes "155.00"; it is created in
     * initView, so setView and the getValue callbacks depend on initView having run first.
     */
    private DecimalFormat numFormat = null;
    private LinearLayout pay_lr;
    private CheckBox pay_lr_ck;
    private TextView xfq_num;

    public static ConfigPayActivity activityInstance;

    /**
     * @param bean 订单行程
     * @return 支付页
     */
    public static ConfigPayOrderFragment newInstance(OrderTripBean.ListBean bean) {
        // The bean is stored as a Serializable under "trip", the key initView reads back; a null
        // bean would fail there on bean.getZjia().
        Bundle args = new Bundle();
        args.putSerializable("trip", bean);
        ConfigPayOrderFragment fragment = new ConfigPayOrderFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_configpayorder);
    }

    @Override
    public void initView() {
        numFormat = new DecimalFormat("0.00");
        bean = (OrderTripBean.ListBean) getArguments().getSerializable("trip");
        // Text in pay_price is the base amount that every later deduction reads back, so its
        // starting value comes from here or from setView.
        zong = bean.getZjia();
        pay_submit = (Button) findViewById(R.id.pay_submit);

        // Clears all six discount keys so values left in the shared store by an earlier payment
        // are not sent with this one.
        setZhekou("", "", "", "", "", "");

        pay_xfq = (LinearLayout) findViewById(R.id.pay_xfq);
        pay_zfb = (RelativeLayout) findViewById(R.id.pay_zfb);
        pay_wx = (RelativeLayout) findViewById(R.id.pay_wx);
        zhekou_view = (LinearLayout) findViewById(R.id.zhekou_view);
        pay_price = (TextView) findViewById(R.id.pay_price);
        pay_price_y = (TextView) findViewById(R.id.pay_price_y);
        pay_xfq_ck = (CheckBox) findViewById(R.id.pay_xfq_ck);
        pay_zfb_ck = (CheckBox) findViewById(R.id.pay_zfb_ck);
        pay_wx_ck = (CheckBox) findViewById(R.id.pay_wx_ck);

        pay_lr = (LinearLayout) findViewById(R.id.pay_lr);
        pay_lr_ck = (CheckBox) findViewById(R.id.pay_lr_ck);
        xfq_num = (TextView) findViewById(R.id.xfq_num);
        // lr_num_x shows the lr amount and is what the lr password dialog displays.
        lr_num_x = (TextView) findViewById(R.id.lr_num_x);
    }

    @Override
    public void setView() {


        // Three cases: when is_adv and pay_status are both "1", the amount is zjia minus
        // adv_money, e.g. "500" and "100" give "400.00", and the discount row is shown; when only
        // is_adv is "1", adv_money alone is due, shown unformatted, and the discount row is
        // hidden; otherwise the full total is shown. Double.valueOf throws on non-numeric text.
        if (bean.getIs_adv().equals("1")) {
            if (bean.getPay_status().equals("1")) {
                Double aDouble = Double.valueOf(bean.getZjia());
                Double b = Double.valueOf(bean.getAdv_money());
                Double c = aDouble - b;
                pay_price.setText(numFormat.format(c));
                pay_price_y.setText("￥" + numFormat.format(c));
                zhekou_view.setVisibility(View.VISIBLE);
            } else {
                zhekou_view.setVisibility(View.GONE);
                pay_price.setText(String.valueOf(bean.getAdv_money()));
                pay_price_y.setText("￥" + bean.getAdv_money());
            }
        } else {
            // zhekou_view keeps the visibility it has in the layout in this branch.
            pay_price.setText(zong);
            pay_price_y.setText("￥" + zong);
        }


        pay_xfq.setOnClickListener(this);
        pay_zfb.setOnClickListener(this);
        pay_wx.setOnClickListener(this);
        pay_lr.setOnClickListener(this);

        pay_submit.setOnClickListener(this);
        // Runs after the price texts are set, because setXfq copies pay_price into the store; this
        // makes voucher payment the default selection.
        setXfq();
    }

    /**
     * 设置消费券支付
     */
    private void setXfq() {
        pay_xfq_ck.setChecked(true);
        pay_zfb_ck.setChecked(false);
        pay_wx_ck.setChecked(false);
        // paylei codes: "4" voucher, "2" Alipay, "1" WeChat, as request() and the submit handler
        // interpret them.
        share.setToggleString("paylei", "4");
        // While the lr box is checked, xianjinjia already holds the cash left after the lr
        // deduction from getValue("0"), so it is overwritten only when no deduction applies.
        if (!pay_lr_ck.isChecked()) {
            share.setToggleString("xianjinjia", pay_price.getText().toString());
        }
        share.setToggleString("yingxiaofei", pay_price.getText().toString());
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.pay_lr:
                // Unchecking lr resets the discount keys to the full price with no discount id or
                // type; if voucher is selected, getValue("1") then rewrites them for voucher
                // payment and fills xfq_num.
                if (pay_lr_ck.isChecked()) {
                    pay_lr_ck.setChecked(false);
                    setZhekou("", "", pay_price.getText().toString(), "", pay_price.getText().toString(), "");
                    lr_num_x.setText("");
                    if (pay_xfq_ck.isChecked()) {
                        getValue("1", null);
                    }
                    pay_price_y.setText("￥" + pay_price.getText().toString());


                } else {
                    // Checking lr starts the async lookup that computes the deduction; the keys
                    // and labels change only when the reply arrives.
                    pay_lr_ck.setChecked(true);
                    getValue("0", null);


                }
                break;
            case R.id.pay_xfq:
                setXfq();
                break;
            case R.id.pay_zfb:
                // Switching away from voucher clears the voucher amount label.
                xfq_num.setText("");
                pay_xfq_ck.setChecked(false);
                pay_zfb_ck.setChecked(true);
                pay_wx_ck.setChecked(false);
                share.setToggleString("paylei", "2");
                if (!pay_lr_ck.isChecked()) {
                    share.setToggleString("xianjinjia", pay_price.getText().toString());
                }
                share.setToggleString("yingxiaofei", pay_price.getText().toString());
                break;
            case R.id.pay_wx:
                pay_xfq_ck.setChecked(false);
                pay_zfb_ck.setChecked(false);
                pay_wx_ck.setChecked(true);
                xfq_num.setText("");
                share.setToggleString("paylei", "1");
                if (!pay_lr_ck.isChecked()) {
                    share.setToggleString("xianjinjia", pay_price.getText().toString());
                }
                share.setToggleString("yingxiaofei", pay_price.getText().toString());

                break;
            case R.id.pay_submit:


                // Voucher payment always asks for the password; lr with a positive zhekoujia also
                // asks for it; any other choice submits directly.
                if (share.getToggleString("paylei").equals("4")) {

                    setPassText("2", getString("xianjinjia"));


                } else {

                    if (pay_lr_ck.isChecked()) {
                        // The empty-string check comes first because zhekoujia is "" after a reset
                        // and parseDouble would throw on it.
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
        // Accepts only request code 4659 with result code 4677; the extras "name" and "id" are
        // read as a number and a discount id.
        if (requestCode == 4659 && resultCode == 4677) {

            this.data = data;

            if (share.getToggleString("paylei").equals("4")) {
                getValue("3", data);
            } else {
                double sfdxc = Double.parseDouble(pay_price.getText().toString());
                // "name" is applied in tenths: price 200 and name "8" give 200 × 8 / 10 = 160, so
                // curr_jia is 40; a non-integer "name" makes parseInt throw.
                double xx = (sfdxc * Integer.parseInt(data.getStringExtra("name"))) / 10;
                // String.valueOf on a double gives e.g. "160.0", with no ￥ sign and no two-decimal
                // formatting.
                pay_price_y.setText(String.valueOf(xx));

                String kid = data.getStringExtra("id");
                double curr_jia = sfdxc - xx;

                // With the numbers above this stores id, zhekoujia "40.0", xianjinjia "160.0",
                // type "1", yingxiaofei "160.0" and yingdikou "40.0".
                setZhekou(kid, String.valueOf(curr_jia), String.valueOf(xx), "1", String.valueOf(xx), String.valueOf(curr_jia));

            }
        }
    }

    /**
     * Writes all six discount keys in one call so they change together; callers pass "" to clear a
     * key.
     */
    private void setZhekou(String zhekouid, String zhekoujia, String xianjinjia, String zhekoulei, String yingxiaofei, String yingdikou) {
        share.setToggleString("zhekouid", zhekouid);//折扣ID
        share.setToggleString("zhekoujia", zhekoujia);//折扣价
        share.setToggleString("xianjinjia", xianjinjia);//现金价
        share.setToggleString("zhekoulei", zhekoulei);//折扣类型
        share.setToggleString("yingxiaofei", yingxiaofei);//应消费
        share.setToggleString("yingdikou", yingdikou);//应抵扣
    }

    /**
     * Receives the order number from a successful zaizhi reply.
     */
    private String num = "0";

    /**
     * 提交订单支付请求
     */
    private void request() {
        // Every value except action, danhao and fenlei is read back from the store, so this must
        // run after the selection and discount handlers have written it.
        JSONObject json = new JSONObject();
        try {
            json.put("action", "zaizhi");
            json.put("danhao", bean.getXcnumber());
            json.put("zhekoujia", getString("zhekoujia"));//折扣价
            json.put("zhekouid", getString("zhekouid"));//折扣卷ID
            json.put("xianjinjia", getString("xianjinjia"));//现金金额
            json.put("paylei", getString("paylei"));//支付方式
            json.put("zhekoulei", getString("zhekoulei"));
            json.put("yingxiaofei", getString("yingxiaofei"));//应消费
            json.put("yingdikou", getString("yingdikou"));//应抵扣
            json.put("fenlei", "1");//分类
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json", json + "");
        // The JSON is turned into the POST parameter map by JiaJieMi.dataJiamiMethod before
        // sending.
        Map<String, String> map = JiaJieMi.dataJiamiMethod(json);
        DataRequestMethod.requestPost(getActivity(), "http://api.travel-app.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                Log.e("eeeeeeee", result);
                try {
                    JSONObject json = new JSONObject(result);

                    toast.ToastMessageshort(json.getString("msg"));

                    // slay "1" means success; any other value only shows the server message.
                    if (json.getString("slay").equals("1")) {
                        num = json.getString("danhao");

                        if (getString("paylei").equals("2")) {
                            String S = null;

                            // For an is_adv order whose pay_status is not "1", "V" is appended to
                            // the returned order number, matching the case where setView shows
                            // adv_money as the amount due.
                            if (bean.getIs_adv().equals("1")) {
                                if (bean.getPay_status().equals("1")) {
                                    S = json.getString("danhao");
                                } else {
                                    S = json.getString("danhao") + "V";
                                }
                            } else {
                                S = json.getString("danhao");
                            }

                            // Alipay is given the order number, the xianjinjia amount and a
                            // listener; on success the hosting activity finishes with result 4660.
                            Alipay ap = new Alipay(getActivity(), S, getString("xianjinjia"), new Alipay.PayListener() {
                                @Override
                                public void onPaysuccess() {
                                    getActivity().setResult(4660);
                                    getActivity().finish();
                                }

                                @Override
                                public void onPayerror() {

                                }
                            });
                        } else if (getString("paylei").equals("1")) {
                            String S = null;
                            if (bean.getIs_adv().equals("1")) {
                                if (bean.getPay_status().equals("1")) {
                                    S = json.getString("danhao");
                                } else {
                                    S = json.getString("danhao") + "V";
                                }
                            } else {
                                S = json.getString("danhao");
                            }
                            WxPayUtils wxpayUtils = new WxPayUtils(getActivity());
                            // WeChat payment gets the same amount and order number plus its own
                            // notify URL; nothing in this fragment finishes the activity on this
                            // path.
                            wxpayUtils.createPrepay_Id(getString("xianjinjia"), "http://api.travel-app.example/wxpay1/wxpay/notify_url2.php", S);
                        } else {
                            // Any other paylei, such as voucher "4", needs no external payment
                            // step after a successful reply, so the activity finishes at once with
                            // result 4660.
                            getActivity().setResult(4660);
                            getActivity().finish();
                        }

                    } else {
                        toast.ToastMessageshort(json.getString("msg"));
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

    private TextView lr_num_x;

    /**
     * 查询账户余额并计算抵扣
     */
    private void getValue(final String type, final Intent data) {
        // type "0" computes the lr deduction, "3" applies a discount from the returned Intent
        // (data must be non-null), and anything else sets up plain voucher payment; each branch
        // runs only when the xishu reply has slay "1".
        JSONObject json = new JSONObject();
        try {
            json.put("action", "xishu");
            json.put("uid", getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = JiaJieMi.dataJiamiMethod(json);
        DataRequestMethod.requestPost(getActivity(), "http://api.travel-app.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    Log.e("sssssssss", result);
                    JSONObject json = new JSONObject(result);

                    if (json.getString("slay").equals("1")) {

                        JSONObject list = json.getJSONObject("list");

                        if (type.equals("0")) {

                            JSONObject ji = list.getJSONObject("jibie");
                            if (ji.toString().equals("")) {
                                return;
                            }

                            // xx is the base amount from pay_price, not the displayed amount after
                            // deductions.
                            double xx = NumberType.toDoule(pay_price.getText().toString());

                            // dikou is a percentage string: with "30%" and a base of 200, zx =
                            // 0.30 × 200 = 60.
                            double zx = (NumberType.toDoule(ji.getString("dikou").replace("%", "")) / 100) * xx;

                            // An empty lurong balance counts as 0, which gives a deduction of 0.
                            double ske = Double.parseDouble(list.getString("lurong").equals("") ? "0" : list.getString("lurong"));

                            double shifu_jia;
                            // The deduction is the smaller of the balance and the cap: balance 45
                            // against cap 60 gives 45, so 200 − 45 = 155 cash remains.
                            if (ske < zx) {
                                shifu_jia = ske;
                            } else {
                                shifu_jia = zx;
                            }


                            double xcx = xx - shifu_jia;
                            xfq_num.setText("");
                            // Stores deduction "45.00" as zhekoujia, cash "155.00" as xianjinjia,
                            // type "2", yingxiaofei from the "zjia" key, and the cap "60.00" as
                            // yingdikou.
                            setZhekou("", String.valueOf(numFormat.format(shifu_jia)), String.valueOf(numFormat.format(xcx)), "2", share.getToggleString("zjia"), String.valueOf(numFormat.format(zx)));


                            // These labels feed the lr password dialog and the amount shown beside
                            // the submit button.
                            lr_num_x.setText(numFormat.format(shifu_jia) + "个");
                            pay_price_y.setText("￥" + numFormat.format(xcx));

                        } else if (type.equals("3")) {

                            // Same tenths calculation as onActivityResult; the stored values use
                            // discount type "1".
                            double sfdxc = Double.parseDouble(pay_price.getText().toString());
                            double xx = (sfdxc * Integer.parseInt(data.getStringExtra("name"))) / 10;
                            pay_price_y.setText(String.valueOf(xx));

                            double xfq = Double.parseDouble(list.getString("xiaofeiquan"));
                            Log.e("xfq", xfq + "");
                            if (xfq > xx) {
                                String kid = data.getStringExtra("id");
                                double curr_jia = sfdxc - xx;
                                setZhekou(kid, String.valueOf(curr_jia), String.valueOf(xx), "1", String.valueOf(xx), String.valueOf(curr_jia));
                            } else {
                                String kid = data.getStringExtra("id");
                                double curr_jia = sfdxc - xx;
                                setZhekou(kid, String.valueOf(curr_jia), String.valueOf(xx), "1", String.valueOf(xx), String.valueOf(curr_jia));
                            }
                        } else {

                            // The whole base amount is paid in vouchers, so zhekoujia and
                            // yingdikou are "0" and the two-decimal amount goes into xianjinjia
                            // and yingxiaofei.
                            double xfq_x = NumberType.toDoule(pay_price.getText().toString());

                            String xfq_xx = numFormat.format(xfq_x);

                            double xfq = NumberType.toDoule(list.getString("xiaofeiquan"));


                            xfq_num.setText("￥" + xfq_xx);
                            setZhekou("", String.valueOf(0), String.valueOf(xfq_xx), "1", String.valueOf(xfq_xx), String.valueOf(0));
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
     * Runs after the voucher password is accepted: it fetches the balance again and submits only
     * if the vouchers cover xianjinjia.
     */
    private void pan() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "xishu");
            json.put("uid", getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = JiaJieMi.dataJiamiMethod(json);
        DataRequestMethod.requestPost(getActivity(), "http://api.travel-app.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    JSONObject json = new JSONObject(result);

                    if (json.getString("slay").equals("1")) {
                        JSONObject list = json.getJSONObject("list");

                        double xsfd = NumberType.toDoule(list.getString("xiaofeiquan"));
                        double sfdxc = NumberType.toDoule(share.getToggleString("xianjinjia"));

                        // If the balance is lower, e.g. 50 against 155, the user is sent to
                        // WXPayEntryActivity with request code 409 and extra type "pay" instead of
                        // submitting.
                        if (xsfd < sfdxc) {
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
     * 弹出支付密码输入框
     */
    private void setPassText(final String type, String num) {
        // type "2" means voucher payment and any other value means lr payment; the dialog shows
        // the matching title and amount.
        final DialogUtil dialog = new DialogUtil(getActivity(), R.layout.pay_view);
        PwdEditText pwdedittext = (PwdEditText) dialog.getView().
                findViewById(R.id.pwdedittext);
        TextView pay_title_text = (TextView) dialog.getView().
                findViewById(R.id.pay_title_text);
        TextView pay_num = (TextView) dialog.getView().findViewById(R.id.pay_num);
        if (type.equals("2")) {
            pay_title_text.setText("消费券支付");
            // The voucher amount is the displayed total with its ￥ sign removed and "个" appended.
            pay_num.setText(pay_price_y.getText().toString().replace("￥", "") + "个");
        } else {
            pay_title_text.setText("鹿茸支付");
            pay_num.setText(lr_num_x.getText().toString());
        }

        dialog.show(dialog.window());
        // Nothing is sent until PwdEditText reports a finished password, which then goes to
        // updateMima with the same type.
        pwdedittext.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
            @Override
            public void onInputFinish(String pwd) {
                updateMima(type, dialog, pwd);
            }
        });
    }


    /**
     * 提交密码输入的内容
     */
    private void updateMima(final String type, final DialogUtil dialog, String mima) {
        // Checks the entered password on the server (action yanmi, leibie "1") before any
        // deducting payment is submitted.
        JSONObject json = new JSONObject();
        try {
            json.put("action", "yanmi");
            json.put("uid", share.getToggleString("id"));
            json.put("mima", mima);
            json.put("leibie", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = JiaJieMi.dataJiamiMethod(json);
        DataRequestMethod.NoRequestPost(getActivity(), "http://api.travel-app.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                Log.e("ddddddddddddddd", result);
                try {
                    JSONObject json = new JSONObject(result);
                    toast.ToastMessageshort(json.getString("msg"));
                    // The dialog closes only on success; voucher payment then checks the balance
                    // through pan(), and lr payment calls request() directly.
                    if (json.getString("slay").equals("1")) {
                        dialog.dimss();
                        if (type.equals("2")) {
                            pan();
                        } else {
                            request();
                        }
                    } else if (json.getString("slay").equals("2")) {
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
