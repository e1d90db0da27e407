/*
 * Lists the withdrawal records selected by the "status" value "1", paged and refreshable by
 * pulling. initView finds the views and sets up the header and footer styles, then setView builds
 * the adapter over the shared list and attaches both gesture listeners. Refresh and onResume clear
 * the list and restart from page 1, while load-more fetches the next page. getTxList posts the
 * query, adds the parsed rows to the list, and afterwards shows the RecyclerView when rows exist
 * or zwsj when none do.
 */
package com.jalvador.luyouhui.LYH.Fragment;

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
import com.jalvador.luyouhui.LYH.Adapter.PutForWordAdapter;
import com.jalvador.luyouhui.LYH.Bean.WorkitemBean;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Present_Fragment extends BaseFragment implements View.OnClickListener {

    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    private PutForWordAdapter adapter;
    /**
     * Holds every row loaded since the last reset; the adapter is built on it and each callback
     * checks its size to choose the visible view.
     */
    private List<WorkitemBean> list = new ArrayList();
    /**
     * Page number sent as "p", starting at 1; bumped before each load-more, and set back to 1 by
     * refresh and onResume.
     */
    private int page = 1;
    private String shu = "10";
    private LinearLayout zwsj;

    @Override
    protected View onCreateView(LayoutInflater layoutInflater) {
        return setContentView(layoutInflater, R.layout.fragment_putforword);
    }

    @Override
    public void onClick(View v) {
        // No ids are matched, so clicks reaching here do nothing.
        switch (v.getId()) {

        }
    }

    /**
     * Needs to run before setView, since the views found here are used there and in the callbacks.
     */
    @Override
    public void initView() {
        noticeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = (RecyclerView) findViewById(R.id.noticeRecyclerView);
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        zwsj = (LinearLayout) findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        adapter = new PutForWordAdapter(getContext(), list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);
        // Moves to the next page and fetches it; new rows are added after existing ones, so page
        // 2's rows appear below page 1's ten.
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getTxList();
            }
        });
        // Clears and notifies before refetching page 1, so refreshing replaces rows instead of
        // duplicating them.
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getTxList();
            }
        });
    }

    /**
     * Builds the request from page and this fragment's status, then updates the list in the
     * callbacks.
     */
    private void getTxList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "txrecord");
            jsonObject.put("uid", share.getToggleString("uid"));
            jsonObject.put("p", String.valueOf(page));
            jsonObject.put("pagesize", "10");
            // Chooses this screen's category; the sibling fragments send "3" and "2" with the same
            // request otherwise.
            jsonObject.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getContext(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                // Ending both indicators up front guarantees the active gesture stops even if the
                // body fails to parse.
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                try {
                    JSONObject object = new JSONObject(result);
                    // Only "sta" equal to "1" adds rows; other values add nothing, yet the adapter
                    // is still notified and visibility recomputed.
                    if (object.getString("sta").equals("1")) {
                        JSONArray array = object.getJSONArray("msg");
                        if (array.length() != 0) {
                            for (int i = 0; i < array.length(); i++) {
                                JSONObject jObject = array.getJSONObject(i);
                                // All four keys are required; a missing one throws from getString,
                                // reaching the catch with the earlier entries of this page already
                                // added.
                                WorkitemBean bean = new WorkitemBean(jObject.getString("zprice"), jObject.getString("status"), jObject.getString("addtime"),jObject.getString("content"));
                                list.add(bean);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    // Non-empty list shows the RecyclerView and hides zwsj; an empty list does the
                    // opposite.
                    if (list.size() > 0) {
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Even on a parse failure, visibility follows the list size so previously
                    // loaded rows stay shown.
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
            public void error(String result) {
                // Network failure keeps the existing rows, picks the visible view from them, then
                // stops both indicators.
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

    /**
     * Every resume discards the rows and reloads page 1, so coming back to the screen shows
     * current data without duplicates.
     */
    @Override
    public void onResume() {
        super.onResume();
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getTxList();
    }

}
