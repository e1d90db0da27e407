/*
 * Shows a paged list of GlBean.ListBean records in a pull-to-refresh ListView. newInstance stores
 * stu and type as arguments, initView reads them and binds the views, and setView attaches the
 * adapter and wires refresh and load-more to request. Each request posts a JSON query built from
 * type, stu, the stored id and the current page. The callback replaces or extends the shared list,
 * decides whether more pages remain, toggles the empty-state layout and stops the spinner.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.fivequan;

import android.os.Bundle;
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
import com.jalvador.luyouhui.LuYouHui.Adapter.GlAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.GlBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GlFragment extends BaseFragment {

    private ListView order_list;
    private GlAdapter adapter;
    private LinearLayout zwsj;
    /**
     * Sent as leibie; the value "1" also decides which key carries stu in request.
     */
    private String type="0";
    private List<GlBean.ListBean> list = new ArrayList<GlBean.ListBean>();
    /**
     * Next page to fetch; reset to 1 on refresh and advanced only when the server reports more
     * rows than are held.
     */
    private int page = 1;
    private String stu="1";

    private SmartRefreshLayout refreshLayout;

    /**
     * Sets arguments on the fragment passed in rather than creating one; it must run before
     * initView, which reads stu and type back from these arguments.
     */
    public static GlFragment newInstance(String stu,String type,GlFragment glFragment) {
        Bundle args = new Bundle();
        args.putString("stu", stu);
        args.putString("type",type);
        glFragment.setArguments(args);
        return glFragment;
    }
    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater,R.layout.order_list);
    }

    @Override
    public void initView() {
        stu = getArguments().getString("stu");
        type=getArguments().getString("type");
        order_list = (ListView) findViewById(R.id.order_list);
        zwsj = (LinearLayout) findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        adapter = new GlAdapter(getActivity(),list);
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
                // Resetting page before request(0) makes a refresh fetch page 1, and code 0 makes
                // the callback clear the list before adding.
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
        // Relies on refresh() having already assigned refreshLayout; the automatic refresh fires
        // the OnRefreshListener, so every resume reloads from page 1.
        refreshLayout.autoRefresh(600);
    }


    /**
     * code 0 means a refresh (replace the list, end with finishRefresh); any other value means a
     * load-more (append, end with finishLoadmore).
     */
    private void request(int code){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","julu");
            jsonObject.put("leibie",type);
            jsonObject.put("hid",share.getToggleString("id"));
            jsonObject.put("page",String.valueOf(page));
            if (type.equals("1")){
                jsonObject.put("luzhuang",stu);
            }else {
                jsonObject.put("gaozhuang",stu);
            }
//             每页显示的数量
            jsonObject.put("limit","10");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The JSON goes through JiaJieMi.dataJiamiMethod before posting; the reply arrives in
        // success or error below.
        DataRequestMethod.NoRequestPost(getActivity(), "http://app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String Json) {
                try {
                    GlBean glBean = gson.fromJson(Json, GlBean.class);
                    if (code==0){
                        list.clear();
                    }
                    list.addAll(glBean.getList());
                    adapter.notifyDataSetChanged();
                    // If changdu is "25", the first page leaves 10 rows, so 25>10 and 25>10 move
                    // page to 2 and enable load-more; after the third page 25 rows are held and
                    // load-more turns off. A total of 10 or less never enables it. A non-numeric
                    // value throws into the catch.
                    int zongshu = Integer.parseInt(glBean.getChangdu());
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
