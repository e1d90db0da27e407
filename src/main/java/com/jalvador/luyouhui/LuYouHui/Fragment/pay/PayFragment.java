/*
 * Lets the user top up an account by a typed amount. onClick records the payment method, and
 * submit calls request, which posts a "user_chongzhi" order to the server. Once the server accepts
 * it, request passes the returned order number and the typed amount to pay. The layout is shared
 * with the order-payment screen, so setView shows the amount-entry row and hides the price,
 * discount and price-detail rows. pay sends the money through Alipay when payType is 2 and through
 * WxPayUtils otherwise.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.pay;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.jalvador.luyouhui.LuYouHui.Util.Alipay;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.wxpay.WxPayUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class PayFragment extends BaseFragment implements View.OnClickListener {

    private LinearLayout pay_text_view, pay_chong, zhekou_view, pay_xfq, jiage_view;
    private EditText chong_text;
    private RelativeLayout pay_zfb, pay_wx;
    private CheckBox pay_xfq_ck, pay_zfb_ck, pay_wx_ck;
    private Button pay_submit;
    /**
     * 0 means no method chosen, 1 means WxPayUtils and 2 means Alipay; initView sets 2 as the
     * default.
     */
    private int payType = 0;

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_configpayorder);
    }

    @Override
    public void initView() {
        pay_text_view = findViewById(R.id.pay_text_view);
        pay_chong = findViewById(R.id.pay_chong);
        zhekou_view = findViewById(R.id.zhekou_view);
        pay_xfq = findViewById(R.id.pay_xfq);
        pay_zfb = findViewById(R.id.pay_zfb);
        pay_wx = findViewById(R.id.pay_wx);
        pay_xfq_ck = findViewById(R.id.pay_xfq_ck);
        pay_zfb_ck = findViewById(R.id.pay_zfb_ck);
        pay_wx_ck = findViewById(R.id.pay_wx_ck);
        pay_submit = findViewById(R.id.pay_submit);
        chong_text = findViewById(R.id.chong_text);
        jiage_view = findViewById(R.id.jiage_view);

        // This default selection must match payType so that the checked box and the channel
        // actually used agree.
        pay_zfb_ck.setChecked(true);
        pay_wx_ck.setChecked(false);
        payType = 2;

    }

    @Override
    public void setView() {
        pay_text_view.setVisibility(View.GONE);
        pay_chong.setVisibility(View.VISIBLE);
        zhekou_view.setVisibility(View.GONE);
        pay_xfq.setVisibility(View.GONE);
        jiage_view.setVisibility(View.GONE);
        pay_zfb.setOnClickListener(this);
        pay_wx.setOnClickListener(this);
        pay_submit.setOnClickListener(this);
        pay_submit.setText("确认充值");
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.pay_zfb:
                pay_zfb_ck.setChecked(true);
                pay_wx_ck.setChecked(false);
                payType = 2;
                break;
            case R.id.pay_wx:
                pay_zfb_ck.setChecked(false);
                pay_wx_ck.setChecked(true);
                payType = 1;
                break;
            case R.id.pay_submit:
                // initView presets payType to 2, so this toast appears only if that default is
                // removed.
                if (payType == 0) {
                    toast.ToastMessageshort("请选择充值方式");
                    return;
                }
                request();
                break;
        }
    }

    /**
     * Checks the typed amount before any network call; when judeText rejects it, a toast is shown
     * and nothing is sent.
     */
    private void request() {
        final String money = obatinText(chong_text);
        if (!judeText(money)) {
            toast.ToastMessageshort("请输入要充值的金额");
            return;
        }
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "user_chongzhi");
            // The user id comes from the stored "id" value.
            obj.put("uid", share.getToggleString("id"));
            obj.put("jine", money);
            // Swaps the stored flag: a stored "1" sends "2", and any other stored value, such as
            // "2", sends "1".
            if (share.getToggleString("qufen").equals("1")) {
                obj.put("qufen", "2");
            } else {
                obj.put("qufen", "1");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON goes through JiaJieMi.dataJiamiMethod before posting; network failures reach
        // the empty error callback, so the user sees nothing.
        DataRequestMethod.NoRequestPost(getActivity(), "https://pay.example/api.php/Api?", JiaJieMi.dataJiamiMethod(obj), new DataRequestMethod.Request() {
            @Override
            public void success(String obj) {
                try {
                    JSONObject object = new JSONObject(obj);
                    // On success, pay gets the amount captured before the request rather than the
                    // field's current text, so edits made while waiting don't change what is
                    // charged.
                    if (object.getString("slay").equals("1")) {
                        pay(object.getString("danhao"), money);
                    } else {
                        toast.ToastMessageshort(object.getString("msg"));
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
     * payType 2 builds an Alipay whose success callback finishes the activity with result 4660;
     * any other value requests a WxPayUtils prepay id for the server's order number.
     */
    private void pay(String orderNo, final String amount) {

        if (payType == 2) {
            Alipay alipay = new Alipay(getActivity(), orderNo, amount, new Alipay.PayListener() {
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
            WxPayUtils wp = new WxPayUtils(getActivity());
            wp.createPrepay_Id(amount, "https://pay.example/wxpay1/wxpay/notify_url2.php", orderNo);
        }
    }
}
