/*
 * Shows a paged, pull-to-refresh list of orders from one of two server feeds, chosen by the code
 * argument: "0" loads the dzorder feed into dzList, and any other code loads the trip_order feed
 * into tripList. newInstance stores code and stu as arguments, initView reads them back, and
 * setView builds the shared OrderAdapter and wires the refresh layout. A refresh resets page to 1
 * and clears the active list, while load-more advances page and appends. Each response is parsed
 * into beans, handed to the adapter, and decides whether the empty-data view zwsj is shown.
 * onResume triggers an automatic refresh, which is what starts the first load.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.TripOrder;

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
import com.jalvador.luyouhui.LuYouHui.Adapter.OrderAdapter;
import com.jalvador.luyouhui.NewVersion.Tool.TimeTools;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.DingZhiBean;
import com.jalvador.luyouhui.bean.OrderTripBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class TripOneFragment extends BaseFragment{

    private ListView order_list;
    private OrderAdapter adapter;
    //全部下拉刷新
    private SmartRefreshLayout total_refresh;
    /**
     * 1-based page number, sent as "p"; it is reset to 1 on refresh and incremented on each
     * load-more.
     */
    private int page = 1;
    private LinearLayout zwsj;

    private List<DingZhiBean.ListBean> dzList = new ArrayList<>();
    private List<OrderTripBean.ListBean> tripList = new ArrayList<>();
    /**
     * Defaults to "0", which selects the dz feed, until initView overwrites it from the arguments.
     */
    private String code = "0";
    /**
     * Sent as the status filter; the request methods may rewrite it in place.
     */
    private String stu = "";

    /**
     * Puts code and stu into a new bundle on the fragment the caller supplies and returns that
     * same instance, replacing any arguments it already had.
     */
    public static TripOneFragment newInstance(String code, String stu, TripOneFragment fragment){
        Bundle bundle = new Bundle();
        bundle.putString("stu",stu);
        bundle.putString("code",code);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.order_list);
    }

    @Override
    public void initView() {
        // getArguments() is read without a null check, so the fragment needs arguments such as
        // those set by newInstance.
        code = getArguments().getString("code");
        stu = getArguments().getString("stu");
        order_list = (ListView)findViewById(R.id.order_list);
        zwsj = (LinearLayout) findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        adapter = new OrderAdapter(getActivity());
        order_list.setAdapter(adapter);
        refresh();
    }

    private void refresh(){
        // total_refresh is assigned here from setView, and onResume uses it, so onResume relies on
        // setView having run.
        total_refresh = (SmartRefreshLayout)findViewById(R.id.order_refresh);
        total_refresh.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        total_refresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        total_refresh.setEnableLoadmore(true);
        total_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A pull goes back to the first page and empties only the active feed's list, so
                // the new results replace the old rows instead of being appended.
                page = 1;
                if (code.equals("0")){
                    dzList.clear();
                    requestDz();
                }else {
                    tripList.clear();
                    requestTrip();
                }
                // Closes the header after 2000 ms whatever the outcome; a successful response
                // closes it sooner in success.
                total_refresh.finishRefresh(2000);
            }
        });
        total_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // page is advanced before the request is sent, and the list is not cleared, so the
                // next page's beans are appended after the rows already shown.
                page++;
                if (code.equals("0")){
                    requestDz();
                }else {
                    requestTrip();
                }
                total_refresh.finishLoadmore(2000);
            }
        });
    }

    private void requestDz(){
        // Empties the other feed's list before notifying the adapter.
        tripList.clear();
        adapter.notifyDataSetChanged();
        JSONObject object = new JSONObject();
        try {
            // Status "1" is sent as "2" and "4" as "5", and the new value is stored back into stu,
            // so "1" becomes "2" on the first request and every later page and refresh sends "2".
            if (stu.equals("1")){
                stu = "2";
            }
            if (stu.equals("4")){
                stu = "5";
            }
            object.put("action","dzorder");
            object.put("uid",getString("uid"));
            object.put("dz_status",stu);
            // p is the current page; num fixes the page size at 10.
            object.put("p",String.valueOf(page));
            object.put("num","10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(), "http://travel.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {

            @Override
            public void success(String result) {
                try {
                    // Both indicators are closed as soon as any response arrives, before the body
                    // is parsed.
                    total_refresh.finishRefresh();
                    total_refresh.finishLoadmore();
                    JSONObject object = new JSONObject(result);
                    String sta = object.getString("sta");
                    // Only sta "1" is parsed; any other value skips straight to the empty-data
                    // check below.
                    if (sta.equals("1")){
                        JSONArray jsonArray = object.getJSONArray("msg");
                        if (jsonArray.length() != 0){
                            for (int i = 0; i < jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                DingZhiBean.ListBean bean = new DingZhiBean.ListBean();
                                bean.setId(jsonObject.getString("id"));     //订单id
                                bean.setChufa(jsonObject.getString("departure"));
                                bean.setZhongdian(jsonObject.getString("destination"));
                                bean.setZhuangtai(jsonObject.getString("dz_status"));
                                bean.setXcnumber(jsonObject.getString("dz_order_number"));
                                String chufaTime = jsonObject.getString("chufa_time");
                                // The timestamp string is passed to TimeTools.timeStamp2Date with
                                // an empty second argument.
                                String timeStamp2Date = TimeTools.timeStamp2Date(chufaTime,"");
                                bean.setCtime(timeStamp2Date);
                                String adult = jsonObject.getString("adult");
                                String child = jsonObject.getString("child");
                                // The party size is adult plus child, so "2" and "1" give "3"; a
                                // non-numeric value throws, which is caught below and ends this
                                // response before setDzValue runs.
                                String rens = String.valueOf(Integer.parseInt(adult)+Integer.parseInt(child));
                                bean.setZren(rens);
                                bean.setZjia(jsonObject.getString("dz_price"));
                                dzList.add(bean);
                            }
                        }
                        // Passes 0 for the dz feed; the trip feed passes 1.
                        adapter.setDzValue(dzList,0);
                        adapter.notifyDataSetChanged();
                    }
                    // The check uses the accumulated list, so an empty later page keeps zwsj
                    // hidden while earlier rows remain.
                    if (dzList.size() == 0){
                        adapter.notifyDataSetChanged();
                        zwsj.setVisibility(View.VISIBLE);
                    }else {
                        zwsj.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {

            }
        });
    }

    private void requestTrip(){
        // Empties the dz list so dz rows do not remain while trip orders load.
        dzList.clear();
        adapter.notifyDataSetChanged();
        JSONObject object = new JSONObject();
        try {
            // Status "3" is sent as "8", and the new value is stored back into stu just as in
            // requestDz.
            if (stu.equals("3")){
                stu = "8";
            }
            object.put("action","trip_order");
            object.put("uid",getString("uid"));
            object.put("o_status",stu);
            object.put("p",String.valueOf(page));
            object.put("num","10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(), "http://travel.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {

            @Override
            public void success(String result) {
                try {
                    total_refresh.finishRefresh();
                    total_refresh.finishLoadmore();
                    JSONObject object = new JSONObject(result);
                    String sta = object.getString("sta");
                    if (sta.equals("1")){
                        JSONArray jsonArray = object.getJSONArray("msg");
                        if (jsonArray.length() != 0){
                            for (int i = 0; i < jsonArray.length(); i++){
                                JSONObject jsonObject = jsonArray.getJSONObject(i);
                                // The client name is nested inside each item's xingcheng object;
                                // the other fields come from the item itself.
                                JSONObject jsonObject1 = jsonObject.getJSONObject("xingcheng");
                                OrderTripBean.ListBean bean = new OrderTripBean.ListBean();
                                bean.setName(jsonObject1.getString("clientname"));
                                bean.setZhuangtai(jsonObject.getString("order_status"));
                                bean.setXcnumber(jsonObject.getString("xc_order_number"));
                                bean.setCtime(jsonObject.getString("c_time"));
                                // The party count arrives ready-made in "with" and is stored as a
                                // string without arithmetic.
                                bean.setZren(jsonObject.getString("with"));
                                bean.setZjia(jsonObject.getString("zprice"));
                                bean.setHid(jsonObject.getString("m_id")); //行程id
                                tripList.add(bean);
                            }
                        }
                        // Passes 1 so the adapter receives the trip feed, as opposed to 0 for dz.
                        adapter.setTripValue(tripList,1);
                        adapter.notifyDataSetChanged();
                    }
                    if (tripList.size() == 0){
                        adapter.notifyDataSetChanged();
                        zwsj.setVisibility(View.VISIBLE);
                    }else {
                        zwsj.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Starts a refresh after 600 ms on every resume, including the first, which loads the
        // initial page.
        total_refresh.autoRefresh(600);
    }
}
