/*
 * Lists the evaluations for the item whose id arrives as the "xcid" intent extra, ten per page,
 * inside a pull-to-refresh layout. setView attaches the adapter and calls refresh, which sets up
 * the layout and starts an automatic refresh. A refresh resets page to 1 and calls request(0),
 * which replaces the list; a load-more calls request(1), which appends to it. The total count from
 * the server decides whether load-more stays enabled and whether page advances.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.util.Log;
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
import com.jalvador.luyouhui.LuYouHui.Adapter.TotalAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.TotalBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 评价类表
 */
public class EvalueTotalActivity extends BaseActivity {

    private ListView total_list;
    private TotalAdapter adapter;
    /**
     * Backing list shared with TotalAdapter; it is cleared in place so the adapter keeps the same
     * reference.
     */
    private List<TotalBean.ListBean> list = new ArrayList<>();
    private SmartRefreshLayout total_refresh;
    /**
     * Next page to ask for; it is advanced only in success, after the server's total shows more
     * rows remain.
     */
    private int page = 1;
    private LinearLayout zwsj;
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_total);
        initSystemBar(true);
        topView("评价");
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        total_list = findViewById(R.id.total_list);
        zwsj = findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        adapter = new TotalAdapter(EvalueTotalActivity.this,list);
        total_list.setAdapter(adapter);
        refresh();
    }


    //刷新加载
    private void refresh() {
        total_refresh = findViewById(R.id.total_refresh);
        total_refresh.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        total_refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Load-more starts off and is switched on only after a response reports more than ten
        // rows.
        total_refresh.setEnableLoadmore(false);
        total_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                page = 1;
                request(0);
            }
        });
        total_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                request(1);
            }
        });
        // Fires onRefresh, which makes the first request.
        total_refresh.autoRefresh();
    }
    //加载数据
    private void request(final int type) {
        // Request body: action xcpjlist, limit 10, the current page, qufen 1, xid from the intent
        // extra and an empty yid; JiaJieMi.dataJiamiMethod converts it before the post.
        JSONObject obj = new JSONObject();
        try {
            obj.put("action","xcpjlist");
            obj.put("limit","10");
            obj.put("page",String.valueOf(page));
            obj.put("qufen","1");
            obj.put("xid",getIntent().getStringExtra("xcid"));
            obj.put("yid","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(EvalueTotalActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(obj),
            new DataRequestMethod.Request() {
                @Override
                public void success(String msg) {
                    Log.e("dddddddddddddddd",msg);
                    int shu = 0;
                    try {
                        // type 0 means refresh, so earlier rows are dropped before the new page is
                        // added.
                        if (type == 0)
                            list.clear();
                        TotalBean bean = gson.fromJson(msg,TotalBean.class);
                        list.addAll(bean.getList());
                        adapter.notifyDataSetChanged();
                        // getChangdu is read as the server's total count; if it does not parse,
                        // shu stays 0 and page is not advanced.
                        shu = Integer.parseInt(bean.getChangdu());
                        // For example, with a total of 25: after page 1, 10 < 25 keeps load-more
                        // on; after page 3, 25 rows turn it off. A total of 10 or fewer never
                        // turns it on.
                        if (shu > 10 && list.size() < shu)
                            total_refresh.setEnableLoadmore(true);
                        else
                            total_refresh.setEnableLoadmore(false);
                    } catch (Exception e) {
                        e.printStackTrace();
                    } finally {
                        // Both branches stop the spinner with a 2000 ms delay.
                        if (type == 0)
                            total_refresh.finishRefresh(2000);
                        else
                            total_refresh.finishLoadmore(2000);
                        // page moves only while rows remain, so after the last page a further load
                        // would ask for that same page.
                        if (list.size() < shu)
                            page++;
                    }
                    // The zwsj view is shown only when nothing was loaded.
                    if (list.size() == 0){
                        adapter.notifyDataSetChanged();
                        zwsj.setVisibility(View.VISIBLE);
                    }else {
                        zwsj.setVisibility(View.GONE);
                    }
                }

                @Override
                public void error(String msg) {
                    // On failure the spinner stops and the list keeps its rows.
                    if (type == 0)
                        total_refresh.finishRefresh(2000);
                    else
                        total_refresh.finishLoadmore(2000);
                }
            });
    }
}
