/*
 * Shows a list of coupons fetched from the server in a pull-to-refresh RecyclerView, and switches
 * to an empty-state layout when nothing comes back. initView binds the views and styles the
 * refresh header, footer and row dividers. setView attaches the adapter to the shared list and
 * wires both refresh and load-more to getTxList. Every fetch goes through getTxList, which empties
 * list, posts a JSON request built with the stored phone value, and refills list from the
 * coupon_list array in the reply. onResume starts a fresh fetch each time the fragment comes back
 * to the foreground.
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

public class Coupon_Used_Fragment extends BaseFragment implements View.OnClickListener{



    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    /**
     * Backing store handed to CouponAdapter by reference. Rows change only when this list is
     * mutated and the adapter is notified, so it must not be replaced with a new instance.
     */
    private List<CouponItem> list = new ArrayList<>();
    /**
     * Reset to 1 on refresh and resume and raised on load-more, but getTxList does not put it into
     * the request.
     */
    private int page = 1;
    private String shu = "10";
    private CouponAdapter adapter;
    /**
     * Empty-state container shown in place of the RecyclerView whenever list is empty after a
     * response.
     */
    private LinearLayout zwsj;


    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_putforword);

    }

    @Override
    public void onClick(View v) {

        // The switch has no cases, so any click routed here does nothing.
        switch (v.getId()){

        }
    }

    @Override
    public void initView() {
        noticeRefreshLayout = findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = findViewById(R.id.noticeRecyclerView);
        // The header serves pull-to-refresh and the footer serves load-more; getTxList later stops
        // both through finishRefresh and finishLoadmore.
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        // Draws a vertical divider between rows using the hui_buttondraw drawable instead of the
        // platform default.
        DividerItemDecoration dividerItemDecoration = new DividerItemDecoration(getContext(), DividerItemDecoration.VERTICAL);
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(getContext(),R.drawable.hui_buttondraw));
        noticeRecyclerView.addItemDecoration(dividerItemDecoration);
        zwsj = findViewById(R.id.zwsj);

    }



    @Override
    public void setView() {

        // Must run before the first getTxList call, because getTxList calls
        // adapter.notifyDataSetChanged without a null check.
        adapter = new CouponAdapter(getContext(),list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        noticeRecyclerView.setAdapter(adapter);
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                // getTxList clears list and sends no page value, so a load-more redraws the same
                // full result instead of appending to it.
                page++;
                getTxList();
            }
        });
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list.clear();
                page = 1;
                getTxList();
            }
        });


    }







    private void getTxList(){
        // Emptying and notifying before the request removes stale rows at once, so no rows are
        // shown while the response is pending.
        list.clear();
        adapter.notifyDataSetChanged();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","CouponList");
            jsonObject.put("phone",share.getToggleString("userName"));
            // all and status are sent as fixed strings; only phone varies between calls, read from
            // share under the userName key.
            jsonObject.put("all","1");
            jsonObject.put("status","2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("JSOn" + jsonObject.toString());
        DataRequestMethod.NoRequestPost(getContext(),"http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject),new DataRequestMethod.Request(){

            @Override
            public void success(String data) {
                // Both indicators are finished on every response because the same method serves
                // refresh and load-more, and the caller is not tracked.
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();
                System.out.println("yongjinlist" + data);
                try {
                    JSONObject jsonObject = new JSONObject(data);
                    JSONArray jsonArray = new JSONArray(jsonObject.getString("coupon_list"));
                    for (int i = 0; i < jsonArray.length(); i++) {
                        // Each array element is re-parsed from its string form. A missing key in
                        // any element throws and jumps to the catch, leaving the earlier elements
                        // already in list.
                        JSONObject object = new JSONObject(jsonArray.get(i).toString());
                        CouponItem workitemBean = new CouponItem();
                        workitemBean.setClientname(object.getString("clientname"));
                        workitemBean.setLine_money(object.getString("line_money"));
                        workitemBean.setMoney(object.getString("money"));
                        workitemBean.setEnd_time(object.getString("end_time"));
                        workitemBean.setKeynum(object.getString("keynum"));
                        workitemBean.setStatus(object.getString("status"));
                        list.add(workitemBean);
                    }
                    adapter.notifyDataSetChanged();
                    // Example: three coupons in the reply give list size 3, so the empty-state
                    // view is hidden and the RecyclerView is shown; an empty array gives the
                    // reverse.
                    if(list.size()>0){
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    }else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Parse failures land here, including a missing coupon_list key. Visibility is
                    // decided by whatever was added before the failure.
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
                // list was emptied at the start of getTxList, so unless another response has
                // filled it since, this shows the empty-state view.
                if(list.size()>0){
                    zwsj.setVisibility(View.GONE);
                    noticeRecyclerView.setVisibility(View.VISIBLE);
                }else {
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
        // Reloads on every resume so that returning to this screen shows fresh data; this requires
        // setView to have created the adapter first.
        list.clear();
        page = 1;
        getTxList();

    }
}
