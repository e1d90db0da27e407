/*
 * Builds the order confirmation screen for shop goods and submits the order. setView fills one
 * store group of items from the launching intent, either a cart list ("buy_type" equal to "cart")
 * or a single item bought directly, and shows a total that adds the store's shipping fee when the
 * item sum is below the store's free-shipping threshold. The user picks an address and optionally
 * a coupon through onActivityResult. Submit posts an action-specific JSON request through
 * DataRequestMethod and, on "sta" equal to "1", opens WXPayEntryActivity with the returned order
 * number. A payment result of 4660 then moves on to BuySuccessActivity.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LYH.Activity.BuySuccessActivity;
import com.jalvador.luyouhui.LYH.Activity.MyCouponActivity;
import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.LuYouHui.Adapter.ShopOrderDetAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.ShopOrderBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.MyListView;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderDetActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Shows the rows of list, which holds a single store group whose cart list is the set of goods
     * being ordered.
     */
    private MyListView shoporder_list;
    private ShopOrderDetAdapter adapter;
    private RelativeLayout shoporder_select;
    /**
     * Empty until an address is returned with result code 291; submit refuses to send while it is
     * still empty.
     */
    private String addressId = "";
    private TextView order_name, order_phone, order_address, shoporder_view, shoporder_text, shoporder_submit,
            coupoName, tv_youfei, tv_manjian;
    private LinearLayout shopaddress_view, lin_idcard, zwsj, myCoupon;
    //idcard
    private EditText idcard;
    private String price = "0";
    /**
     * Raw cart entries parsed from the "order_data" extra on the cart path; element 0 also
     * supplies the store name, fee and threshold.
     */
    private JSONArray ja_order_message;

    /**
     * Key of the coupon picked in MyCouponActivity, sent with either order request; stays empty if
     * no coupon is chosen.
     */
    private String coupon_keynum = "";

    /**
     * Backing list for adapter; the code only ever reads list.get(0), so every item sits in the
     * first group.
     */
    private List<ShopOrderBean.ListBean> list = new ArrayList<>();

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_shoporder);
        initSystemBar(true);
        topView("添加订单");
    }

    @Override
    public void topView(String s) {
        super.topView(s);
        leftfinish();
    }

    @Override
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
        tv_youfei = (TextView) findViewById(R.id.tv_youfei);
        tv_manjian = (TextView) findViewById(R.id.tv_manjian);
        shoporder_submit = (TextView) findViewById(R.id.shoporder_submit);
        idcard = (EditText) findViewById(R.id.idcard);
        zwsj = (LinearLayout) findViewById(R.id.zwsj);
        myCoupon = (LinearLayout) findViewById(R.id.myCoupon);
    }

    /**
     * Posts a "shopcheck" request with status "0" for one cart id and, on success, drops matching
     * rows from the first group and recomputes the displayed total from what is left.
     */
    public void delete(final String id) {
        JSONObject object = new JSONObject();

        try {
            object.put("action", "shopcheck");
            object.put("user_id", MyApplication.share.getToggleString("uid"));
            object.put("cart_id", id);
            object.put("status", "0");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // 网络请求
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {

            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The list.size() check keeps list.get(0) from throwing when nothing has been
                    // loaded.
                    if (jsonObject.getString("sta").equals("1") && list.size() != 0) {
                        for (int num = 0; num < list.get(0).getCartlist().size(); num++) {
                            if (id.equals(list.get(0).getCartlist().get(num).getId())) {
                                list.get(0).getCartlist().remove(num);
                            }
                        }
                        adapter.notifyDataSetChanged();
                        // Recomputes the goods sum as num times unit price per row, e.g. 2 x 15.5
                        // plus 1 x 30 gives 61.0.
                        Double zong = 0 * 1.0;
                        for (int num = 0; num < list.get(0).getCartlist().size(); num++) {
                            zong = zong + Integer.parseInt(list.get(0).getCartlist().get(num).getNum()) * Double.valueOf(list.get(0).getCartlist().get(num).getGoodsprice());
                        }
                        // The fee is added only for a non-empty order below the threshold, e.g. 61
                        // with threshold 99 and fee 8 shows 69.0, while an emptied list (sum 0)
                        // shows fee 0 and total 0.0.
                        if (zong > 0 && zong < Double.valueOf(str_manjian)) {
                            tv_youfei.setText(str_youfei);
                            tv_manjian.setText("该店铺满 " + str_manjian + " 可免运费");
                            zong = zong + Double.valueOf(str_youfei);
                        } else {
                            tv_youfei.setText("0");
                        }
                        // Writes the new total back to shoporder_text, which the submit check and
                        // both order requests read as the order price.
                        shoporder_text.setText(String.valueOf(zong));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String message) {

            }
        });
    }

    @Override
    public void setView() {
        adapter = new ShopOrderDetAdapter(this, list);
        shoporder_list.setAdapter(adapter);
        shoporder_select.setOnClickListener(this);
        shoporder_submit.setOnClickListener(this);
        myCoupon.setOnClickListener(this);

        // "cart" means several cart entries arrive as a JSON array; any other value means one item
        // whose details come as separate extras.
        if (getIntent().getStringExtra("buy_type").equals("cart")) {
            try {
                ja_order_message = new JSONArray(getIntent().getStringExtra("order_data"));
                if (ja_order_message.length() != 0) {
                    // Fee, threshold and end price are taken from the first cart entry only and
                    // applied to the whole order.
                    str_youfei = ja_order_message.getJSONObject(0).getString("youfei");
                    str_manjian = ja_order_message.getJSONObject(0).getString("manjian");
                    String endprice = ja_order_message.getJSONObject(0).getString("endprice");
                    // Example: end price 80 with threshold 99 and fee 10 shows fee 10 and total
                    // 90.0; end price 120 shows fee 0 and total 120.
                    if (Double.valueOf(endprice) < Double.valueOf(str_manjian)) {
                        tv_youfei.setText(str_youfei);
                        tv_manjian.setText("该店铺满 " + str_manjian + " 可免运费");
                        shoporder_text.setText(String.valueOf(Double.valueOf(endprice) + Double.valueOf(str_youfei)));
                    } else {
                        tv_youfei.setText("0");
                        shoporder_text.setText(endprice);
                    }
                    ShopOrderBean.ListBean listBean = new ShopOrderBean.ListBean();
                    listBean.setClientname(ja_order_message.getJSONObject(0).getJSONObject("storename").getString("storename"));
                    List<ShopOrderBean.ListBean.CartlistBean> cartlistBeanList = new ArrayList<>();
                    for (int i = 0; i < ja_order_message.length(); i++) {
                        JSONObject jsonObject = ja_order_message.getJSONObject(i);
                        JSONObject goods = jsonObject.getJSONObject("storename").getJSONObject("goods");
                        ShopOrderBean.ListBean.CartlistBean cartlistBean = new ShopOrderBean.ListBean.CartlistBean();
                        // A multi-image string such as "a.jpg|b.jpg" keeps only the first name; an
                        // empty string or one without "|" is used as it is.
                        if (goods.getString("img").equals("") || !goods.getString("img").contains("|")) {
                            cartlistBean.setGoodsimg(goods.getString("img"));
                        } else {
                            cartlistBean.setGoodsimg(goods.getString("img").split("\\|")[0]);
                        }
                        cartlistBean.setGoodsname(goods.getString("name"));
                        // The cart id "c_id" becomes the row id, which delete matches against and
                        // request joins into cart_id.
                        cartlistBean.setId(ja_order_message.getJSONObject(i).getString("c_id"));
                        // An empty goods_key means the item has no chosen spec, so the base goods
                        // price is used; otherwise the spec's name, key and price apply.
                        if (jsonObject.getJSONObject("storename").getJSONObject("spec_item").getString("goods_key").equals("")) {
                            cartlistBean.setSpec_name("");
                            cartlistBean.setSpec_key("");
                            cartlistBean.setGoodsprice(jsonObject.getJSONObject("storename").getJSONObject("goods").getString("price"));
                            cartlistBean.setNum(ja_order_message.getJSONObject(i).getString("num"));
                        } else {
                            JSONObject spec_item = jsonObject.getJSONObject("storename").getJSONObject("spec_item");
                            cartlistBean.setSpec_name(spec_item.getString("key_name"));
                            cartlistBean.setSpec_key(spec_item.getString("goods_key"));
                            cartlistBean.setGoodsprice(spec_item.getString("price"));
                            cartlistBean.setNum(ja_order_message.getJSONObject(i).getString("num"));
                            String spec_img = spec_item.getString("spec_img");
                            // A non-empty spec image replaces the goods image set above, again
                            // keeping only the part before the first "|".
                            if (!spec_img.equals("")) {
                                if (spec_img.contains("|")) {
                                    cartlistBean.setGoodsimg(spec_img.split("\\|")[0]);
                                } else {
                                    cartlistBean.setGoodsimg(spec_img);
                                }
                            }
                        }
                        cartlistBeanList.add(cartlistBean);
                    }
                    listBean.setCartlist(cartlistBeanList);
                    list.add(listBean);
                }
                adapter.notifyDataSetChanged();
                // zwsj is shown only when no group was added, which on this path happens when the
                // array is empty.
                if (list.size() > 0) {
                    zwsj.setVisibility(View.GONE);
                } else {
                    zwsj.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        } else {
            try {
                // On this path, "order_data" carries the store object with its name, fee ("you")
                // and threshold, and "zong_price" carries the goods sum before shipping.
                JSONObject json = new JSONObject(getIntent().getStringExtra("order_data"));
                shoporder_text.setText(getIntent().getStringExtra("zong_price"));
                ShopOrderBean.ListBean listBean = new ShopOrderBean.ListBean();
                listBean.setClientname(json.getJSONObject("store").getString("storename"));
                str_youfei = json.getJSONObject("store").getString("you");
                str_manjian = json.getJSONObject("store").getString("manjian");
                // Same threshold rule as the cart path, applied to "zong_price": a sum below
                // "manjian" gets the fee "you" added to the displayed total.
                if (Double.valueOf(getIntent().getStringExtra("zong_price")) < Double.valueOf(str_manjian)) {
                    tv_youfei.setText(str_youfei);
                    tv_manjian.setText("该店铺满 " + str_manjian + " 可免运费");
                    shoporder_text.setText(String.valueOf(Double.valueOf(getIntent().getStringExtra("zong_price")) + Double.valueOf(str_youfei)));
                } else {
                    tv_youfei.setText("0");
                    shoporder_text.setText(getIntent().getStringExtra("zong_price"));
                }
                List<ShopOrderBean.ListBean.CartlistBean> cartlistBeanList = new ArrayList<>();
                // Builds the single row from intent extras; "spec_id" is stored as the spec key
                // and "dan_price" as the unit price.
                ShopOrderBean.ListBean.CartlistBean cartlistBean = new ShopOrderBean.ListBean.CartlistBean();
                cartlistBean.setGoodsimg(getIntent().getStringExtra("img"));
                cartlistBean.setGoodsname(getIntent().getStringExtra("name"));
                cartlistBean.setSpec_name(getIntent().getStringExtra("spec_name"));
                cartlistBean.setSpec_key(getIntent().getStringExtra("spec_id"));
                cartlistBean.setGoodsprice(getIntent().getStringExtra("dan_price"));
                cartlistBean.setNum(getIntent().getStringExtra("num"));
                cartlistBean.setGoodsimg(getIntent().getStringExtra("img"));
                cartlistBeanList.add(cartlistBean);
                listBean.setCartlist(cartlistBeanList);
                list.add(listBean);
                adapter.notifyDataSetChanged();
                if (list.size() > 0) {
                    zwsj.setVisibility(View.GONE);
                } else {
                    zwsj.setVisibility(View.VISIBLE);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }


    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shoporder_select:
                // "type" "0" is put on the inherited intent before the address list is opened with
                // request code 291.
                intent.putExtra("type", "0");
                startActivityForResult(this, AddressListActivity.class, 291);
                intent.clone();
                break;
            case R.id.shoporder_submit:

                // Submit is blocked until an address is chosen, and also when the displayed total
                // parses to 0, which the total reaches after delete empties the list.
                if (addressId.equals("")) {
                    toast.ToastMessageshort("请选择地址");
                } else if (Double.valueOf(shoporder_text.getText().toString()) == 0) {
                    toast.ToastMessageshort("请选择商品");
                } else {
                    // The same "buy_type" test as setView picks the "shoporder" request for cart
                    // orders and the "liji" request for a single item.
                    if (getIntent().getStringExtra("buy_type").equals("cart")) {
                        request();
                    } else {
                        request1();
                    }
                }
                break;
            case R.id.myCoupon:
                startActivityForResult(this, MyCouponActivity.class, 11111);
                break;
        }
    }

    /**
     * Comma-joined ids of every row in the first group, e.g. "12,15", built by request and passed
     * on to the payment screen.
     */
    private String cart_id = "";

    /**
     * Sends the cart order with the chosen address, the displayed total as "endprice" and the
     * coupon key; the items themselves are not part of this request.
     */
    private void request() {
        if (list.size() != 0) {
            for (int num = 0; num < list.get(0).getCartlist().size(); num++) {
                if (cart_id.equals("")) {
                    cart_id = list.get(0).getCartlist().get(num).getId();
                } else {
                    cart_id = cart_id + "," + list.get(0).getCartlist().get(num).getId();
                }
            }
        }

        JSONObject dataspot_object = new JSONObject();
        try {
            dataspot_object.put("action", "shoporder");
            dataspot_object.put("uid", getString("uid"));
            dataspot_object.put("address", addressId);
            dataspot_object.put("endprice", shoporder_text.getText().toString());
            dataspot_object.put("coupon_keynum", coupon_keynum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(dataspot_object), new DataRequestMethod.Request() {

            @Override
            public void success(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getString("sta").equals("1")) {

                        Intent intent = new Intent();
                        intent.setClass(ShopOrderDetActivity.this, WXPayEntryActivity.class);
                        intent.putExtra("order_number", json.getJSONObject("msg").getString("sorder"));
                        intent.putExtra("zong_price", shoporder_text.getText().toString());
                        intent.putExtra("lurong_max", json.getJSONObject("msg").getString("dikou"));
                        intent.putExtra("cart_id", cart_id);
                        intent.putExtra("type", "shoporderpay");
                        // Request code 291 is also used for the address picker, so
                        // onActivityResult tells the two apart by result code.
                        startActivityForResult(intent, 291);
                    } else {
                        Toast.makeText(app, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String message) {

            }
        });
    }

    /**
     * Shipping fee and free-shipping threshold as strings, set in setView and read by delete and
     * request1.
     */
    String str_youfei = "", str_manjian = "";

    /**
     * Sends a single-item order: shop, spec and quantity come from the intent extras, while price,
     * fee and threshold come from what setView showed.
     */
    private void request1() {
        JSONObject dataspot_object = new JSONObject();
        try {
            dataspot_object.put("action", "liji");
            dataspot_object.put("uid", getString("uid"));
            dataspot_object.put("shop_id", getIntent().getStringExtra("shop_id"));
            dataspot_object.put("price", shoporder_text.getText().toString());
            dataspot_object.put("spec_id", getIntent().getStringExtra("spec_id"));
            dataspot_object.put("num", getIntent().getStringExtra("num"));
            dataspot_object.put("address", addressId);
            dataspot_object.put("youfei", str_youfei);
            dataspot_object.put("manjian", str_manjian);
            dataspot_object.put("coupon_keynum", coupon_keynum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(dataspot_object), new DataRequestMethod.Request() {

            @Override
            public void success(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    if (json.getString("sta").equals("1")) {

                        Intent intent = new Intent();
                        intent.setClass(ShopOrderDetActivity.this, WXPayEntryActivity.class);
                        intent.putExtra("order_number", json.getJSONObject("msg").getString("sorder"));
                        intent.putExtra("zong_price", shoporder_text.getText().toString());
                        // An empty "dikou" is passed on as "0"; an empty cart_id marks that this
                        // order did not come from the cart.
                        intent.putExtra("lurong_max", json.getJSONObject("msg").getString("dikou").equals("") ? "0" : json.getJSONObject("msg").getString("dikou"));
                        intent.putExtra("cart_id", "");
                        intent.putExtra("type", "shoporderpay");
                        startActivityForResult(intent, 291);
                    } else {
                        Toast.makeText(app, json.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String message) {

            }
        });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 291) {
            if (resultCode == 291) {
                // The returned address object carries its id in tv_1 and the name, phone and two
                // address parts shown on screen.
                TravelingItem item = (TravelingItem) data.getSerializableExtra("address");
                addressId = item.getTv_1();
                // Hides the placeholder view and shows the filled address block once an address
                // has been chosen.
                shoporder_view.setVisibility(View.GONE);
                shopaddress_view.setVisibility(View.VISIBLE);
                order_name.setText(item.getTitle());
                order_phone.setText(item.getTv_2());
                order_address.setText(item.getTv_3() + item.getTv_4());
            } else if (resultCode == 4660) {
                startActivity(this, BuySuccessActivity.class);
                finish();
            }
        }
        // The coupon screen answers with the same code 11111; its key is kept for the order
        // request and its name is shown as "name(clientname)".
        if (requestCode == 11111 && resultCode == 11111) {
            coupon_keynum = data.getStringExtra("coupon_keynum");
            coupoName.setText(data.getStringExtra("name") + "(" + data.getStringExtra("clientname") + ")");
        }
    }
}
