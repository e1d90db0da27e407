/*
 * Shows a refreshable list of person records for the stored uid, fetched from a JSON endpoint with
 * action show_pedestrians. initView binds the views, and setView attaches the adapter and the
 * pull-to-refresh and load-more listeners. Every reload path (onResume, a pull-to-refresh, a
 * load-more and a local broadcast with action "trave") clears the shared list and calls getTxList.
 * getTxList refills the list from the response and switches between the RecyclerView and the zwsj
 * placeholder depending on whether any rows arrived.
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
import android.widget.Toast;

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


    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;

    private LocalBroadcastManager localBroadcastManager;
    private LocalReceiver localReceiver;
    private IntentFilter intentFilter;


    /**
     * Shared backing list for the adapter. It is mutated in place, so adapter.notifyDataSetChanged
     * must follow each clear or add for the RecyclerView to stay in step.
     */
    private List<TravelingItem> list = new ArrayList<>();

    private TravelingAdapter adapter;

    /**
     * Incremented on load-more and reset to 1 by the refresh, resume and broadcast paths.
     */
    private int page = 1;
    private String shu = "10";

    /**
     * Placeholder layout shown instead of the RecyclerView when the list is empty.
     */
    private LinearLayout zwsj;

    @Override
    protected View onCreateView(LayoutInflater layoutInflater) {
        return setContentView(layoutInflater, R.layout.fragment_putforword);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The receiver is registered here and unregistered in onDestroy, so its lifetime spans the
        // whole fragment rather than each view. Any "trave" broadcast sent on this app's
        // LocalBroadcastManager forces a reload.
        localBroadcastManager = LocalBroadcastManager.getInstance(getContext());
        intentFilter = new IntentFilter();
        intentFilter.addAction("trave");

        localReceiver = new LocalReceiver();
        localBroadcastManager.registerReceiver(localReceiver, intentFilter);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {

        }
    }


    @Override
    public void initView() {
        noticeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = (RecyclerView) findViewById(R.id.noticeRecyclerView);

        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));

        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), LinearLayout.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.hui_buttondraw));
        noticeRecyclerView.addItemDecoration(dividerItemDecoration);


        zwsj = (LinearLayout) findViewById(R.id.zwsj);

    }

    @Override
    public void setView() {

        // The adapter gets the same list instance, which is why getTxList can fill that list and
        // then just notify.
        adapter = new TravelingAdapter(getContext(), list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);

        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getTxList();
            }
        });

        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // The list is cleared and notified before the reload so the old rows vanish while
                // the request is in flight.
                list.clear();
                adapter.notifyDataSetChanged();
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
        // Each call starts from an empty list, so the rows shown are exactly those of the latest
        // successful response.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }

        JSONObject jsonObject = new JSONObject();

        try {
            jsonObject.put("action", "show_pedestrians");
            // The uid is read through share, a member from BaseFragment.
            jsonObject.put("uid", share.getToggleString("uid"));
            jsonObject.put("status", "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON body is passed through JiaJieMi.dataJiamiMethod before it is posted, and the
        // result arrives in success or error.
        DataRequestMethod.NoRequestPost(getContext(), "http://app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                // Both finish calls run whichever gesture started the request, so the active
                // spinner stops either way.
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();

                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Only sta equal to "1" counts as success. Any other value means msg holds a
                    // text message, which is shown as a toast instead of being parsed as an array.
                    if (jsonObject.getString("sta").equals("1")) {

                        JSONArray jsonArray = jsonObject.getJSONArray("msg");

                        for (int i = 0; i < jsonArray.length(); i++) {
                            // Each array element is reparsed from its string form. For example
                            // {"relname":"A","id":"7","phone":"p","card":"c","status":"1"} becomes
                            // title A, tv_1 7, tv_2 p, tv_3 c and tv_4 1.
                            JSONObject txObject = new JSONObject(jsonArray.get(i).toString());

                            TravelingItem carinsuranceItem = new TravelingItem();

                            carinsuranceItem.setTitle(txObject.getString("relname"));
                            carinsuranceItem.setTv_1(txObject.getString("id"));
                            carinsuranceItem.setTv_2(txObject.getString("phone"));
                            carinsuranceItem.setTv_3(txObject.getString("card"));
                            carinsuranceItem.setTv_4(txObject.getString("status"));

                            list.add(carinsuranceItem);
                        }

                        adapter.notifyDataSetChanged();

                        if (list.size() > 0) {
                            zwsj.setVisibility(View.GONE);
                            noticeRecyclerView.setVisibility(View.VISIBLE);
                        } else {
                            zwsj.setVisibility(View.VISIBLE);
                            noticeRecyclerView.setVisibility(View.GONE);
                        }

                    } else {
                        Toast.makeText(getContext(), jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }

                // Runs after the try block, so visibility is set even when parsing failed part
                // way. For example, with two good rows before a bad one, size 2 shows the list,
                // and with none, zwsj shows.
                if (list.size() > 0) {
                    zwsj.setVisibility(View.GONE);
                    noticeRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    zwsj.setVisibility(View.VISIBLE);
                    noticeRecyclerView.setVisibility(View.GONE);
                }
            }

            @Override
            public void error(String error) {
                // getTxList cleared the list before sending, so on error the size is normally 0
                // and the placeholder is shown.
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
        // The list is reloaded from page 1 each time the fragment resumes, including the first
        // time it appears after setView.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        getTxList();
    }

    /**
     * Performs the same reset-and-reload as onResume whenever a "trave" action arrives.
     */
    class LocalReceiver extends BroadcastReceiver {
        @Override
        public void onReceive(Context context, Intent intent) {
            list.clear();
            if (adapter != null) {
                adapter.notifyDataSetChanged();
            }
            page = 1;
            getTxList();
        }
    }
}
