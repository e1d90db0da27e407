/*
 * Lists coupons requested with status "1" in a pull-to-refresh RecyclerView with row dividers, and
 * falls back to the zwsj empty view when the list is empty. Each call to getTxList first empties
 * the shared list and then refills it from the reply's coupon_list, so results replace the
 * previous ones rather than adding a page. Refresh, load-more and onResume all route through
 * getTxList, whose callbacks finish both animations and decide whether zwsj or the RecyclerView is
 * shown.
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
import com.jalvador.luyouhui.LYH.Adapter.CouponAdapter;
import com.jalvador.luyouhui.LYH.Bean.CouponItem;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class Coupon_NotUsed_Fragment extends BaseFragment implements View.OnClickListener{

    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    private CouponAdapter adapter;
    /**
     * Passed to CouponAdapter and only changed in place; it is cleared at the start of every
     * getTxList call.
     */
    private List<CouponItem> list = new ArrayList<>();
    /**
     * Load-more increments it and refresh and onResume reset it to 1, yet the request built in
     * getTxList does not include it.
     */
    private int page = 1;
    private String shu = "10";
    private LinearLayout zwsj;

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_putforword);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){

        }
    }

    @Override
    public void initView() {
        noticeRefreshLayout = findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = findViewById(R.id.noticeRecyclerView);
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        DividerItemDecoration divider = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);// 创建分割线对象
        divider.setDrawable(ContextCompat.getDrawable(getContext(), R.drawable.hui_buttondraw));// 设置分割线
        noticeRecyclerView.addItemDecoration(divider);
        zwsj = findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        adapter = new CouponAdapter(getContext(),list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);
        //加载更多
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // With no page in the request and the list cleared first, load-more just reloads
                // the same unused coupons.
                page++;
                getTxList();

            }
        });

        //刷新
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Redundant with the clear at the top of getTxList, which also notifies the
                // adapter.
                list.clear();
                page = 1;
                getTxList();
            }
        });

    }

    private void getTxList() {
        // Clearing and notifying up front blanks the list during the request, so new coupons never
        // mix with ones from an earlier fetch.
        list.clear();
        adapter.notifyDataSetChanged();
        JSONObject jsonObject =new JSONObject();
        try {
            jsonObject.put("action","CouponList");
            // The stored userName is sent as "phone" together with all "1" and status "1"; no
            // paging fields are added.
            jsonObject.put("phone",share.getToggleString("userName"));
            jsonObject.put("all","1");
            jsonObject.put("status","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("JSOn"+jsonObject.toString());
        // Posts the JSON after passing it through JiaJieMi.dataJiamiMethod; success or error below
        // receives the reply.
        DataRequestMethod.NoRequestPost(getContext(), "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject),new DataRequestMethod.Request(){
            @Override
            public void success(String string) {
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                System.out.println("yongjinlist"+string);
                try {
                    JSONObject jsonObject =new JSONObject(string);
                    // The coupon_list value and each of its elements are turned into strings and
                    // parsed again; any element lacking one of the six keys throws into the catch.
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("coupon_list"));
                    for (int i = 0;i<jsonArray.length();i++){
                        JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                        CouponItem orderItem = new CouponItem();
                        orderItem.setClientname(jsonObject1.getString("clientname"));
                        orderItem.setLine_money(jsonObject1.getString("line_money"));
                        orderItem.setMoney(jsonObject1.getString("money"));
                        orderItem.setEnd_time(jsonObject1.getString("end_time"));
                        orderItem.setKeynum(jsonObject1.getString("keynum"));
                        // Unlike the expired list, the item keeps the status string the server
                        // sent for that coupon.
                        orderItem.setStatus(jsonObject1.getString("status"));
                        list.add(orderItem);
                    }
                    adapter.notifyDataSetChanged();
                    // Two parsed coupons, for example, hide zwsj and show the RecyclerView; an
                    // empty coupon_list shows zwsj instead.
                    if(list.size()>0){
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }
                }catch (Exception e){
                    // Coupons parsed before the failing element remain in list, and the visible
                    // view is picked from how many there are.
                    if(list.size()>0){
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
            public void error(String string) {
                // Since getTxList emptied list before posting, a failed request normally shows
                // zwsj unless another fetch has refilled it.
                if(list.size()>0){
                    zwsj.setVisibility(View.GONE);
                    noticeRecyclerView.setVisibility(View.VISIBLE);
                } else {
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
        list.clear();
        page = 1;
        getTxList();
    }
}
