/*
 * Shows one tier fetched from the server and buys it through the payment screen. setView calls
 * request, which posts the "huisheng" action with the stored user id, shows the returned name and
 * price, and keeps the tier id. The buy button posts "goudai" with those values; on success it
 * passes the returned order number to WXPayEntryActivity with request code 291. When that screen
 * returns 4660, this one finishes with result 291. The level row can open a popup of strList names
 * that map resolves to SJBean entries.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Adapter.DingZhiAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class HuiShengJiActivity extends BaseActivity implements View.OnClickListener {
    private TextView dengji,shichang,jiage;
    private Button goumai;
    private ImageView dengji_view;
    private LinearLayout dengji_select;
    /**
     * jia holds the price text, id the tier id and danhao the order number. An empty id means no
     * tier is loaded, and setGoumai stops there.
     */
    private String jia="",id="",danhao="";
    /**
     * Only when this is true does a tap on the level row open the popup.
     */
    private boolean dClick=false;
    /**
     * User id read from share in initView; both requests send it.
     */
    private String gmId="";
    private PopupWindow mPopWindow;
    /**
     * Maps each name shown in the popup to its tier, so a tap on a row is resolved to that tier.
     */
    private Map<String,SJBean> map= new HashMap<>();
    /**
     * Names listed in the popup, in display order.
     */
    private List<String> strList=new ArrayList<>();
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_goushengji);
        initSystemBar(true);
        topView("申请合作");
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        dengji=(TextView)findViewById(R.id.dengji);
        shichang=(TextView)findViewById(R.id.shichang);
        jiage=(TextView)findViewById(R.id.jiage);
        goumai=(Button)findViewById(R.id.goumai);
        dengji_view=(ImageView)findViewById(R.id.dengji_view);
        dengji_select=(LinearLayout)findViewById(R.id.dengji_select);
        // request in setView reads gmId, so it is loaded here.
        gmId=share.getToggleString("id");
    }

    @Override
    public void setView() {
        request();
        goumai.setOnClickListener(this);
        dengji_select.setOnClickListener(this);
    }

    /**
     * Posts the "huisheng" action with the user id, passed through JiaJieMi.dataJiamiMethod. On
     * "slay" equal to "1" it shows the tier from "list". Any other reply, parse error or network
     * error leaves the fields as they were, including an empty id.
     */
    private void request(){
        JSONObject object=new JSONObject();
        try {
            object.put("action","huisheng");
            object.put("hid",gmId);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("ddddddddddddd",""+object);
        DataRequestMethod.requestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String string) {
                Log.e("ddddddddddddd",""+string);
                try {
                    JSONObject obj = new JSONObject(string);
                    if(obj.getString("slay").equals("1")){
                        JSONObject json = obj.getJSONObject("list");
                        dengji.setText(json.getString("name"));
                        jia=json.getString("jiage");
                        jiage.setText(jia);
                        id=json.getString("id");
                        // Clears any order number from an earlier purchase attempt.
                        danhao="";
                    }

                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String id) {

            }
        });
    }

    /**
     * Creates an order for the current tier. did is the user, jine the price, jid the tier id and
     * qufen is fixed at "1". A reply with "slay" equal to "1" yields the order number and opens
     * payment; any other reply shows its "msg" text.
     */
    private void setGoumai(){
        if(id.equals("")){
            toast.ToastMessageshort("未获取到相关信息");
            return;
        }
        JSONObject object=new JSONObject();
        try {
            object.put("action","goudai");
            object.put("did",gmId);
            object.put("jine",jia);
            object.put("jid",id);
            object.put("qufen","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("123454321234565432",""+object);
        DataRequestMethod.requestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String string) {
                  try {
                JSONObject obj = new JSONObject(string);
                if(obj.getString("slay").equals("1")){
                    danhao=obj.getString("danhao");
                    inTo();
                }else{
                    setToasts(obj.getString("msg"));
                    return;
                }

            } catch (JSONException e) {
                e.printStackTrace();
            }

            }
            @Override
            public void error(String id) {

            }
        });
    }

    /**
     * Passes price, order number and type "shengpay" to the payment screen through the inherited
     * intent, with request code 291.
     */
    private void inTo(){
        intent.putExtra("price",jia);
        intent.putExtra("num", danhao);
        intent.putExtra("type", "shengpay");
        startActivityForResult(this, WXPayEntryActivity.class, 291);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 4660 for request 291 ends this screen, and it reports 291 to its own caller.
        // Any other result leaves it open.
        if(requestCode==291&&resultCode==4660){
            setResult(291);
            finish();
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.dengji_select:
                if(dClick){
                    setTop(dengji_select,strList);
                }
                break;
            case R.id.goumai:
                setGoumai();
                break;
        }
    }

    /**
     * Height is 83 px per entry, so three names give a 249 px by 300 px popup. The background plus
     * outside-touchable lets a tap outside close it. Selecting a name looks it up in map, shows
     * that tier's level and price, stores its id for setGoumai, and closes the popup.
     */
    private  void setTop(View view, List<String> list){
        int hei = list.size()*83;
        View layout = LayoutInflater.from(this).inflate(R.layout.dingzhi_pop,null);
        mPopWindow = new PopupWindow(layout);
        mPopWindow.setWidth(300);
        mPopWindow.setHeight(hei);
        mPopWindow.setOutsideTouchable(true);
        mPopWindow.setFocusable(true);
        mPopWindow.setBackgroundDrawable(new BitmapDrawable()); // 设置背景
        mPopWindow.showAsDropDown(view);
        ListView listView = (ListView) layout.findViewById(R.id.dingzhi_list);
        DingZhiAdapter adapter = new DingZhiAdapter(this,list);
        listView.setAdapter(adapter);
        adapter.setOnSelectItem(new DingZhiAdapter.OnSelectItemListener() {
            @Override
            public void onSelect(String name) {
                SJBean sJbean=map.get(name);
                dengji.setText(sJbean.getDengji());
                jia = sJbean.getJiage();
                jiage.setText(jia);
                id=sJbean.getId();
                mPopWindow.dismiss();
            }
        });
    }
    /**
     * One tier as shown in the popup: level name, price text and server id.
     */
    class SJBean{
        private String dengji;
        private String jiage;
        private String id;
        public String getDengji() {
            return dengji;
        }
        public void setDengji(String dengji) {
            this.dengji = dengji;
        }

        public String getJiage() {
            return jiage;
        }

        public void setJiage(String jiage) {
            this.jiage = jiage;
        }

        public String getId() {
            return id;
        }

        public void setId(String id) {
            this.id = id;
        }
    }
}
