/*
 * Loads a pull-to-refresh list from the get_miaosha_class_goods action with type "1" and shows the
 * zwsj view when the result is empty. setView attaches a Miao2Adatper to qiangList and then calls
 * refresh(), which installs the MaterialHeader and the refresh listener. Each onResume triggers
 * autoRefresh, that listener calls qiang(), and qiang()'s callbacks rewrite qiangList, set zwsj's
 * visibility and call finishRefresh. refreshLayout is assigned only in refresh(), so setView has
 * to run before the first onResume.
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
import com.jalvador.luyouhui.LuYouHui.Adapter.Miao2Adatper;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.QiangBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class MiaoFragment extends BaseFragment {
    private SmartRefreshLayout refreshLayout;
    private Miao2Adatper adapter;
    /**
     * Holds the items from the latest response. qiang() clears and refills it in place and
     * notifies the adapter after each change.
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
        adapter = new Miao2Adatper(getActivity(), qiangList);
        order_list.setAdapter(adapter);
        refresh();
    }
    private void refresh() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.order_refresh);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // With load-more disabled, the empty load-more listener below is never reached, and only
        // refreshes call qiang().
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
        // The refresh starts 600 ms after each resume and goes through onRefresh into qiang(), so
        // returning to this screen always reloads the list.
        refreshLayout.autoRefresh(600);
    }
    private void qiang() {

        JSONObject object = new JSONObject();
        try {
            object.put("action", "get_miaosha_class_goods");
            // This request differs from its sibling list only in this type value, "1".
            object.put("type", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String json) {
                try {
                    // The whole response is parsed with the gson field. A malformed body, or a
                    // null list from getList() reaching addAll, throws and is handled by the catch
                    // block.
                    QiangBean qiangBean=gson.fromJson(json,QiangBean.class);
                    qiangList.clear();
                    qiangList.addAll(qiangBean.getList());
                    adapter.notifyDataSetChanged();
                    if (qiangList.size()<1) {
                        zwsj.setVisibility(View.VISIBLE);
                    }else{
                        zwsj.setVisibility(View.GONE);
                    }
                    // finishRefresh(1000) keeps the header on screen for 1000 ms before it closes.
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

                // On a network or server error the same empty-state handling runs as for a parse
                // failure, and the refresh is still finished.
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
