/*
 * Shows one level of the user's team as a list, fetched with a team request for whatever uid the
 * public uid field holds. uid starts as the stored login uid, and the top-right button resets it
 * to that value and reloads. onResume, that button and pull-to-refresh all clear the shared list
 * and call getTxList, whose success callback clears again before filling from the msg array, so
 * overlapping replies replace rows rather than stack them. Load-more is disabled, and zwsj is
 * shown whenever a parsed reply leaves the list empty.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.NewVersion.Adapter.PartnerAdapter;
import com.jalvador.luyouhui.NewVersion.Bean.NextLevelBean;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class MyLowerLevelActivity extends BaseActivity {
    private SmartRefreshLayout noticeRefreshLayout;
    private RecyclerView noticeRecyclerView;
    /**
     * Public and passed by reference to PartnerAdapter; it is filled in place, so the adapter sees
     * each change once notified.
     */
    public List<NextLevelBean> list = new ArrayList<>();
    private PartnerAdapter adapter;
    private int page = 1;
    private String shu = "10";
    private LinearLayout zwsj;
    /**
     * Read from share when the activity object is built; being public, it can be changed by other
     * code before getTxList is called.
     */
    public String uid = share.getToggleString("uid");
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_my_lower_level);
        initSystemBar(true);
        topView("我的团队");
        leftfinish();
        top_right.setText("返回首层");
        top_right.setVisibility(View.VISIBLE);
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Puts the query back on the stored uid; clearing and notifying first empties the
                // screen while the request is in flight.
                uid=share.getToggleString("uid");
                list.clear();
                adapter.notifyDataSetChanged();
                getTxList();
            }
        });
    }

    @Override
    public void initView() {
        noticeRefreshLayout = findViewById(R.id.noticeRefreshLayout);
        noticeRecyclerView = findViewById(R.id.noticeRecyclerView);
        noticeRefreshLayout.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        noticeRefreshLayout.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        DividerItemDecoration div = new DividerItemDecoration(this,DividerItemDecoration.VERTICAL);
        div.setDrawable(ContextCompat.getDrawable(this, R.drawable.hui_buttondraw));
        noticeRecyclerView.addItemDecoration(div);
        zwsj=findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        adapter=new PartnerAdapter(this,list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeRecyclerView.setAdapter(adapter);
        // Load-more is off and the request carries no page, so pull-to-refresh is the only gesture
        // that reloads.
        noticeRefreshLayout.setEnableLoadmore(false);
        noticeRefreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                list.clear();
                adapter.notifyDataSetChanged();
                getTxList();
                // Closes the spinner after 1000 ms whatever the reply; this is what ends the
                // refresh when the request fails, since error does nothing.
                noticeRefreshLayout.finishRefresh(1000);
            }
        });
    }
    public void getTxList(){
        JSONObject jsonObject1=new JSONObject();
        try {
            jsonObject1.put("action","team");
            // Besides the action, uid is the only parameter, so its value at call time decides
            // whose team comes back.
            jsonObject1.put("uid",uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(MyLowerLevelActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject1),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String response) {
                        noticeRefreshLayout.finishRefresh();
                        noticeRefreshLayout.finishLoadmore();
                        try {
                            JSONObject jsonObject =new JSONObject(response);
                            if (jsonObject.getString("sta").equals("1")) {
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                // Cleared again here so a reply arriving after another reload
                                // replaces the rows instead of duplicating them.
                                list.clear();
                                if (jsonArray.length() != 0) {
                                    for (int i = 0; i < jsonArray.length(); i++) {

                                        // Server id is stored as pid and sctime as time; getString
                                        // throws on a missing key, ending the loop with the rows
                                        // parsed so far.
                                        JSONObject jb = jsonArray.getJSONObject(i);
                                        NextLevelBean newNextLevelBean = new NextLevelBean();
                                        newNextLevelBean.setLevel(jb.getString("level"));
                                        newNextLevelBean.setPid(jb.getString("id"));
                                        newNextLevelBean.setUsername(jb.getString("username"));
                                        newNextLevelBean.setPhone(jb.getString("phone"));
                                        newNextLevelBean.setTime(jb.getString("sctime"));
                                        list.add(newNextLevelBean);
                                    }

                                }


                            }
                            // Notified even when sta is not "1", so the view matches the list
                            // after every reply that parses.
                            adapter.notifyDataSetChanged();
                            if(list.size()>0){
                                zwsj.setVisibility(View.GONE);
                            }else{
                                zwsj.setVisibility(View.VISIBLE);
                            }

                        } catch (Exception e) {
                            // A parse failure skips the notify and the zwsj update, leaving the
                            // previous visibility in place.
                            e.printStackTrace();
                        }
                    }

                    // The failure callback leaves the list and zwsj untouched; only the delayed
                    // finishRefresh in the refresh listener closes a pulled spinner.
                    @Override
                    public void error(String error) {

                    }
                });
    }
    @Override
    public void onResume() {
        // Reloads with the current uid, which is not reset here, on every return to the screen.
        super.onResume();
        list.clear();
        adapter.notifyDataSetChanged();
        getTxList();
    }
}
