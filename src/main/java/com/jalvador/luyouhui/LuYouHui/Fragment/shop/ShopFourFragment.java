package com.jalvador.luyouhui.LuYouHui.Fragment.shop;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvador.luyouhui.Etongyong.Login;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LuYouHui.Activity.ShopOrderDetActivity;
import com.jalvador.luyouhui.LuYouHui.Adapter.ShopFourAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.ShopFourBean;
import com.jalvador.luyouhui.bean.ShopFourTwoBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Shopping cart screen. p holds the selected total as a number, price holds the same total as text
 * to pass on to the order screen, and zs holds the cart's item count from the last full load.
 */
public class ShopFourFragment extends BaseFragment implements View.OnClickListener, ShopFourAdapter.OnSelectItemListener {
    private ListView shopfour_list;
    private List<ShopFourBean.ListBean> list = new ArrayList<>();
    private ShopFourAdapter adapter;
    private CheckBox shop_check_q;
    private TextView shop_submit;
    private LinearLayout shop_check_btn;
    /**
     * Only request() sets this, so the select-all checks compare against the count from the last
     * full load.
     */
    private int zs = 0;
    private String price = "0";
    /**
     * Zero means nothing is selected, and it blocks both submit and delete.
     */
    private double p = 0;
    private TextView shop_price;
    private LinearLayout shop_xian;

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_shopfour);
    }

    @Override
    public void initView() {
        shopfour_list = findViewById(R.id.shopfour_list);
        shop_check_q = findViewById(R.id.shop_check_q);
        shop_submit = findViewById(R.id.shop_submit);
        shop_check_btn = findViewById(R.id.shop_check_btn);
        shop_price = findViewById(R.id.shop_price);
        shop_xian = findViewById(R.id.shop_xian);
    }

    @Override
    public void setView() {
        adapter = new ShopFourAdapter(getActivity(), list);
        shopfour_list.setAdapter(adapter);
        shop_submit.setOnClickListener(this);
        shop_check_btn.setOnClickListener(this);
        adapter.setOnSelectItem(this);
        request();
    }

    /**
     * Reloads the whole cart and replaces the rows, the totals and the select-all state.
     */
    private void request() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "cartlist");
            json.put("user_id", share.getToggleString("id"));

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(), "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    ShopFourBean bean = gson.fromJson(result, ShopFourBean.class);
                    // The list instance given to the adapter in setView is refilled in place
                    // rather than reassigned.
                    list.clear();
                    p = bean.getTotal_fee();
                    shop_price.setText("￥"+bean.getTotal_fee());
                    price = String.valueOf(bean.getTotal_fee());
                    list.addAll(bean.getList());
                    // A non-numeric count throws here and falls into the catch below, which shows
                    // the empty view even though rows were already added.
                    zs = Integer.parseInt(bean.getZong_count());
                    int i = Integer.parseInt(bean.getXuan_count());
                    // The i!=0 check keeps an empty cart (0 of 0 selected) from showing select-all
                    // as checked.
                    if(i==zs&&i!=0){
                        shop_check_q.setChecked(true);
                    }else{
                        shop_check_q.setChecked(false);
                    }
                    // Group flags must be set before the redraw so the group checkboxes match
                    // their items.
                    gouwche();
                    adapter.notifyDataSetChanged2();
                    if (list.size()==0){
                        shop_xian.setVisibility(View.VISIBLE);
                    }else{
                        shop_xian.setVisibility(View.GONE);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                    adapter.notifyDataSetChanged();
                    shop_xian.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(String result) {
                adapter.notifyDataSetChanged();
                shop_xian.setVisibility(View.VISIBLE);
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.shop_check_btn:
                // The server reply, not this value, decides the final state of the rows and of the
                // checkbox.
                request(shop_check_q.isChecked());
                break;
            case R.id.shop_submit:
                // The checks run in order: login first, then the qufen flag, then a non-zero
                // total.
                if(!share.getToggleString("login").equals("1")){
                    startActivity(getActivity(), Login.class);
                    return;
                }
                if(share.getToggleString("qufen").equals("1")){
                    Toast.makeText(app,"暂不支持代理购买",Toast.LENGTH_SHORT).show();
                    return;
                }
                if(p==0){
                    toast.ToastMessageshort("请选择物品");
                    return;
                }
                // The total is passed on as the text the server or adapter returned, not
                // reformatted from p.
                intent.putExtra("price",price);
                startActivity(getActivity(), ShopOrderDetActivity.class);
                break;
        }
    }

    private void request(boolean selected) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "AsyncUpdateCart");
            json.put("user_id", MyApplication.share.getToggleString("id"));
            // "2" selects every cart item, "1" clears the selection
            if (selected) {
                json.put("type", "2");
            } else {
                json.put("type", "1");
            }

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        Log.e("ddddddsssss", json + "");
        DataRequestMethod.NoRequestPost(getActivity(), "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                Log.e("ddddddsssss", result);
                ShopFourTwoBean bean = new Gson().fromJson(result,ShopFourTwoBean.class);
                p = bean.getTotal_fee();
                shop_price.setText("￥"+bean.getTotal_fee());
                price = String.valueOf(bean.getTotal_fee());
                // The local rows are updated to match the reply without refetching the cart. Every
                // group and item becomes "1" on result "1", and "0" otherwise.
                if (bean.getResult().equals("1")) {
                    for (int i = 0; i < list.size(); i++) {
                        ShopFourBean.ListBean bean1 = list.get(i);
                        bean1.setSelect("1");
                        List<ShopFourBean.ListBean.CartlistBean> bean1list = bean1.getCartlist();
                        for (int j = 0; j < bean1list.size(); j++) {
                            ShopFourBean.ListBean.CartlistBean bean2 = bean1list.get(j);
                            bean2.setSelected("1");
                        }
                    }
                    shop_check_q.setChecked(true);
                } else {
                    for (int i = 0; i < list.size(); i++) {
                        ShopFourBean.ListBean bean1 = list.get(i);
                        bean1.setSelect("0");
                        List<ShopFourBean.ListBean.CartlistBean> bean1list = bean1.getCartlist();
                        for (int j = 0; j < bean1list.size(); j++) {
                            ShopFourBean.ListBean.CartlistBean bean2 = bean1list.get(j);
                            bean2.setSelected("0");
                        }
                    }
                    shop_check_q.setChecked(false);
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void error(String result) {
            }
        });
    }

    public void shuaxin() {
        request();
    }

    @Override
    public void onSelect(String result) {
        // "0x0" asks for a full reload of the cart, anything else is the new total
        if(result.equals("0x0")){
            request();
        }else {
            // Any value other than "0x0" must parse as a number, or this throws.
            p = Double.parseDouble(result);
            price = result;
            shop_price.setText("￥"+result);
            // Recounts the selected items so select-all follows single-item changes.
            gouwucheX();
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * Needs a login and a non-zero total. The request carries only the user id.
     */
    public  void delete(){
        if(!share.getToggleString("login").equals("1")){
            startActivity(getActivity(), Login.class);
            return;
        }
        if(p==0){
            toast.ToastMessageshort("请选择将要删除的物品");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("action", "cartdel");
            json.put("user_id", share.getToggleString("id"));

        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        DataRequestMethod.requestPost(getActivity(), "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    JSONObject object = new JSONObject(result);
                    // The cart reloads only on "1". A missing key throws and is caught, and the
                    // screen is left unchanged.
                    if(object.getString("slay").equals("1")){
                        shuaxin();
                    }
                } catch (JSONException ex) {
                    ex.printStackTrace();
                }
            }

            @Override
            public void error(String result) {
            }
        });
    }

    /**
     * Counts selected items across all groups and checks select-all only when every item is
     * selected and at least one is.
     */
    private void gouwucheX() {
        int jin = 0;
        int s = list.size();
        for (int i = 0; i < s; i++) {
            ShopFourBean.ListBean bean1 = list.get(i);
            List<ShopFourBean.ListBean.CartlistBean> bean1list = bean1.getCartlist();
            int ts = bean1list.size();
            for (int j = 0; j < ts; j++) {
                ShopFourBean.ListBean.CartlistBean bean2 = bean1list.get(j);
                if (bean2.getSelected().equals("1")) {
                    jin++;
                }
            }
        }
        Log.e("ddddddddddddddd",jin+"eeeeeeeeeeeeee"+zs);
        if (jin == zs&&jin!=0) {
            shop_check_q.setChecked(true);
        } else {
            shop_check_q.setChecked(false);
        }
    }

    /**
     * Only ever sets a group to "1" and never clears it. A group with no items counts as fully
     * selected, because 0 == 0.
     */
    private void gouwche() {
        int s = list.size();
        for (int i = 0; i < s; i++) {
            ShopFourBean.ListBean bean1 = list.get(i);
            List<ShopFourBean.ListBean.CartlistBean> bean1list = bean1.getCartlist();
            int bl = bean1list.size();
            int onezs=0;
            for (int j = 0; j < bl; j++) {
                ShopFourBean.ListBean.CartlistBean bean2 = bean1list.get(j);
                if (bean2.getSelected().equals("1")) {
                    onezs++;
                }
            }

            if(onezs==bl){
                bean1.setSelect("1");
            }
        }
    }
}
