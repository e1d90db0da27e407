/*
 * Shows a paged list of evaluations in a pull-to-refresh list. setView binds the adapter to the
 * shared list and sets up the refresh control, whose autoRefresh fires a first refresh; each
 * refresh or load-more calls request, which posts a JSON query for the current page. The success
 * callback converts the response rows into EvaluationBean items, enables load-more only while
 * fewer rows are held than the reported total, and advances page. setView relies on initView
 * having already found total_list.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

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
import com.jalvador.luyouhui.bean.TotalBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class TotalActivity extends BaseActivity {

    private LinearLayout zwsj;
    private ListView total_list;
    private TotalAdapter adapter;

    /**
     * Backing store the adapter reads; request appends to it, and clears it first only on a
     * refresh.
     */
    private List<EvaluationBean> list = new ArrayList<>();



    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_total);
        initSystemBar(true);
        topView("评价");
    }

    @Override
    public void topView(String titlename) {
        super.topView(titlename);
        leftfinish();
    }

    @Override
    public void initView() {
        total_list = findViewById(R.id.total_list);
        zwsj = findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {

        // The adapter holds this same list instance, so later edits to list show after
        // notifyDataSetChanged.
        adapter = new TotalAdapter(this,list);
        total_list.setAdapter(adapter);

        refresh();
    }

    private SmartRefreshLayout total_refresh;
    //刷新控件
    private void refresh(){

        total_refresh = findViewById(R.id.total_refresh);
        total_refresh.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        total_refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));

        // Load-more stays off until a response reports more rows than are held.
        total_refresh.setEnableLoadmore(false);
        total_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {

                // A refresh restarts at the first page; load-more keeps the page already advanced
                // by the last success.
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
        // Triggers onRefresh, so the first page loads without user action.
        total_refresh.autoRefresh();

    }

    /**
     * Next page to request; starts at 1 and only grows in the success handler.
     */
    private int page = 1;

    /**
     * 请求评价列表
     * @param type 0 刷新，1 加载更多
     */
    private void request(final int type) {

        String url = "http://api.service.example/api.php/Api?";
        JSONObject js1 = new JSONObject();

        try {
            js1.put("action", "xcpjlist");
            js1.put("limit", "10");
            js1.put("page", String.valueOf(page));
            js1.put("qufen", "1");
            js1.put("xid", getString("xcid"));
            js1.put("yid","");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The query object is passed through JiaJieMi.dataJiamiMethod before posting.
        DataRequestMethod.NoRequestPost(this, url, JiaJieMi.dataJiamiMethod(js1), new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                int parseInt = 0;
                try {
                    // Clearing happens before parsing, so a refresh whose response fails to parse
                    // leaves the list empty.
                    if (type == 0) {
                        list.clear();
                    }
                    TotalBean changduBean = gson.fromJson(response, TotalBean.class);
                    for (TotalBean.ListBean item : changduBean.getList()) {
                        EvaluationBean bean = new EvaluationBean();
                        bean.setUsername(item.getXinxi().getName());
                        bean.setTime(item.getTime());
                        bean.setXc_comment(item.getShangping());
                        bean.setImg(item.getXinxi().getImg());
                        list.add(bean);
                    }
                    adapter.notifyDataSetChanged();
                    // Example: total 25, after the first page 10 rows are held, 10 < 25, so
                    // load-more is enabled; after the third page 25 rows are held and it is
                    // disabled.
                    parseInt = Integer.parseInt(changduBean.getChangdu());
                    if (list.size() < parseInt) {
                        total_refresh.setEnableLoadmore(true);
                    } else {
                        total_refresh.setEnableLoadmore(false);
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing throws, so the refresh or load-more spinner always
                    // stops.
                    if (type == 0) {

                        total_refresh.finishRefresh(2000);
                    } else {
                        total_refresh.finishLoadmore(2000);
                    }
                    // parseInt stays 0 if parsing failed before it was set, so the page does not
                    // advance then; with 10 of 25 rows held, page goes from 1 to 2.
                    if (list.size() < parseInt) {
                        page++;
                    }
                }
                // zwsj is made visible only when no rows are held.
                if (list.size() == 0) {
                    adapter.notifyDataSetChanged();
                    zwsj.setVisibility(View.VISIBLE);
                } else {
                    zwsj.setVisibility(View.GONE);
                }

            }

            // On error the list and page are left unchanged; only the spinner is stopped.
            @Override
            public void error(String error) {
                if (type == 0) {

                    total_refresh.finishRefresh(2000);
                } else {
                    total_refresh.finishLoadmore(2000);
                }
            }
        });
    }
}
