/*
 * Shows the partner records returned for the stored id, with pull-to-refresh and an empty-state
 * view. initView finds and styles the refresh layout, the RecyclerView and the empty-state layout.
 * setView builds the adapter over the shared list and wires the listeners, using fields initView
 * set. onResume, pull-down refresh and pull-up load each call getTxList. That method empties the
 * list, posts a type "2" request and, in its callbacks, rebuilds the rows from a nested array in
 * the response and toggles the empty-state view.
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
import com.jalvador.luyouhui.LYH.Adapter.PartnerAdapter;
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

public class Partener_Fragment extends BaseFragment implements View.OnClickListener {


    private RecyclerView noticeRecyclerView;
    private SmartRefreshLayout noticeRefreshLayout;


    /**
     * Backing list for the adapter; it is changed in place and emptied at the start of every
     * getTxList call.
     */
    private List<WorkitemBean> list = new ArrayList<>();

    /**
     * Incremented on load-more and reset on refresh; getTxList does not put it in the request.
     */
    private int page = 1;
    private String shu = "10";
    private PartnerAdapter adapter;
    /**
     * Empty-state layout, visible only while the list has no rows.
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
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.hui_buttondraw));
        noticeRecyclerView.addItemDecoration(divider);

        zwsj = (LinearLayout) findViewById(R.id.zwsj);
    }


    @Override
    public void setView() {


          adapter = new PartnerAdapter(getContext(), list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);

        //上拉加载更多
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // getTxList clears the list first, so after a load-more the list holds only the
                // rows of the new response.
                page++;
                getTxList();
            }
        });

        //下拉刷新
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // getTxList clears again, so the list is empty before the request whichever way it
                // is reached.
                list.clear();
                page = 1;
                getTxList();
            }
        });

    }





    private void getTxList() {

        // Clears at the start of every fetch. The adapter check lets a call made before setView
        // skip the notify.
        list.clear();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        JSONObject jsonObject = new JSONObject();
        try {
            // Same action as the member list but type "2", with the id read through the inherited
            // share helper; a JSONException is only logged.
            jsonObject.put("action", "huoshu");
            jsonObject.put("did", share.getToggleString("id"));
            jsonObject.put("type", "2");
        } catch (JSONException exception) {
            exception.printStackTrace();
        }
        // Prints the request JSON to standard output.
        System.out.println("JSOn" + jsonObject.toString());


        // The body goes through JiaJieMi.dataJiamiMethod before posting; the outcome arrives in
        // success or error.
        DataRequestMethod.NoRequestPost(getContext(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String success) {
                // Stopping both indicators first ends the spinner even when parsing fails.
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                System.out.println("yongjinlist" + success);
                try {

                    JSONObject jsonObject = new JSONObject(success);
                    // "data" holds a JSON string parsed into an object, and the array sits under a
                    // fixed key of that object as another string.
                    JSONObject o = new JSONObject(jsonObject.getString("data"));
                    JSONArray jsonArray = new JSONArray(o.getString("代理"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = new JSONObject(jsonArray.get(i).toString());


                        // The first field joins two values as name(org): "A" and "B" give "A(B)".
                        // Then come the phone and the daoqiri value after a fixed label, plus an
                        // empty string. Any missing key throws.
                        WorkitemBean bean = new WorkitemBean(object.getString("accountrealname") + "(" + object.getString("orgname") + ")" ,object.getString("accountphone"),"合约期限:" + object.getString("daoqiri"),"");


                        list.add(bean);
                    }
                    // Example: zero entries leave the list empty, so the empty-state layout shows
                    // and the RecyclerView hides.
                    adapter.notifyDataSetChanged();
                    if (list.size() > 0) {
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception exception) {
                    // The notify still runs after an exception, so entries parsed before the
                    // failing one are displayed.
                    adapter.notifyDataSetChanged();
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
                // On a failed request the rows stay as they are, and visibility follows the
                // current list size.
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
        // getTxList clears the list itself as well, so every resume reloads the rows from an empty
        // list.
        list.clear();
        page = 1;
        getTxList();
    }

}
