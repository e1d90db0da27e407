/*
 * Shows one trip's detail page: a banner, the name and price, HTML sections for the description
 * and notes, and one card per itinerary day. All of this is filled from a single encrypted POST
 * that setView starts through setChangePage. initView and initControls look up the views and
 * attach listeners, and setPager seeds the banner with three placeholder images that the response
 * later replaces in the shared imglist. A scroll listener pins a tab bar once the title row is
 * reached and highlights the section in view, while tab clicks scroll back to positions cached on
 * the last touch. The response also fills shareurl, title, describ and imgurl, which show() later
 * uses to download a thumbnail and hand a web-page share to the share manager.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.Fqita.Bean.GridItem;
import com.jalvador.luyouhui.LuYouHui.Adapter.GridViewSimAdapter3;
import com.jalvador.luyouhui.LuYouHui.Adapter.GridViewSimAdapter4;
import com.jalvador.luyouhui.LuYouHui.Adapter.SimpleFragmentPagerAdapter;
import com.jalvador.luyouhui.LuYouHui.Adapter.XingchengGuihuaAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Banner;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.BannerAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Pager;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.PagerRadio;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Activity.CalendarPageActivity;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Adapter.TotalAdapter;
import com.jalvador.luyouhui.NewVersion.Bean.EvaluationBean;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.MyListView;
import com.jalvador.luyouhui.view.MyScrollView;
import com.jalvador.luyouhui.view.PagingScrollHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Implements View.OnClickListener so setView can route the phone, share and review buttons through
 * the single onClick switch below.
 */
public class TwoTripActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout banner_radio;
    private Pager viewpager;
    private BannerAdapter bannerAdapter;
    /**
     * Banner pages, and the same list object handed to BannerAdapter in setPager; setChangePage
     * therefore edits it in place and calls notifyDataSetChanged instead of building a new
     * adapter.
     */
    private List<ImageView> imglist = new ArrayList<>();
    private MyScrollView myScrollView;
    private LinearLayout Tobuy;

    private TextView xc_name;
    private TextView xc_price;
    private TextView xc_number;
    private TextView xc_pj_num;
    /**
     * Filled in setChangePage with the remark HTML, while bodyHtml_1 gets the xuzhi HTML; both are
     * looked up in initControls.
     */
    WebView bodyHtml;
    WebView bodyHtml_1;

    private TextView total_btn;

    private MyListView trip_total;
    private TotalAdapter totalAdapter;

    private List<EvaluationBean> total_list = new ArrayList<>();
    private XingchengGuihuaAdapter adapter;
    private ArrayList<GridItem> data_list = new ArrayList<GridItem>();
    /**
     * One GridItem per itinerary day, taken from the first taocan entry; addView1 reads entry i,
     * so an item must be in this list before its card is built.
     */
    private List<GridItem> list = new ArrayList<GridItem>();

    private LinearLayout xiangqing_lin;
    private LinearLayout anpai_lin;
    private LinearLayout xuzhi_lin;
    private LinearLayout gonelinerlayout;

    private LinearLayout biaoti;
    private LinearLayout lin_1;
    private LinearLayout lin_2;
    private LinearLayout lin_3;
    private LinearLayout lin_1_1;
    private LinearLayout lin_2_1;
    private LinearLayout lin_3_1;
    private LinearLayout L_1;
    private LinearLayout L_2;
    private LinearLayout L_3;
    private LinearLayout G1;
    private LinearLayout G2;
    private LinearLayout G3;

    private TextView xiangqing;
    private TextView anpai;
    private TextView xuzhi;

    //网页
    private LinearLayout mWebView;
    private GridView gview3;

    private SimpleFragmentPagerAdapter pagerAdapter;
    private ArrayList<Fragment> list_fragment = new ArrayList<>();
    private ArrayList<String> list_title = new ArrayList<>();
    private TabLayout tabLayout;
    private ViewPager viewPager;
    /**
     * Section positions cached by the touch listener: x1, y1 and z1 hold the Y, and x, y and z the
     * X, of xiangqing, anpai and xuzhi. All start at 0 until the first touch.
     */
    private int x1, x;
    private int y1, y;
    private int z1, z;

    //分享弹窗
    private LinearLayout choosePhoto;
    private LinearLayout takePhoto;
    private View inflate;

    private TextView dimssdiolog;

    private Dialog dialog;

    private RecyclerView rv_list;

    PagingScrollHelper scrollHelper = new PagingScrollHelper();
    private RecyclerView.ItemDecoration lastItemDecoration = null;

    private LinearLayout linearLayout;
    private GridView gview;
    private GridViewSimAdapter3 gridViewSimAdapter2;
    private GridViewSimAdapter4 gridViewSimAdapter4;
    private MyListView myListView;
    private String[] icon;
    private String[] id;
    private String[] iconName;
    private String[] id3;
    private String[] icon3;
    private String[] iconName3;

    private LinearLayout phont_trip;

    BaseQuickAdapter homeAdapter;
    RecyclerView recyclerView1;
    RecyclerView recyclerView2;

    private WechatShareManager mShareManager;
    /**
     * Share fields set in setChangePage's success callback and read in show(); imgurl is the first
     * banner image URL and is downloaded as the share thumbnail.
     */
    private String shareurl;
    private String title, describ, imgurl;

    @Override
    protected void onCreate() {
        // Must run before setContentView, because Android rejects window features that are
        // requested after content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.thesecondtrippage);
        initSystemBar(true);
        // The page title comes from the "biaoti" extra of the launching intent.
        topView(getIntent().getStringExtra("biaoti"));
    }

    @Override
    public void topView(String s) {
        super.topView(s);
        leftfinish();
    }

    @Override
    public void initView(){
        mShareManager = WechatShareManager.getInstance(this);

        top_right.setVisibility(View.VISIBLE);
        top_right.setText("分享");
        // The same "id" extra is also sent as xid by request and setChangePage.
        share.setToggleString("xingchengid",getIntent().getStringExtra("id"));

        gview3 = findViewById(R.id.gview3);
        trip_total = findViewById(R.id.trip_total);
        Tobuy = findViewById(R.id.Tobuy);
        total_btn = findViewById(R.id.total_btn);
        viewpager = findViewById(R.id.viewpager);
        banner_radio = findViewById(R.id.banner_radio);
        //网页
        mWebView = findViewById(R.id.xc);

        phont_trip = findViewById(R.id.phont_trip);

        // Three outcomes: a user whose "login" value is not "1" goes to LoginActivity, a user
        // whose "qufen" value is "1" only gets a toast refusing the purchase, and anyone else
        // opens CalendarPageActivity.
        Tobuy.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(TwoTripActivity.this, LoginActivity.class);
                }else if(share.getToggleString("qufen").equals("1")) {
                    Toast.makeText(app,"暂不支持代理购买",Toast.LENGTH_SHORT).show();
                } else {
                    Intent intent = new Intent();
                    intent.setClass(TwoTripActivity.this, CalendarPageActivity.class);
                    startActivity(intent);
                }
            }
        });
    }


    @Override
    public void setView() {

        // initControls must come before setChangePage, because the success callback writes to
        // xc_name, xc_price, bodyHtml and other views that only initControls looks up. setPager
        // likewise needs the viewpager and banner_radio found in initView.
        initControls();

        setChangePage(getIntent().getStringExtra("id"));

        setPager();

        totalAdapter = new TotalAdapter(this, total_list);
        trip_total.setAdapter(totalAdapter);

        //-----------------------总评论-------------------------
        request();

        total_btn.setOnClickListener(this);
        phont_trip.setOnClickListener(this);
        top_right.setOnClickListener(this);
    }

    /**
     * Asks for the first page of at most three reviews (limit 3, page 1) with the same xid as
     * setChangePage. A JSONException while putting fields is only printed, and the request is
     * still sent with whatever fields were set.
     */
    private void request() {

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","xcpjlist");
            jsonObject.put("limit", "3");
            jsonObject.put("page","1");
            jsonObject.put("qufen","1");
            jsonObject.put("xid",getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(TwoTripActivity.this, "http://travel.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
            }
            @Override
            public void error(String data) {

            }
        });
    }


    private void setPager() {
        // Three placeholder pages keep the banner and its indicator populated until the server
        // images arrive.
        for (int i = 0; i < 3; i++) {
            ImageView iv = new ImageView(this);
            iv.setBackgroundResource(R.mipmap.r7);

            imglist.add(iv);
        }
        bannerAdapter = new BannerAdapter(this, imglist);
        viewpager.setAdapter(bannerAdapter);

        Banner banner = new Banner(viewpager);

        // The indicator is sized from imglist.size(), which is 3 at this point, and takes
        // green_radius and while_radius as its two drawables.
        viewpager.addOnPageChangeListener(new PagerRadio(this,
                viewpager,
                banner_radio,
                imglist.size(),
                R.drawable.green_radius,
                R.drawable.while_radius));
    }

    // 使用LinearLayout的布局，利用Webview加载内容，制作图文详情界面
    private View addView1(final int i) {

        // Builds the card for day i from list.get(i), so callers must add that item to list first.
        // The card fills the parent's width and wraps its content's height.
        LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.xingchengtaocan, null);
        view.setLayoutParams(params);
        TextView xingcheng = view.findViewById(R.id.xingcheng);
        TextView breakfast = view.findViewById(R.id.breakfast);
        TextView lunch = view.findViewById(R.id.lunch);
        TextView dinner = view.findViewById(R.id.dinner);
        TextView zhusu = view.findViewById(R.id.zhusu);
        TextView jiaotong = view.findViewById(R.id.jiaotong);
        TextView xingcheng_data = view.findViewById(R.id.xingcheng_data);
        WebView mail_open_html = view.findViewById(R.id.mail_open_html);
        xingcheng.setText(list.get(i).getXincheng());

        // Day labels are 1-based: i = 0 gives "第1天" and i = 2 gives "第3天".
        xingcheng_data.setText("第" + (i + 1) + "天");
        breakfast.setText(list.get(i).getZaocan());
        lunch.setText(list.get(i).getWucan());
        dinner.setText(list.get(i).getWancan());
        zhusu.setText(list.get(i).getZhusu());
        jiaotong.setText(list.get(i).getJiaotong());

        mail_open_html.getSettings().setJavaScriptEnabled(true);
        mail_open_html.getSettings().setDefaultTextEncodingName("UTF -8");

        // The day's neirong HTML is wrapped in a page whose style stretches every img to full
        // width with proportional height, so server images fit the card.
        mail_open_html.loadDataWithBaseURL("http://travel.example", "<html><head><style>img {width:100%;height:auto;margin:auto;}</style></head><body>" + list.get(i).getNeirong() + "</body></html>",
                "text/html", "utf-8", null);
        Log.e("dddddddddddddddddddddd", "222222222222222");

        return view;

    }

    // 请求后台数据
    private void setChangePage(String xid) {
        // Builds the xingcheng request from the trip id and the "phone" value in share. The
        // payload goes through JiaJieMi.dataJiamiMethod, and the reply goes through
        // dataJiemiMethod before it is parsed.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "xingcheng");
            jsonObject.put("xid", xid);
            jsonObject.put("phone", share.getToggleString("phone"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.startRequestPost(TwoTripActivity.this, "http://travel.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            @RequiresApi(api = Build.VERSION_CODES.JELLY_BEAN_MR1)
            public void success(String data) {
                String datajiemi = JiaJieMi.dataJiemiMethod(data);
                Log.e("dddddddddddddd",datajiemi);
                System.out.println("   xingcheng success" + datajiemi);
                try {
                    JSONObject jsonObject = new JSONObject(datajiemi);

                    // A slay value of "1" marks success. Any other value shows the server's msg as
                    // a toast and changes nothing on the page.
                    if(jsonObject.getString("slay").equals("1")){

                        // The list field arrives as a JSON string, so it is parsed a second time
                        // into jsonObject1. Any missing key throws JSONException, which is printed
                        // and stops the rest of the fill at that point.
                        JSONObject jsonObject1 = new JSONObject(jsonObject.getString("list"));

                        shareurl       = jsonObject1.getString("share_url");
                        title          = jsonObject1.getString("name");
                        describ        = jsonObject1.getString("funame");

                        share.setToggleString("xcname_name",jsonObject1.getString("name"));
                        xc_name.setText(jsonObject1.getString("name"));
                        xc_price.setText("￥" + jsonObject1.getString("jiage") + "/人起");
                        // An empty xuni becomes "0", so the label reads "已有0人出游"; a value of "12"
                        // gives "已有12人出游".
                        String number = jsonObject1.getString("xuni").equals("") ?"0" : jsonObject1.getString("xuni");
                        xc_number.setText("已有"+ number +"人出游");

                        bodyHtml.loadDataWithBaseURL("http://travel.example",
                                "<html><head><style>img {width:100%;height:auto;margin:auto;}</style></head><body>" +
                                        jsonObject1.getString("remark") + "</body></html>",
                                "text/html", "utf-8", null);

                        bodyHtml_1.loadDataWithBaseURL("http://travel.example",
                                "<html><head><style>img {width:100%;height:auto;margin:auto;}</style></head><body>" +
                                        jsonObject1.getString("xuzhi") + "</body></html>",
                                "text/html", "utf-8", null);

                        String images = jsonObject1.getString("images");
                        // An empty images string skips the banner update, leaving the placeholders
                        // and imgurl unchanged.
                        if(!images.equals("")){
                            JSONArray array = new JSONArray(images);
                            int count = array.length();
                            if(count>0){
                                // The first image doubles as the share thumbnail that show()
                                // downloads.
                                imgurl =  array.get(0).toString();
                                imglist.clear();
                                // Pads the array to at least three pages by repeating the first
                                // image: one image [A] becomes [A, A, A], two images [A, B] become
                                // [A, B, A], and three or more are left as they are.
                                switch (count){
                                    case 1:
                                        array.put(array.get(0));
                                        array.put(array.get(0));
                                        break;
                                    case 2:
                                        array.put(array.get(0));
                                        break;
                                }

                                for (int k = 0;k<array.length();k++){
                                    String s = array.getString(k);
                                    ImageView view = new ImageView(TwoTripActivity.this);
                                    view.setScaleType(ImageView.ScaleType.CENTER_CROP);
                                    GlideUtil.setImg2(TwoTripActivity.this,s,view);
                                    imglist.add(view);
                                }
                                // The adapter holds imglist itself, so this notification is enough
                                // for the refilled pages to show.
                                bannerAdapter.notifyDataSetChanged();
                            }
                        }

                        // Only the first taocan entry's neirong days are shown, and an empty
                        // taocan array adds no day cards.
                        JSONArray jsonArray = jsonObject1.getJSONArray("taocan");

                        if (jsonArray.length() > 0) {
                            JSONArray jsonArray1 = jsonArray.getJSONObject(0).getJSONArray("neirong");

                            list.clear();
                            for (int i = 0; i < jsonArray1.length(); i++) {

                                GridItem gItem = new GridItem();
                                // Each element is turned into a string and reparsed, so it must
                                // itself be a JSON object with all seven day keys.
                                JSONObject jsonObject2 = new JSONObject(jsonArray1.get(i).toString());

                                gItem.setXincheng(jsonObject2.getString("xincheng"));
                                gItem.setZaocan(jsonObject2.getString("zaocan"));
                                gItem.setWucan(jsonObject2.getString("wucan"));
                                gItem.setWancan(jsonObject2.getString("wancan"));
                                gItem.setZhusu(jsonObject2.getString("zhusu"));
                                gItem.setJiaotong(jsonObject2.getString("jiaotong"));
                                gItem.setNeirong(jsonObject2.getString("neirong"));
                                list.add(gItem);
                                // This comes after list.add because addView1 reads list.get(i) for
                                // the same index.
                                mWebView.addView(addView1(i));
                            }
                        }
                    }else {
                        Toast.makeText(TwoTripActivity.this,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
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
     * Looks up the section tabs and HTML views and wires the scroll and click behaviour. Both the
     * scroll listener and the tab clicks subtract biaoti's height plus a 5px margin, so a section
     * lands just below the pinned tab bar.
     */
    private void initControls() {
        myScrollView = (MyScrollView) findViewById(R.id.myscrollview);

        biaoti = (LinearLayout) findViewById(R.id.biaoti);
        xiangqing_lin = (LinearLayout) findViewById(R.id.xiangqing_lin);
        anpai_lin = (LinearLayout) findViewById(R.id.anpai_lin);
        xuzhi_lin = (LinearLayout) findViewById(R.id.xuzhi_lin);
        gonelinerlayout = (LinearLayout) findViewById(R.id.gonelinerlayout);
        lin_1 = (LinearLayout) findViewById(R.id.lin_1);
        lin_2 = (LinearLayout) findViewById(R.id.lin_2);
        lin_3 = (LinearLayout) findViewById(R.id.lin_3);
        lin_1_1 = (LinearLayout) findViewById(R.id.lin_1_1);
        lin_2_1 = (LinearLayout) findViewById(R.id.lin_2_1);
        lin_3_1 = (LinearLayout) findViewById(R.id.lin_3_1);

        xiangqing = (TextView) findViewById(R.id.xiangqing);
        anpai = (TextView) findViewById(R.id.anpai);
        xuzhi = (TextView) findViewById(R.id.xuzhi);
        xc_name = (TextView) findViewById(R.id.xc_name);
        xc_price = (TextView) findViewById(R.id.xc_price);
        xc_number = (TextView) findViewById(R.id.xc_number);
        xc_pj_num = (TextView) findViewById(R.id.xc_pj_num);
        bodyHtml = (WebView) findViewById(R.id.mail_open_html);
        bodyHtml_1 = (WebView) findViewById(R.id.mail_open_html_1);
        // JavaScript is enabled so that scripts inside the server HTML can run in both views.
        bodyHtml.getSettings().setJavaScriptEnabled(true);
        bodyHtml_1.getSettings().setJavaScriptEnabled(true);
        bodyHtml.getSettings().setDefaultTextEncodingName("UTF -8");
        bodyHtml_1.getSettings().setDefaultTextEncodingName("UTF-8");

        myScrollView.setScroll(new MyScrollView.scrollListener() {
            @Override
            public void scroll(int scydown) {
                // 影响当切换规划界面时，滚动条所到的位置
                int rexian = (int) biaoti.getY();
                int gridheight = biaoti.getHeight();
                xiangqing.getY();
                int anpaiY = (int) anpai.getY() - gridheight-5;
                int xuzhiY = (int) xuzhi.getY() - gridheight-5;

                // 当网页需要加载的下面的文字时，规划标题栏固定显示于顶部
                if (scydown > rexian || scydown == rexian) {
                    gonelinerlayout.setVisibility(View.VISIBLE);
                    if (scydown < anpaiY) {
                        xiangqing_lin.setBackgroundColor(getResources().getColor(R.color.material_green));
                        anpai_lin.setBackgroundColor(getResources().getColor(R.color.touming));
                        xuzhi_lin.setBackgroundColor(getResources().getColor(R.color.touming));
                    } else if (scydown < xuzhiY) {
                        xiangqing_lin.setBackgroundColor(getResources().getColor(R.color.touming));
                        anpai_lin.setBackgroundColor(getResources().getColor(R.color.material_green));
                        xuzhi_lin.setBackgroundColor(getResources().getColor(R.color.touming));
                    } else {
                        xiangqing_lin.setBackgroundColor(getResources().getColor(R.color.touming));
                        anpai_lin.setBackgroundColor(getResources().getColor(R.color.touming));
                        xuzhi_lin.setBackgroundColor(getResources().getColor(R.color.material_green));
                    }

                } else {
                    gonelinerlayout.setVisibility(View.GONE);
                }
            }
        });

        // Records the three section positions on every touch, so tab clicks use positions measured
        // after the WebViews and day cards have laid out.
        myScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                x1 = (int) xiangqing.getY();
                x = (int) xiangqing.getX();

                y1 = (int) anpai.getY();
                y = (int) anpai.getX();

                z1 = (int) xuzhi.getY();
                z = (int) xuzhi.getX();
                // Returning false leaves the event unconsumed, so the scroll view still scrolls
                // normally.
                return false;
            }
        });

        // lin_1 and lin_1_1 both scroll to the xiangqing section at its cached X and Y, minus
        // biaoti's height and 5px. Before any touch the cached values are 0, so the target Y is
        // negative.
        lin_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myScrollView.scrollTo(x, x1 - biaoti.getHeight() - 5);
                System.out.println(x + "++++" + x1);
            }
        });

        // lin_2 and lin_2_1 target the anpai section with the same offset.
        lin_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myScrollView.scrollTo(y, y1 - biaoti.getHeight() - 5);
                System.out.println(y + "++++" + y1);
            }
        });

        // lin_3 and lin_3_1 target the xuzhi section with the same offset.
        lin_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myScrollView.scrollTo(z, z1 - biaoti.getHeight() - 5);
                System.out.println(z + "++++" + z1);

            }
        });

        // Duplicate of lin_1's action for the second tab row.
        lin_1_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myScrollView.scrollTo(x, x1 - biaoti.getHeight() - 5);
                System.out.println(x + "++++" + x1);
            }
        });

        // Duplicate of lin_2's action for the second tab row.
        lin_2_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myScrollView.scrollTo(y, y1 - biaoti.getHeight() - 5);
                System.out.println(y + "++++" + y1);
            }
        });

        // Duplicate of lin_3's action for the second tab row.
        lin_3_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                myScrollView.scrollTo(z, z1 - biaoti.getHeight() - 5);
                System.out.println(z + "++++" + z1);
            }
        });
    }

    //动态加载ListView中的高度
    public static void setListViewHeightBasedOnChildren(ListView listView, List<GridItem> list) {

        // Sizes a ListView to show every row without scrolling. It measures list.size() rows from
        // the adapter with unspecified constraints and adds one divider between each pair. For
        // example, three rows of 200px with a 2px divider give 600 + 4 = 604. Without an adapter
        // it returns and changes nothing.
        ListAdapter listAdapter = listView.getAdapter();
        if (listAdapter == null) {
            // pre-condition
            return;
        }

        int totalHeight = 0;
        for (int i = 0; i < list.size(); i++) {
            View listItem = listAdapter.getView(i, null, listView);
            listItem.measure(0, 0);
            totalHeight += listItem.getMeasuredHeight();
        }

        ViewGroup.LayoutParams params = listView.getLayoutParams();
        params.height = totalHeight
                + (listView.getDividerHeight() * (list.size() - 1));
        listView.setLayoutParams(params);
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.phont_trip:
                // An empty "kefu" value skips dialing. ACTION_DIAL only opens the dialer with the
                // number filled in, so no call permission is involved.
                if (!share.getToggleString("kefu").equals("")){
                    Intent intent = new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + share.getToggleString("kefu")));
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    startActivity(intent);
                }
                break;
            // Sharing requires login; a user whose "login" value is not "1" is sent to
            // LoginActivity instead of seeing the dialog.
            case R.id.top_right:
                if(!share.getToggleString("login").equals("1"))
                    startActivity(TwoTripActivity.this, LoginActivity.class);
                else
                    show();
                break;
            // Opens TotalActivity.
            case R.id.total_btn:
                intent.putExtra("xcid", getString("xcid"));
                startActivity(TwoTripActivity.this, TotalActivity.class);
                break;

        }
    }




    /**
     * Builds a new bottom-anchored dialog on each call, with two share rows and a cancel row.
     * choosePhoto shares with the value 1 and takePhoto with 0 through mShareManager.shareWebPage,
     * and both use the fields filled by setChangePage.
     */
    public void show() {
        //定义Dioalog
        dialog = new Dialog(this, R.style.dialogstyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout,null);
        choosePhoto = inflate.findViewById(R.id.choosePhoto);
        takePhoto  = inflate.findViewById(R.id.takePhoto);
        dimssdiolog= inflate.findViewById(R.id.dimss);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataRequestMethod.press(TwoTripActivity.this,"正在获取……");
                try {
                    // The thumbnail is fetched asynchronously. The finally block hides the
                    // progress indicator as soon as the request is queued, and the dialog closes
                    // right away, while the share itself only starts in onResponse.
                    OkHttpUtils.get().url(imgurl).build().execute(new BitmapCallback(){
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            System.out.println(e.toString());
                            // A failed download only shows a toast, and nothing is shared.
                            MyApplication.toast.ToastMessageshort("logo获取失败");
                        }

                        @Override
                        public void onResponse(Bitmap bitmap, int i) {
                            mShareManager.shareWebPage(shareurl, title,describ,1,bitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    DataRequestMethod.dimssPress();
                }
                dialog.dismiss();
            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                DataRequestMethod.press(TwoTripActivity.this,"正在获取……");
                try {
                    // Same flow as choosePhoto, but it passes 0 as the share's fourth argument.
                    OkHttpUtils.get().url(imgurl).build().execute(new BitmapCallback(){
                        @Override
                        public void onError(Call call, Exception e, int i) {
                            System.out.println(e.toString());
                            MyApplication.toast.ToastMessageshort("logo获取失败");
                        }

                        @Override
                        public void onResponse(Bitmap bitmap, int i) {
                            mShareManager.shareWebPage(shareurl, title, describ,0,bitmap);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }finally {
                    DataRequestMethod.dimssPress();
                }
                dialog.dismiss();
            }
        });
        // Closes the dialog without sharing.
        dimssdiolog.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dialog.dismiss();
            }
        });


        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        //设置显示位置为下方
        window.setGravity(Gravity.BOTTOM);
        // With bottom gravity, lp.y = 20 lifts the dialog 20 pixels above the bottom edge.
        WindowManager.LayoutParams lp = window.getAttributes();

        lp.y = 20;
        window.setAttributes(lp);
        //显示弹框
        dialog.show();

    }
}
