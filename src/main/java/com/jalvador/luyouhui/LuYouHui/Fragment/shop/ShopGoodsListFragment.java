/*
 * Shows a paged grid of one shop's goods, fetched by shop id and status from the same API, reusing
 * the ShopGoodsBean row type and ShopGoodsListAdapter. Unlike ShopGoodsFragment, it parses the
 * reply by hand with org.json and maps each entry's img, name, price and id onto a ShuzuBean.
 * Pull-to-refresh clears the list and resets page to 1 before requesting; load-more advances page
 * first, and load-more stays enabled whatever the reply. Both gestures end their animation 1000 ms
 * after sending, without waiting for the reply, and the empty view shows whenever the list ends up
 * empty.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.shop;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.LuYouHui.Adapter.ShopGoodsListAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.ShopGoodsBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopGoodsListFragment extends BaseFragment {
    private ShopGoodsListAdapter adapter;
    private String stu = "1";
    private String type;
    private String desc;
    private String id;
    /**
     * Sent as shop_id in every request.
     */
    private String kennum;
    private SmartRefreshLayout refreshLayout;
    private List<ShopGoodsBean.ListBean.ShuzuBean> list = new ArrayList<>();
    /**
     * Reset to 1 by refresh and advanced before each load-more request.
     */
    private int page = 1;
    private LinearLayout zwsj;
    private GridView order_list;

    /**
     * Writes the five arguments into the given instance and returns it; initView reads the same
     * keys, so arguments must be set this way before the view is built.
     */
    public static ShopGoodsListFragment newInstance(String stu, ShopGoodsListFragment mInstance, String type, String desc, String id, String kennum) {
        Bundle args = new Bundle();
        args.putString("stu", stu);
        args.putString("type", type);
        args.putString("desc", desc);
        args.putString("id", id);
        args.putString("kennum", kennum);
        mInstance.setArguments(args);
        return mInstance;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.shop_list);
    }

    @Override
    public void initView() {
        // getArguments() returning null would throw here, so creation through newInstance is
        // required.
        stu = getArguments().getString("stu");
        type = getArguments().getString("type");
        desc = getArguments().getString("desc");
        id = getArguments().getString("id");
        kennum = getArguments().getString("kennum");
        order_list = (GridView) findViewById(R.id.order_list);
        zwsj = (LinearLayout) findViewById(R.id.zwsj);

    }

    @Override
    public void setView() {
        adapter = new ShopGoodsListAdapter(getActivity(), list);
        order_list.setAdapter(adapter);
        refresh();

    }

    /**
     * Load-more is enabled once here and never turned off, so every pull at the bottom sends
     * another request.
     */
    private void refresh() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.order_refresh);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadmore(true);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                page = 1;
                // The adapter is told about this clear only from the request callbacks, so the old
                // rows stay drawn until a reply or error arrives.
                list.clear();
                request();
                // The animation ends 1000 ms later whether or not the reply has come back.
                refreshLayout.finishRefresh(1000);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // request() sends page as p, so each load-more fetches the next rows.
                page++;
                request();
                refreshLayout.finishLoadmore(1000);

            }
        });

    }

    @Override
    public void onResume() {
        super.onResume();
        // Each resume fires the refresh listener after 600 ms, so the list is rebuilt from page 1.
        refreshLayout.autoRefresh(600);

    }

    /**
     * Always appends to list; the refresh listener clears it first when a fresh page 1 is wanted.
     */
    private void request() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "store");
            jsonObject.put("shop_id", kennum);
            jsonObject.put("status", type);
            jsonObject.put("pagesize", "10");
            // pagesize is fixed at 10, and p is whatever page the calling gesture just set.
            jsonObject.put("p", String.valueOf(page));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(getActivity(), "http://api.shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String str) {
                try {
                    // Rows are added only when sta is the string "1"; any other value leaves the
                    // list unchanged, and the adapter is still notified below.
                    JSONObject jsonObject = new JSONObject(str);
                    if (jsonObject.getString("sta").equals("1")) {
                        // getJSONArray and getString throw if msg is not an array or a row lacks
                        // img, name, price or id, sending control to the catch with the rows added
                        // so far kept.
                        JSONArray jsonArray = jsonObject.getJSONArray("msg");
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jo = jsonArray.getJSONObject(i);
                                ShopGoodsBean.ListBean.ShuzuBean shuzuBean = new ShopGoodsBean.ListBean.ShuzuBean();
                                // "img" may hold several images separated by '|'; the first one is shown
                                if (!jo.getString("img").equals("")&&jo.getString("img").contains("|")) {
                                    // split takes a regular expression, so the bar is escaped; for
                                    // example "a.jpg|b.jpg" gives "a.jpg".
                                    shuzuBean.setGoodsimg(jo.getString("img").split("\\|")[0]);
                                } else {
                                    shuzuBean.setGoodsimg(jo.getString("img"));
                                }
                                shuzuBean.setGoodsname(jo.getString("name"));
                                shuzuBean.setGoodsprice(jo.getString("price"));
                                shuzuBean.setId(jo.getString("id"));
                                list.add(shuzuBean);
                            }
                        }

                    }
                    // Notifying on every parsed reply lets a refresh's earlier clear() show even
                    // when no rows came back.
                    adapter.notifyDataSetChanged();
                    if (list.size() == 0) {
                        zwsj.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // Reached on malformed JSON or a missing field; rows added before the failure
                    // stay in the list.
                    e.printStackTrace();
                    if (list.size() == 0) {
                        adapter.notifyDataSetChanged();
                        zwsj.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.GONE);
                    }
                }

            }

            @Override
            public void error(String error) {
                // A failed request adds nothing; after a refresh's clear() the list is empty, so
                // the grid is redrawn and the empty view appears.
                if (list.size() == 0) {
                    adapter.notifyDataSetChanged();
                    zwsj.setVisibility(View.VISIBLE);
                } else {
                    zwsj.setVisibility(View.GONE);
                }

            }


        });

    }
}
