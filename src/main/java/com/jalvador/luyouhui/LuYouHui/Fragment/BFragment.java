/*
 * Shows a list that can be pulled both down and up, with paging kept in pageNum. Pull-down clears
 * list and resets pageNum to 1, and pull-up advances pageNum. Both gestures then call
 * pulldownloaddata. lazyLoad performs the same reset to page 1. onResume triggers it, but it runs
 * only once the view exists and the fragment is visible.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ListView;

import com.jalvador.luyouhui.Fqita.Bean.OrderList;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.PullToRefreshListView.ILoadingLayout;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshBase;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshListView;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class BFragment extends LazyFragment {
    /**
     * Becomes true at the end of onCreateView. lazyLoad does nothing until then.
     */
    private boolean isPrepared;

    private List<OrderList> list = new ArrayList<>();
    private int pageNum = 1;
    private String pageCount = "10";

    private List<JSONObject> l_j = new ArrayList<>();
    private PullToRefreshListView lv_pull_to_refresh;
    private ImageView iv_no_data;

    private SharedPreUtil sharedPreUtil;

    public static int mPosition;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(
                R.layout.fragment_open_card_ready, container, false);


        setListView(view);
        isPrepared = true;
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreUtil = new SharedPreUtil(getContext());
    }

    protected void setListView(View view) {
        iv_no_data = (ImageView) view.findViewById(R.id.iv_no_data);
        lv_pull_to_refresh = (PullToRefreshListView) view
                .findViewById(R.id.lv_pull_to_refresh);
        ILoadingLayout endLabels = lv_pull_to_refresh.getLoadingLayoutProxy(
                true, false);
        endLabels.setPullLabel("下拉刷新...");
        endLabels.setRefreshingLabel("正在玩命加载中...");
        endLabels.setReleaseLabel("放开以刷新");
        // 设置上拉下拉
        lv_pull_to_refresh.setMode(PullToRefreshBase.Mode.BOTH);
        lv_pull_to_refresh
                .setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {

                    @Override
                    public void onPullDownToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Clearing before the reload means the list holds only page 1 afterwards,
                        // with nothing left over from earlier pages.
                        list.clear();
                        pageNum = 1;
                        pulldownloaddata();
                    }

                    @Override
                    public void onPullUpToRefresh(
                            PullToRefreshBase<ListView> refreshView) {
                        // Moves to the next page before loading it. For example, after the first
                        // load pageNum is 1, and one pull-up requests page 2.
                        pageNum++;
                        pulldownloaddata();
                    }
                });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Returning to this fragment reloads from page 1, subject to lazyLoad's guard.
        lazyLoad();
    }

    /**
     * 上拉、下拉加载
     */
    protected void pulldownloaddata() {



    }
    @Override
    protected void lazyLoad() {
        if (!isPrepared || !isVisible) {
            return;
        }
        list.clear();
        pageNum = 1;
        pulldownloaddata();
    }

}
