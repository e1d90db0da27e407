/*
 * Shows a paged list of evaluations for one trip, whose xc_id comes from the launching Intent.
 * setView attaches TotalAdapter to the shared list and configures the refresh layout.
 * Pull-to-refresh resets to page 1 and empties the list, load-more advances the page, and both
 * call request. request posts the query, appends the parsed items to the list the adapter shows,
 * toggles the empty-state view and ends both the refresh and load-more indicators.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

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
import com.jalvador.luyouhui.NewVersion.Adapter.TotalAdapter;
import com.jalvador.luyouhui.NewVersion.Bean.EvaluationBean;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;


public class EvalueTotalActivity extends BaseActivity {
    private ListView total_list;
    private LinearLayout zwsj;
    private List<EvaluationBean> list = new ArrayList<>();
    private TotalAdapter adapter;
    private SmartRefreshLayout total_refresh;
    /**
     * 1-based page number sent as "p"; it is set back to 1 on refresh and incremented before each
     * load-more request.
     */
    private int page = 1;
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_total);
        initSystemBar(true);
        topView("评价");
    }

    @Override
    public void topView(String str) {
        super.topView(str);
        leftfinish();
    }

    @Override
    public void initView() {
        total_list = (ListView)findViewById(R.id.total_list);
        zwsj = (LinearLayout) findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        // Uses total_list bound in initView, so initView must run before this. list is only
        // mutated in place afterwards and never replaced, so it stays the list that was handed to
        // the adapter.
        adapter = new TotalAdapter(this,list);
        total_list.setAdapter(adapter);
        refresh();
    }

    private void refresh(){
        total_refresh = (SmartRefreshLayout) findViewById(R.id.total_refresh);
        total_refresh.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        total_refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        total_refresh.setEnableLoadmore(true);
        total_refresh.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                // Clearing before the request keeps page 1 results from being appended after stale
                // rows.
                list.clear();
                adapter.notifyDataSetChanged();
                request();
            }

        });
        total_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                request();
            }
        });
        // Starts the first refresh, which runs the refresh listener above and so loads page 1.
        total_refresh.autoRefresh();
    }

    /**
     * Builds the query from the trip id, the current page and a fixed count of "10". A
     * JSONException while filling it is only printed, and the request is still sent.
     */
    private void request(){
        JSONObject object = new JSONObject();
        try {
            object.put("action","comment");
            object.put("xc_id",getIntent().getStringExtra("xc_id"));
            object.put("p",page);
            object.put("num","10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject obj = new JSONObject(data);
                    String sta = obj.getString("sta");
                    // Only sta "1" adds rows; any other value, or an empty msg array, leaves list
                    // as it was. A parse failure partway through keeps the items already added.
                    if (sta.equals("1")) {
                        JSONArray array = obj.getJSONArray("msg");
                        if(array.length()!=0) {
                            for(int i=0;i<array.length();++i){
                                EvaluationBean bean = new EvaluationBean();
                                bean.setUsername(array.getJSONObject(i).getString("username"));
                                bean.setTime(array.getJSONObject(i).getString("time"));
                                bean.setXc_comment(array.getJSONObject(i).getString("xc_comment"));
                                bean.setImg(array.getJSONObject(i).getString("img"));
                                list.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

                // The empty-state view shows only when nothing has been loaded at all, so an empty
                // later page keeps the existing rows visible.
                if (list.size() == 0) {
                    adapter.notifyDataSetChanged();
                    zwsj.setVisibility(View.VISIBLE);
                } else {
                    zwsj.setVisibility(View.GONE);
                }

                // Both finish calls run on every success, since one callback serves refresh and
                // load-more; error() finishes both as well.
                total_refresh.finishRefresh();
                total_refresh.finishLoadmore();
            }

            @Override
            public void error(String error) {
                total_refresh.finishRefresh();
                total_refresh.finishLoadmore();
            }
        });
    }
}
