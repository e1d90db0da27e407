/*
 * Shows a category's goods under four sort tabs by swapping a ShopGoodsFragment into order_frame.
 * A tab click sets the shared fields stu, type and desc first, then calls one() to five(), which
 * read those fields together with the intent's "id" extra to build the fragment. The price tab has
 * two states: priceType flips on each tap, and each tap switches desc between "desc" and "asc" and
 * changes the arrow image. refresh() and getList() form a paged pull-to-refresh fetch. In it, shua
 * tells a refresh from a load-more, page counts pages of ten, and list holds the parsed items.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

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
import com.jalvador.luyouhui.LuYouHui.Fragment.shop.ShopGoodsFragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.ShopGoodsBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopGoodsActivity extends BaseActivity implements RadioGroup.OnCheckedChangeListener, View.OnClickListener{

    private RadioGroup shopgoods_group;
    private ImageView zh_img;
    private ImageView price_img;

    /**
     * One instance per sort state: the three plain tabs plus the two price directions. Each of
     * one() to five() returns early when its own instance reports isAdded().
     */
    private ShopGoodsFragment fragment1 = new ShopGoodsFragment();
    private ShopGoodsFragment fragment2 = new ShopGoodsFragment();
    private ShopGoodsFragment fragment3 = new ShopGoodsFragment();
    private ShopGoodsFragment fragment4 = new ShopGoodsFragment();
    private ShopGoodsFragment fragment5 = new ShopGoodsFragment();

    /**
     * 0 means the next response replaces list and ends a refresh; 1 means it is appended and ends
     * a load-more.
     */
    private int shua=0;
    /**
     * Price-tab toggle: 0 means the next tap sorts descending and sets it to 1, and 1 means the
     * next tap sorts ascending and resets it to 0.
     */
    private int priceType=0;
    /**
     * Sort field and direction, read by one() to five() and by the refresh listeners. The empty
     * type with "desc" is the default tab's state.
     */
    private String type = "";
    private String desc = "desc";
    /**
     * Numbers the sort state "1" to "5" in step with one() to five(), and is passed as the first
     * argument to newInstance.
     */
    private String stu = "1";

    private RadioButton shopgoods_zong;
    private RadioButton shopgoods_xin;
    private RadioButton shopgoods_xiao;
    private RadioButton shopgoods_jia;

    private List<ShopGoodsBean.ListBean.ShuzuBean> list=new ArrayList<>();
    /**
     * Page number sent as "p" in getList. Pull-to-refresh resets it to 1.
     */
    private int page=1;
    private SmartRefreshLayout total_refresh;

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
        shopgoods_zong = findViewById(R.id.shopgoods_zong);
        shopgoods_xin = findViewById(R.id.shopgoods_xin);
        shopgoods_xiao = findViewById(R.id.shopgoods_xiao);
        shopgoods_jia = findViewById(R.id.shopgoods_jia);
        // The title comes from the "name" extra. topView also binds the back action through
        // leftfinish().
        topView(getIntent().getStringExtra("name"));
    }

    @Override
    public void topView(String titleName) {
        super.topView(titleName);
        leftfinish();
    }

    @Override
    public void setView() {
        shopgoods_zong.setOnClickListener(this);
        shopgoods_xin.setOnClickListener(this);
        shopgoods_xiao.setOnClickListener(this);
        shopgoods_jia.setOnClickListener(this);
        // Shows the default tab with the initial field values: stu "1", type "" and desc "desc".
        one();
    }

    /**
     * Sets up pull-to-refresh. A pull sets shua to 0 and page to 1, then fetches. A load-more sets
     * shua to 1 and fetches with the current page. Load-more starts disabled, and getList turns it
     * on only while items remain. autoRefresh() starts the first fetch.
     */
    private void refresh(){
        total_refresh = findViewById(R.id.order_refresh);
        total_refresh.setRefreshHeader(new MaterialHeader(this).setShowBezierWave(true));
        total_refresh.setRefreshFooter(new BallPulseFooter(this).setSpinnerStyle(SpinnerStyle.Scale));
        total_refresh.setEnableLoadmore(false);
        total_refresh.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                shua=0;
                page=1;
                getList(type,desc);
            }
        });
        total_refresh.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                shua=1;
                getList(type,desc);
            }
        });
        total_refresh.autoRefresh();
    }

    /**
     * Same branches as onClick. stu, type and desc must be assigned before one() to five() run,
     * because those methods read the fields when they build the fragment.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        switch (checkedId) {
            case R.id.shopgoods_zong:
                stu = "1";
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.INVISIBLE);
                type = "";
                desc = "desc";
                one();
                break;
            case R.id.shopgoods_xin:
                stu = "2";
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.INVISIBLE);
                type = "time";
                desc = "desc";
                two();
                break;
            case R.id.shopgoods_xiao:
                stu = "3";
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.INVISIBLE);
                type = "sales";
                desc = "desc";
                three();
                break;
            case R.id.shopgoods_jia:
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.VISIBLE);

                Log.e("eeeeeeeeeeeeeeeeee", "33333333333");
                // Trace: first tap with priceType 0 gives stu "4", desc "desc", image x3 and
                // four(). The second tap gives stu "5", desc "asc", image x2 and five(). A third
                // tap returns to "4".
                if (priceType==0){
                    stu = "4";
                    priceType=1;
                    price_img.setBackgroundResource(R.mipmap.x3);
                    Log.e("eeeeeeeeeeeeeeeeee", "1111111111111");
                    type="price";
                    desc="desc";
                    four();
                } else {
                    stu = "5";
                    priceType=0;
                    price_img.setBackgroundResource(R.mipmap.x2);
                    Log.e("eeeeeeeeeeeeeeeeee", "2222222222222");
                    type="price";
                    desc="asc";
                    five();
                }
                break;
        }
    }

    /**
     * Replaces whatever is in order_frame with a fragment built from the current fields. two() to
     * five() do the same, each with its own instance and isAdded() check.
     */
    private void one(){
        if (fragment1.isAdded()){
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame,
                ShopGoodsFragment.newInstance(stu,fragment1, type, desc, getIntent().getStringExtra("id"))).commit();
    }

    private void two(){
        if (fragment2.isAdded()){
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame,
                ShopGoodsFragment.newInstance(stu,fragment2, type, desc, getIntent().getStringExtra("id"))).commit();
    }

    private void three(){
        if (fragment3.isAdded()){
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame,
                ShopGoodsFragment.newInstance(stu,fragment3, type, desc, getIntent().getStringExtra("id"))).commit();
    }

    private void four(){
        if (fragment4.isAdded()){
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame,
                ShopGoodsFragment.newInstance(stu,fragment4, type, desc, getIntent().getStringExtra("id"))).commit();
    }

    private void five(){
        if (fragment5.isAdded()){
            return;
        }
        getSupportFragmentManager().beginTransaction().replace(R.id.order_frame,
                ShopGoodsFragment.newInstance(stu,fragment5, type, desc, getIntent().getStringExtra("id"))).commit();
    }

    /**
     * Builds a "chanpin_list" request. The category id goes in "fenlei", the sort field p in
     * "type", the direction des in "order", the page size is fixed at "10", and the current page
     * goes in "p". The JSON is passed through JiaJieMi.dataJiamiMethod before posting.
     */
    private void getList(String p,String des){
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","chanpin_list");
            jsonObject.put("goodsname","");
            jsonObject.put("fenlei",getIntent().getStringExtra("id"));
            jsonObject.put("order",des);
            jsonObject.put("pagesize","10");
            jsonObject.put("p",String.valueOf(page));
            jsonObject.put("type",p);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(this, "http://shop-server.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {

                // Stays 0 if parsing throws, so the page increment in the finally block is
                // skipped.
                int count=0;

                try {
                    ShopGoodsBean shopGoodsBean=gson.fromJson(result,ShopGoodsBean.class);
                    // A refresh discards earlier items; a load-more keeps them and appends.
                    if (shua==0){
                        list.clear();
                    }
                    list.addAll(shopGoodsBean.getList().getShuzu());
                    count= Integer.parseInt(shopGoodsBean.getList().getCount());

                    // Worked example with count 25: after 10 items, load-more is switched on; once
                    // list reaches 25, it is switched off. With a count of 10 or less, a single
                    // page holds everything.
                    if (count <=10 || list.size()>=count){
                        total_refresh.setEnableLoadmore(false);
                    }else {
                        total_refresh.setEnableLoadmore(true);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    // Runs even when parsing fails, so the spinner is closed after a 1000 ms delay
                    // either way.
                    if (shua==0){
                        total_refresh.finishRefresh(1000);
                    }else {
                        total_refresh.finishLoadmore(1000);
                        // page moves on only after a load-more and only while fewer items than
                        // count are held.
                        if (list.size()<count){
                            page++;
                        }
                    }
                }

            }

            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * Handles the four tab buttons registered in setView, with the same branches as
     * onCheckedChanged.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.shopgoods_zong:
                stu = "1";
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.INVISIBLE);
                type = "";
                desc = "desc";
                one();
                break;
            case R.id.shopgoods_xin:
                stu = "2";
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.INVISIBLE);
                type = "time";
                desc = "desc";
                two();
                break;
            case R.id.shopgoods_xiao:
                stu = "3";
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.INVISIBLE);
                type = "sales";
                desc = "desc";
                three();
                break;
            case R.id.shopgoods_jia:
                zh_img.setVisibility(View.INVISIBLE);
                price_img.setVisibility(View.VISIBLE);

                Log.e("eeeeeeeeeeeeeeeeee", "33333333333");
                if (priceType==0){
                    stu = "4";
                    priceType=1;
                    price_img.setBackgroundResource(R.mipmap.x3);
                    Log.e("eeeeeeeeeeeeeeeeee", "1111111111111");
                    type="price";
                    desc="desc";
                    four();
                } else {
                    stu = "5";
                    priceType=0;
                    price_img.setBackgroundResource(R.mipmap.x2);
                    Log.e("eeeeeeeeeeeeeeeeee", "2222222222222");
                    type="price";
                    desc="asc";
                    five();
                }
                break;
        }
    }
}
