/*
 * Pays a fixed amount handed in through newInstance: setView shows the "money" argument, the user
 * picks a method, and submit calls getPayOrder. getPayOrder posts a "recharge" request carrying
 * the "status" and "money" arguments and the chosen channel. On success it pays the order number
 * that the server returns in "msg", using the same money argument. Unlike the other payment
 * fragments, no method is preselected, and type 1 means Alipay while type 2 means WxPayUtils.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.pay;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Util.Alipay;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.ShopOrderPayBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.wxpay.WxPayUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class ShengPayFragment extends BaseFragment implements View.OnClickListener{

    private Button pay_submit;
    private LinearLayout jiage_view,pay_xfq,pay_lr,zhekou_view;
    private RelativeLayout pay_zfb,pay_wx;
    private TextView pay_price,pay_price_y,xfq_num,lr_num_x;
    private CheckBox pay_zfb_ck, pay_wx_ck;
    private int errcode = 3;
    private ShopOrderPayBean bean = null;
    /**
     * Display copy of the "money" argument; getPayOrder reads the argument again instead of this
     * field.
     */
    private String price = "0";
    private String num = "";
    /**
     * Stays 0 until the user taps a method; 1 is Alipay (sent as "zfb") and 2 is WxPayUtils (sent
     * as "wx").
     */
    private int type = 0;


    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_configpayorder);
    }

    /**
     * Both values are stored as Serializable but are Strings, so getString reads them back in
     * initView and getPayOrder.
     */
    public static ShengPayFragment newInstance(String status,String money) {
        Bundle args = new Bundle();
        args.putSerializable("status", status);
        args.putSerializable("money", money);
        ShengPayFragment fragment = new ShengPayFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void initView() {
        pay_submit = findViewById(R.id.pay_submit);
        pay_xfq = findViewById(R.id.pay_xfq);
        pay_zfb = findViewById(R.id.pay_zfb);
        pay_wx = findViewById(R.id.pay_wx);
        pay_price = findViewById(R.id.pay_price);
        pay_price_y = findViewById(R.id.pay_price_y);
        pay_zfb_ck = findViewById(R.id.pay_zfb_ck);
        pay_wx_ck = findViewById(R.id.pay_wx_ck);
        pay_lr = findViewById(R.id.pay_lr);
        xfq_num = findViewById(R.id.xfq_num);
        lr_num_x = findViewById(R.id.lr_num_x);
        zhekou_view = findViewById(R.id.zhekou_view);
        jiage_view = findViewById(R.id.jiage_view);

        price =  getArguments().getString("money");
        num =  getArguments().getString("num");
    }

    @Override
    public void setView() {

        pay_price.setText(price);
        pay_xfq.setOnClickListener(this);
        pay_zfb.setOnClickListener(this);
        pay_wx.setOnClickListener(this);
        pay_lr.setOnClickListener(this);
        pay_submit.setOnClickListener(this);

        zhekou_view.setVisibility(View.GONE);
        pay_xfq.setVisibility(View.GONE);
        jiage_view.setVisibility(View.GONE);
        // INVISIBLE rather than GONE keeps the space of pay_price_y in the layout.
        pay_price_y.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.pay_zfb:
                pay_zfb_ck.setChecked(true);
                pay_wx_ck.setChecked(false);
                type = 1;
                break;
            case R.id.pay_wx:
                pay_zfb_ck.setChecked(false);
                pay_wx_ck.setChecked(true);
                type = 2;
                break;
            case R.id.pay_submit:
                // Because nothing is preselected, submitting before tapping a method stops here
                // with a toast.
                if (type == 0){
                    toast.ToastMessageshort("请选择支付方式");
                    return;
                }
                getPayOrder();
                break;
        }
    }

    private void pay(String orderNo, final String amount) {

    }


    private void getPayOrder() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "recharge");
            // The user id comes from the stored "uid" value, not "id" as in PayFragment.
            obj.put("uid", share.getToggleString("uid"));
            obj.put("status", getArguments().getString("status"));
            obj.put("money", getArguments().getString("money"));
            // Only types 1 and 2 set "pay"; onClick stops type 0 before this method runs.
            if (type == 1) {
                obj.put("pay", "zfb");
            }
            if (type == 2) {
                obj.put("pay", "wx");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(getContext(), "https://pay.example/api.php/Api?", JiaJieMi.dataJiamiMethod(obj), new DataRequestMethod.Request() {
            @Override
            public void success(String obj) {
                try {
                    JSONObject object = new JSONObject(obj);
                    // Any "sta" other than "1" ends the flow with no message; on success "msg"
                    // holds the order number, not text for the user.
                    if (object.getString("sta").equals("1")) {
                        if (type == 1) {
                            // This Alipay call takes an extra notify URL argument; a successful
                            // payment finishes the host activity with result code 4660, and a
                            // failure does nothing.
                            Alipay alipay = new Alipay(getActivity(), object.getString("msg"), getArguments().getString("money"),
                                    "https://pay.example/malipay/notify_url3.php", new Alipay.PayListener() {
                                @Override
                                public void onPaysuccess() {
                                    getActivity().setResult(4660);
                                    getActivity().finish();
                                }

                                @Override
                                public void onPayerror() {

                                }
                            });

                        } else {
                            // Every type other than 1 reaches here; since onClick lets only 1 or 2
                            // through, this is the type 2 path.
                            WxPayUtils wp = new WxPayUtils(getActivity());
                            wp.createPrepay_Id(getArguments().getString("money"),
                                    "https://pay.example/wxpay1/wxpay/notify_url3.php", object.getString("msg"));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            // Request failures are ignored, leaving the screen unchanged and the user without
            // feedback.
            @Override
            public void error(String error) {

            }
        });
    }
}
