/*
 * Lists the WorkitemBean rows that the server returns for action "lurongs" with status "1" and the
 * stored "uid", in a pull-to-refresh RecyclerView with load-more turned off. initView looks up the
 * views, and setView binds LuRongAddAdapter to the shared list and wires refresh to clear and
 * refetch. getTxList posts the request and fills list from "msg" only when "sta" is "1". It then
 * finishes the indicators and shows either the list or zwsj. onResume repeats the clear-and-fetch
 * every time the fragment resumes.
 */
package com.jalvador.luyouhui.LYH.Fragment;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.LYH.Adapter.LuRongAddAdapter;
import com.jalvador.luyouhui.LYH.Bean.WorkitemBean;
import com.jalvador.luyouhui.NewVersion.Tool.TimeTools;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class LurongAdd_Fragment extends BaseFragment
        implements View.OnClickListener {
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    /**
     * Handed to the adapter in setView. It is cleared before each fetch, because replies only
     * append to it.
     */
    private List<WorkitemBean> list=new ArrayList<>();
    private LuRongAddAdapter adapter;
    /**
     * Reset to 1 on refresh and resume, but getTxList does not send it, so each fetch asks for the
     * whole set.
     */
    private int page=1;
    private String shu="10";
    /**
     * Shown in place of the RecyclerView whenever list ends up empty.
     */
    private LinearLayout zwsj;
    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_partener);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){

            default:break;
        }
    }

    @Override
    public void initView() {
        // setView, getTxList and the callbacks all use these fields, so initView has to have run
        // before them.
        noticeRefreshLayout = (SmartRefreshLayout)findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = (RecyclerView)findViewById(R.id.noticeRecyclerView);
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(),   DividerItemDecoration.VERTICAL);
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.hui_buttondraw));
        noticeRecyclerView.addItemDecoration(divider);
        zwsj=(LinearLayout)findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        adapter=new LuRongAddAdapter(getContext(),list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);
        //不启用上拉加载更多
        noticeRefreshLayout.setEnableLoadmore(false);
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the fetch makes the reply replace the old rows
                // instead of being appended to them.
                list.clear();
                adapter.notifyDataSetChanged();
                page=1;
                getTxList();
            }
        });
    }
    private void getTxList() {

        JSONObject txgoods = new JSONObject();
        try {
            txgoods.put("action","lurongs");
            txgoods.put("status","1");
            // The request is keyed by the value share holds under "uid", and it carries no page or
            // limit.
            txgoods.put("uid",share.getToggleString("uid"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The body passes through JiaJieMi.dataJiamiMethod before posting. The result arrives in
        // success, and a failure arrives in error.
        DataRequestMethod.NoRequestPost(getContext(), "http://api.server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(txgoods),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        // Both indicators are stopped, because the same callback answers refresh
                        // and onResume.
                        noticeRefreshLayout.finishRefresh();
                        noticeRefreshLayout.finishLoadmore();
                        try{

                            JSONObject jsonObject=new JSONObject(data);
                            // Only a "sta" of "1" adds rows. Any other value adds nothing, so
                            // after a refresh list stays empty and zwsj is shown.
                            if(jsonObject.getString("sta").equals("1")){
                                JSONArray jsonArray= jsonObject.getJSONArray("msg");
                                for(int i=0;i<jsonArray.length();i++){
                                    JSONObject itemjson=jsonArray.getJSONObject(i);
                                    // The first argument is the label followed by the result of
                                    // TimeTools.timeStamp2Date for "end_time" with the pattern
                                    // "yyyy-MM-dd HH:mm". "num" and "add_time" are passed through
                                    // unchanged. A missing key throws and control goes to the
                                    // catch.
                                    WorkitemBean item=new WorkitemBean(
                                            "到期时间："+
                                                    TimeTools.timeStamp2Date(itemjson.getString("end_time"),"yyyy-MM-dd HH:mm"),
                                            itemjson.getString("num"),
                                            itemjson.getString("add_time")
                                    );
                                    list.add(item);
                                }
                            }


                            adapter.notifyDataSetChanged();
                            // For example, "sta" "1" with an empty "msg" array gives size 0, so
                            // zwsj shows and the RecyclerView hides.
                            if(list.size()>0){
                                zwsj.setVisibility(View.GONE);
                                noticeRecyclerView.setVisibility(View.VISIBLE);
                            }else{
                                zwsj.setVisibility(View.VISIBLE);
                                noticeRecyclerView.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            // After a parse failure any rows appended before the failing element
                            // remain, and visibility follows the same size rule.
                            if(list.size()>0){
                                zwsj.setVisibility(View.GONE);
                                noticeRecyclerView.setVisibility(View.VISIBLE);
                            }else{
                                zwsj.setVisibility(View.VISIBLE);
                                noticeRecyclerView.setVisibility(View.GONE);
                            }
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String err) {
                        // A failed request leaves the loaded rows in place and switches to zwsj
                        // only when list is empty.
                        if(list.size()>0){
                            zwsj.setVisibility(View.GONE);
                            noticeRecyclerView.setVisibility(View.VISIBLE);
                        }else{
                            zwsj.setVisibility(View.VISIBLE);
                            noticeRecyclerView.setVisibility(View.GONE);
                        }

                        noticeRefreshLayout.finishRefresh();
                        noticeRefreshLayout.finishLoadmore();
                    }
                });

    }
    @Override
    public void onResume() {
        super.onResume();
        // Each resume clears the rows and fetches the full set again, so returning to the fragment
        // does not duplicate rows.
        list.clear();
        // adapter is created only in setView, so it is still null if onResume runs first, and the
        // notify is skipped then.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        page=1;
        getTxList();
    }
}
