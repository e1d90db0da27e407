/*
 * Shows a grid of sub-categories under the one_id passed in the intent and, below it, a grid of
 * trips for the selected sub-category. setView attaches both adapters to the views found by
 * initView and calls request(), which fetches sub-categories with action "triprank2" and puts an
 * entry with id "1-1" first. It then either loads trips for that entry or selects the entry
 * matching the "twoid" extra. Choosing an entry fires selectItem, which sets fl_id and calls
 * setChangePage to refill the trip grid with action "fenxc". pageRequestNo lets only the newest
 * trip reply through.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.jalvador.luyouhui.LuYouHui.Banner.MyGridView;
import com.jalvador.luyouhui.NewVersion.Adapter.TripClassificationAdapter;
import com.jalvador.luyouhui.NewVersion.Adapter.TripClassificationListAdapter;
import com.jalvador.luyouhui.NewVersion.Bean.TripClassificationBean;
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
 * 一级分类
 */
public class TripClassificationActivity extends BaseActivity implements TripClassificationAdapter.SelectItemListener {
    private MyGridView onetrip_title1,onetrip_list;
    private TripClassificationAdapter adapter;
    private TripClassificationListAdapter oneTripListAdapter;
    private List<TripClassificationBean> gridList = new ArrayList<>();
    private ImageView iv_nodate;
    private List<TripClassificationBean> list=new ArrayList<>();
    private List<TripSearchBean> listBeanList=new ArrayList<>();
    /**
     * "1-1" is the id of the leading entry; while selected, setChangePage sends one_id instead of
     * fl_id.
     */
    private String fl_id="1-1";
    /**
     * Incremented by each setChangePage call so that a reply can tell whether a newer request has
     * replaced it.
     */
    private int pageRequestNo=0;
    private String one_id="";

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_trip_classification);
        initSystemBar(true);
        topView(getIntent().getStringExtra("biaoti"));
        // Sent as pid when fetching sub-categories and as one_id when the leading entry is
        // selected.
        one_id=getIntent().getStringExtra("one_id");

    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        onetrip_title1 = findViewById(R.id.onetrip_title1);
        iv_nodate=findViewById(R.id.iv_nodate);
        onetrip_list=findViewById(R.id.onetrip_list);
    }

    @Override
    public void setView() {
        adapter = new TripClassificationAdapter(this,list);
        onetrip_title1.setAdapter(adapter);
        adapter.setSelectItemListener(this);

        oneTripListAdapter=new TripClassificationListAdapter(this,listBeanList);
        onetrip_list.setAdapter(oneTripListAdapter);
        request();
    }

    private void request() {
        JSONObject object=new JSONObject();
        try {
            object.put("action","triprank2");
            object.put("pid",one_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    // Cleared before parsing so that a repeated call does not duplicate entries.
                    list.clear();
                    JSONObject object=new JSONObject(data);
                    if (object.getString("sta").equals("1")){
                        JSONArray jsonArray=object.getJSONArray("msg");
                        // An empty msg array adds no entries and starts no trip request, so the
                        // lower grid stays as it was.
                        if (jsonArray.length()!=0){
                            TripClassificationBean bean=new TripClassificationBean();
                            bean.setId("1-1");
                            bean.setName("全部");
                            list.add(bean);
                            for (int a=0;a<jsonArray.length();a++){
                                JSONObject object1=jsonArray.getJSONObject(a);
                                TripClassificationBean bean1=new TripClassificationBean();
                                bean1.setId(object1.getString("id"));
                                bean1.setName(object1.getString("name"));
                                list.add(bean1);
                            }
                            adapter.notifyDataSetChanged();
                            // "0" loads trips for the leading entry. Any other id is looked up in
                            // list; a match is highlighted and passed to the listener, which is
                            // this activity. For example, twoid "12" at index 3 sets position 3
                            // and fl_id "12" and requests trips for fl_id 12. If nothing matches,
                            // no trip request is made.
                            String twoId=getIntent().getStringExtra("twoid");
                            if (twoId.equals("0")){
                                setChangePage();
                            }else {
                                for (int i=0;i<list.size();i++){
                                    if (list.get(i).getId().equals(twoId)){
                                        fl_id=list.get(i).getId();
                                        adapter.setPosition(i);
                                        if (adapter.selectItemListener!=null){
                                            adapter.selectItemListener.selectItem(list.get(i));
                                        }
                                    }
                                }
                            }
                        }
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

    private void setChangePage() {
        // Each call takes a new number: if A gets 1 and B then gets 2, A's late reply sees 1 != 2
        // and is dropped.
        final int requestNo=++pageRequestNo;
        // The old trips are cleared before the request, so they disappear at once instead of
        // staying until the reply arrives.
        listBeanList.clear();
        oneTripListAdapter.notifyDataSetChanged();
        JSONObject object=new JSONObject();
        try {
            object.put("action","fenxc");
            if (fl_id.equals("1-1")){
                object.put("one_id",one_id);
            }else {
                object.put("fl_id",fl_id);
            }
            // The paging values go to the server as strings, unchanged.
            object.put("p","-1");
            object.put("num","10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                if (requestNo!=pageRequestNo){
                    return;
                }
                try {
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
                                listBeanList.add(bean);
                            }
                        }
                        oneTripListAdapter.notifyDataSetChanged();
                    }else {
                        Toast.makeText(TripClassificationActivity.this,object.getString("msg"),Toast.LENGTH_SHORT).show();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Runs after every accepted reply, including a non-"1" sta or a parse failure, so
                // the no-data image reflects whatever the list holds.
                if (listBeanList.size()>0){
                    iv_nodate.setVisibility(View.GONE);
                }else{
                    iv_nodate.setVisibility(View.VISIBLE);
                }
            }
            @Override
            public void error(String msg) {
                // On error, the already-cleared list is redrawn empty and the no-data image keeps
                // its previous visibility.
                oneTripListAdapter.notifyDataSetChanged();
            }
        });

    }

    @Override
    public void selectItem(TripClassificationBean bean) {
        fl_id=bean.getId();
        setChangePage();
    }
}
