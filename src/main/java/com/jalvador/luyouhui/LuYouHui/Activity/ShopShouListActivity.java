/*
 * Shows a refund and after-sales list screen with two tabs, one for goods returns and one for
 * trips, on top of a SmartRefreshLayout. initView finds the views and calls refresh, which
 * installs the pull-down and load-more listeners and starts a refresh at once. The field code
 * picks which request those listeners run. page is the page number they share. Each request builds
 * a JSON payload, passes it through JiaJieMi.dataJiamiMethod and posts it with DataRequestMethod.
 * The success callback then fills list or tripList and moves the refresh indicators on. The
 * adapter is built over list only.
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
import com.jalvador.luyouhui.LuYouHui.Adapter.ShopShouAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.OrderTripBean;
import com.jalvador.luyouhui.bean.ShopShouBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopShouListActivity extends BaseActivity implements View.OnClickListener {

    private int i = 0;
    private RelativeLayout dz_btn;
    private ImageView dz_line;
    private RelativeLayout trip_btn;
    private ImageView trip_line;
    private LinearLayout order_view;
    private SmartRefreshLayout total_refresh;
    private ListView order_list;

    private ShopShouAdapter adapter;
    private LinearLayout zwsj;
    /**
     * 0 selects the goods-return request and 1 the trip request; onClick sets it, and both refresh
     * listeners read it to decide which request to send.
     */
    private int code=0;
    /**
     * 1-based page number sent with every request; each pull-down refresh resets it to 1, and only
     * requestTrip's callback moves it forward.
     */
    private int page=1;
    //商城
    private List<ShopShouBean.ResultBean> list=new ArrayList<>();
    //行程
    private List<OrderTripBean.ListBean> tripList=new ArrayList<>();

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_shoporderlist);
        initSystemBar(true);
        topView("退款/售后");

    }

    @Override
    public void topView(String top_text) {
        super.topView(top_text);
        leftfinish();
    }

    @Override
    public void initView() {
        order_list=(ListView)findViewById(R.id.order_list);
       dz_btn=(RelativeLayout)findViewById(R.id.dz_btn);
       trip_btn=(RelativeLayout)findViewById(R.id.trip_btn);
       dz_line=(ImageView)findViewById(R.id.dz_line);
       trip_line=(ImageView)findViewById(R.id.trip_line);
       order_view=(LinearLayout)findViewById(R.id.order_view);
       order_view.setVisibility(View.GONE);
       total_refresh=(SmartRefreshLayout)findViewById(R.id.order_refresh);
       zwsj=(LinearLayout)findViewById(R.id.zwsj);
       // Calling refresh here wires up the listeners and starts the first load as soon as the
       // views exist.
       refresh();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Returning to this screen reloads the current tab; refresh also installs the header,
        // footer and listeners again and switches load-more back off.
        refresh();
    }

    private void refresh() {
       total_refresh.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
       total_refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
       // Load-more starts disabled; only requestTrip turns it on, and only when the reported total
       // is above 10.
       total_refresh.setEnableLoadmore(false);
       total_refresh.setOnRefreshListener(new OnRefreshListener() {
           @Override
           public void onRefresh(RefreshLayout refreshLayout) {
               // Resetting page before the request makes every pull-down fetch the first page
               // again, whichever tab is active.
               page=1;
               if (code==0){
                   // The argument 0 marks a refresh and 1 a load-more; requestTrip uses it to
                   // decide whether to clear its list and which indicator to close.
                   requestDz(0);
               }else {
                   requestTrip(0);
               }
           }
       });
       total_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
           @Override
           public void onLoadmore(RefreshLayout refreshLayout) {
               if (code==0){
                   requestDz(1);
               }else {
                   requestTrip(1);
               }
           }
       });
       // autoRefresh shows the header and fires onRefresh, so the first load goes through the same
       // listener path as a manual pull.
       total_refresh.autoRefresh();
    }

    @Override
    public void setView() {
        // Both success callbacks call notify on this adapter, so setView must have run before the
        // first response arrives.
        adapter=new ShopShouAdapter(this,list);
        order_list.setAdapter(adapter);
        dz_line.setVisibility(View.VISIBLE);
        trip_line.setVisibility(View.GONE);
        dz_btn.setOnClickListener(this);
        trip_btn.setOnClickListener(this);

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.dz_btn:
                dz_line.setVisibility(View.VISIBLE);
                trip_line.setVisibility(View.GONE);
                code=0;
                // Switching tabs only changes code; autoRefresh then runs onRefresh, which resets
                // page and asks for the newly chosen tab.
                total_refresh.autoRefresh();
                break;
            case R.id.trip_btn:
                dz_line.setVisibility(View.GONE);
                trip_line.setVisibility(View.VISIBLE);
                code=1;
                total_refresh.autoRefresh();
                break;
            default:
                break;
        }
    }
    /**
     * Posts one page of the user's goods-return records, 10 per page, and shows the result in the
     * list behind the adapter.
     */
    private void requestDz(final int type){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","return_goods_list");
            jsonObject.put("userid",getString("id"));
            // Page number and page size are both sent as strings.
            jsonObject.put("p",String.valueOf(page));
            jsonObject.put("pagesize","10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ssssssssssssss",""+jsonObject);
        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(jsonObject),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String json) {
                        ShopShouBean shopShouBean=gson.fromJson(json,ShopShouBean.class);
                        // Clearing before addAll makes each success replace the whole list, so it
                        // only ever holds the rows of the latest response.
                        list.clear();
                        list.addAll(shopShouBean.getResult());
                        // Closes the refresh header after a 1000 ms delay.
                        total_refresh.finishRefresh(1000);
                        adapter.notifyDataSetChanged();
                        // An empty result shows the zwsj placeholder; any rows hide it again.
                        if (list.size()==0){
                            adapter.notifyDataSetChanged();
                            zwsj.setVisibility(View.VISIBLE);
                        }else {
                            zwsj.setVisibility(View.GONE);
                        }

                    }
                    @Override
                    public void error(String error) {
                        // On failure only the header is closed; the list and the placeholder keep
                        // their previous state.
                        total_refresh.finishRefresh(1000);
                    }
                });
    }
    private void requestTrip(final int type){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","xcgerenlist");
            jsonObject.put("yid",getString("id"));
            // The status filter comes from the launching Intent's "zt" extra.
            jsonObject.put("zhuangtai",getIntent().getStringExtra("zt"));
            jsonObject.put("page",String.valueOf(page));
            jsonObject.put("qufen","1");
            jsonObject.put("limit","10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ssssssssssssss",""+jsonObject);
        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(jsonObject),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String json) {
                        int changdu=0;
                        try {
                            OrderTripBean orderTripBean=gson.fromJson(json,OrderTripBean.class);
                            // A refresh (type 0) clears the old rows first so that the new page
                            // replaces them, while a load-more appends.
                            if (type==0){
                                tripList.clear();
                            }
                            tripList.addAll(orderTripBean.getList());
                            if (type==0){
                                // After a refresh the adapter is invalidated, and after an append
                                // it is only told that the data changed.
                                adapter.notifyDataSetInvalidated();
                            }else {
                                adapter.notifyDataSetChanged();
                            }
                            // changdu is the total the server reports; above 10 means more than
                            // one page of 10 exists, so a total of 25 enables load-more and 8
                            // disables it. If Gson or parseInt throws before this point, the catch
                            // logs it and changdu stays 0.
                            changdu=Integer.parseInt(orderTripBean.getChangdu());
                            if (changdu>10){
                                total_refresh.setEnableLoadmore(true);
                            }else {
                                total_refresh.setEnableLoadmore(false);
                            }
                        }catch (Exception e){
                            e.printStackTrace();
                        }finally {
                            // finally runs even after an exception, so the indicator is always
                            // closed. After a refresh page goes from 1 to 2, ready for the next
                            // load-more.
                            if (type==0){
                                total_refresh.finishRefresh(1000);
                                page++;
                            }else {
                                total_refresh.finishLoadmore(1000);
                                // A load-more advances page only while rows are still missing.
                                // With a total of 25, page stops moving once tripList holds 25. If
                                // parsing failed, changdu is 0 and page does not move.
                                if (tripList.size()>=changdu){
                                }else {
                                    page++;
                                }
                            }
                        }
                    }
                    @Override
                    public void error(String error) {
                        // Only the indicator matching type is closed; page is left as it was, so a
                        // retry asks for the same page.
                        if (type==0){
                            total_refresh.finishRefresh(1000);
                        }else {
                            total_refresh.finishLoadmore(1000);
                        }
                    }
                });
    }
}
