/*
 * Shows a paged list of shop orders whose status filter and title come from the "zt" intent extra.
 * Pull-to-refresh resets to page 1 and clears the list, while load-more moves to the next page.
 * Each of these calls requestDz, which posts the query and appends the parsed orders to dzList.
 * The adapter wraps dzList, so after each change it is notified and the zwsj empty-state view is
 * shown or hidden by the list size.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.LYH.Bean.ShopOrderListBean1;
import com.jalvador.luyouhui.LuYouHui.Adapter.ShopOrderAdapter;
import com.jalvador.luyouhui.NewVersion.Tool.TimeTools;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderListActivity extends BaseActivity {

    private ListView order_list;
    private int i = 0;
    private ShopOrderAdapter adapter;

    // 刷新加载ID
    private SmartRefreshLayout total_refresh;
    /**
     * 1-based page sent as "p"; after a refresh and two load-mores it is 3, so the request carries
     * "p" = "3".
     */
    private int page = 1;
    /**
     * The same list instance backs the adapter and is never reassigned, so changes need only
     * notifyDataSetChanged to reach the ListView.
     */
    private List<ShopOrderListBean1.ListBean.ShuzuBean> dzList = new ArrayList<>();
    private LinearLayout zwsj;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_shoporderlist);
        initSystemBar(true);
        // Only "0", "1", "2", "3" and "5" set a title; any other value, such as "4", skips
        // topView, so leftfinish is never wired either.
        if (getIntent().getStringExtra("zt").equals("0")) {
            topView("商城订单");
        } else if (getIntent().getStringExtra("zt").equals("1")) {
            topView("待付款");
        } else if (getIntent().getStringExtra("zt").equals("2")) {
            topView("待发货");
        } else if (getIntent().getStringExtra("zt").equals("3")) {
            topView("待收货");
        } else if (getIntent().getStringExtra("zt").equals("5")) {
            topView("退款/售后");
        }
    }

    @Override
    public void topView(String s) {
        super.topView(s);
        // Runs after the base header setup so the left button closes this screen.
        leftfinish();
    }

    @Override
    public void initView() {
        order_list = (ListView) findViewById(R.id.order_list);
        total_refresh = (SmartRefreshLayout) findViewById(R.id.order_refresh);
        zwsj = (LinearLayout) findViewById(R.id.zwsj);

        refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen starts a refresh after 600 ms, reloading page 1 so order
        // changes made elsewhere appear.
        total_refresh.autoRefresh(600);
    }

    private void refresh() {
        total_refresh.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        total_refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Load-more stays off while the layout is configured and is switched on only after the
        // first refresh is requested.
        total_refresh.setEnableLoadmore(false);
        total_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clearing before requesting keeps page 1 from being appended on top of old rows,
                // and notifying empties the view at once.
                dzList.clear();
                // Uses adapter, which only setView assigns, so setView must run before the first
                // refresh fires.
                adapter.notifyDataSetChanged();
                requestDz();
                // The header closes on a fixed 2000 ms timer, not when the response arrives.
                total_refresh.finishRefresh(2000);
            }
        });
        total_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page = page + 1;
                requestDz();
                total_refresh.finishLoadmore(2000);
            }
        });
        total_refresh.autoRefresh();
        total_refresh.setEnableLoadmore(true);
    }

    @Override
    public void setView() {
        adapter = new ShopOrderAdapter(this, dzList);
        order_list.setAdapter(adapter);
    }

    private void requestDz() {
        JSONObject dataspot_object = new JSONObject();
        try {
            dataspot_object.put("action", "goodslist");
            // The "status" field repeats the "zt" filter, and "num" fixes the page size at 10.
            dataspot_object.put("uid", getString("uid"));
            dataspot_object.put("status", getIntent().getStringExtra("zt"));
            dataspot_object.put("p", String.valueOf(page));
            dataspot_object.put("num", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON payload passes through JiaJieMi.dataJiamiMethod before it is posted.
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(dataspot_object), new DataRequestMethod.Request() {

            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Rows are added only when "sta" equals "1"; any other reply goes straight to
                    // the empty-state check.
                    if (jsonObject.getString("sta").equals("1")) {
                        JSONArray jsonArray = jsonObject.getJSONArray("msg");
                        for (int i = 0; i < jsonArray.length(); i++) {
                            JSONObject json = jsonArray.getJSONObject(i);
                            ShopOrderListBean1.ListBean.ShuzuBean shuzu = new ShopOrderListBean1.ListBean.ShuzuBean();
                            shuzu.setOrdernumber(json.getString("order_number"));
                            shuzu.setTime(TimeTools.timeStamp2Date(json.getString("order_time"), ""));
                            shuzu.setOrder_price(json.getString("price"));
                            shuzu.setOrder_desc(json.getString("order_status"));
                            shuzu.setClientname(json.getString("sid"));
                            // Keeps the full order JSON in admin_note, carrying fields not copied
                            // by the setters above.
                            shuzu.setAdmin_note(json.toString());
                            dzList.add(shuzu);
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // The empty view depends on the whole list, so a later page that returns no
                    // rows leaves zwsj hidden while earlier rows remain.
                    if (dzList.size() == 0) {
                        adapter.notifyDataSetChanged();
                        zwsj.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.GONE);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    if (dzList.size() == 0) {
                        adapter.notifyDataSetChanged();
                        zwsj.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.GONE);
                    }
                }


            }

            @Override
            public void error(String message) {
                // A failed request applies the same empty-state rule and leaves any rows already
                // loaded in place.
                if (dzList.size() == 0) {
                    adapter.notifyDataSetChanged();
                    zwsj.setVisibility(View.VISIBLE);
                } else {
                    zwsj.setVisibility(View.GONE);
                }
            }
        });
    }
}
