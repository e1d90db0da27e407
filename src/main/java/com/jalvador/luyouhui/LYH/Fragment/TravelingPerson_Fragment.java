/*
 * Shows a pull-to-refresh list of travel companions for the logged-in user. getTxList posts an
 * encrypted "chuxinglist" request, with the user's name as hid, then rebuilds the shared list from
 * the response's "list" array. It toggles between the RecyclerView and the empty placeholder zwsj
 * depending on whether any items arrived. The list is reloaded on resume, on pull-to-refresh, on
 * load-more and whenever a local "trave" broadcast arrives. The adapter from setView must exist
 * before getTxList runs, because getTxList notifies it right away.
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
import com.jalvador.luyouhui.LYH.Adapter.TravelingAdapter;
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

public class TravelingPerson_Fragment extends BaseFragment implements View.OnClickListener {
    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_putforword);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so the receiver lives for the fragment's
        // whole lifetime, not just while it is visible.
        localBroadcastManager=LocalBroadcastManager.getInstance(getContext());
        intentFilter=new IntentFilter();
        intentFilter.addAction("trave");
        localReceiver=new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver,intentFilter);


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }

    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;

    private TravelingAdapter adapter; //滚动列表
    /**
     * The adapter holds this same list, so clearing or adding here followed by
     * notifyDataSetChanged updates the screen.
     */
    private List< TravelingItem> list = new ArrayList<>();
    /**
     * Counts pages on load-more and resets to 1 on refresh; getTxList never puts it in the
     * request.
     */
    private int page = 1;
    private String shu = "10";
    private LinearLayout zwsj;
    private LocalBroadcastManager localBroadcastManager;
    private IntentFilter intentFilter;
    private LocalReceiver localReceiver;

    @Override
    public void initView() {
        noticeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = (RecyclerView) findViewById(R.id.noticeRecyclerView);

        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        DividerItemDecoration dividerItem =new DividerItemDecoration(getContext(),DividerItemDecoration.VERTICAL);
        //设置分隔线
        dividerItem.setDrawable(ContextCompat.getDrawable(getContext(),R.drawable.hui_buttondraw));
        noticeRecyclerView.addItemDecoration(dividerItem);

        zwsj=(LinearLayout)findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        adapter = new TravelingAdapter(getContext(), list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);

        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // getTxList clears the list before fetching, so load-more replaces the rows rather
                // than appending to them.
                page++;
                getTxList();
            }
        });

        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                page = 1;
                getTxList();
            }
        });

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        localBroadcastManager.unregisterReceiver(localReceiver);
    }

    public void getTxList() {

        // Empties the list and the screen before the request goes out, so every response builds
        // the list from zero.
        list.clear();
        adapter.notifyDataSetChanged();
        JSONObject js=new JSONObject();
        try {

            js.put("action","chuxinglist");
            // Sends the "userName" toggle as hid, so the server returns that user's entries.
            js.put("hid",share.getToggleString("userName"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("JSOn"+js.toString());
        // The request JSON goes through JiaJieMi.dataJiamiMethod before posting; result and error
        // come back through the Request callbacks below.
        DataRequestMethod.NoRequestPost(getContext(), "http://platws.mall.example/api.php/Api?", JiaJieMi.dataJiamiMethod(js),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String result) {
                        // Both indicators are stopped, since this one callback serves refresh and
                        // load-more alike.
                        noticeRefreshLayout.finishRefresh();
                        noticeRefreshLayout.finishLoadmore();
                        System.out.println("yongjinlist"+result);
                        JSONObject js = null;
                        try {
                            js = new JSONObject(result);
                            // "list" is read as a string and then parsed as an array, so the
                            // server may send it either as a nested array or as a JSON string of
                            // one.
                            JSONArray jsarr = new JSONArray(js.getString("list"));
                            for (int x = 0; x < jsarr.length(); x++) {
                                JSONObject jsy = new JSONObject(jsarr.get(x).toString());
                                TravelingItem wdItem = new TravelingItem();
                                wdItem.setTitle(jsy.getString("name"));
                                wdItem.setTv_1(jsy.getString("id"));
                                wdItem.setTv_2(jsy.getString("phone"));
                                wdItem.setTv_3(jsy.getString("pid"));
                                wdItem.setTv_4(jsy.getString("lei"));
                                // An item is added only after all five fields are read. If the
                                // third entry lacks "phone", only the first two are kept and the
                                // loop ends in the catch below.
                                list.add(wdItem);
                            }
                            adapter.notifyDataSetChanged();
                            // Shows the placeholder only when no item was parsed, for example when
                            // "list" is an empty array.
                            if (list.size() > 0) {
                                zwsj.setVisibility(View.GONE);
                                noticeRecyclerView.setVisibility(View.VISIBLE);
                            }else {
                                zwsj.setVisibility(View.VISIBLE);
                                noticeRecyclerView.setVisibility(View.GONE);
                            }
                        } catch (Exception e) {
                            // Any parse failure keeps the items read so far and picks the visible
                            // view by the list size alone.
                            if (list.size() > 0) {
                                zwsj.setVisibility(View.GONE);
                                noticeRecyclerView.setVisibility(View.VISIBLE);
                            }else {
                                zwsj.setVisibility(View.VISIBLE);
                                noticeRecyclerView.setVisibility(View.GONE);
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String msg) {
                        // getTxList emptied the list before sending, so a failed request usually
                        // leaves the placeholder showing.
                        if (list.size() > 0) {
                            zwsj.setVisibility(View.GONE);
                            noticeRecyclerView.setVisibility(View.VISIBLE);
                        }else {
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
        // Reloads from page 1 every time the fragment comes back to the foreground.
        list.clear();
        page = 1;
        getTxList();
    }
    class LocalReceiver extends BroadcastReceiver{

        @Override
        public void onReceive(Context context, Intent intent) {
            // Any "trave" broadcast, whatever its extras, triggers a full reload from page 1.
            list.clear();
            page = 1;
            getTxList();
        }
    }
}
