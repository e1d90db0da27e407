/*
 * Drives the home tab with one pull-to-refresh pass that calls the same API endpoint several times
 * in sequence. It fetches the header banner, the category grid, the notices, the middle banner,
 * hot trips, recommended goods and three levels of trips. Each success callback starts the next
 * request, and only the last step (getTrip) or an error callback ends the refresh animation.
 * Responses are parsed with gson into bean lists that are cleared and refilled in place before the
 * matching adapter is notified. Clicks open list, search, login, share or trip screens, and trip
 * choices are also written into MyApplication.share before TwoTripActivity starts.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LuYouHui.Activity.GongDetailsActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.OneTripActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.TwoTripActivity;
import com.jalvador.luyouhui.LuYouHui.Adapter.GongGaoAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.GridViewSimAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.HotGoodsOneAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.MyAdapter_1;
import com.jalvador.luyouhui.LuYouHui.Adapter.OneTrip2Adapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.OneTrip3Adapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.OneTripAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.TripHotAdapter;
import com.jalvador.luyouhui.LuYouHui.Banner.MyGridView;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Banner;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.BannerAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.GongGaoBanner;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Pager;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.PagerRadio;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Activity.MyShareActivity;
import com.jalvador.luyouhui.NewVersion.Activity.TripSearchActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.GongGaoBean;
import com.jalvador.luyouhui.bean.HotGoodsBean;
import com.jalvador.luyouhui.bean.OneBannerBean;
import com.jalvador.luyouhui.bean.OneGridBean;
import com.jalvador.luyouhui.bean.OneTrip3Bean;
import com.jalvador.luyouhui.bean.TripHotBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.PagingScrollHelper;
import com.jalvador.luyouhui.view.VerticalViewPager;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Besides being a BaseFragment, it handles its own view clicks and banner item selections, which
 * setPager registers with type 1; onPageChange does nothing.
 */
public class OneFragment extends BaseFragment implements PagingScrollHelper.onPageChangeListener, View.OnClickListener, BannerAdapter.OnSelectItemListener {
    // 宫格处理器
    private RecyclerView.ItemDecoration lastItemDecoration = null;
    /**
     * Configured in setScroll. Its refresh listener is the only entry point of the request chain,
     * and every error callback in the chain calls finishRefresh on it.
     */
    private RefreshLayout refreshLayout;
    private Pager viewpager;
    private LinearLayout banner_radio;
    /**
     * Inflated notice pages, two notices each. setGongGao rebuilds them on every refresh, and they
     * are handed to gongAdapter when it is first created.
     */
    private List<View> imglists = new ArrayList<>();
    private BannerAdapter bannerAdapter;
    private GongGaoAdapter gongAdapter;
    /**
     * Header banner items from the last answer, padded to at least three entries. onSelectItem
     * indexes it by pager position, so its order matches imglist.
     */
    private List<OneBannerBean.InfoBean> oneBannerList = new ArrayList<>();
    /**
     * Header banner image views. setPager fills it with five placeholders, and the first non-empty
     * banner answer replaces them with one view per entry of oneBannerList.
     */
    private List<ImageView> imglist = new ArrayList<>();
    //=====================九宫格===================//
    private MyGridView gview;
    private GridViewSimAdapter gridViewSimAdapter;
    private List<OneGridBean.ListBean> gridList = new ArrayList<>();
    //=====================九宫格end===================//

    private TextView tuijian_btn,dp_btn,gp_btn,zp_btn;

    //===========公告===============//
    private VerticalViewPager gonggao;
    /**
     * Notices from the last answer. setGongGao may append its first entry again so the count
     * becomes even.
     */
    private List<GongGaoBean.ListBean> gongList = new ArrayList<>();
    //==============中间轮播图==========
    private List<OneBannerBean.InfoBean> centerList = new ArrayList<>();
    /**
     * Single middle banner image. It shows the first entry of centerList, and clicking it opens
     * that entry's trip only when centerList is non-empty.
     */
    private ImageView banner1;
    //====================旅途推荐===================//
    private TripHotAdapter tripHotAdapter;
    private List<TripHotBean.ListBean> tripHot = new ArrayList<>();
    //=====================特色有物===================//
    private HotGoodsOneAdapter hotGoodsAdapter;
    private List<HotGoodsBean.ListBean> hotGoodsList = new ArrayList<>();
    /**
     * Grids for recommended goods and hot trips, filled by getShopGoods and getTripHot.
     */
    private MyGridView shop_hot,trip_hot;
    // ========================顶部搜索=================//
    private LinearLayout one_search_btn;
    private ImageView one_erma;
    private MyAdapter_1 myAdapter2;

    //=========================风采旅途=====================//
    private MyGridView one_a_list,one_b_list,one_c_list;
    private OneTripAdapter adapter_a;
    private OneTrip2Adapter adapter_b;
    private OneTrip3Adapter adapter_c;
    /**
     * Basic, middle and high trip levels from the xcdengji answer. Each is capped at eight items,
     * and intentTwoTrip reads the middle and high lists by position.
     */
    private List<OneTrip3Bean.ListBean.JichuBean> aTripList = new ArrayList<>();
    private List<OneTrip3Bean.ListBean.ZhongdengBean> bTripList = new ArrayList<>();
    private List<OneTrip3Bean.ListBean.GaodengBean> cTripList = new ArrayList<>();



    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater,R.layout.fragment_one);

    }


    @Override
    public void initView() {
        // Only looks up views. setView dereferences these fields to attach adapters and listeners,
        // so they must be found before it runs.
        refreshLayout = view.findViewById(R.id.refreshLayout);
        viewpager = findViewById(R.id.viewpager);
        banner_radio = findViewById(R.id.banner_radio);
        banner1 = findViewById(R.id.banner1);
        one_a_list = findViewById(R.id.one_a_list);
        one_b_list = findViewById(R.id.one_b_list);
        one_c_list = findViewById(R.id.one_c_list);
        shop_hot = findViewById(R.id.shop_hot);
        trip_hot = findViewById(R.id.trip_hot);
        one_search_btn = findViewById(R.id.one_search_btn);
        gonggao = findViewById(R.id.gonggao);
        one_erma = findViewById(R.id.one_erma);

        dp_btn = findViewById(R.id.dp_btn);
        zp_btn = findViewById(R.id.zp_btn);
        gp_btn = findViewById(R.id.gp_btn);
        tuijian_btn = findViewById(R.id.tuijian_btn);
    }



    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);

    }


    @Override
    public void setView() {

        // setScroll must run before the autoRefresh call at the end, because the listener it
        // installs is what starts the request chain. setPager likewise creates bannerAdapter
        // before the first banner answer can notify it.
        setScroll();
        setPager();
        // ====================九宫格加载==================
        banner1 = findViewById(R.id.banner1);
        gview =  findViewById(R.id.gview);
        // Each adapter is built once over a list field. Later responses only clear and refill that
        // list and then call notifyDataSetChanged.
        gridViewSimAdapter = new GridViewSimAdapter(getActivity(),gridList);
        gview.setAdapter(gridViewSimAdapter);

        //一二三专区的列表数据
        adapter_a = new OneTripAdapter(getActivity(),aTripList);
        one_a_list.setAdapter(adapter_a);
        adapter_b = new OneTrip2Adapter(getActivity(),bTripList);
        one_b_list.setAdapter(adapter_b);
        adapter_c = new OneTrip3Adapter(getActivity(),cTripList);
        one_c_list.setAdapter(adapter_c);

        hotGoodsAdapter = new HotGoodsOneAdapter(getActivity(),hotGoodsList);
        shop_hot.setAdapter(hotGoodsAdapter);
        tripHotAdapter = new TripHotAdapter(getActivity(),tripHot);
        trip_hot.setAdapter(tripHotAdapter);


        tuijian_btn.setOnClickListener(this);
        dp_btn.setOnClickListener(this);
        zp_btn.setOnClickListener(this);
        gp_btn.setOnClickListener(this);

        banner1.setOnClickListener(this);
        one_search_btn.setOnClickListener(this);
        one_erma.setOnClickListener(this);
        // Starts the first refresh pass, which runs getFirstBanner through the listener set in
        // setScroll.
        refreshLayout.autoRefresh();
    }

    /**
     * Builds the vertical notice pager from gongList, two notices per page, and then starts the
     * next request in the refresh chain (getCenterBanner). Each call rebuilds the pages in imglists
     * and only creates the adapter the first time; later calls clear the pager and notify it.
     */
    private void setGongGao(){
        // The pages are rebuilt from scratch each time. The list object itself is kept because
        // gongAdapter was created over it.
        imglists.clear();
        int gongCount = gongList.size();
        if (gongCount < 0) {
            final GongGaoBean.ListBean gongBean = new GongGaoBean.ListBean();
            gongBean.setId("1");
            gongBean.setName("暂无公告数据");
            gongBean.setFenlei("提醒");
            gongList.add(gongBean);
            gongCount = 1;
        }
        // 每页显示两条公告，数量为奇数时补上第一条
        if (gongCount % 2 != 0) {
            gongList.add(gongList.get(0));
        }
        // With five notices, index 0 is appended so the list holds six, but gongCount stays 5. So
        // i takes 0, 2 and 4 and reads up to index 5, giving three pages; the last shows the fifth
        // and the first notice. With no notices, no page is built.
        for (int i = 0; i < gongCount; i = i + 2) {
            final GongGaoBean.ListBean bean1 = gongList.get(i);
            final GongGaoBean.ListBean bean2 = gongList.get(i + 1);
            View v = LayoutInflater.from(getActivity()).inflate(R.layout.gonggao_item, null);
            TextView tv1 = v.findViewById(R.id.gong_one);
            TextView tv1_t = v.findViewById(R.id.gong_one_t);
            TextView tv2 = v.findViewById(R.id.gong_two);
            TextView tv2_t = v.findViewById(R.id.gong_two_t);

            tv1.setText(bean1.getName());
            tv1_t.setText(bean1.getFenlei());
            tv2.setText(bean2.getName());
            tv2_t.setText(bean2.getFenlei());
            // Each handler captures its own bean and puts that bean's id and name on the inherited
            // intent before opening GongDetailsActivity.
            tv1.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("id", bean1.getId());
                    intent.putExtra("name", bean1.getName());
                    startActivity(getActivity(), GongDetailsActivity.class);
                }
            });
            tv2.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    intent.putExtra("id", bean2.getId());
                    intent.putExtra("name", bean2.getName());
                    startActivity(getActivity(), GongDetailsActivity.class);
                }
            });
            imglists.add(v);
        }
            // The pager and its auto-scroll helper are created only once, on the first notices
            // answer. Later refreshes clear the pager and notify the existing adapter.
            if (gongAdapter == null) {
                gongAdapter = new GongGaoAdapter(getActivity(), imglists);
                gonggao.setAdapter(gongAdapter);
                GongGaoBanner gongGaoBanner = new GongGaoBanner(gonggao);
            } else {
                // destroyItem keeps the old pages attached, so they are taken off before the rebuild.
                gonggao.removeAllViews();
                gongAdapter.notifyDataSetChanged();
            }
        // Runs only after the notice pager is rebuilt, so the chain then moves on to the middle
        // banner.
        getCenterBanner();
        }

    private void setPager() {
        // Five placeholder images fill the banner until the first answer arrives, and PagerRadio
        // gets the same count of dots.
        for (int i = 0; i < 5; i++) {
            ImageView image = new ImageView(getActivity());
            image.setBackgroundResource(R.mipmap.r7);
            imglist.add(image);
        }
        bannerAdapter = new BannerAdapter(getActivity(), imglist);
        viewpager.setAdapter(bannerAdapter);
        Banner banner = new Banner(viewpager);
        PagerRadio viewPagerRadio = new PagerRadio(getActivity(), viewpager, banner_radio, imglist.size(), R.drawable.green_radius, R.drawable.while_radius);
        viewpager.addOnPageChangeListener(viewPagerRadio);
        // Type 1 is the value onSelectItem checks before it reads oneBannerList.
        bannerAdapter.setOnSelectItemListener(this, 1);
    }
    private void setScroll() {
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        // Load-more is switched off, but the footer and its listener stay installed; the listener
        // only ends load-more after 2000 ms.
        refreshLayout.setEnableLoadmore(false);
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Every pull restarts the whole chain from the header banner.
                getFirstBanner();
            }
        });
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {

            refreshlayout.finishLoadmore(2000);
            }
        });
    }
    private void getFirstBanner(){
        JSONObject object = new JSONObject();
        try {
            object.put("action","lunbo");
            object.put("weizhi","tou");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The action and position are packed into a map by JiaJieMi.dataJiamiMethod and posted. A
        // failure shows a toast and ends the refresh, so no later step runs.
        DataRequestMethod.NoRequestPost(getContext(), "http://api.backend.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                // The next request starts before this answer is parsed, so a bad banner answer
                // does not stop the chain.
                GetDate();
                try {
                    oneBannerList.clear();
                    OneBannerBean oneBannerBean = gson.fromJson(data,OneBannerBean.class);
                    oneBannerList.addAll(oneBannerBean.getInfo());
                    int lc = oneBannerList.size();
                    // An empty answer leaves the previous images in place.
                    if(lc > 0){
                        imglist.clear();
                        // Short lists are repeated. One item becomes three copies. Two items
                        // become six, because the answer list is appended twice more. Three or
                        // more stay as they are.
                        switch (oneBannerList.size()){
                            case 1:
                                OneBannerBean.InfoBean infoBean = oneBannerList.get(0);
                                oneBannerList.add(infoBean);
                                oneBannerList.add(infoBean);
                                break;
                            case 2:
                                oneBannerList.addAll(oneBannerBean.getInfo());
                                oneBannerList.addAll(oneBannerBean.getInfo());
                                break;
                        }
                        for(int i=0;i<oneBannerList.size();i++){
                            ImageView i_v = new ImageView(getActivity());
                            i_v.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Image paths in the answer are relative, so the host is prefixed.
                            GlideUtil.setImg(getActivity(),"http://api.backend.example" + oneBannerList.get(i).getImg(),i_v);
                            imglist.add(i_v);
                        }
                        //滚动图片下面的点
                        banner_radio.removeAllViewsInLayout();
                        // The dots use lc, the count before padding. With two banners, two dots
                        // are shown although the pager holds six images.
                        PagerRadio viewPagerRadio = new PagerRadio(getActivity(), viewpager, banner_radio, lc, R.drawable.green_radius, R.drawable.while_radius);
                        viewpager.addOnPageChangeListener(viewPagerRadio);
                        bannerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data) {
                Toast.makeText(app,"网络开小差了，请重新加载试试！",Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh(1000);

            }
        });

    }

    /**
     * Fetches the category grid (xcyijilei) and starts getGongGao first on success. A failure only
     * ends the refresh.
     */
    private void GetDate(){
        JSONObject object = new JSONObject();
        try {
            object.put("action","xcyijilei");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = JiaJieMi.dataJiamiMethod(object);
        DataRequestMethod.NoRequestPost(getContext(), "http://api.backend.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                getGongGao();
                try {
                    gridList.clear();
                    OneGridBean gridBean = gson.fromJson(data,OneGridBean.class);
                    gridList.addAll(gridBean.getList());
                    gridViewSimAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data) {
                refreshLayout.finishRefresh(1000);
            }
        });
    }
    /**
     * Requests page 1 of the notices, ten per page.
     */
    private void getGongGao(){
        JSONObject object = new JSONObject();
        try {
            object.put("action","gonggao");
            object.put("page","1");
            object.put("limit","10");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(), "http://api.backend.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                // gongList is replaced with the response items, and setGongGao then continues
                // the chain even if the parse fails.
                try {
                    gongList.clear();
                    GongGaoBean gongGaoBean = gson.fromJson(data,GongGaoBean.class);
                    gongList.addAll(gongGaoBean.getList());
                } catch (Exception e) {

                    e.printStackTrace();
                }
                setGongGao();
            }

            @Override
            public void error(String data) {

                // An error ends the refresh without calling setGongGao, so the notice pager keeps
                // its old pages and the chain stops here.
                refreshLayout.finishRefresh(1000);
            }
        });


    }
    /**
     * Fetches the middle banner list. Only its first entry is shown, and that same entry is what
     * the banner1 click opens.
     */
    private void getCenterBanner(){
        JSONObject object = new JSONObject();
        try {
            object.put("action","lunbo");
            object.put("weizhi","zhong");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = JiaJieMi.dataJiamiMethod(object);
        DataRequestMethod.NoRequestPost(getContext(), "http://api.backend.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                // Started before parsing, as in the earlier steps, so the later sections load even
                // if this answer fails to parse.
                getTripHot();
                try {
                    centerList.clear();
                    OneBannerBean bannerBean = gson.fromJson(data,OneBannerBean.class);
                    centerList.addAll(bannerBean.getInfo());
                    if(centerList.size() > 0){
                        GlideUtil.setImg(getActivity(),"http://api.backend.example" + centerList.get(0).getImg(),banner1);
                    }
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data) {
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    /**
     * Requests eight hot trips (chatui, page 1) for the trip_hot grid.
     */
    private void getTripHot(){
        JSONObject object = new JSONObject();
        try {
            object.put("action","chatui");
            object.put("page","1");
            object.put("limit","8");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(), "http://api.backend.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    // First statement in the try, so getShopGoods starts before any parse error
                    // can be thrown.
                    getShopGoods();
                    tripHot.clear();
                    TripHotBean bannerBean = gson.fromJson(data,TripHotBean.class);
                    tripHot.addAll(bannerBean.getList());

                    tripHotAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data) {

                refreshLayout.finishRefresh(1000);
            }
        });
    }
    /**
     * Fetches recommended goods for shop_hot and hands on to getTrip, the last step of the chain.
     */
    private void getShopGoods(){
        JSONObject object = new JSONObject();
        try {
            object.put("action","get_tuigoods");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(), "http://api.backend.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    getTrip();
                    HotGoodsBean hotGoodsBean = gson.fromJson(data,HotGoodsBean.class);
                    hotGoodsList.clear();
                    hotGoodsList.addAll(hotGoodsBean.getList());
                    hotGoodsAdapter.notifyDataSetChanged();
                } catch (Exception e) {

                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data) {

                refreshLayout.finishRefresh(1000);
            }
        });
    }

    /**
     * Last step of the chain. On success and on a parse failure alike it ends the refresh, so the
     * spinner stops whichever way this answer turns out.
     */
    private void getTrip(){
        JSONObject object = new JSONObject();
        try {
            object.put("action","xcdengji");
            object.put("jid","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = JiaJieMi.dataJiamiMethod(object);
        DataRequestMethod.NoRequestPost(getContext(), "http://api.backend.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    OneTrip3Bean bean = gson.fromJson(data,OneTrip3Bean.class);
                    //基础，最多8条
                    aTripList.clear();
                    // The i != 8 check caps the copy. With twelve basic trips, i runs from 0 to 7
                    // and eight are kept; with five, all five are kept.
                    for(int i=0;i<bean.getList().getJichu().size() && i != 8;i++){
                        aTripList.add(bean.getList().getJichu().get(i));
                    }
                    adapter_a.notifyDataSetChanged();
                    //中等
                    bTripList.clear();
                    for(int i=0;i<bean.getList().getZhongdeng().size() && i != 8;i++){
                        bTripList.add(bean.getList().getZhongdeng().get(i));
                    }
                    adapter_b.notifyDataSetChanged();
                    //高等
                    cTripList.clear();
                    for(int i=0;i<bean.getList().getGaodeng().size() && i != 8;i++){
                        cTripList.add(bean.getList().getGaodeng().get(i));
                    }
                    adapter_c.notifyDataSetChanged();
                    // Reached only after all three lists are filled and their adapters notified.
                    refreshLayout.finishRefresh(1000);
                } catch (Exception e) {

                    e.printStackTrace();
                    refreshLayout.finishRefresh(1000);
                }
            }

            @Override
            public void error(String data) {

                refreshLayout.finishRefresh(1000);
            }
        });
    }

    @Override
    public void onPageChange(int pageIndex) {
    }
    @Override
    public void onClick(View v) {
        // The four zone buttons all open OneTripActivity and differ only in title and id;
        // tuijian_btn and dp_btn both send id 1.
        switch (v.getId()){
            case R.id.tuijian_btn:
                intent.putExtra("biaoti","秒杀专区");
                intent.putExtra("id","1");
                intent.putExtra("type","1");
                startActivity(getActivity(), OneTripActivity.class);
                break;
            case R.id.one_erma:
                // Any value other than the string "1" stored under login counts as logged out, and
                // the click goes to LoginActivity.
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(getActivity(), LoginActivity.class);
                }else{
                    startActivity(getActivity(), MyShareActivity.class);
                }
                break;
            case R.id.one_search_btn:
                startActivity(getActivity(), TripSearchActivity.class);
                break;
            case R.id.dp_btn:
                intent.putExtra("biaoti","常规专区");
                intent.putExtra("id","1");
                intent.putExtra("type","1");
                startActivity(getActivity(), OneTripActivity.class);
                break;
            case R.id.zp_btn:
                intent.putExtra("biaoti","品质专区");
                intent.putExtra("id","2");
                intent.putExtra("type","1");
                startActivity(getActivity(), OneTripActivity.class);
                break;
            case R.id.gp_btn:
                intent.putExtra("biaoti","鹿友专区");
                intent.putExtra("id","3");
                intent.putExtra("type","1");
                startActivity(getActivity(), OneTripActivity.class);
                break;
            case R.id.banner1:
                if(centerList.size() > 0){
                    OneBannerBean.InfoBean infoBean = centerList.get(0);
                    // A local Intent shadows the inherited one here. The entry's cid, daleiid,
                    // xcid and name are also stored in MyApplication.share before TwoTripActivity
                    // opens.
                    Intent intent = new Intent(getActivity(), TwoTripActivity.class);
                    intent.putExtra("id",infoBean.getXcid());
                    intent.putExtra("biaoti",infoBean.getName());
                    MyApplication.share.setToggleString("cid",infoBean.getCid());
                    MyApplication.share.setToggleString("fenleiid",infoBean.getDaleiid());
                    MyApplication.share.setToggleString("xcid",infoBean.getXcid());
                    MyApplication.share.setToggleString("xname",infoBean.getName());
                    startActivity(intent);
                }
                break;
        }
    }

    /**
     * Opens TwoTripActivity for a middle (type 1) or high (type 2) trip at pos; other types and
     * out-of-range positions do nothing. Unlike the banner paths, the id comes from getId and cid
     * from getTcid.
     */
    private void intentTwoTrip(int pos,int type){
        if(type == 1){
            if(bTripList.size() > pos){
                OneTrip3Bean.ListBean.ZhongdengBean infoBean = bTripList.get(pos);
                Intent intent = new Intent(getActivity(),TwoTripActivity.class);
                intent.putExtra("id",infoBean.getId());
                intent.putExtra("biaoti",infoBean.getName());
                MyApplication.share.setToggleString("cid",infoBean.getTcid());
                MyApplication.share.setToggleString("fenleiid",infoBean.getDaleiid());
                MyApplication.share.setToggleString("xcid",infoBean.getId());
                MyApplication.share.setToggleString("xname",infoBean.getName());
                startActivity(intent);
            }
        }else if(type == 2){
            if(cTripList.size() > pos){
                OneTrip3Bean.ListBean.GaodengBean infoBean = cTripList.get(pos);
                Intent intent = new Intent(getActivity(),TwoTripActivity.class);
                intent.putExtra("id",infoBean.getId());
                intent.putExtra("biaoti",infoBean.getName());
                MyApplication.share.setToggleString("cid",infoBean.getTcid());
                MyApplication.share.setToggleString("fenleiid",infoBean.getDaleiid());
                MyApplication.share.setToggleString("xcid",infoBean.getId());
                MyApplication.share.setToggleString("xname",infoBean.getName());
                startActivity(intent);
            }
        }

    }
    @Override
    public void onSelectItem(int position, int type) {
        // position indexes the padded oneBannerList, which has one entry per pager image. With a
        // single banner, any of its three pages opens the same trip.
        if(type == 1 && oneBannerList.size() > position){
            OneBannerBean.InfoBean infoBean = oneBannerList.get(position);
            Intent intent = new Intent(getActivity(), TwoTripActivity.class);
            intent.putExtra("id",infoBean.getXcid());
            intent.putExtra("biaoti",infoBean.getName());
            MyApplication.share.setToggleString("cid",infoBean.getCid());
            MyApplication.share.setToggleString("fenleiid",infoBean.getDaleiid());
            MyApplication.share.setToggleString("xcid",infoBean.getXcid());
            MyApplication.share.setToggleString("xname",infoBean.getName());
            startActivity(intent);
        }
    }
}
