/*
 * Shows one shop's goods under four sort tabs by swapping a ShopGoodsListFragment into
 * order_frame, and offers a top-right button that opens a license image. A tab click sets type
 * ("0" to "4") and desc, then one() to five() build the fragment from those fields plus the
 * intent's "id" and "clientkeynum" extras. setView shows the default tab and then calls getList.
 * getList posts a "store" request for the shop, takes the first entry's "yingye" value into
 * license, and shows or hides the button. A click on that button hands license to
 * LincesAlertDialogActivity. getBanner and getBanner1 hold similar requests for a banner image and
 * a license path.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.LYH.Activity.LincesAlertDialogActivity;
import com.jalvador.luyouhui.LuYouHui.Fragment.shop.ShopGoodsListFragment;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.ShopGoodsBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class ShopGoodsListActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener{

    private RadioGroup shopgoods_group;
    private ImageView zh_img;
    private ImageView price_img;

    /**
     * One instance per sort state. Each of one() to five() returns early when its own instance
     * reports isAdded().
     */
    private ShopGoodsListFragment fragment1 = new ShopGoodsListFragment();
    private ShopGoodsListFragment fragment2 = new ShopGoodsListFragment();
    private ShopGoodsListFragment fragment3 = new ShopGoodsListFragment();
    private ShopGoodsListFragment fragment4 = new ShopGoodsListFragment();
    private ShopGoodsListFragment fragment5 = new ShopGoodsListFragment();

    /**
     * Price-tab toggle: 0 means the next tap sorts descending ("3") and sets it to 1, and 1 means
     * the next tap sorts ascending ("4") and resets it to 0.
     */
    private int priceType=0;
    /**
     * Sort code used in two places: as a fragment argument and as "status" in getList. "0" is the
     * default tab, "1" and "2" are the next two tabs, and "3" and "4" are the two price
     * directions.
     */
    private String type = "0";
    private String desc = "desc";
    /**
     * License image address. It stays empty until a response sets it, and onClick passes it on
     * exactly as stored.
     */
    private String license = "";
    /**
     * No statement in this class assigns it, so one() to five() pass its default value, null.
     */
    private String stu;

    private RadioButton shopgoods_zong;
    private RadioButton shopgoods_xin;
    private RadioButton shopgoods_xiao;
    private RadioButton shopgoods_jia;
    private SmartRefreshLayout total_refresh;
    private ImageView shop_banner;
    private int shua = 0;

    private List<ShopGoodsBean.ListBean.ShuzuBean> list=new ArrayList<>();
    private int page=1;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_shopgoods);

        initSystemBar(true);
    }

    @Override
    public void initView() {
        shopgoods_group =  findViewById(R.id.shopgoods_group);
        zh_img =  findViewById(R.id.zh_img);
        price_img = findViewById(R.id.price_img);
        shop_banner = findViewById(R.id.shop_banner);
        shopgoods_zong = findViewById(R.id.shopgoods_zong);
        shopgoods_xin = findViewById(R.id.shopgoods_xin);
        shopgoods_xiao = findViewById(R.id.shopgoods_xiao);
        shopgoods_jia = findViewById(R.id.shopgoods_jia);

        // The title comes from the "name" extra.
        topView(getIntent().getStringExtra("name"));
    }

    /**
     * Posts "GetClientInfo" with the "clientkeynum" extra as keynum. A non-empty "banner" path is
     * loaded into shop_banner through GlideUtil, with the server host put in front of it. An empty
     * path hides the view. A missing key throws a JSONException, which is caught and printed, and
     * the view's visibility stays unchanged.
     */
    private void getBanner(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","GetClientInfo");
            jsonObject.put("keynum",getIntent().getStringExtra("clientkeynum"));
            System.out.println(getIntent().getStringExtra("clientkeynum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop-server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                Log.e("eeeeeeeeeeee", result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if(!jsonObject.getString("banner").equals("")){
                        shop_banner.setVisibility(View.VISIBLE);
                        GlideUtil.setImg(ShopGoodsListActivity.this, "http://shop-server.example"+jsonObject.getString("banner"),shop_banner);
                    }else{
                        shop_banner.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Same request pattern with "GetClientlicense". A non-empty "license" path gets the host
     * prefix, is stored, and makes the button visible. An empty path hides the button.
     */
    private void getBanner1(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","GetClientlicense");
            jsonObject.put("keynum",getIntent().getStringExtra("clientkeynum"));
            System.out.println(getIntent().getStringExtra("clientkeynum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop-server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                Log.e("eeeeeeeeeeee", result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    if(!jsonObject.getString("license").equals("")){
                        top_right.setVisibility(View.VISIBLE);
                        System.out.println("@@"+jsonObject.getString("license")+"**");
                       license = "http://shop-server.example"+jsonObject.getString("license");
                    }else{
                       top_right.setVisibility(View.GONE);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * The button gets its label but ends up hidden after these calls; only a response with a
     * non-empty license shows it again.
     */
    @Override
    public void topView(String titleName) {
        super.topView(titleName);
        top_right.setVisibility(View.VISIBLE);
        top_right.setText("营业执照");
        top_right.setVisibility(View.GONE);
        leftfinish();
    }

    /**
     * The top-right button is registered here so that its click reaches onClick. getList runs
     * after one(), so when it starts, type still holds "0" and desc still holds "desc", unless a
     * click has changed them.
     */
    @Override
    public void setView() {

        shopgoods_zong.setOnClickListener(this);
        shopgoods_xin.setOnClickListener(this);
        shopgoods_xiao.setOnClickListener(this);
        shopgoods_jia.setOnClickListener(this);
        top_right.setOnClickListener(this);

        one();
        getList();
    }

    /**
     * Sets up the refresh layout: material header, ball footer, load-more disabled, and an
     * autoRefresh() at the end. Its listeners contain no statements.
     */
    private void refresh(){
        total_refresh = findViewById(R.id.order_refresh);
        total_refresh.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        total_refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        total_refresh.setEnableLoadmore(false);
        total_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
            }
        });
        total_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
            }
        });
        total_refresh.autoRefresh();
    }

    /**
     * Same as onClick's first four cases. Here, unlike in the other activity, stu is not touched.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.shopgoods_zong:
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.INVISIBLE);
                type = "0";
                desc = "desc";
                one();
                break;
            case R.id.shopgoods_xin:
                price_img.setVisibility(View.INVISIBLE);
                zh_img.setVisibility(View.INVISIBLE);
                type = "1";
                desc = "desc";
                two();
                break;
            case R.id.shopgoods_xiao:
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.INVISIBLE);
                type = "2";
                desc = "desc";
                three();
                break;
            case R.id.shopgoods_jia:
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.VISIBLE);
                // Trace: first tap gives type "3", desc "desc", image x3 and four(). The second
                // tap gives type "4", desc "asc", image x2 and five(). The third tap returns to
                // "3".
                if (priceType==0){
                    priceType=1;
                    price_img.setBackgroundResource(R.mipmap.x3);
                    type="3";
                    desc="desc";
                    four();
                } else {
                    priceType=0;
                    price_img.setBackgroundResource(R.mipmap.x2);
                    type="4";
                    desc="asc";
                    five();
                }
                break;
        }
    }

    /**
     * Posts a "store" request with the "clientkeynum" extra as shop_id and the current type as
     * status. Only a response whose "sta" is "1" is read.
     */
    private void getList(){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","store");
            jsonObject.put("shop_id",getIntent().getStringExtra("clientkeynum"));

            jsonObject.put("status",type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop-server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {

                    JSONObject jsonObject=new JSONObject(result);
                    if(jsonObject.getString("sta").equals("1")){
                        JSONArray jsonArray=jsonObject.getJSONArray("msg");
                        // An empty "msg" array leaves the button as topView left it, which is
                        // hidden.
                        if(jsonArray.length()!=0){
                            for(int i=0;i<jsonArray.length();i++){
                                JSONObject jsonObject1=jsonArray.getJSONObject(i);
                                // The loop walks every entry, but only the first entry's "yingye"
                                // decides the button. Its value is stored as given, without the
                                // host prefix that getBanner1 adds.
                                if (i==0){
                                    if(!jsonObject1.getString("yingye").equals("")){
                                        top_right.setVisibility(View.VISIBLE);
                                        license = jsonObject1.getString("yingye");
                                    }else{
                                        top_right.setVisibility(View.GONE);
                                    }
                                }
                            }
                        }
                    }
                } catch (Exception e) {
                    // Any failure is caught here, including a missing key or a response that is
                    // not JSON, and the button keeps its previous state.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shopgoods_zong:
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.INVISIBLE);
                type = "0";
                desc = "desc";
                one();
                break;
            case R.id.shopgoods_xin:
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.INVISIBLE);
                type = "1";
                desc = "desc";
                two();
                break;
            case R.id.shopgoods_xiao:
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.INVISIBLE);
                type = "2";
                desc = "desc";
                three();
                break;
            case R.id.shopgoods_jia:
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.VISIBLE);
                if (priceType==0){
                    priceType=1;
                    price_img.setBackgroundResource(R.mipmap.x3);
                    type="3";
                    desc="desc";
                    four();
                } else {
                    priceType=0;
                    price_img.setBackgroundResource(R.mipmap.x2);
                    type="4";
                    desc="asc";
                    five();
                }
                break;
                // Opens the license dialog activity. If no response has set license, the empty
                // string is passed.
                case R.id.top_right:
                System.out.println(license);
                    Intent mintent = new Intent();
                    mintent.putExtra("image", license);//营业执照的链接
                    mintent.setClass(this, LincesAlertDialogActivity.class);
                    startActivity(mintent);
                break;
        }
    }

    /**
     * Replaces what is in order_frame with a fragment built from stu, type, desc and the intent's
     * "id" and "clientkeynum" extras. two() to five() do the same, each with its own instance and
     * isAdded() check.
     */
    private void one(){
        if (fragment1.isAdded()){
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame,
                ShopGoodsListFragment.newInstance(stu,fragment1, type, desc, getIntent().getStringExtra("id"),getIntent().getStringExtra("clientkeynum"))).commit();
    }

    private void two(){
        if (fragment2.isAdded()){
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame,
                ShopGoodsListFragment.newInstance(stu,fragment2, type, desc, getIntent().getStringExtra("id"),getIntent().getStringExtra("clientkeynum"))).commit();
    }

    private void three(){
        if (fragment3.isAdded()){
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame,
                ShopGoodsListFragment.newInstance(stu,fragment3, type, desc, getIntent().getStringExtra("id"),getIntent().getStringExtra("clientkeynum"))).commit();
    }

    private void four(){
        if (fragment4.isAdded()){
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame,
                ShopGoodsListFragment.newInstance(stu,fragment4, type, desc, getIntent().getStringExtra("id"),getIntent().getStringExtra("clientkeynum"))).commit();
    }

    private void five(){
        if (fragment5.isAdded()){
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame,
                ShopGoodsListFragment.newInstance(stu,fragment5, type, desc, getIntent().getStringExtra("id"),getIntent().getStringExtra("clientkeynum"))).commit();
    }

}
