/*
 * Searches shop goods by name and shows the results in a grid backed by one shared list. Typing
 * non-empty text into sousuo_edit clears the list and calls getList. getList posts a search for
 * the current page with 10 items per page, appends each returned item to the list and then
 * notifies the adapter. A request counter lets only the newest request's reply change the list.
 * Pull-to-refresh and load-more listeners reset or advance the page, but both gestures are
 * switched off in refresh().
 */
package com.jalvador.luyouhui.NewVersion.Fragment;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.Toast;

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

public class ShopThreeFragment extends BaseFragment {
    private GridView shopgoods_grid;
    private AutoCompleteTextView sousuo_edit;
    private ShopGoodsListAdapter adapter;

    private int shua = 0;
    private String name = "";

    private List<ShopGoodsBean.ListBean.ShuzuBean> list = new ArrayList<ShopGoodsBean.ListBean.ShuzuBean>();
    private SmartRefreshLayout total_refresh;
    /**
     * 1-based page number, sent as p.
     */
    private int page=1;
    /**
     * Incremented for every request sent; a reply is applied only if its captured value still
     * equals this field.
     */
    private int requestSeq = 0;
    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_shopthree);
    }

    @Override
    public void initView() {
        sousuo_edit = (AutoCompleteTextView) findViewById(R.id.sousuo_edit);
        shopgoods_grid = (GridView) findViewById(R.id.shopgoods_grid);

    }

    //刷新
    private void refresh() {
        // Needs the inflated layout; setView calls this after the adapter is attached.
        total_refresh = (SmartRefreshLayout) this.findViewById(R.id.order_refresh);
        total_refresh.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        total_refresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Both gestures are disabled, so the listeners below fire only if refresh or load-more is
        // enabled again.
        total_refresh.setEnableLoadmore(false);
        total_refresh.setEnableRefresh(false);
        total_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Refresh starts over from page 1 with an empty list, while load-more keeps the
                // list and appends the next page.
                list.clear();
                page = 1;
                getList();
            }
        });
        total_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                page=page+1;
                getList();
            }
        });
    }

    @Override
    public void setView() {
        // The adapter wraps the same list instance that getList fills, so changing that list and
        // calling notifyDataSetChanged is how the grid updates.
        adapter = new ShopGoodsListAdapter(getActivity(), list);
        shopgoods_grid.setAdapter(adapter);
        refresh();
        sousuo_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every text change searches at once and does not reset page. Clearing the box
                // sends nothing and leaves the earlier results in place.
                name = s.toString().trim();
                if (!name.equals("")) {
                    list.clear();
                    getList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });


    }


    //获取搜索商品
    private void getList() {
        // An empty name reaches this guard only through refresh or load-more, since the text
        // watcher filters it out.
        if (name.equals("")) {
            Toast.makeText(getContext(), "请输入商品名称", Toast.LENGTH_SHORT).show();
            return;
        }

        // Typing "ab" sends seq 1 and then 2; if the reply to 1 arrives last, 1 != 2 and it is
        // dropped.
        final int seq = ++requestSeq;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "search");
            jsonObject.put("shopname", name);
            jsonObject.put("num", "10");
            jsonObject.put("p",String.valueOf(page));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(), "http://shop-api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
                    @Override
                    public void success(String msg) {
                        if (seq != requestSeq) {
                            return;
                        }
                        try {
                            JSONObject jsonObject = new JSONObject(msg);
                            if (jsonObject.getString("sta").equals("1")) {
                                JSONArray msg1 = jsonObject.getJSONArray("msg");
                                if (msg1.length() != 0) {
                                    for (int l = 0; l < msg1.length(); l++) {
                                        JSONObject jsonObject1 = msg1.getJSONObject(l);
                                        ShopGoodsBean.ListBean.ShuzuBean shuzuBean = new ShopGoodsBean.ListBean.ShuzuBean();
                                        shuzuBean.setId(jsonObject1.getString("id"));
                                        shuzuBean.setGoodsname(jsonObject1.getString("name"));
                                        shuzuBean.setGoodsprice(jsonObject1.getString("price"));
                                        shuzuBean.setGoodsimg(jsonObject1.getString("img"));
                                        list.add(shuzuBean);
                                    }
                                }
                            }
                            // The adapter is notified even when sta is not "1" or the array is
                            // empty, so a list the watcher cleared shows as empty.
                            adapter.notifyDataSetChanged();
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String msg) {

                    }
                });
    }

}
