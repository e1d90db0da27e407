/*
 * Coupon list screen that loads the user's coupons from the CouponList action, sent with "all" set
 * to "0" and "status" set to "1". It fills a shared list of CouponItem shown by CouponAdapters.
 * Loading happens on every onResume, on pull-to-refresh and on load-more. Each load clears the
 * list first, so a response replaces what was shown. The zwsj view appears when the list is empty.
 * Tapping a coupon hands its keynum, a readable label and its clientname back to the caller with
 * code 11111 and closes the screen.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.LYH.Adapter.CouponAdapters;
import com.jalvador.luyouhui.LYH.Bean.CouponItem;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyCouponActivity extends BaseActivity {
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    private CouponAdapters adapter;
    /**
     * This list is the same instance the adapter displays, so any change to it must be followed by
     * notifyDataSetChanged.
     */
    private List<CouponItem> list = new ArrayList<>();
    /**
     * page goes up by one on each load-more and is reset to 1 on refresh and resume.
     */
    private int page = 1;
    private String shu = "10";
    private LinearLayout zwsj;


    @Override
    protected void onCreate() {
        setContentView(R.layout.mycoupon);
        initSystemBar(true);
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        topView("我的优惠券");
        noticeRefreshLayout = findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = findViewById(R.id.noticeRecyclerView);
        // A Material header handles pull-to-refresh and a ball-pulse footer handles load-more.
        // Both are stopped in the request callbacks.
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        DividerItemDecoration dividerLineItemDecoration = new
                DividerItemDecoration(this, DividerItemDecoration.VERTICAL);
        Drawable mDivider = ContextCompat.getDrawable(this, R.drawable.hui_buttondraw);
        dividerLineItemDecoration.setDrawable(mDivider);
        noticeRecyclerView.addItemDecoration(dividerLineItemDecoration);
        zwsj = findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        adapter = new CouponAdapters(this, list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this)); //设置布局管理器
        noticeRecyclerView.setAdapter(adapter);

        // Load-more increases page and fetches again. Because getTxList clears the list first, the
        // result replaces the list rather than adding to it.
        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page++;
                getTxList();
            }
        });
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                list.clear();
                page = 1;
                getTxList();
            }
        });

        // The label is built from line_money and money. For example, line_money "100" and money
        // "10" give "满100元立减10元". BaseActivity's setResult helper returns the intent with 11111,
        // and the screen then closes.
        adapter.setOnSelectItem(new CouponAdapters.OnSelectItemListener() {
            @Override
            public void onSelect(CouponItem bean) {
                Intent intent = new Intent();
                intent.putExtra("coupon_keynum", bean.getKeynum());
                intent.putExtra("name", "满" + bean.getLine_money() + "元立减" + bean.getMoney() + "元");
                intent.putExtra("clientname", bean.getClientname());
                setResult(intent, 11111);
                finish();
            }
        });
    }


    private void getTxList() {
        // The list is cleared and the adapter notified before the request, so the view is empty
        // while the request runs.
        list.clear();
        adapter.notifyDataSetChanged();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "CouponList");
            // The user's phone is read from the share key "userName" and sent with "all" set to
            // "0" and "status" set to "1".
            jsonObject.put("phone", share.getToggleString("userName"));
            jsonObject.put("all", "0");
            jsonObject.put("status", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("JSOn" + jsonObject.toString());


        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        // Stops whichever indicator started this load, either refresh or
                        // load-more, before the reply is parsed.
                        noticeRefreshLayout.finishRefresh();
                        noticeRefreshLayout.finishLoadmore();
                        System.out.println("yongjinlist" + data);
                        try {
                            JSONObject j = new JSONObject(data);

                            // "coupon_list" is read as a string and parsed again as an array. Each
                            // entry is turned back into a JSONObject from its string form. A
                            // missing field in any entry jumps to the catch.
                            JSONArray jsonArray = new JSONArray(j.getString("coupon_list"));

                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());

                                CouponItem com = new CouponItem();
                                com.setClientname(jsonObject1.getString("clientname"));
                                com.setLine_money(jsonObject1.getString("line_money"));
                                com.setMoney(jsonObject1.getString("money"));
                                com.setEnd_time(jsonObject1.getString("end_time"));
                                com.setKeynum(jsonObject1.getString("keynum"));
                                // Every item is marked "1", the same status value this request
                                // asks for.
                                com.setStatus("1");
                                list.add(com);


                            }
                            adapter.notifyDataSetChanged();
                            // The placeholder is shown only when no coupon was parsed, and the
                            // list is shown otherwise.
                            if (list.size() > 0) {
                                zwsj.setVisibility(View.GONE);
                                noticeRecyclerView.setVisibility(View.VISIBLE);
                            } else {
                                zwsj.setVisibility(View.VISIBLE);
                                noticeRecyclerView.setVisibility(View.GONE);
                            }

                        } catch (Exception e) {
                            // Entries parsed before the failing one stay in list, and the
                            // visibility follows its size.
                            if (list.size() > 0) {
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
                    public void error(String error) {
                        // On a request error the list is already empty from the clear at the
                        // start, so the placeholder is shown. Both indicators are then stopped.
                        if (list.size() > 0) {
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
        // Reloads from the first page each time the screen is shown, including the first show
        // after creation, which performs the initial load.
        list.clear();
        page = 1;
        getTxList();
    }

}
