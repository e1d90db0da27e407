/*
 * Builds the order-confirmation screen from the user's cart. getValue posts a "get_addorder_xq"
 * query with the user id and the current coupon, then fills the item list, the total and the
 * ID-card row from the reply. The delivery address is kept in the inherited share store, so
 * onResume and setView can restore it; picking a new one goes through AddressListActivity with
 * request code 291. A coupon is picked through MyCouponActivity and reloads the totals. Submitting
 * checks the ID card and address before posting "addorder". The reply leads either to
 * WXPayEntryActivity, which also reports back through 291, or to the order list.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.LYH.Activity.BuySuccessActivity;
import com.jalvador.luyouhui.LYH.Activity.MyCouponActivity;
import com.jalvador.luyouhui.LuYouHui.Adapter.ShopOrderDetAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.AddressListBean;
import com.jalvador.luyouhui.bean.ShopOrderBean;
import com.jalvador.luyouhui.bean.ShopOrderPayBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.MyListView;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderDetActivity extends BaseActivity implements View.OnClickListener {

    private MyListView shoporder_list;
    private ShopOrderDetAdapter adapter;
    private RelativeLayout shoporder_select;
    private TextView order_name;
    private TextView order_phone;
    private TextView order_address;
    private TextView shoporder_view;
    private LinearLayout shopaddress_view;
    /**
     * An empty string means no address is chosen, and submitting is refused while it stays empty;
     * the same id is kept in share under "addressId".
     */
    private String addressId = "";

    private String price = "0";

    private LinearLayout lin_idcard;

    private TextView shoporder_text;
    private TextView shoporder_submit;

    private List<ShopOrderBean.ListBean> list = new ArrayList<>();

    private EditText idcard;
    /**
     * Set to "1" only when the server's is_world is "1", and to "" otherwise; the ID-card check on
     * submit runs only while it is non-empty.
     */
    private String isworld = "";
    private LinearLayout zwsj;
    private LinearLayout myCoupon;
    private TextView coupoName;
    /**
     * Stays "" until a coupon is picked. It is sent with both the detail query and the order
     * request, so the total shown and the order placed use the same coupon.
     */
    private String coupon_keynum = "";

    protected void onCreate() {
        setContentView(R.layout.activity_shoporder);
        initSystemBar(true);
        topView("添加订单");
    }

    @Override
    public void topView(String topCon) {
        super.topView(topCon);
        leftfinish();
    }

    public void initView() {
        shoporder_list = (MyListView) findViewById(R.id.shoporder_list);
        shoporder_select = (RelativeLayout) findViewById(R.id.shoporder_select);
        order_name = (TextView) findViewById(R.id.order_name);
        coupoName = (TextView) findViewById(R.id.coupoName);
        order_phone = (TextView) findViewById(R.id.order_phone);
        order_address = (TextView) findViewById(R.id.order_address);
        shoporder_view = (TextView) findViewById(R.id.shoporder_view);
        shopaddress_view = (LinearLayout) findViewById(R.id.shopaddress_view);
        lin_idcard = (LinearLayout) findViewById(R.id.lin_idcard);
        shoporder_text = (TextView) findViewById(R.id.shoporder_text);
        shoporder_submit = (TextView) findViewById(R.id.shoporder_submit);
        idcard = (EditText) findViewById(R.id.idcard);
        zwsj = (LinearLayout) findViewById(R.id.zwsj);
        myCoupon = (LinearLayout) findViewById(R.id.myCoupon);

    }

    /**
     * Posts "dancartdel" for one cart id. A reply with slay "1" reloads the whole order through
     * getValue; any other reply and the error callback change nothing. A JSONException while
     * building only prints its trace, and the request is still sent.
     */
    public void delete(String id) {
        JSONObject jsonbject = new JSONObject();
        try {
            jsonbject.put("action", "dancartdel");
            jsonbject.put("cart_id", id);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonbject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    JSONObject objs = new JSONObject(result);

                    if (objs.getString("slay").equals("1")) {
                        getValue();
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

    public void setView() {
        adapter = new ShopOrderDetAdapter(this, list);
        shoporder_list.setAdapter(adapter);
        shoporder_select.setOnClickListener(this);
        shoporder_submit.setOnClickListener(this);
        myCoupon.setOnClickListener(this);
        // Restores an address saved earlier so the user need not pick it again; onResume repeats
        // the same check each time the screen returns.
        addressId = share.getToggleString("addressId");
        if (!addressId.equals("")) {
            shoporder_view.setVisibility(View.GONE);
            shopaddress_view.setVisibility(View.VISIBLE);
            order_name.setText(share.getToggleString("order_name"));
            order_phone.setText(share.getToggleString("order_phone"));
            order_address.setText(share.getToggleString("order_address") + share.getToggleString("order_addressdetail"));
        }
        getValue();
    }

    /**
     * Clears and refills the list in place, because the adapter built in setView holds this same
     * list object and notifyDataSetChanged alone redraws it. It shows the total with a "￥" prefix
     * and sets isworld and the ID-card row together. It shows zwsj when no items come back: with 0
     * items zwsj is visible, and with 2 it is hidden.
     */
    private void getValue() {
        JSONObject jsonbject = new JSONObject();
        try {
            jsonbject.put("action", "get_addorder_xq");
            jsonbject.put("user_id", share.getToggleString("id"));
            jsonbject.put("coupon_keynum", coupon_keynum);
            System.out.println("get_addorder_xq" + jsonbject.toString());
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonbject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                Log.e("ddddddddddddddddddddddd", result);
                ShopOrderBean bean = gson.fromJson(result, ShopOrderBean.class);
                list.clear();
                list.addAll(bean.getList());
                adapter.notifyDataSetChanged();
                price = String.valueOf(bean.getTotal_price());
                shoporder_text.setText("￥" + bean.getTotal_price());
                if (bean.getIs_world().equals("1")) {
                    isworld = bean.getIs_world();
                    lin_idcard.setVisibility(View.VISIBLE);
                } else {
                    isworld = "";
                    lin_idcard.setVisibility(View.GONE);
                }
                if (list.size() > 0) {
                    zwsj.setVisibility(View.GONE);
                } else {
                    zwsj.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shoporder_select:
                // The extra is put on the inherited intent field before the start call. The chosen
                // address comes back with result code 291 and is handled in onActivityResult.
                intent.putExtra("type", "0");
                startActivityForResult(ShopOrderDetActivity.this, AddressListActivity.class, 291);
                intent.clone();
                break;
            case R.id.shoporder_submit:
                // the ID card is only asked for (and shown) on overseas orders
                if (!isworld.equals("")) {
                    // On an overseas order an empty ID card stops the submit before the address
                    // check; each failed check shows a toast and returns without sending anything.
                    if (idcard.getText().toString().equals("")) {
                        toast.ToastMessageshort("请输入身份证号");
                        return;
                    }
                }
                if (addressId.equals("")) {
                    toast.ToastMessageshort("请选择地址");
                    return;
                }
                request();
                break;
            case R.id.myCoupon:
                // 11111 is the decimal form of the 0x2B67 that onActivityResult matches for the
                // coupon result.
                startActivityForResult(this, MyCouponActivity.class, 11111);
                break;
        }
    }

    /**
     * Posts "addorder" with the stored address id, the coupon and the ID-card text; the ID-card
     * text is sent even when that row is hidden and empty.
     */
    private void request() {
        JSONObject jsonbject = new JSONObject();
        try {
            jsonbject.put("action", "addorder");
            jsonbject.put("user_id", getString("id"));
            jsonbject.put("address_id", addressId);
            jsonbject.put("idcard", idcard.getText().toString());
            jsonbject.put("coupon_keynum", coupon_keynum);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json", "" + jsonbject.optString("action"));
        DataRequestMethod.requestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonbject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                Log.e("wwwwwwwwwwwww", result);
                try {
                    JSONObject object = new JSONObject(result);
                    if (object.getString("slay").equals("1")) {
                        // On slay "1" with type "1", it packs order_id and total_price into a
                        // ShopOrderPayBean and opens WXPayEntryActivity under request 291, so that
                        // screen's result returns through the 291 case. Any other type shows a
                        // success toast and opens the order list with "zt" set to "WAITPAY".
                        if (object.getString("type").equals("1")) {
                            ShopOrderPayBean bean = new ShopOrderPayBean();
                            bean.setOrder_id(object.getString("order_id"));
                            bean.setTotal_price(object.getString("total_price"));
                            intent.putExtra("type", "shoporderpay");
                            intent.putExtra("bean", bean);
                            startActivityForResult(ShopOrderDetActivity.this, WXPayEntryActivity.class, 291);
                        } else {
                            setToasts("下单成功");
                            intent.putExtra("zt", "WAITPAY");
                            startActivity(ShopOrderDetActivity.this, ShopOrderListActivity.class);
                        }
                    } else {
                        // When slay is not "1", the server's msg is shown as a toast.
                        Toast.makeText(app, object.getString("msg"), Toast.LENGTH_SHORT).show();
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

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // Request 291 serves two screens. Result code 291 comes from the address list and
            // carries a Serializable "address". Result code 0x1234 (4660) comes from the payment
            // screen; it opens BuySuccessActivity and closes this one. Other result codes are
            // ignored.
            case 291:
                if (resultCode == 291) {
                    AddressListBean.ListBean bean = (AddressListBean.ListBean) data.getSerializableExtra("address");
                    addressId = bean.getId();
                    shoporder_view.setVisibility(View.GONE);
                    shopaddress_view.setVisibility(View.VISIBLE);
                    order_name.setText(bean.getName());
                    order_phone.setText(bean.getPhone());
                    order_address.setText(bean.getAddress());
                    // The address is saved to share because onResume runs after onActivityResult
                    // and rebuilds this block from share; it then replaces the address text set
                    // just above with address plus detail.
                    share.setToggleString("addressId", addressId);
                    share.setToggleString("order_name", bean.getName());
                    share.setToggleString("order_phone", bean.getPhone());
                    share.setToggleString("order_address", bean.getAddress());
                    share.setToggleString("order_addressdetail", bean.getDetail());
                } else if (resultCode == 0x1234) {

                    startActivity(this, BuySuccessActivity.class);
                    finish();
                }
                break;
        }

        switch (requestCode) {
            // 0x2B67 equals 11111, the code used to launch MyCouponActivity. Taking the coupon and
            // re-running getValue makes the total shown include it.
            case 0x2B67:
                if (resultCode == 0x2B67) {
                    coupon_keynum = data.getStringExtra("coupon_keynum");
                    coupoName.setText(data.getStringExtra("name") + "(" + data.getStringExtra("clientname") + ")");
                    getValue();
                }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        addressId = share.getToggleString("addressId");
        System.out.println(addressId + "addressId++++++++++++++++++");
        if (!addressId.equals("")) {
            shoporder_view.setVisibility(View.GONE);
            shopaddress_view.setVisibility(View.VISIBLE);
            order_name.setText(share.getToggleString("order_name"));
            order_phone.setText(share.getToggleString("order_phone"));
            order_address.setText(share.getToggleString("order_address") + share.getToggleString("order_addressdetail"));
        } else {
            shoporder_view.setVisibility(View.VISIBLE);
            shopaddress_view.setVisibility(View.GONE);
        }
    }
}
