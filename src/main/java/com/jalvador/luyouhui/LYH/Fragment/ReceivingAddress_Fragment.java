/*
 * Lists the current user's saved receiving addresses, fetched from the server with pull-to-refresh
 * and load-more gestures. getTxList is the single loading path: onResume, both gestures, and a
 * local broadcast with action "trave1" all call it. It empties the shared list and tells
 * ReceivingAddressAdapter at once, posts an "addresslist" request through DataRequestMethod, then
 * rebuilds the list from the response's "list" array. After every callback, visibility switches
 * between the zwsj layout and the RecyclerView according to whether the list holds rows.
 */
package com.jalvador.luyouhui.LYH.Fragment;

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

public class ReceivingAddress_Fragment extends BaseFragment implements View.OnClickListener {
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    /**
     * The same list instance is given to ReceivingAddressAdapter, so clearing or filling it here
     * changes what the adapter shows after notifyDataSetChanged.
     */
    private List<TravelingItem> list = new ArrayList<>();
    private ReceivingAddressAdapter adapter;
    private int page = 1;//默认页数
    private String shu = "10";
    /**
     * Shown instead of the RecyclerView when a callback ends with no rows; only one of the two is
     * visible at a time.
     */
    private LinearLayout zwsj;
    /**
     * 广播
     */
    private LocalBroadcastManager localBroadcastManager;
    /**
     * Registered in onCreate and unregistered in onDestroy using this same instance, so the two
     * calls must stay paired for it to be detached.
     */
    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;

    @Override
    protected View onCreateView(LayoutInflater flater) {
        return setContentView(flater, R.layout.fragment_putforword);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //注册本地广播监听器
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        intentFilter = new IntentFilter();
        // Only this action is matched, so broadcasts meant for other screens do not trigger a
        // reload here.
        intentFilter.addAction("trave1");
        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            default: {
            }
            break;
        }
    }

    @Override
    public void initView() {
        noticeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = (RecyclerView) findViewById(R.id.noticeRecyclerView);
        //下拉刷新样式
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        //设置 Footer 为 球脉冲 样式
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        // Adds a vertical divider drawn with hui_buttondraw between address rows.
        DividerItemDecoration decoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        decoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.hui_buttondraw));
        noticeRecyclerView.addItemDecoration(decoration);
        zwsj = (LinearLayout) findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        //设置适配器
        adapter = new ReceivingAddressAdapter(getContext(), list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));//添加布局 ,具体布局手动设置
        noticeRecyclerView.setAdapter(adapter);

        //加载更多
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Moves to the next page and reloads; getTxList clears the list first, so the
                // result replaces the current rows instead of adding to them.
                page++;//页数
                getTxList();
            }
        });

        //下拉刷新
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list.clear();
                // Starts over from the first page, as onResume and LocalReceiver also do.
                page = 1;//页数
                getTxList();
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //解除本地广播监听器
        localBroadcastManager.unregisterReceiver(localReceiver);
    }

    public void getTxList() {
        list.clear();
        // Notifying right after clearing makes the screen empty at once while the request is
        // pending, and keeps the adapter's count in step with the emptied list.
        adapter.notifyDataSetChanged();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "addresslist");
            // The user is sent under "uid" as the value share returns for "userName"; a
            // JSONException from put is only printed, and the request is still posted.
            jsonObject.put("uid", share.getToggleString("userName"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("JSOn" + jsonObject.toString());
        // The payload goes through JiaJieMi.dataJiamiMethod before posting; the outcome is
        // delivered to the success or error callback below.
        DataRequestMethod.NoRequestPost(getContext(), "http://platform.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {

            @Override
            public void success(String json) {
                // Both the refresh and the load-more indicators are ended before parsing, so
                // either gesture's spinner stops even if parsing then throws.
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                System.out.println("yongjinlist" + json);
                try {
                    JSONObject ja = new JSONObject(json);
                    // The "list" value is taken as a string and parsed again; a missing key or a
                    // non-array value throws into the catch block.
                    JSONArray jsonArray = new JSONArray(ja.getString("list"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Every element needs the five keys "name", "id", "phone", "address" and
                        // "detail". For example, if the fourth of five entries lacks "detail", the
                        // first three stay in the list and parsing stops there.
                        JSONObject jo = new JSONObject(jsonArray.get(i).toString());
                        TravelingItem item = new TravelingItem();
                        item.setTitle(jo.getString("name"));
                        item.setTv_1(jo.getString("id"));
                        item.setTv_2(jo.getString("phone"));
                        item.setTv_3(jo.getString("address"));
                        item.setTv_4(jo.getString("detail"));
                        list.add(item);
                    }
                    adapter.notifyDataSetChanged();
                    if (list.size() > 0) {
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A parse failure still sets visibility from the rows added before it, so
                    // addresses read before the bad entry are not hidden behind zwsj.
                    if (list.size() > 0) {
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String failure) {
                // The list was cleared at the start of getTxList, so a failed request normally
                // ends with zwsj shown and the RecyclerView hidden.
                if (list.size() > 0) {
                    zwsj.setVisibility(View.GONE);
                    noticeRecyclerView.setVisibility(View.VISIBLE);
                } else {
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
        super.onResume();
        // Each time the fragment resumes, the addresses are fetched again from page 1.
        list.clear();
        page = 1;//页数
        getTxList();
    }

    /**
     * A non-static inner class, so it can reset the fragment's list and page; it reloads on any
     * matching broadcast and reads nothing from the intent.
     */
    class LocalReceiver extends BroadcastReceiver {

        @Override
        public void onReceive(Context context, Intent intent) {
            list.clear();
            page = 1;//页数
            getTxList();
        }
    }
}
