/*
 * Shows a paged grid of goods filtered by the category id, ordering and type passed in as
 * arguments, and reloads it from a remote API each time the fragment resumes. newInstance stores
 * the arguments and initView reads them and finds the views. setView then binds the adapter to the
 * shared list and wires the pull-to-refresh listeners, so it needs initView to have run first.
 * Each refresh resets page to 1 and calls request(0), which replaces the list, while each
 * load-more calls request(1), which appends. The success handler advances page and enables
 * load-more only while the server's count exceeds the rows held, and the empty view appears
 * whenever the list ends up empty.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.shop;

import android.os.Bundle;
import android.util.Log;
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

import org.json.JSONException;
import org.json.JSONObject;

public class ShopGoodsFragment extends BaseFragment {
    private ShopGoodsListAdapter adapter;
    private String stu = "1";
    private String type;
    private String desc;
    private String id;
    private SmartRefreshLayout refreshLayout;
    /**
     * The adapter is built on this same list, so refresh replies clear it, load-more replies
     * append to it, and notifyDataSetChanged makes the grid follow.
     */
    private List<ShopGoodsBean.ListBean.ShuzuBean> list = new ArrayList<>();
    /**
     * Sent as p; reset to 1 on refresh and advanced only after a successful reply that leaves more
     * rows on the server.
     */
    private int page = 1;
    private LinearLayout zwsj;
    private GridView order_list;

    /**
     * Fills the arguments of the caller-supplied instance instead of creating one, and returns
     * that same instance; the keys must match those read in initView.
     */
    public static ShopGoodsFragment newInstance(String stu, ShopGoodsFragment mInstance, String type, String desc, String id) {
        Bundle args = new Bundle();
        args.putString("stu", stu);
        args.putString("type", type);
        args.putString("desc", desc);
        args.putString("id", id);
        mInstance.setArguments(args);

        return mInstance;
    }

    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.shop_list);
    }

    @Override
    public void initView() {
        // getArguments() must be non-null here, so the fragment has to be set up through
        // newInstance.
        stu = getArguments().getString("stu");
        type = getArguments().getString("type");
        desc = getArguments().getString("desc");
        id = getArguments().getString("id");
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
     * Load-more starts disabled and is turned on only by request's success handler once the server
     * reports more rows than are held.
     */
    private void refresh() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.order_refresh);
        refreshLayout.setRefreshHeader(new MaterialHeader(getActivity()).setShowBezierWave(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getActivity()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadmore(false);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {

            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // Starting again from the first page pairs with request(0), which clears the list
                // before adding the reply.
                page = 1;
                request(0);

            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {

            @Override
            public void onLoadmore(RefreshLayout refreshLayout) {
                // Uses the page that the previous successful reply already advanced.
                request(1);

            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Fires the refresh listener after 600 ms on every resume, so the list reloads from page
        // 1; refreshLayout must already be set by setView.
        refreshLayout.autoRefresh(600);

    }

    /**
     * tt selects the mode: 0 replaces the list and ends the refresh animation, and any other value
     * appends and ends the load-more animation.
     */
    private void request(int tt) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "chanpin_list");
            jsonObject.put("goodsname", "");
            jsonObject.put("fenlei", id);
            jsonObject.put("order", desc);
            jsonObject.put("pagesize", "10");
            jsonObject.put("p", String.valueOf(page));
            jsonObject.put("type", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON body is passed through JiaJieMi.dataJiamiMethod before posting, and the reply
        // is parsed with gson into ShopGoodsBean.
        DataRequestMethod.NoRequestPost(getActivity(), "http://api.shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {


            @Override
            public void success(String str) {
                Log.e("dddddddddddddddd", str);
                try {

                    ShopGoodsBean shopGoodsBean = gson.fromJson(str, ShopGoodsBean.class);
                    // Clearing only after the reply is parsed keeps the old rows on screen until
                    // the new page arrives.
                    if (tt == 0) {
                        list.clear();
                    }
                    list.addAll(shopGoodsBean.getList().getShuzu());
                    adapter.notifyDataSetChanged();

                    // Example: count 25 with 10 rows held advances page to 2 and enables
                    // load-more; after the third page the list holds 25, so load-more is turned
                    // off. A count of 10 or less disables it at once. A non-numeric count throws
                    // into the catch after the rows were already added.
                    int ss = Integer.parseInt(shopGoodsBean.getList().getCount());
                    if (ss>10){
                        if (ss>list.size()){
                            page++;
                            refreshLayout.setEnableLoadmore(true);
                        }else {
                            refreshLayout.setEnableLoadmore(false);
                        }
                    }else{
                        refreshLayout.setEnableLoadmore(false);
                    }

                    if (list.size() == 0) {
                        adapter.notifyDataSetChanged();
                        zwsj.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    if (list.size() == 0) {
                        adapter.notifyDataSetChanged();
                        zwsj.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.GONE);
                    }
                }finally {
                    // Runs on both success and failure, so the spinner started by the gesture or
                    // by autoRefresh stops 1000 ms later on every path.
                    if (tt == 0) {
                        refreshLayout.finishRefresh(1000);
                    } else {
                        refreshLayout.finishLoadmore(1000);
                    }
                }

            }

            @Override
            public void error(String error) {
                // A network failure changes neither page nor list, so the next load-more asks for
                // the same page again.
                if (tt == 0) {
                    refreshLayout.finishRefresh(1000);
                } else {
                    refreshLayout.finishLoadmore(1000);
                }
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
