/*
 * Lists partner achievement rows fetched from the server and lets the user filter them by exact
 * name. initView wires the views and the search box. setView binds the adapter to list and
 * installs the refresh and load-more listeners. onResume and each refresh clear list, set page
 * back to 1 and call getTxList. getTxList posts the request and, on success, appends every parsed
 * row both to list, which the adapter shows, and to list1, which the search filter reads. When a
 * request ends, the empty-data view zwsj or the RecyclerView is shown depending on whether list
 * has rows.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.LYH.Adapter.PartnerAchivementAdapter;
import com.jalvador.luyouhui.LYH.Bean.WorkitemBean;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 合伙人业绩
 */
public class PartnerAchievement extends BaseActivity{
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    /**
     * Rows the adapter is built with. Every change to list in this class is followed by
     * adapter.notifyDataSetChanged, and the search filter replaces its content with matches taken
     * from list1.
     */
    private List<WorkitemBean> list = new ArrayList<>();//实例化集合
    /**
     * All rows of the latest fetch, kept apart from list so a search can narrow what is shown
     * without losing the fetched rows. getTxList empties it at the start of every request, so it
     * holds only the newest response.
     */
    private List<WorkitemBean> list1 = new ArrayList<>();//实例化集合
    private PartnerAchivementAdapter adapter;
    private LinearLayout zwsj;
    private EditText et_serch;
    /**
     * Set back to 1 by refresh, onResume and an emptied search box, and raised by one before each
     * load-more fetch.
     */
    private int page = 1;
    private String shu = "10";

    @Override
    protected void onCreate() {
        setContentView(R.layout.partnerachievement);
        initSystemBar(true);
    }

    @Override
    public void initView() {
        topView("合伙人业绩");
        noticeRefreshLayout = findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = findViewById(R.id.noticeRecyclerView);
        // With load-more disabled the footer gesture is off, so pulling up does not reach the
        // OnLoadmoreListener set in setView.
        noticeRefreshLayout.setEnableLoadmore(false);//不显示加载，
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));//开启头
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));//开启尾
        DividerItemDecoration dividerItemDecoration=new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);//分隔线
        dividerItemDecoration.setDrawable(ContextCompat.getDrawable(this,R.drawable.hui_buttondraw1));//根据自定义的颜色
        noticeRecyclerView.addItemDecoration(dividerItemDecoration);//添加上每一项的分割线
        zwsj = findViewById(R.id.zwsj);//暂无数据的提示
        et_serch = findViewById(R.id.et_serch);//搜索
        //输入框内内容的监听
        et_serch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Clearing the box does not restore list1; it drops the shown rows and fetches
                // again, so the full list returns only once that request answers.
                if (s.length() < 0 || s.length() == 0){//如果输入框的长度为零，则重新加载全部内容。
                    list.clear();//把原集合清除
                    adapter.notifyDataSetChanged();
                    page=1;
                    getTxList();
                }else {
                    // Matches the whole name exactly and case-sensitively; a partial name shows
                    // no rows. Each hit clears list first, so with duplicate names only the last
                    // match stays.
                    list.clear();//先清除，无匹配时显示为空
                    for (int i = 0 ;i<list1.size() ; i++ ){
                        if (list1.get(i).getName().equals(s.toString())){//如果集合中的用户名等于输入框的内容，list中加上该内容
                            list.clear();//清除原来集合中的所有内容。把符合条件的加进去。
                            list.add(list1.get(i));
                        }
                    }
                    // list is refreshed even when nothing matched, which shows an empty list.
                    adapter.notifyDataSetChanged();//刷新集合
                }
            }
        });
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void setView() {
        //设置适配器，与PartnerAchievement关联
        adapter = new PartnerAchivementAdapter(this,list);
        //设置显示的方式 与PartnerAchievement关联
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeRecyclerView.setAdapter(adapter);

        noticeRefreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                page++;
                getTxList();//上拉加载更多
            }
        });
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {//下拉刷新
                // list is cleared and the adapter told before the request, so old rows vanish at
                // once instead of staying until the response arrives. The success handler only
                // appends.
                list.clear();//清除原来集合中的所有内容。
                adapter.notifyDataSetChanged();
                page=1;
                getTxList();
            }
        });
    }
    //获取用户数据
    private void getTxList(){

        // Only list1 is emptied here and list is left to the caller, which is why the refresh
        // paths clear list before calling.
        list1.clear();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","hehuo");
            // The request carries the action hehuo and the uid stored in share. The JSON is passed
            // through JiaJieMi.dataJiamiMethod before being posted.
            jsonObject.put("uid",share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String response) {

                //不论成功或者失败，都要取消刷新或加载动画
                noticeRefreshLayout.finishRefresh();
                noticeRefreshLayout.finishLoadmore();

                try {

                    JSONObject object = new JSONObject(response);
                    // Only sta equal to the string "1" adds rows. Any other sta still reaches the
                    // notify below and shows zwsj if list is empty.
                    if(object.getString("sta").equals("1")){

                        JSONArray array = object.getJSONArray("msg");
                        if(array.length() !=0) {
                            for (int i = 0; i < array.length(); i++) {

                                JSONObject object1 = array.getJSONObject(i);

                                // Each msg element must carry username, phone, zprice and id. A
                                // missing key throws JSONException and jumps to the catch, with
                                // rows read before it already added to both lists.
                                WorkitemBean loginBean = new WorkitemBean(object1.getString("username"), object1.getString("phone"), object1.getString("zprice"),
                                        object1.getString("id"));

                                list.add(loginBean);//将信息存入集合中
                                list1.add(loginBean);
                            }
                        }
                    }

                    adapter.notifyDataSetChanged(); //刷新数据UI

                    if (list.size() > 0) {//没有数据时显示暂无数据的界面
                        zwsj.setVisibility(View.GONE);
                        noticeRecyclerView.setVisibility(View.VISIBLE);
                    } else {
                        zwsj.setVisibility(View.VISIBLE);
                        noticeRecyclerView.setVisibility(View.GONE);
                    }
                } catch (Exception e) {
                    // A parse failure still picks between zwsj and the RecyclerView by list size,
                    // the same rule as the success path.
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

                // On a request error list is left as it was, so rows from an earlier fetch stay on
                // screen. Only the view choice and ending the spinner animations happen here.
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
        list.clear();
        // adapter is created in setView and is null-checked here before notifying. The fetch runs
        // on every resume, so each return to this screen reloads the rows.
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
        page = 1;
        getTxList();
    }
}
