/*
 * Shows a paged list of YongJinListBean rows, with the server action and the leixing filter taken
 * from the arguments. setView binds the adapter to the shared list and configures the refresh
 * layout. onResume triggers an automatic refresh, whose listener calls getTxList(0) for the first
 * page, and load-more calls getTxList(1) for the next page. getTxList keeps page, list, the
 * load-more switch and the empty view zwsj in step with the server's total count.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.LuYouHui.Adapter.YongJinListAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.YongJinListBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class YongJinListFragment extends BaseFragment {

    private SmartRefreshLayout refreshLayout;
    private ListView guanli_list;
    private LinearLayout zwsj;
    /**
     * Both this and action are filled from the arguments in initView and sent unchanged with every
     * request.
     */
    private String leixing = "";
    private String action = "";

    private YongJinListAdapter adapter;
    /**
     * This list is owned by the fragment and shared with the adapter, which is notified after each
     * successful response.
     */
    private List<YongJinListBean.ListBean> list = new ArrayList<>();

    /**
     * The page number sent with the next request. It advances only while the server's count
     * exceeds the rows already loaded.
     */
    private int page = 1;


    /**
     * Sets the arguments on the instance the caller passes in and returns that same instance; no
     * new fragment is created.
     */
    public static YongJinListFragment newInstance(String action, String leixing, YongJinListFragment fragment) {
        Bundle args = new Bundle();
        args.putString("action", action);
        args.putString("leixing", leixing);

        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return this.setContentView(inflater, R.layout.fragment_yongjinlist);
    }

    @Override
    public void initView() {
        Log.e("wwwwwwwwwwwwwwwwwwwww", "======================");
        action = getArguments().getString("action");
        leixing = getArguments().getString("leixing");

        guanli_list = (ListView) findViewById(R.id.guanli_list);
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.order_refresh);
        zwsj = (LinearLayout) findViewById(R.id.zwsj);

        // The empty-state view stays hidden until the first response or error decides it.
        zwsj.setVisibility(View.GONE);
    }

    @Override
    public void setView() {

        adapter = new YongJinListAdapter(getActivity(), list);
        guanli_list.setAdapter(adapter);
        refresh();


    }

    @Override
    public void onResume() {
        super.onResume();
        // On every resume the first page is reloaded after a 600 ms delay through the listener set
        // in refresh(), so pages loaded earlier are replaced.
        refreshLayout.autoRefresh(600);
    }

    private void refresh() {
        //列表刷新的设置
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Load-more starts disabled and is enabled only by a response whose count is above 10.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                getTxList(0);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                getTxList(1);
            }
        });

    }


    /**
     * type 0 is a refresh and any other value is a load-more. Both read the shared page field and
     * ask for 10 rows.
     */
    private void getTxList(int type) {
        // a refresh always starts again from the first page
        if (type == 0) {
            page = 1;
        }
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", action);
            jsonObject.put("did", share.getToggleString("id"));
            jsonObject.put("p", String.valueOf(page));
            jsonObject.put("pagesize", "10");
            jsonObject.put("leixing", leixing);
            Log.e("yongjinlist", jsonObject + "");


        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(), "http://server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String result) {
                        Log.e("yongjinlist", result);

                        try {
                            YongJinListBean bean = gson.fromJson(result, YongJinListBean.class);
                            // Rows are cleared only once a refresh response arrives, so old rows
                            // stay visible meanwhile. If count then fails to parse, the list has
                            // already been emptied.
                            if (type == 0) {
                                list.clear();
                            }
                            // The check uses the list size before this page is added. With count
                            // 25, the refresh sends p=1, sees 25 > 0, moves page to 2 and enables
                            // load-more, then holds 10 rows. Later loads bring 20 and then 25
                            // rows, with page reaching 4. The next load-more finds 25 not above 25
                            // and disables itself. A count of 10 or less keeps page at 1.
                            int total = Integer.parseInt(bean.getCount());
                            if (total > 10) {
                                if (total > list.size()) {
                                    page++;
                                    refreshLayout.setEnableLoadmore(true);
                                } else {
                                    refreshLayout.setEnableLoadmore(false);
                                }
                            } else {
                                refreshLayout.setEnableLoadmore(false);
                            }
                            list.addAll(bean.getList());
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        } finally {
                            // This runs after success and after a parse failure alike. It stops
                            // the spinner that matches the request type after 1000 ms and shows
                            // zwsj only when no rows remain.
                            if (type == 0) {
                                refreshLayout.finishRefresh(1000);
                            } else {
                                refreshLayout.finishLoadmore(1000);
                            }

                            if (list.size() == 0) {
                                zwsj.setVisibility(View.VISIBLE);
                            } else {
                                zwsj.setVisibility(View.GONE);
                            }
                        }

                    }

                    @Override
                    public void error(String error) {
                        // A failed request leaves list and page untouched and only stops the
                        // spinner and updates the empty view.
                        if (type == 0) {
                            refreshLayout.finishRefresh(1000);
                        } else {
                            refreshLayout.finishLoadmore(1000);
                        }

                        if (list.size() == 0) {
                            zwsj.setVisibility(View.VISIBLE);
                        } else {
                            zwsj.setVisibility(View.GONE);
                        }
                    }
                });
    }


}
