/*
 * A LazyFragment page that inflates the d_fragment layout in onCreateView, passes the root view to
 * setListView, and then sets isPrepared. A SharedPreUtil is built in onCreate, which Android runs
 * before onCreateView. lazyLoad returns early unless isPrepared and the inherited isVisible flag
 * are both true.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.Bean.OrderList;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshListView;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

public class DFragment extends LazyFragment {
    private SharedPreUtil sharedPreUtil;
    private List<OrderList> list = new ArrayList<>();
    private int pageNum = 1;
    private String pageCount = "5";
    private PullToRefreshListView lv_pull_to_refresh;
    private ImageView iv_no_data;
    private TextView unexecuted, executed;
    private boolean isPrepared;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.d_fragment, container, false);
        setListView(view);
        // Set only after setListView returns. Until then, lazyLoad's guard rejects any call made
        // before the views exist.
        isPrepared = true;

        return view;

    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // getContext() is available here because onCreate runs after the fragment is attached.
        sharedPreUtil = new SharedPreUtil(getContext());
    }


    protected void setListView(View v) {
    }

    protected void pulldownloaddata() {
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    protected void lazyLoad() {
        // Both flags must hold. A call made before onCreateView, or while isVisible is false,
        // returns at once.
        if (!isPrepared || !isVisible) {
            return;
        }

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
