/*
 * Shows the user's shopping cart grouped by store and keeps its totals and check states in step
 * with the server. RefreshData clears the local state and calls request, which posts an encrypted
 * "cartlist" query. The reply is parsed into one ListBean per store, each holding CartlistBean
 * items, while item quantities, selected quantities and the selected total price are summed. The
 * raw reply array is kept in j_cart_data, and select-all, per-store checking and delete read their
 * cart ids from it. Each of those actions posts a change and reloads the cart when the server
 * answers sta "1"; checkout opens the order screen instead.
 */
package com.jalvador.luyouhui.NewVersion.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LuYouHui.Adapter.ShopFourAdapter;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Activity.ShopOrderDetActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.ShopFourBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopFourFragment extends BaseFragment implements View.OnClickListener, ShopFourAdapter.OnSelectItemListener {
    private LinearLayout shop_xian;
    private LinearLayout shop_check_btn;
    private ListView shopfour_list;
    private CheckBox shop_check_q;
    private TextView shop_submit;
    /**
     * The same list instance is handed to the adapter in setView, so RefreshData and request clear
     * and refill it in place rather than replacing it.
     */
    private List<ShopFourBean.ListBean> list = new ArrayList<>();
    private ShopFourAdapter adapter;
    /**
     * Sum of the "num" quantity of every cart item, not the number of rows; for example two items
     * with num 2 and 3 give 5.
     */
    private int zong_count = 0;
    /**
     * Sum of "num" over items whose status is "1", compared with zong_count to decide the
     * select-all check.
     */
    private int zong_xuanzhong_count = 0;
    /**
     * Selected price times quantity, summed over selected items; submit and delete treat 0 as
     * "nothing selected".
     */
    private Double zong_price = 0.0;
    private String price = "0";
    private TextView shop_price;
    /**
     * Raw "msg" array from the last successful cartlist reply, or null before the first one; the
     * source of c_id values for the check and delete requests.
     */
    private JSONArray j_cart_data;
    private BroadcastReceiver dataReceiver;
    private BroadcastReceiver xuanzhongReceiver;

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_shopfour);
    }

    @Override
    public void initView() {
        shopfour_list = (ListView) findViewById(R.id.shopfour_list);
        shop_check_q = (CheckBox) findViewById(R.id.shop_check_q);
        shop_submit = (TextView) findViewById(R.id.shop_submit);
        shop_check_btn = (LinearLayout) findViewById(R.id.shop_check_btn);
        shop_price = (TextView) findViewById(R.id.shop_price);
        shop_xian = (LinearLayout) findViewById(R.id.shop_xian);
    }

    @Override
    public void setView() {
        // The adapter reads from list, so it shows whatever request has added by the time a notify
        // call is made.
        adapter = new ShopFourAdapter(getContext(), list);
        shopfour_list.setAdapter(adapter);
        shop_submit.setOnClickListener(this);
        shop_check_btn.setOnClickListener(this);
        // Selection callbacks from the adapter arrive in onSelect below.
        adapter.setOnSelectItem(this);

        // Reloads the whole cart whenever a "refresh_data" broadcast reaches this context.
        dataReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("refresh_data")) {
                    RefreshData();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("refresh_data");
        registerAppReceiver(dataReceiver, intentFilter);

        //刷新商家状态
        xuanzhongReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("refresh_store")) {
                    //有没有选定
                    String store_name = intent.getStringExtra("store_name");
                    String check = intent.getStringExtra("check");
                    CheckStoreGoods(store_name, check);
                }
            }
        };
        IntentFilter iff = new IntentFilter();
        iff.addAction("refresh_store");
        registerAppReceiver(xuanzhongReceiver, iff);
    }

    /**
     * RECEIVER_NOT_EXPORTED was introduced in API 33, so only those versions pass it, limiting the
     * receivers to broadcasts from within the app; older versions use the two-argument overload.
     */
    private void registerAppReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        if (Build.VERSION.SDK_INT >= 33) {
            getContext().registerReceiver(receiver, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            getContext().registerReceiver(receiver, filter);
        }
    }

    /**
     * 刷新指定商家
     */
    private void CheckStoreGoods(String store_name, String check) {
        // Nothing can be sent before the first successful cartlist reply, since the cart ids come
        // from j_cart_data.
        if (j_cart_data == null) {
            return;
        }
        String cart_id = "";
        if (j_cart_data.length() != 0) {
            try {
                // Joins the c_id of every item in each store whose storename matches, so two items
                // with ids 5 and 9 give "5,9"; stores sharing a name are all included. A
                // JSONException stops the loop but the ids gathered so far are still sent.
                for (int i = 0; i < j_cart_data.length(); i++) {
                    JSONObject jsonObject = j_cart_data.getJSONObject(i);
                    if (jsonObject.getJSONObject("store").getString("storename").equals(store_name)) {
                        JSONArray goods = jsonObject.getJSONObject("store").getJSONArray("goods");

                        for (int j = 0; j < goods.length(); j++) {
                            JSONObject o = goods.getJSONObject(j);

                            if (cart_id.equals("")) {
                                cart_id = o.getString("c_id");
                            } else {
                                cart_id = cart_id + "," + o.getString("c_id");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        // With no match, cart_id stays empty and the request is still sent.
        JSONObject j = new JSONObject();
        try {
            j.put("action", "shopcheck");
            j.put("user_id", MyApplication.share.getToggleString("uid"));
            j.put("cart_id", cart_id);
            // Only "1" selects; any other value of check sends status "0".
            if (check.equals("1")) {
                j.put("status", "1");
            } else {
                j.put("status", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // On a server sta of "1" the cart is reloaded so prices and check states reflect the
        // server; failures leave the screen unchanged.
        DataRequestMethod.NoRequestPost(getContext(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(j), new DataRequestMethod.Request() {
            @Override
            public void success(String str_shopcheck) {
                try {
                    JSONObject jo = new JSONObject(str_shopcheck);
                    if (jo.getString("sta").equals("1")) {
                        RefreshData();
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

    @Override
    public void onResume() {
        super.onResume();
        // The cart is fetched again every time the fragment resumes, so changes made on other
        // screens appear.
        RefreshData();
    }

    @Override
    public void onDestroy() {
        // Each receiver is unregistered once and then nulled, so a repeated onDestroy does not
        // unregister it twice.
        if (dataReceiver != null) {
            getContext().unregisterReceiver(dataReceiver);
            dataReceiver = null;
        }
        if (xuanzhongReceiver != null) {
            getContext().unregisterReceiver(xuanzhongReceiver);
            xuanzhongReceiver = null;
        }
        super.onDestroy();
    }

    public void RefreshData() {
        // The counters must be reset before request, because its success handler adds to them;
        // otherwise each reload would double the totals.
        zong_count = 0;
        zong_xuanzhong_count = 0;
        zong_price = 0d;
        // The list is emptied right away, but the adapter is only notified once the reply arrives.
        list.clear();
        request();
    }

    private void request() {
        JSONObject j = new JSONObject();
        try {
            j.put("action", "cartlist");
            j.put("user_id", share.getToggleString("uid"));
            j.put("p", "-1");
            j.put("num", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getContext(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(j), new DataRequestMethod.Request() {
            @Override
            public void success(String str_carshop) {
                try {
                    JSONObject jo = new JSONObject(str_carshop);
                    if (jo.getString("sta").equals("1")) {
                        JSONArray msg = jo.getJSONArray("msg");
                        // Replaced even when the array is empty, so later id collection sees the
                        // current cart.
                        j_cart_data = msg;
                        if (msg.length() != 0) {
                            for (int i = 0; i < msg.length(); i++) {
                                JSONObject o = msg.getJSONObject(i);
                                ShopFourBean.ListBean listBean = new ShopFourBean.ListBean();

                                //商家信息
                                JSONObject jsonObject = o.getJSONObject("store");
                                listBean.setClientname(jsonObject.getString("storename"));

                                //商品信息
                                JSONArray goods = jsonObject.getJSONArray("goods");
                                List<ShopFourBean.ListBean.CartlistBean> cartlist = new ArrayList<>();
                                for (int j = 0; j < goods.length(); j++) {
                                    JSONObject jsonObject1 = goods.getJSONObject(j);
                                    ShopFourBean.ListBean.CartlistBean cartlistBean = new ShopFourBean.ListBean.CartlistBean();

                                    cartlistBean.setGoodsname(jsonObject1.getString("name"));

                                    cartlistBean.setId(jsonObject1.getString("c_id"));

                                    // An empty "spec_item" means the item has no specification, so
                                    // price and image come from the item itself; otherwise
                                    // spec_item must be an object, and any other value throws and
                                    // ends parsing in the catch below.
                                    if (jsonObject1.getString("spec_item").equals("")) {
                                        cartlistBean.setSpec_name("");
                                        cartlistBean.setSpec_key("");
                                        cartlistBean.setGoodsprice(jsonObject1.getString("price"));
                                        cartlistBean.setSelected(jsonObject1.getString("status"));
                                        cartlistBean.setNum(jsonObject1.getString("num"));
                                        // An image field holding several names separated by "|"
                                        // keeps only the first, so "a.jpg|b.jpg" becomes "a.jpg";
                                        // the pipe is escaped because split takes a regular
                                        // expression.
                                        if (!jsonObject1.getString("img").equals("") && jsonObject1.getString("img").contains("|")) {
                                            cartlistBean.setGoodsimg(jsonObject1.getString("img").split("\\|")[0]);
                                        } else {
                                            cartlistBean.setGoodsimg(jsonObject1.getString("img"));
                                        }
                                        //计算商品数量
                                        zong_count = zong_count + Integer.parseInt(jsonObject1.getString("num"));

                                        if (jsonObject1.getString("status").equals("1")) {
                                            zong_xuanzhong_count = zong_xuanzhong_count + Integer.parseInt(jsonObject1.getString("num"));
                                            // For example price "12.50" with num "2" adds 25.0 to
                                            // the total.
                                            zong_price = zong_price + Double.valueOf(jsonObject1.getString("price")) * Integer.parseInt(jsonObject1.getString("num"));
                                            System.out.println("11111111");
                                        }
                                    } else {
                                        JSONObject spec_item = jsonObject1.getJSONObject("spec_item");
                                        cartlistBean.setSpec_name(spec_item.getString("key_name"));
                                        cartlistBean.setSpec_key(spec_item.getString("goods_key"));
                                        cartlistBean.setGoodsprice(spec_item.getString("price"));
                                        cartlistBean.setSelected(jsonObject1.getString("status"));
                                        cartlistBean.setNum(jsonObject1.getString("num"));
                                        // When spec_img is empty the image setter is not called,
                                        // so the bean keeps its default image value.
                                        if (!spec_item.getString("spec_img").equals("")) {
                                            if (spec_item.getString("spec_img").contains("|")) {
                                                cartlistBean.setGoodsimg(spec_item.getString("spec_img").split("\\|")[0]);
                                            } else {
                                                cartlistBean.setGoodsimg(spec_item.getString("spec_img"));
                                            }
                                        }
                                        //计算商品数量
                                        zong_count = zong_count + Integer.parseInt(jsonObject1.getString("num"));

                                        if (jsonObject1.getString("status").equals("1")) {
                                            zong_xuanzhong_count = zong_xuanzhong_count + Integer.parseInt(jsonObject1.getString("num"));
                                            zong_price = zong_price + Double.valueOf(spec_item.getString("price")) * Integer.parseInt(jsonObject1.getString("num"));
                                        }
                                    }

                                    cartlist.add(cartlistBean);
                                }
                                listBean.setCartlist(cartlist);
                                list.add(listBean);

                                //商家的商品全部选中时把商家置为选中
                                CheckStorSelect();
                            }
                        }
                        //更新总价和全选状态
                        shop_price.setText(String.format("%.2f", zong_price));
                        // Select-all is checked only when every unit is selected and the cart is
                        // not empty; an empty cart stays unchecked.
                        if (zong_count == zong_xuanzhong_count && zong_count != 0) {
                            shop_check_q.setChecked(true);
                        } else {
                            shop_check_q.setChecked(false);
                        }

                        adapter.notifyDataSetChanged2();
                    }
                    // Also runs when sta is not "1": the list was cleared in RefreshData, so the
                    // empty-cart view is shown.
                    if (list.size() == 0) {
                        shop_xian.setVisibility(View.VISIBLE);
                    } else {
                        shop_xian.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    adapter.notifyDataSetChanged2();
                    if (list.size() == 0) {
                        shop_xian.setVisibility(View.VISIBLE);
                    } else {
                        shop_xian.setVisibility(View.GONE);
                    }
                }
            }

            @Override
            public void error(String error) {
                // The list was already cleared by RefreshData, so the empty-cart view is shown and
                // the adapter is refreshed to match.
                adapter.notifyDataSetChanged();
                shop_xian.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_check_btn:
                //全选
                if (shop_check_q.isChecked()) {
                    shop_check_q.setChecked(false);
                } else {
                    shop_check_q.setChecked(true);
                }
                CheckAllGoods(shop_check_q.isChecked());
                break;
            case R.id.shop_submit:
                //下单
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getContext(), LoginActivity.class);
                    return;
                }
                // zong_price is unboxed for the comparison; 0 means no item has status "1", or the
                // selected items total zero.
                if (zong_price == 0) {
                    toast.ToastMessageshort("请选择物品");
                    return;
                }
                CheckOrderData();
                break;
        }
    }

    /**
     * 加载订单
     */
    private void CheckOrderData() {
        JSONObject j = new JSONObject();
        try {
            // This request uses the key "uid", while the cart requests use "user_id".
            j.put("action", "shopstatus");
            j.put("uid", MyApplication.share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getContext(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(j), new DataRequestMethod.Request() {
            @Override
            public void success(String str) {
                try {
                    JSONObject jo = new JSONObject(str);
                    // On success the server's "msg" text is passed unchanged as "order_data", with
                    // buy_type "cart", to ShopOrderDetActivity; otherwise the same field is shown
                    // as a toast.
                    if (jo.getString("sta").equals("1")) {
                        Intent intent = new Intent();
                        intent.setClass(getContext(), ShopOrderDetActivity.class);
                        intent.putExtra("order_data", jo.getString("msg"));
                        intent.putExtra("buy_type", "cart");
                        startActivity(intent);
                    } else {
                        toast.ToastMessageshort(jo.getString("msg"));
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
     * 全选或取消全选商品
     */
    private void CheckAllGoods(boolean select) {
        // Collects every c_id in every store whatever its current status, so the whole cart is
        // checked or unchecked in one request.
        if (j_cart_data == null) {
            return;
        }
        String cart_id = "";
        if (j_cart_data.length() != 0) {
            try {
                for (int i = 0; i < j_cart_data.length(); i++) {
                    JSONObject o = j_cart_data.getJSONObject(i);

                    JSONArray goods = o.getJSONObject("store").getJSONArray("goods");
                    for (int j = 0; j < goods.length(); j++) {
                        JSONObject o1 = goods.getJSONObject(j);
                        if (cart_id.equals("")) {
                            cart_id = o1.getString("c_id");
                        } else {
                            cart_id = cart_id + "," + o1.getString("c_id");
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject j = new JSONObject();
        try {
            j.put("action", "shopcheck");
            j.put("user_id", MyApplication.share.getToggleString("uid"));
            j.put("cart_id", cart_id);
            if (select) {
                j.put("status", "1");
            } else {
                j.put("status", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getContext(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(j), new DataRequestMethod.Request() {
            @Override
            public void success(String str_shopcheck) {
                try {
                    JSONObject jo = new JSONObject(str_shopcheck);
                    if (jo.getString("sta").equals("1")) {
                        RefreshData();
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
     * Only prints; it updates neither totals nor check states, which change only through the
     * reload paths.
     */
    @Override
    public void onSelect(String msg) {
        System.out.println("11111111");
    }

    /**
     * 删除数据
     */
    public void delete() {
        // Public entry point for deleting the selected items, guarded by the login flag like
        // checkout.
        if (!share.getToggleString("login").equals("1")) {
            startActivity(getContext(), LoginActivity.class);
            return;
        }
        // zong_price can only be non-zero after a successful cartlist parse, and that parse also
        // sets j_cart_data, so the array is non-null past this check.
        if (zong_price == 0) {
            toast.ToastMessageshort("请选择将要删除的物品");
            return;
        }
        String cart_id = "";
        if (j_cart_data.length() != 0) {
            try {
                for (int i = 0; i < j_cart_data.length(); i++) {
                    JSONObject o = j_cart_data.getJSONObject(i);

                    JSONArray goods = o.getJSONObject("store").getJSONArray("goods");
                    for (int j = 0; j < goods.length(); j++) {
                        JSONObject o1 = goods.getJSONObject(j);
                        // Only items with status "1" are deleted, joined as for example "3,7".
                        if (o1.getString("status").equals("1")) {
                            if (cart_id.equals("")) {
                                cart_id = o1.getString("c_id");
                            } else {
                                cart_id = cart_id + "," + o1.getString("c_id");
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }

        JSONObject j = new JSONObject();
        try {
            j.put("action", "cartdel");
            j.put("user_id", share.getToggleString("uid"));
            j.put("cart_id", cart_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // After a successful delete the cart is reloaded, which resets the totals and removes the
        // rows.
        DataRequestMethod.requestPost(getContext(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(j), new DataRequestMethod.Request() {
            @Override
            public void success(String str_cartdel) {
                try {
                    JSONObject jo = new JSONObject(str_cartdel);
                    if (jo.getString("sta").equals("1")) {
                        RefreshData();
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
     * 商品选择控制
     */
    private void gouwucheX() {
        // Counts rows whose selected flag is "1" and compares that count with zong_count; the
        // select-all box is checked only when they are equal and non-zero.
        int xuanzhong_num = 0;
        for (int i = 0; i < list.size(); i++) {
            ShopFourBean.ListBean listBean = list.get(i);
            List<ShopFourBean.ListBean.CartlistBean> cartlist = listBean.getCartlist();
            for (int j = 0; j < cartlist.size(); j++) {
                ShopFourBean.ListBean.CartlistBean cartlistBean = cartlist.get(j);
                if (cartlistBean.getSelected().equals("1")) {
                    xuanzhong_num++;
                }
            }
        }
        if (xuanzhong_num == zong_count && xuanzhong_num != 0) {
            shop_check_q.setChecked(true);
        } else {
            shop_check_q.setChecked(false);
        }
    }

    /**
     * 商家的商品全部选中时,店铺信息置为选中
     */
    private void CheckStorSelect() {
        // Marks each store whose items are all selected; stores with any unselected item are left
        // as they are.
        for (int i = 0; i < list.size(); i++) {
            ShopFourBean.ListBean listBean = list.get(i);
            List<ShopFourBean.ListBean.CartlistBean> cartlist = listBean.getCartlist();
            int xuanzhong_num = 0;
            for (int j = 0; j < cartlist.size(); j++) {
                ShopFourBean.ListBean.CartlistBean cartlistBean = cartlist.get(j);
                if (cartlistBean.getSelected().equals("1")) {
                    xuanzhong_num++;
                }
            }
            if (xuanzhong_num == cartlist.size()) {
                listBean.setSelect("1");
            }
        }
    }
}
