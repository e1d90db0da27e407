/*
 * Lists XiaoFeiBean.ListBean records page by page inside a pull-to-refresh ListView. The only
 * argument, stu, is stored by newInstance and read in initView. setView binds the adapter and
 * hooks refresh and load-more to request. request always sends leibie "3" with stu under
 * xiaozhuang. The response handler clears or appends the shared list, advances page while rows
 * remain, shows the empty-state layout when nothing is held, and ends whichever spinner started
 * the call.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.fivequan;

import android.os.Bundle;
import android.util.Log;
import android.view.LayoutInflater;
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
import com.jalvador.luyouhui.LuYouHui.Adapter.XiaoFeiListAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.XiaoFeiBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class XiaoFeiFragment extends BaseFragment {

    private ListView order_list;
    private XiaoFeiListAdapter adapter;
    private LinearLayout zwsj;
    /**
     * Shared by reference with XiaoFeiListAdapter, so every change here must be followed by
     * notifyDataSetChanged to appear.
     */
    private List<XiaoFeiBean.ListBean> list = new ArrayList<XiaoFeiBean.ListBean>();
    private int page = 1;
    private String stu="1";

    private SmartRefreshLayout refreshLayout;

    /**
     * Attaches a Bundle holding stu to the given instance and returns that same instance; initView
     * later reads it with getArguments.
     */
    public static XiaoFeiFragment newInstance(String stu,XiaoFeiFragment xiaoFeiFragment) {
        Bundle args = new Bundle();
        args.putString("stu", stu);
        xiaoFeiFragment.setArguments(args);
        return xiaoFeiFragment;
    }
    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater,R.layout.order_list);
    }

    @Override
    public void initView() {
        stu = getArguments().getString("stu");
        order_list = (ListView) findViewById(R.id.order_list);
        zwsj = (LinearLayout) findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        adapter = new XiaoFeiListAdapter(getActivity(),list);
        order_list.setAdapter(adapter);
        refresh();
    }

    private void refresh() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.order_refresh);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
//        设置不能加载更多
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Page goes back to 1 so that request(0) reloads from the start, and the list is
                // cleared in the callback.
                page = 1;
                request(0);
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
               request(1);
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Triggers the refresh listener after a 600 ms delay; refreshLayout must already be set by
        // refresh(), which setView calls.
        refreshLayout.autoRefresh(600);
    }


    /**
     * code selects refresh (0) or load-more (anything else), deciding both whether list is cleared
     * and which finish call ends the animation.
     */
    private void request(int code){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","julu");
            jsonObject.put("leibie","3");
            jsonObject.put("hid",share.getToggleString("id"));
            jsonObject.put("page",String.valueOf(page));
            jsonObject.put("xiaozhuang",stu);
//             每页显示的数量
            jsonObject.put("limit","10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(getActivity(), "http://app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String Json) {
                // Logs the raw response body before parsing.
                Log.e("dddddddddddddddd",Json);
                try {
                    XiaoFeiBean xiaoFeiBean = gson.fromJson(Json, XiaoFeiBean.class);
                    if (code==0){
                        list.clear();
                    }
                    list.addAll(xiaoFeiBean.getList());
                    adapter.notifyDataSetChanged();
                    // changdu is the server's total row count. With a total of 12, the first page
                    // leaves 10 rows, so page becomes 2 and load-more is enabled. The next page
                    // brings the list to 12, and load-more turns off.
                    int zongshu = Integer.parseInt(xiaoFeiBean.getChangdu());
                    if (zongshu>10&&zongshu>list.size()){
                        page++;
                        refreshLayout.setEnableLoadmore(true);
                    }else {
                        refreshLayout.setEnableLoadmore(false);
                    }
                    if (list.size()==0){
                        adapter.notifyDataSetChanged();
                        zwsj.setVisibility(View.VISIBLE);
                    }else {
                        zwsj.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    e.printStackTrace();
                    if (list.size()==0){
                        adapter.notifyDataSetChanged();
                        zwsj.setVisibility(View.VISIBLE);
                    }else {
                        zwsj.setVisibility(View.GONE);
                    }
                }finally {
                    if (code==0){
                        refreshLayout.finishRefresh(1000);
                    }else {
                        refreshLayout.finishLoadmore(1000);
                    }
                }

            }

            @Override
            public void error(String error) {
                if (code==0){
                    refreshLayout.finishRefresh(1000);
                }else {
                    refreshLayout.finishLoadmore(1000);
                }
                if (list.size()==0){
                    adapter.notifyDataSetChanged();
                    zwsj.setVisibility(View.VISIBLE);
                }else {
                    zwsj.setVisibility(View.GONE);
                }
            }
        });

    }




}
