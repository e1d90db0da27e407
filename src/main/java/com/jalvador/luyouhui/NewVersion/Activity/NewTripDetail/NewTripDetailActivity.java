/*
 * Shows one trip's detail screen and lets the user buy a package, call support or share the trip.
 * Each onResume posts requests for the trip info, its first five comments and, when logged in, the
 * share link and code; setChangePage then fills the banner, name, price, one tab per package, the
 * day-by-day cards and two HTML sections. Selecting a tab calls setTaoCanMessage, which rebuilds
 * the day cards and stores that package's id and prices for the Tobuy click. The scroll listener
 * and the header clicks use the same section-height sums to highlight a section and jump to it.
 * Sharing goes through show1, then show.
 */
package com.jalvador.luyouhui.NewVersion.Activity.NewTripDetail;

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
import android.view.ViewGroup;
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
import com.jalvador.luyouhui.NewVersion.Activity.CalendarPageActivity;
import com.jalvador.luyouhui.NewVersion.Activity.EvalueTotalActivity;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Bean.TripDetailBean;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.MyScrollView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NewTripDetailActivity extends BaseActivity implements View.OnClickListener {

    //客服电话
    private LinearLayout phont_trip;
    /**
     * Header tabs: top_left scrolls back to the top and top_right scrolls to offset Tian, the
     * start of the trip detail section.
     */
    private LinearLayout top_left;
    private LinearLayout top_right;
    //viewpager切换图片
    private BGABanner viewpager1;
    //行程name
    private TextView xc_name;
    //行程price
    private TextView xc_price;
    //拉容
    private LinearLayout miao_lin_2;
    //抵用券
    private LinearLayout miao_lin_1;
    /**
     * Header tab labels; the highlighted tab is marked only by setting its text to title_bg4 and
     * the others to black.
     */
    private TextView top_left_text;
    private TextView top_right_text;
    //顶部标题left、right下方高亮显示
    private View top_right_view;
    /**
     * Underline of the header tab: title_bg4 when highlighted, touming otherwise.
     */
    private View top_left_view;
    //可抵扣鹿茸、可得佣金
    private TextView xc_number;
    private TextView miao_tv_4;
    //评价
    private LinearLayout trip_total;
    //行程详情
    WebView bodyHtml;
    //旅行须知
    WebView bodyHtml_1;
    //行程安排
    private LinearLayout mWebView;
    /**
     * Section headers; their heights, with those of the views under them, make up the scroll
     * offsets that the scroll listener and onClick compute.
     */
    private TextView anpai;
    private TextView xiangqing;
    //旅行须知
    private TextView xuzhi;
    private LinearLayout lin_1;
    private LinearLayout xiangqing_lin;
    private LinearLayout anpai_lin;
    private LinearLayout xuzhi_lin;
    private LinearLayout addview_bottom;
    //返回按钮
    private LinearLayout lin_left;
    //分享
    private LinearLayout lin_right;
    /**
     * Holds one tab per package, added in the same order as taoCanBeanlist, so a tab's position is
     * its index in that list.
     */
    TabLayout tabLayout;
    /**
     * Banner image URLs; replaced on each successful trip load that has a non-empty images string.
     */
    private List<String> imglist = new ArrayList<>();
    /**
     * Day rows of the package being shown; addView1 reads this list by day index, so a row must be
     * added before its card is built.
     */
    private List<GridItem> list = new ArrayList<GridItem>();
    /**
     * Filled from the trip and share-code responses and from the selected package; until a
     * response arrives they stay empty strings, so early taps on share or buy pass empty values.
     */
    private String Coupon = "", lurong = "", Share_message_url = "", Share_title = "", goodsremark = "", Share_price = "", Share_message_img = "", Share_ima = "", funame = "",taocan_id="",danfang_price="",subscribe="",z_money="",xingcheng_name="";
    /**
     * Packages parsed from the last trip response; setTaoCanMessage indexes it by tab position.
     */
    List<TripDetailBean.TaocanBean> taoCanBeanlist = new ArrayList<>();

    /**
     * Comments section; tapping it opens the full comment list for this trip.
     */
    private RelativeLayout seroll_2;
/**
 * x takes the X position of the xiangqing header on each touch and is later used as the horizontal
 * target when the ll_xuzhi tab scrolls.
 */
private int x,y,z;

    //分享
    private View inflate, inflate1;
    /**
     * Kept as fields so the click listeners inside show and show1 can dismiss their own sheet;
     * dialog1 is the first share sheet and dialog the second.
     */
    private Dialog dialog, dialog1;
    private TextView dimssdiolog, dimssdiolog1;
    private LinearLayout choosePhoto, takePhoto, choosePhoto1, takePhoto1;
    /**
     * Fetched in onCreate and used by both WeChat buttons of the second share sheet to send the
     * downloaded bitmap.
     */
    private WechatShareManager mShareManager;

private TextView tv_anpai,tv_xuzhi;
    private RelativeLayout top_in;
    /**
     * ll_anpai and ll_xuzhi are the two further header tabs; ll_xc_message's height is part of the
     * first offset, Tian.
     */
    private LinearLayout ll_anpai,ll_xuzhi,ll_xc_message;
    private View view_anpai,view_xuzhi;
    /**
     * Scroll container whose scroll callback drives the header highlight and whose scrollTo is
     * used by the header clicks.
     */
    private MyScrollView myscrollview1;
    private LinearLayout Tobuy;
    /**
     * Sets the layout that initView's findViewById calls search; the views are found only once
     * this layout is set.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_new_trip_detail);
        initSystemBar(true);
        mShareManager = WechatShareManager.getInstance(this);
    }

    /**
     * Looks up all views, turns on JavaScript for both HTML sections, and wires the tab, scroll,
     * touch and click listeners plus the banner adapter.
     */
    @Override
    public void initView() {

        top_in = (RelativeLayout) findViewById(R.id.top_in);

        seroll_2 = (RelativeLayout) findViewById(R.id.seroll_2);

        ll_anpai = (LinearLayout) findViewById(R.id.ll_anpai);
        ll_xuzhi = (LinearLayout) findViewById(R.id.ll_xuzhi);
        ll_xc_message = (LinearLayout) findViewById(R.id.ll_xc_message);
        tv_anpai = (TextView) findViewById(R.id.tv_anpai);
        tv_xuzhi = (TextView) findViewById(R.id.tv_xuzhi);
        view_anpai = findViewById(R.id.view_anpai);
        view_xuzhi = findViewById(R.id.view_xuzhi);

        phont_trip = (LinearLayout) findViewById(R.id.phont_trip);
        Tobuy = (LinearLayout) findViewById(R.id.Tobuy);

        myscrollview1 = (MyScrollView) findViewById(R.id.myscrollview1);
//顶部切换图片
        viewpager1 = (BGABanner) findViewById(R.id.viewpager1);
// 返回键
        lin_left = (LinearLayout) findViewById(R.id.lin_left);
// 分享按钮
        lin_right = (LinearLayout) findViewById(R.id.lin_right);
        addview_bottom = (LinearLayout) findViewById(R.id.addview_bottom);
//左上
        top_left = (LinearLayout) findViewById(R.id.top_left);
//右上
        top_right = (LinearLayout) findViewById(R.id.top_right);
//抵用券
        miao_lin_1 = (LinearLayout) findViewById(R.id.miao_lin_1);
//拉容
        miao_lin_2 = (LinearLayout) findViewById(R.id.miao_lin_2);
//行程名称
        xc_name = (TextView) findViewById(R.id.miao_tv_1);
//行程价格
        xc_price = (TextView) findViewById(R.id.miao_tv_2);
//可抵扣鹿茸、可得佣金
        xc_number = (TextView) findViewById(R.id.miao_tv_3);
        miao_tv_4 = (TextView) findViewById(R.id.miao_tv_4);
//左上
        top_left_text = (TextView) findViewById(R.id.top_left_text);
//右上
        top_right_text = (TextView) findViewById(R.id.top_right_text);

        top_left_view = (View) findViewById(R.id.top_left_view);

        top_right_view = (View) findViewById(R.id.top_right_view);
//评价
        trip_total = (LinearLayout) findViewById(R.id.trip_total);
//行程详情
        bodyHtml = (WebView) findViewById(R.id.mail_open_html);
        //旅行须知
        bodyHtml_1 = (WebView) findViewById(R.id.mail_open_html_1);
//允许网页运行脚本
        bodyHtml.getSettings().setJavaScriptEnabled(true);
        bodyHtml_1.getSettings().setJavaScriptEnabled(true);

        bodyHtml.getSettings().setDefaultTextEncodingName("UTF-8");
        bodyHtml_1.getSettings().setDefaultTextEncodingName("UTF-8");

        //行程安排
        mWebView = (LinearLayout) findViewById(R.id.xc);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // The bean for a package is added to taoCanBeanlist before its tab, so when adding the
        // first tab selects it and fires this listener, index 0 already exists.
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // Rebuilds the day cards and the price label for the chosen package and makes it
                // the one Tobuy will send.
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
//行程
        xiangqing = (TextView) findViewById(R.id.xiangqing);
//安排
        anpai = (TextView) findViewById(R.id.anpai);
//须知
        xuzhi = (TextView) findViewById(R.id.xuzhi);

        xiangqing_lin = (LinearLayout) findViewById(R.id.xiangqing_lin);
        anpai_lin = (LinearLayout) findViewById(R.id.anpai_lin);
        xuzhi_lin = (LinearLayout) findViewById(R.id.xuzhi_lin);
        //滚动时高亮当前所在栏目
        myscrollview1.setScroll(new MyScrollView.scrollListener() {
            @Override
            public void scroll(int scrollY) {
                // 图片+推荐的高度
                float Tian = ll_xc_message.getHeight() + viewpager1.getHeight();
                //行程动画+行程
                float Xingcheng = xiangqing.getHeight() + bodyHtml.getHeight();
                //安排+图片高度
                float Jiudian = anpai.getHeight() + mWebView.getHeight();
                //须知+图片高度
                float Jiaotong = xuzhi.getHeight() + bodyHtml_1.getHeight();
                //评价+图片高度
                float Tuji = seroll_2.getHeight();
                // Bands are checked in page order; past Tian + Xingcheng + Jiudian + Jiaotong no
                // branch matches and the highlight stays as it was.
                if (((float) scrollY) < Tian) {
                    top_left_text.setTextColor(getResources().getColor(R.color.title_bg4));
                    top_left_view.setBackgroundColor(getResources().getColor(R.color.title_bg4));

                    top_right_text.setTextColor(getResources().getColor(R.color.black));
                    top_right_view.setBackgroundColor(getResources().getColor(R.color.touming));

                    tv_anpai.setTextColor(getResources().getColor(R.color.black));
                    view_anpai.setBackgroundColor(getResources().getColor((R.color.touming)));

                    tv_xuzhi.setTextColor(getResources().getColor(R.color.black));
                    view_xuzhi.setBackgroundColor(getResources().getColor((R.color.touming)));

                } else if (((float) scrollY) >= Tian && ((float) scrollY) < Tian + Xingcheng) {
                    top_left_text.setTextColor(getResources().getColor(R.color.black));
                    top_left_view.setBackgroundColor(getResources().getColor(R.color.touming));

                    top_right_text.setTextColor(getResources().getColor(R.color.title_bg4));
                    top_right_view.setBackgroundColor(getResources().getColor(R.color.title_bg4));

                    tv_anpai.setTextColor(getResources().getColor(R.color.black));
                    view_anpai.setBackgroundColor(getResources().getColor((R.color.touming)));

                    tv_xuzhi.setTextColor(getResources().getColor(R.color.black));
                    view_xuzhi.setBackgroundColor(getResources().getColor((R.color.touming)));

                } else if (((float) scrollY) >= Tian + Xingcheng && ((float) scrollY) < Tian + Xingcheng + Jiudian) {
                    top_left_text.setTextColor(getResources().getColor(R.color.black));
                    top_left_view.setBackgroundColor(getResources().getColor(R.color.touming));

                    top_right_text.setTextColor(getResources().getColor(R.color.black));
                    top_right_view.setBackgroundColor(getResources().getColor(R.color.touming));

                    tv_anpai.setTextColor(getResources().getColor(R.color.title_bg4));
                    view_anpai.setBackgroundColor(getResources().getColor((R.color.title_bg4)));

                    tv_xuzhi.setTextColor(getResources().getColor(R.color.black));
                    view_xuzhi.setBackgroundColor(getResources().getColor((R.color.touming)));

                } else if (((float) scrollY) >= Tian + Xingcheng + Jiudian && ((float) scrollY) < Tian + Xingcheng + Jiudian + Jiaotong) {
                    top_left_text.setTextColor(getResources().getColor(R.color.black));
                    top_left_view.setBackgroundColor(getResources().getColor(R.color.touming));

                    top_right_text.setTextColor(getResources().getColor(R.color.black));
                    top_right_view.setBackgroundColor(getResources().getColor(R.color.touming));

                    tv_anpai.setTextColor(getResources().getColor(R.color.black));
                    view_anpai.setBackgroundColor(getResources().getColor((R.color.touming)));

                    tv_xuzhi.setTextColor(getResources().getColor(R.color.title_bg4));
                    view_xuzhi.setBackgroundColor(getResources().getColor((R.color.title_bg4)));

                }

            }
        });

        // Records the header X positions on every touch; returning false leaves the touch to the
        // scroll view, so scrolling still works.
        myscrollview1.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                x = (int) xiangqing.getX();
                y = (int) anpai.getX();
                z = (int) xuzhi.getX();

                seroll_2.getHeight();

                    return false;
                }
        });

        // All these views route to this activity's onClick, which switches on the view id.
        ll_anpai.setOnClickListener(this);
        ll_xuzhi.setOnClickListener(this);
        top_left.setOnClickListener(this);
        top_right.setOnClickListener(this);
        lin_left.setOnClickListener(this);
        lin_right.setOnClickListener(this);

        miao_lin_2.setOnClickListener(this);
        miao_lin_1.setOnClickListener(this);

        seroll_2.setOnClickListener(this);

        phont_trip.setOnClickListener(this);

        Tobuy.setOnClickListener(this);

// viewpager切换图片
        viewpager1.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(NewTripDetailActivity.this)
                        .load(model)
                        .placeholder(R.mipmap.r7)
                        .error(R.mipmap.r7)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView);
            }
        });


    }

    /**
     * Asks the API for the trip with action xc_info and the given id and fills the screen from the
     * reply. The request body goes through JiaJieMi.dataJiamiMethod before posting. A reply whose
     * sta is not "1" only toasts its msg. A JSONException at any step stops the rest of the fill,
     * so views set before that step keep the new values and later ones keep the old.
     */
    private void setChangePage(String xc_id) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "xc_info");
            jsonObject.put("xc_id", xc_id);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://www.trip-host.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {

            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    if (jsonObject1.getString("sta").equals("1")) {
                        JSONObject jsonObject = jsonObject1.getJSONObject("msg");

                        String imglist1 = jsonObject.getString("images");

                        // images is a pipe-separated list: "a.jpg|b.jpg" gives two banner pages
                        // with autoplay on, "a.jpg" gives one page with autoplay off. An empty
                        // string leaves the previous banner.
                        if (!imglist1.equals("")) {
                            imglist.clear();
                            if (imglist1.contains("|")) {
                                String[] str3 = imglist1.split("\\|");
                                // Replaces the list object rather than filling the cleared one, so
                                // the banner receives the new list.
                                imglist = new ArrayList<>(Arrays.asList(str3));
                            } else {
                                imglist.add(imglist1);
                            }
                            viewpager1.setAutoPlayAble(imglist.size() > 1);
                            viewpager1.setData(imglist, null);
                        }

                        xc_name.setText(jsonObject.getString("clientname"));
                        xingcheng_name=jsonObject.getString("clientname");
                        // An empty price shows the placeholder text instead of a blank.
                        if (jsonObject.getString("price").equals("")) {
                            xc_price.setText("暂无");
                        } else {
                            xc_price.setText(jsonObject.getString("price"));
                        }
                        //套餐
                        JSONArray jsonArray_person = jsonObject.getJSONArray("taocan");
                        // With no packages the old tabs, bean list and day cards are left as they
                        // were.
                        if (jsonArray_person.length()>0) {
                            // Both are cleared together so tab positions keep matching bean
                            // indexes on a reload.
                            taoCanBeanlist.clear();
                            tabLayout.removeAllTabs();
                            for (int i = 0; i < jsonArray_person.length(); i++) {
                                JSONObject jsonObject_ = jsonArray_person.getJSONObject(i);
                                TripDetailBean.TaocanBean taoCanBean = new TripDetailBean.TaocanBean();
                                taoCanBean.setId(jsonObject_.getString("id"));
                                taoCanBean.setTaoname(jsonObject_.getString("taoname"));
                                taoCanBean.setDay(jsonObject_.getString("day"));
                                taoCanBean.setContent(jsonObject_.getJSONArray("content"));
                                taoCanBean.setZaocan(jsonObject_.getJSONArray("zaocan"));
                                taoCanBean.setWucan(jsonObject_.getJSONArray("wucan"));
                                taoCanBean.setWancan(jsonObject_.getJSONArray("wancan"));
                                taoCanBean.setXingcheng(jsonObject_.getJSONArray("xingcheng"));
                                taoCanBean.setZhusuqing(jsonObject_.getJSONArray("zhusuqing"));
                                taoCanBean.setJiaotong(jsonObject_.getJSONArray("jiaotong"));
                                taoCanBean.setD_money(jsonObject_.getString("d_money"));
                                taoCanBean.setSubscribe(jsonObject_.getString("subscribe"));
                                taoCanBean.setZ_money(jsonObject_.getString("z_money"));
                                taoCanBean.setYe_money(jsonObject_.getString("ye_money"));
                                taoCanBean.setDai_money(jsonObject_.getString("dai_money"));
                                taoCanBean.setDikou(jsonObject_.getString("dikou"));
                                taoCanBeanlist.add(taoCanBean);
                                tabLayout.addTab(tabLayout.newTab().setText(jsonArray_person.getJSONObject(i).getString("taoname")));
                            }

                            // The first package is shown by default, the same way setTaoCanMessage
                            // shows any chosen one.
                            TripDetailBean.TaocanBean taoCanBean = taoCanBeanlist.get(0);
                            String dikou = taoCanBean.getDikou();//未登录可抵扣
                            String ye_money = taoCanBean.getYe_money();
                            String dai_money = taoCanBean.getDai_money();


                            //客源可提现佣金
                            if (!dikou.equals("")) {
                                if (share.getToggleString("login").equals("1")) {

                                    if (share.getToggleString("level").equals("1")) {
                                        xc_number.setText("(可抵扣鹿茸：" + dikou + ")");
                                    }
                                    if (share.getToggleString("level").equals("2")) {
                                        xc_number.setText("(可抵扣鹿茸：" + dikou + ",可得佣金：" + ye_money + ")");
                                    }
                                    if (share.getToggleString("level").equals("3")) {
                                        xc_number.setText("(可抵扣鹿茸：" + dikou + ",可得佣金：" + dai_money + ")");
                                    }

                                } else {
                                    xc_number.setText("(可抵扣鹿茸：" + dikou + ")");
                                }
                            } else {
                                if (share.getToggleString("login").equals("1")) {


                                    if (share.getToggleString("level").equals("2")) {
                                        xc_number.setText("(可得佣金：" + ye_money + ")");
                                    }
                                    if (share.getToggleString("level").equals("3")) {
                                        xc_number.setText("(可得佣金：" + dai_money + ")");
                                    }

                                }
                            }
                            // These four values are what the Tobuy click sends to the calendar
                            // screen.
                            taocan_id=taoCanBeanlist.get(0).getId();
                            danfang_price=taoCanBeanlist.get(0).getD_money();
                            subscribe=taoCanBeanlist.get(0).getSubscribe();
                            z_money=taoCanBeanlist.get(0).getZ_money();
                            //套餐行程
                            if (!taoCanBean.getDay().equals("")) {
                                if (Integer.valueOf(taoCanBean.getDay()) > 0) {
                                    // Cleared before the loop because addView1(j) reads list by
                                    // index j, so row j has to be added first.
                                    list.clear();
                                    mWebView.removeAllViews();
                                    for (int j = 0; j < Integer.parseInt(taoCanBean.getDay()); j++) {
                                        GridItem gridItem = new GridItem();
                                        gridItem.setXincheng(taoCanBean.getXingcheng().getString(j));
                                        gridItem.setZaocan(taoCanBean.getZaocan().getString(j));
                                        gridItem.setWucan(taoCanBean.getWucan().getString(j));
                                        gridItem.setWancan(taoCanBean.getWancan().getString(j));
                                        gridItem.setZhusu(taoCanBean.getZhusuqing().getString(j));
                                        gridItem.setJiaotong(taoCanBean.getJiaotong().getString(j));
                                        gridItem.setNeirong(taoCanBean.getContent().getString(j));
                                        list.add(gridItem);
                                        mWebView.addView(addView1(j));
                                    }
                                }
                            }
                        }


                        //行程

                        String jianjie = jsonObject.getString("jianjie");
                        // Wraps each HTML fragment so its images fit the view width with
                        // proportional height.
                        String temp = "<html><head><style>img {" +
                                "width:100%;" +
                                "height:auto;" +
                                "margin:auto;" +
                                "}" +
                                "</style></head><body>";
                        jianjie = temp + jianjie + "</body></html>";
                        // The base URL lets relative links and image paths in the fragment resolve
                        // against the API host.
                        bodyHtml.loadDataWithBaseURL("http://www.trip-host.example", jianjie, "text/html", "utf-8", null);

                        //旅行须知
                        String editorValue = jsonObject.getString("editorValue");
                        editorValue = temp + editorValue + "</body></html>";
                        bodyHtml_1.loadDataWithBaseURL("http://www.trip-host.example", editorValue, "text/html", "utf-8", null);


                        // Share text comes from this reply; the share link and code come
                        // separately from getUrlCode.
                        Share_title = jsonObject.getString("clientname");
                        goodsremark = jsonObject.getString("funame");
                        Share_price = "价格 " + jsonObject.getString("price");

                        // share_img is used when present; otherwise the first banner image, so
                        // "a.jpg|b.jpg" gives "a.jpg". With both empty Share_ima keeps its
                        // previous value.
                        if (!jsonObject.getString("share_img").equals("")) {
                            Share_ima = jsonObject.getString("share_img");
                        } else {
                            String temp2 = jsonObject.getString("images");
                            if (!temp2.equals("")) {
                                if (temp2.contains("|")) {
                                    String[] str1 = temp2.split("\\|");
                                    Share_ima = str1[0];
                                } else {
                                    Share_ima = temp2;
                                }
                            }
                        }

                    } else {
                        Toast.makeText(NewTripDetailActivity.this, jsonObject1.getString("msg"), Toast.LENGTH_SHORT).show();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // A failed request leaves the screen as it was.
            @Override
            public void error(String error) {

            }
        });
    }

    //行程安排
    private View addView1(int position) {
        // The card is inflated with no parent, which drops the XML root's layout params, so full
        // width and wrapped height are set here.
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.xingchengtaocan, null);
        view.setLayoutParams(linearParams);

        TextView tuijian_1 = (TextView) view.findViewById(R.id.xingcheng);
        TextView tuijian_2 = (TextView) view.findViewById(R.id.breakfast);
        TextView tuijian_3 = (TextView) view.findViewById(R.id.lunch);
        TextView tuijian_4 = (TextView) view.findViewById(R.id.dinner);
        TextView tuijian_5 = (TextView) view.findViewById(R.id.zhusu);
        TextView tuijian_6 = (TextView) view.findViewById(R.id.jiaotong);
        TextView data = (TextView) view.findViewById(R.id.xingcheng_data);
        WebView webView = (WebView) view.findViewById(R.id.mail_open_html);

        tuijian_1.setText(list.get(position).getXincheng());
        data.setText("第" + ((int) (position + 1)) + "天");
        tuijian_2.setText(list.get(position).getZaocan());
        tuijian_3.setText(list.get(position).getWucan());
        tuijian_4.setText(list.get(position).getWancan());
        tuijian_5.setText(list.get(position).getZhusu());
        tuijian_6.setText(list.get(position).getJiaotong());
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDefaultTextEncodingName("UTF -8");
        String webData = "<html><head><style>img {" +
                "width:100%;" +
                "height:auto;" +
                "margin:auto;" +
                "}" +
                "</style></head><body>";
        // Uses the same image-fitting wrapper as the trip detail and notes sections.
        webData = webData + list.get(position).getNeirong() + "</body></html>";
        webView.loadDataWithBaseURL("http://www.trip-host.example", webData, "text/html", "utf-8", null);

        return view;
    }

    //推荐行程
    private View addView2(final String id, final String name, String price, String salenum, final String daleiid, final String tcid) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.recommend, null);
        view.setLayoutParams(linearParams);
        TextView tuijian_1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tuijian_2 = (TextView) view.findViewById(R.id.tv_2);
        TextView tuijian_3 = (TextView) view.findViewById(R.id.tv_3);

        tuijian_1.setText(name);
        tuijian_2.setText("已有" + (salenum.equals("") ? "0" : salenum) + "人出行");
        tuijian_3.setText(price.equals("") ? "暂定" : price);

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(NewTripDetailActivity.this, NewTripDetailActivity.class);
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

    //评价
    private View addView3(String content, String time, String name) {
        LinearLayout.LayoutParams linearParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.evaluate, null);
        view.setLayoutParams(linearParams);

        TextView tuijian_1 = (TextView) view.findViewById(R.id.name);
        TextView tuijian_3 = (TextView) view.findViewById(R.id.time);
        TextView tuijian_2 = (TextView) view.findViewById(R.id.context);

        tuijian_1.setText(name);
        tuijian_3.setText(time);
        tuijian_2.setText(content);

        return view;
    }

    //监听按钮
    @Override
    public void onClick(View v) {

        float Tian = ll_xc_message.getHeight() + viewpager1.getHeight();
        float Xingcheng = xiangqing.getHeight() + bodyHtml.getHeight();
        float Jiudian = anpai.getHeight() + mWebView.getHeight();
        float Jiaotong = xuzhi.getHeight() + bodyHtml_1.getHeight();
        float Tuji = seroll_2.getHeight();


        switch (v.getId()) {
            case R.id.lin_left:
                //返回
                finish();
                break;
            case R.id.lin_right:
                //分享
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(NewTripDetailActivity.this, LoginActivity.class);
                    return;
                }
                show1();
                break;


            case R.id.seroll_2:
            //评价后转评价界面

                Intent intent1=new Intent();
                // Passes on the xc_id extra this activity was started with.
                intent1.putExtra("xc_id", getIntent().getStringExtra("xc_id"));
                intent1.setClass(this,EvalueTotalActivity.class);
                startActivity(intent1);

                break;
            // Sets the anpai highlight directly and scrolls to Tian + Xingcheng, the start of the
            // day-by-day band.
            case R.id.ll_anpai:
                top_left_text.setTextColor(getResources().getColor(R.color.black));
                top_left_view.setBackgroundColor(getResources().getColor(R.color.touming));

                top_right_text.setTextColor(getResources().getColor(R.color.black));
                top_right_view.setBackgroundColor(getResources().getColor(R.color.touming));

                tv_anpai.setTextColor(getResources().getColor(R.color.title_bg4));
                view_anpai.setBackgroundColor(getResources().getColor((R.color.title_bg4)));

                tv_xuzhi.setTextColor(getResources().getColor(R.color.black));
                view_xuzhi.setBackgroundColor(getResources().getColor((R.color.touming)));

                myscrollview1.scrollTo(0,  (int) ( Tian + Xingcheng));
                break;
            // Scrolls to Tian + Xingcheng + Jiudian, the start of the notes band.
            case R.id.ll_xuzhi:
                top_left_text.setTextColor(getResources().getColor(R.color.black));
                top_left_view.setBackgroundColor(getResources().getColor(R.color.touming));

                top_right_text.setTextColor(getResources().getColor(R.color.black));
                top_right_view.setBackgroundColor(getResources().getColor(R.color.touming));

                tv_anpai.setTextColor(getResources().getColor(R.color.black));
                view_anpai.setBackgroundColor(getResources().getColor((R.color.touming)));

                tv_xuzhi.setTextColor(getResources().getColor(R.color.title_bg4));
                view_xuzhi.setBackgroundColor(getResources().getColor((R.color.title_bg4)));

                myscrollview1.scrollTo(x,  (int) ( Tian + Xingcheng + Jiudian));
                break;

            // Scrolls back to the top, the band where top_left is highlighted.
            case R.id.top_left:
                top_left_text.setTextColor(getResources().getColor(R.color.title_bg4));
                top_left_view.setBackgroundColor(getResources().getColor(R.color.title_bg4));

                top_right_text.setTextColor(getResources().getColor(R.color.black));
                top_right_view.setBackgroundColor(getResources().getColor(R.color.touming));

                tv_anpai.setTextColor(getResources().getColor(R.color.black));
                view_anpai.setBackgroundColor(getResources().getColor((R.color.touming)));

                tv_xuzhi.setTextColor(getResources().getColor(R.color.black));
                view_xuzhi.setBackgroundColor(getResources().getColor((R.color.touming)));

                myscrollview1.scrollTo(0,  0);

                break;
            // Scrolls to Tian, where the trip detail band begins.
            case R.id.top_right:
                top_left_text.setTextColor(getResources().getColor(R.color.black));
                top_left_view.setBackgroundColor(getResources().getColor(R.color.touming));

                top_right_text.setTextColor(getResources().getColor(R.color.title_bg4));
                top_right_view.setBackgroundColor(getResources().getColor(R.color.title_bg4));

                tv_anpai.setTextColor(getResources().getColor(R.color.black));
                view_anpai.setBackgroundColor(getResources().getColor((R.color.touming)));

                tv_xuzhi.setTextColor(getResources().getColor(R.color.black));
                view_xuzhi.setBackgroundColor(getResources().getColor((R.color.touming)));

                myscrollview1.scrollTo(0,  (int)Tian);
                break;
            case R.id.phont_trip:
                getKefu();
                break;
            // Shows the field's text in the one-button dialog.
            case R.id.miao_lin_2://拉容
                ShowDialog(lurong);
                break;
            case R.id.miao_lin_1://抵用券
                ShowDialog(Coupon);
                break;
            // Buying needs login too; the calendar screen gets the trip id plus the id, prices and
            // subscribe value of the package last selected, or the first one by default.
            case R.id.Tobuy:
                //立即购买
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(NewTripDetailActivity.this, LoginActivity.class);
                    return;
                }
                Intent intent=new Intent();
                intent.setClass(this,CalendarPageActivity.class);
                intent.putExtra("xc_id", getIntent().getStringExtra("xc_id"));
                intent.putExtra("taocan_id", taocan_id);
                intent.putExtra("danfang_price", danfang_price);
                intent.putExtra("xingcheng_name", xingcheng_name);
                intent.putExtra("subscribe", subscribe);
                intent.putExtra("z_money", z_money);
                startActivity(intent);
                break;


        }
    }

    //客服电话
    private void getKefu() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "kefu");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://www.trip-host.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {

            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    if (jsonObject1.getString("sta").equals("1")) {
                        share.setToggleString("kefu", jsonObject1.getString("data"));
                        //调出系统拨号盘并填入号码
                        Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + jsonObject1.getString("data")));
                        startActivity(intent);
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

    //弹出提示
    private void ShowDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view1 = View.inflate(this, R.layout.toast, null);
        TextView text = (TextView) view1.findViewById(R.id.text);
        TextView close = (TextView) view1.findViewById(R.id.close);
        builder.setView(view1);
        builder.setCancelable(false);
        // builder.show() creates and displays the dialog; text still belongs to that dialog's
        // view, so setting it afterwards updates what is shown.
        final AlertDialog alertDialog = builder.show();
        text.setText(message);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    /**
     * Runs on every resume, so returning from login or a purchase refreshes the trip, the comments
     * and, once logged in, the share link.
     */
    @Override
    protected void onResume() {
        super.onResume();
        setChangePage(getIntent().getStringExtra("xc_id"));
        getEvaluate();
        if (share.getToggleString("login").equals("1")) {
            getUrlCode();
        }

    }

    //获取分享二维码和分享链接
    private void getUrlCode() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "xcqrcode");
            jsonObject.put("xid", getIntent().getStringExtra("xc_id"));
            jsonObject.put("uid", share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://www.trip-host.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    if (jsonObject1.getString("sta").equals("1")) {
                        Share_message_img = jsonObject1.getJSONObject("msg").getString("sharecode");
                        Share_message_url = jsonObject1.getJSONObject("msg").getString("sharehref");
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }

//套餐详情
    private void setTaoCanMessage(int pos){
        mWebView.removeAllViews();
        list.clear();


        TripDetailBean.TaocanBean taoCanBean = taoCanBeanlist.get(pos);
        String dikou = taoCanBean.getDikou();//未登录可抵扣
        String ye_money = taoCanBean.getYe_money();
        String dai_money = taoCanBean.getDai_money();


        //客源可提现佣金
        if (!dikou.equals("")) {
            if (share.getToggleString("login").equals("1")) {

                if (share.getToggleString("level").equals("1")) {
                    xc_number.setText("(可抵扣鹿茸：" + dikou + ")");
                }
                if (share.getToggleString("level").equals("2")) {
                    xc_number.setText("(可抵扣鹿茸：" + dikou + ",可得佣金：" + ye_money + ")");
                }
                if (share.getToggleString("level").equals("3")) {
                    xc_number.setText("(可抵扣鹿茸：" + dikou + ",可得佣金：" + dai_money + ")");
                }

            } else {
                xc_number.setText("(可抵扣鹿茸：" + dikou + ")");
            }
        } else {
            if (share.getToggleString("login").equals("1")) {


                if (share.getToggleString("level").equals("2")) {
                    xc_number.setText("(可得佣金：" + ye_money + ")");
                }
                if (share.getToggleString("level").equals("3")) {
                    xc_number.setText("(可得佣金：" + dai_money + ")");
                }

            }
        }
        taocan_id=taoCanBeanlist.get(pos).getId();
        danfang_price=taoCanBeanlist.get(pos).getD_money();
        subscribe=taoCanBeanlist.get(pos).getSubscribe();
        z_money=taoCanBeanlist.get(pos).getZ_money();

        // As in setChangePage, a per-day array shorter than day ends the loop at the catch,
        // leaving the cards built so far.
        try {
            if (!taoCanBean.getDay().equals("")) {
                if (Integer.valueOf(taoCanBean.getDay()) > 0) {
                    for (int j = 0; j < Integer.parseInt(taoCanBean.getDay()); j++) {
                        GridItem gridItem = new GridItem();
                        gridItem.setXincheng(taoCanBean.getXingcheng().getString(j));
                        gridItem.setZaocan(taoCanBean.getZaocan().getString(j));
                        gridItem.setWucan(taoCanBean.getWucan().getString(j));
                        gridItem.setWancan(taoCanBean.getWancan().getString(j));
                        gridItem.setZhusu(taoCanBean.getZhusuqing().getString(j));
                        gridItem.setJiaotong(taoCanBean.getJiaotong().getString(j));
                        gridItem.setNeirong(taoCanBean.getContent().getString(j));
                        list.add(gridItem);
                        mWebView.addView(addView1(j));
                    }
                }
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

    }
    /**
     * Requests comments with p "1" and num "5" and lists them under the comments section; an empty
     * username is shown as the anonymous label.
     */
    private void getEvaluate() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "comment");
            jsonObject.put("xc_id", getIntent().getStringExtra("xc_id"));
            jsonObject.put("p", "1");
            jsonObject.put("num", "5");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://www.trip-host.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {

            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject1 = new JSONObject(result);
                    if (jsonObject1.getString("sta").equals("1")) {
                        JSONArray jsonArray = jsonObject1.getJSONArray("msg");
                        // Cleared first so repeated resumes replace rather than append the comment
                        // rows.
                        trip_total.removeAllViews();
                        if (jsonArray.length() != 0) {
                            for (int i = 0; i < jsonArray.length(); i++) {
                                if (!jsonArray.getJSONObject(i).getString("username").equals("")) {
                                    trip_total.addView(addView3(jsonArray.getJSONObject(i).getString("xc_comment"), jsonArray.getJSONObject(i).getString("time"), jsonArray.getJSONObject(i).getString("username")));
                                } else {
                                    trip_total.addView(addView3(jsonArray.getJSONObject(i).getString("xc_comment"), jsonArray.getJSONObject(i).getString("time"), "匿名"));
                                }
                            }
                        }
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
     * Second share sheet: each button downloads Share_ima as a bitmap and, in the download
     * callback, shares the link, title and goodsremark with that bitmap through
     * WechatShareManager. choosePhoto passes 1 and takePhoto passes 0 as the fourth argument.
     */
    public void show() {
        //创建dialog，指定dialog的display样式
        dialog = new Dialog(this, R.style.dialogstyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        choosePhoto = (LinearLayout)inflate.findViewById(R.id.choosePhoto);
        takePhoto = (LinearLayout)inflate.findViewById(R.id.takePhoto);
        dimssdiolog = (TextView)inflate.findViewById(R.id.dimss);

        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataRequestMethod.press(NewTripDetailActivity.this, "正在获取……");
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
                                    // renwuid is set to an empty string in the shared store before
                                    // each share.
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
            public void onClick(View v) {
                DataRequestMethod.press(NewTripDetailActivity.this, "正在获取……");
                try {
                    OkHttpUtils
                            .get()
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
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog.setContentView(inflate);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();

        // 塞选在正底部

        dialogWindow.setGravity(Gravity.BOTTOM
        );
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // With bottom gravity, y is the gap in pixels between the sheet and the screen bottom.
        lp.y = 20;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }

    /**
     * First share sheet. choosePhoto1 opens ShareTripAlertDialogActivity with the title, price,
     * code image, link, image and funame, and type "1". takePhoto1 opens the WeChat sheet in show
     * only when Share_message_url has been filled by getUrlCode.
     */
    public void show1() {
        //创建dialog，指定dialog的display样式
        dialog1 = new Dialog(this, R.style.dialogstyle);
        inflate1 = LayoutInflater.from(this).inflate(R.layout.dialog_layout1, null);
        choosePhoto1 = (LinearLayout)inflate1.findViewById(R.id.choosePhoto);
        takePhoto1 = (LinearLayout)inflate1.findViewById(R.id.takePhoto);
        dimssdiolog1 = (TextView)inflate1.findViewById(R.id.dimss);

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
                    intent.setClass(NewTripDetailActivity.this, ShareTripAlertDialogActivity.class);
                    startActivity(intent);
                    dialog1.dismiss();
            }
        });
        takePhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
                // The sheet is already dismissed, so an empty link ends with just the toast.
                if (Share_message_url.equals("")) {
                    Toast.makeText(NewTripDetailActivity.this, "该行程还没有添加分享链接", Toast.LENGTH_SHORT).show();
                    return;
                } else {
                    show();
                }

            }
        });
        dimssdiolog1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog1.dismiss();
            }
        });
        //将布局设置给Dialog
        dialog1.setContentView(inflate1);
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog1.getWindow();

        // 塞选在正底部

        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog1.show();//显示对话框
    }

    /**
     * Required by BaseActivity; this screen sets everything up in onCreate and initView.
     */
    @Override
    public void setView() {

    }
}
