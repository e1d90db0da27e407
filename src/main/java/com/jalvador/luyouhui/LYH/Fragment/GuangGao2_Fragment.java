/*
 * Shows a pull-to-refresh, load-more list of WorkitemBean rows that the server returns for action
 * "julu" with leibie "2" and gaozhuang "2". initView looks up the refresh layout, the RecyclerView
 * and zwsj. setView binds GuangGao2Adapter to the shared list and wires both gestures to
 * getTxList. getTxList posts the request, appends the parsed rows, stops the indicators and then
 * shows either the list or zwsj. onResume clears the list and reloads page 1 every time the
 * fragment resumes.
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
import com.jalvador.luyouhui.LYH.Adapter.GuangGao2Adapter;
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

public class GuangGao2_Fragment  extends BaseFragment
        implements View.OnClickListener {
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    /**
     * This same list object is handed to the adapter in setView, so rows are cleared or appended
     * here and then announced with notifyDataSetChanged.
     */
    private List<WorkitemBean> list=new ArrayList<>();
    private GuangGao2Adapter adapter;
    /**
     * Page number sent with each request. It starts at 1, goes up by one on each load-more, and
     * goes back to 1 on refresh and in onResume.
     */
    private int page=1;
    private String shu="10";
    /**
     * Shown instead of the RecyclerView whenever list is empty after a reply or a failure.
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
        // setView, getTxList and its callbacks all dereference these fields, so initView has to
        // run before any of them.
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
        adapter=new GuangGao2Adapter(getContext(),list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);
        //上拉加载更多
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

                // page is raised before the fetch so that the request asks for the next page. For
                // example, the first load-more moves page from 1 to 2 and sends "2", and the
                // returned rows are appended after the existing ones.
                page+=1;
                getTxList();
            }
        });
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Clearing and notifying before the fetch makes the reply replace the old rows
                // instead of being added after them.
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
            // hid is the string that share holds under the key "id".
            txgoods.put("hid",share.getToggleString("id"));
            txgoods.put("page",String.valueOf(page));
            txgoods.put("gaozhuang","2");
            txgoods.put("limit","999999");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("JSOn"+txgoods.toString());
        // The JSON body passes through JiaJieMi.dataJiamiMethod before it is posted. The anonymous
        // Request gets the reply in success or the failure in error.
        DataRequestMethod.NoRequestPost(getContext(), "http://api.server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(txgoods),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        // Both indicators are finished on every reply, because this one callback
                        // serves refresh, load-more and onResume alike.
                        noticeRefreshLayout.finishRefresh();
                        noticeRefreshLayout.finishLoadmore();
                        System.out.println("yongjinlist"+data);
                        try{

                            JSONObject jsonObject=new JSONObject(data);
                            // "list" is read as text and parsed again as an array, and each
                            // element is turned back into its own JSONObject. A missing "neirong",
                            // "chongshu" or "time" key throws, and control goes to the catch
                            // below.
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
                            // For example, a refresh whose "list" array is empty leaves list at
                            // size 0, so zwsj is shown and the RecyclerView is hidden.
                            if(list.size()>0){
                                zwsj.setVisibility(View.GONE);
                                noticeRecyclerView.setVisibility(View.VISIBLE);
                            }else{
                                zwsj.setVisibility(View.VISIBLE);
                                noticeRecyclerView.setVisibility(View.GONE);
                            }
                        }catch (Exception e){
                            // On a parse failure the rows already in list are kept, including any
                            // appended from this reply before the failing element. Visibility
                            // follows the same size rule.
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
                        // A failed request keeps whatever rows are already loaded. Only an empty
                        // list switches the view to zwsj.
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
        // Each resume drops the old rows and fetches page 1 again, so returning to the fragment
        // shows fresh data rather than duplicates.
        list.clear();
        // adapter is only created in setView, so it is null if onResume runs before setView. The
        // guard skips the notify in that case.
        if(adapter!=null){
            adapter.notifyDataSetChanged();
        }
        page=1;
        getTxList();
    }
}
