/*
 * Shows one trip product. onResume posts encrypted JSON actions to the API for the trip detail and
 * its comments, and for logged-in users also for a share code; each callback fills views and
 * fields of this activity. The detail response fills two image banners, the name and price, two
 * HTML web views and one tab per package. Picking a tab rebuilds the per-day itinerary rows and
 * the package id and prices that the buy button passes on. myScrollView highlights one of three
 * section buttons from summed view heights, and reaching the end of myscrollview1 hides top_in and
 * shows bottom_out. Sharing runs through two bottom dialogs; the second one downloads the share
 * image before handing it to the share manager.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.Fqita.Bean.GridItem;
import com.jalvador.luyouhui.LYH.Activity.ShareTripAlertDialogActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.WechatShareManager;
import com.jalvador.luyouhui.NewVersion.Bean.TripDetailBean;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.MyScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商品详情(旅游)
 */
public class TripDetailActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Views of the share dialogs, assigned only when show() or show1() inflates them; the fields
     * ending in 1 belong to show1(), the others to show().
     */
    private LinearLayout choosePhoto;
    private LinearLayout takePhoto;
    private TextView dimssdiolog;
    private TextView dimssdiolog1;
    private LinearLayout choosePhoto1;
    private LinearLayout takePhoto1;
    private View inflate;
    private RelativeLayout top_in;
    private RelativeLayout bottom_out;
    private LinearLayout biaoti;
    private LinearLayout phont_trip;
    private LinearLayout Tobuy;
    private MyScrollView myScrollView;
    private LinearLayout gonelinerlayout;
    /**
     * Obtained once in onCreate through getInstance and used by both share options in show().
     */
    private WechatShareManager mShareManager;

    /**
     * Both banners get the same image list and an identical Glide adapter, so they always show the
     * same pictures.
     */
    private BGABanner viewpager;
    private BGABanner viewpager1;

    /**
     * Image URLs parsed from the detail's images field; setChangePage replaces this list with a
     * new one when the field contains commas.
     */
    private List<String> imglist = new ArrayList<>();

    private LinearLayout lin_left;
    private LinearLayout lin_right;
    private LinearLayout top_left;
    private LinearLayout top_right;
    private LinearLayout miao_lin_1;
    private LinearLayout miao_lin_2;

    /**
     * These text views are bound to the miao_tv_1 to miao_tv_4 ids in initView.
     */
    private TextView xc_name;
    private TextView xc_price;
    private TextView xc_number;
    private TextView miao_tv_4;

    private LinearLayout trip_total;
    private MyScrollView myscrollview1;

    /**
     * Each section indicator is a text and underline pair that is recolored together: the active
     * side gets title_bg4 on both, the other side black text and a touming underline.
     */
    private TextView top_left_text;
    private TextView top_right_text;
    private View top_left_view;
    private View top_right_view;
    private RelativeLayout seroll_2;
    private RelativeLayout seroll_1;


    private LinearLayout lin_1;
    private LinearLayout lin_2;
    private LinearLayout lin_3;
    private LinearLayout lin_1_1;
    private LinearLayout lin_2_1;
    private LinearLayout lin_3_1;
    private TextView xiangqing;
    private TextView anpai;
    private TextView xuzhi;
    private LinearLayout xiangqing_lin;
    private LinearLayout anpai_lin;
    private LinearLayout xuzhi_lin;

    /**
     * bodyHtml renders the detail's jianjie HTML and bodyHtml_1 its editorValue HTML, each wrapped
     * in a page whose style stretches images to full width.
     */
    WebView bodyHtml;
    WebView bodyHtml_1;

    /**
     * Texts shown by ShowDialog for miao_lin_1 and miao_lin_2; both start empty.
     */
    private String Coupon = "";
    private String lurong = "";
    private Dialog dialog;
    private Dialog dialog1;
    /**
     * Share data: setChangePage fills the title, price and image, and getUrlCode fills the message
     * image and URL; show() and show1() read them, so each stays empty until its response arrives.
     */
    private String miao_goodimg = "";
    private String Share_message_url = "";
    private String Share_title = "";
    private String goodsremark = "";
    private String Share_price = "";
    private String Share_message_img = "";
    private String Share_ima = "";

    /**
     * Holds the recommendation rows that getRecommend rebuilds.
     */
    private LinearLayout addview_bottom;
    private String imgurl;

    /**
     * Set by the touch listener on myScrollView: x, y and z take the horizontal positions of the
     * three section labels, and x1, y1 and z1 take summed heights; all stay 0 until the scroll
     * view is first touched.
     */
    private int x;
    private int x1;
    private int y;
    private int y1;
    private int z;
    private int z1;

    /**
     * Values of the selected package: package 0 after each detail load, then whichever tab is
     * picked. The Tobuy branch of onClick sends them to the booking page.
     */
    private String funame = "";
    private String taocan_id = "";
    private String danfang_price = "";
    private String subscribe = "";
    private String z_money = "";
    /**
     * One GridItem per day of the displayed package, indexed by day; addView1 reads its entry by
     * that index.
     */
    private List<GridItem> list = new ArrayList<>();
    private String xingcheng_name="";
    TabLayout tabLayout;
    /**
     * A LinearLayout that holds one inflated row per itinerary day; its height counts in the
     * section offsets.
     */
    private LinearLayout mWebView;
    private String shareurl;
    private String describ;
    private View inflate1;

    /**
     * Kept in the same order as the tabs, so a tab's position indexes its package here.
     */
    List<TripDetailBean.TaocanBean> taoCanBeanlist=new ArrayList<>();


    /**
     * Inflates newtrip, turns on the system bar handling and fetches the shared share-manager
     * instance that show() uses.
     */
    @Override
    protected void onCreate() {

        setContentView(R.layout.newtrip);
        initSystemBar(true);
        mShareManager = WechatShareManager.getInstance(this);
    }

    @Override
    public void setView() {

    }


    /**
     * Binds every view, enables JavaScript and UTF-8 on the two detail web views and wires the
     * tab, scroll, touch and click listeners and the banner adapters; the data itself arrives
     * later from onResume.
     */
    @Override
    public void initView() {
        top_in = (RelativeLayout) findViewById(R.id.top_in);
        bottom_out = (RelativeLayout) findViewById(R.id.bottom_out);
        seroll_1 = (RelativeLayout) findViewById(R.id.seroll_1);
        seroll_2 = (RelativeLayout) findViewById(R.id.seroll_2);


        biaoti = (LinearLayout) findViewById(R.id.biaoti);
        phont_trip = (LinearLayout) findViewById(R.id.phont_trip);
        Tobuy = (LinearLayout) findViewById(R.id.Tobuy);
        myScrollView = (MyScrollView) findViewById(R.id.myscrollview);
        myscrollview1= (MyScrollView) findViewById(R.id.myscrollview1);
        gonelinerlayout = (LinearLayout) findViewById(R.id.gonelinerlayout);

        viewpager = (BGABanner) findViewById(R.id.viewpager);
        viewpager1 = (BGABanner) findViewById(R.id.viewpager1);


        lin_left = (LinearLayout) findViewById(R.id.lin_left);
        lin_right = (LinearLayout) findViewById(R.id.lin_right);
        addview_bottom = (LinearLayout) findViewById(R.id.addview_bottom);

        top_left = (LinearLayout) findViewById(R.id.top_left);
        top_right = (LinearLayout) findViewById(R.id.top_right);
        miao_lin_1 = (LinearLayout) findViewById(R.id.miao_lin_1);
        miao_lin_2 = (LinearLayout) findViewById(R.id.miao_lin_2);

        xc_name = (TextView) findViewById(R.id.miao_tv_1);
        xc_price = (TextView) findViewById(R.id.miao_tv_2);
        xc_number = (TextView) findViewById(R.id.miao_tv_3);
        miao_tv_4 = (TextView) findViewById(R.id.miao_tv_4);

        top_left_text = (TextView) findViewById(R.id.top_left_text);
        top_right_text = (TextView) findViewById(R.id.top_right_text);
        top_left_view = findViewById(R.id.top_left_view);
        top_right_view = findViewById(R.id.top_right_view);

        trip_total= (LinearLayout) findViewById(R.id.trip_total);
        bodyHtml = (WebView) findViewById(R.id.mail_open_html);
        bodyHtml_1 = (WebView) findViewById(R.id.mail_open_html_1);
        bodyHtml.getSettings().setJavaScriptEnabled(true);
        bodyHtml_1.getSettings().setJavaScriptEnabled(true);

        bodyHtml.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8
        bodyHtml_1.getSettings().setDefaultTextEncodingName("UTF-8");//设置默认为utf-8

        mWebView = (LinearLayout) findViewById(R.id.xc);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Selecting tab i rebuilds the itinerary rows and booking values from package i; unselect
        // and reselect do nothing.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setTaoCanMessage(tab.getPosition());
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });


        lin_1 = (LinearLayout) findViewById(R.id.lin_1);
        lin_2 = (LinearLayout) findViewById(R.id.lin_2);
        lin_3 = (LinearLayout) findViewById(R.id.lin_3);
        lin_1_1 = (LinearLayout) findViewById(R.id.lin_1_1);
        lin_2_1 = (LinearLayout) findViewById(R.id.lin_2_1);
        lin_3_1 = (LinearLayout) findViewById(R.id.lin_3_1);

        xiangqing = (TextView) findViewById(R.id.xiangqing);
        anpai = (TextView) findViewById(R.id.anpai);
        xuzhi = (TextView) findViewById(R.id.xuzhi);

        xiangqing_lin = (LinearLayout) findViewById(R.id.xiangqing_lin);
        anpai_lin = (LinearLayout) findViewById(R.id.anpai_lin);
        xuzhi_lin = (LinearLayout) findViewById(R.id.xuzhi_lin);


        myscrollview1.setScroll(new MyScrollView.scrollListener() {
            @Override
            public void scroll(int scrollY) {
               // childs is the largest scroll offset: content height minus viewport height, e.g.
               // 3000 - 1800 = 1200, so the swap below happens only when scrollY reaches exactly
               // 1200.
               int childs=myscrollview1.getChildAt(0).getHeight()-myscrollview1.getHeight();
                if (scrollY==childs){
                    top_left_text.setTextColor(getResources().getColor(R.color.black));
                    top_left_view.setBackgroundColor(getResources().getColor(R.color.touming));
                    top_right_text.setTextColor(getResources().getColor(R.color.title_bg4));
                    top_right_view.setBackgroundColor(getResources().getColor(R.color.title_bg4));

                    top_in.setVisibility(View.GONE);
                    bottom_out.setVisibility(View.VISIBLE);
                }
            }
        });



        //监听scrollview滚动


        myScrollView.setScroll(new MyScrollView.scrollListener() {
            @Override

            public void scroll(int scrollY) {

                // i is the offset where the floating section bar appears: seroll_1's height plus
                // 25, e.g. 400 + 25 = 425.
                int i = seroll_1.getHeight() + 25;
                // Back at the very top, the right-hand indicator state set by myscrollview1 is
                // undone and top_in is shown again.
                if(myScrollView.getScrollY()==0){
                    top_left_text.setTextColor(getResources().getColor(R.color.title_bg4));
                    top_left_view.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    top_right_text.setTextColor(getResources().getColor(R.color.black));
                    top_right_view.setBackgroundColor(getResources().getColor(R.color.touming));

                    top_in.setVisibility(View.VISIBLE);
                    bottom_out.setVisibility(View.GONE);
                }

                int i1 = xiangqing.getHeight();
                int i2 = biaoti.getHeight();
                // i3 marks where the second section starts and i5 where the third starts. With
                // heights seroll_1 400, biaoti 80, xiangqing 50, bodyHtml 1000, anpai 50 and
                // mWebView 2000: i3 = 425 + 80 + 50 + 1000 = 1555 and i5 = 50 + 1555 + 2000 =
                // 3605.
                int i3 = i + i2 + i1 + bodyHtml.getHeight();

                int i4 = anpai.getHeight();
                int i5 = i4 + i3 +mWebView.getHeight();



                // At scrollY >= i the section bar is visible and exactly one section gets the
                // green background, tested from the bottom up. With the numbers above, 1600 lights
                // the second section, 3605 or more the third, and 425 to 1554 the first.
                if (scrollY> i || scrollY== i) {
                    gonelinerlayout.setVisibility(View.VISIBLE);
                    if (scrollY>i5 || scrollY == i5) {
                        xiangqing_lin.setBackgroundColor(getResources().getColor(R.color.touming));
                        anpai_lin.setBackgroundColor(getResources().getColor(R.color.touming));
                        xuzhi_lin.setBackgroundColor(getResources().getColor(R.color.material_green));
                    } else if (scrollY>i3 || scrollY== i3) {
                        xiangqing_lin.setBackgroundColor(getResources().getColor(R.color.touming));
                        anpai_lin.setBackgroundColor(getResources().getColor(R.color.material_green));
                        xuzhi_lin.setBackgroundColor(getResources().getColor(R.color.touming));
                    } else {
                        xiangqing_lin.setBackgroundColor(getResources().getColor(R.color.material_green));
                        anpai_lin.setBackgroundColor(getResources().getColor(R.color.touming));
                        xuzhi_lin.setBackgroundColor(getResources().getColor(R.color.touming));
                    }
                } else {
                    gonelinerlayout.setVisibility(View.GONE);
                }
            }
        });

        // Recomputes the scroll targets on every touch, because the web views and day rows change
        // height after their content loads. Returning false lets the scroll view still handle the
        // touch.
        myScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {

                x = (int) xiangqing.getX();
                y = (int) anpai.getX();
                z = (int) xuzhi.getX();
                int i = seroll_1.getHeight();
               int j = biaoti.getHeight();

                int i1 = x + i + xiangqing.getHeight() + bodyHtml.getHeight();
                int i3 = anpai.getHeight();
                int i4 = i3 + i1 + mWebView.getHeight();
                // x1 is biaoti plus seroll_1 height, e.g. 80 + 400 = 480; the section buttons
                // below derive their targets from it.
                x1 = j + i;

                y1 = i1;
                z1 = i4;
                return false;
            }


        });

        lin_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Target is x1 - biaoti + 25, which is seroll_1 height + 25 and equals the
                // threshold i, e.g. 425, so the first section is highlighted on arrival.
                myScrollView.scrollTo(x, x1-biaoti.getHeight()+25);
                System.out.println(x + "++++" + x1);
            }
        });
        lin_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // Target x1 + xiangqing + bodyHtml + 25, e.g. 480 + 50 + 1000 + 25 = 1555, which
                // equals i3, so the second section is highlighted.
                int i = x1 + xiangqing.getHeight() + bodyHtml.getHeight();
                myScrollView.scrollTo(y, i+25);
                System.out.println(y + "++++" + y1);
            }
        });
        lin_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                // With the sample heights, 480 + 50 + 50 + 1000 + 50 + 2000 = 3630, which is past
                // i5 = 3605, so the third section is highlighted.
                int i = x1 + xiangqing.getHeight() + xiangqing.getHeight() + bodyHtml.getHeight() + anpai.getHeight() +mWebView. getHeight();
                myScrollView.scrollTo(z, i);

            }
        });

        // A second set of section buttons; each computes the same target as its counterpart among
        // lin_1 to lin_3.
        lin_1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                myScrollView.scrollTo(x, x1-biaoti.getHeight()+25);
                System.out.println(x + "++++" + x1);
            }
        });
        lin_2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int i = x1 + xiangqing.getHeight() + bodyHtml.getHeight();
                myScrollView.scrollTo(y, i+25);

            }
        });
        lin_3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                int i = x1 + xiangqing.getHeight() + xiangqing.getHeight() + bodyHtml.getHeight() + anpai.getHeight()+ mWebView.getHeight();
                myScrollView.scrollTo(z, i);

                System.out.println(z + "++++" + z1);
            }
        });

        // Every other clickable view is handled by this activity's onClick(View), switching on the
        // view id.
        top_left.setOnClickListener(this);
        top_right.setOnClickListener(this);


        lin_left.setOnClickListener(this);
        lin_right.setOnClickListener(this);


        miao_lin_2.setOnClickListener(this);
        miao_lin_1.setOnClickListener(this);


        seroll_2.setOnClickListener(this);
        phont_trip.setOnClickListener(this);
        Tobuy.setOnClickListener(this);


        // Each banner item loads its URL with Glide, center-cropped, showing r7 while loading and
        // on error; dontAnimate keeps the default crossfade off the pager.
        viewpager1.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(TripDetailActivity.this).load(model).placeholder(R.mipmap.r7).error(R.mipmap.r7).centerCrop().dontAnimate().into(itemView);
            }

        });

        viewpager.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {

                Glide.with(TripDetailActivity.this).load(model).placeholder(R.mipmap.r7).error(R.mipmap.r7).centerCrop().dontAnimate().into(itemView);

            }

        });

    }

    /**
     * Posts xc_info for the given trip id and fills banners, name, price, package tabs, itinerary
     * rows, the two HTML bodies and the share fields. A JSONException at any step jumps to the
     * catch and skips every later step, including the HTML loading.
     */
    private void setChangePage(final String intExtra) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "xc_info");
            json.put("xc_id", intExtra);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(TripDetailActivity.this, "http://api.trip.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void success(String data) {
                try {
                    JSONObject js = new JSONObject(data);

                    // Only sta "1" counts as success; any other value shows the server's msg text
                    // as a toast.
                    if (js.getString("sta").equals("1")) {
                        JSONObject msg = js.getJSONObject("msg");
                        String Url = msg.getString("images");
                        // An empty images field leaves the banners as they were.
                        if (!Url.equals("")) {
                            imglist.clear();
                            // Splitting on commas gives one URL per element, e.g. "a.jpg,b.jpg"
                            // becomes two entries; a value with no comma becomes a single entry.
                            if (Url.contains(",")) {
                                String[] array = Url.split(",");
                                List<String> list = new ArrayList<>(Arrays.asList(array));
                                imglist = list;
                            } else {

                               imglist. add(Url);

                            }
                            // Autoplay is enabled only with more than one image.
                            viewpager1.setAutoPlayAble(imglist.size() > 1);
                            viewpager1.setData(imglist, null);
                            viewpager.setAutoPlayAble(imglist.size() > 1);
                            viewpager.setData(imglist, null);
                        }

                        xc_name.setText(msg.getString("clientname"));
                        xingcheng_name=msg.getString("clientname");
                        // An empty price shows a fixed placeholder text instead of a blank.
                        if (msg.getString("price").equals("")) {
                            xc_price.setText("暂无");
                        } else {
                            xc_price.setText(msg.getString("price"));
                        }
                        JSONArray taocan = msg.getJSONArray("taocan");
                        // An empty taocan array leaves the previous tabs, package list and booking
                        // values untouched.
                        if (taocan.length() > 0) {
                            taoCanBeanlist.clear();
                            tabLayout.removeAllTabs();

                            // Each package is stored as a bean and gets a tab labelled with its
                            // taoname.
                            for (int kong = 0; kong < taocan.length(); kong++) {
                                JSONObject json = taocan.getJSONObject(kong);
                                TripDetailBean.TaocanBean taocanBean=new TripDetailBean.TaocanBean();
                                taocanBean.setId(json.getString("id"));
                                taocanBean.setTaoname(json.getString("taoname"));
                                taocanBean.setDay(json.getString("day"));
                                taocanBean.setContent(json.getJSONArray("content"));
                                taocanBean.setZaocan(json.getJSONArray("zaocan"));
                                taocanBean.setWucan(json.getJSONArray("wucan"));
                                taocanBean.setWancan(json.getJSONArray("wancan"));
                                taocanBean.setXingcheng(json.getJSONArray("xingcheng"));
                                taocanBean.setZhusuqing(json.getJSONArray("zhusuqing"));
                                taocanBean.setJiaotong(json.getJSONArray("jiaotong"));
                                taocanBean.setD_money(json.getString("d_money"));
                                taocanBean.setSubscribe(json.getString("subscribe"));
                                taocanBean.setZ_money(json.getString("z_money"));
                                // The bean goes into the list before its tab is added, so
                                // taoCanBeanlist.get(position) is already valid if the tab
                                // listener fires while the tab is being added.
                                taoCanBeanlist.add(taocanBean);
                                tabLayout.addTab(tabLayout.newTab().setText(taocan.getJSONObject(kong).getString("taoname")));
                            }
                            // Package 0 is the default selection, so its id and prices are what
                            // the buy button sends until another tab is picked.
                            TripDetailBean.TaocanBean taocanBean = taoCanBeanlist.get(0);
                            taocan_id = taoCanBeanlist.get(0).getId();
                            danfang_price = taoCanBeanlist.get(0).getD_money();
                            subscribe = taoCanBeanlist.get(0).getSubscribe();
                            z_money = taoCanBeanlist.get(0).getZ_money();

                            // day must parse as a number. For "3", three rows are built, and each
                            // of the six per-day arrays then needs at least three entries, or
                            // getString(i) throws JSONException.
                            if (!taocanBean.getDay().equals("")) {
                                if (Integer.valueOf(taocanBean.getDay()) > 0) {
                                    // Clearing first keeps repeated loads from onResume from
                                    // stacking duplicate rows.
                                    list.clear();
                                    mWebView.removeAllViews();
                                    for (int i = 0; i < Integer.parseInt(taocanBean.getDay()); i++) {
                                        GridItem item = new GridItem();
                                        item.setXincheng(taocanBean.getXingcheng().getString(i));
                                        item.setZaocan(taocanBean.getZaocan().getString(i));
                                        item.setWucan(taocanBean.getWucan().getString(i));
                                        item.setWancan(taocanBean.getWancan().getString(i));
                                        item.setZhusu(taocanBean.getZhusuqing().getString(i));
                                        item.setJiaotong(taocanBean.getJiaotong().getString(i));
                                        item.setNeirong("");
                                        // The item must be in list before addView1(i), which reads
                                        // list.get(i).
                                        list.add(item);
                                        View v = addView1(i);
                                        mWebView.addView(v);
                                    }
                                }
                            }
                        }

                        // The fragment is wrapped in a page whose CSS fits images to the view
                        // width; the API host as base URL lets relative image paths resolve
                        // against it.
                        bodyHtml.loadDataWithBaseURL("http://api.trip.example", "<html><head><style>img {width:100%;height:auto;margin:auto;}</style></head><body>" + msg.getString("jianjie") + "</body></html>", "text/html", "utf-8", null);
                        bodyHtml_1.loadDataWithBaseURL("http://api.trip.example", "<html><head><style>img {width:100%;height:auto;margin:auto;}</style></head><body>" + msg.getString("editorValue") + "</body></html>", "text/html", "utf-8", null);
                        miao_goodimg = msg.getString("share_img");
                        Share_title = msg.getString("clientname");
                        goodsremark = "";
                        Share_price = "价格 " + msg.getString("price");

                        // The share image is share_img, or else the first images URL, e.g.
                        // "a.jpg,b.jpg" gives "a.jpg". If both are empty, Share_ima keeps its
                        // previous value.
                        if (!msg.getString("share_img").equals("")) {
                            Share_ima = msg.getString("share_img");
                        } else {
                            String img = msg.getString("images");
                            if (!img.equals("")) {
                                if (img.contains(",")) {
                                    String[] array = img.split(",");
                                    Share_ima = array[0];

                                } else {
                                    Share_ima = img;
                                }
                            }

                        }

                    } else {
                        Toast.makeText(TripDetailActivity.this, js.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }

            @Override
            public void error(String data) {

            }
        });


    }

    /**
     * Inflates one itinerary row for day i from list.get(i): meals, lodging and transport as text,
     * plus the day's xincheng HTML in its own web view. The caller adds the row to mWebView.
     */
    private View addView1(final int i) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        final View view = LayoutInflater.from(this).inflate(R.layout.xingchengtaocan, null);
        view.setLayoutParams(params);

        TextView xingcheng = (TextView) view.findViewById(R.id.xingcheng);
        TextView breakfast = (TextView) view.findViewById(R.id.breakfast);
        TextView lunch = (TextView) view.findViewById(R.id.lunch);
        TextView dinner = (TextView) view.findViewById(R.id.dinner);
        TextView zhusu = (TextView) view.findViewById(R.id.zhusu);
        TextView jiaotong = (TextView) view.findViewById(R.id.jiaotong);
        TextView xingcheng_data = (TextView) view.findViewById(R.id.xingcheng_data);
        WebView bodyHtmls = (WebView) view.findViewById(R.id.mail_open_html);

        xingcheng.setText(list.get(i).getNeirong());
        // Days are numbered from one, so index 0 shows day 1.
        xingcheng_data.setText("第" + (i + 1) + "天");
        breakfast.setText(list.get(i).getZaocan());

        lunch.setText(list.get(i).getWucan());

        dinner.setText(list.get(i).getWancan());

        zhusu.setText(list.get(i).getZhusu());

        jiaotong.setText(list.get(i).getJiaotong());
        bodyHtmls.getSettings().setJavaScriptEnabled(true);

        bodyHtmls.getSettings().setDefaultTextEncodingName("UTF -8");//设置默认为utf-8

        bodyHtmls.loadDataWithBaseURL("http://api.trip.example", "<html><head><style>img {width:100%;height:auto;margin:auto;}</style></head><body>" + list.get(i).getXincheng() + "</body></html>", "text/html", "utf-8", null);

        return view;
    }
    /**
     * Inflates one comment row showing the user name, time and comment text.
     */
    private View addView3(String orderContent, String orderTime, String username) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.evaluate, null);
        view.setLayoutParams(params);
        TextView name = (TextView) view.findViewById(R.id.name);
        TextView time = (TextView) view.findViewById(R.id.time);
        TextView context = (TextView) view.findViewById(R.id.context);
        name.setText(username);
        time.setText(orderTime);
        context.setText(orderContent);

        return view;
    }


    /**
     * Inflates one recommended-trip row; an empty xuni shows "0" travellers and an empty jiage
     * shows a placeholder text.
     */
    private View addView2(final String id, final String name, String jiage, String xuni, final String daleiid, final String tcid) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.recommend, null);
        view.setLayoutParams(params);
        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
        tv_1.setText(name);
        tv_2.setText("已有" + ((xuni.equals("") ? "0" : xuni)) + "人出行");
        tv_3.setText(jiage.equals("") ? "暂定" : jiage);

        // Opens a new instance of this activity for the recommended trip, passing its id and name
        // as extras and storing the ids and name under cid, fenleiid, xcid and xname through
        // MyApplication.share.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(TripDetailActivity.this, TripDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("biaoti", name);
                MyApplication.share.setToggleString("cid", tcid);
                MyApplication.share.setToggleString("fenleiid", daleiid);
                MyApplication.share.setToggleString("xcid", id);
                MyApplication.share.setToggleString("xname", name);
                startActivity(intent);

            }
        });
        return view;
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the default time zone; a new SimpleDateFormat is
     * created on every call.
     */
    public static String getDateToString(long milSecond) {
        Date date = new Date(milSecond);
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    

    /**
     * Dispatches clicks on the views registered with this listener in initView, by view id.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.lin_right:
                // A stored login value of "1" means logged in; otherwise the login screen opens
                // instead of the share dialog.
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                } else {
                    show1();
                }
                break;

            case R.id.miao_lin_2:
                ShowDialog(lurong);
                break;
            case R.id.miao_lin_1:
                ShowDialog(Coupon);
                break;
            // Opens the full comment list for the same trip id this page was started with.
            case R.id.seroll_2:
                Intent intentk = new Intent();
                intentk.putExtra("xc_id", getIntent().getStringExtra("id"));
                intentk.setClass(this, EvalueTotalActivity.class);
                startActivity(intentk);
                break;

            case R.id.phont_trip:
                getKefu();
                break;
            // Same switch as the scroll listeners: top_left shows top_in and highlights the left
            // indicator, top_right shows bottom_out and highlights the right one.
            case R.id.top_left:

                top_left_text.setTextColor(getResources().getColor(R.color.title_bg4));
                top_left_view.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                top_right_text.setTextColor(getResources().getColor(R.color.black));
                top_right_view.setBackgroundColor(getResources().getColor(R.color.touming));

                top_in.setVisibility(View.VISIBLE);
                bottom_out.setVisibility(View.GONE);
                break;
            case R.id.top_right:
                top_left_text.setTextColor(getResources().getColor(R.color.black));
                top_left_view.setBackgroundColor(getResources().getColor(R.color.touming));
                top_right_text.setTextColor(getResources().getColor(R.color.title_bg4));
                top_right_view.setBackgroundColor(getResources().getColor(R.color.title_bg4));

                top_in.setVisibility(View.GONE);
                bottom_out.setVisibility(View.VISIBLE);
                break;
            // Booking also requires login, then passes the trip id, name and the selected
            // package's id, prices and subscribe value to CalendarPageActivity; before any package
            // loads those are empty strings.
            case R.id.Tobuy:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }
                Intent intent = new Intent();
                intent.setClass(this, CalendarPageActivity.class);
                intent.putExtra("xc_id",getIntent().getStringExtra("id"));
                intent.putExtra("taocan_id",taocan_id);
                intent.putExtra("danfang_price",danfang_price);
                intent.putExtra("xingcheng_name",xingcheng_name);
                intent.putExtra("subscribe",subscribe);
                intent.putExtra("z_money",z_money);
                startActivity(intent);
                break;
        }
    }

    /**
     * Posts the kefu action; on sta "1" it stores the returned number under kefu and opens the
     * dialer with it.
     */
    private void getKefu() {
        JSONObject js = new JSONObject();
        try {
            js.put("action", "kefu");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.trip.example/api.php/Api?", JiaJieMi.dataJiamiMethod(js), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject js = new JSONObject(data);
                    if (js.getString("sta").equals("1")) {
                        share.setToggleString("kefu", js.getString("data"));
                        // ACTION_DIAL only prefills the dialer, so no call starts until the user
                        // confirms.
                        Intent intent = new Intent(Intent.ACTION_DIAL);
                        Uri data1 = Uri.parse("tel:" + js.getString("data"));
                        intent.setData(data1);
                        startActivity(intent);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data) {

            }
        });
    }

    /**
     * Shows message in the toast layout inside a non-cancelable dialog, so back or an outside tap
     * will not close it; only the close text does.
     */
    private void ShowDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        final View view = View.inflate(this, R.layout.toast, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        TextView close = (TextView) view.findViewById(R.id.close);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
        text.setText(message);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * Runs every time the activity returns to the foreground, so detail and comments reload each
     * time. Their callbacks clear their containers before refilling them.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setChangePage(getIntent().getStringExtra("id"));
        getEvaluate();
        if (share.getToggleString("login").equals("1")){
            // The share code needs a uid, so it is requested only when logged in; otherwise the
            // share message image and URL keep their earlier values.
            getUrlCode();}


    }
    /**
     * Posts xcqrcode with the trip id and user id; on sta "1" it stores the share code image and
     * link used by both share dialogs.
     */
    private void getUrlCode() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "xcqrcode");
            json.put("xid", getIntent().getStringExtra("id"));
            json.put("uid", share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(TripDetailActivity.this, "http://api.trip.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject js = new JSONObject(data);
                    if (js.getString("sta").equals("1")) {
                        Share_message_img = js.getJSONObject("msg").getString("sharecode");
                        Share_message_url = js.getJSONObject("msg").getString("sharehref");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String data) {

            }
        });
    }

    //设置套餐信息
    private void setTaoCanMessage(int i) {
        // Rebuilds the itinerary for package i: clears rows and items, takes that package's
        // booking values, then adds one item and row per day. A JSONException keeps the rows
        // already added.
        mWebView.removeAllViews();
        list.clear();


            TripDetailBean.TaocanBean taocanBean = taoCanBeanlist.get(i);
        taocan_id = taoCanBeanlist.get(i).getId();
        danfang_price = taoCanBeanlist.get(i).getD_money();
        subscribe = taoCanBeanlist.get(i).getSubscribe();
        z_money = taoCanBeanlist.get(i).getZ_money();
        try {

            if (!taocanBean.getDay().equals("")) {
                if (Integer.valueOf(taocanBean.getDay()) > 0) {

                    for (int k = 0; k < Integer.parseInt(taocanBean.getDay()); k++) {
                        GridItem item = new GridItem();
                        item.setXincheng(taocanBean.getXingcheng().getString(k));
                        item.setZaocan(taocanBean.getZaocan().getString(k));
                        item.setWucan(taocanBean.getWucan().getString(k));
                        item.setWancan(taocanBean.getWancan().getString(k));
                        item.setZhusu(taocanBean.getZhusuqing().getString(k));
                        item.setJiaotong(taocanBean.getJiaotong().getString(k));
                        item.setNeirong("");
                        list.add(item);
                        View v = addView1(k);
                        mWebView.addView(v);
                    }
                }
            }


        } catch (JSONException e) {
            e.printStackTrace();
        }


    }


    /**
     * Posts RecXcList for page 1 with 10 items and adds one addView2 row per entry of list. There
     * is no sta check, so a response without list throws and leaves addview_bottom unchanged.
     */
    private void getRecommend() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "RecXcList");
            json.put("pagesize", "10");
            json.put("p", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("JSONOBJECT" + json.toString());
        DataRequestMethod.requestPost(TripDetailActivity.this, "http://api.trip.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject js = new JSONObject(data);
                    addview_bottom.removeAllViews();
                    JSONArray array = new JSONArray(js.get("list").toString());
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject jsonlist = new JSONObject(array.get(i).toString());
                        addview_bottom.addView(addView2(jsonlist.getString("id"), jsonlist.getString("name"), jsonlist.getString("jiage"), jsonlist.getString("xuni"), jsonlist.getString("daleiid"), jsonlist.getString("tcid")));
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data) {

            }
        });

    }

    /**
     * Posts the comment action for this trip, page 1 with 5 per page, and rebuilds trip_total from
     * the result.
     */
    private void getEvaluate() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "comment");
            json.put("xc_id", getIntent().getStringExtra("id"));
            json.put("p", "1");
            json.put("num", "5");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(TripDetailActivity.this, "http://api.trip.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {

            @Override

            public void success(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    if (json.getString("sta").equals("1")) {
                        JSONArray msg = json.getJSONArray("msg");
                        // Rows are removed only on sta "1", so a failed reply keeps the previous
                        // comments on screen.
                        trip_total.removeAllViews();
                        if (msg.length() != 0) {

                            for (int kong = 0; kong < msg.length(); kong++) {
                                // An empty username shows a fixed anonymous label instead of a
                                // blank name.
                                if (!msg.getJSONObject(kong).getString("username").equals("")) {
                                    trip_total.addView(addView3(msg.getJSONObject(kong).getString("xc_comment"), msg.getJSONObject(kong).getString("time"), msg.getJSONObject(kong).getString("username")));
                                } else {

                                    trip_total.addView(addView3(msg.getJSONObject(kong).getString("xc_comment"), msg.getJSONObject(kong).getString("time"),"匿名"));
                                }
                            }
                        }

                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }

            }

            @Override
            public void error(String data) {

            }
        });
    }

    /**
     * Bottom dialog with two share targets; both download Share_ima as a Bitmap and pass it with
     * the share URL, title and text to the share manager, differing only in the fourth argument, 1
     * or 0.
     */
    public void show() {
        dialog = new Dialog(TripDetailActivity.this, R.style.dialogstyle);
        inflate = LayoutInflater.from(TripDetailActivity.this).inflate(R.layout.dialog_layout, null);
        choosePhoto = (LinearLayout) inflate.findViewById(R.id.choosePhoto);
        takePhoto = (LinearLayout) inflate.findViewById(R.id.takePhoto);
        dimssdiolog = (TextView) inflate.findViewById(R.id.dimss);

        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // execute with a callback queues the download and returns, so the finally block
                // below closes this progress indicator right after the request is queued, not when
                // the image arrives.
                DataRequestMethod.press(TripDetailActivity.this, "正在获取……");
                try {
                    OkHttpUtils
                            .get()
                            .url(Share_ima)
                            .build()
                            .execute(new BitmapCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    System.out.println(e.toString());
                                }


                                @Override
                                public void onResponse(Bitmap response, int id) {
                                    // renwuid is reset to empty before each share.
                                    share.setToggleString("renwuid", "");

                                    mShareManager.shareWebPage(Share_message_url, Share_title, goodsremark, 1, response);
                                    System.out.println(Share_message_url + "Share_message_url");
                                }
                            });

                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    DataRequestMethod.dimssPress();
                }
                dialog.dismiss();
            }
        });

        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataRequestMethod.press(TripDetailActivity.this, "正在获取……");
                try {
                    OkHttpUtils.get()

                            .url(Share_ima)
                            .build()
                            .execute(new BitmapCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    System.out.println(e.toString());
                                    MyApplication.toast.ToastMessageshort("logo获取失败");
                                }

                                @Override
                                public void onResponse(Bitmap response, int id) {
                                    share.setToggleString("renwuid", "");
                                    mShareManager.shareWebPage(Share_message_url, Share_title, goodsremark, 0, response);
                                }
                            });
                } catch (Exception e) {
                    e.printStackTrace();
                } finally {
                    DataRequestMethod.dimssPress();
                }

                dialog.dismiss();
            }
        });
        dimssdiolog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });
        // BOTTOM gravity pins the dialog to the bottom edge, and lp.y = 20 lifts it 20 pixels
        // above that edge.
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * First share dialog: one option opens ShareTripAlertDialogActivity with the collected share
     * data, the other closes this dialog and opens show().
     */
    public void show1() {
        dialog1 = new Dialog(TripDetailActivity.this, R.style.dialogstyle);
        inflate1 = LayoutInflater.from(TripDetailActivity.this).inflate(R.layout.dialog_layout1, null);
        choosePhoto1 = (LinearLayout) inflate1.findViewById(R.id.choosePhoto);
        takePhoto1 = (LinearLayout) inflate1.findViewById(R.id.takePhoto);
        dimssdiolog1 = (TextView) inflate1.findViewById(R.id.dimss);

        choosePhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                // All share fields are passed as they are at click time, so any that have not
                // loaded yet arrive empty; type is always "1" here.
                intent.putExtra("title", Share_title);
                intent.putExtra("price",Share_price);
                intent.putExtra("message_img", Share_message_img);
                intent.putExtra("message_url", Share_message_url);
                intent.putExtra("image", Share_ima);
                intent.putExtra("funame", goodsremark);
                intent.putExtra("type", "1");
                intent.setClass(TripDetailActivity.this, ShareTripAlertDialogActivity.class);
                startActivity(intent);
                dialog1.dismiss();
            }
        });

        takePhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses this dialog before opening the second one, so only one share dialog is
                // on screen at a time.
                dialog1.dismiss();
                show();

            }
        });
        dimssdiolog1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog1.dismiss();
            }
        });
        dialog1.setContentView(inflate1);
        Window dialogWindow = dialog1.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog1.show();
    }
}
