/*
 * Shows a paged list of records from the remote API in a pull-to-refresh RecyclerView, and swaps
 * to the zwsj empty view when nothing is loaded. Refresh and onResume clear the shared list and
 * reset page to 1, while load-more raises page; all three then call getTxList. Its success
 * callback appends parsed WorkitemBean rows to the same list the adapter shows. Every callback
 * path stops both refresh animations and picks the visible view from the list size.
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

public class All_Fragment extends BaseFragment implements View.OnClickListener{

    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    private   PutForWordAdapter adapter;
    /**
     * Handed to the adapter in setView and only changed in place, never reassigned, so
     * notifyDataSetChanged is enough to redraw it.
     */
    private List<WorkitemBean> list = new ArrayList<>();
    /**
     * Page number sent as "p", starting at 1; refresh and onResume reset it, and load-more raises
     * it before fetching.
     */
    private int page = 1;
    private String shu = "10";
    /**
     * Empty-state layout, visible only while list is empty.
     */
    private LinearLayout zwsj;

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_putforword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void initView() {
        noticeRefreshLayout = findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = findViewById(R.id.noticeRecyclerView);
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        zwsj = findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        adapter = new PutForWordAdapter(getContext(),list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);
        //加载更多
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Raising page before the fetch makes the request ask for the next page, and its
                // rows are appended after the current ones.
                page++;
                getTxList();
            }
        });

        //刷新
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying first empties the screen at once, so page 1 is not
                // stacked on top of stale rows.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getTxList();
            }
        });
    }

    private void getTxList() {
        // Asks for page page with 10 rows per page and status "0"; a JSONException here is only
        // logged, and the partly filled object is still sent.
        JSONObject jsonObject =new JSONObject();
        try {
            jsonObject.put("action","txrecord");
            jsonObject.put("uid",share.getToggleString("uid"));
            jsonObject.put("p",String.valueOf(page));
            jsonObject.put("pagesize","10");
            jsonObject.put("status","0");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is passed through JiaJieMi.dataJiamiMethod and posted, and the reply arrives in
        // success or error below.
        DataRequestMethod.NoRequestPost(getContext(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject),new DataRequestMethod.Request(){
            @Override
            public void success(String string) {
                // Both finishers are called whichever gesture started the request, so one callback
                // serves refresh and load-more alike.
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                try {
                    JSONObject jsonObject =new JSONObject(string);
                    // Rows are appended only when sta equals "1"; any other reply, or an empty msg
                    // array, leaves list unchanged.
                    if(jsonObject.getString("sta").equals("1")){
                        JSONArray jsonArray =jsonObject.getJSONArray("msg");
                        if(jsonArray.length()!=0) {
                            for (int index =0;index<jsonArray.length();index++){
                                JSONObject jsonObject1 = jsonArray.getJSONObject(index);
                                WorkitemBean bean = new WorkitemBean(jsonObject1.getString("zprice"),jsonObject1.getString("status"),jsonObject1.getString("addtime"),jsonObject1.getString("content"));
                                list.add(bean);
                            }
                        }
                    }
                    adapter.notifyDataSetChanged();
                    if(list.size()>0){
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    if(list.size()>0){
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
            public void error(String string) {
                // On request failure list is kept as it is; visibility follows its size and both
                // indicators are stopped.
                if(list.size()>0){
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
        // Every return to the fragment reloads from page 1; the notify here relies on setView
        // having already created adapter.
        super.onResume();
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getTxList();
    }
}
