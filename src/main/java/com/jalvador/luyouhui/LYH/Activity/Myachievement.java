/*
 * Loads one list of partners with a single hehuo post and shows it through
 * PartnerAchivementAdapter. The uid sent is the id extra when type is "2018" and the logged-in
 * user's uid otherwise; the same check also picks the title. Each element of the reply's msg array
 * becomes a WorkitemBean built from username, phone, zprice and id. showRows then refreshes the
 * adapter and shows achievement_empty when nothing was added.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Adapter.PartnerAchivementAdapter;
import com.jalvador.luyouhui.LYH.Bean.WorkitemBean;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One person's achievement: the partners under them, each with their total achievement, as the
 * backend's "hehuo" gives them and PartnerAchivementAdapter shows them (as PartnerAchievement does
 * for the user). Started with type "2018" for a partner (extras userName and id), otherwise for the
 * user. Tapping a partner opens that partner's achievement (the adapter does).
 */
public class Myachievement extends BaseActivity {
    private RecyclerView noticeRecyclerView;
    private TextView achievement_empty;
    /**
     * Rows are only appended, never cleared; setView is the only caller of getAchievement here, so
     * each screen loads once.
     */
    private final List<WorkitemBean> list = new ArrayList<>();
    private PartnerAchivementAdapter adapter;

    @Override
    protected void onCreate() {
        setContentView(R.layout.myachievement);
        initSystemBar(true);
    }

    @Override
    public void initView() {
        boolean partner = "2018".equals(getIntent().getStringExtra("type"));
        topView(partner ? getIntent().getStringExtra("userName") + "的业绩" : "我的业绩");
        leftfinish();
        noticeRecyclerView = findViewById(R.id.noticeRecyclerView);
        achievement_empty = findViewById(R.id.achievement_empty);
    }

    @Override
    public void setView() {
        adapter = new PartnerAchivementAdapter(this, list);
        noticeRecyclerView.setLayoutManager(new LinearLayoutManager(this));
        noticeRecyclerView.setAdapter(adapter);
        getAchievement();
    }

    private void getAchievement() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "hehuo");
            jsonObject.put("uid", "2018".equals(getIntent().getStringExtra("type"))
                    ? getIntent().getStringExtra("id") : share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    // A reply whose sta is not "1" adds nothing, so the screen falls through to
                    // the empty label.
                    if (object.getString("sta").equals("1")) {
                        JSONArray array = object.getJSONArray("msg");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            // An element missing one of the four keys throws out of the loop, so
                            // earlier elements stay in list and later ones are dropped. Example:
                            // three partners with the second lacking zprice leave one row and hide
                            // the empty label.
                            list.add(new WorkitemBean(item.getString("username"), item.getString("phone"),
                                    item.getString("zprice"), item.getString("id")));
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                // This call sits outside the try, so the list is refreshed even when parsing
                // failed part way.
                showRows();
            }

            @Override
            public void error(String error) {
                // A failed request still calls showRows, so the empty label appears instead of a
                // blank screen.
                showRows();
            }
        });
    }

    private void showRows() {
        adapter.notifyDataSetChanged();
        achievement_empty.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
