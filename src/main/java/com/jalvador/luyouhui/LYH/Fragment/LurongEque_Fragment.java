/*
 * Shows a list of records fetched from the server for the stored user, with pull-to-refresh and an
 * empty-state view. initView looks up and styles the refresh layout, the list and the empty-state
 * layout. setView then builds the adapter over the shared list field and wires the listeners, so
 * it relies on the fields set by initView. Both onResume and a pull-down refresh empty the list,
 * reset page to 1 and call getTxList. Its callbacks append parsed rows, notify the adapter and
 * switch between the list and the empty-state view.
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
import com.jalvador.luyouhui.LYH.Adapter.LuRongEquAdapter;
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

public class LurongEque_Fragment extends BaseFragment implements View.OnClickListener {


    private RecyclerView noticeRecyclerView;
    private SmartRefreshLayout noticeRefreshLayout;


    /**
     * Backing list handed to the adapter in setView; rows are added and cleared in place and the
     * adapter is notified, so this reference must stay the same object the adapter holds.
     */
    private List<WorkitemBean> list = new ArrayList<>();

    /**
     * Reset to 1 before each fetch; the request built in getTxList does not include it.
     */
    private int page = 1;
    private String shu = "10";
    private LuRongEquAdapter adapter;
    /**
     * Empty-state layout, shown in place of the RecyclerView whenever the list holds no rows after
     * a response or error.
     */
    private LinearLayout zwsj;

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

        /** 设置间隔间距 **/
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        // Replaces the default divider drawable, so the spacing between rows comes from this
        // resource.
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.hui_buttondraw));
        noticeRecyclerView.addItemDecoration(divider);

        zwsj = (LinearLayout) findViewById(R.id.zwsj);
    }


    @Override
    public void setView() {


          adapter = new LuRongEquAdapter(getContext(), list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);

        // Pull-up loading is switched off, so only the pull-down refresh and onResume trigger a
        // fetch here.
        noticeRefreshLayout.setEnableLoadmore(false);
        //上拉加载更多
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });

        //下拉刷新
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing is needed because getTxList only appends; without it every refresh
                // would show the old rows again above the new ones. Notifying now empties the
                // screen while the request runs.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getTxList();
            }
        });

    }





    private void getTxList() {

        // Request body: a fixed action and status plus the uid read through the inherited share
        // helper. A JSONException only logs, and the body is still sent with whatever keys were
        // put.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "lurongs");
            jsonObject.put("status", "2");
            jsonObject.put("uid", share.getToggleString("uid"));  //会员id
        } catch (JSONException exception) {
            exception.printStackTrace();
        }


        // The body passes through JiaJieMi.dataJiamiMethod before posting, and the outcome arrives
        // in either success or error below.
        DataRequestMethod.NoRequestPost(getContext(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String success) {
                // Both indicators are stopped before parsing, so the spinner ends even when the
                // parsing below throws.
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                try {

                    JSONObject jsonObject = new JSONObject(success);
                    // Rows are added only when sta equals "1". Any other value skips straight to
                    // the notify and visibility check; after a refresh, for example, the list is
                    // then empty and the empty-state view shows.
                    if (jsonObject.getString("sta").equals("1")) {
                        //成功


                            JSONArray jsonArray = jsonObject.getJSONArray("msg");
                            for (int i = 0; i < jsonArray.length();i++){
                                JSONObject object = jsonArray.getJSONObject(i);

                                // Each msg entry becomes a row with an empty first field, then num
                                // and add_time. A missing key throws and ends the loop, but the
                                // rows already added stay.
                                WorkitemBean bean = new WorkitemBean("",object.getString("num"),object.getString("add_time"));
                                list.add(bean);
                            }
                    }

                    adapter.notifyDataSetChanged();
                    // Example: a msg array of three entries leaves three rows, so the list shows
                    // and the empty-state layout is gone; an empty array shows the empty-state
                    // layout.
                    if (list.size() > 0) {
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception exception) {
                    // Same visibility rule as the success path, applied to whatever rows were
                    // appended before the exception.
                    if (list.size() > 0) {
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }

                    exception.printStackTrace();
                }

            }

            @Override
            public void error(String error) {
                // A failed request adds nothing, so the screen keeps showing either the current
                // rows or the empty-state view.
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
        list.clear();
        // The adapter is created in setView; the null check lets a resume that comes before
        // setView skip the notify.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        getTxList();
    }

}
