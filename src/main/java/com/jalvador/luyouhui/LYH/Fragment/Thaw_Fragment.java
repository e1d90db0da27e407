/*
 * Shows a paged list of records from the server action "dongjie", which can be filtered by a start
 * and an end date chosen with two date pickers. initView finds the views, and setView wires the
 * adapter, pull-to-refresh, load-more and the click handlers. Every load goes through getTxList,
 * which posts a JSON request encrypted by JiaJieMi and appends the parsed rows to the list the
 * adapter shows. page and list are the shared state: refresh, search and onResume reset them to
 * page 1 and an empty list, while load-more advances page and appends. After each reply, either
 * the empty placeholder zwsj or the RecyclerView is shown, depending on whether any rows are held.
 */
package com.jalvador.luyouhui.LYH.Fragment;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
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
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Thaw_Fragment extends BaseFragment implements View.OnClickListener{
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    private LinearLayout zwsj;
    private EmbraceAdapter adapter;
    /**
     * Rows handed to the adapter in setView; the list is only cleared or appended to in place,
     * never reassigned, and each change is followed by notifyDataSetChanged.
     */
    private List<WorkitemBean> list = new ArrayList<>();

    /**
     * 1-based page number sent as "p". Search, refresh and onResume reset it to 1, load-more
     * raises it, and error() lowers it again but never below 1.
     */
    private int page = 1;
    private String shu = "10";


    /**
     * startime and endtime double as filter inputs: their text is read on every load and sent as
     * the date range.
     */
    private TextView startime,endtime,serch,count;


    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_freezing);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.startime:
                ShowTime();
                break;
            case R.id.endtime:
                ShowTime1();
                break;
            case R.id.serch:
                // Starts a new search: drops the rows of the previous filter and restarts at page
                // 1, so the new results are not appended to the old ones.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getTxList(startime.getText().toString(),endtime.getText().toString());
                break;
        }
    }

    @Override
    public void initView() {
        noticeRefreshLayout = (SmartRefreshLayout) findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = (RecyclerView) findViewById(R.id.noticeRecyclerView);
        // The header drives pull-to-refresh and the footer drives load-more; both listeners are
        // attached in setView.
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));

        zwsj = (LinearLayout) findViewById(R.id.zwsj);
        startime = (TextView) findViewById(R.id.startime);
        endtime=(TextView)findViewById(R.id.endtime);
        serch=(TextView)findViewById(R.id.serch);
        count=(TextView)findViewById(R.id.count);
    }

    @Override
    public void setView() {
        // Uses views found in initView, so it must run after initView.
        adapter = new EmbraceAdapter(getContext(), list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Incremented before the request; error() takes it back, so a failed load-more
                // asks for the same page again.
                page++;
                getTxList(startime.getText().toString(),endtime.getText().toString());
            }
        });
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A pull-down rebuilds the list from page 1 with the current date texts, the same
                // reset that search and onResume perform.
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getTxList(startime.getText().toString(),endtime.getText().toString());
            }
        });



        startime.setOnClickListener(this);
        endtime.setOnClickListener(this);
        serch.setOnClickListener(this);
    }

    public Thaw_Fragment() {


    }



    /**
     * Opens a date picker whose pick only rewrites the startime label; the new date takes effect
     * at the next search, refresh, load-more or resume.
     */
    private void ShowTime() {
        Calendar c = Calendar.getInstance();
        DatePicker picker = new DatePicker((Activity)getContext());
        picker.setCanLoop(true);//开启循环，禁用循环
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(2016, 8, 29);//起始年月日
        picker.setRangeEnd(2111, 1, 11);//终止年月日
        // Calendar months are zero-based while the picker takes 1 to 12, hence the +1: a Calendar
        // month of 0 is preselected as month 1.
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        picker.setWeightEnable(true);
        picker.setLineColor(0xFF000000);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // Joins the picked year, month and day with hyphens; this text is sent unchanged
                // as start_time.
                startime.setText(year+"-"+month+"-"+day);
            }
        });
        picker.show();
    }

    /**
     * Same picker as ShowTime, but the pick writes into endtime, which is later sent as end_time.
     */
    private void ShowTime1() {
        Calendar c = Calendar.getInstance();
        DatePicker picker = new DatePicker((Activity)getContext());
        picker.setCanLoop(true);//开启循环，禁用循环
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(2016, 8, 29);//起始年月日
        picker.setRangeEnd(2111, 1, 11);//终止年月日
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH) + 1, c.get(Calendar.DAY_OF_MONTH));
        picker.setWeightEnable(true);
        picker.setLineColor(0xFF000000);
        picker.setLabel(null, null, null, null, null);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                endtime.setText(year+"-"+month+"-"+day);
            }
        });
        picker.show();
    }


    /**
     * Builds the request for one page from page and the two date texts, then encrypts and posts
     * it. Rows from the reply are appended, so a caller that wants a fresh list must clear list
     * first.
     */
    private void getTxList(String start,String end) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "dongjie");
            jsonObject.put("did", share.getToggleString("id"));
            jsonObject.put("p", page + "");
            jsonObject.put("shu", "10");
            // A label still equal to its placeholder text means no date was picked, so an empty
            // start_time is sent instead of the label.
            if(start.equals("开始时间")) {
                jsonObject.put("start_time", "");
            }else{
                jsonObject.put("start_time", start);
            }
            // Same rule for the end label: its placeholder text becomes an empty end_time.
            if(end.equals("结束时间")) {
                jsonObject.put("end_time", "");
            }else{
                jsonObject.put("end_time", end);
            }
            jsonObject.put("leixing", "4");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("JSOn"+jsonObject.toString());
        //请求
        DataRequestMethod.NoRequestPost(getContext(), "http://app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                // Both spinners are stopped whichever gesture started the request, because this
                // one callback serves refresh, load-more, search and resume.
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                System.out.println("yongjinlist"+result);
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    // The reply's count field is shown as the total, whatever number of rows has
                    // been loaded so far.
                    count.setText("共"+jsonObject.getString("count")+"条记录");

                    // "list" is read as a string and parsed into an array, and each element is
                    // parsed again from its text into an object.
                    JSONArray msgArray = new JSONArray(jsonObject.getString("list"));
                    for (int i = 0; i < msgArray.length(); i++) {
                        JSONObject job = new JSONObject(msgArray.get(i).toString());

                        WorkitemBean workitemBean = new WorkitemBean(job.getString("name"),job.getString("yongjin"),job.getString("time"),"3");
                        list.add(workitemBean);
                    }
                    adapter.notifyDataSetChanged();
                    // An empty list shows zwsj and hides the RecyclerView; any rows hide the
                    // placeholder instead.
                    if (list.size() > 0) {
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A malformed or partial reply still sets visibility from whatever rows list
                    // holds at that point.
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
                if (list.size() > 0) {
                    zwsj.setVisibility(View.GONE);
                    noticeRecyclerView.setVisibility(View.VISIBLE);
                } else {
                    zwsj.setVisibility(View.VISIBLE);
                    noticeRecyclerView.setVisibility(View.GONE);
                }

                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                // Keeps page at 1 or above: a failed first load leaves it at 1 rather than 0.
                if (page > 1) {
                    page--;
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getTxList(startime.getText().toString(),endtime.getText().toString());
    }
}
