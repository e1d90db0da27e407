/*
 * Lists records fetched for the stored id, filtered by an optional start and end date, in a
 * pull-to-refresh RecyclerView with paging. The two date TextViews open wheel date pickers that
 * write the chosen date back into their text. That text is read again on every fetch, so it is the
 * only filter state. getTxList posts the page number and the filter, appends the returned rows to
 * list, updates the total count label and toggles the empty-state view. Refresh, search and resume
 * clear list and reset to page 1 first; load-more raises page and appends.
 */
package com.jalvador.luyouhui.LYH.Fragment;

import android.app.Activity;
import android.graphics.Color;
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

public class Freezing_Fragment extends BaseFragment implements View.OnClickListener{
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    /**
     * Shared with EmbraceAdapter by reference. getTxList only appends, so any caller that wants a
     * fresh result must clear it first, as refresh, search and resume do.
     */
    private List<WorkitemBean> list = new ArrayList<>();
    /**
     * Current page, sent as p. It is incremented before a load-more request and rolled back by one
     * if that request errors.
     */
    private int page = 1;
    private String shu = "10";
    private EmbraceAdapter adapter;
    /**
     * startime and endtime hold either their layout placeholder or a picked date, and getTxList
     * reads them as the filter; count shows the total from the reply.
     */
    private TextView startime,endtime,count;
    private LinearLayout zwsj;
    private TextView serch;


    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_freezing);

    }

    @Override
    public void onClick(View v) {

        switch (v.getId()){
            case R.id.startime:
                ShowTime();
                break;
            case R.id.endtime:
                ShowTime1();
                break;
            // Search restarts paging from page 1 with the dates currently shown, and clears the
            // old rows so the filtered result is not appended to them.
            case R.id.serch:
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getTxList(startime.getText().toString(),endtime.getText().toString());
                break;
        }
    }

    @Override
    public void initView() {
        noticeRefreshLayout = findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = findViewById(R.id.noticeRecyclerView);
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        zwsj = findViewById(R.id.zwsj);
        startime = findViewById(R.id.startime);
        endtime = findViewById(R.id.endtime);
        serch = findViewById(R.id.serch);
        count = findViewById(R.id.count);

    }



    @Override
    public void setView() {

        adapter = new EmbraceAdapter(getContext(),list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // The next page is appended with the same date filter as the earlier pages, since
                // the filter is read from the TextViews each time.
                page++;
                getTxList(startime.getText().toString(),endtime.getText().toString());
            }
        });
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list.clear();
                adapter.notifyDataSetChanged();
                page = 1;
                getTxList(startime.getText().toString(),endtime.getText().toString());
            }
        });

        // All three views route to onClick, which tells them apart by id.
        startime.setOnClickListener(this);
        endtime.setOnClickListener(this);
        serch.setOnClickListener(this);
    }


    private void ShowTime() {
        Calendar calendar= Calendar.getInstance();
        // The cast requires the fragment's context to be an Activity; a new picker is created on
        // each tap.
        DatePicker picker = new DatePicker((Activity) getContext());
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(2016, 8, 29);
        picker.setRangeEnd(2111, 1, 11);
        // Calendar.MONTH is zero-based while the picker takes 1-based months, hence the +1. In
        // March, Calendar.MONTH is 2 and the picker preselects month 3.
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setWeightEnable(true);
        picker.setLineColor(Color.BLACK);
        picker.setLabel(null,null,null, null, null);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                // The text becomes the year, month and day parts joined by hyphens, as the picker
                // supplies them, and getTxList then sends it as start_time.
                startime.setText(year+"-"+month+"-"+day);
            }
        });
        picker.show();
    }
    /**
     * Same picker setup as ShowTime; it differs only in writing the result into endtime.
     */
    private void ShowTime1() {

        Calendar calendar= Calendar.getInstance();
        DatePicker picker = new DatePicker((Activity) getContext());
        picker.setCanLoop(true);
        picker.setWheelModeEnable(true);
        picker.setTopPadding(15);
        picker.setRangeStart(2016, 8, 29);
        picker.setRangeEnd(2111, 1, 11);
        picker.setSelectedItem(calendar.get(Calendar.YEAR), calendar.get(Calendar.MONTH)+1, calendar.get(Calendar.DAY_OF_MONTH));
        picker.setWeightEnable(true);
        picker.setLineColor(Color.BLACK);
        picker.setLabel(null,null,null, null, null);

        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                endtime.setText(year+"-"+month+"-"+day);
            }
        });
        picker.show();

    }

    /**
     * Does not clear list: the callers decide whether this is a fresh load or an append.
     */
    private void getTxList(String start,String end){

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","dongjie");
            jsonObject.put("did",share.getToggleString("id"));
            // Page and page size are sent as strings; the size is the literal 10, not the shu
            // field.
            jsonObject.put("p",String.valueOf(page));
            jsonObject.put("shu","10");
            // placeholder text means no date was picked, so no filter is sent
            if(start.equals("开始时间")){
                jsonObject.put("start_time","");
            }else {
                jsonObject.put("start_time",start);
            }
            // The comparison must match the layout's initial endtime text exactly, or the
            // placeholder itself would be sent as end_time.
            if(end.equals("结束时间")){
                jsonObject.put("end_time","");
            }else {
                jsonObject.put("end_time",end);
            }
            jsonObject.put("leixing","3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("JSOn" + jsonObject.toString());
        DataRequestMethod.NoRequestPost(getContext(),"http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject),new DataRequestMethod.Request(){

            @Override
            public void success(String data) {
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                System.out.println("yongjinlist" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    // The count label comes from the server's total, not from list.size(), so it
                    // can exceed the number of rows loaded so far.
                    count.setText("共"+jsonObject.getString("count")+"条记录");
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("list"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        JSONObject object = new JSONObject(jsonArray.get(i).toString());
                        // Copies each element's name, yongjin and time. A missing key throws and
                        // ends the loop, keeping the rows already added.
                        WorkitemBean workitemBean = new WorkitemBean(object.getString("name"),object.getString("yongjin"),object.getString("time"),"2");
                        list.add(workitemBean);
                    }
                    adapter.notifyDataSetChanged();

                    // Example: page 1 returns 10 rows and page 2 returns 4, so list holds 14 and
                    // the RecyclerView stays visible. Only an empty list after a fresh load shows
                    // the empty-state view.
                    if(list.size()>0){
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    }else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A malformed reply keeps the current rows and chooses visibility from them;
                    // page is not rolled back here, unlike in error.
                    if(list.size()>0){
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    }else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
                if(list.size()>0){
                    zwsj.setVisibility(View.GONE);
                    noticeRecyclerView.setVisibility(View.VISIBLE);
                }else {
                    zwsj.setVisibility(View.VISIBLE);
                    noticeRecyclerView.setVisibility(View.GONE);
                }
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                // Undoes the increment from a failed load-more so the next attempt requests the
                // same page. If page 3 fails, page drops to 2 and the next load-more asks for 3
                // again. Page 1 is never lowered.
                if (page > 1) {
                    page--;
                }
            }

        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Resume reloads page 1 with whatever dates the TextViews still show, so a chosen filter
        // survives leaving and returning. It needs the adapter created in setView.
        list.clear();
        adapter.notifyDataSetChanged();
        page = 1;
        getTxList(startime.getText().toString(),endtime.getText().toString());

    }
}
