/*
 * Shows a grid of goods for the group whose id arrives in the "id" extra, with the title taken
 * from the "name" extra. refresh() wires the pull-refresh layout and calls autoRefresh, so the
 * first load starts as soon as the views are set up. Pull-refresh sets shua to 0 so getList
 * replaces the list, and load-more sets shua to 1 so it appends. The four sort buttons store a
 * sort key in type and a direction in desc, then trigger a refresh; the price button alternates
 * its direction on each press.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.util.Log;
import android.view.View;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.LuYouHui.Adapter.GuangGoodsListAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.GuangGoodsBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class GuangGoodsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener {

    /**
     * zwsj is the empty-state view; shai and the sort bar container are hidden in initView.
     */
    private LinearLayout zwsj,shai;
    private RadioGroup shopgoods_group;
    private GridView shopgoods_grid;
    private RadioButton shopgoods_zong, shopgoods_xin, shopgoods_xiao, shopgoods_jia;
    private RelativeLayout shopgoods_group_view;
    private ImageView zh_img;
    private ImageView price_img;
    /**
     * Price-sort toggle: 0 means the next price press sorts descending, 1 means it sorts
     * ascending.
     */
    private int priceType = 0;
    private GuangGoodsListAdapter adapter;
    /**
     * Sort key: empty for the default order, otherwise time, sales or price.
     */
    private String type = "";
    private String desc = "desc";
    private List<GuangGoodsBean.ListBean> list = new ArrayList<>();
    private int page = 1;
    private SmartRefreshLayout total_refresh;
    /**
     * 0 when the pending getList should replace the list, 1 when it should append to it.
     */
    private int shua = 0;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_shopguang);
        initSystemBar(true);
    }

    @Override
    public void initView() {
        zwsj = findViewById(R.id.zwsj);
        shopgoods_group = findViewById(R.id.shopgoods_group);
        shopgoods_grid = findViewById(R.id.shopgoods_grid);
        zh_img = findViewById(R.id.zh_img);
        price_img = findViewById(R.id.price_img);
        shopgoods_zong = findViewById(R.id.shopgoods_zong);
        shopgoods_xin = findViewById(R.id.shopgoods_xin);
        shopgoods_xiao = findViewById(R.id.shopgoods_xiao);
        shopgoods_jia = findViewById(R.id.shopgoods_jia);

        shai = findViewById(R.id.shai);
        shopgoods_group_view = findViewById(R.id.shopgoods_group_view);

        shopgoods_group_view.setVisibility(View.GONE);
        shai.setVisibility(View.GONE);
        // The title comes from the launching intent's "name" extra; a missing extra passes null to
        // topView.
        topView(getIntent().getStringExtra("name"));
        refresh();

    }

    @Override
    public void topView(String text) {
        super.topView(text);
        leftfinish();
    }

    @Override
    public void setView() {
        // The adapter wraps list directly; getList changes it in place and then notifies the
        // adapter.
        adapter = new GuangGoodsListAdapter(this, list);
        shopgoods_grid.setAdapter(adapter);
        shopgoods_zong.setOnClickListener(this);
        shopgoods_xin.setOnClickListener(this);
        shopgoods_xiao.setOnClickListener(this);
        shopgoods_jia.setOnClickListener(this);

    }

    private void refresh() {
        total_refresh = findViewById(R.id.order_refresh);
        total_refresh.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        total_refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        // Load-more starts disabled while pull-refresh stays on.
        total_refresh.setEnableLoadmore(false);
        total_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // A refresh restarts at page 1 and marks the next result to replace the list.
                shua = 0;
                page = 1;
                getList();
            }
        });
        total_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                shua = 1;
                getList();
            }
        });
        // This triggers onRefresh, so the first getList runs here rather than from setView.
        total_refresh.autoRefresh();
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

        // Applies the same settings as onClick does for the same four ids.
        switch (checkedId) {
            case R.id.shopgoods_zong:
                zh_img.setVisibility(View.VISIBLE);
                type = "";
                desc = "desc";
                total_refresh.autoRefresh();
                break;
            case R.id.shopgoods_xin:
                zh_img.setVisibility(View.INVISIBLE);
                type = "time";
                desc = "desc";
                total_refresh.autoRefresh();
                break;
            case R.id.shopgoods_xiao:
                zh_img.setVisibility(View.INVISIBLE);
                type = "sales";
                desc = "desc";
                total_refresh.autoRefresh();
                break;
            case R.id.shopgoods_jia:
                zh_img.setVisibility(View.INVISIBLE);
                Log.e("eeeeeeeeeeeeeeeeee", "33333333333");
                // Alternates the direction. From priceType 0 a press sorts desc and stores 1; the
                // next press sorts asc and stores 0. The arrow icon switches each time.
                if (priceType == 0) {
                    priceType = 1;
                    price_img.setBackgroundResource(R.mipmap.x3);
                    Log.e("eeeeeeeeeeeeeeeeee", "1111111111111");
                    type = "price";
                    desc = "desc";
                    total_refresh.autoRefresh();
                } else {
                    priceType = 0;
                    price_img.setBackgroundResource(R.mipmap.x2);
                    Log.e("eeeeeeeeeeeeeeeeee", "2222222222222");
                    type = "price";
                    desc = "asc";
                    total_refresh.autoRefresh();
                }
                break;
        }
    }

    private void getList() {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "get_guanggaogoods");
            // g_id is the "id" extra from the launching intent.
            object.put("g_id", getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    GuangGoodsBean bean = gson.fromJson(result, GuangGoodsBean.class);
                    // shua 0 replaces the rows and 1 appends them. A null list in the response
                    // throws inside the try and is only logged.
                    if (shua == 0) {
                        list.clear();
                    }
                    list.addAll(bean.getList());
                    adapter.notifyDataSetChanged();

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // The refresh spinner is stopped whether or not parsing succeeded.
                    total_refresh.finishRefresh(1000);
                }
                // The empty-state view reflects the list after the update, including when an
                // append added nothing.
                if (list.size() > 0) {
                    zwsj.setVisibility(View.GONE);
                } else {
                    zwsj.setVisibility(View.VISIBLE);
                }

            }

            @Override
            public void error(String result) {
                // On failure the rows already loaded stay; the empty view appears only if there
                // are none.
                total_refresh.finishRefresh(1000);
                if (list.size() > 0) {
                    zwsj.setVisibility(View.GONE);
                } else {
                    zwsj.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            // The default sort shows zh_img; every other sort hides it.
            case R.id.shopgoods_zong:
                zh_img.setVisibility(View.VISIBLE);
                type = "";
                desc = "desc";
                total_refresh.autoRefresh();
                break;
            case R.id.shopgoods_xin:
                zh_img.setVisibility(View.INVISIBLE);
                type = "time";
                desc = "desc";
                total_refresh.autoRefresh();
                break;
            case R.id.shopgoods_xiao:
                zh_img.setVisibility(View.INVISIBLE);
                type = "sales";
                desc = "desc";
                total_refresh.autoRefresh();
                break;
            case R.id.shopgoods_jia:
                zh_img.setVisibility(View.INVISIBLE);
                Log.e("eeeeeeeeeeeeeeeeee", "33333333333");
                if (priceType == 0) {
                    priceType = 1;
                    price_img.setBackgroundResource(R.mipmap.x3);
                    Log.e("eeeeeeeeeeeeeeeeee", "1111111111111");
                    type = "price";
                    desc = "desc";
                    total_refresh.autoRefresh();
                } else {
                    priceType = 0;
                    price_img.setBackgroundResource(R.mipmap.x2);
                    Log.e("eeeeeeeeeeeeeeeeee", "2222222222222");
                    type = "price";
                    desc = "asc";
                    total_refresh.autoRefresh();
                }
                break;
        }
    }
}
