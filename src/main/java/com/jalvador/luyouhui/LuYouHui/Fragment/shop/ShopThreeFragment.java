package com.jalvador.luyouhui.LuYouHui.Fragment.shop;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;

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

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Product search results shown in a grid with paged loading.
 */
public class ShopThreeFragment extends BaseFragment {
    private GridView shopgoods_grid;
    private ShopGoodsListAdapter adapter;
    private SmartRefreshLayout total_refresh;
    /**
     * 0 means the next response replaces the list, and 1 means it is appended (load more).
     */
    private int shua = 0;
    private AutoCompleteTextView sousuo_edit;
    private String name = "";
    private List<ShopGoodsBean.ListBean.ShuzuBean> list = new ArrayList<>();
    private int page = 1;

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_shopthree);
    }

    @Override
    public void initView() {
        sousuo_edit = findViewById(R.id.sousuo_edit);
        shopgoods_grid = findViewById(R.id.shopgoods_grid);
    }

    private void refresh(){
        total_refresh = findViewById(R.id.order_refresh);
        total_refresh.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        total_refresh.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        // Both gestures start disabled. getList enables load-more only while more results remain,
        // and nothing here turns refresh back on.
        total_refresh.setEnableLoadmore(false);
        total_refresh.setEnableRefresh(false);
        total_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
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
    }

    @Override
    public void setView() {
        adapter = new ShopGoodsListAdapter(getActivity(), list);
        shopgoods_grid.setAdapter(adapter);
        refresh();
        sousuo_edit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Every keystroke restarts at page 1 with a replacing load. Empty text sends no
                // request, so the grid keeps its last results.
                name = s.toString().trim();
                shua = 0;
                page = 1;
                if (!name.equals("")) {
                    getList();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }

    private void getList() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "chanpin_list");
            json.put("goodsname", name);
            json.put("order", "desc");
            // The page size of 10 matches the threshold of 10 used below to decide whether paging
            // is needed.
            json.put("pagesize", "10");
            json.put("p", page+"");
        } catch (JSONException ex) {
            ex.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(), "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                int siz=0;
                try {
                    ShopGoodsBean bean = gson.fromJson(result, ShopGoodsBean.class);
                    if (shua==0){
                        list.clear();
                    }
                    list.addAll(bean.getList().getShuzu());
                    adapter.notifyDataSetChanged();
                    // count is the total number of matches. For example, with 25 matches the first
                    // page leaves 10 rows and enables load-more, and after the third page there
                    // are 25 rows and it is disabled.
                    siz = Integer.parseInt(bean.getList().getCount());
                    if(siz>10){
                        if (list.size() < siz){
                            total_refresh.setEnableLoadmore(true);
                        }else {
                            total_refresh.setEnableLoadmore(false);
                        }
                    }else {
                        total_refresh.setEnableLoadmore(false);
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                } finally {
                    if (shua == 0) {
                        total_refresh.finishRefresh(1000);
                    } else {
                        total_refresh.finishLoadmore(1000);
                    }
                    if (list.size() < siz) {
                        // The page number moves forward only while rows remain, so the next
                        // load-more asks for the following page.
                        page++;
                    }
                }
            }

            @Override
            public void error(String result) {
                // The page number is left unchanged, so a retry asks for the same page.
                if (shua == 0) {
                    total_refresh.finishRefresh();
                } else {
                    total_refresh.finishLoadmore();
                }
            }
        });
    }
}
