/*
 * Shows the details of one shop order and turns the order's status into the label, and so the
 * action, of a single submit button. newInstance stores the order bean under the "trip" argument,
 * and setView reads it back, fills the text fields and the goods list, and enables the logistics
 * button for two statuses. onClick branches on the submit button's current label, so the text
 * chosen in setView decides which screen is launched or whether queRen posts the confirmation
 * request. The host activity is closed by onActivityResult for certain result codes, or by queRen
 * when the server reply's "slay" field is "1".
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Activity.PingJiaActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ShenTuiActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.WuLiuActivity;
import com.jalvador.luyouhui.LuYouHui.Adapter.ShopDetGoodsAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.Alipay;
import com.jalvador.luyouhui.LuYouHui.Util.Pay_PopupWindow;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.ShopOrderListBean;
import com.jalvador.luyouhui.bean.ShopOrderPayBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.MyListView;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;
import com.jalvador.luyouhui.wxpay.WxPayUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * <p>Description:商户订单详情</p>
 */
public class ShopOrderDetFragment extends BaseFragment implements View.OnClickListener {
    private TextView shop_order_address, shop_order_name, shop_order_phone;
    private Button trip_submit, wuliu_btn;
    private MyListView shop_list;
    private ShopDetGoodsAdapter adapter;
    /***
     * 支付方式选择弹窗
     */
    private Pay_PopupWindow popupWindow;

    /****
     * 订单价格
     */
    private String price = "";
    /**
     * Copied from the bean in setView and used as the order number for both the WeChat and Alipay
     * payment calls.
     */
    private String orderNum = "";
    private TextView shop_title, trip_stu, trip_num, trip_many, trip_time, trip_dian, zong;
    /****
     * 所需信息
     */
    private ShopOrderListBean.ListBean.ShuzuBean bean = null;
    /**
     * Filled by setView, which appends the bean's goods rather than replacing them, and shared
     * with the adapter.
     */
    private List<ShopOrderListBean.ListBean.ShuzuBean.GoodsBean> list = new ArrayList<>();

    /**
     * setView reads the bean back under the same "trip" key, so the two keys must stay equal for
     * the fragment to find its order.
     */
    public static ShopOrderDetFragment newInstance(ShopOrderListBean.ListBean.ShuzuBean bean){
        Bundle bundle=new Bundle();
        bundle.putSerializable("trip",bean);//实体类对象通过Serializable传递
        ShopOrderDetFragment fg=new ShopOrderDetFragment();
        fg.setArguments(bundle);
        return fg;
    }
    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater,R.layout.activity_shoporderdet);
    }

    @Override
    public void initView() {
        shop_title = (TextView) findViewById(R.id.shop_title);
        shop_title.setFocusable(true);
        shop_title.setFocusableInTouchMode(true);
        trip_stu = (TextView) findViewById(R.id.trip_stu);
        trip_num = (TextView) findViewById(R.id.trip_num);
        trip_many = (TextView) findViewById(R.id.trip_many);
        shop_list = (MyListView) findViewById(R.id.shop_list);
        trip_submit = (Button) findViewById(R.id.trip_submit);
        trip_time = (TextView) findViewById(R.id.trip_time);
        shop_order_name = (TextView) findViewById(R.id.shop_order_name);
        shop_order_phone = (TextView) findViewById(R.id.shop_order_phone);
        shop_order_address = (TextView) findViewById(R.id.shop_order_address);
        wuliu_btn = (Button) findViewById(R.id.wuliu_btn);
        trip_dian = (TextView) findViewById(R.id.trip_dian);
        zong = (TextView) findViewById(R.id.zong);
        // The list is kept from taking focus, while the title above is made focusable in touch
        // mode.
        shop_list.setFocusableInTouchMode(false);
        shop_list.setFocusable(false);
    }

    @Override
    public void setView() {
        // Needs the fragment to be built through newInstance; without the "trip" argument bean is
        // null and the next line throws.
        bean = (ShopOrderListBean.ListBean.ShuzuBean) getArguments().getSerializable("trip");
        price = bean.getOrder_price();
        orderNum = bean.getOrdernumber();
        trip_stu.setText("订单状态：" + bean.getOrder_desc());
        trip_num.setText("订  单  号：" + orderNum);
        trip_many.setText("消费金额：" + price);
        trip_time.setText("下单时间：" + bean.getTime());
        trip_dian.setText("店铺名称：" + bean.getClientname());
        shop_order_name.setText("收  货  人："+bean.getLinkman());
        shop_order_phone.setText("联系电话："+bean.getLinktel());
        shop_order_address.setText("收货地址："+bean.getAddress());
        zong.setText("总计：" + bean.getGoods_price());
        // Statuses not listed here keep the button text and the logistics button as laid out. For
        // example "已发货" sets the label "确认收货" and enables logistics, so a later click on the
        // submit button calls queRen.
        switch (bean.getOrder_desc()) {
            case "待付款":
                trip_submit.setText("立即支付");
                break;
            case "待发货":
                trip_submit.setText("申请退款");
                break;
            case "已发货":
                trip_submit.setText("确认收货");
                wuliu_btn.setBackgroundResource(R.drawable.shoporder_btn2);
                wuliu_btn.setTextColor(Color.parseColor("#4193F2"));
                wuliu_btn.setEnabled(true);
                break;
            case "已完成":
                wuliu_btn.setBackgroundResource(R.drawable.shoporder_btn2);
                wuliu_btn.setTextColor(Color.parseColor("#4193F2"));
                wuliu_btn.setEnabled(true);
                break;
        }
        // Throws if the bean carries no goods list, since addAll needs a non-null collection.
        list.addAll(bean.getGoods());
        trip_submit.setOnClickListener(this);
        // s becomes "1" only when the order status is "2", otherwise "0", and is passed to the
        // adapter as its third argument.
        String s = "0";
        if (bean.getOrder_status().equals("2")) {
            s = "1";
        } else {
            s = "0";
        }
        adapter = new ShopDetGoodsAdapter(getActivity(), list, s);
        shop_list.setAdapter(adapter);
        wuliu_btn.setOnClickListener(this);
    }

    /**
     * This fragment is passed as the popup's second argument; onClick handles the weixin,
     * xiaofeiquan and zhifubao ids, each of which dismisses popupWindow, so those branches need
     * this method to have run first.
     */
    private void payWindow() {
        popupWindow = new Pay_PopupWindow(getActivity(), this, 0);
        popupWindow.showAtLocation(trip_submit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.trip_submit:
                // Cases match on label text, so any label set in setView must equal one of these
                // strings exactly or the click does nothing.
                String s = obatinText(trip_submit);
                switch (s) {
                    case "立即支付":
                            //立即支付
                            ShopOrderPayBean bean = new ShopOrderPayBean();
                            // The payment bean carries only the order id and the order price, and
                            // is handed over through the inherited intent under "bean".
                            bean.setOrder_id(this.bean.getId());
                            bean.setTotal_price(this.bean.getOrder_price());
                            intent.putExtra("type", "shoporderpay");
                            intent.putExtra("bean", bean);
                            // Request code 291 is checked in onActivityResult, where result codes
                            // 291 or 4660 close the host activity.
                            startActivityForResult(getActivity(), WXPayEntryActivity.class,291);
                            intent.clone();
                        break;
                    case "确认收货":
                        queRen();
                        break;
                    case "申请退款":
                        // The refund screen gets the order id; its request code 292 closes the
                        // host activity only when it returns result code 273.
                        intent.putExtra("id",this.bean.getId());
                        startActivityForResult(getActivity(), ShenTuiActivity.class,292);
                        intent.clone();
                        break;
                    case "评价":
                        intent.putExtra("id",this.bean.getId());
                        intent.putExtra("type","1");
                        // Shares request code 291 with the payment launch, so both are handled by
                        // the same branch in onActivityResult.
                        startActivityForResult(getActivity(), PingJiaActivity.class,291);
                        intent.clone();
                        break;
                    case "返回":
                      getActivity().finish();
                        break;
                }
                break;
            case R.id.wuliu_btn:
                // Opens the logistics page with the bean's logistics URL and a fixed title,
                // without waiting for a result.
                intent.putExtra("url", bean.getWuliu_url());
                intent.putExtra("name", "物流信息");
                startActivity(getActivity(), WuLiuActivity.class);
                break;
            case R.id.weixin:
                popupWindow.dismiss();
                WxPayUtils pay = new WxPayUtils(getActivity());
                // The WeChat prepay request is built from orderNum.
                pay.createPrepay_Id(orderNum, "http://notify.example/wxpay/wxpay/notify_url2.php", "eee");
                break;
            case R.id.xiaofeiquan:
                popupWindow.dismiss();

                break;
            case R.id.zhifubao:
                /**
                 * 订单号，价格，回调接口
                 */
                popupWindow.dismiss();
                // The Alipay call also uses orderNum, and its success and error callbacks leave
                // the screen as it is.
                new Alipay(getActivity(), orderNum, "0.01", new Alipay.PayListener() {
                    @Override
                    public void onPaysuccess() {

                    }

                    @Override
                    public void onPayerror() {

                    }
                });
                break;
        }
    }
    /**
     * Posts the receipt confirmation for this order, with the user id read from stored preferences
     * and the order id from the bean, encrypted by JiaJieMi before sending.
     */
    private void queRen()
    {
        JSONObject obj = new JSONObject();
        // A JSONException while filling obj is only printed, and the request is still sent with
        // whatever fields were added.
        try {
            obj.put("action", "wcorder");
            obj.put("user_id",share.getToggleString("id"));
            obj.put("order_id",bean.getId());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("wwwwwwwwwwwwww",""+obj);
        DataRequestMethod.requestPost(getActivity(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(obj), new DataRequestMethod.Request() {
            @Override
            public void success(String s) {
                Log.e("wwwwwwwwwww",s);
                try {
                    // A reply missing "msg" or "slay" throws here and is only printed, so no toast
                    // is shown and the screen stays open.
                    JSONObject jsonObject = new JSONObject(s);
                    toast.ToastMessageshort(jsonObject.getString("msg"));
                    // Any "slay" value other than "1" leaves the screen open after the message is
                    // shown.
                    if(jsonObject.getString("slay").equals("1"))
                    {
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String e) {

            }
        });

    }
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Request codes and result codes not matched below leave the host activity open.
        if (requestCode == 291) {
            if (resultCode == 291) {
                getActivity().finish();
            }else if(resultCode==4660){
                getActivity().finish();
            }
        } else if (requestCode == 292) {
            if (resultCode == 273) {
                getActivity().finish();
            }
        }
    }
}
