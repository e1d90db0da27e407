/*
 * Searches trips by destination as the user types. Each non-blank text change, and each tap on the
 * top-right button, posts a "destination" request with the trimmed text. The reply replaces the
 * grid contents with the returned trips. A reply whose query no longer matches the current text is
 * dropped, so a slow answer to an earlier keystroke cannot overwrite newer results.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.GridView;
import android.widget.Toast;

import com.jalvador.luyouhui.NewVersion.Adapter.TripSearchListAdapter;
import com.jalvador.luyouhui.NewVersion.Bean.TripSearchBean;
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
 * 搜索
 */
public class TripSearchActivity extends BaseActivity implements View.OnClickListener {
    private AutoCompleteTextView sousuo_sou;//搜索框
    private  GridView sousuo_list;
    private TripSearchListAdapter adapter;
    private List<TripSearchBean> tripList=new ArrayList<>();
    /**
     * Latest trimmed search text, shared by the text watcher, the search button and the
     * stale-reply check.
     */
    private String name="";

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_sousuoxian);
        initSystemBar(true);
        topView("");
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        // The inherited top-right view becomes the search button; onClick below handles it.
        top_right.setVisibility(View.VISIBLE);

        top_right.setOnClickListener(this);
        top_right.setText("搜索");

        leftfinish();
    }

    @Override
    public void initView() {
        sousuo_sou=findViewById(R.id.sousuo_sou);
        sousuo_list=findViewById(R.id.sousuo_list);
    }

    @Override
    public void setView() {
        adapter=new TripSearchListAdapter(this,tripList);
        sousuo_list.setAdapter(adapter);
        sousuo_sou.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence cs, int start, int before,  int count) {
            }
            @Override
            public void onTextChanged(CharSequence cs, int start, int before, int count) {
                // Blank text starts no request and leaves the previous results on screen.
                name=cs.toString().trim();
                if (!name.equals("")){
                    request();
                }
            }
            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

    }

    private void request() {
        JSONObject object=new JSONObject();
        try {
            object.put("action","destination");
            object.put("area",name);
            object.put("p","-1");
            object.put("num","10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // Captured so that the reply can be compared with the text at arrival; for example, a
        // reply for "be" that arrives after the text became "bei" is ignored.
        final String query=name;
        DataRequestMethod.requestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                if (!query.equals(name)){
                    return;
                }
                try {
                    // The list is cleared only once a reply is accepted. A non-"1" sta therefore
                    // leaves it empty and shows the server's msg as a toast.
                    tripList.clear();
                    adapter.notifyDataSetChanged();
                    JSONObject object=new JSONObject(data);
                    if (object.getString("sta").equals("1")){
                        JSONArray jsonArray=object.getJSONArray("msg");
                        String length=String.valueOf(jsonArray.length());
                        if (jsonArray.length()!=0){
                            for (int a=0;a<jsonArray.length();a++){
                                TripSearchBean bean=new TripSearchBean();
                                bean.setId(jsonArray.getJSONObject(a).getString("id"));
                                bean.setImages(jsonArray.getJSONObject(a).getString("images"));
                                bean.setClientname(jsonArray.getJSONObject(a).getString("clientname"));
                                bean.setData(jsonArray.getJSONObject(a).getString("data"));
                                bean.setNight(jsonArray.getJSONObject(a).getString("night"));
                                bean.setStart(jsonArray.getJSONObject(a).getString("start"));
                                bean.setPrice(jsonArray.getJSONObject(a).getString("price"));
                                tripList.add(bean);
                            }
                            adapter.notifyDataSetChanged();
                        }
                    }else {
                        Toast.makeText(TripSearchActivity.this,object.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(String msg) {

            }
        });
    }

    @Override
    public void onClick(View view) {
        // Only the top-right button is handled, with the same blank-text guard as typing.
        switch (view.getId()){
            case R.id.top_right:
                if (!name.equals("")){
                    request();
                }
                break;
        }
    }
}
