/*
 * Loads system announcements from the server page by page and shows them in a list that can be
 * pulled down or pulled up. onCreate sets up the title bar and the list, and onResume then
 * requests page 1. Pull-down clears the list and reloads from page 1, while pull-up requests the
 * next page. Every request goes through pulldownloaddata, whose callback parses the JSON, appends
 * the rows to the list shared with the adapter and shows either the list or the no-data image. The
 * list, pageNum and the adapter are the state that the listeners, onResume and the callbacks
 * share.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Fqita.Bean.GongGao;
import com.jalvador.luyouhui.Fqita.DataRequset.DataRequest;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LuYouHui.Adapter.MyOrderListAdapter;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshBase;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshListView;
import com.jalvador.luyouhui.R;
import com.zhy.http.okhttp.callback.StringCallback;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 公告界面
 */
public class GonggaoActivity_1 extends BaseActivity {

    private TextView tv_title;
    private LinearLayout ll_left;
    /**
     * Backing data for the adapter, which receives this same instance; cleared on pull-down and on
     * resume, and each successful page is appended so pages build up in arrival order.
     */
    private List<GongGao> list = new ArrayList<GongGao>();
    private MyOrderListAdapter adapter;
    /**
     * One-based page index that is sent as pageNum; for example, after resume and two pull-ups it
     * is 3.
     */
    private int pageNum = 1;//当前页数
    /**
     * Kept as a String because it goes straight into the request parameter map.
     */
    private String pageCount = "5";//一页的数据数量
    private PullToRefreshListView lv_pull_to_refresh;

    private ImageView iv_no_data;

    private SharedPreUtil share;

    private ImageView left_img;
    private TextView left_text;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.gonggao);
        share = new SharedPreUtil(this);

        initSystemBar(true);
        initTieleView();

        setListView();
    }

    //listview设置 的上拉刷新和下拉加载更多
    private void setListView() {
        iv_no_data = findViewById(R.id.iv_no_data);


        lv_pull_to_refresh = (PullToRefreshListView) findViewById(R.id.lv_pull_to_refresh);
        // BOTH lets both OnRefreshListener2 callbacks fire, pull-down for reload and pull-up for
        // the next page.
        lv_pull_to_refresh.setMode(PullToRefreshBase.Mode.BOTH);//让listview同时支持上拉下拉
        adapter = new MyOrderListAdapter(GonggaoActivity_1.this, list);
        lv_pull_to_refresh.setAdapter(adapter);
        //监听上拉下拉的监听事件
        lv_pull_to_refresh.setOnRefreshListener(new PullToRefreshBase.OnRefreshListener2<ListView>() {
            @Override
            public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
                //下拉
                list.clear();
                // Notifying right after clearing keeps the view from showing old rows while the
                // new request is pending.
                adapter.notifyDataSetChanged();
                pageNum = 1;
                pulldownloaddata();
            }

            @Override
            public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
                //上拉
                pageNum++;
                // pulldownloaddata reads pageNum when it builds the parameters, so the increment
                // has to come before the call.
                pulldownloaddata();
            }
        });
    }

    //标题栏
    private void initTieleView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText("系统公告");
        tv_title.setTextSize(22);

        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        left_img = (ImageView) findViewById(R.id.left_img);
        ll_left.setVisibility(View.VISIBLE);
        left_img.setBackgroundResource(R.drawable.bt_left_back1);
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

    }

    //服务器请求下拉加载数据的数据
    private void pulldownloaddata() {

        Map<String, String> params = new HashMap<String, String>();
        params.put("action", "GetURLAnnouncementList");
        // The stored login name and password are read from SharedPreUtil and sent with every
        // request.
        String name = share.getToggleString("userName");
        String password = share.getToggleString("passWord");
        params.put("AccountName", name);
        params.put("AccountPassword",password );
        params.put("pageNum", String.valueOf(pageNum));
        params.put("pageCount", pageCount);
        // The request runs asynchronously, and the list is only changed inside these callbacks.
        DataRequest.postMethod(params).execute(new StringCallback() {
            @Override
            public void onError(Call call, Exception e, int id) {
                // The refresh indicator is ended first, and earlier pages stay visible; the
                // no-data image is shown only when nothing has been loaded.
                lv_pull_to_refresh.onRefreshComplete();
                if (list.isEmpty()) {
                    lv_pull_to_refresh.setVisibility(View.GONE);
                    iv_no_data.setVisibility(View.VISIBLE);
                } else {
                    iv_no_data.setVisibility(View.GONE);
                    lv_pull_to_refresh.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onResponse(String response, int id) {
                System.out.println("回程司机---" + response);
                try {
                    JSONObject jsoryobject = new JSONObject(response);
                    //代表成功与否(1:成功)
                    String slay = jsoryobject.getString("slay");
                    // Per the field comment, "1" means success; any other value is handled like an
                    // empty page.
                    if (slay.equals("1")) {
                        //Rs:返回数据
                        JSONObject jsobject = new JSONObject(jsoryobject.getString("rs").toString());
                        //Rows:所有数据
                        JSONArray jsarray = new JSONArray(jsobject.getString("rows").toString());
                        // An empty rows array ends the refresh and shows the no-more-data toast
                        // without changing the list.
                        if (jsarray.length() == 0) {
                            lv_pull_to_refresh.onRefreshComplete();
                            Toast.makeText(GonggaoActivity_1.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                            adapter.notifyDataSetChanged();
                        } else {
                            // Each row's ContentUrl, KeyNum, Title and Time fill a GongGao that is
                            // appended at the end; a missing key throws JSONException, which the
                            // catch below handles.
                            for (int i = 0; i < jsarray.length(); i++) {
                                GongGao goodsBean = new GongGao();
                                JSONObject jsoobject = jsarray.getJSONObject(i);
                                goodsBean.setContent(jsoobject.getString("ContentUrl"));
                                goodsBean.setId(jsoobject.getString("KeyNum"));
                                goodsBean.setTitle(jsoobject.getString("Title"));
                                goodsBean.setTime(jsoobject.getString("Time"));

                                list.add(goodsBean);
                            }
                            adapter.notifyDataSetChanged();
                            lv_pull_to_refresh.onRefreshComplete();
                        }
                    } else {
                        lv_pull_to_refresh.onRefreshComplete();
                        Toast.makeText(GonggaoActivity_1.this, "没有更多数据了", Toast.LENGTH_SHORT).show();
                        adapter.notifyDataSetChanged();
                    }
                    // This is checked after every parsed response, so a first page with no rows
                    // hides the ListView and shows iv_no_data.
                    if (list.isEmpty()) {
                        lv_pull_to_refresh.setVisibility(View.GONE);
                        iv_no_data.setVisibility(View.VISIBLE);
                    } else {
                        iv_no_data.setVisibility(View.GONE);
                        lv_pull_to_refresh.setVisibility(View.VISIBLE);
                    }
                } catch (JSONException e) {
                    // On a parse error the stack trace is only printed, and the visibility check
                    // above is skipped.
                    e.printStackTrace();
                }
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // onResume runs after onCreate has created the adapter, so this gives the first load and a
        // fresh reload from page 1 each time the screen returns.
        list.clear();
        adapter.notifyDataSetChanged();
        pageNum = 1;
        pulldownloaddata();
    }
}
