/*
 * Searches trips by name as the user types and shows matches in a grid. Each text change stores
 * the trimmed text in name and, when it is not empty, calls request, which posts the xingsou
 * action. The title bar's right-hand search button resends the current name. An accepted response
 * replaces the whole result list, and a response is dropped if name has changed since it was sent.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;

import com.jalvador.luyouhui.LuYouHui.Adapter.TripSearchListAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.TripSearchBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/*
 * 搜索行程
 * */
public class SouSuoActivity extends BaseActivity implements View.OnClickListener {
    private AutoCompleteTextView sousuo_sou;
    private GridView sousuo_list;
    private TripSearchListAdapter adapter;
    //行程搜索结果列表
    private List<TripSearchBean.ListBean> tripList = new ArrayList<>();
    private String name = "";//搜索输入的文本

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_sousuoxian);
        initSystemBar(true);
        // An empty title is passed; topView then adds the right-hand "搜索" button and the back
        // action.
        topView("");
    }

    @Override
    public void topView(String s) {
        super.topView(s);
        top_right.setVisibility(View.VISIBLE);
        top_right.setOnClickListener(this);
        top_right.setText("搜索");
        leftfinish();
    }

    @Override
    public void initView() {
        sousuo_sou = (AutoCompleteTextView) findViewById(R.id.sousuo_sou);
        sousuo_list = (GridView) findViewById(R.id.sousuo_list);
    }

    @Override
    public void setView() {
        adapter = new TripSearchListAdapter(SouSuoActivity.this, tripList);
        sousuo_list.setAdapter(adapter);
        sousuo_sou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Because of the trim, input made only of spaces sends nothing and leaves the old
                // results on screen.
                name = s.toString().trim();
                if (!name.equals("")) {
                    // No debounce; every keystroke fires a request, and only the answer for the
                    // current text is shown.
                    request();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

    }

    //模糊行程查询
    private void request() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "xingsou");
            json.put("name", name);//搜索内容
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // query keeps the text this request was sent with. Typing "a" then "ab" sends two
        // requests; if the "a" reply arrives after name became "ab", the check below drops it.
        final String query=name;
        DataRequestMethod.requestPost(SouSuoActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String s) {
                if (!query.equals(name)){
                    return;
                }
                try {
                    TripSearchBean bean = gson.fromJson(s, TripSearchBean.class);
                    // Clearing first makes each accepted reply replace the results instead of
                    // adding to them.
                    tripList.clear();
                    tripList.addAll(bean.getList());
                    adapter.notifyDataSetChanged();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the grid keeps its last results.
            @Override
            public void error(String s) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.top_right:
                // Same empty check as the text watcher: the button does nothing for blank input.
                if (!name.equals("")) {
                    request();
                }
                break;
        }
    }
}
