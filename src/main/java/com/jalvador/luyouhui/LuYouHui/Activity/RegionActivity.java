/*
 * Three-column cascading region picker. request(type, parentId) asks for the child regions of a
 * parent and fills column type with them. Loading column 1 (parent "0") triggers column 2 for
 * column 1's first entry, and that in turn triggers column 3 for column 2's first entry. Picking
 * in column 1 or 2 reloads the columns to its right in the same chain. Confirm joins the three
 * adapters' selected texts and returns them as "str" with 291.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ListView;

import com.jalvador.luyouhui.LuYouHui.Adapter.RegionAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.RegionBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class RegionActivity extends BaseActivity implements RegionAdapter.OnSelectItemListener {

    private ListView region_1, region_2, region_3;

    private List<RegionBean.ListBean> list1 = new ArrayList<>();
    private List<RegionBean.ListBean> list2 = new ArrayList<>();
    private List<RegionBean.ListBean> list3 = new ArrayList<>();

    private RegionAdapter adapter1;
    private RegionAdapter adapter2;
    private RegionAdapter adapter3;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_region);
        initSystemBar(true);
        topView("地区选择");
    }

    @Override
    public void topView(String s) {
        super.topView(s);
        leftfinish();
        top_right.setText("确定");
        top_right.setVisibility(View.VISIBLE);
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The three texts are joined with no separator, in column order.
                StringBuffer str = new StringBuffer().append(adapter1.getText()).append(adapter2.getText()).append(adapter3.getText());
                Intent intent = new Intent();
                intent.putExtra("str", str.toString());
                setResult(intent, 291);
                finish();
            }
        });
    }

    @Override
    public void initView() {
        region_1 = (ListView) findViewById(R.id.region_1);
        region_2 = (ListView) findViewById(R.id.region_2);
        region_3 = (ListView) findViewById(R.id.region_3);
    }

    @Override
    public void setView() {
        // Each adapter is given its ListView's id; setonSelectItemListener switches on that id to
        // know which column fired.
        adapter1 = new RegionAdapter(this, list1, region_1.getId());
        adapter2 = new RegionAdapter(this, list2, region_2.getId());
        adapter3 = new RegionAdapter(this, list3, region_3.getId());
        region_1.setAdapter(adapter1);

        region_2.setAdapter(adapter2);
        region_3.setAdapter(adapter3);
        adapter1.setOnSelectItemListener(this);
        adapter2.setOnSelectItemListener(this);
        adapter3.setOnSelectItemListener(this);
        // Parent id "0" starts the chain at the top level.
        request("1", "0");
    }

    private void request(final String type, String id) {
        JSONObject object = new JSONObject();
        try {

            object.put("action", "get_region");
            object.put("parent_id", id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("eeeeeeeeeee", "" + object);
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    // The reply is parsed by gson directly into RegionBean, without a decrypt
                    // step.
                    RegionBean bean = gson.fromJson(data, RegionBean.class);
                    // type picks the column. Column 1 refreshes with notifyDataSetChanged, and
                    // columns 2 and 3 with setPosition(0).
                    switch (type) {
                        case "1":
                            list1.clear();
                            list1.addAll(bean.getList());
                            adapter1.notifyDataSetChanged();
                            // An empty list makes get(0) throw. The catch below logs it, so the
                            // chain stops and the later columns keep their old entries.
                            request("2", list1.get(0).getId());
                            break;
                        case "2":
                            list2.clear();
                            list2.addAll(bean.getList());
                            adapter2.setPosition(0);
                            request("3", list2.get(0).getId());
                            break;
                        case "3":
                            list3.clear();
                            list3.addAll(bean.getList());
                            adapter3.setPosition(0);
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String data) {

            }
        });
    }

    @Override
    public void setonSelectItemListener(int id, String data) {
        // Picking id X in column 1 calls request("2", X). When that succeeds it calls request("3",
        // firstId) on its own, so column 3 follows too. Picks in column 3 load nothing.
        switch (id) {
            case R.id.region_1:
                request("2",data);
                break;
            case R.id.region_2:
                request("3", data);
                break;
        }
    }

    private void setListOnClick() {}
}
