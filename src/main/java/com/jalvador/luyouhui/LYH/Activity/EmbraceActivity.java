/*
 * Shows a paged, date-filtered list of records from the server; the intent's type extra picks both
 * the screen title and the request's leixing field. setView wires pull-to-refresh, load-more, the
 * two date fields and the search button, and each of these, along with onResume, ends in
 * getTxList. getTxList builds a JSON request, encrypts it with JiaJieMi and posts it. The shared
 * list, the page counter and the adapter hold the state: a fresh query clears list and resets page
 * to 1, load-more raises page first, and the reply callback appends rows and switches between the
 * list and the empty-state view.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.addapp.pickers.picker.DatePicker;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.LYH.Adapter.EmbraceAdapter;
import com.jalvador.luyouhui.LYH.Bean.WorkitemBean;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 初拥记录
 */
public class EmbraceActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Hosts both the refresh and the load-more gesture, so the reply callback finishes both
     * because it cannot tell which one started the request.
     */
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    private EmbraceAdapter adapter;
    /**
     * Backing list shared with the adapter and changed in place, so each change needs
     * notifyDataSetChanged on the adapter to show.
     */
    private List<WorkitemBean> list = new ArrayList<>();
    /**
     * startime and endtime also hold the filter state: their text is read on every request, and
     * while it is still the initial label no bound has been chosen.
     */
    private TextView startime, endtime, serch,count;
    /**
     * One-based page number sent as p; it is changed before a request is made, not when the reply
     * arrives.
     */
    private int page = 1;
    private String shu = "10";
    private LinearLayout zwsj;

    @Override
    protected void onCreate() {
        setContentView(R.layout.embrace);
        initSystemBar(true);
    }

    @Override
    public void initView() {

        // Type "1" selects the first title and any other value the second; the same value is sent
        // as leixing, so the title and the data kind match.
        if (getIntent().getStringExtra("type").equals("1")){
            topView("初拥记录");
        }else {
            topView("招商佣金");
        }
        noticeRefreshLayout = findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = findViewById(R.id.noticeRecyclerView);
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));

        zwsj = findViewById(R.id.zwsj);
        startime = findViewById(R.id.startime);
        endtime = findViewById(R.id.endtime);
        serch = findViewById(R.id.serch);
        count = findViewById(R.id.count);
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void setView() {

        adapter = new EmbraceAdapter(this, list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeRecyclerView.setAdapter(adapter);

        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Load-more asks for the next page with the same date range, and the reply is
                // appended below the rows already shown.
                page++;
                getTxList(startime.getText().toString(), endtime.getText().toString());
            }
        });
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing before the request makes the old rows vanish at once, and the page
                // reset makes the server start from the first page again.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getTxList(startime.getText().toString(), endtime.getText().toString());
            }
        });

        startime.setOnClickListener(this);
        endtime.setOnClickListener(this);
        serch.setOnClickListener(this);

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startime://开始时间
                ShowTime();
                break;
            case R.id.endtime://结束时间
                ShowTime1();
                break;
            case R.id.serch://查询
                // Search reruns the query from page 1 with whatever dates the two fields show now.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getTxList(startime.getText().toString(), endtime.getText().toString());
                break;
        }
    }

    //选择开始时间
    private void ShowTime() {
        Calendar calendar = Calendar.getInstance();
        DatePicker picker = new DatePicker(this);
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(2016, 8, 29);//开始时间
        picker.setRangeEnd(2111, 1, 11);//结束时间
        // Calendar.MONTH is zero-based while the picker takes 1 to 12, hence the +1: in March get
        // returns 2 and the picker is set to 3.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));//默认选中今天
        picker.setWeightEnable(true);
        picker.setLineColor(0xFF000000);
        picker.setLabel(null, null, null, null, null);//设置标签
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The picked parts are joined as year-month-day, and getTxList later sends this
                // text as start_time unchanged.
                startime.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();

    }

    //选择结束时间
    private void ShowTime1() {
        // Same picker setup as ShowTime; the only difference is that the picked date goes into
        // endtime.
        Calendar calendar = Calendar.getInstance();
        DatePicker picker = new DatePicker(this);
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(2016, 8, 29);//开始时间
        picker.setRangeEnd(2111, 1, 11);//结束时间
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH) + 1, calendar.get(Calendar.DATE));//默认选中今天
        picker.setWeightEnable(true);
        picker.setLineColor(0xFF000000);
        picker.setLabel(null, null, null, null, null);//设置标签
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                endtime.setText(year + "-" + month + "-" + day);
            }
        });
        picker.show();
    }

    /**
     * Sends the current page and both date strings and appends the reply's rows to list; the page
     * size is fixed at 10 here.
     */
    private void getTxList(String startime, String endtime) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "chazongyong");
            json.put("did", share.getToggleString("id"));
            json.put("p", String.valueOf(page));
            json.put("shu", "10");
            // While the field still shows its label no date was picked, so an empty bound is sent
            // instead of the label text.
            if (startime.equals("开始时间")) {
                json.put("start_time", "");
            } else {
                json.put("start_time", startime);
            }
            if (endtime.equals("结束时间")) {
                json.put("end_time", "");
            } else {
                json.put("end_time", endtime);
            }
            json.put("leixing", getIntent().getStringExtra("type"));
            Log.e("yongjinlist", json+"");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> jiaMiData = JiaJieMi.dataJiamiMethod(json);

        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", jiaMiData, new DataRequestMethod.Request() {
            @Override
            public void success(String string) {
                // Both finishes are needed because this single callback serves both refresh and
                // load-more.
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                Log.e("yongjinlist", string);
                System.out.println("yongjinlist"+string);
                try {
                    JSONObject jsonObject = new JSONObject(string);
                    // count is the server's total shown as given, so it can exceed the number of
                    // rows loaded so far.
                    count.setText("共" + jsonObject.getString("count") + "条记录");
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("list"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject json = new JSONObject(jsonArray.get(i).toString());
                        WorkitemBean chooseFriendBean = new WorkitemBean(json.getString("name"), json.getString("yongjin"), json.getString("time"), "1");
                        list.add(chooseFriendBean);
                    }
                    adapter.notifyDataSetChanged();
                    // An empty list after appending shows the zwsj placeholder in place of the
                    // RecyclerView; on later pages earlier rows remain, so the list stays visible.
                    if (list.size() > 0) {
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A reply that fails to parse still sets visibility the same way, so an
                    // unreadable first page shows the placeholder.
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
            public void error(String msg) {
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                // Undoes the load-more increment so a retry asks for the same page: if loading
                // page 3 fails, page drops back to 2 and the next load-more requests 3 again. Page
                // 1 is never lowered to 0.
                if (page > 1) {
                    page--;
                }
            }
        });

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Each return to the screen reloads from page 1 with the current dates; this relies on
        // setView having created the adapter.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getTxList(startime.getText().toString(), endtime.getText().toString());

    }
}
