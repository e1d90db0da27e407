/*
 * Shows one trip order loaded from the server and drives a single action button whose label
 * follows the order status. newInstance stores the order's ListBean under "trip". setView wires
 * the button and calls requestOrder, which rereads that bean and posts an encoded xc_orderinfo
 * request. When "sta" is "1", requestOrder keeps the returned "msg" object in j_msg and fills the
 * text views. onClick dispatches on the button's current text, so the label set in requestOrder
 * decides whether a tap pays, reviews, confirms or closes. Screens opened from here use request
 * code 291, and onActivityResult uses their result code to decide whether to close the host
 * activity.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Activity.BuySuccessActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.PingJiaActivity;
import com.jalvador.luyouhui.LuYouHui.Util.Alipay;
import com.jalvador.luyouhui.LuYouHui.Util.Pay_PopupWindow;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.OrderTripBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;
import com.jalvador.luyouhui.wxpay.WxPayUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsFragment extends BaseFragment implements View.OnClickListener {


    private Pay_PopupWindow popupWindow;
    private TextView trip_num;
    private TextView trip_stu;
    private TextView trip_name;
    private TextView trip_address;
    private TextView trip_addressend;
    private TextView trip_time;
    private TextView trip_person_num;
    private TextView trip_lurong;
    private TextView trip_many;
    private TextView trip_remark;
    private Button trip_submit;
    private TextView pay_type;
    private TextView pay_stu;
    private TextView adv_many;
    private TextView titlename;

    /**
     * requestOrder reads the order back from getArguments under "trip", so instances must be built
     * through this method for the order request to have an order number and hid.
     */
    public static OrderDetailsFragment newInstance(OrderTripBean.ListBean bean) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("trip", bean);
        OrderDetailsFragment frag = new OrderDetailsFragment();
        frag.setArguments(bundle);
        return frag;
    }

    /**
     * Assigned synchronously at the start of every requestOrder call, before the network request
     * goes out.
     */
    private OrderTripBean.ListBean bean = null;
    private TextView startaddress;
    private TextView endaddress;
    /**
     * Holds the "msg" object of the last successful order response. It stays null until then, and
     * the payment branch of onClick reads prices and the order number from it.
     */
    private JSONObject j_msg;


    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return this.setContentView(inflater, R.layout.activity_orderdetails);
    }

    @Override
    public void initView() {
        trip_stu = (TextView) findViewById(R.id.trip_stu);
        startaddress = (TextView) findViewById(R.id.startaddress);
        endaddress = (TextView) findViewById(R.id.endaddress);
        adv_many = (TextView) findViewById(R.id.adv_many);
        trip_num = (TextView) findViewById(R.id.trip_num);
        trip_name = (TextView) findViewById(R.id.trip_name);
        pay_stu = (TextView) findViewById(R.id.pay_stu);
        trip_address = (TextView) findViewById(R.id.trip_address);
        trip_addressend = (TextView) findViewById(R.id.trip_addressend);
        trip_time = (TextView) findViewById(R.id.trip_time);
        trip_person_num = (TextView) findViewById(R.id.trip_person_num);
        trip_lurong = (TextView) findViewById(R.id.trip_lurong);
        trip_many = (TextView) findViewById(R.id.trip_many);
        trip_remark = (TextView) findViewById(R.id.trip_remark);
        pay_type = (TextView) findViewById(R.id.pay_type);
        titlename = (TextView) findViewById(R.id.titlename);
        trip_submit = (Button) findViewById(R.id.trip_submit);
    }

    @Override
    public void setView() {
        // The listener is attached before the order loads, and the button keeps its initial text
        // until a successful response relabels it.
        trip_submit.setOnClickListener(this);
        requestOrder();
    }


    /**
     * Passes this fragment in with the window; the weixin, xiaofeiquan and zhifubao cases in
     * onClick dismiss this window before acting.
     */
    private void payWindow() {
        popupWindow = new Pay_PopupWindow(getActivity(), this, 1);
        popupWindow.showAtLocation(trip_submit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trip_submit:
                // The branch is chosen by the visible label, not by a stored status, so changing a
                // label in requestOrder changes what a tap does. A label with no case does
                // nothing.
                String button_name = obatinText(trip_submit);
                switch (button_name) {
                    case "立即支付":
                        // Because j_msg is null until requestOrder succeeds, an early tap on the
                        // pay label does nothing.
                        if (j_msg != null) {
                            try {
                                // dstatus picks the amount: "0" sends zprice with subscribe
                                // "false", "1" sends wei with "true-weikuan", and "2" sends
                                // z_money with "true". Any other value adds no price or subscribe
                                // extra, but the order number, dikou and type are still added and
                                // the payment screen still opens.
                                String youhui_type = j_msg.getString("dstatus");
                                if (youhui_type.equals("0")) {
                                    intent.putExtra("zong_price", j_msg.getString("zprice"));
                                    intent.putExtra("subscribe", "false");
                                }
                                if (youhui_type.equals("1")) {
                                    intent.putExtra("zong_price", j_msg.getString("wei"));
                                    intent.putExtra("subscribe", "true-weikuan");
                                }
                                if (youhui_type.equals("2")) {
                                    intent.putExtra("zong_price", j_msg.getString("z_money"));
                                    intent.putExtra("subscribe", "true");
                                }
                                intent.putExtra("order_number", j_msg.getString("xc_order_number"));
                                intent.putExtra("lurong_max", j_msg.getString("dikou"));
                                intent.putExtra("type", "行程下单");
                                startActivityForResult(getActivity(), WXPayEntryActivity.class, 291);
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }
                        }


                        break;
                    case "评价":


                        try {
                            // requestOrder sets this label only after assigning j_msg, so the
                            // order number is read from the response that produced the label.
                            intent.putExtra("type", "1");
                            intent.putExtra("num", j_msg.getString("xc_order_number"));
                            startActivityForResult(getActivity(), PingJiaActivity.class, 291);
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "返回":
                        getActivity().finish();
                        break;
                    // This label appears while order_status is "2".
                    case "确认完成":

                        queRen();

                        break;
                }
                break;
            case R.id.weixin:
                popupWindow.dismiss();
                new WxPayUtils(getActivity())
                        .createPrepay_Id("", "http://pay.example/wxpay/wxpay/notify_url2.php", "eee");
                break;
            case R.id.xiaofeiquan:
                popupWindow.dismiss();
                break;
            case R.id.zhifubao:
                popupWindow.dismiss();
                new Alipay(getActivity(), "", "0.01", new Alipay.PayListener() {
                    @Override
                    public void onPayerror() {

                    }

                    @Override
                    public void onPaysuccess() {

                    }
                });
                break;
        }
    }


    /**
     * Posts an encoded "finish" action with status "1" for the current order and user. The
     * server's msg is toasted whatever its sta, and only sta "1" reloads the order so the status
     * text and button label refresh.
     */
    private void queRen() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "finish");
            json.put("uid", share.getToggleString("uid"));
            json.put("status", "1");
            // bean is non-null here because setView runs requestOrder, which assigns it
            // synchronously on the main thread before any click can be handled.
            json.put("ordernum", bean.getXcnumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(getActivity(), "http://server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                JSONObject j = null;
                try {
                    j = new JSONObject(result);
                    toast.ToastMessageshort(j.getString("msg"));
                    if (j.getString("sta").equals("1")) {
                        requestOrder();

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
     * Only request code 291 is handled. Result 291 closes the host activity, and result 0x1234
     * opens BuySuccessActivity and then closes it. Any other result, such as a cancelled screen,
     * leaves this screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 291) {
            if (resultCode == 291) {
                getActivity().finish();
            } else if (resultCode == 0x1234) {
                startActivity(getContext(), BuySuccessActivity.class);
                getActivity().finish();
            }

        }

    }


    /**
     * Runs on first display and again after a confirmed finish. A response whose sta is not "1",
     * or an error callback, leaves every view unchanged.
     */
    private void requestOrder() {
        bean = (OrderTripBean.ListBean) getArguments().getSerializable("trip");

        JSONObject json = new JSONObject();
        try {
            json.put("action", "xc_orderinfo");
            json.put("uid", getString("uid"));
            json.put("xc_order_number", bean.getXcnumber());
            json.put("m_id", bean.getHid());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(), "http://server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                JSONObject j = null;
                try {
                    j = new JSONObject(result);


                    if (j.getString("sta").equals("1")) {
                        // Stored before any view is touched, so the pay and review taps keep
                        // working even if a missing key later aborts the view updates.
                        j_msg = j.getJSONObject("msg");
                        JSONObject jo = j.getJSONObject("msg");
                        //订单状态
                        String ch_order_string = "";
                        if (jo.getString("order_status").equals("1")) {
                            ch_order_string = "待支付";
                        }
                        if (jo.getString("order_status").equals("2")) {
                            ch_order_string = "待出行";
                        }
                        if (jo.getString("order_status").equals("3")) {
                            ch_order_string = "已确认收货";
                        }
                        if (jo.getString("order_status").equals("4")) {
                            ch_order_string = "申请退款";
                        }
                        if (jo.getString("order_status").equals("5")) {
                            ch_order_string = "交易完成";
                        }
                        if (jo.getString("order_status").equals("6")) {
                            ch_order_string = "同意退款";
                        }
                        if (jo.getString("order_status").equals("7")) {
                            ch_order_string = "取消订单";
                        }
                        if (jo.getString("order_status").equals("8")) {
                            ch_order_string = "待评价";
                        }
                        //如果状态为1 首款未支付
                        if (jo.getString("order_status").equals("1")) {
                            //定金状态 0表示未支付，1表示定金已支付，2为未支付
                            if (jo.getString("dstatus").equals("0")) {
                                pay_stu.setText("支付状态：未支付");
                            }
                            if (jo.getString("dstatus").equals("1")) {
                                pay_stu.setText("支付状态：定金已支付");
                            }
                            if (jo.getString("dstatus").equals("2")) {
                                pay_stu.setText("支付状态：未支付");
                            }

                        } else {
                            // Every status other than "1" is shown as fully paid, cancelled and
                            // refund statuses included. Under status "1", a dstatus outside "0" to
                            // "2" leaves pay_stu with its earlier text.
                            pay_stu.setText("支付状态：已全额支付");
                        }
                        String zMoney = jo.getString("z_money");
                        // An empty z_money is displayed as 0, so "" becomes "定金金额：0". A missing
                        // key throws instead, and the catch below stops the remaining updates with
                        // the earlier views already set.
                        zMoney = zMoney.equals("")?"0":zMoney;
                        adv_many.setText("定金金额：" + zMoney);
                        titlename.setText(jo.getString("clientname"));
                        trip_stu.setText("订单状态：" + ch_order_string);
                        trip_num.setText("订  单  号：" + jo.getString("xc_order_number"));
                        trip_name.setText("行程名称：" + jo.getString("clientname"));
                        trip_address.setText("起        点：" + jo.getString("start"));
                        startaddress.setText(jo.getString("start"));
                        trip_addressend.setText("终        点：" + jo.getString("destination"));
                        endaddress.setText(jo.getString("destination"));
                        trip_time.setText("出行时间：" + jo.getString("c_time"));
                        trip_person_num.setText("同行人数：" + jo.getString("with"));
                        trip_many.setText("订单总价：" + jo.getString("end"));

                        trip_remark.setText("备        注：" + jo.getString("liuyan"));

                        String o_stu = jo.getString("order_status");

                        // Only statuses "1", "2" and "8" relabel the button. For any other status
                        // the previous label stays, so after a confirm that moves the order to,
                        // say, "3", the button still reads "确认完成".
                        switch (o_stu) {
                            case "1":
                                trip_submit.setText("立即支付");
                                break;
                            case "2":
                                trip_submit.setText("确认完成");
                                break;
                            case "8":
                                trip_submit.setText("评价");
                                break;

                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
