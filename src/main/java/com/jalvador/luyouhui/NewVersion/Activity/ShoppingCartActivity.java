/*
 * Shopping cart screen that loads the user's cart from the shop API and turns each store's goods
 * into ShopFourBean rows for a ListView adapter. While loading, it keeps running totals of units,
 * selected units and selected price. Select-all, per-store selection (driven by a "refresh_store"
 * broadcast), delete and checkout each post an encrypted JSON request. Select and delete reload
 * the whole cart on success instead of editing rows locally, so the server's status flags decide
 * what is shown. The raw JSON array from the last load, j_cart_data, is shared state: the
 * selection and delete requests read it to collect cart ids. Both selection paths return early
 * until a load has set it.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LuYouHui.Adapter.ShopFourAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.DialogTiUtils;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.ShopFourBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShoppingCartActivity extends BaseActivity implements View.OnClickListener, ShopFourAdapter.OnSelectItemListener {


    private CheckBox shop_check_q;
    private TextView shop_submit;
    private LinearLayout shop_check_btn;
    private TextView shop_price;

    /**
     * Store-level rows that back the adapter. The same instance is handed to the adapter, so
     * RefreshData clears it and the request callback refills it in place.
     */
    private List<ShopFourBean.ListBean> list = new ArrayList<>();
    private ListView shopfour_list;
    private ShopFourAdapter adapter;


    /**
     * The three totals are reset in RefreshData and accumulated per goods entry while parsing.
     * Counts add each entry's num, not 1: two goods with num 2 and 3 give zong_count 5.
     */
    private int zong_count = 0;  //商品总数
    private int zong_xuanzhong_count = 0;    //商品选中数
    private Double zong_price = 0.0;    //商品总价格
    private String price = "0";

    private LinearLayout shop_xian;//暂无商品


    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_shopping_cart);
        initSystemBar(true);
        topView("购物车");
        leftfinish();
    }

    @Override
    public void initView() {
        // top_right is the inherited title-bar button, reused here as the delete trigger.
        top_right.setVisibility(View.VISIBLE);
        top_right.setText("删除");
        shopfour_list = (ListView) findViewById(R.id.shopfour_list);
        shop_check_q = (CheckBox) findViewById(R.id.shop_check_q);
        shop_submit = (TextView) findViewById(R.id.shop_submit);
        shop_check_btn = (LinearLayout) findViewById(R.id.shop_check_btn);
        shop_price = (TextView) findViewById(R.id.shop_price);
        shop_xian = (LinearLayout) findViewById(R.id.shop_xian);

        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Confirming the dialog runs delete(); cancelling does nothing, so the cart stays
                // as it is.
                DialogTiUtils dialogTi = new DialogTiUtils(ShoppingCartActivity.this) {
                    @Override
                    public void setDetermine() {
                        //调用删除接口
                        delete();
                    }

                    @Override
                    public void setCancel() {
                    }
                };
                dialogTi.setTop("删除");
                dialogTi.setContent("确定要删除选中的物品吗？");
            }
        });
    }

    @Override
    public void setView() {
        // Rows are built from list, which is empty at this point and is filled by the first
        // RefreshData from onResume.
        adapter = new ShopFourAdapter(this, list);
        shopfour_list.setAdapter(adapter);

        shop_submit.setOnClickListener(this);
        shop_check_btn.setOnClickListener(this);
        adapter.setOnSelectItem(this);


        //刷新列表数据
        //动态注册广播
        IntentFilter intentFilter = new IntentFilter();
        // Any "refresh_data" broadcast triggers a full reload of the cart from the server.
        intentFilter.addAction("refresh_data");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                //重新 网络请求数据刷新
                if (intent.getAction().equals("refresh_data")) {
                    //重新网络请求数据
                    RefreshData();
                }

            }
        }, intentFilter);

        //店铺勾选反向更新数据
        //动态注册广播
        IntentFilter intentFilter2 = new IntentFilter();
        // A "refresh_store" broadcast carries the extras store_name and check. check "1" selects
        // that store's goods; any other value deselects them.
        intentFilter2.addAction("refresh_store");
        registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent.getAction().equals("refresh_store")) {
                    //重新网络请求数据
                    CheckStoreGoods(intent.getStringExtra("store_name"),intent.getStringExtra("check"));
                }

            }
        }, intentFilter2);

    }

    /**
     * 某个店铺的商品 勾选或取消
     */
    private void CheckStoreGoods(String store_name,String check) {

        // Returns early when no cart has been loaded yet, since the ids come from the last raw
        // response.
        if (j_cart_data == null) {
            return;
        }

        // Builds a comma-separated list of the c_id of every goods entry in stores whose storename
        // equals store_name, whatever their current status. For goods 12 and 15 the list is
        // "12,15". The loop does not stop at the first match, so stores sharing a name all
        // contribute.
        String id_str = "";
        if (j_cart_data.length() != 0) {
            for (int i = 0; i < j_cart_data.length(); i++) {
                try {
                    JSONObject j_data = j_cart_data.getJSONObject(i);
                    JSONObject j_store = j_data.getJSONObject("store");

                    String name = j_store.getString("storename");
                    if (name.equals(store_name)) {

                        JSONArray j_goods = j_store.getJSONArray("goods");
                        for (int j = 0; j < j_goods.length(); j++) {
                            JSONObject j_goods_data = j_goods.getJSONObject(j);

                            if (id_str.equals("")) {
                                id_str = j_goods_data.getString("c_id");
                            } else {
                                id_str = id_str + "," + j_goods_data.getString("c_id");
                            }
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed store entry stops the scan, and the ids gathered so far are
                    // still sent.
                    break;
                }
            }
        }

        JSONObject j = new JSONObject();
        try {
            j.put("action", "shopcheck");
            j.put("user_id", MyApplication.share.getToggleString("uid"));
            j.put("cart_id", id_str);

            if (check.equals("1")) {
                j.put("status", "1");
            } else {
                j.put("status", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(ShoppingCartActivity.this, "http://shop-api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(j), new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            // Only sta "1" reloads the cart. Other replies and transport errors
                            // leave the screen unchanged.
                            if (object.getString("sta").equals("1")) {
                                RefreshData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String data) {

                    }
                });


    }

    @Override
    public void onResume() {
        // Reloads every time the screen returns to the foreground, so changes made on other
        // screens, such as after ordering, show up here.
        super.onResume();
        //刷新列表数据
        RefreshData();
    }

    /**
     * Totals and rows must be cleared before request(), because its parser only adds. Without the
     * reset, each reload would double the totals and duplicate the rows. The list is emptied at
     * once, but the adapter is only notified when the response arrives.
     */
    public void RefreshData() {
        zong_count = 0;
        zong_xuanzhong_count = 0;
        zong_price = 0.0;
        list.clear();
        request();
    }

    /**
     * Fetches the cart with action "cartlist" for the stored uid. The success callback rebuilds
     * list and the totals, then updates the price label, the select-all box and the empty-cart
     * view.
     */
    private void request() {
        //请求购物车数据接口
        JSONObject j = new JSONObject();
        try {
            j.put("action", "cartlist");
            j.put("user_id", share.getToggleString("uid"));
            j.put("p", "-1");
            j.put("num", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(ShoppingCartActivity.this, "http://shop-api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(j), new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.getString("sta").equals("1")) {
                                JSONArray j_data = object.getJSONArray("msg");

                                // Keeps the raw array so that selection and delete can read c_id
                                // and status later without going back through the beans.
                                j_cart_data = j_data;
                                if (j_data.length() != 0) {

                                    for (int i = 0; i < j_data.length(); i++) {
                                        JSONObject j_data_item = j_data.getJSONObject(i);
                                        ShopFourBean.ListBean da = new ShopFourBean.ListBean();
                                        JSONObject j_store = j_data_item.getJSONObject("store");
                                        // The store name becomes the row's clientname; each row
                                        // gets one CartlistBean per goods entry.
                                        da.setClientname(j_store.getString("storename"));

                                        JSONArray j_goods = j_store.getJSONArray("goods");
                                        List<ShopFourBean.ListBean.CartlistBean> cartlist = new ArrayList<>();
                                        for (int j = 0; j < j_goods.length(); j++) {
                                            JSONObject j_goods_data = j_goods.getJSONObject(j);

                                            ShopFourBean.ListBean.CartlistBean cartlistBean = new ShopFourBean.ListBean.CartlistBean();
                                            cartlistBean.setGoodsname(j_goods_data.getString("name"));
                                            cartlistBean.setId(j_goods_data.getString("c_id"));

                                            // An empty spec_item string means the goods has no
                                            // spec, so price and image come from the goods entry
                                            // itself. Otherwise spec_item is parsed as an object,
                                            // and price and image come from it.
                                            if (j_goods_data.getString("spec_item").equals("")) {
                                                cartlistBean.setSpec_name("");
                                                cartlistBean.setSpec_key("");
                                                cartlistBean.setGoodsprice(j_goods_data.getString("price"));
                                                cartlistBean.setSelected(j_goods_data.getString("status"));
                                                cartlistBean.setNum(j_goods_data.getString("num"));
                                                // img can hold several comma-separated names; only
                                                // the first is shown. For "a.jpg,b.jpg" the image is
                                                // "a.jpg".
                                                if (!j_goods_data.getString("img").equals("")
                                                        && j_goods_data.getString("img").contains(",")) {
                                                    cartlistBean.setGoodsimg(j_goods_data.getString("img").split(",")[0]);
                                                } else {
                                                    cartlistBean.setGoodsimg(j_goods_data.getString("img"));
                                                }


                                                // Every entry adds its num to the total. Only
                                                // entries with status "1" add to the selected count
                                                // and to the price, as price × num. For example,
                                                // price "9.50" with num "2" adds 19.0.
                                                zong_count = zong_count + Integer.parseInt(j_goods_data.getString("num"));
                                                if (j_goods_data.getString("status").equals("1")) {
                                                    zong_xuanzhong_count = zong_xuanzhong_count + Integer.parseInt(j_goods_data.getString("num"));
                                                    zong_price = zong_price + Double.valueOf(j_goods_data.getString("price")) * Integer.parseInt(j_goods_data.getString("num"));
                                                    System.out.println("11111111");
                                                }


                                            } else {
                                                JSONObject j_spec_item = j_goods_data.getJSONObject("spec_item");
                                                cartlistBean.setSpec_name(j_spec_item.getString("key_name"));
                                                cartlistBean.setSpec_key(j_spec_item.getString("goods_key"));
                                                cartlistBean.setGoodsprice(j_spec_item.getString("price"));
                                                cartlistBean.setSelected(j_goods_data.getString("status"));
                                                cartlistBean.setNum(j_goods_data.getString("num"));
                                                // An empty spec_img leaves goodsimg unset for that
                                                // spec item.
                                                if (!j_spec_item.getString("spec_img").equals("")) {
                                                    if (j_spec_item.getString("spec_img").contains(",")) {
                                                        cartlistBean.setGoodsimg(j_spec_item.getString("spec_img").split(",")[0]);
                                                    } else {
                                                        cartlistBean.setGoodsimg(j_spec_item.getString("spec_img"));
                                                    }
                                                }

                                                zong_count = zong_count + Integer.parseInt(j_goods_data.getString("num"));
                                                if (j_goods_data.getString("status").equals("1")) {
                                                    zong_xuanzhong_count = zong_xuanzhong_count + Integer.parseInt(j_goods_data.getString("num"));
                                                    zong_price = zong_price + Double.valueOf(j_spec_item.getString("price")) * Integer.parseInt(j_goods_data.getString("num"));
                                                }

                                            }


                                            cartlist.add(cartlistBean);

                                        }
                                        da.setCartlist(cartlist);
                                        list.add(da);
                                        //判断店铺是否全选了
                                        CheckStorSelect();
                                    }
                                }
                                // Shows the selected total with two decimals, so 19.0 is displayed
                                // as "19.00".
                                shop_price.setText(String.format("%.2f", zong_price));
                                // Select-all is ticked only when every unit is selected. An empty
                                // cart (0 == 0) is excluded explicitly, so it stays unticked.
                                if (zong_count == zong_xuanzhong_count && zong_count != 0) {
                                    shop_check_q.setChecked(true);
                                } else {
                                    shop_check_q.setChecked(false);
                                }
                                // notifyDataSetChanged2 is the adapter's own refresh method,
                                // called once after all stores are parsed.
                                adapter.notifyDataSetChanged2();
                            }

                            // The empty-cart view follows the row count, so a reply with sta other
                            // than "1" also shows it, because RefreshData already cleared the
                            // rows.
                            if (list.size() == 0) {
                                shop_xian.setVisibility(View.VISIBLE);
                            } else {
                                shop_xian.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // A JSON or number-parsing failure part-way through keeps whatever
                            // rows and totals were built so far. The adapter and the empty view
                            // are still refreshed so that they match.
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
                    public void error(String data) {
                        // On a transport error the list is already empty from RefreshData, so the
                        // empty-cart view is shown.
                        adapter.notifyDataSetChanged();
                        shop_xian.setVisibility(View.VISIBLE);
                    }
                });

    }


    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.shop_check_btn:
                // The checkbox is toggled by its surrounding container and the new state is sent
                // to the server. The reload that follows recomputes the box from the server's
                // statuses.
                if (shop_check_q.isChecked()) {
                    shop_check_q.setChecked(false);
                } else {
                    shop_check_q.setChecked(true);
                }
                CheckAllGoods(shop_check_q.isChecked());
                break;
            case R.id.shop_submit:
                // Checkout requires the stored login flag to be "1"; otherwise the login screen
                // opens.
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(ShoppingCartActivity.this, LoginActivity.class);
                    return;
                }

                // A selected total of exactly zero is treated as nothing selected.
                if (zong_price == 0.00) {
                    toast.ToastMessageshort("请选择物品");
                    return;
                }
                intent.putExtra("price", price);
                // Checkout asks the server for action "shopstatus". On sta "1" the raw msg is
                // passed as order_data, with buy_type "cart", to ShopOrderDetActivity; any other
                // reply shows msg as a toast.
                CheckOrderData();

                break;
        }
    }

    /**
     * Null until the first "cartlist" reply with sta "1" arrives, after which each such reply
     * replaces it whole. CheckStoreGoods, CheckAllGoods and delete read ids and statuses from it.
     */
    private JSONArray j_cart_data;

    private void CheckOrderData() {

        JSONObject j = new JSONObject();
        try {
            j.put("action", "shopstatus");
            j.put("uid", MyApplication.share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(ShoppingCartActivity.this, "http://shop-api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(j), new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.getString("sta").equals("1")) {
                                Intent intent = new Intent();
                                intent.setClass(ShoppingCartActivity.this, ShopOrderDetActivity.class);
                                intent.putExtra("order_data", object.getString("msg"));
                                intent.putExtra("buy_type", "cart");
                                startActivity(intent);
                            } else {
                                toast.ToastMessageshort(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String data) {

                    }
                });
    }

    /**
     * 全选 全部取消
     */
    private void CheckAllGoods(boolean isCheck) {

        if (j_cart_data == null) {
            return;
        }


        // Collects the c_id of every goods entry in every store, whatever its status, and sends
        // them in one "shopcheck" request with status "1" to select or "0" to clear. Goods 3, 4
        // and 5 give "3,4,5".
        String cart_id_str = "";
        if (j_cart_data.length() != 0) {
            for (int i = 0; i < j_cart_data.length(); i++) {
                try {
                    JSONObject j_data = j_cart_data.getJSONObject(i);
                    JSONObject j_store = j_data.getJSONObject("store");
                    JSONArray j_goods = j_store.getJSONArray("goods");
                    for (int j = 0; j < j_goods.length(); j++) {
                        JSONObject j_goods_data = j_goods.getJSONObject(j);
                        if (cart_id_str.equals("")) {
                            cart_id_str = j_goods_data.getString("c_id");
                        } else {
                            cart_id_str = cart_id_str + "," + j_goods_data.getString("c_id");
                        }
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    // A malformed store entry ends the scan early; the ids collected before it are
                    // still sent.
                    break;
                }
            }
        }

        JSONObject j = new JSONObject();
        try {
            j.put("action", "shopcheck");
            j.put("user_id", MyApplication.share.getToggleString("uid"));
            j.put("cart_id", cart_id_str);

            if (isCheck) {
                j.put("status", "1");
            } else {
                j.put("status", "0");
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(ShoppingCartActivity.this, "http://shop-api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(j), new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.getString("sta").equals("1")) {
                                // The reload recomputes every total and the select-all box from
                                // the server's new statuses.
                                RefreshData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String data) {

                    }
                });


    }


    @Override
    public void onSelect(String msg) {
        System.out.println("11111111");
    }

    public void delete() {
        // Deleting requires login, and a zero selected total aborts with a prompt before any ids
        // are gathered.
        if (!share.getToggleString("login").equals("1")) {
            startActivity(ShoppingCartActivity.this, LoginActivity.class);
            return;
        }


        if (zong_price == 0.00) {
            toast.ToastMessageshort("请选择将要删除的物品");
            return;
        }
        //拼接选中的c_id
        String cart_gid = "";
        if (j_cart_data.length() != 0) {
            for (int i = 0; i < j_cart_data.length(); i++) {
                try {
                    JSONObject j_data = j_cart_data.getJSONObject(i);
                    JSONObject j_store = j_data.getJSONObject("store");
                    JSONArray j_goods = j_store.getJSONArray("goods");
                    for (int j = 0; j < j_goods.length(); j++) {
                        JSONObject j_goods_data = j_goods.getJSONObject(j);
                        if (j_goods_data.getString("status").equals("1")) {
                            if (cart_gid.equals("")) {
                                cart_gid = j_goods_data.getString("c_id");
                            } else {
                                cart_gid = cart_gid + "," + j_goods_data.getString("c_id");
                            }
                        }

                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                    break;
                }
            }
        }


        JSONObject j = new JSONObject();
        try {
            j.put("action", "cartdel");
            j.put("user_id", share.getToggleString("uid"));
            // The comma-separated ids go out in a single "cartdel" request, and a reply with sta
            // "1" reloads the cart.
            j.put("cart_id", cart_gid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.requestPost(ShoppingCartActivity.this, "http://shop-api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(j), new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject object = new JSONObject(data);
                            if (object.getString("sta").equals("1")) {
                                RefreshData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String data) {

                    }
                });
    }


    private void gouwucheX() {

        int qbCount = 0;//全部选中数

        for (int i = 0; i < list.size(); i++) {
            List<ShopFourBean.ListBean.CartlistBean> cartlist = list.get(i).getCartlist();
            for (int j = 0; j < cartlist.size(); j++) {
                if (cartlist.get(j).getSelected().equals("1")) {//选中
                    qbCount++;
                }
            }

        }
        //判断是否全选了
        if (qbCount == zong_count && qbCount != 0) {
            shop_check_q.setChecked(true);
        } else {
            shop_check_q.setChecked(false);
        }

    }


    /**
     * 是否全选了 店铺
     */
    private void CheckStorSelect() {
        // For each store, counts the goods with selected "1" and marks the store selected when
        // that count equals its goods count. It only ever sets "1" and never clears the flag. A
        // store with no goods also counts as fully selected, since 0 equals 0.
        for (int i = 0; i < list.size(); i++) {
            ShopFourBean.ListBean bean = list.get(i);
            List<ShopFourBean.ListBean.CartlistBean> cartlist = bean.getCartlist();
            int shopCount = 0;//店铺选中数
            for (int j = 0; j < cartlist.size(); j++) {
                if (cartlist.get(j).getSelected().equals("1")) {//选中
                    shopCount++;
                }
            }
            if (shopCount == cartlist.size()) {  //全选了
                bean.setSelect("1");
            }

        }
    }
}
