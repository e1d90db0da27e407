/*
 * Shows a pull-to-refresh list of QiangBean.ListBean items fetched by a POST with action
 * get_miaosha_class_goods and type "2", and shows the zwsj view when nothing comes back. setView
 * builds a Miao3Adatper over qiangList and then calls refresh() to set up the SmartRefreshLayout.
 * onResume calls autoRefresh, whose refresh listener runs qiang(), and every outcome of qiang()
 * refills or empties qiangList, toggles zwsj and ends the refresh. setView must run before
 * onResume, because refreshLayout is only assigned inside refresh().
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.miao;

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
import com.jalvador.luyouhui.LuYouHui.Adapter.Miao3Adatper;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.QiangBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class Miao2Fragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private Miao3Adatper adapter;
    /**
     * qiang() cleared and refilled this list in place on every response instead of reassigning it,
     * then calls notifyDataSetChanged.
     */
    private List<QiangBean.ListBean> qiangList = new ArrayList<>();
    private ListView order_list;
    private LinearLayout zwsj;

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.miao_list);
    }

    @Override
    public void initView() {
        order_list = (ListView) findViewById(R.id.order_list);
        zwsj = (LinearLayout) findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        adapter = new Miao3Adatper(getActivity(), qiangList);
        order_list.setAdapter(adapter);
        refresh();
    }
    private void refresh() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.order_refresh);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Load-more is switched off, so pull-to-refresh and autoRefresh are the only ways into
        // qiang().
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                qiang();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume: after a 600 ms delay the layout starts a refresh, which fires
        // onRefresh and so qiang(). refreshLayout is still null here unless setView has already
        // called refresh().
        refreshLayout.autoRefresh(600);
    }
    private void qiang() {

        JSONObject object = new JSONObject();
        try {
            object.put("action", "get_miaosha_class_goods");
            object.put("type", "2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body is the JSON object after JiaJieMi.dataJiamiMethod has processed it. Both the
        // success and error callbacks end with finishRefresh, so the spinner stops whatever the
        // outcome.
        DataRequestMethod.NoRequestPost(getActivity(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String json) {
                try {
                    QiangBean qiangBean=gson.fromJson(json,QiangBean.class);
                    qiangList.clear();
                    // If the JSON parses but getList() returns null, addAll throws
                    // NullPointerException and control moves to the catch block.
                    qiangList.addAll(qiangBean.getList());
                    adapter.notifyDataSetChanged();
                    if (qiangList.size()<1) {
                        zwsj.setVisibility(View.VISIBLE);
                    }else{
                        zwsj.setVisibility(View.GONE);
                    }
                    refreshLayout.finishRefresh(1000);
                } catch (Exception e) {
                    e.printStackTrace();
                    qiangList.clear();
                    adapter.notifyDataSetChanged();
                    if (qiangList.size()<1) {
                        zwsj.setVisibility(View.VISIBLE);
                    }else{
                        zwsj.setVisibility(View.GONE);
                    }
                    refreshLayout.finishRefresh(1000);
                }
            }

            @Override
            public void error(String json) {

                // A request error also drops the old items, so data from an earlier refresh is not
                // left on screen next to the empty view.
                qiangList.clear();
                adapter.notifyDataSetChanged();
                if (qiangList.size()<1) {
                    zwsj.setVisibility(View.VISIBLE);
                }else{
                    zwsj.setVisibility(View.GONE);
                }
                refreshLayout.finishRefresh(1000);
            }
        });
    }

}
