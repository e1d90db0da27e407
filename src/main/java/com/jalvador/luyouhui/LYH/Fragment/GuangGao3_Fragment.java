/*
 * Shows a pull-to-refresh, load-more list of WorkitemBean rows that the server returns for action
 * "julu" with leibie "2" and gaozhuang "3". It follows the same flow as GuangGao2_Fragment but
 * renders the rows with GuangGao3Adapter. Pulls and resumes call getTxList, which appends parsed
 * rows to the shared list, finishes the indicators and then shows either the RecyclerView or zwsj
 * depending on whether list has any rows.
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
import com.jalvador.luyouhui.LYH.Adapter.GuangGao3Adapter;
import com.jalvador.luyouhui.LYH.Bean.WorkitemBean;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GuangGao3_Fragment  extends BaseFragment
        implements View.OnClickListener {
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    /**
     * Shared with the adapter from setView onward. Each clear or append here is followed by
     * notifyDataSetChanged on the success path.
     */
    private List<WorkitemBean> list=new ArrayList<>();
    private GuangGao3Adapter adapter;
    /**
     * Starts at 1. Load-more adds one, and refresh and onResume reset it to 1 before fetching.
     */
    private int page=1;
    private String shu="10";
    /**
     * Swapped with the RecyclerView so that exactly one of the two is visible after each reply.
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
        // Every later step dereferences these fields, so initView has to run before setView,
        // getTxList or any callback.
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
        adapter=new GuangGao3Adapter(getContext(),list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);
        //上拉加载更多
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // Incrementing first makes the request ask for the following page. For example, if
                // page is 3, it becomes 4 and "4" is sent. The new rows are appended to the ones
                // already shown.
                page+=1;
                getTxList();
            }
        });
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Emptying the list first keeps the reply from being appended to stale rows.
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
            txgoods.put("action","julu");
            txgoods.put("leibie","2");
            // hid is the value share stores under the key "id".
            txgoods.put("hid",share.getToggleString("id"));
            txgoods.put("page",String.valueOf(page));
            // This value is what separates this fragment's request from GuangGao2_Fragment's,
            // which sends "2".
            txgoods.put("gaozhuang","3");
            txgoods.put("limit","999999");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("JSOn"+txgoods.toString());
        // The body is passed through JiaJieMi.dataJiamiMethod before posting. The reply comes back
        // in success, and a failure comes back in error.
        DataRequestMethod.NoRequestPost(getContext(), "http://api.server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(txgoods),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        // One callback serves refresh, load-more and onResume, so both indicators
                        // are finished on every reply.
                        noticeRefreshLayout.finishRefresh();
                        noticeRefreshLayout.finishLoadmore();
                        System.out.println("yongjinlist"+data);
                        try{

                            JSONObject jsonObject=new JSONObject(data);
                            // "list" is fetched as a string and parsed again into an array, and
                            // each element is parsed again into a JSONObject. If "neirong",
                            // "chongshu" or "time" is missing, a JSONException sends control to
                            // the catch.
                            JSONArray jsonArray=new JSONArray(jsonObject.getString("list"));
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject itemjson=new JSONObject(jsonArray.get(i).toString());
                                WorkitemBean item=new WorkitemBean(
                                        itemjson.getString("neirong"),
                                        itemjson.getString("chongshu"),
                                        itemjson.getString("time")
                                );
                                list.add(item);
                            }
                            adapter.notifyDataSetChanged();
                            // For example, a reply with an empty "list" array on a refresh leaves
                            // size 0, so zwsj appears and the RecyclerView hides.
                            if(list.size()>0){
                                zwsj.setVisibility(View.GONE);
                                noticeRecyclerView.setVisibility(View.VISIBLE);
                            }else{
                                zwsj.setVisibility(View.VISIBLE);
                                noticeRecyclerView.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            // After a parse failure the rows already appended stay in list, and
                            // visibility follows the same size rule.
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
                        // On a network or server failure the loaded rows stay, and zwsj is shown
                        // only when the list is empty.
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
        // Each resume discards the old rows and reloads from page 1, so returning to the fragment
        // does not duplicate rows.
        list.clear();
        // adapter is assigned only in setView, so this check avoids a null dereference if onResume
        // comes first.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page=1;
        getTxList();
    }
}
