/*
 * Builds a shop home screen of three image banners, a category grid, a flash-sale grid and two
 * product grids, and fills them all from one API endpoint on pull-to-refresh. setView binds each
 * grid adapter to a field list, gives each banner five default r7 pages, registers this fragment
 * as the click listener of all three banners with tags 1, 2 and 3, and starts an automatic
 * refresh. A refresh runs seven POST requests one after another, in this order: header banner,
 * first-level categories, flash sale, center banner, pushed goods, bottom banner, hot classes.
 * Each success callback sends the next request before it parses its own reply, then clears and
 * refills its list and notifies the adapter. The spinner stops on the last step's success, on any
 * error callback, or when a step throws.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.shop;

import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Toast;

import com.scwang.smartrefresh.header.MaterialHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.footer.BallPulseFooter;
import com.scwang.smartrefresh.layout.listener.OnLoadmoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.jalvador.luyouhui.LuYouHui.Activity.GuangGoodsActivity;
import com.jalvador.luyouhui.LuYouHui.Adapter.HotClassAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.HotGoodsAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.MiaoAdatper;
import com.jalvador.luyouhui.LuYouHui.Adapter.ShopTypeAdapter;
import com.jalvador.luyouhui.LuYouHui.Banner.MyGridView;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Banner;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.BannerAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Pager;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.PagerRadio;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseFragment;
import com.jalvador.luyouhui.bean.HotClassBean;
import com.jalvador.luyouhui.bean.HotGoodsBean;
import com.jalvador.luyouhui.bean.QiangBean;
import com.jalvador.luyouhui.bean.ShopFirstTypeBean;
import com.jalvador.luyouhui.bean.ShopTypeBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopOneFragment extends BaseFragment implements BannerAdapter.OnSelectItemListener{
    /**
     * Header banner pager. Its pages come from imglist and its indicator dots go into
     * banner_radio.
     */
    private Pager viewpager;
    private MyGridView shop_type;
    private LinearLayout banner_radio;
    private Pager center_banner;
    private LinearLayout center_radio;
    private MyGridView hot_goods_grid;
    private Pager bottom_banner;
    private LinearLayout bottom_radio;
    private MyGridView hot_class_grid;
    private RefreshLayout refreshLayout;
    private MyGridView hot_goods_qiang;
    /**
     * Grid adapters are created once in setView over the lists below. The refresh callbacks only
     * refill those lists and call notifyDataSetChanged.
     */
    private HotGoodsAdapter hotGoodsAdapter;
    private HotClassAdapter hotClassAdapter;
    private MiaoAdatper qiangGoodsAdapter;
    private ShopTypeAdapter shopTypeAdapter;
    /**
     * Banner adapters are built by setPager, setCenterPager and setBottomPager. The banner reply
     * callbacks call notifyDataSetChanged on them.
     */
    private BannerAdapter bannerAdapter,canterAdapter,bottomAdapter;
    private ShopTypeAdapter adapter;
    /**
     * Banner data lists. After a non-empty reply they hold the padded entries, so the positions
     * the pagers report index them directly in onSelectItem.
     */
    private List<ShopTypeBean.ListBean> headList = new ArrayList<>();
    /**
     * ImageView pages handed to the banner adapters. Each is cleared and rebuilt on every
     * non-empty reply for its banner.
     */
    private List<ImageView> imglist = new ArrayList<>();
    private List<ShopFirstTypeBean.ListBean> firstList = new ArrayList<>();
    private List<QiangBean.ListBean> qiangList = new ArrayList<>();
    private List<ShopTypeBean.ListBean> centerList = new ArrayList<>();
    private List<ImageView> centerImglist = new ArrayList<>();
    private List<HotGoodsBean.ListBean> hotGoodsList = new ArrayList<>();
    private List<ShopTypeBean.ListBean> bottomList = new ArrayList<>();
    private List<ImageView> bottomImglist = new ArrayList<>();
    private List<HotClassBean.ListBean> hotClassList = new ArrayList<>();
    /**
     * Inflates fragment_shopone as the fragment's content view.
     */
    @Override
    protected View onCreateView(LayoutInflater inflater) {
        return setContentView(inflater, R.layout.fragment_shopone);
    }

    /**
     * setView dereferences every widget found here, so these fields must be set before it runs.
     */
    @Override
    public void initView() {
        viewpager = (Pager) findViewById(R.id.viewpager);
        shop_type = (MyGridView) findViewById(R.id.shop_type);
        banner_radio = (LinearLayout) findViewById(R.id.banner_radio);
        center_banner = (Pager) findViewById(R.id.center_banner);
        center_radio = (LinearLayout) findViewById(R.id.center_radio);
        hot_goods_grid = (MyGridView) findViewById(R.id.hot_goods_grid);
        bottom_banner = (Pager) findViewById(R.id.bottom_banner);
        bottom_radio = (LinearLayout) findViewById(R.id.bottom_radio);
        hot_class_grid  = (MyGridView) findViewById(R.id.hot_class_grid);
        refreshLayout = (RefreshLayout) view.findViewById(R.id.refreshLayout);
        hot_goods_qiang = (MyGridView) findViewById(R.id.hot_goods_qiang);
    }

    /**
     * The refresh setup starts an automatic refresh, and its callbacks use the banner adapters
     * that the three pager methods create right after it. The tags 1, 2 and 3 tell onSelectItem
     * which banner list a click belongs to.
     */
    @Override
    public void setView() {
        shopTypeAdapter = new ShopTypeAdapter(getActivity(),firstList);
        shop_type.setAdapter(shopTypeAdapter);
        hotGoodsAdapter = new HotGoodsAdapter(getActivity(), hotGoodsList);
        hot_goods_grid.setAdapter(hotGoodsAdapter);
        hotClassAdapter = new HotClassAdapter(getActivity(), hotClassList);
        hot_class_grid.setAdapter(hotClassAdapter);
        qiangGoodsAdapter = new MiaoAdatper(getActivity(),qiangList);
        hot_goods_qiang.setAdapter(qiangGoodsAdapter);
        setScroll();
        setPager();
        setCenterPager();
        setBottomPager();
        bannerAdapter.setOnSelectItemListener(this,1);
        canterAdapter.setOnSelectItemListener(this,2);
        bottomAdapter.setOnSelectItemListener(this,3);
    }
    /**
     * 下拉刷新
     */
    private void setScroll(){
        // Material header with a wave for pull-down. A ball-pulse footer is set even though
        // load-more is switched off on the next line.
        refreshLayout.setRefreshHeader(new MaterialHeader(getContext()).setShowBezierWave(true));
        refreshLayout.setRefreshFooter(new BallPulseFooter(getContext()).setSpinnerStyle(SpinnerStyle.Scale));
        refreshLayout.setEnableLoadmore(false);//是否启用上拉加载功能
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                //刷新数据
                getHeadBanner();
            }
        });
        // Load-more is disabled, so if this is ever triggered it only closes the footer after 2000
        // ms.
        refreshLayout.setOnLoadmoreListener(new OnLoadmoreListener() {
            @Override
            public void onLoadmore(RefreshLayout refreshlayout) {
                refreshlayout.finishLoadmore(2000);
            }
        });
        // Triggers onRefresh without a user gesture, so the whole request chain starts as soon as
        // the view is set up.
        refreshLayout.autoRefresh();

    }
    /**
     * Fills the header banner with five r7 pages so it has pages and five indicator dots before
     * any reply arrives. getHeadBanner replaces them once its reply has items.
     */
    private void setPager(){
        ImageView img =new ImageView(getActivity());
        img.setBackgroundResource(R.mipmap.r7);
        imglist.add(img);
        ImageView img1 =new ImageView(getActivity());
        img1.setBackgroundResource(R.mipmap.r7);
        imglist.add(img1);
        ImageView img2 =new ImageView(getActivity());
        img2.setBackgroundResource(R.mipmap.r7);
        imglist.add(img2);
        ImageView img3 =new ImageView(getActivity());
        img3.setBackgroundResource(R.mipmap.r7);
        imglist.add(img3);
        ImageView img4 =new ImageView(getActivity());
        img4.setBackgroundResource(R.mipmap.r7);
        imglist.add(img4);
        bannerAdapter = new BannerAdapter(getActivity(),imglist);
        viewpager.setAdapter(bannerAdapter);
        new Banner(viewpager);
        // PagerRadio gets the pager, the dot container, the page count (5 here) and two drawables
        // for its dots.
        viewpager.addOnPageChangeListener(new PagerRadio(getActivity(),viewpager,banner_radio,imglist.size(),
                R.drawable.green_radius,R.drawable.while_radius));
    }
    /**
     * Same default setup as setPager, applied to the center banner: five r7 pages and a five-dot
     * indicator.
     */
    private void setCenterPager(){
        ImageView img =new ImageView(getActivity());
        img.setBackgroundResource(R.mipmap.r7);
        centerImglist.add(img);
        ImageView img1 =new ImageView(getActivity());
        img1.setBackgroundResource(R.mipmap.r7);
        centerImglist.add(img1);
        ImageView img2 =new ImageView(getActivity());
        img2.setBackgroundResource(R.mipmap.r7);
        centerImglist.add(img2);
        ImageView img3 =new ImageView(getActivity());
        img3.setBackgroundResource(R.mipmap.r7);
        centerImglist.add(img3);
        ImageView img4 =new ImageView(getActivity());
        img4.setBackgroundResource(R.mipmap.r7);
        centerImglist.add(img4);
        canterAdapter = new BannerAdapter(getActivity(),centerImglist);
        center_banner.setAdapter(canterAdapter);
       new  Banner(center_banner);
        center_banner.addOnPageChangeListener(new PagerRadio(getActivity(),center_banner,center_radio,centerImglist.size(),
                R.drawable.green_radius,R.drawable.while_radius));
    }
    /**
     * Same default setup as setPager, applied to the bottom banner.
     */
    private void setBottomPager(){
        ImageView img =new ImageView(getActivity());
        img.setBackgroundResource(R.mipmap.r7);
        bottomImglist.add(img);
        ImageView img1 =new ImageView(getActivity());
        img1.setBackgroundResource(R.mipmap.r7);
        bottomImglist.add(img1);
        ImageView img2 =new ImageView(getActivity());
        img2.setBackgroundResource(R.mipmap.r7);
        bottomImglist.add(img2);
        ImageView img3 =new ImageView(getActivity());
        img3.setBackgroundResource(R.mipmap.r7);
        bottomImglist.add(img3);
        ImageView img4 =new ImageView(getActivity());
        img4.setBackgroundResource(R.mipmap.r7);
        bottomImglist.add(img4);
        bottomAdapter = new BannerAdapter(getActivity(),bottomImglist);
        bottom_banner.setAdapter(bottomAdapter);
        new Banner(bottom_banner);
        bottom_banner.addOnPageChangeListener(new PagerRadio(getActivity(),bottom_banner,bottom_radio,bottomImglist.size(),
                R.drawable.green_radius,R.drawable.while_radius));
    }
    /**
     * First step of the refresh chain. It asks for banner items for the header position and starts
     * the category request once a reply arrives.
     */
    private void getHeadBanner(){
        JSONObject object = new JSONObject();
        // JSONObject.put with a non-null key and a string value does not throw, so this catch only
        // satisfies the checked JSONException.
        try {
            object.put("action","shop_lunbo");
            object.put("weizhi","header");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The request JSON goes through JiaJieMi.dataJiamiMethod before posting. Every step of the
        // chain posts to this same endpoint with a different action.
        DataRequestMethod.NoRequestPost(getActivity(),"http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object),new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    // The next step starts first, so the chain goes on even if parsing this reply
                    // throws below.
                    getType();
                    headList.clear();
                    ShopTypeBean shopTypeBean = gson.fromJson(data,ShopTypeBean.class);
                    headList.addAll(shopTypeBean.getList());
                    int size = headList.size();
                    // An empty list leaves the current pages untouched, whether they are the
                    // default r7 pages or the previous refresh's images.
                    if (size>0){
                        imglist.clear();
                        // Pads short lists: one item A becomes A,A,A. Two items A,B become
                        // A,B,A,B,A,B, because the original list is appended twice. Three or more
                        // items are left as they are.
                        switch (size){
                            case 1:
                                ShopTypeBean.ListBean bean = headList.get(0);
                                headList.add(bean);
                                headList.add(bean);
                                break;
                            case 2:
                                headList.addAll(shopTypeBean.getList());
                                headList.addAll(shopTypeBean.getList());
                                break;
                        }
                        // Creates one ImageView per padded entry, stretched to fill, with its
                        // image loaded from the host joined to the item's img path.
                        for (int i = 0;i< headList.size();i++){
                            ImageView img = new ImageView(getActivity());
                            img.setScaleType(ImageView.ScaleType.FIT_XY);
                            GlideUtil.setImg(getActivity(),"http://shop.example"+headList.get(i).getImg(),img);
                            imglist.add(img);
                        }
                        // The old dots are removed before a new PagerRadio is attached with the
                        // unpadded size, so a two-item reply shows two dots over six pages.
                        banner_radio.removeAllViewsInLayout();
                        viewpager.addOnPageChangeListener(new PagerRadio(getActivity(),viewpager,banner_radio,size,
                                R.drawable.green_radius,R.drawable.while_radius));
                        // imglist is the list handed to bannerAdapter in setPager. Notifying the
                        // adapter after refilling it is what shows the new pages.
                        bannerAdapter.notifyDataSetChanged();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    // Stops the spinner after a parse failure. The next request was already sent
                    // above and may stop it again.
                    refreshLayout.finishRefresh(1000);
                }

            }

            @Override
            public void error(String error_msg) {
                // Only this first step shows a toast on a network error. Because the next request
                // is sent only from success, an error here ends the whole chain.
                Toast.makeText(app,"网络开小差了，请重新加载试试！" ,Toast.LENGTH_SHORT).show();
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    /**
     * 获取一级分类
     */
    private void getType(){
        // Second step: first-level categories, sent with level 1, lid 1, order desc, page 1 and an
        // empty fenye value.
        JSONObject object = new JSONObject();
        try {
            object.put("action","fenlei_list");
            object.put("level","1");
            object.put("lid","1");
            object.put("order","desc");
            object.put("fenye","");
            object.put("p","1");
            Log.e("ddddddddddddddd",""+object);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(),"http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object),new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                Log.e("ddddddddddddddd",""+data);
                try {
                    // Continues the chain with the flash-sale request before this reply is parsed.
                    qiang();
                    ShopFirstTypeBean firstTypeBean = gson.fromJson(data,ShopFirstTypeBean.class);
                    firstList.clear();
                    firstList.addAll(firstTypeBean.getList());
                    // Refreshes the category grid, which setView bound to firstList.
                    shopTypeAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                    refreshLayout.finishRefresh(1000);
                }

            }

            @Override
            public void error(String error_msg) {
                // Stops the spinner and ends the chain. The later sections keep whatever they
                // showed before.
                refreshLayout.finishRefresh(1000);
            }
        });
    }

    /**
     * 获取限时抢购
     */
    private void qiang(){
        // Third step: flash-sale goods of type 1, first page, with at most three per page.
        JSONObject object = new JSONObject();
        try {
            object.put("action","get_miaosha_class_goods");
            object.put("type","1");
            object.put("p","1");
            object.put("pagesize","3");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(),"http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object),new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    System.out.println("秒杀"+data);
                    // Sends the center banner request before parsing, so a flash-sale parse error
                    // does not stop the chain.
                    getCenterBanner();
                    QiangBean qiangBean = gson.fromJson(data,QiangBean.class);
                    qiangList.clear();
                    qiangList.addAll(qiangBean.getList());
                    qiangGoodsAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                    refreshLayout.finishRefresh(1000);
                }

            }

            @Override
            public void error(String error_msg) {
                refreshLayout.finishRefresh(1000);
            }
        });
    }
    /**
     * Fourth step: banner items for the center position. They go through the same padding, page
     * rebuild and dot reset as the header banner.
     */
    private void getCenterBanner(){
        JSONObject object = new JSONObject();
        try {
            object.put("action","shop_lunbo");
            object.put("weizhi","center");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(),"http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object),new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    getShopGoods();
                    centerList.clear();
                    ShopTypeBean centerBean = gson.fromJson(data,ShopTypeBean.class);
                    centerList.addAll(centerBean.getList());
                    int size = centerList.size();
                    if (size>0){
                        centerImglist.clear();
                        // Same padding as the header: one item becomes three copies, and two items
                        // become six entries in A,B,A,B,A,B order. Case 2 is the last case, so its
                        // missing break changes nothing.
                        switch (size){
                            case 1:
                                ShopTypeBean.ListBean bean = centerList.get(0);
                                centerList.add(bean);
                                centerList.add(bean);
                                break;
                            case 2:
                                centerList.addAll(centerBean.getList());
                                centerList.addAll(centerBean.getList());
                        }
                        for (int i = 0;i< centerList.size();i++){
                            ImageView img = new ImageView(getActivity());
                            img.setScaleType(ImageView.ScaleType.FIT_XY);
                            GlideUtil.setImg(getActivity(),"http://shop.example"+ centerList.get(i).getImg(),img);
                            centerImglist.add(img);
                        }
                        center_radio.removeAllViewsInLayout();
                        // The indicator is sized by the unpadded count, matching the header
                        // banner.
                        center_banner.addOnPageChangeListener(new PagerRadio(getActivity(),center_banner,center_radio,size,
                                R.drawable.green_radius,R.drawable.while_radius));
                        // canterAdapter was built over centerImglist in setCenterPager, so this
                        // shows the rebuilt pages.
                        canterAdapter.notifyDataSetChanged();
                    }

                }catch (Exception e){
                    e.printStackTrace();
                    refreshLayout.finishRefresh(1000);
                }

            }
            @Override
            public void error(String error_msg) {
                refreshLayout.finishRefresh(1000);
            }
        });
    }
    /**
     * Fifth step: the pushed-goods list shown in hot_goods_grid. The request carries only its
     * action.
     */
    private void getShopGoods(){
        JSONObject object = new JSONObject();
        try {
            object.put("action","get_tuigoods");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(getActivity(),"http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object),new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    // Sends the bottom banner request before this reply is parsed.
                    getBottomBanner();
                    HotGoodsBean hotGoodsBean = gson.fromJson(data,HotGoodsBean.class);
                    hotGoodsList.clear();
                    hotGoodsList.addAll(hotGoodsBean.getList());
                    hotGoodsAdapter.notifyDataSetChanged();
                }catch (Exception e){
                    e.printStackTrace();
                    refreshLayout.finishRefresh(1000);
                }

            }

            @Override
            public void error(String error_msg) {
                refreshLayout.finishRefresh(1000);
            }
        });
    }
    /**
     * Sixth step: bottom banner, requested with the position value buttom exactly as the endpoint
     * is sent it.
     */
    private void getBottomBanner(){
        JSONObject object = new JSONObject();
        try {
            object.put("action","shop_lunbo");
            object.put("weizhi","buttom");
        } catch (JSONException e) {
            e.printStackTrace();
        }
      DataRequestMethod.NoRequestPost(getActivity(),"http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object),new DataRequestMethod.Request() {
          @Override
          public void success(String data) {
              try {
                  getShopHotClass();
                  bottomList.clear();
                  ShopTypeBean bottomBean = gson.fromJson(data,ShopTypeBean.class);
                  bottomList.addAll(bottomBean.getList());
                  int size = bottomList.size();
                  if (size>0){
                      bottomImglist.clear();
                      // Same padding as the other banners: one item becomes A,A,A and two become
                      // A,B,A,B,A,B. Three or more items stay unchanged.
                      switch (size){
                          case 1:
                              ShopTypeBean.ListBean bean = bottomList.get(0);
                              bottomList.add(bean);
                              bottomList.add(bean);
                              break;
                          case 2:
                              bottomList.addAll(bottomBean.getList());
                              bottomList.addAll(bottomBean.getList());
                      }
                      for (int i = 0;i< bottomList.size();i++){
                          ImageView img = new ImageView(getActivity());
                          img.setScaleType(ImageView.ScaleType.FIT_XY);
                          GlideUtil.setImg(getActivity(),"http://shop.example"+bottomList.get(i).getImg(),img);
                          bottomImglist.add(img);
                      }
                      bottom_radio.removeAllViewsInLayout();
                      // Sized by the original item count, not the padded page count.
                      bottom_banner.addOnPageChangeListener(new PagerRadio(getActivity(),bottom_banner,bottom_radio,size,
                              R.drawable.green_radius,R.drawable.while_radius));
                      bottomAdapter.notifyDataSetChanged();
                  }

              }catch (Exception e){
                  e.printStackTrace();
                  refreshLayout.finishRefresh(1000);
              }

          }

          @Override
          public void error(String error_msg) {
              refreshLayout.finishRefresh(1000);
          }
      });
    }
    /**
     * Last step: hot class goods. No request follows it, so its success is where a full refresh
     * normally stops the spinner.
     */
    private void getShopHotClass(){
        JSONObject object = new JSONObject();
        try {
            object.put("action","get_tui_class_goods");
        } catch (JSONException e) {
            e.printStackTrace();
        }
      DataRequestMethod.NoRequestPost(getActivity(),"http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object),new DataRequestMethod.Request() {
          @Override
          public void success(String data) {
              try {
                  // The spinner is stopped before parsing. If parsing fails below, finishRefresh
                  // is simply called again.
                  refreshLayout.finishRefresh(1000);
                  hotClassList.clear();
                  HotClassBean hotClassBean = gson.fromJson(data,HotClassBean.class);
                  hotClassList.addAll(hotClassBean.getList());
                  hotClassAdapter.notifyDataSetChanged();
              }catch (Exception e){
                  e.printStackTrace();
                  refreshLayout.finishRefresh(1000);
              }

          }

          @Override
          public void error(String error_msg) {
              refreshLayout.finishRefresh(1000);
          }
      });
    }

    /**
     * Handles clicks from the three banner adapters. type is the tag from setView, and position
     * indexes that banner's padded list. For a two-item center banner, position 4 in A,B,A,B,A,B
     * resolves to A.
     */
    @Override
    public void onSelectItem(int position, int type) {
        switch (type){
            case 1:
                // Out-of-range positions are ignored. This covers a click on a default r7 page
                // while headList is still empty.
                if (position < 0 || position >= headList.size()) break;
                ShopTypeBean.ListBean listBean  = headList.get(position);
                // The name and id extras go on the intent field from the base fragment before its
                // startActivity helper is called with GuangGoodsActivity.
                intent.putExtra("name",listBean.getName());
                intent.putExtra("id",listBean.getId());
                startActivity(getActivity(),GuangGoodsActivity.class);
                intent.clone();
                break;
            case 2:
                // Center banner clicks resolve against centerList with the same bounds check.
                if (position < 0 || position >= centerList.size()) break;
                ShopTypeBean.ListBean listBean1  = centerList.get(position);
                intent.putExtra("name",listBean1.getName());
                intent.putExtra("id",listBean1.getId());
                startActivity(getActivity(),GuangGoodsActivity.class);
                intent.clone();
                break;
            case 3:
                // Bottom banner clicks resolve against bottomList with the same bounds check.
                if (position < 0 || position >= bottomList.size()) break;
                ShopTypeBean.ListBean listBean3  = bottomList.get(position);
                intent.putExtra("name",listBean3.getName());
                intent.putExtra("id",listBean3.getId());
                startActivity(getActivity(),GuangGoodsActivity.class);
                intent.clone();
                break;


        }
    }
}
