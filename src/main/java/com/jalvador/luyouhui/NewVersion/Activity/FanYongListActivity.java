/*
 * Shows a paged list of commission records for one record type, taken from the "type" intent
 * extra, filtered by an optional start and end date, and lets the user transfer out the total.
 * onResume, pull-to-refresh and the search button each clear the list, reset page to 1 and call
 * getTxList. Load-more only increments page and calls it again. getTxList posts an encrypted
 * request and appends the returned rows to list, which is shared with EmbraceAdapter. On page 1 it
 * also stores the total in zong_zhu, which ZhuanYJ sends when the user transfers. The zwsj view is
 * shown only when list ends up empty.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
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

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

//返佣提现记录
public class FanYongListActivity extends BaseActivity implements View.OnClickListener{
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    private TextView count,startime,endtime,serch,zhuan_chu;
    private EmbraceAdapter adapter;
    /**
     * Backing list shared by reference with EmbraceAdapter, so every clear or add here must be
     * followed by notifyDataSetChanged to keep the RecyclerView in step.
     */
    private List<WorkitemBean> list = new ArrayList<>();
    /**
     * One-based page number sent as "p"; it is reset to 1 whenever list is cleared, so page 1
     * always means a fresh query.
     */
    private int page=1;
    private String shu="10";
    private LinearLayout zwsj;
    /**
     * Transferable total as text, taken from the first row of page 1 and sent by ZhuanYJ as
     * "zprice"; it starts as "0" and is set back to "0" after a successful transfer.
     */
    private String zong_zhu="0";

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_fan_yong_list);
        initSystemBar(true);//透明状态栏
        // The title depends on the "type" extra, and the same extra is sent as "way" in both
        // requests; any value other than "Dd", "XC" or "Sd" leaves the title unset.
        if (getIntent().getStringExtra("type").equals("Dd")){
            topView("定制返佣记录");
        }
        if (getIntent().getStringExtra("type").equals("XC")){
            topView("行程返佣记录");
        }
        if (getIntent().getStringExtra("type").equals("Sd")){
            topView("商品返佣记录");
        }


    }
    @Override
    public void initView() {
        noticeRefreshLayout = (SmartRefreshLayout)findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = (RecyclerView) findViewById(R.id.noticeRecyclerView);
        //下拉刷新样式
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        //上拉加载样式
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        zwsj = (LinearLayout)findViewById(R.id.zwsj);

        startime = (TextView)findViewById(R.id.startime);
        endtime = (TextView)findViewById(R.id.endtime);
        serch = (TextView)findViewById(R.id.serch);
        count = (TextView)findViewById(R.id.count);
        zhuan_chu = (TextView)findViewById(R.id.zhuan_chu);
    }

    @Override
    public void setView() {
        leftfinish();
        adapter = new EmbraceAdapter(this,list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeRecyclerView.setAdapter(adapter);

        //设置上拉加载
        noticeRefreshLayout.setEnableLoadmore(true);
        //上拉
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // Only the page is advanced and nothing is cleared, so the next response is
                // appended after the rows already shown, using whatever dates the two text views
                // hold now.
                page=page+1;
                //这里执行请求数据操作
                getTxList(startime.getText().toString(),endtime.getText().toString());
            }
        });
        //下拉刷新
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener()
        {
            @Override
            public void onRefresh(RefreshLayout refreshlayout)
            {
                // The list is cleared before the request so old rows do not mix with the new
                // query; resetting to page 1 also lets the response refresh the total in count and
                // zong_zhu.
                list.clear();
                adapter.notifyDataSetChanged();
                page=1;
                //这里执行请求数据操作
                getTxList(startime.getText().toString(),endtime.getText().toString());
            }
        });
        startime.setOnClickListener(this);
        endtime.setOnClickListener(this);
        serch.setOnClickListener(this);
        zhuan_chu.setOnClickListener(this);



    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.startime:
                ShowTime();
                break;
            case R.id.endtime:
                //结束时间
                ShowTime1();
                break;
            case R.id.serch:
                list.clear();
                adapter.notifyDataSetChanged();
                page=1;
                //请求数据
                getTxList(startime.getText().toString(),endtime.getText().toString());
                break;
            case R.id.zhuan_chu:
                //转出佣金
                ZhuanYJ();
                break;
        }
    }
    @Override
    protected void onResume() {
        super.onResume();

        // Runs on first display and on every return to this screen, so the list is always reloaded
        // from page 1 with the current date filters.
        list.clear();
        adapter.notifyDataSetChanged();
        page=1;
        getTxList(startime.getText().toString(),endtime.getText().toString());
    }


    //开始时间
    private void ShowTime(){
        Calendar c = Calendar.getInstance();
        DatePicker   picker = new DatePicker(this);
        picker.setCanLoop(true);//不禁用循环
        picker.setWheelModeEnable(true);//显示
        picker.setTopPadding(15);
        picker.setRangeStart(2016, 8, 29);//起始日期
        picker.setRangeEnd(2111, 1, 11);//结束日期
        // Calendar.MONTH is zero-based, so the +1 gives the picker a one-based month; for example,
        // January's 0 becomes 1.
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, c.get(Calendar.DAY_OF_MONTH));//设置为当前日期
        picker.setWeightEnable(true);
        picker.setLineColor(0xFF000000);
        picker.setLabel(null,null,null,null,null);
        // The picked date is written as "year-month-day" into startime, and getTxList reads that
        // text as the filter; until a date is picked, the view keeps its placeholder text.
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                //显示选择时间
                startime.setText(year+"-"+month+"-"+day);
            }
        });
        picker.show();
    }
    //结束时间
    private void ShowTime1(){
        Calendar c = Calendar.getInstance();
        // Same picker setup as ShowTime, except the result is written to endtime.
        DatePicker   picker = new DatePicker(this);
        picker.setCanLoop(true);//不禁用循环
        picker.setWheelModeEnable(true);//显示
        picker.setTopPadding(15);
        picker.setRangeStart(2016, 8, 29);//起始日期
        picker.setRangeEnd(2111, 1, 11);//结束日期
        picker.setSelectedItem(c.get(Calendar.YEAR), c.get(Calendar.MONTH)+1, c.get(Calendar.DAY_OF_MONTH));//设置为当前日期
        picker.setWeightEnable(true);
        picker.setLineColor(0xFF000000);
        picker.setLabel(null,null,null,null,null);
        picker.setOnDatePickListener(new DatePicker.OnYearMonthDayPickListener() {
            @Override
            public void onDatePicked(String year, String month, String day) {
                //显示选择时间
                endtime.setText(year+"-"+month+"-"+day);
            }
        });
        picker.show();
    }


    //返佣提现记录
    private void  getTxList(String startTime,String endTime){
        // Builds the "yjrecord" query for the current page with a fixed 10 rows per page, the
        // user's "uid", the two dates and the "way" type.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","yjrecord");
            jsonObject.put("uid",share.getToggleString("uid"));
            jsonObject.put("p",String.valueOf(page));
            jsonObject.put("num","10");
            // The placeholder labels mean no filter was chosen, so an empty string is sent
            // instead; for example, an untouched start field sends star_time "".
            if (startTime.equals("开始时间")){
                jsonObject.put("star_time","");
            }else {
                jsonObject.put("star_time",startTime);
            }
            if (endTime.equals("结束时间")){
                jsonObject.put("end_time","");
            }else {
                jsonObject.put("end_time",endTime);
            }
            jsonObject.put("way",getIntent().getStringExtra("type"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Both refresh and load-more stop in both callbacks, whichever of them started the
        // request. The reply is parsed as JSON as it arrives.
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?",JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String s) {
                //-----------数据请求完毕  停止刷新
                noticeRefreshLayout.finishRefresh();
                //-----------数据请求完毕  停止加载
                noticeRefreshLayout.finishLoadmore();
                try {
                    JSONObject jsonObject =new JSONObject(s);
                    // Rows are added only when "sta" is "1"; otherwise list stays as it was, but
                    // the adapter and empty view are still updated below.
                    if (jsonObject.getString("sta").equals("1")){
                        JSONArray arr = jsonObject.getJSONArray("msg");
                        // Only page 1 sets the "共…可转出" header and zong_zhu from row 0's zprice, so
                        // loading page 2 or later does not overwrite the total.
                        if (arr.length() !=0){
                            //总提现金额
                            if (page==1){
                                count.setText("共"+arr.getJSONObject(0).getString("zprice")+"可转出");
                                zong_zhu=arr.getJSONObject(0).getString("zprice");
                            }
                            for (int i=0;i<arr.length();i++){
                                JSONObject jsonObject1 =arr.getJSONObject(i);
                                // Each row's username, memoney and add_time become one
                                // WorkitemBean, with the fixed fourth value "1".
                                WorkitemBean workitemBean = new WorkitemBean(jsonObject1.getString("username"),jsonObject1.getString("memoney"),jsonObject1.getString("add_time"),"1");
                                //添加数据
                                list.add(workitemBean);
                            }
                        }

                    }
                    adapter.notifyDataSetChanged();
                    // The empty view follows the whole accumulated list, not this page; an empty
                    // page 3 after two full pages still hides zwsj.
                    if (list.size()>0){
                        //显示数据
                        zwsj.setVisibility(View.GONE);
                    }else {
                        //显示暂无数据
                        zwsj.setVisibility(View.VISIBLE);
                    }

                } catch (Exception e) {
                    // A parse failure still updates the empty view, so a first-page failure leaves
                    // "no data" visible instead of a blank screen.
                    if (list.size()>0){
                        //显示数据
                        zwsj.setVisibility(View.GONE);
                    }else {
                        //显示暂无数据
                        zwsj.setVisibility(View.VISIBLE);
                    }
                    e.printStackTrace();
                }
            }
            // On a network error only the spinners stop, and list, total and empty view keep their
            // previous state.
            @Override
            public void error(String e) {
                //-----------数据请求完毕  停止刷新
                noticeRefreshLayout.finishRefresh();
                //-----------数据请求完毕  停止加载
                noticeRefreshLayout.finishLoadmore();
            }
        });
    }

    //转出佣金
    private void ZhuanYJ(){
        // Asks the server to transfer out the stored total zong_zhu for this "way" type, using the
        // "yjall" action.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","yjall");
            jsonObject.put("uid",share.getToggleString("uid"));
            jsonObject.put("zprice",zong_zhu);
            jsonObject.put("way",getIntent().getStringExtra("type"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String s) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    // On success the list is reloaded from page 1. Empty strings are passed
                    // instead of the text views, so no date filter is sent even if dates remain
                    // displayed.
                    if (jsonObject.getString("sta").equals("1")){
                        toast.ToastMessageshort("转出成功");
                        list.clear();
                        adapter.notifyDataSetChanged();
                        page=1;
                        //刷新列表
                        getTxList("","");
                        // zong_zhu is set back to "0" after the successful transfer. It changes
                        // again only when a page-1 response with rows sets a new zprice.
                        zong_zhu="0";
                    }else {
                        // On failure the server's "msg" text is shown as the toast.
                        toast.ToastMessageshort(jsonObject.getString("msg"));
                    }

                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            // A failed transfer request gives no feedback and changes no state.
            @Override
            public void error(String e) {

            }
        });
    }

}
