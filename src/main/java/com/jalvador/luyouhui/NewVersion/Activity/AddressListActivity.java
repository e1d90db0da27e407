/*
 * Lists the user's saved addresses from the server and reloads them on every onResume. The
 * required "type" extra chooses the mode: "0" is pick mode, where tapping an address returns it to
 * the caller and finishes; any other value shows the management title. Each request is a JSON
 * object passed through JiaJieMi.dataJiamiMethod and posted to the API. Responses carry "sta",
 * where "1" means success, and "msg". The zwsj empty-state view is shown whenever the list ends up
 * empty.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.LuYouHui.Activity.AddressActivity;
import com.jalvador.luyouhui.LuYouHui.Adapter.AddressListAdapter;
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
 * 收货地址列表
 */
public class AddressListActivity extends BaseActivity {
    private ListView addresslist_view;
    private AddressListAdapter addressListAdapter;
    private LinearLayout zwsj;
    /**
     * The adapter holds this same instance, so clearing or adding here and then notifying changes
     * what is shown.
     */
    List<TravelingItem> list= new ArrayList<>();
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_addresslist);
        initSystemBar(true);
        // Throws NullPointerException if the starting Intent has no "type" extra.
        if(getIntent().getStringExtra("type").equals("0")){
            topView("选择收货地址");
        }else {
            topView("地址管理");
        }

    }

    @Override
    public void topView(String values) {
        super.topView(values);
        leftfinish();
        top_right.setText("添加");
        top_right.setVisibility(View.VISIBLE);
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Sets "type" to "0" on the inherited intent field before the BaseActivity helper
                // opens the add-address screen.
                intent.putExtra("type","0");
                startActivity(AddressListActivity.this, AddressActivity.class);
            }
        });
    }

    @Override
    public void initView() {
        addresslist_view = (ListView) findViewById(R.id.addresslist_view);
        zwsj = (LinearLayout) findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {
        addressListAdapter = new AddressListAdapter(this,list);
        addresslist_view.setAdapter(addressListAdapter);
        addressListAdapter.setOnSelectItem(new AddressListAdapter.OnSelectItemListener() {
            @Override
            public void onSelect(TravelingItem travelingItem) {
                // Outside pick mode a tap does nothing here.
                if(AddressListActivity.this.getIntent().getStringExtra("type").equals("0")){
                    // 传值到上级界面
                    Intent data = new Intent();
                    data.putExtra("address", travelingItem);
                    // The caller reads the selected item from the "address" extra and matches the
                    // code 291 used here.
                    AddressListActivity.this.setResult(data,291);
                    AddressListActivity.this.finish();
                }
            }
        });
    }

    /**
     * Deletes the address with the given id for the stored uid; the server message is toasted for
     * any parsable reply, and the list is reloaded only when sta is "1".
     */
    public void DeleteAddress(String id){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","del_address");
            jsonObject.put("uid",share.getToggleString("uid"));
            jsonObject.put("addressid",id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(this, "http://api.travel.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jb = new JSONObject(result);
                            MyApplication.toast.ToastMessageshort(jb.getString("msg"));
                            if(jb.getString("sta").equals("1")){
                                getTxList();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String results) {

                    }
                });
    }

    @Override
    protected void onResume() {
        super.onResume();
        getTxList();
    }
    public void  getTxList(){
        // Clearing before the request means repeated calls, on each resume and after a delete,
        // replace the list instead of appending duplicates.
        list.clear();
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","show_pedestrians");
            jsonObject.put("uid",share.getToggleString("uid"));
            jsonObject.put("status","2");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.travel.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject jb = new JSONObject(result);
                            // When sta is not "1" nothing is added, so the empty-state view below
                            // is shown.
                            if(jb.getString("sta").equals("1")){
                                JSONArray jsonArray = jb.getJSONArray("msg");
                                for(int i=0;i<jsonArray.length();i++){
                                    // Each array element is parsed again from its string form into
                                    // its own object.
                                    JSONObject jb1 = new JSONObject(jsonArray.get(i).toString());
                                    TravelingItem travelingItem = new TravelingItem();
                                    travelingItem.setTitle(jb1.getString("name"));
                                    // The item's generic fields carry, in order, the id, phone,
                                    // region and street address.
                                    travelingItem.setTv_1(jb1.getString("id"));
                                    travelingItem.setTv_2(jb1.getString("phone"));
                                    travelingItem.setTv_3(jb1.getString("region"));
                                    travelingItem.setTv_4(jb1.getString("address"));
                                    list.add(travelingItem);
                                }
                                addressListAdapter.notifyDataSetChanged();
                            }

                            // The empty-state toggle is repeated on the success, exception and
                            // error paths, so the view matches the list whichever path runs.
                            if(list.size()>0){
                                zwsj.setVisibility(View.GONE);
                            }else {
                                zwsj.setVisibility(View.VISIBLE);
                            }
                        } catch (Exception e) {
                            // Items parsed before the failure stay in the list and count as
                            // content here.
                            if(list.size()>0){
                                zwsj.setVisibility(View.GONE);
                            }else {
                                zwsj.setVisibility(View.VISIBLE);
                            }
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void error(String results) {
                        // The list was cleared when the request started, so after a failed request
                        // the empty-state view is usually shown.
                        if(list.size()>0){
                            zwsj.setVisibility(View.GONE);
                        }else {
                            zwsj.setVisibility(View.VISIBLE);
                        }
                    }
                });
    }

}
