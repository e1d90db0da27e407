/*
 * Shows one custom-trip order in detail. It takes the order summary passed in as a serializable
 * bean and posts an encrypted "dinfo" request keyed by the user id and the order number. It fills
 * the labels from the response's "msg" object and keeps that object in j_msg for later clicks.
 * Clicks then use j_msg to open a document preview or a plan detail screen, or to start payment or
 * a review, depending on the submit button's current text. Results from those screens under
 * request code 291 either close the host activity or open a success screen first.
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
import com.jalvador.luyouhui.LYH.Activity.DZDetailsActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.PingJiaActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.WordViewActivity;
import com.jalvador.luyouhui.LuYouHui.Util.Alipay;
import com.jalvador.luyouhui.LuYouHui.Util.Pay_PopupWindow;
import com.jalvador.luyouhui.NewVersion.Tool.TimeTools;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.DingZhiBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;
import com.jalvador.luyouhui.wxpay.WxPayUtils;

import org.json.JSONException;
import org.json.JSONObject;

public class OrderDetailsDzFragment extends BaseFragment implements View.OnClickListener{
    private TextView dztrip_stu,dztrip_shishi,dztrip_num,dztrip_start,dztrip_end,dztrip_name,dztrip_wx,
            dztrip_phone,dztrip_time,dztrip_endtime,dztrip_cheng,dztrip_ertong,dztrip_yinger,dztrip_cxlb,dztrip_zsyq,
            dztrip_cylx,dztrip_like,dztrip_qz,dztrip_yusuan,dztrip_yulan,dztrip_baojia,dztrip_xuqiu,tv_2,lookFA;


    private Button trip_submit;

    /**
     * Stores the summary under the "trip" key, which requestDz reads back from the arguments, so a
     * fragment built without this factory has no bean to look up.
     */
    public static OrderDetailsDzFragment newInstance(DingZhiBean.ListBean ss) {
        Bundle bundle = new Bundle();
        bundle.putSerializable("trip", ss);
        OrderDetailsDzFragment fragment = new OrderDetailsDzFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater,R.layout.activity_orderdetdz);
    }

    /**
     * setView registers listeners on trip_submit, dztrip_yulan and lookFA, so these bindings have
     * to be in place before it runs.
     */
    @Override
    public void initView() {
        dztrip_stu = (TextView)findViewById(R.id.dztrip_stu);
        dztrip_shishi = (TextView)findViewById(R.id.dztrip_shishi);
        dztrip_num = (TextView)findViewById(R.id.dztrip_num);
        dztrip_start = (TextView)findViewById(R.id.dztrip_start);
        tv_2 = (TextView)findViewById(R.id.tv_2);
        lookFA = (TextView)findViewById(R.id.lookFA);
        dztrip_end = (TextView)findViewById(R.id.dztrip_end);
        dztrip_name = (TextView)findViewById(R.id.dztrip_name);
        dztrip_wx = (TextView)findViewById(R.id.dztrip_wx);
        dztrip_phone = (TextView)findViewById(R.id.dztrip_phone);
        dztrip_time = (TextView)findViewById(R.id.dztrip_time);
        dztrip_endtime = (TextView)findViewById(R.id.dztrip_endtime);
        dztrip_cheng = (TextView)findViewById(R.id.dztrip_cheng);
        dztrip_ertong = (TextView)findViewById(R.id.dztrip_ertong);
        dztrip_yinger = (TextView)findViewById(R.id.dztrip_yinger);
        dztrip_cxlb = (TextView)findViewById(R.id.dztrip_cxlb);
        dztrip_zsyq = (TextView)findViewById(R.id.dztrip_zsyq);
        dztrip_cylx = (TextView)findViewById(R.id.dztrip_cylx);
        dztrip_like = (TextView)findViewById(R.id.dztrip_like);
        dztrip_qz = (TextView)findViewById(R.id.dztrip_qz);
        dztrip_yusuan = (TextView)findViewById(R.id.dztrip_yusuan);
        dztrip_yulan = (TextView)findViewById(R.id.dztrip_yulan);
        dztrip_baojia = (TextView)findViewById(R.id.dztrip_baojia);
        dztrip_xuqiu = (TextView)findViewById(R.id.dztrip_xuqiu);
        trip_submit = (Button)findViewById(R.id.trip_submit);

    }

    @Override
    public void setView() {
        trip_submit.setOnClickListener(this);
        dztrip_yulan.setOnClickListener(this);
        lookFA.setOnClickListener(this);
        // Called after the listeners are set, so a click that arrives before the response comes
        // back sees j_msg still null.
        requestDz();
    }

    /**
     * Kept as a field so that the payment cases in onClick can dismiss the window that payWindow
     * opened.
     */
    private Pay_PopupWindow popupWindow;
    private void payWindow() {
        // Passing this fragment as the listener routes the popup's zhifubao, weixin and
        // xiaofeiquan clicks into the same onClick as the page's own buttons.
        popupWindow = new Pay_PopupWindow(getActivity(), this,1);
        popupWindow.showAtLocation(trip_submit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL,
                0, 0);

    }
    /**
     * Holds the "msg" object from the last response whose "sta" was "1", and stays null until
     * then.
     */
    private JSONObject j_msg;
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dztrip_yulan:
                // The preview needs the loaded document reference, so the click is ignored until
                // the details have arrived.
                if (j_msg == null) break;
                try {
                    intent.putExtra("name", "预览路线");
                    // The raw dz_content value is appended as the src parameter of the online
                    // Office viewer URL, and WordViewActivity receives the inherited intent with a
                    // title and this URL.
                    intent.putExtra("url", "https://view.officeapps.live.com/op/view.aspx?src="+j_msg.getString("dz_content"));
                    startActivity(getActivity(), WordViewActivity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            // This label is made visible only when dz_biaoti is non-empty, so in normal use it is
            // tapped after j_msg is set.
            case R.id.lookFA:
                try {
                    Intent i = new Intent();
                    i.setClass(getContext(), DZDetailsActivity.class);
                    i.putExtra("biaoti", j_msg.getString("dz_biaoti"));
                    i.putExtra("img", j_msg.getString("img"));
                    i.putExtra("info", j_msg.getString("dz_content"));
                    startActivity(i);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.zhifubao:
                // Each payment option closes the popup first, so the choice window is gone before
                // the payment flow starts.
                popupWindow.dismiss();
                new Alipay(getActivity(), "", "0.01",  new Alipay. PayListener() {
                    @Override
                    public void onPayerror() {
                    }
                    @Override
                    public void onPaysuccess() {
                    }
                });
                break;
            case R.id.weixin:
                popupWindow.dismiss();
                new WxPayUtils(getActivity()).createPrepay_Id("",
                        "http://pay.example/wxpay/wxpay/notify_url2.php", "eee");
                break;
            case R.id.xiaofeiquan:
                popupWindow.dismiss();
                break;
            case R.id.trip_submit:
                // The action follows the button's displayed label. In this file only status "2"
                // sets a label, the pay one, and the other labels are compared as they stand.
                switch (obatinText(trip_submit)){
                    case "立即支付":
                        try {
                            // An empty price becomes "0" so the payment screen always gets a
                            // number string: "" gives "0", while "1200" is passed through
                            // unchanged. The dz_lurong value below is handled the same way.
                            intent.putExtra("zong_price",j_msg.getString("dz_price").equals("")?"0":j_msg.getString("dz_price"));
                            intent.putExtra("order_number",j_msg.getString("dz_order_number"));
                            intent.putExtra("lurong_max",j_msg.getString("dz_lurong").equals("")?"0":j_msg.getString("dz_lurong"));
                            intent.putExtra("type","dztriporderpay");
                            // Request code 291 is the one onActivityResult checks, so the payment
                            // screen's result decides whether this screen closes.
                            startActivityForResult(getActivity(), WXPayEntryActivity.class,291);

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        break;
                    case "返回":
                        getActivity().finish();
                        break;
                    case "评价":
                        // The review is keyed by the id of the bean from the arguments, not by any
                        // field of the response.
                        intent.putExtra("id",bean.getId());
                        intent.putExtra("type","1");
                        startActivityForResult(getActivity(),PingJiaActivity.class,291);
                        break;
                }
                break;
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request 291 is handled. Result 291 closes the host activity, 0x1234 opens
        // BuySuccessActivity before closing it, and any other result leaves the page open.
        if(requestCode == 291){
            if(resultCode == 291){
                getActivity().finish();
            }else if(resultCode == 0x1234){
                startActivity(getContext(),BuySuccessActivity.class);
                getActivity().finish();
            }
        }
    }



    /**
     * Filled from the fragment arguments when requestDz first runs, and later read by the review
     * branch.
     */
    private DingZhiBean.ListBean bean = null;
    private void requestDz() {
        bean = (DingZhiBean.ListBean)getArguments().getSerializable("trip");
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "dinfo");
            jsonObject.put("uid", getString("uid"));
            // The order number comes from the bean's xcnumber field and is sent under the
            // dz_order_number key.
            jsonObject.put("dz_order_number", bean.getXcnumber());
        } catch (JSONException e) {
            e.printStackTrace();
        }
       // The body is encrypted by JiaJieMi before posting. The error callback does nothing, so on
       // failure the labels keep their layout text.
       DataRequestMethod.NoRequestPost(getActivity(), "https://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String s) {
                try {
                    JSONObject j = new JSONObject(s);
                    // Only a "sta" of "1" is acted on, and any other value leaves the whole view
                    // unchanged.
                    if (j.getString("sta").equals("1")) {
                        j_msg = j.getJSONObject("msg");
                        JSONObject js = j.getJSONObject("msg");
                        // Each line below overwrites str only when its code matches and otherwise
                        // keeps the previous value. Status "3" therefore ends on the third label,
                        // while an unlisted code such as "9" leaves str "" and blanks the status
                        // label.
                        String str = "";
                        str = js.getString("dz_status").equals("1")?"等待确认":str;
                        str = js.getString("dz_status").equals("2")?"等待付款":str;
                        str = js.getString("dz_status").equals("3")?"付款成功":str;
                        str = js.getString("dz_status").equals("4")?"订单取消":str;
                        str = js.getString("dz_status").equals("5")?"申请退款":str;
                        str = js.getString("dz_status").equals("6")?"同意退款":str;
                        str = js.getString("dz_status").equals("7")?"交易完成":str;
                        str = js.getString("dz_status").equals("8")?"待评价":str;
                        dztrip_stu.setText(str);
                        // The plan detail link appears only when the order has a plan title.
                        if(!js.getString("dz_biaoti").equals("")){
                            lookFA.setVisibility(View.VISIBLE);
                        }else {
                            lookFA.setVisibility(View.GONE);
                        }
                        dztrip_num.setText("订单号：" + js.getString("dz_order_number"));
                        dztrip_start.setText("出发地：" + js.getString("departure"));
                        dztrip_end.setText("目的地：" + js.getString("destination"));
                        dztrip_name.setText("称呼：" + js.getString("relname"));
                        dztrip_baojia.setText("定制方案报价：" + js.getString("dz_price"));
                        dztrip_wx.setText("微信：" + js.getString("weixin"));
                        dztrip_phone.setText("手机号：" + js.getString("phone"));
                        // chufa_time is treated as a timestamp and formatted by TimeTools with an
                        // empty pattern argument.
                        dztrip_time.setText("出行时间：" + TimeTools.timeStamp2Date(js.getString("chufa_time"), ""));
                        dztrip_cheng.setText("成人：" + js.getString("adult"));
                        dztrip_ertong.setText("儿童：" + js.getString("child"));
                        dztrip_cxlb.setText("交通方式：" + js.getString("traffic"));
                        dztrip_cxlb.setVisibility(View.VISIBLE);
                        dztrip_zsyq.setText("酒店：" + js.getString("hotel") + "星级");
                        dztrip_cylx.setText("餐饮：" + js.getString("food"));
                        dztrip_like.setText("旅游方式：" + js.getString("method"));
                        dztrip_like.setVisibility(View.VISIBLE);
                        dztrip_shishi.setText("合适联系时间：" + js.getString("suitable"));
                        // Only status "2" (awaiting payment) changes the button, to the pay label.
                        // Every other status keeps the button's existing text, and with it the
                        // branch it selects in onClick.
                        switch (js.getString("dz_status")){
                            case "2":
                                trip_submit.setText("立即支付");
                                break;
                        }
                    }
                } catch (Exception e) {
                    // A missing key throws partway through. Labels already set keep their new
                    // text, the later ones keep their old text, and j_msg stays assigned.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String string) {

            }

        });
    }
}
