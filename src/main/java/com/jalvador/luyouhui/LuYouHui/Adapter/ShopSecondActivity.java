/*
 * Shows a shop category screen with a banner pager on top and a grid of subcategories below.
 * setView first fills the banner with five placeholder images and attaches ShopTwoRightAdapter to
 * the empty rightList, then calls getBanner. When the banner request succeeds, its callback calls
 * getRight, rebuilds imglist from the response and notifies BannerAdapter. getRight refills
 * rightList in place and notifies the grid adapter. The intent extras supply "name" for the title
 * bar and "id" as the parent category sent to the server.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.widget.ImageView;
import android.widget.LinearLayout;

import com.jalvador.luyouhui.LuYouHui.Banner.MyGridView;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Banner;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.BannerAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Pager;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.PagerRadio;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.ShopTwoLeftBean;
import com.jalvador.luyouhui.bean.ShopTypeBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopSecondActivity extends BaseActivity {

    private LinearLayout banner_radio;
    private Pager viewpager;
    private BannerAdapter bannerAdapter;
    /**
     * This is the same list object handed to BannerAdapter, so clearing and refilling it changes
     * which pages the pager shows once the adapter is notified.
     */
    private List<ImageView> imglist = new ArrayList<>();

    /**
     * Holds the banner entries from the shop_lunbo response, repeated when there are fewer than
     * three so the pager has enough pages.
     */
    private List<ShopTypeBean.ListBean> headList = new ArrayList<>();
    /**
     * ShopTwoRightAdapter reads this exact list, which is why getRight clears and refills it
     * rather than assigning a new list.
     */
    private List<ShopTwoLeftBean.ListBean> rightList = new ArrayList<>();
    private MyGridView shopsecond_grid;
    private ShopTwoRightAdapter shopTwoRightAdapter;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_shopseond);
        initSystemBar(true);
        // The screen title comes from the "name" extra, and the topView override below also wires
        // the back action through leftfinish.
        topView(getIntent().getStringExtra("name"));
    }

    @Override
    public void initView() {
        viewpager = (Pager) findViewById(R.id.viewpager);
        banner_radio = (LinearLayout) findViewById(R.id.banner_radio);
        shopsecond_grid = (MyGridView) findViewById(R.id.shopsecond_grid);
    }

    @Override
    public void topView(String topName) {
        super.topView(topName);
        leftfinish();
    }

    @Override
    public void setView() {
        // Placeholders go in first so the pager has pages to show before any network reply
        // arrives.
        setPager();

        // The adapter starts on an empty rightList and shows nothing until getRight fills it.
        shopTwoRightAdapter = new ShopTwoRightAdapter(this, rightList);
        shopsecond_grid.setAdapter(shopTwoRightAdapter);

        // Only the banner request starts here, because the category request is chained from its
        // success callback.
        getBanner();
    }

    /**
     * Adds five identical placeholder ImageViews, so the indicator built below draws
     * imglist.size() = 5 dots.
     */
    private void setPager() {
        ImageView imageview = new ImageView(this);
        imageview.setBackgroundResource(R.mipmap.r7);
        imglist.add(imageview);

        ImageView imageview1 = new ImageView(this);
        imageview1.setBackgroundResource(R.mipmap.r7);
        imglist.add(imageview1);

        ImageView imageview2 = new ImageView(this);
        imageview2.setBackgroundResource(R.mipmap.r7);
        imglist.add(imageview2);

        ImageView imageview3 = new ImageView(this);
        imageview3.setBackgroundResource(R.mipmap.r7);
        imglist.add(imageview3);

        ImageView imageview4 = new ImageView(this);
        imageview4.setBackgroundResource(R.mipmap.r7);
        imglist.add(imageview4);


        bannerAdapter = new BannerAdapter(this, imglist);
        viewpager.setAdapter(bannerAdapter);
        //自动切换
        new Banner(viewpager);
        viewpager.addOnPageChangeListener(new PagerRadio(this, viewpager, banner_radio, imglist.size(),
                R.drawable.green_radius, R.drawable.while_radius));
    }

    /**
     * Posts action "shop_lunbo" with "weizhi" set to "second", and passes the parameters through
     * JiaJieMi.dataJiamiMethod before sending.
     */
    private void getBanner() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "shop_lunbo");
            jsonObject.put("weizhi", "second");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> jiami = JiaJieMi.dataJiamiMethod(jsonObject);
        String appUrl = "http://shop.example/api.php/Api?";
        DataRequestMethod.NoRequestPost(this, appUrl, jiami, new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                // The grid request starts only from here, so with the empty error handler below, a
                // failed banner call leaves the grid empty.
                getRight();
                headList.clear();
                ShopTypeBean shopTypeBean = ShopSecondActivity.this.gson.fromJson(result, ShopTypeBean.class);
                headList.addAll(shopTypeBean.getList());
                int size = headList.size();  // 得到list的大小
                // An empty list from the server leaves the five placeholder pages in place.
                if (size > 0) {
                    // 首先是清空imglist集合，随后判断size数
                    imglist.clear();
                    // Short lists are padded by repetition: one entry A becomes A,A,A (3 pages),
                    // and two entries A,B become A,B,A,B,A,B (6 pages). Three or more entries are
                    // left unchanged.
                    switch (size) {
                        case 1:
                            ShopTypeBean.ListBean listBean = headList.get(0);
                            headList.add(listBean);
                            headList.add(listBean);
                            break;
                        case 2:
                            headList.addAll(shopTypeBean.getList());
                            headList.addAll(shopTypeBean.getList());
                            break;
                    }

                    // 开始添加进imageView当中，然后添加到集合当改变它的数量位置等
                    for (int i = 0; i < headList.size(); i++) {
                        ImageView imgView = new ImageView(ShopSecondActivity.this);
                        imgView.setScaleType(ImageView.ScaleType.FIT_XY);
                        // Image paths in the response are relative, so the host is prefixed before
                        // loading.
                        GlideUtil.setImg(ShopSecondActivity.this, "http://shop.example" + headList.get(i).getImg(), imgView);
                        imglist.add(imgView);
                    }

                    // Old indicator dots are cleared before the new PagerRadio draws its own. That
                    // PagerRadio receives size, the count before padding, for example 2 rather
                    // than 6.
                    banner_radio.removeAllViewsInLayout();
                    viewpager.addOnPageChangeListener(new PagerRadio(ShopSecondActivity.this, viewpager, banner_radio, size,
                            R.drawable.green_radius, R.drawable.while_radius));
                    // This tells BannerAdapter that its shared imglist now holds the network
                    // images.
                    bannerAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void error(String error) {

            }
        });

    }

    /**
     * Requests level-2 categories under the parent id from the "id" extra, in descending order,
     * with the paging fields sent empty.
     */
    private void getRight() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "fenlei_list");
            jsonObject.put("level", "2");
            jsonObject.put("lid", getIntent().getStringExtra("id"));
            jsonObject.put("order", "desc");
            jsonObject.put("fenye", "");
            jsonObject.put("p", "");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> jiami = JiaJieMi.dataJiamiMethod(jsonObject);
        String appUrl = "http://shop.example/api.php/Api?";
        DataRequestMethod.NoRequestPost(ShopSecondActivity.this, appUrl, jiami, new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                // Clearing and adding keeps the list instance the grid adapter holds, so
                // notifyDataSetChanged is enough to redraw.
                rightList.clear();
                ShopTwoLeftBean shopTwoLeftBean = gson.fromJson(result, ShopTwoLeftBean.class);
                rightList.addAll(shopTwoLeftBean.getList());
                shopTwoRightAdapter.notifyDataSetChanged();
            }

            @Override
            public void error(String error) {

            }
        });

    }


}
