/*
 * Shows the current user's shop orders in a pull-to-refresh list, filtered by the status passed in
 * the "zt" intent extra, which also picks the title. The refresh listener resets page to 1 and
 * asks for a fresh first page, while the load-more listener asks for the next page. code decides
 * whether requestDz or requestTrip answers, and the tab clicks only change code and start a
 * refresh. Both requests share page and the refresh layout, and their response handlers stop the
 * spinners, set whether load-more is allowed and advance page. The adapter built in setView is
 * bound to dzList.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.LYH.Bean.ShopOrderListBean1;
import com.jalvador.luyouhui.LuYouHui.Adapter.ShopOrderAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.OrderTripBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopOrderListActivity extends BaseActivity implements View.OnClickListener {
    private SmartRefreshLayout total_refresh;
    private ListView order_list;
    private RelativeLayout dz_btn, trip_btn;//地址tab，系统tab
    private ImageView dz_line, trip_line;
    private LinearLayout order_view,zwsj;
    private ShopOrderAdapter adapter;//之前订单适配器
    private int i = 0;
    private int code = 0;//0表示地址，1表示系统
    /**
     * Page number sent to the server, starting at 1; only a refresh resets it, and only a
     * successful response can advance it.
     */
    private int page = 1;
    private List<ShopOrderListBean1.ListBean.ShuzuBean> dzList = new ArrayList<>();//地址订单列表
    private List<OrderTripBean.ListBean> tripList = new ArrayList<>();//系统订单列表

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_shoporderlist);
        initSystemBar(true);
        // Each of the four known status values maps to a title; any other value calls no topView
        // here, so neither the title nor leftfinish is set.
        if(getIntent().getStringExtra("zt").equals("")){
            topView("商城订单");
        }else if(getIntent().getStringExtra("zt").equals("WAITPAY")){
            topView("待付款");
        }else if(getIntent().getStringExtra("zt").equals("WAITSEND")){
            topView("待发货");
        }else if(getIntent().getStringExtra("zt").equals("WAITRECEIVE")){
            topView("待收货");
        }
    }

    @Override
    public void topView(String s) {
        super.topView(s);
        leftfinish();
    }

    @Override
    public void initView() {
        order_list = (ListView) findViewById(R.id.order_list);
        dz_btn = (RelativeLayout) findViewById(R.id.dz_btn);
        trip_btn = (RelativeLayout) findViewById(R.id.trip_btn);
        dz_line = (ImageView) findViewById(R.id.dz_line);
        trip_line = (ImageView) findViewById(R.id.trip_line);
        order_view = (LinearLayout) findViewById(R.id.order_view);
        order_view.setVisibility(View.GONE);//隐藏行程按钮

        total_refresh = (SmartRefreshLayout) findViewById(R.id.order_refresh);
        zwsj = (LinearLayout) findViewById(R.id.zwsj);

        // refresh() ends with autoRefresh, which fires the refresh listener and so sends the first
        // request.
        refresh();
    }
    @Override
    protected void onRestart() {
        super.onRestart();
        // Coming back to this screen reloads from page 1 after a 600 ms delay, so the list
        // reflects the server again.
        total_refresh.autoRefresh(600);
    }

    private void refresh() {
        total_refresh.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        total_refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Load-more starts off; only a response that reports more orders than are held turns it
        // on.
        total_refresh.setEnableLoadmore(false);//是否启用上拉加载功能
        total_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                Log.e("ssssssssssssssss","================");
                // Resetting page first makes the refresh fetch page 1, and type 0 tells the
                // handler to replace rather than append.
                page = 1;
                if (code == 0) {
                    requestDz(0);
                } else {
                    requestTrip(0);
                }
            }
        });
        total_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // No reset here: page already holds the next page number, advanced by the previous
                // successful response.
                if (code == 0) {
                    requestDz(1);
                } else {
                    requestTrip(1);
                }
            }
        });
        total_refresh.autoRefresh();
    }

    @Override
    public void setView() {
        adapter = new ShopOrderAdapter(ShopOrderListActivity.this, dzList);
        order_list.setAdapter(adapter);
        dz_line.setVisibility(View.VISIBLE);
        trip_line.setVisibility(View.GONE);
        dz_btn.setOnClickListener(this);
        trip_btn.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.dz_btn:
                dz_line.setVisibility(View.VISIBLE);
                trip_line.setVisibility(View.GONE);
                // code is set before autoRefresh so the refresh listener sends the request for the
                // chosen tab.
                code = 0;
                total_refresh.autoRefresh();
                break;
            case R.id.trip_btn:
                dz_line.setVisibility(View.GONE);
                trip_line.setVisibility(View.VISIBLE);
                code = 1;
                total_refresh.autoRefresh();
                break;
        }
    }


    //请求之前的订单
    private void requestDz(final int type) {
        // type 0 is a refresh (replace the list, stop the refresh spinner) and type 1 a load-more
        // (append, stop the load-more spinner). The user comes from getString("id"), the status
        // from the same "zt" extra as the title, and ten orders are asked for per page.
        JSONObject json = new JSONObject();
        try {
            json.put("action", "orderlist");//接口类型:orderlist：商城订单列表
            json.put("user_id",getString("id"));
            json.put("status",getIntent().getStringExtra("zt"));
            json.put("p",String.valueOf(page));
            json.put("dingdanhao", "");//订单号
            json.put("pagesize", "10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("ssssssssssssss"+json);
        Log.e("ssssssssssssss", json+"");
        // The JSON is passed through JiaJieMi.dataJiamiMethod before the post, and the answer
        // arrives in success or error.
        DataRequestMethod.NoRequestPost(ShopOrderListActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String s) {
                int count = 0;
                try {
                    ShopOrderListBean1 bean = gson.fromJson(s, ShopOrderListBean1.class);//解析json
                    if (type == 0) {
                        dzList.clear();
                    }
                    // If the response has no list or no shuzu, this throws and the catch below
                    // only updates the empty view; after a refresh the list has already been
                    // cleared by then.
                    dzList.addAll(bean.getList().getShuzu());
                    adapter.notifyDataSetChanged();
                    if (type == 0) {
                        adapter.notifyDataSetInvalidated();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    // count is the server's total. For example, 25 gives three pages, so load-more
                    // stays enabled while fewer than 25 orders are held.
                    count = Integer.parseInt(bean.getList().getCount());
                    //还有未加载的订单时启用上拉加载
                    if (dzList.size() < count) {
                        total_refresh.setEnableLoadmore(true);
                    } else {
                        total_refresh.setEnableLoadmore(false);
                    }
                    // zwsj is the empty-state view, shown whenever no orders are held.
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
                } finally {
                        // The spinners always stop here, even after a parse failure. page advances
                        // only while fewer items than count are held.
                        if (type == 0) {
                            total_refresh.finishRefresh(1000);
                        } else {
                            total_refresh.finishLoadmore(1000);
                        }
                        // With count 25, a refresh loads 10 and page becomes 2, a load-more brings
                        // 20 and page becomes 3, and the next brings 25, so page stays 3 and
                        // load-more is switched off. A parse failure leaves count at 0, so page
                        // does not move.
                        if (dzList.size() < count) {
                            page++;
                        }
                }
            }

            @Override
            public void error(String s) {
                // A failed request only stops the spinner and syncs the empty view; the list, page
                // and load-more state stay as they were.
                if (type == 0) {
                    total_refresh.finishRefresh(1000);
                } else {
                    total_refresh.finishLoadmore(1000);
                }
                if (dzList.size() == 0) {
                    adapter.notifyDataSetChanged();
                    zwsj.setVisibility(View.VISIBLE);
                } else {
                    zwsj.setVisibility(View.GONE);
                }
            }
        });
    }

    //系统订单列表
    private void requestTrip(final int type) {
        // Same paging contract as requestDz, with this endpoint's own key names: yid for the user,
        // zhuangtai for the status, page, and a limit of 10.
        JSONObject json=new JSONObject();
        try {
            json.put("action","xcgerenlist");
            json.put("yid",getString("id"));
            json.put("zhuangtai",getIntent().getStringExtra("zt"));
            json.put("page",String.valueOf(page));
            json.put("qufen","1");
            json.put("limit","10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ssssssssssssss", json+"");
        DataRequestMethod.NoRequestPost(ShopOrderListActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String s) {
                int count = 0;
                try {
                    OrderTripBean bean = gson.fromJson(s, OrderTripBean.class);
                    tripList.addAll(bean.getList());
                    if (type == 0) {
                        adapter.notifyDataSetInvalidated();
                    } else {
                        adapter.notifyDataSetChanged();
                    }
                    count = Integer.parseInt(bean.getChangdu());
                    // Load-more depends on the server's changdu alone: with changdu 25 it is
                    // enabled, with 10 or fewer it is off.
                    if (10 < count) {
                        total_refresh.setEnableLoadmore(true);
                    } else {
                        total_refresh.setEnableLoadmore(false);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    if (type == 0) {
                        total_refresh.finishRefresh(1000);
                    } else {
                        total_refresh.finishLoadmore(1000);
                        // Here page advances only after a load-more, and only while tripList holds
                        // fewer than changdu entries; a refresh leaves page at 1.
                        if (tripList.size() < count) {
                            page++;
                        }
                    }
                }
            }

            @Override
            public void error(String s) {
                if (type == 0) {
                    total_refresh.finishRefresh(1000);
                } else {
                    total_refresh.finishLoadmore(1000);
                }
            }
        });
    }
}
