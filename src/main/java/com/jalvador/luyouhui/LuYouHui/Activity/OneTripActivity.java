/*
 * Shows a trip listing filtered by three values sent to the server: xid, qId and jId. With type
 * "0", the caller's id becomes xid and a second grid of four fixed zones sets jId. Otherwise, the
 * caller's id becomes jId and a row of server-loaded tabs sets xid. Each change of xid runs
 * request(), which reloads the first grid and then the trip list through setChangePage(). Taps on
 * either grid only change qId or jId and reload the list. Every network reply clears and refills
 * the list its adapter shares, then notifies that adapter.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.graphics.Color;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.jalvador.luyouhui.LuYouHui.Adapter.OneTripListAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.OneTripTileAdapter;
import com.jalvador.luyouhui.LuYouHui.Banner.MyGridView;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.OneGridBean;
import com.jalvador.luyouhui.bean.OneTripListBean;
import com.jalvador.luyouhui.bean.OneTripTitleBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行程页
 */
public class OneTripActivity extends BaseActivity  implements OneTripTileAdapter.SelectItemListener {
    /**
     * Three grids: onetrip_title1 picks the area (qId), onetrip_title2 picks the zone (jId) in
     * type "0" mode, and onetrip_list shows the trips.
     */
    private MyGridView onetrip_title1,onetrip_title2,onetrip_list;
    /**
     * adapter feeds the first grid from list and reports taps with tag 0. adapter1 feeds the
     * second grid from list1, reports taps with tag 1, and is only created in type "0" mode.
     */
    private OneTripTileAdapter adapter,adapter1;
    /**
     * 标签
     */
    private TabLayout trip_tab;
    /**
     * 标签 父布局
     */
    private RelativeLayout trip_tab_view;
    /**
     * type=0 显示第二个grid
     * 其他 显示标签
     */
    private String type="0";
    /**
     * Shown when the last parsed trip-list reply left listBeanList empty, hidden otherwise.
     */
    private ImageView iv_nodate;
    /**
     * 第二个grid的值
     */
    private List<OneTripTitleBean.ListBean> list1=new ArrayList<>();
    /**
     * tab的值
     */
    private List<OneGridBean.ListBean> gridList=new ArrayList<>();
    /**
     * 第一个grid的值
     */
    private List<OneTripTitleBean.ListBean> list=new ArrayList<>();
    private OneTripListAdapter oneTripListAdapter;
    /**
     * Backing list of oneTripListAdapter. Each setChangePage reply clears and refills this same
     * instance, so the adapter sees the change after notifyDataSetChanged.
     */
    private List<OneTripListBean.ListBean> listBeanList=new ArrayList<>();
    //区域ID
    private String qId="";
    /**
     * jId is sent as jilei; it comes from the intent id when type is not "0", or from a
     * second-grid tap in type "0" mode. xid is sent as jid and xid; it comes from the intent id in
     * type "0" mode, or from the selected tab otherwise.
     */
    private String jId="";
    private String xid="";
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_onetrip);
        initSystemBar(true);
        topView(getIntent().getStringExtra("biaoti"));
        // Overwrites the default "0"; setView reads this value to choose between the second grid
        // and the tabs.
        type=getIntent().getStringExtra("type");
    }

    @Override
    public void topView(String content) {
        super.topView(content);
        leftfinish();
    }

    @Override
    public void initView() {
        onetrip_title1=(MyGridView) findViewById(R.id.onetrip_title1);
        iv_nodate=(ImageView) findViewById(R.id.iv_nodate);
        onetrip_title2=(MyGridView)findViewById(R.id.onetrip_title2);
        onetrip_list=(MyGridView) findViewById(R.id.onetrip_list);
        trip_tab=(TabLayout) findViewById(R.id.trip_tab);
        trip_tab.setTabMode(TabLayout.MODE_SCROLLABLE);
        trip_tab_view=(RelativeLayout) findViewById(R.id.trip_tab_view);
    }

    @Override
    public void setView() {
        adapter=new OneTripTileAdapter(this,list);
        onetrip_title1.setAdapter(adapter);
        // The second argument comes back to selectItem as its tag, which tells the two grids
        // apart.
        adapter.setSelectItemListener(this,0);

        oneTripListAdapter=new OneTripListAdapter(this,listBeanList);
        onetrip_list.setAdapter(oneTripListAdapter);

        // In type "0" mode the id is xid itself, so the first grid can be fetched at once.
        // Otherwise the id fills jId, and xid has to wait for the tab list from GetDate.
        if(type.equals("0")){
            xid=getIntent().getStringExtra("id");
            trip_tab_view.setVisibility(View.GONE);
            onetrip_title2.setVisibility(View.VISIBLE);
            adapter1=new OneTripTileAdapter(this,list1);
            onetrip_title2.setAdapter(adapter1);
            adapter1.setSelectItemListener(this,1);
            request();
        }else {
            jId=getIntent().getStringExtra("id");
            trip_tab_view.setVisibility(View.VISIBLE);
            onetrip_title2.setVisibility(View.GONE);
            GetDate();
            // setTab only styles the tab row and registers the listener; the tabs themselves are
            // added when GetDate's reply arrives.
            setTab();
        }

    }

    /**
     * Fills the second grid with four fixed zones whose ids follow the loop index, except the
     * first. For example, i=0 gives id "" named 全部, and i=2 gives id "2" named 品质专区. It is reached
     * only in type "0" mode, the only mode in which adapter1 exists.
     */
    private void setPinZhi() {
        list1.clear();
        for (int i = 0; i < 4; i++) {
            OneTripTitleBean.ListBean listBean = new OneTripTitleBean.ListBean();
            switch (i) {
                case 0:
                    listBean.setId("");
                    listBean.setName("全部");
                    listBean.setImg("");
                    break;
                case 1:
                    listBean.setId(String.valueOf(i));
                    listBean.setName("常规专区");
                    listBean.setImg("");
                    break;
                case 2:
                    listBean.setId(String.valueOf(i));
                    listBean.setName("品质专区");
                    listBean.setImg("");
                    break;
                case 3:
                    listBean.setId(String.valueOf(i));
                    listBean.setName("鹿友专区");
                    listBean.setImg("");
                    break;
            }
            list1.add(listBean);
        }
        adapter1.notifyDataSetChanged();
    }
    private void setTab() {
        trip_tab.setTabMode(trip_tab.MODE_SCROLLABLE);
        trip_tab.setTabGravity(trip_tab.GRAVITY_CENTER);
        trip_tab.setTabTextColors(Color.rgb(40, 40, 40), Color.rgb(1, 56, 61));
        trip_tab.setSelectedTabIndicatorColor(Color.rgb(2, 51, 66));
        //标签点击事件
        trip_tab.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab positions match gridList indexes because tabs are added in gridList order;
                // position 0 is the 全部 entry with an empty id.
                OneGridBean.ListBean oneGridBean =gridList.get(tab.getPosition());
                xid=oneGridBean.getId();
                request();
            }
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }
            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }

    /**
     * 标签数据
     */
    private void GetDate() {
        JSONObject json=new JSONObject();
        try {
            json.put("action","sanxiang");

        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(this, "http://api.travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    // Clearing first keeps a repeated reply from piling up entries. A leading 全部
                    // entry with an empty id goes before the server's list.
                    gridList.clear();
                    OneGridBean oneGridBean=gson.fromJson(data,OneGridBean.class);
                    OneGridBean.ListBean listBean=new OneGridBean.ListBean();
                    listBean.setId("");
                    listBean.setImg("");
                    listBean.setName("全部");
                    gridList.add(listBean);
                    gridList.addAll(oneGridBean.getList());
                    for (int i=0;i<gridList.size();i++){
                        OneGridBean.ListBean listBean1=gridList.get(i);
                        trip_tab.addTab(trip_tab.newTab().setText(listBean1.getName()));
                    }
                    // Position 0 is the 全部 entry, so the first fetch sends an empty xid.
                    xid=gridList.get(0).getId();
                    request();
                }catch (Exception e){
                    e.printStackTrace();

                }
            }

            @Override
            public void error(String msg) {

            }
        });

    }

    /**
     * Gridview一的数据
     */
    private void request() {
        // Fetches the first grid for the current xid, then chains the trip list so both reflect
        // the same xid.
        JSONObject json=new JSONObject();
        try {
            json.put("action","xcerjilei");
            json.put("jid",xid);
        } catch (JSONException e) {
            e.printStackTrace();
        }


        DataRequestMethod.NoRequestPost(this, "http://api.travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                Log.e("eeeeeeeeeee",data);
                try {
                    // The first grid always starts with 全部 (empty id), so tapping it resets qId to
                    // "" through selectItem.
                    list.clear();
                    OneTripTitleBean.ListBean listBean=new OneTripTitleBean.ListBean();
                    listBean.setId("");
                    listBean.setName("全部");
                    listBean.setImg("");
                    list.add(listBean);
                    OneTripTitleBean oneTripTitleBean=gson.fromJson(data,OneTripTitleBean.class);
                    list.addAll(oneTripTitleBean.getList());
                    adapter.notifyDataSetChanged();
                    // The fixed zones are rebuilt on every first-grid reply, but only in type "0"
                    // mode, where adapter1 was created.
                    if (type.equals("0")){
                        setPinZhi();
                    }
                    setChangePage();
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
            }
        });
    }
    /**
     * 行程列表的数据
     */
    private void setChangePage() {
        // Sends all three filters together; an empty qId or jId, such as after a 全部 tap, goes out
        // as an empty string.
        JSONObject json=new JSONObject();
        try {
            json.put("action","leicheng");
            json.put("xid",xid);
            json.put("quid",qId);
            json.put("jilei",jId);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.e("eeeeeeeeeeeeeeeeeeee",json+"");
        DataRequestMethod.NoRequestPost(this, "http://api.travel-app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                Log.e("eeeeeeeeeeeeeeeeeeee",data);
                try {
                    // The list is cleared before parsing, so a reply that fails to parse leaves it
                    // empty, and the catch still refreshes the grid to show nothing.
                    listBeanList.clear();
                    OneTripListBean oneTripListBean=gson.fromJson(data,OneTripListBean.class);
                    listBeanList.addAll(oneTripListBean.getList());
                    oneTripListAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                    Log.e("eeeeeeeeeeeeeeeeeeee","===========");
                    oneTripListAdapter.notifyDataSetChanged();
                }
                // Runs after either branch, so the no-data image follows whatever the list now
                // holds.
                if (listBeanList.size()>0){
                    iv_nodate.setVisibility(View.GONE);
                }else {
                    iv_nodate.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void error(String msg) {
                // Only the adapter is refreshed here; the list and the no-data image keep their
                // previous state.
                oneTripListAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void selectItem(OneTripTitleBean.ListBean itemBean, int type) {
        // This type is the tag given to setSelectItemListener, not the activity's type field. Tag
        // 0 (first grid) sets qId and tag 1 (second grid) sets jId. Either one reloads only the
        // trip list and leaves the grids as they are.
        switch (type){
            case 0:
                qId=itemBean.getId();
                setChangePage();
                break;
            case 1:
                jId=itemBean.getId();
                setChangePage();
                break;
        }
    }
}
