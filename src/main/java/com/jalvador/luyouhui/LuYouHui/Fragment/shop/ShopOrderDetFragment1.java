/*
 * Shows the details of one shop order, passed in as JSON text, and turns the bottom button into
 * the next step for that order's status: pay, request a refund, confirm receipt or review. setView
 * parses the argument into the bean field and caches the price and order number in str and num.
 * The click handlers and network calls read these fields, so setView must succeed before any click
 * is handled. The payment, review and refund screens report back through onActivityResult, which
 * closes the host activity on the result codes it recognises.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.shop;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Activity.BuySuccessActivity;
import com.jalvador.luyouhui.LYH.Bean.ShopOrderListBean1;
import com.jalvador.luyouhui.LuYouHui.Activity.PingJiaActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ShenTuiActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.WuLiuActivity;
import com.jalvador.luyouhui.LuYouHui.Adapter.ShopDetGoodsAdapter1;
import com.jalvador.luyouhui.LuYouHui.Util.Alipay;
import com.jalvador.luyouhui.LuYouHui.Util.Pay_PopupWindow;
import com.jalvador.luyouhui.NewVersion.Tool.TimeTools;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.MyListView;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;
import com.jalvador.luyouhui.wxpay.WxPayUtils;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderDetFragment1 extends BaseFragment implements View.OnClickListener {
    private Button trip_submit,wuliu_btn;
    private Pay_PopupWindow popupWindow;
    private TextView shop_order_name,shop_order_phone,shop_order_address,shop_order_remark;
    private TextView trip_num,trip_many,trip_time,trip_dian,trip_stu,dianpu,keynum,shop_title,gotoshare,zong,yun_price;
    private MyListView shop_list;
    private LinearLayout keynum1;
    private ShopDetGoodsAdapter1 adapter;
    /**
     * str holds the order's price and num its order number. Both stay empty until setView reads
     * them from the argument.
     */
    private String str="",num="";
    /**
     * Parsed order JSON. It stays null if the argument fails to parse, and onClick and queRen read
     * it without a null check.
     */
    private JSONObject bean=null;
    /**
     * Rows for the goods adapter, built once from the order's goods array in setView.
     */
    private List<ShopOrderListBean1.ListBean.ShuzuBean.GoodsBean> list=new ArrayList<>();
    /**
     * Stores the order's JSON text under the key order. A String is Serializable, so setView can
     * read it back with getString.
     */
    public static ShopOrderDetFragment1 newInstance(String shopOrderListBean) {
       Bundle bundle=new Bundle();
       bundle.putSerializable("order", shopOrderListBean);
        ShopOrderDetFragment1 myOrderFragment=new ShopOrderDetFragment1();
        myOrderFragment.setArguments(bundle);
        return myOrderFragment;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater,R.layout.activity_shoporderdet1);
    }

    @Override
    public void initView() {
        shop_title=findViewById(R.id.shop_title);
        gotoshare=findViewById(R.id.gotoshare);
        // Together with the goods list being made non-focusable in initView, this lets the title
        // take focus instead of the list.
        shop_title.setFocusable(true);
        shop_title.setFocusableInTouchMode(true);
        yun_price=findViewById(R.id.yun_price);
        shop_order_remark=findViewById(R.id.shop_order_remark);
        trip_stu=findViewById(R.id.trip_stu);
        dianpu=findViewById(R.id.dianpu);
        keynum=findViewById(R.id.keynum);
        keynum1=findViewById(R.id.keynum1);
        trip_num=findViewById(R.id.trip_num);
        trip_many=findViewById(R.id.trip_many);
        shop_list=findViewById(R.id.shop_list);
        trip_submit=findViewById(R.id.trip_submit);
        trip_time=findViewById(R.id.trip_time);
        shop_order_name=findViewById(R.id.shop_order_name);
        shop_order_phone=findViewById(R.id.shop_order_phone);
        shop_order_address=findViewById(R.id.shop_order_address);
        wuliu_btn=findViewById(R.id.wuliu_btn);
        trip_dian=findViewById(R.id.trip_dian);
        zong=findViewById(R.id.zong);
        shop_list.setFocusableInTouchMode(false);
        shop_list.setFocusable(false);
    }

    @Override
    public void setView() {
        try {
            // Any missing key throws JSONException, which the catch at the end only prints. Views
            // after the failing key keep their layout values, and no click listeners are attached,
            // because that happens last in this block.
            bean=new JSONObject(getArguments().getString("order"));
            str=bean.getString("price");
            num=bean.getString("order_number");
            trip_stu.setText(bean.getString("order_status"));
            trip_num.setText("订  单  号："+num);
            keynum1.setVisibility(View.GONE);
            yun_price.setText("￥"+bean.getString("youfei"));
            shop_order_remark.setText("备注信息："+bean.getString("remark"));
            gotoshare.setVisibility(View.GONE);
            trip_many.setText("消费金额："+str);
            trip_time.setText("下单时间："+ TimeTools.timeStamp2Date(bean.getString("order_time"),""));
            trip_dian.setText("店铺名称："+bean.getString("sid"));
            dianpu.setText(bean.getString("sid"));
            shop_order_name.setText(bean.getString("name"));
            shop_order_phone.setText(bean.getString("phone"));
            shop_order_address.setText(bean.getString("address"));
            zong.setText("￥"+bean.getString("price"));
            // The label set here is the only thing onClick uses to choose an action, so these
            // strings must match its cases exactly. A status not listed here keeps the button's
            // label from the layout.
            switch (bean.getString("order_status")){
                case "待付款":
                    trip_submit.setText("立即支付");
                    break;
                case "待发货":
                    trip_submit.setText("申请退款");
                    break;
                case "已发货":
                    trip_submit.setText("确认收货");
                    // The logistics button is restyled and enabled only for the shipped and
                    // completed statuses. For any other status it keeps its layout state.
                    wuliu_btn.setBackgroundResource(R.drawable.shoporder_btn2);
                    wuliu_btn.setTextColor(Color.parseColor("#01FAE9"));
                    wuliu_btn.setEnabled(true);
                    break;
                case "已完成":
                    wuliu_btn.setBackgroundResource(R.drawable.shoporder_btn2);
                    wuliu_btn.setTextColor(Color.parseColor("#01FAE9"));
                    wuliu_btn.setEnabled(true);
                    break;
                case "待评价":
                    trip_submit.setText("评价");
                    break;
            }
            // Each goods entry becomes one GoodsBean. The shown name appends the spec in
            // parentheses, so name Tea with spec_id 500g becomes Tea(500g).
            JSONArray goodss=bean.getJSONArray("goods");
            for (int i = 0; i < goodss.length(); i++) {
                JSONObject object=goodss.getJSONObject(i);
                // This local shadows the bean field only inside the loop body. After the loop,
                // bean again means the order JSON.
                ShopOrderListBean1.ListBean.ShuzuBean.GoodsBean bean=new ShopOrderListBean1.ListBean.ShuzuBean.GoodsBean();
                bean.setId(object.getString("id"));
                bean.setGoodsimg(object.getString("commodity_img"));
                bean.setGoodsname(object.getString("name")+"("+object.getString("spec_id")+")");
                bean.setGoodsprice(object.getString("commodity_price"));
                bean.setNumber(object.getString("num"));
                list.add(bean);
            }
            // The flag passed to the adapter is "1" only when the order status is the completed
            // label, and "0" for every other status.
            String ing="";
            if(bean.getString("order_status").equals("已完成")){
                ing="1";
            }else{
                ing="0";
            }
            adapter=new ShopDetGoodsAdapter1(getActivity(),list,ing);
            shop_list.setAdapter(adapter);
            // Listeners are attached only after every field above has parsed.
            wuliu_btn.setOnClickListener(this);
            gotoshare.setOnClickListener(this);
            trip_submit.setOnClickListener(this);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Sends action wuliu with the cached order number, encrypted by JiaJieMi.dataJiamiMethod. If
     * building the JSON fails, the request is still sent with whatever keys were already put.
     */
    private void getWuLiu(){
        JSONObject json=new JSONObject();
        try {
            json.put("action","wuliu");
            json.put("order_number",num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(getActivity(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String str) {
                try {
                    JSONObject object=new JSONObject(str);
                    if(object.getString("sta").equals("1")){
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String str) {

            }
        });
    }

    /**
     * Opens the payment popup with this fragment as its click listener, so the popup's weixin,
     * zhifubao and xiaofeiquan buttons reach onClick below. popupWindow stays null until this
     * runs.
     */
    private void payWindow() {
        popupWindow = new Pay_PopupWindow(getActivity(),this,0);
        popupWindow.showAtLocation(trip_submit, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.wuliu_btn:
                try {
                    // intent is inherited from BaseFragment. The extras put here stay on it, which
                    // is why startActivity needs no intent argument.
                    intent.putExtra("type",bean.getString("wuliu"));
                    intent.putExtra("number",bean.getString("wuliu_number"));
                    intent.putExtra("name","物流信息");
                    startActivity(getActivity(), WuLiuActivity.class);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                break;
            case R.id.trip_submit:
                // Dispatches on the button's visible text, not on the order status.
                String text=obatinText(trip_submit);
                switch (text){
                    case "评价":
                        try {
                            intent.putExtra("num",bean.getString("order_number"));
                            intent.putExtra("type","3");
                            startActivityForResult(getActivity(), PingJiaActivity.class,291);
                            intent.clone();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "立即支付":
                        try {
                            // Joins the c_id of every goods entry with commas, so ids 5, 9 and 12
                            // become "5,9,12". An empty goods array gives "".
                            String list="";
                            JSONArray cart=bean.getJSONArray("goods");
                            for (int i = 0; i < cart.length(); i++) {
                                JSONObject car=cart.getJSONObject(i);
                                if(list.equals("")){
                                    list=car.getString("c_id");
                                }else{
                                    list=list+","+car.getString("c_id");
                                }
                            }
                            intent.putExtra("zong_price",bean.getString("price"));
                            intent.putExtra("order_number",bean.getString("order_number"));
                            intent.putExtra("lurong_max",bean.getString("dikou"));
                            intent.putExtra("cart_id",list);
                            intent.putExtra("type","shoporderpay");
                            // Shares request code 291 with the review screen, so onActivityResult
                            // treats both results the same way.
                            startActivityForResult(getActivity(), WXPayEntryActivity.class,291);
                            intent.clone();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "返回":
                        getActivity().finish();
                        break;
                    case "申请退款":
                        try {
                            JSONArray cart=bean.getJSONArray("goods");
                            intent.putExtra("id",bean.getString("order_number"));
                            // The refund screen receives the order number under the key id and
                            // replies with request code 292.
                            startActivityForResult(getActivity(), ShenTuiActivity.class,292);
                            intent.clone();
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        break;
                    case "确认收货":
                        queRen();
                        break;
                }
                break;
            case R.id.weixin:
                popupWindow.dismiss();
                WxPayUtils wxPayUtils = new WxPayUtils(getActivity());
                //生成预付单
                wxPayUtils.createPrepay_Id(num,"http://pay.example/wxpay/wxpay/notify_url2.php","eee");
                break;
            case R.id.zhifubao:
                popupWindow.dismiss();
                Alipay alipay = new Alipay(getActivity(),num, "0.01", new Alipay.PayListener() {
                    @Override
                    public void onPaysuccess() {

                    }

                    @Override
                    public void onPayerror() {

                    }
                });
                break;
            case R.id.xiaofeiquan:
                popupWindow.dismiss();
                break;
        }
    }

    /**
     * Confirms receipt by posting action finish with the stored uid and status "3". It sends the
     * order's id field as ordernum, not order_number. If id is missing, the exception is printed
     * and the request goes out without ordernum.
     */
    private void queRen(){
        JSONObject json=new JSONObject();
        try {
            json.put("action","finish");
            json.put("uid",share.getToggleString("uid"));
            json.put("status","3");
            json.put("ordernum",bean.getString("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(getActivity(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String s) {
                try {
                    JSONObject object=new JSONObject(s);
                    // The server's msg is shown whatever sta is, and only sta "1" closes the
                    // screen.
                    toast.ToastMessageshort(object.getString("msg"));
                    if(object.getString("sta").equals("1")) {
                        getActivity().finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String s) {

            }
        });
    }

    /**
     * Request 291 comes from payment or review. Result 291 closes the screen, while 4660 first
     * opens BuySuccessActivity and then closes it. Request 292 comes from the refund screen and
     * closes only on 273. Any other code leaves the screen open.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode==291) {
            if (resultCode == 291) {
                getActivity().finish();
            } else if (resultCode == 4660) {
                //支付成功
                startActivity(getContext(), BuySuccessActivity.class);
                getActivity().finish();
            }
        }else if(requestCode==292){
            if(resultCode==273){
                //申请退款成功
                getActivity().finish();
            }
        }
    }
}
