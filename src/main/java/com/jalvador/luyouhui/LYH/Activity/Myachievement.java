package com.jalvador.luyouhui.LYH.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * One person's achievement: the partners under them, each with their total achievement, as the
 * backend's "hehuo" gives them (the same answer PartnerAchievement shows for the user). Started
 * with type "2018" for a partner (extras userName and id), otherwise for the user. Tapping a
 * partner opens that partner's achievement.
 */
public class Myachievement extends BaseActivity {
    private ListView achievement_list;
    private TextView achievement_empty;
    private final List<Map<String, String>> rows = new ArrayList<>();
    private SimpleAdapter adapter;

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
        achievement_list = findViewById(R.id.achievement_list);
        achievement_empty = findViewById(R.id.achievement_empty);
    }

    @Override
    public void setView() {
        adapter = new SimpleAdapter(this, rows, android.R.layout.simple_list_item_2,
                new String[]{"name", "total"}, new int[]{android.R.id.text1, android.R.id.text2});
        achievement_list.setAdapter(adapter);
        achievement_list.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                Intent intent = new Intent(Myachievement.this, Myachievement.class);
                intent.putExtra("userName", rows.get(position).get("username"));
                intent.putExtra("id", rows.get(position).get("id"));
                intent.putExtra("type", "2018");
                startActivity(intent);
            }
        });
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
                    if (object.getString("sta").equals("1")) {
                        JSONArray array = object.getJSONArray("msg");
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject item = array.getJSONObject(i);
                            Map<String, String> row = new HashMap<>();
                            row.put("id", item.getString("id"));
                            row.put("username", item.getString("username"));
                            row.put("name", item.getString("username") + "  " + item.getString("phone"));
                            row.put("total", "总业绩：" + item.getString("zprice"));
                            rows.add(row);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
                showRows();
            }

            @Override
            public void error(String error) {
                showRows();
            }
        });
    }

    private void showRows() {
        adapter.notifyDataSetChanged();
        achievement_empty.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
    }
}
