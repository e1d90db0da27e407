/*
 * Shows one trip's detail page and its package itineraries, reviews, recommendations and share and
 * purchase actions. Each onResume sends three encrypted POSTs. setChangePage fills the banner,
 * price, HTML sections, package tabs and per-day cards; getRecommend and getEvaluate fill the
 * recommendation and review lists. Scroll listeners on the two scroll views switch the top tabs
 * and highlight the section the user has reached. A touch listener records offsets that the
 * section buttons use as scroll targets. Selected-package values go into the shared `share` store
 * under keys such as cid, and the share sheets read the fields that setChangePage filled.
 */
package com.jalvador.luyouhui.LYH.Activity;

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

import com.jalvador.luyouhui.Etongyong.Login;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.Fqita.Bean.GridItem;
import com.jalvador.luyouhui.LYH.Bean.TaoCanBean;
import com.jalvador.luyouhui.NewVersion.Activity.CalendarPageActivity;
import com.jalvador.luyouhui.NewVersion.Activity.EvalueTotalActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.WechatShareManager;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.BannerAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Pager;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.PagerRadio;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.MyScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 行程详情
 */

public class NewTripActivity extends BaseActivity implements View.OnClickListener {
    /**
     * Both pagers are given bannerAdapter in setPager, so they page over the same imglist.
     */
    private Pager viewpager, viewpager1;//商品详情轮播图
    private LinearLayout banner_radio, banner_radio1;//导航条
    private BannerAdapter bannerAdapter, bannerAdapter1;

    private LinearLayout lin_left, lin_right, addview_bottom;
    private LinearLayout top_left, top_right, miao_lin_1, miao_lin_2;
    private TextView xc_name, xc_price, xc_number;
    private TextView top_left_text, top_right_text, miao_tv_4;
    private View top_left_view, top_right_view;
    WebView bodyHtml, bodyHtml_1;
    private LinearLayout trip_total, mWebView;//评论,行程列表
    private LinearLayout lin_1, lin_2, lin_3, lin_1_1, lin_2_1, lin_3_1;//最上面切换
    private TextView xiangqing, anpai, xuzhi;//行程详情，行程按排，预定须知
    private LinearLayout xiangqing_lin, anpai_lin, xuzhi_lin;
    TabLayout tabLayout;
    /**
     * x, y and z take the X positions of the three section headings and x1, y1 and z1 take
     * vertical offsets. The touch listener writes them and the section buttons read them, so they
     * stay 0 until the first touch. Several handlers declare local x or z variables that hide
     * these fields, which is why the notes handlers write NewTripActivity.this.z.
     */
    private int x, x1, y, y1, z, z1;
    private LinearLayout biaoti, phont_trip, Tobuy;//标题
    private MyScrollView myScrollView, myscrollview1;
    private RelativeLayout top_in, bottom_out;
    private LinearLayout gonelinerlayout;
    private RelativeLayout seroll_1, seroll_2;
    /**
     * setPager fills this with three placeholder images, and setChangePage later clears it and
     * refills it with downloaded images. The banner adapters hold this same list, so refilling it
     * and calling notifyDataSetChanged is enough to redraw the banner.
     */
    private List<ImageView> imglist = new ArrayList<>();
    /**
     * Holds one GridItem per day of the package being shown. addView1 reads it by index, so each
     * item must be added before its card is inflated.
     */
    private List<GridItem> list = new ArrayList<>();
    private Dialog dialog, dialog1;
    private View inflate, inflate1;
    private LinearLayout choosePhoto, takePhoto, choosePhoto1, takePhoto1;
    private TextView dimssdiolog, dimssdiolog1;
    private WechatShareManager mShareManager;
    /**
     * setChangePage sets shareurl, title, describ and imgurl from the response, and they stay null
     * until that response has been parsed.
     */
    private String shareurl;//分享链接跳转
    private String title;//分享标题
    private String describ;//分享描述
    private String Coupon = "";//优惠券
    private String lurong = "";//返鹿茸活动
    private String imgurl;//分享图片;
    /**
     * URL of the bitmap that show() downloads for sharing: the first '|'-separated part of
     * share_img with the service host prepended, or else the first entry of images.
     */
    private String miao_goodimg = "";
    /**
     * Share_message_url, Share_title, Share_price, Share_message_img and Share_ima are copied into
     * the extras for the share-card screen in show1, and they keep their "" defaults until
     * setChangePage succeeds.
     */
    private String Share_message_url = "";
    private String Share_title = "";//分享列表标题
    private String goodsremark = "";
    private String Share_price = "";
    private String Share_message_img = "";
    private String Share_ima = "";
    private String funame = "";

    /**
     * Packages parsed from the taocan array, in the same order as the tabs, so a tab's position
     * indexes this list directly.
     */
    List<TaoCanBean> taoCanBeanlist = new ArrayList<>();

    @Override
    protected void onCreate() {
        // initView's findViewById calls return the layout's views only after this content view is
        // set.
        setContentView(R.layout.newtrip);
        mShareManager = WechatShareManager.getInstance(this);
    }

    @Override
    public void setView() {

    }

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
        myscrollview1 = (MyScrollView) findViewById(R.id.myscrollview1);
        gonelinerlayout = (LinearLayout) findViewById(R.id.gonelinerlayout);
        viewpager = (Pager) findViewById(R.id.viewpager);
        viewpager1 = (Pager) findViewById(R.id.viewpager1);
        banner_radio = (LinearLayout) findViewById(R.id.banner_radio);
        banner_radio1 = (LinearLayout) findViewById(R.id.banner_radio1);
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
        top_left_view = (View) findViewById(R.id.top_left_view);
        top_right_view = (View) findViewById(R.id.top_right_view);
        trip_total = (LinearLayout) findViewById(R.id.trip_total);
        // One web view renders the remark HTML and the other renders the xuzhi HTML, both fed by
        // setChangePage.
        bodyHtml = (WebView) findViewById(R.id.mail_open_html);
        bodyHtml_1 = (WebView) findViewById(R.id.mail_open_html_1);
        bodyHtml.getSettings().setJavaScriptEnabled(true);
        bodyHtml_1.getSettings().setJavaScriptEnabled(true);
        bodyHtml.getSettings().setDefaultTextEncodingName("UTF -8");
        bodyHtml_1.getSettings().setDefaultTextEncodingName("UTF-8");
        // Despite its name this is a LinearLayout that holds one inflated card per itinerary day,
        // not a WebView.
        mWebView = (LinearLayout) findViewById(R.id.xc);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // addTab on an empty TabLayout selects that tab. So when setChangePage adds the first
        // package tab, this listener already fires with position 0, and taoCanBeanlist holds that
        // entry by then because it is added before its tab.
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

        // Fires only when the second scroll view sits exactly at its bottom, where scrolly equals
        // content height minus viewport height. For example, with a 3000 px child and a 1800 px
        // view it fires at 1200. It then switches to the lower half the same way the top_right tab
        // does.
        myscrollview1.setScroll(new MyScrollView.scrollListener() {
            @Override
            public void scroll(int scrolly) {
                if (scrolly == (myscrollview1.getChildAt(0).getHeight() - myscrollview1.getHeight())) {
                    top_left_text.setTextColor(getResources().getColor(R.color.black));
                    top_left_view.setBackgroundColor(getResources().getColor(R.color.touming));
                    top_right_text.setTextColor(getResources().getColor(R.color.title_bg4));
                    top_right_view.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    top_in.setVisibility(View.GONE);
                    bottom_out.setVisibility(View.VISIBLE);
                }
            }
        });//锚点;

        // Tracks the main scroll view: returning to the very top restores the upper-half state,
        // and the offsets below choose which section button is highlighted.
        myScrollView.setScroll(new MyScrollView.scrollListener() {
            @Override
            public void scroll(int scrolly) {
                if (myScrollView.getScrollY() == 0) {//首页滑动到顶端
                    top_left_text.setTextColor(getResources().getColor(R.color.title_bg4));
                    top_left_view.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    top_right_text.setTextColor(getResources().getColor(R.color.black));
                    top_right_view.setBackgroundColor(getResources().getColor(R.color.touming));
                    top_in.setVisibility(View.VISIBLE);
                    bottom_out.setVisibility(View.GONE);
                }

                // x_top is where the floating section bar appears: both header blocks, the review
                // list and a fixed 25 px. For example, 600 + 200 + 25 + 400 = 1225.
                int x_top = seroll_1.getHeight() + seroll_2.getHeight() + 25 + trip_total.getHeight();
                // Boundary of the arrangement section: x_top plus the title bar, the details
                // heading and the details web view. With the heights 100, 50 and 2000 this gives
                // 1225 + 2150 = 3375.
                int x = x_top + biaoti.getHeight() + xiangqing.getHeight() + bodyHtml.getHeight();
                // Boundary of the notes section: x plus the itinerary cards and the arrangement
                // heading. With 1500 and 50 this gives 3375 + 1550 = 4925.
                int z = x + mWebView.getHeight() + anpai.getHeight();

                // The two comparisons form >=. With the numbers above, scrolly 1225–3374
                // highlights details, 3375–4924 highlights arrangement and 4925 or more highlights
                // notes. Below 1225 the bar is hidden. The checks run from the deepest boundary
                // up, so the furthest section reached wins.
                if (scrolly > x_top || scrolly == x_top) {
                    gonelinerlayout.setVisibility(View.VISIBLE);
                    if (scrolly > z || scrolly == z) {


                        xiangqing_lin.setBackgroundColor(getResources().getColor(R.color.touming));
                        anpai_lin.setBackgroundColor(getResources().getColor(R.color.touming));
                        xuzhi_lin.setBackgroundColor(getResources().getColor(R.color.material_green));


                    } else if (scrolly > x || scrolly == x) {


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
        });//锚点

        // Offsets are taken again on every touch because the web views grow after their HTML
        // loads. Returning false leaves the event for the scroll view, so scrolling still works.
        myScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                x = (int) xiangqing.getX();
                y = (int) anpai.getX();
                z = (int) xuzhi.getX();
                // h has the same parts as x_top in the scroll listener, minus the 25 px margin.
                int h = seroll_1.getHeight() + seroll_2.getHeight() + trip_total.getHeight();
                int h2 = biaoti.getHeight();
                // y1 and z1 come from h1 and h3 but are only printed by the click handlers, which
                // compute their own vertical targets from x1.
                int h1 = h + xiangqing.getHeight() + x + bodyHtml.getHeight();
                int h3 = h1 + anpai.getHeight() + mWebView.getHeight();
                // x1 = h + title height, so the details target x1 - biaoti + 25 works out to h +
                // 25, the same x_top at which the scroll listener shows the bar and highlights
                // details.
                x1 = h + h2;
                y1 = h1;
                z1 = h3;

                return false;
            }
        });//获取X,Y轴

        // The lin_*_1 handlers below repeat these three scroll targets for a second set of section
        // buttons.
        lin_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myScrollView.scrollTo(x, x1 - biaoti.getHeight() + 25);
                System.out.println(x + "++++" + x1);
            }
        });//行程详情
        lin_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // x1 + details heading + details web view + 25 equals the arrangement boundary x
                // from the scroll listener. Landing here therefore highlights arrangement.
                int z = x1 + xiangqing.getHeight() + bodyHtml.getHeight();
                myScrollView.scrollTo(y, z + 25);
                System.out.println(y + "++++" + y1);
            }
        });//行程安排
        lin_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Unlike the scroll listener's z, this target adds the details heading twice and
                // leaves out the 25 px. It lands at or past the notes boundary whenever that
                // heading is at least 25 px tall.
                int z = x1 + xiangqing.getHeight() + xiangqing.getHeight() + bodyHtml.getHeight() + anpai.getHeight() + mWebView.getHeight();
                myScrollView.scrollTo(NewTripActivity.this.z, z);
            }
        });//预定须知

        lin_1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myScrollView.scrollTo(x, x1 - biaoti.getHeight() + 25);
                System.out.println(x + "++++" + x1);
            }
        });//行程详情
        lin_2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int z = x1 + xiangqing.getHeight() + bodyHtml.getHeight();
                myScrollView.scrollTo(y, z + 25);
            }
        });//行程安排
        lin_3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int z = x1 + xiangqing.getHeight() + xiangqing.getHeight() + bodyHtml.getHeight() + anpai.getHeight() + mWebView.getHeight();
                myScrollView.scrollTo(NewTripActivity.this.z, z);
                System.out.println(NewTripActivity.this.z + "++++" + z1);
            }
        });//预定须知

        // The remaining clickable views share the activity's onClick, which switches on view id.
        top_left.setOnClickListener(this);
        top_right.setOnClickListener(this);
        lin_left.setOnClickListener(this);
        lin_right.setOnClickListener(this);
        miao_lin_2.setOnClickListener(this);
        miao_lin_1.setOnClickListener(this);
        seroll_2.setOnClickListener(this);
        phont_trip.setOnClickListener(this);
        Tobuy.setOnClickListener(this);


        // Runs last, so the three placeholder images are in imglist before the adapters and
        // indicators are built over it.
        setPager();//viewpager 设置页面
    }

    /**
     * Loads one trip by id. The body is an action plus xid and dai_id, encrypted by JiaJieMi. With
     * org.json a null id removes the xid key instead of sending null.
     */
    private void setChangePage(String Tripid) {

        System.out.println("Tripid" + Tripid);
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "xingcheng");
            jsonObject.put("xid", Tripid);
            jsonObject.put("dai_id", share.getToggleString("gu_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.startRequestPost(NewTripActivity.this, "http://trip-service.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject),
                new DataRequestMethod.Request() {
                    @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
                    @Override
                    public void success(String data) {
                        // Only this response is decrypted before parsing; the other requests in
                        // this class parse the raw data string.
                        String jiemi = JiaJieMi.dataJiemiMethod(data);
                        System.out.println("   xingcheng success" + jiemi);
                        try {
                            JSONObject jsonObject1 = new JSONObject(jiemi);
                            // Only slay "1" fills the page, and any other value shows the server's
                            // msg. A JSONException stops filling at the failing key, so fields set
                            // before it keep their new values.
                            if (jsonObject1.getString("slay").equals("1")) {
                                JSONObject jsonObject = new JSONObject(jsonObject1.getString("list"));
                                Share_message_url = jsonObject.getString("share_url");

                                // For share_img "/a.jpg|/b.jpg" the first part "/a.jpg" is used
                                // with the host prepended. An empty share_img splits to a single
                                // "" and falls back to the first entry of images.
                                if (jsonObject.getString("share_img").split("\\|")[0].equals("")) {
                                    if (!jsonObject.getString("images").equals("")) {
                                        JSONArray jsonArray1 = new JSONArray(jsonObject.getString("images"));
                                        miao_goodimg = jsonArray1.get(0).toString();
                                    }
                                } else {
                                    miao_goodimg = "http://trip-service.example" + jsonObject.getString("share_img").split("\\|")[0];
                                }

                                Share_message_img = jsonObject.getString("share_code");
                                Share_title = jsonObject.getString("name");
                                goodsremark = jsonObject.getString("funame");
                                // Share_ima keeps the whole share_img string, separators included,
                                // unlike miao_goodimg above.
                                if (!jsonObject.getString("share_img").equals("")) {
                                    Share_ima = "http://trip-service.example" + jsonObject.getString("share_img");
                                } else if (!jsonObject.getString("images").equals("")) {
                                    JSONArray jsonArray1 = new JSONArray(jsonObject.getString("images"));
                                    Share_ima = jsonArray1.get(0).toString();
                                }

                                // Requires at least one package with at least one date, because
                                // get(0) on an empty JSONArray throws JSONException. That skips
                                // everything below, including the banner and tabs.
                                JSONArray jsonArray1 = new JSONArray(jsonObject.getString("taocan"));
                                JSONObject jsonObject22 = new JSONObject(jsonArray1.get(0).toString());
                                JSONArray jsonArray12 = new JSONArray(jsonObject22.getString("riqi"));
                                JSONObject jsonObject1_2 = new JSONObject(jsonArray12.get(0).toString());
                                // Builds three lines of prices. For example, chengjia 1999, erjia
                                // 999 and yingjia 0 give "成人:1999\n儿童:999\n婴儿:0".
                                Share_price = "成人:" + jsonObject1_2.getString("chengjia") + "\n" + "儿童:" + jsonObject1_2.getString("erjia") + "\n" + "婴儿:" + jsonObject1_2.getString("yingjia");

                                shareurl = jsonObject.getString("share_url");
                                title = jsonObject.getString("name");
                                describ = jsonObject.getString("funame");
                                // An empty funame hides the subtitle view instead of showing a
                                // blank line.
                                if (jsonObject.getString("funame").equals("")) {
                                    miao_tv_4.setVisibility(View.GONE);
                                } else {
                                    miao_tv_4.setVisibility(View.VISIBLE);
                                    miao_tv_4.setText(jsonObject.getString("funame"));
                                }
                                share.setToggleString("xcname_name", jsonObject.getString("name"));
                                xc_name.setText(jsonObject.getString("name"));
                                xc_price.setText(jsonObject.getString("jiage"));

                                // An empty rollback_coupon sets placeholder text for the dialog.
                                // Visibility of the coupon row is decided again by
                                // is_rollback_coupon below.
                                if (!jsonObject.getString("rollback_coupon").equals("")) {
                                    JSONObject jsonObject2 = new JSONObject(jsonObject.getString("rollback_coupon"));
                                    Coupon = jsonObject2.getString("text");//优惠券
                                } else {
                                    Coupon = "没有优惠券";
                                    miao_lin_1.setVisibility(View.GONE);
                                }

                                // Each activity's text is joined with a trailing newline, so
                                // entries "A" and "B" give "A\nB\n".
                                if (!jsonObject.getString("rollback_lurong").equals("")) {
                                    JSONArray jsonArray2 = new JSONArray(jsonObject.getString("rollback_lurong"));
                                    lurong = "";
                                    for (int i = 0; i < jsonArray2.length(); i++) {
                                        JSONObject jsonObject3 = new JSONObject(jsonArray2.get(i).toString());
                                        lurong += jsonObject3.getString("text") + "\n";
                                    }
                                } else {
                                    lurong = "暂无返鹿茸活动";
                                    miao_lin_2.setVisibility(View.GONE);
                                }
                                // These flag checks run after the content checks above, so the
                                // flags alone decide the final visibility of both rows.
                                if (jsonObject.getString("is_rollback_lurong").equals("1")) {
                                    miao_lin_2.setVisibility(View.VISIBLE);
                                } else {
                                    miao_lin_2.setVisibility(View.GONE);
                                }
                                if (jsonObject.getString("is_rollback_coupon").equals("1")) {
                                    miao_lin_1.setVisibility(View.VISIBLE);
                                } else {
                                    miao_lin_1.setVisibility(View.GONE);
                                }


                                // An empty xuni count is shown as "0".
                                String number = jsonObject.getString("xuni").equals("") ? "0" : jsonObject.getString("xuni");
                                xc_number.setText(number);
                                // The HTML is wrapped with a style that scales images to the view
                                // width. The base URL lets relative image paths resolve against
                                // the trip service host.
                                bodyHtml.loadDataWithBaseURL("http://trip-service.example",
                                        "<html><head><style>img {width:100%;height:auto;margin:auto;}</style></head><body>" + jsonObject.getString("remark") + "</body></html>",
                                        "text/html", "utf-8", null);

                                bodyHtml_1.loadDataWithBaseURL("http://trip-service.example",
                                        "<html><head><style>img {width:100%;height:auto;margin:auto;}</style></head><body>" + jsonObject.getString("xuzhi") + "</body></html>",
                                        "text/html", "utf-8", null);
                                if (!jsonObject.getString("images").equals("")) {
                                    imglist.clear();
                                    JSONArray jsonArray = new JSONArray(jsonObject.getString("images"));
                                    int x = jsonArray.length();
                                    if (x > 0) {
                                        imgurl = jsonArray.get(0).toString();
                                        imglist.clear();
                                        // 图片不足三张时用第一张补齐
                                        switch (x) {
                                            case 1:
                                                jsonArray.put(jsonArray.get(0));
                                                jsonArray.put(jsonArray.get(0));
                                                break;
                                            case 2:
                                                jsonArray.put(jsonArray.get(0));
                                                break;

                                        }
                                        for (int i = 0; i < jsonArray.length(); i++) {
                                            String imflogo = jsonArray.getString(i);
                                            ImageView imageView = new ImageView(NewTripActivity.this);
                                            imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                            GlideUtil.setImg2(NewTripActivity.this, imflogo, imageView);
                                            imglist.add(imageView);
                                        }
                                        // The adapter already holds imglist, so this redraws the
                                        // banner with the new views.
                                        bannerAdapter.notifyDataSetChanged();
                                    }
                                }
                                JSONArray jsonArray11111 = jsonObject.getJSONArray("taocan");
                                if (jsonArray11111.length() > 0) {//判断有集合有无数据（或者类型）
                                    taoCanBeanlist.clear();
                                    // Tabs and beans are rebuilt so a repeated onResume does not
                                    // duplicate them. Adding the first tab selects it and rebuilds
                                    // the itinerary through setTaoCanMessage(0).
                                    tabLayout.removeAllTabs();
                                    for (int i = 0; i < jsonArray11111.length(); i++) {
                                        TaoCanBean taoCanBean = gson.fromJson(jsonArray11111.get(i).toString(), TaoCanBean.class);
                                        taoCanBeanlist.add(taoCanBean);
                                        tabLayout.addTab(tabLayout.newTab().setText(taoCanBean.getName()));
                                    }
                                    // The first package's id, is_adv, adv_money and alo_money go
                                    // into the shared store. cid is later overwritten when another
                                    // tab is selected.
                                    JSONObject jsonObject11 = new JSONObject(jsonArray11111.get(0).toString());
                                    share.setToggleString("cid", jsonObject11.getString("id"));
                                    share.setToggleString("is_adv", jsonObject11.getString("is_adv"));
                                    share.setToggleString("adv_money", jsonObject11.getString("adv_money"));
                                    share.setToggleString("alo_money", jsonObject11.getString("alo_money"));
                                    // The day cards for the first package are rebuilt here from
                                    // the raw JSON. Each GridItem is added before addView1(i)
                                    // reads it by the same index.
                                    JSONArray jsonArray11 = jsonObject11.getJSONArray("neirong");
                                    list.clear();
                                    mWebView.removeAllViews();
                                    for (int i = 0; i < jsonArray11.length(); i++) {
                                        GridItem gridItem = new GridItem();
                                        JSONObject jsonObject1_1 = new JSONObject(jsonArray11.get(i).toString());
                                        gridItem.setXincheng(jsonObject1_1.getString("xincheng"));
                                        gridItem.setZaocan(jsonObject1_1.getString("zaocan"));
                                        gridItem.setWucan(jsonObject1_1.getString("wucan"));
                                        gridItem.setWancan(jsonObject1_1.getString("wancan"));
                                        gridItem.setZhusu(jsonObject1_1.getString("zhusu"));
                                        gridItem.setJiaotong(jsonObject1_1.getString("jiaotong"));
                                        gridItem.setNeirong(jsonObject1_1.getString("neirong"));
                                        list.add(gridItem);
                                        mWebView.addView(addView1(i));
                                    }
                                }

                            } else {
                                Toast.makeText(NewTripActivity.this, jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String ErrorMsg) {

                    }
                });
    }

    /**
     * Inflates one day card from list at the given index. The day label is index + 1, so index 2
     * shows "第3天". Each card renders its content HTML in its own web view with the same
     * image-scaling wrapper.
     */
    private View addView1(int position) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(NewTripActivity.this).inflate(R.layout.xingchengtaocan, null);
        view.setLayoutParams(params);
        TextView xingcheng = (TextView) view.findViewById(R.id.xingcheng);
        TextView breakfast = (TextView) view.findViewById(R.id.breakfast);
        TextView lunch = (TextView) view.findViewById(R.id.lunch);
        TextView dinner = (TextView) view.findViewById(R.id.dinner);
        TextView zhusu = (TextView) view.findViewById(R.id.zhusu);
        TextView jiaotong = (TextView) view.findViewById(R.id.jiaotong);
        TextView xingcheng_data = (TextView) view.findViewById(R.id.xingcheng_data);
        WebView bodyHtml = (WebView) view.findViewById(R.id.mail_open_html);
        xingcheng.setText(list.get(position).getXincheng());
        xingcheng_data.setText("第" + (position + 1) + "天");
        breakfast.setText(list.get(position).getZaocan());
        lunch.setText(list.get(position).getWucan());
        dinner.setText(list.get(position).getWancan());
        zhusu.setText(list.get(position).getZhusu());
        jiaotong.setText(list.get(position).getJiaotong());
        bodyHtml.getSettings().setJavaScriptEnabled(true);
        bodyHtml.getSettings().setDefaultTextEncodingName("UTF -8");
        bodyHtml.loadDataWithBaseURL("http://trip-service.example",
                "<html><head><style>img {width:100%;height:auto;margin:auto;}</style></head><body>" + list.get(position).getNeirong() + "</body></html>",
                "text/html", "utf-8", null);

        return view;
    }

    /**
     * Builds one recommendation row. getRecommend passes jiage as number, shown as "暂定" when
     * empty, and an empty xuni shows as "0" travellers. Tapping the row starts another
     * NewTripActivity whose id extra its own onResume loads.
     */
    private View addView2(final String tirpid, String name, String number, String xuni) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(NewTripActivity.this).inflate(R.layout.recommend, null);
        view.setLayoutParams(params);
        TextView activity_name_1 = (TextView) view.findViewById(R.id.tv_1);
        TextView months = (TextView) view.findViewById(R.id.tv_2);
        TextView company = (TextView) view.findViewById(R.id.tv_3);
        activity_name_1.setText(name);
        months.setText("已有" + (xuni.equals("") ? "0" : xuni) + "人出行");
        company.setText(number.equals("") ? "暂定" : number);


        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewTripActivity.this, NewTripActivity.class);
                intent.putExtra("id", tirpid);
                startActivity(intent);
            }
        });
        return view;
    }

    /**
     * Builds one review row. time must be a decimal millisecond count, because Long.valueOf throws
     * NumberFormatException on other text, and the caller catches only JSONException.
     */
    private View addView3(String id, String content, String time, String name) {
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams
                (LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(NewTripActivity.this).inflate(R.layout.evaluate, null);
        view.setLayoutParams(params);
        TextView name_text = (TextView) view.findViewById(R.id.name);
        TextView time_text = (TextView) view.findViewById(R.id.time);
        TextView context = (TextView) view.findViewById(R.id.context);
        name_text.setText(name);
        time_text.setText(getDateToString(Long.valueOf(time)));
        context.setText(content);
        return view;
    }

    /**
     * Formats epoch milliseconds as yyyy-MM-dd in the device's default time zone. With a UTC
     * default, 86400000 gives "1970-01-02".
     */
    public static String getDateToString(long milSecond) {
        Date date = new Date(milSecond);

        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
        return format.format(date);
    }

    /**
     * Three placeholder images fill the banner until the trip's images arrive. Each PagerRadio is
     * built with imglist.size() at this point, which is 3.
     */
    private void setPager() {

        for (int i = 0; i < 3; i++) {
            ImageView imageView = new ImageView(NewTripActivity.this);
            imageView.setBackgroundResource(R.mipmap.r7);
            imglist.add(imageView);
        }
        bannerAdapter = new BannerAdapter(NewTripActivity.this, imglist);
        viewpager.setAdapter(bannerAdapter);
        bannerAdapter1 = new BannerAdapter(NewTripActivity.this, imglist);
        viewpager1.setAdapter(bannerAdapter);
        viewpager.addOnPageChangeListener(new PagerRadio(NewTripActivity.this, viewpager, banner_radio,
                imglist.size(), R.drawable.green_radius, R.drawable.while_radius));
        viewpager1.addOnPageChangeListener(new PagerRadio(NewTripActivity.this, viewpager1, banner_radio1,
                imglist.size(), R.drawable.green_radius, R.drawable.while_radius));
    }

    /**
     * Click dispatch for the activity's own buttons. Login is checked through the "login" value in
     * the shared store, where "1" means logged in.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.lin_left:
                finish();
                break;
            case R.id.lin_right:
                // Users who are not logged in go to the login screen and never see the share
                // sheet.
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, Login.class);
                    return;
                }
                show1();
                break;
            // top_left and top_right switch between the two halves of the page, top_in and
            // bottom_out, and recolour the tab text and underline to match.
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


            // Shows the activity or coupon text built by setChangePage. Before that response has
            // arrived, both are still "".
            case R.id.miao_lin_2:
                ShowDialog(lurong);
                break;
            case R.id.miao_lin_1:
                ShowDialog(Coupon);
                break;
            case R.id.phont_trip:
                getKefu();
                break;
            // Opens the full review list for the trip whose id this activity was started with.
            case R.id.seroll_2:
                Intent intent = new Intent();
                intent.putExtra("xcid", getIntent().getStringExtra("id"));
                intent.setClass(NewTripActivity.this, EvalueTotalActivity.class);
                startActivity(intent);
                break;
            // Purchase needs a logged-in user whose qufen value is not "1". The calendar screen
            // opens with no extras, and the selected package is already stored under cid.
            case R.id.Tobuy:
                if (share.getToggleString("login").equals("1")) {
                    if (share.getToggleString("qufen").equals("1")) {
                        Toast.makeText(app, "暂不支持代理购买", Toast.LENGTH_SHORT).show();
                    } else {
                        Intent in = new Intent();
                        in.setClass(NewTripActivity.this, CalendarPageActivity.class);
                        startActivity(in);
                    }
                } else {
                    startActivity(this, Login.class);
                }

                break;

        }
    }

    /**
     * Fetches the customer-service number, stores it under kefu and opens the dialer with it
     * prefilled. Nothing happens unless slay is "1".
     */
    private void getKefu() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "kefu");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(NewTripActivity.this, "http://trip-service.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        try {

                            JSONObject jsonObject = new JSONObject(data);
                            if (jsonObject.getString("slay").equals("1")) {
                                JSONObject jsonObject1 = jsonObject.getJSONObject("data");
                                share.setToggleString("kefu", jsonObject1.getString("kefu"));
                                Intent intent = new Intent(Intent.ACTION_DIAL);//ACTION_CALL直接就打出去了
                                intent.setData(Uri.parse("tel:" + jsonObject1.getString("kefu")));
                                startActivity(intent);
                            }

                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String ErrorMsg) {

                    }
                });
    }

    /**
     * The dialog cannot be cancelled by back or outside taps, so only its close view dismisses it.
     */
    private void ShowDialog(String Message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(NewTripActivity.this);
        final View view = View.inflate(NewTripActivity.this, R.layout.toast, null);
        TextView message = (TextView) view.findViewById(R.id.text);
        TextView close = (TextView) view.findViewById(R.id.close);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();
        message.setText(Message);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**
     * All three requests run on every resume, so returning from login or another screen reloads
     * the page. Each success handler clears its lists or views before refilling them.
     */
    @Override
    protected void onResume() {
        super.onResume();

        setChangePage(getIntent().getStringExtra("id"));
        getRecommend();
        getEvaluate();
    }

    /**
     * Rebuilds the day cards for the package at tab position i and stores that package's id under
     * cid. It relies on taoCanBeanlist being in tab order.
     */
    private void setTaoCanMessage(int i) {
        mWebView.removeAllViews();
        list.clear();
        share.setToggleString("cid", taoCanBeanlist.get(i).getId());
        for (int j = 0; j < taoCanBeanlist.get(i).getNeirong().size(); j++) {
            GridItem gridItem = new GridItem();
            gridItem.setXincheng(taoCanBeanlist.get(i).getNeirong().get(j).getXincheng());
            gridItem.setZaocan(taoCanBeanlist.get(i).getNeirong().get(j).getZaocan());
            gridItem.setWucan(taoCanBeanlist.get(i).getNeirong().get(j).getWucan());
            gridItem.setWancan(taoCanBeanlist.get(i).getNeirong().get(j).getWancan());
            gridItem.setZhusu(taoCanBeanlist.get(i).getNeirong().get(j).getZhusu());
            gridItem.setJiaotong(taoCanBeanlist.get(i).getNeirong().get(j).getJiaotong());
            gridItem.setNeirong(taoCanBeanlist.get(i).getNeirong().get(j).getNeirong());
            list.add(gridItem);
            mWebView.addView(addView1(j));
        }

    }

    /**
     * Requests the first page of 10 recommended trips and replaces the rows in addview_bottom. The
     * response is parsed without decryption.
     */
    private void getRecommend() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "RecXcList");
            jsonObject.put("pagesize", "10");
            jsonObject.put("p", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("JSONOBJECT" + jsonObject.toString());
        DataRequestMethod.requestPost(NewTripActivity.this, "http://trip-service.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);

                            addview_bottom.removeAllViews();
                            JSONArray jsonArray = new JSONArray(jsonObject.get("list").toString());
                            for (int i = 0; i < jsonArray.length(); i++) {

                                JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());

                                addview_bottom.addView(addView2(jsonObject1.getString("id"), jsonObject1.getString("name")
                                        , jsonObject1.getString("jiage"), jsonObject1.getString("xuni")));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void error(String ErrorMsg) {

                    }
                });
    }

    /**
     * Requests up to three reviews for this trip. A review with an empty xinxi is shown as "匿名",
     * and otherwise the nickname comes from the xinxi JSON.
     */
    private void getEvaluate() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "xcpjlist");
            jsonObject.put("xid", getIntent().getStringExtra("id"));
            jsonObject.put("limit", "3");
            jsonObject.put("page", "1");
            jsonObject.put("qufen", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("JSONOBJECT" + jsonObject.toString());
        DataRequestMethod.NoRequestPost(NewTripActivity.this, "http://trip-service.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject jsonObject = new JSONObject(data);

                            JSONArray jsonArray = new JSONArray(jsonObject.get("list").toString());

                            trip_total.removeAllViews();
                            for (int i = 0; i < jsonArray.length(); i++) {
                                JSONObject jsonObject1 = new JSONObject(jsonArray.get(i).toString());
                                if (!jsonObject1.getString("xinxi").equals("")) {
                                    JSONObject jsonObject2 = new JSONObject(jsonObject1.getString("xinxi"));
                                    trip_total.addView(addView3(jsonObject1.getString("id"), jsonObject1.getString("shangping"),
                                            jsonObject1.getString("time"), jsonObject2.getString("nickname")));
                                } else {
                                    trip_total.addView(addView3(jsonObject1.getString("id"), jsonObject1.getString("shangping"),
                                            jsonObject1.getString("time"), "匿名"));
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                    }

                    @Override
                    public void error(String ErrorMsg) {

                    }
                });
    }


    /**
     * Bottom share sheet. Both options download miao_goodimg as a bitmap and pass it to
     * shareWebPage with the same URL, title and remark, differing only in the integer argument, 1
     * or 0. OkHttpUtils delivers the bitmap through the callback, so the finally block hides the
     * progress indicator as soon as the request starts.
     */
    public void show() {

        dialog = new Dialog(this, R.style.dialogstyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        choosePhoto = (LinearLayout) inflate.findViewById(R.id.choosePhoto);
        takePhoto = (LinearLayout) inflate.findViewById(R.id.takePhoto);
        dimssdiolog = (TextView) inflate.findViewById(R.id.dimss);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataRequestMethod.press(NewTripActivity.this, "正在获取……");
                try {
                    OkHttpUtils.get()
                            .url(miao_goodimg)
                            .build()
                            .execute(new BitmapCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    System.out.println(e.toString());
                                }

                                @Override
                                public void onResponse(Bitmap response, int id) {

                                    // renwuid is cleared before each share made from this screen.
                                    share.setToggleString("renwuid", "");
                                    mShareManager.shareWebPage(Share_message_url, Share_title, goodsremark,
                                            1, response);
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
            public void onClick(View v) {
                DataRequestMethod.press(NewTripActivity.this, "正在获取……");
                try {
                    OkHttpUtils.get()
                            .url(miao_goodimg)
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
                                    mShareManager.shareWebPage(Share_message_url, Share_title, goodsremark,
                                            0, response);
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
        dimssdiolog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.setContentView(inflate);
        // 获得dialog的window窗口
        Window window = dialog.getWindow();
        // 设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // With bottom gravity, y lifts the sheet 20 px above the bottom edge.
        lp.y = 20;

        window.setAttributes(lp);
        dialog.show();

    }

    /**
     * First share sheet, opened only after the login check in onClick. One option opens
     * ShareTripAlertDialogActivity with the share fields and type "1"; the other closes this sheet
     * and opens the sheet from show().
     */
    public void show1() {
        dialog1 = new Dialog(this, R.style.dialogstyle);
        inflate1 = LayoutInflater.from(this).inflate(R.layout.dialog_layout1, null);
        choosePhoto1 = (LinearLayout) inflate1.findViewById(R.id.choosePhoto);
        takePhoto1 = (LinearLayout) inflate1.findViewById(R.id.takePhoto);
        dimssdiolog1 = (TextView) inflate1.findViewById(R.id.dimss);
        choosePhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", Share_title);
                intent.putExtra("price", Share_price);
                intent.putExtra("message_img", Share_message_img);
                intent.putExtra("message_url", Share_message_url);
                intent.putExtra("image", Share_ima);
                intent.putExtra("funame", goodsremark);
                intent.putExtra("type", "1");
                intent.setClass(NewTripActivity.this, ShareTripAlertDialogActivity.class);
                startActivity(intent);
                dialog1.dismiss();
            }
        });
        takePhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                show();
            }
        });
        dimssdiolog1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        dialog1.setContentView(inflate1);
        // 获得dialog的window窗口
        Window window = dialog1.getWindow();
        // 设置dialog在屏幕底部
        window.setGravity(Gravity.BOTTOM);
        // 获得window窗口的属性
        WindowManager.LayoutParams lp = window.getAttributes();
        // As in show(), this raises the bottom-anchored sheet 20 px above the screen edge.
        lp.y = 20;
        window.setAttributes(lp);
        dialog1.show();

    }
}
