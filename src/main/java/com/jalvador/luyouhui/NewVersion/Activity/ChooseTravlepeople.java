/*
 * Lists the user's saved travelers and lets them delete entries, add new ones, or, in selection
 * mode, return the checked ones to the caller. The "type" extra from the launching intent picks
 * the mode: "0" shows a top-right button that returns the selection, and any other value hides it.
 * Each onResume refetches the list from the server into the same List instance the adapter holds.
 * A delete requested through the adapter's listener posts to the server and, on success, refetches
 * again.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.Toast;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.LuYouHui.Activity.AddtravlpeopleActivity;
import com.jalvador.luyouhui.LuYouHui.Adapter.ChooseTravlepeopleAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.face.OnSelectItemListener;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ChooseTravlepeople extends BaseActivity implements View.OnClickListener {

    private ListView listview;
    private LinearLayout zwsj,addnewpeople;
    private ChooseTravlepeopleAdapter adapter;

    /**
     * The adapter gets this exact instance, so it is cleared and refilled in place and never
     * reassigned; a new list would leave the adapter showing stale rows.
     */
    private List<TravelingItem> list = new ArrayList<>();
    /**
     * Set from the intent in onCreate and handed to the adapter; "0" means selection mode, where
     * the completion button is shown.
     */
    private String type="";
    @Override
    public void topView(String topName) {
        super.topView(topName);
        leftfinish();
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.choosetravlepeople);
        initSystemBar(true);


        // This value must be present before setView runs, because the adapter is built with it and
        // it decides whether the completion button exists.
        type = getIntent().getStringExtra("type");

        if(type.equals("0")){
            topView("选择出行人");
            top_right.setVisibility(View.VISIBLE);
            top_right.setText("完成");
            top_right.setOnClickListener(this);
        }else{
            topView("出行人管理");
            top_right.setVisibility(View.GONE);

        }
    }

    @Override
    public void initView() {
        addnewpeople = (LinearLayout) findViewById(R.id.addnewpeople);
        listview = (ListView) findViewById(R.id.listview);
        zwsj = (LinearLayout) findViewById(R.id.zwsj);

    }

    @Override
    public void setView() {
        addnewpeople.setOnClickListener(this);

        adapter = new ChooseTravlepeopleAdapter(this, list,type);
        listview.setAdapter(adapter);

        // The adapter reports a traveler id string here, which request sends as the id of the
        // record to delete.
        adapter.setOnSelectItemListener(new OnSelectItemListener<String>() {
            @Override
            public void selectItem(String flag) {
                request(flag);
            }
        });

    }

    /**
     * Asks the server for this uid's travelers with status "1", passing the JSON through
     * JiaJieMi.dataJiamiMethod before posting, then rebuilds the list and the empty-state view
     * from the reply.
     */
    private void getData() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "show_pedestrians");
            jsonObject.put("uid", share.getToggleString("uid"));
            jsonObject.put("status","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(ChooseTravlepeople.this, "http://api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
                    @Override
                    public void success(String json) {
                        try {
                            // Cleared first so each reply replaces the old rows; if parsing throws
                            // partway, rows added before the failure remain.
                            list.clear();
                            JSONObject jsonObject = new JSONObject(json);
                            if(jsonObject.getString("sta").equals("1")){
                                JSONArray jsonArray = jsonObject.getJSONArray("msg");
                                for (int i = 0; i < jsonArray.length(); i++) {
                                    // Field mapping: relname to title, id to tv_1, phone to tv_2,
                                    // card to tv_3, status to tv_4; the completion handler copies
                                    // these same fields back out.
                                    JSONObject object = new JSONObject(jsonArray.get(i).toString());
                                    TravelingItem travelingItem = new TravelingItem();
                                    travelingItem.setTitle(object.getString("relname"));
                                    travelingItem.setTv_1(object.getString("id"));
                                    travelingItem.setTv_2(object.getString("phone"));
                                    travelingItem.setTv_3(object.getString("card"));
                                    travelingItem.setTv_4(object.getString("status"));
                                    list.add(travelingItem);
                                }
                                adapter.notifyDataSetChanged();

                                // The empty-state view zwsj is shown only for zero rows; a "msg"
                                // array of length 0 gives an empty list and makes it visible.
                                if(list.size() > 0){
                                    zwsj.setVisibility(View.GONE);
                                }else{
                                    zwsj.setVisibility(View.VISIBLE);
                                }
                            }else{
                                // When "sta" is not "1", "msg" is read as text and shown, and the
                                // list stays empty from the clear above.
                                Toast.makeText(ChooseTravlepeople.this, jsonObject.getString("msg"), Toast.LENGTH_SHORT).show();
                            }


                        } catch (Exception e) {
                            e.printStackTrace();

                        }
                        // Runs after the try/catch whatever happened, so the list and empty-state
                        // view still update after a failed or rejected reply.
                        adapter.notifyDataSetChanged();
                        if(list.size() > 0){
                            zwsj.setVisibility(View.GONE);
                        }else{
                            zwsj.setVisibility(View.VISIBLE);
                        }
                    }

                    @Override
                    public void error(String json) {

                    }
                });
    }
    /**
     * Refetching on every resume makes travelers added in AddtravlpeopleActivity appear on return
     * without passing a result back.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getData();
    }

    /**
     * Sends del_pedestrians with the record id and uid; the server's "msg" is always shown, and
     * only "sta" equal to "1" triggers a reload through getData.
     */
    private void request(String id) {
        JSONObject msgjsonObject = new JSONObject();
        try {
            msgjsonObject.put("action", "del_pedestrians");
            msgjsonObject.put("id",id );
            msgjsonObject.put("uid", share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(this, "http://api.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(msgjsonObject), new DataRequestMethod.Request() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            MyApplication.toast.ToastMessageshort(jsonObject.getString("msg"));
                            if(jsonObject.getString("sta").equals("1")){
                                getData();
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void error(String json) {

                    }
                });
    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addnewpeople:
                intent.setClass(ChooseTravlepeople.this, AddtravlpeopleActivity.class);
                // The add screen is opened with type "1".
                intent.putExtra("type","1");
                startActivity(intent);
                intent.clone();
                break;
            case R.id.top_right:
                // Builds fresh TravelingItem copies of only the checked rows; with three rows and
                // the second checked, datalist holds one item.
                List<TravelingItem> datalist = new ArrayList<>();
                for (int i = 0; i < list.size(); i++) {
                    if(list.get(i).isCheck()){
                        TravelingItem travelingItem = new TravelingItem();
                        travelingItem.setCheck(list.get(i).isCheck());
                        travelingItem.setTv_1(list.get(i).getTv_1());
                        travelingItem.setTitle(list.get(i).getTitle());
                        travelingItem.setTv_2(list.get(i).getTv_2());
                        travelingItem.setTv_3(list.get(i).getTv_3());
                        travelingItem.setTv_4(list.get(i).getTv_4());
                        datalist.add(travelingItem);
                    }
                }
                Intent intent = new Intent();
                intent.setClass(ChooseTravlepeople.this, ConfirmationOrderActivity.class);
                intent.putExtra("datalist", (Serializable) datalist);
                // The caller reads the copies from the "datalist" extra after receiving result
                // code 11; ArrayList is Serializable, which lets it go through putExtra.
                setResult(11, intent);
                finish();
                break;
        }
    }

}
