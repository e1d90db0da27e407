/*
 * Lists the entries of server action "xfquan" with status "2" for the stored uid, the same flow
 * XiaoFeiAdd_Fragment uses for status "1". initView finds the views and adds a row divider.
 * setView binds the adapter to list and turns load-more off, so the whole result comes from one
 * request. Pull-to-refresh and onResume clear list and call getTxList, whose callbacks append the
 * rows and choose between the placeholder zwsj and the RecyclerView.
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
import com.jalvador.luyouhui.LYH.Adapter.XiaoFeiEquAdapter;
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

public class XiaoFeiEque_Fragment extends BaseFragment implements View.OnClickListener{
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    private LinearLayout zwsj;
    private XiaoFeiEquAdapter adapter;


    /**
     * Rows shared with the adapter; emptied before every load, since getTxList appends to it.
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

        // Vertical divider drawn between rows with the hui_buttondraw drawable.
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.hui_buttondraw));
        noticeRecyclerView.addItemDecoration(divider);

        zwsj = (LinearLayout) findViewById(R.id.zwsj);


    }

    @Override
    public void setView() {
        adapter = new XiaoFeiEquAdapter(getContext(), list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);
        // Only pull-to-refresh can reload, because the reply is one unpaged list.
        noticeRefreshLayout.setEnableLoadmore(false);
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing is needed here, since the reply's rows are added on top of whatever
                // list holds.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getTxList();
            }
        });

    }

    public XiaoFeiEque_Fragment() {


    }






    /**
     * Sends action xfquan, uid and status "2" through JiaJieMi encryption, with no page or size
     * fields.
     */
    private void getTxList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","xfquan");
            jsonObject.put("uid",share.getToggleString("uid"));
            jsonObject.put("status","2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        //请求
        DataRequestMethod.NoRequestPost(getContext(), "http://app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                // Both spinners are stopped, because refresh and onResume share this callback.
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The msg array is read only when sta equals "1"; otherwise nothing is added
                    // and the empty view appears.
                    if (jsonObject.getString("sta").equals("1")) {
                        JSONArray msgArray = jsonObject.getJSONArray("msg");
                        for (int i = 0; i < msgArray.length(); i++) {
                            JSONObject job = msgArray.getJSONObject(i);
                            // Each row takes num and bg_time, with the first bean field left
                            // empty.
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
                    // If parsing throws partway through, the rows already appended stay, and
                    // visibility follows them.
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
                // list was cleared by the caller, so a failed request shows zwsj instead of the
                // RecyclerView.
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
        // Reloads the full list each time the fragment resumes.
        super.onResume();
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getTxList();
    }
}
