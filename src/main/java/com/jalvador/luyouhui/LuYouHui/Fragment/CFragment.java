/*
 * Same structure as BFragment, and it inflates the same layout. Here setListView binds no
 * listeners, pulldownloaddata does nothing, and lazyLoad only checks that the view exists and is
 * visible. onResume still routes through that guard.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.jalvador.luyouhui.Fqita.Bean.OrderList;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshListView;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class CFragment extends LazyFragment {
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
        // Set last so that lazyLoad's guard passes only after the view is built.
        isPrepared = true;
        return view;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        sharedPreUtil = new SharedPreUtil(getContext());
    }

    protected void setListView(View view) {


    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs the visibility and readiness guard on every resume.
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
    }
}
