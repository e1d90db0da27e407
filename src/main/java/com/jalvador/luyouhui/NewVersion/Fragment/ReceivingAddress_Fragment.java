/*
 * Shows a pull-to-refresh list of records fetched with action "show_pedestrians" and status "2",
 * mapping each one into a TravelingItem with name as title and id, phone, region and address in
 * Tv_1 to Tv_4. ReceivingAddressAdapter reads the same list object that getTxList empties and
 * refills. Refresh, load-more, onResume and local broadcasts with action "trave1" all start a new
 * fetch. Every reply, error or parse failure ends by stopping the refresh indicators and showing
 * either the recycler or the zwsj layout, depending on whether any rows were loaded.
 */
package com.jalvador.luyouhui.NewVersion.Fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.LYH.Adapter.ReceivingAddressAdapter;
import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The click listener is implemented, but the switch in onClick matches no ids.
 */
public class ReceivingAddress_Fragment extends BaseFragment implements View.OnClickListener {
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    private ReceivingAddressAdapter adapter;
    private LinearLayout zwsj;
    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;
    /**
     * Created once with the fragment and passed to the adapter; later code only mutates it, so the
     * adapter and this class always share it.
     */
    private List<TravelingItem> list = new ArrayList<>();
    /**
     * Starts at 1, goes up with each pull-up and is reset to 1 by refresh, resume and broadcast.
     */
    private int page = 1;
    private String shu = "10";

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater,R.layout.fragment_putforword);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        // The receiver set up below lives from onCreate until onDestroy, so it covers the whole
        // fragment lifetime, not just the visible period.
        super.onCreate(savedInstanceState);
        //获取LocalBroadcastManager的实例
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        intentFilter = new IntentFilter();
        // The filter admits only the "trave1" action, so broadcasts sent for the invoice screen
        // ("trave2") do not reload this list.
        intentFilter.addAction("trave1");  //广播接收者只接收指定广播
        //创建广播接收者对象
        localReceiver = new LocalReceiver();
        //注册广播接收者
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
        }
    }

    @Override
    public void initView() {
        noticeRefreshLayout= (SmartRefreshLayout) findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView= (RecyclerView) findViewById(R.id.noticeRecyclerView);
        // The header animates pull-down refresh and the footer animates pull-up load-more; the
        // request callbacks stop both.
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        DividerItemDecoration dividerItem = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItem.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.hui_buttondraw));
        noticeRecyclerView.addItemDecoration(dividerItem);
        zwsj= (LinearLayout) findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        // The adapter keeps a reference to this list, which is why getTxList notifies it after
        // each clear or fill.
        adapter = new ReceivingAddressAdapter(getContext(),list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);
        //加载更多
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // The next fetch still starts by emptying the list, so after load-more the list
                // holds only the latest reply.
                page++;
                getTxList();
            }
        });
        //刷新
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // page returns to 1 and the list is emptied before fetching; getTxList empties it
                // again at its start.
                list.clear();
                page = 1;
                getTxList();
            }
        });
    }

    /**
     * 销毁拉
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Releases the registration made in onCreate, so later "trave1" broadcasts no longer call
        // into a destroyed fragment.
        localBroadcastManager.unregisterReceiver(localReceiver);
    }

    public void getTxList(){
        // The rows are cleared and the adapter notified before the request, so the screen never
        // shows the previous reply next to the new one; adapter is null only before setView has
        // run.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        JSONObject jsonObject1 = new JSONObject();
        try {
            jsonObject1.put("action", "show_pedestrians");
            jsonObject1.put("uid", share.getToggleString("uid"));
            // Status "2" is the only request field that differs from the invoice screen, which
            // sends "3" with the same action.
            jsonObject1.put("status", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getContext(), "http://app.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(jsonObject1), new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        // Finishing both refresh and load-more lets this one callback serve either
                        // gesture.
                        noticeRefreshLayout.finishRefresh();
                        noticeRefreshLayout.finishLoadmore();
                        try {
                            JSONObject jsonObject = new JSONObject(data);
                            // A reply whose "sta" is not "1" adds nothing, so the list stays empty
                            // and the zwsj layout appears.
                            if (jsonObject.getString("sta").equals("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    JSONObject jsonObject2 = new JSONObject(jsonArray.get(i).toString());
                                    TravelingItem travelingItem=new TravelingItem();
                                    // Fills only the title and Tv_1 to Tv_4; if any of the five
                                    // keys is missing, getString throws and the catch below
                                    // handles the visibility.
                                    travelingItem.setTitle(jsonObject2.getString("name"));
                                    travelingItem.setTv_1(jsonObject2.getString("id"));
                                    travelingItem.setTv_2(jsonObject2.getString("phone"));
                                    travelingItem.setTv_3(jsonObject2.getString("region"));
                                    travelingItem.setTv_4(jsonObject2.getString("address"));
                                    list.add(travelingItem);
                                }
                                adapter.notifyDataSetChanged();
                            }
                            // Zero loaded records shows zwsj and hides the recycler; one or more
                            // does the opposite.
                            if (list.size() > 0) {
                                zwsj.setVisibility(View.GONE);
                                noticeRecyclerView.setVisibility(View.VISIBLE);
                            }else{
                                zwsj.setVisibility(View.VISIBLE);
                                noticeRecyclerView.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            // Parse failures keep any records added before the exception, but the
                            // notify call in the try block did not run.
                            if (list.size() > 0) {
                                zwsj.setVisibility(View.GONE);
                                noticeRecyclerView.setVisibility(View.VISIBLE);
                            }else{
                                zwsj.setVisibility(View.VISIBLE);
                                noticeRecyclerView.setVisibility(View.GONE);
                            }
                            e.printStackTrace();
                        }
                    }
                    @Override
                    public void error(String error) {
                        // Because getTxList cleared the list before posting, a failed request
                        // normally leaves it empty and shows zwsj.
                        if (list.size() > 0) {
                            zwsj.setVisibility(View.GONE);
                            noticeRecyclerView.setVisibility(View.VISIBLE);
                        }else{
                            zwsj.setVisibility(View.VISIBLE);
                            noticeRecyclerView.setVisibility(View.GONE);
                        }
                        noticeRefreshLayout.finishRefresh();
                        noticeRefreshLayout.finishLoadmore();
                    }
                });
    }

    @Override
    public void onResume() {
        // Each resume triggers a full reload from page 1, so returning to the screen shows current
        // data.
        super.onResume();
        list.clear();
        page=1;
        getTxList();
    }
    /**
     * 广播接收
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            // Every "trave1" broadcast resets paging and reloads the list.
            list.clear();
            page=1;
            getTxList();
        }
    }
}
