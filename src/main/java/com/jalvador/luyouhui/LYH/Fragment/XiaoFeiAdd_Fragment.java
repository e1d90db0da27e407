/*
 * Lists the entries of server action "xfquan" with status "1" for the stored uid, fetched in a
 * single request with no paging. initView finds the views and adds a row divider. setView binds
 * the adapter to list and leaves only pull-to-refresh enabled. Refresh and onResume both clear
 * list and call getTxList, whose callbacks append the parsed rows and switch between the empty
 * placeholder zwsj and the RecyclerView.
 */
package com.jalvador.luyouhui.LYH.Fragment;

import android.support.v4.content.ContextCompat;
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
import com.jalvador.luyouhui.LYH.Adapter.XiaoFeiAddAdapter;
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

public class XiaoFeiAdd_Fragment extends BaseFragment implements View.OnClickListener{
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    private LinearLayout zwsj;
    private XiaoFeiAddAdapter adapter;


    /**
     * Rows shared with the adapter; cleared before each load, because getTxList only appends.
     */
    private List<WorkitemBean> list = new ArrayList<>();

    private int page = 1;
    private String shu = "10";





    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_partener);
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

        // Draws a vertical divider between rows using the hui_buttondraw drawable.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.hui_buttondraw));
        noticeRecyclerView.addItemDecoration(divider);

        zwsj = (LinearLayout) findViewById(R.id.zwsj);


    }

    @Override
    public void setView() {
        adapter = new XiaoFeiAddAdapter(getContext(), list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);
        // Load-more is switched off; with a single request and no paging, pull-to-refresh is the
        // only gesture that reloads.
        noticeRefreshLayout.setEnableLoadmore(false);
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clears first, because getTxList appends to list rather than replacing it.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getTxList();
            }
        });

    }

    public XiaoFeiAdd_Fragment() {


    }






    /**
     * Posts action xfquan, uid and status "1", encrypted through JiaJieMi; unlike the paged
     * date-filtered list, no page or size is sent.
     */
    private void getTxList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","xfquan");
            jsonObject.put("uid",share.getToggleString("uid"));
            jsonObject.put("status","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //请求
        DataRequestMethod.NoRequestPost(getContext(), "http://app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                // Stops both spinners, since this callback serves both pull-to-refresh and
                // onResume.
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                System.out.println("yongjinlist"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // Rows are read only when sta is "1"; any other value leaves list empty, so
                    // zwsj is shown.
                    if (jsonObject.getString("sta").equals("1")) {
                        JSONArray msgArray = jsonObject.getJSONArray("msg");
                        for (int i = 0; i < msgArray.length(); i++) {
                            JSONObject job = msgArray.getJSONObject(i);
                            // The first bean field is left empty, and num and bg_time fill the
                            // other two.
                            WorkitemBean workitemBean = new WorkitemBean("", job.getString("num"), job.getString("bg_time"));
                            list.add(workitemBean);
                        }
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
                    // On a parse failure, for example a missing num, visibility is still set from
                    // the rows added before the failure.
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
                // Callers clear list before requesting, so a failed reload leaves it empty and
                // shows zwsj.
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
        // Every resume refetches the whole list from scratch.
        super.onResume();
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getTxList();
    }
}
