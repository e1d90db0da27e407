/*
 * Shows the detail page of a group-buy item identified by the intent extra "team_keynum" and
 * starts the order flow for it. Each onResume posts a request that resolves the key to a goods id.
 * On success it posts a second request whose response fills the views, the banner pages, a
 * countdown and the HTML description, and stores the spec JSON, share data and prices in fields
 * that later clicks read. The spec popup turns spec_arr into SpecificationsBean groups held in the
 * shared list field. getGoodsPrice, run when the popup opens and on each "get_goods_price"
 * broadcast, joins the chosen items into gui_ids and gui_names for BuyGoods to forward. The buy,
 * share and info clicks read data from the second response, so before it arrives they see the
 * empty-string defaults.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.app.Dialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Build;
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.TextView;
import android.widget.Toast;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.Fqita.Tools.CustomPopWindow;
import com.jalvador.luyouhui.LYH.Adapter.ChooseGuigeAdapter1;
import com.jalvador.luyouhui.LYH.Bean.GuiLeiItem;
import com.jalvador.luyouhui.LuYouHui.Activity.WechatShareManager;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Banner;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.BannerAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Pager;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.PagerRadio;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.OneBannerBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.PagingScrollHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The paging and banner-selection interfaces are implemented only to satisfy the listeners
 * registered in setPager; their callbacks near the end of the class have empty bodies.
 */
public class CollageParticipateActivity extends BaseActivity implements View.OnClickListener, PagingScrollHelper.onPageChangeListener, BannerAdapter.OnSelectItemListener {
    private ImageView left_back, good_share;
    private Pager viewpager;
    /**
     * Banner pages, handed to BannerAdapter in setPager; getValue and getFirstBanner clear and
     * refill this list and then call notifyDataSetChanged so the pager shows the new images.
     */
    private List<ImageView> imglist = new ArrayList<>();
    /**
     * Filled and padded only by getFirstBanner, which builds one banner page per entry.
     */
    private List<OneBannerBean.InfoBean> oneBannerList = new ArrayList<>();
    private BannerAdapter bannerAdapter;
    private LinearLayout banner_radio;
    private TextView tv_1, tv_2, miao_tv_1, miao_tv_2, miao_tv_3, miao_tv_4, mun_tuan;
    /**
     * Seconds value from team_info.end_time, kept as a string; getValue multiplies it by 1000
     * before comparing it with the clock.
     */
    private String endtime = "";
    private String miao_price = "";
    private String miao_title = "";
    /**
     * team_id and goods_id are set from the two server responses and forwarded unchanged to the
     * order screen by BuyGoods.
     */
    private String team_id = "";
    private String miao_goodimg = "";
    private String goods_id = "";
    private LinearLayout miao_lin_1, miao_lin_2, showspec;
    private Button bt_add_now;
    private CustomPopWindow pop_gou_wu_che, pop_change_num;
    /**
     * Text shown by the miao_lin_1 info dialog: the coupon "text" field, or a fixed message when
     * rollback_coupon is empty.
     */
    private String Coupon = "";
    /**
     * Text shown by the miao_lin_2 info dialog, built in getValue with one line per
     * rollback_lurong entry.
     */
    private String lurong = "";
    private Dialog dialog, dialog1;
    private View inflate, inflate1;
    private LinearLayout choosePhoto, takePhoto, choosePhoto1, takePhoto1;
    private CustomPopWindow pop_choose_guige;
    private TextView dimssdiolog, dimssdiolog1;
    private TextView tv_m_1, tv_m_2, tv_m_3, tv_m_4, tv_m_5;
    /**
     * Raw JSON object from the goods response, mapping each spec group name to an array of
     * {item_id, item} objects; ShowSpec parses it again each time the popup opens.
     */
    private String spec_arr = "";
    private String sk_id = "";
    private WechatShareManager mShareManager;
    /**
     * gui_ids and gui_names are the "_"-joined chosen item ids and names written by getGoodsPrice;
     * gui_title is the "_"-joined group names written by ShowSpec.
     */
    private String gui_ids = "", gui_names = "", gui_title = "";
    private int num = 0;
    /**
     * Share fields filled by getValue and read by show1 (extras for the share screen) and show
     * (web-page share).
     */
    private String Share_title = "", Share_price = "", Share_ima = "";
    private String Share_message_url = "", Share_message_img = "";
    private LinearLayout callkefu;
    private String goodsremark = "";
    private String kefuphone = "";
    private WebView gd_web;
    private BaseQuickAdapter homeAdapter1;
    private TextView youprice;
    private TextView Market;
    /**
     * Recomputes the chosen spec ids and names whenever a "get_goods_price" broadcast arrives;
     * registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver reciver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.getAction().equals("get_goods_price")) {
                getGoodsPrice();
            }
        }
    };
    /**
     * Created at most once per activity instance because of the null check in getValue, even
     * though onResume reloads the data each time.
     */
    private CountDownTimer mTimer = null;
    /**
     * Remaining stock as a string, with "0" standing in for an empty value; used for the sold
     * count and the popup's stock text.
     */
    private String stock1 = "0";

    /**
     * Sets the layout and share manager and registers the receiver; unregisterReceiver in
     * onDestroy throws IllegalArgumentException if this registration has not happened.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.collagegoodsdetail1);
        initSystemBar(false);
        mShareManager = WechatShareManager.getInstance(CollageParticipateActivity.this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("get_goods_price");
        registerReceiver(reciver1, intentFilter);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(reciver1);
    }

    /**
     * Binds the views and click listeners; setPager runs last because it needs viewpager and
     * banner_radio already found.
     */
    @Override
    public void initView() {
        Market = findViewById(R.id.Market);
        //市场价加删除线
        Market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        callkefu = findViewById(R.id.callkefu);
        left_back = (ImageView) findViewById(R.id.left_back);
        good_share = (ImageView) findViewById(R.id.good_share);
        viewpager = findViewById(R.id.viewpager);
        gd_web = findViewById(R.id.gd_web);
        tv_1 = findViewById(R.id.tv_1);
        tv_2 = findViewById(R.id.tv_2);
        miao_tv_1 = findViewById(R.id.miao_tv_1);
        miao_tv_2 = findViewById(R.id.miao_tv_2);
        miao_tv_3 = findViewById(R.id.miao_tv_3);
        miao_tv_4 = findViewById(R.id.miao_tv_4);
        mun_tuan = findViewById(R.id.mun_tuan);
        miao_lin_1 = findViewById(R.id.miao_lin_1);
        miao_lin_2 = findViewById(R.id.miao_lin_2);

        showspec = findViewById(R.id.showspec);
        bt_add_now = findViewById(R.id.bt_add_now);
        tv_m_1 = findViewById(R.id.tv_m_1);
        tv_m_2 = findViewById(R.id.tv_m_2);
        tv_m_3 = findViewById(R.id.tv_m_3);
        tv_m_4 = findViewById(R.id.tv_m_4);
        tv_m_5 = findViewById(R.id.tv_m_5);
        youprice = findViewById(R.id.youprice);
        banner_radio = findViewById(R.id.banner_radio);
        // createFromAsset throws if the font asset is missing from the APK, so the file name must
        // match the assets folder.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/aaa.ttf");
        tv_1.setTypeface(typeface);
        left_back.setOnClickListener(this);
        good_share.setOnClickListener(this);
        miao_lin_1.setOnClickListener(this);
        miao_lin_2.setOnClickListener(this);
        showspec.setOnClickListener(this);
        bt_add_now.setOnClickListener(this);
        callkefu.setOnClickListener(this);
        setPager();
    }

    /**
     * Gives the banner five placeholder pages so the pager has content before getValue replaces
     * them with the goods images.
     */
    private void setPager() {
        for (int i = 0; i < 5; i++) {
            ImageView img = new ImageView(this);
            img.setBackgroundResource(R.mipmap.r7);
            imglist.add(img);
        }
        bannerAdapter = new BannerAdapter(CollageParticipateActivity.this, imglist);
        viewpager.setAdapter(bannerAdapter);
        // The Banner is built around the pager and not stored in a field.
        new Banner(viewpager);
        // The indicator is created for five pages here; getValue and getFirstBanner attach another
        // one sized to the real image count.
        viewpager.addOnPageChangeListener(new PagerRadio(this, viewpager, banner_radio, imglist.size(), R.drawable.green_radius, R.drawable.while_radius));
        // Routes page selections to onSelectItem, which does nothing.
        bannerAdapter.setOnSelectItemListener(CollageParticipateActivity.this, 1);
    }

    /**
     * 设置状态栏
     *
     * @param activity
     */
    private void fullScreen(Activity activity) {
        // From Lollipop on, the layout is extended under a transparent status bar. On KitKat only
        // the translucent-status flag is set, and below KitKat the window is left unchanged.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                //设置状态栏的颜色为透明
                Window window = activity.getWindow();
                View decorView = window.getDecorView();
                // LAYOUT_FULLSCREEN with LAYOUT_STABLE lets content draw behind the status bar
                // while keeping the inset values stable.
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                // setStatusBarColor takes effect only while FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is
                // set, so this flag must come first.
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                // OR-ing keeps the window's existing flags and adds the translucent-status bit.
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    public void setView() {

    }

    /**
     * Reloading on every resume refreshes stock, price and countdown after returning from the
     * order or share screens.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getGoodIdByKeyNum();
    }

    /**
     * First of two chained requests: resolves the team key from the intent into a goods id, then
     * calls getValue with it.
     */
    private void getGoodIdByKeyNum() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "TeamGoodsInfo");
            // If the extra is missing, getStringExtra returns null, and JSONObject.put with a null
            // value removes the key instead of storing it.
            jsonObject.put("team_keynum", getIntent().getStringExtra("team_keynum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is passed through JiaJieMi.dataJiamiMethod before posting; the same pattern is
        // used by every request in this class.
        DataRequestMethod.NoRequestPost(CollageParticipateActivity.this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    JSONObject json = new JSONObject(result);
                    JSONObject list = new JSONObject(json.getString("info"));
                    goods_id = list.getString("goods_id");
                    // The second request starts only after this response parses; any failure here
                    // is swallowed by the catch, leaving the placeholder banner and empty fields.
                    getValue(list.getString("goods_id"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {
                Toast.makeText(app, "网络开小差了，请重新加载试试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Second request: fetches the full goods record and populates the screen plus every field the
     * popups, dialogs and BuyGoods read.
     */
    private void getValue(String id) {
        JSONObject jsonObject = new JSONObject();
        // Values are read through the base class's share.getToggleString store, keyed by name.
        System.out.println("人员id" + share.getToggleString("id"));
        System.out.println("商品team_keynum" + getIntent().getStringExtra("team_keynum"));
        try {
            jsonObject.put("action", "goodsinfo");
            jsonObject.put("goods_id", id);
            jsonObject.put("phone", share.getToggleString("phone"));
            // phone and dai_id come from the same store, read under the keys "phone" and "gu_id".
            jsonObject.put("dai_id", share.getToggleString("gu_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(CollageParticipateActivity.this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                Log.e("ddddddddddddd", result);
                System.out.println("goods success" + result);
                try {
                    JSONObject json = new JSONObject(result);
                    // "list" holds a JSON string that is parsed again; team_info inside it is
                    // handled the same way.
                    JSONObject list = new JSONObject(json.getString("list"));
                    kefuphone = list.getString("clientphone");
                    JSONObject team_info = new JSONObject(list.getString("team_info"));
                    endtime = team_info.getString("end_time");
                    team_id = team_info.getString("id");
                    // An empty sc_price is shown as "￥0" rather than a bare currency sign.
                    Market.setText("￥"+(list.getString("sc_price").equals("") ? "0" : list.getString("sc_price")));

                    stock1 = team_info.getString("stock").equals("") ? "0" : team_info.getString("stock");
                    // An empty youprice shows the fixed free-shipping text; otherwise the value
                    // gets the unit suffix.
                    youprice.setText(list.getString("youprice").equals("") ? "免运费" : list.getString("youprice") + "元");


                    long currentTime = System.currentTimeMillis();

                    // end_time is in seconds and the clock in milliseconds. For example, an end
                    // time 100 s ahead gives leftTime 100000 ms and 100 one-second ticks. A
                    // non-numeric end_time throws NumberFormatException, caught below, and the
                    // fields after this point are not filled.
                    if (Long.valueOf(endtime) * 1000 > currentTime) {
                        // On later resumes mTimer already exists, so the else branch writes
                        // "0:00". The still-running timer overwrites that text on its next tick.
                        if (mTimer == null) {
                            long leftTime = Long.valueOf(endtime) * 1000 - currentTime;
                            mTimer = new CountDownTimer(leftTime, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    // Skips view updates once the activity is finishing, since
                                    // ticks can still arrive after finish().
                                    if (!CollageParticipateActivity.this.isFinishing()) {
                                        // Truncates to whole seconds, e.g. 65432 ms left gives 65;
                                        // SecKillActivity.secToTime formats the number.
                                        int remainTime = (int) (millisUntilFinished / 1000);
                                        Log.e("zpan", "======remainTime=====" + remainTime);
                                        tv_2.setText("距优惠结束 " + SecKillActivity.secToTime(remainTime));
                                    }
                                }

                                @Override
                                public void onFinish() {
                                    Log.e("zpan", "======onFinish=====");
                                }
                            };
                            mTimer.start();
                        } else {
                            tv_2.setText("距优惠结束 " + "0:00");
                        }
                    } else {
                        tv_2.setText("距优惠结束 " + "0:00");
                    }


                    // rollback_coupon is an object string with a "text" field; an empty string
                    // selects the default message.
                    if (!(list.getString("rollback_coupon").equals(""))) {
                        JSONObject array = new JSONObject(list.getString("rollback_coupon"));
                        Coupon = array.getString("text");
                    } else {
                        Coupon = "没有优惠券";
                    }

                    // Both info rows are shown only when their flag is exactly "1"; any other
                    // value hides the row.
                    if (list.getString("is_rollback_lurong").equals("1")) {
                        miao_lin_2.setVisibility(View.VISIBLE);
                    } else {
                        miao_lin_2.setVisibility(View.GONE);
                    }


                    if (list.getString("is_rollback_coupon").equals("1")) {
                        miao_lin_1.setVisibility(View.VISIBLE);
                    } else {
                        miao_lin_1.setVisibility(View.GONE);
                    }

                    // Each entry adds its text plus a newline, e.g. entries "A" and "B" give
                    // "A\nB\n".
                    if (!(list.getString("rollback_lurong").equals(""))) {
                        JSONArray array = new JSONArray(list.getString("rollback_lurong"));
                        lurong = "";
                        for (int i = 0; i < array.length(); i++) {
                            JSONObject obj = new JSONObject(array.get(i).toString());
                            lurong = lurong + obj.getString("text") + "\n";
                        }
                    } else {
                        lurong = "暂无返鹿茸活动";
                    }

                    // herder keeps the distinct header images; lst is the page list, padded below
                    // so the pager has enough pages to cycle.
                    List<String> lst = new ArrayList<String>();
                    List<String> herder = new ArrayList<String>();
                    JSONArray array = new JSONArray(list.getString("herderimg"));
                    for (int i = 0; i < array.length(); i++) {
                        herder.add(array.get(i).toString());
                    }
                    lst.addAll(herder);
                    int xiaoliang = herder.size();
                    // A single image is repeated to 4 pages and two images to 6 pages (three
                    // copies); three or more images are used once each, and an empty array leaves
                    // no pages.
                    switch (xiaoliang) {
                        case 1:
                            lst.addAll(herder);
                            lst.addAll(herder);
                            lst.addAll(herder);
                            break;
                        case 2:
                            lst.addAll(herder);
                            lst.addAll(herder);
                            break;
                    }
                    Log.e("ddddddddddddd", "" + lst);
                    // The old placeholder or previous images are dropped before the new ImageViews
                    // are added, so reloads do not stack pages.
                    imglist.clear();
                    for (int i = 0; i < lst.size(); i++) {
                        ImageView img = new ImageView(CollageParticipateActivity.this);
                        img.setScaleType(ImageView.ScaleType.FIT_XY);
                        GlideUtil.setImg(CollageParticipateActivity.this, lst.get(i), img);
                        imglist.add(img);
                    }
                    // Clears the previous indicator dots before a new PagerRadio is attached for
                    // the new count.
                    banner_radio.removeAllViewsInLayout();
                    // The indicator gets the distinct image count, not lst.size(), e.g. 2 images
                    // give 2 dots while the pager has 6 pages.
                    viewpager.addOnPageChangeListener(new PagerRadio(CollageParticipateActivity.this, viewpager, banner_radio, xiaoliang, R.drawable.green_radius, R.drawable.while_radius));
                    bannerAdapter.notifyDataSetChanged();

                    miao_tv_1.setText(list.getString("goodsname"));
                    miao_title = list.getString("goodsname");
                    miao_tv_2.setText(team_info.getString("money"));
                    miao_price = team_info.getString("money");
                    // Sold count = all_stock minus remaining stock, e.g. 100 − 37 = 63. An empty
                    // or non-numeric all_stock throws and stops the rest of this method.
                    int shenquxiaoliang = Integer.valueOf(team_info.getString("all_stock")) - Integer.valueOf(stock1);
                    miao_tv_3.setText("" + shenquxiaoliang);
                    mun_tuan.setText("（" + team_info.getString("count") + "人团）");

                    if (list.getString("goodsremark").equals("")) {
                        miao_tv_4.setVisibility(View.GONE);
                    } else {
                        miao_tv_4.setVisibility(View.VISIBLE);
                        miao_tv_4.setText(list.getString("goodsremark"));
                    }
                    // Keeps only the first "|"-separated path; it is relative and gets the host
                    // prefixed wherever it is loaded.
                    miao_goodimg = list.getString("goodsimg").split("\\|")[0];
                    goodsremark = list.getString("goodsremark");

                    Share_title = list.getString("goodsname");

                    Share_price = team_info.getString("money");
                    // A relative share image gets the host prepended. Otherwise the first header
                    // image URL is used as is, and an empty herderimg array throws here, so the
                    // later share and spec fields are not set.
                    if (!list.getString("share_img").split("\\|")[0].equals("")) {
                        Share_ima = "http://shop.example" + list.getString("share_img").split("\\|")[0];
                    } else {
                        JSONArray json1 = new JSONArray(list.getString("herderimg"));

                        Share_ima = json1.get(0).toString();
                    }
                    Share_message_img = list.getString("share_code");
                    Share_message_url = list.getString("share_url");
                    // Debug print only; the split result is not used elsewhere.
                    System.out.println("miao_goodimg" + miao_goodimg + "@@@@" + list.getString("is_skill").split("\\|")[0]);
                    // Each badge tv_m_1..tv_m_5 is visible only when its flag is exactly "1".
                    if (list.getString("is_skill").equals("1")) {
                        tv_m_1.setVisibility(View.VISIBLE);
                    } else {
                        tv_m_1.setVisibility(View.GONE);
                    }


                    if (list.getString("is_team").equals("1")) {
                        tv_m_2.setVisibility(View.VISIBLE);
                    } else {
                        tv_m_2.setVisibility(View.GONE);
                    }

                    if (list.getString("is_tui").equals("1")) {
                        tv_m_3.setVisibility(View.VISIBLE);
                    } else {
                        tv_m_3.setVisibility(View.GONE);
                    }


                    if (list.getString("is_cu").equals("1")) {
                        tv_m_4.setVisibility(View.VISIBLE);
                    } else {
                        tv_m_4.setVisibility(View.GONE);
                    }


                    if (list.getString("is_newman").equals("1")) {
                        tv_m_5.setVisibility(View.VISIBLE);
                    } else {
                        tv_m_5.setVisibility(View.GONE);
                    }
                    // Wraps the description HTML with a style that scales images to the WebView
                    // width while keeping their aspect ratio.
                    String context = "<html><head><style>img {width:100%;height:auto;margin:auto;}</style></head><body>" + list.getString("jianjie") + "</body></html>";
                    // The base URL lets relative image paths in the description resolve against
                    // the shop host.
                    gd_web.loadDataWithBaseURL("http://shop.example", "" + context, "text/html", "utf-8", null);
                    // Assigned last, so if anything above throws, spec_arr keeps its previous
                    // value. Initially that is "", which makes ShowSpec hit a JSONException and
                    // show an empty popup.
                    spec_arr = list.getString("spec_arr");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {
            }
        });

    }

    /**
     * Dispatches clicks on the detail page; the spec row and the buy button both open the same
     * spec popup.
     */
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.callkefu:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call
                // permission is needed; an empty kefuphone gives "tel:".
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                Uri date = Uri.parse("tel:" + kefuphone);
                intent1.setData(date);
                startActivity(intent1);
                break;
            case R.id.showspec:
                ShowSpec(spec_arr);
                break;
            case R.id.bt_add_now:
                ShowSpec(spec_arr);
                break;
            case R.id.good_share:
                // Sharing requires the stored "login" value to be "1"; otherwise the login screen
                // opens and the share menu is skipped.
                if (!(share.getToggleString("login").equals("1"))) {
                    startActivity(CollageParticipateActivity.this, LoginActivity.class);
                    return;
                }
                show1();
                break;
            case R.id.miao_lin_1:
                ShowDialog(Coupon);
                break;
            case R.id.miao_lin_2:
                ShowDialog(lurong);
                break;
            case R.id.left_back:
                finish();
                break;
        }
    }

    /**
     * Second-level share menu. Both options download the goods image as a bitmap and pass it to
     * shareWebPage, differing only in the int argument, 1 or 0.
     */
    public void show() {
        dialog = new Dialog(this, R.style.dialogstyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        choosePhoto = inflate.findViewById(R.id.choosePhoto);
        takePhoto = inflate.findViewById(R.id.takePhoto);
        dimssdiolog = inflate.findViewById(R.id.dimss);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataRequestMethod.press(CollageParticipateActivity.this, "正在获取……");
                try {
                    // OkHttpUtils runs this request asynchronously, so the finally block dismisses
                    // the progress dialog as soon as the request is queued, before the bitmap
                    // arrives.
                    OkHttpUtils
                            .get()
                            .url("http://shop.example" + miao_goodimg)
                            .build()
                            .execute(new BitmapCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    System.out.println(e.toString());
                                }

                                @Override
                                public void onResponse(Bitmap response, int id) {
                                    // Clears the stored "renwuid" value before each share from
                                    // this screen.
                                    share.setToggleString("renwuid", "");
                                    mShareManager.shareWebPage(Share_message_url, Share_title, goodsremark, 1, response);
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
                DataRequestMethod.press(CollageParticipateActivity.this, "正在获取……");
                try {
                    OkHttpUtils
                            .get()
                            .url("http://shop.example" + miao_goodimg)
                            .build()
                            .execute(new BitmapCallback() {
                                @Override
                                public void onError(Call call, Exception e, int id) {
                                    System.out.println(e.toString());
                                    // Only the second option reports a failed download to the
                                    // user; the first one just prints the error.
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

        // Shows the dialog at the bottom of the screen, raised 20 px by lp.y.
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;//设置Dialog距离底部的距离
        window.setAttributes(lp);//将属性设置给窗体
        dialog.show();//显示对话框
    }

    /**
     * First-level share menu: one option opens ShareAlertDialogActivity with the share fields as
     * extras, the other closes this dialog and opens show().
     */
    public void show1() {
        dialog1 = new Dialog(this, R.style.dialogstyle);
        inflate1 = LayoutInflater.from(this).inflate(R.layout.dialog_layout1, null);
        choosePhoto1 = inflate1.findViewById(R.id.choosePhoto);
        takePhoto1 = inflate1.findViewById(R.id.takePhoto);
        dimssdiolog1 = inflate1.findViewById(R.id.dimss);
        choosePhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent();
                intent.putExtra("title", Share_title);
                // The price extra gets the currency sign prepended, e.g. "29.9" becomes "￥29.9".
                intent.putExtra("price", "￥" + Share_price);
                intent.putExtra("message_img", Share_message_img);//分享二维码
                intent.putExtra("message_url", Share_message_url);
                intent.putExtra("image", Share_ima);//商品图片

                // type is the fixed string "1" for every share from this screen.
                intent.putExtra("type", "1");
                intent.putExtra("funame", goodsremark);
                intent.setClass(CollageParticipateActivity.this, ShareAlertDialogActivity.class);
                startActivity(intent);
                dialog1.dismiss();
            }
        });
        takePhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses this menu first so the two bottom dialogs are not stacked.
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
        Window window = dialog1.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = window.getAttributes();
        lp.y = 20;//设置Dialog距离底部的距离
        window.setAttributes(lp);//将属性设置给窗体
        dialog1.show();//显示对话框
    }

    /**
     * Rebuilds the spec groups from spec_arr. For
     * {"color":[{"item_id":"3","item":"red"},{"item_id":"4","item":"blue"}],"size":[…]}, gui_title
     * becomes "color_size" in the order json.keys() returns the keys, and red starts as chosen.
     */
    private void ShowSpec(String spec_arr) {
        // The shared list field is cleared so reopening the popup does not append the groups a
        // second time.
        list.clear();
        gui_title = "";
        try {
            JSONObject json = new JSONObject(spec_arr);
            for (Iterator iterator = json.keys(); iterator.hasNext(); ) {
                GuiLeiItem.SpecificationsBean specificationsBean = new GuiLeiItem.SpecificationsBean();
                String key = iterator.next().toString();
                if (gui_title.equals("")) {
                    gui_title = key;
                } else {
                    gui_title = gui_title + "_" + key;
                }

                // Each value must be a JSON array; the cast raises ClassCastException otherwise,
                // which is not a JSONException.
                JSONArray value = (JSONArray) json.get(key);

                specificationsBean.setName(key);
                List<GuiLeiItem.SpecificationsBean.GuigeBean> list1 = new ArrayList<>();
                for (int i = 0; i < value.length(); i++) {
                    JSONObject obj = new JSONObject(value.get(i).toString());

                    GuiLeiItem.SpecificationsBean.GuigeBean bean1 = new GuiLeiItem.SpecificationsBean.GuigeBean();
                    // item_id arrives as a string and must parse as an int.
                    bean1.setItem_id(Integer.valueOf(obj.getString("item_id")));
                    bean1.setItem(obj.getString("item"));

                    // Preselecting the first item of each group gives getGoodsPrice one chosen
                    // item per group before the user taps anything.
                    if (i == 0) {
                        bean1.setChoose(true);
                    } else {
                        bean1.setChoose(false);
                    }
                    bean1.setSrc("");
                    list1.add(bean1);
                }
                specificationsBean.setGuige(list1);
                list.add(specificationsBean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The popup opens even if parsing failed, showing whatever groups were built before the
        // exception.
        showGuiGePOP(list);
    }

    /**
     * Spec groups shared by ShowSpec, the adapter and getGoodsPrice; the choose flags on its beans
     * are what getGoodsPrice reads.
     */
    List<GuiLeiItem.SpecificationsBean> list = new ArrayList<>();

    /**
     * Inflates the spec layout, fills it through handleLogic1 and shows it full-width at the
     * bottom of the seckilltop view with the background dimmed to 50 %.
     */
    private void showGuiGePOP(List<GuiLeiItem.SpecificationsBean> list) {

        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_choose_guige, null);
        //处理popWindow 显示内容
        handleLogic1(contentView, list);
        //创建并显示popWindow
        pop_choose_guige = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变为半透明
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {
                    }
                })
                .create()
                .showAtLocation(findViewById(R.id.seckilltop), Gravity.BOTTOM, 0, 0); //显示PopupWindow
    }

    /**
     * Fills the spec popup with image, name, price and stock, and wires quantity, phone, buy and
     * close. The quantity row ll_jiajian is INVISIBLE, so it still takes its space but cannot be
     * used.
     */
    @SuppressLint("InlinedApi")
    private void handleLogic1(View contentView, List<GuiLeiItem.SpecificationsBean> list) {
        TextView tv_dailijia = contentView.findViewById(R.id.tv_dailijia);

        LinearLayout ll_jiajian = contentView.findViewById(R.id.ll_jiajian);
        final ImageView iv_tubiao = contentView.findViewById(R.id.iv_tubiao);
        LinearLayout callkefu1 = contentView.findViewById(R.id.callkefu1);
        ll_jiajian.setVisibility(View.INVISIBLE);
        // miao_goodimg is relative, so the host is prepended here, as in show().
        GlideUtil.setImg(CollageParticipateActivity.this, "http://shop.example" + miao_goodimg, iv_tubiao);
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        tv_name.setText(miao_title);


        tv_dailijia.setText(miao_price);
        TextView stock = contentView.findViewById(R.id.stock);
        stock.setText(stock1);

        final EditText tv_shuliang = contentView.findViewById(R.id.tv_shuliang);
        ImageButton bt_zengjia = contentView.findViewById(R.id.bt_zengjia);
        bt_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty quantity counts as 1 before incrementing, so the first tap on an empty
                // field shows 2.
                if (tv_shuliang.getText().toString().equals("")) {
                    tv_shuliang.setText("1");
                }
                int xiao_liang = Integer.valueOf(tv_shuliang.getText().toString()) + 1;
                tv_shuliang.setText(String.valueOf(xiao_liang));
            }
        });


        ImageButton bt_jianshao = contentView.findViewById(R.id.bt_jianshao);
        bt_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_shuliang.getText().toString().equals("")) {
                    tv_shuliang.setText("1");
                }
                int xiao_liang = Integer.valueOf(tv_shuliang.getText().toString());
                // The quantity does not go below 1; at 1 a toast appears and the value is
                // rewritten as "1".
                if (xiao_liang == 1) {
                    Toast.makeText(CollageParticipateActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
                    tv_shuliang.setText("1");
                } else {
                    xiao_liang = xiao_liang - 1;
                    tv_shuliang.setText(String.valueOf(xiao_liang));
                }
            }
        });


        callkefu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent1 = new Intent(Intent.ACTION_DIAL);
                Uri date = Uri.parse("tel:" + kefuphone);
                intent1.setData(date);
                startActivity(intent1);
            }
        });

        RecyclerView listview = contentView.findViewById(R.id.listview);
        initAdapter2(listview, list);
        // Runs once after the adapter is attached so gui_ids and gui_names reflect the preselected
        // items even if the user buys without changing anything.
        getGoodsPrice();

        Button bt_add_shopcar = contentView.findViewById(R.id.bt_add_shopcar);
        bt_add_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyGoods();
            }
        });


        TextView tv_close = contentView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // dissmiss is the method name CustomPopWindow uses to close the popup.
                pop_choose_guige.dissmiss();
            }
        });
    }

    /**
     * Sends the user to login if the stored "login" is not "1", refuses when "qufen" is "1", and
     * otherwise opens the order screen with the goods, spec and team fields.
     */
    private void BuyGoods() {
        if (!(share.getToggleString("login").equals("1"))) {
            startActivity(CollageParticipateActivity.this, LoginActivity.class);
            return;
        }
        if(share.getToggleString("qufen").equals("1")){
            Toast.makeText(app, "暂不支持代理购买", Toast.LENGTH_SHORT).show();
            return;
        }

        Intent intent = new Intent();
        intent.setClass(CollageParticipateActivity.this, CollageShopOrderDetActivity.class);
        intent.putExtra("goods_id", goods_id);
        // The order screen receives the joined item ids under the key "spec_key".
        intent.putExtra("spec_key", gui_ids);
        intent.putExtra("gui_names", gui_names);
        intent.putExtra("gui_title", gui_title);
        intent.putExtra("miao_goodimg", miao_goodimg);
        intent.putExtra("miao_title", miao_title);
        intent.putExtra("miao_price", miao_price);
        intent.putExtra("team_id", team_id);
        intent.putExtra("team_keynum", getIntent().getStringExtra("team_keynum"));
        // "tuan" and is_new "0" are fixed for orders started from this screen.
        intent.putExtra("type", "tuan");
        intent.putExtra("is_new", "0");
        startActivity(intent);

        System.out.println(
                miao_title
                        + "@@@@@" + miao_goodimg + "@@@@@" +
                        miao_price
                        + "@@@@@" + gui_ids + "@@@@@" +
                        gui_names +
                        "@@@@@" + gui_title
        );
    }

    /**
     * Takes the first chosen item in each group and joins them with "_". For example, group 0 with
     * id 3 "red" and group 1 with id 9 "L" gives ids "3_9" and names "red_L".
     */
    private void getGoodsPrice() {
        String names = "";
        String ids = "";
        for (int i = 0; i < list.size(); i++) {
            // The first group starts the strings without a separator. If it has no chosen item,
            // the next group still adds a leading "_", e.g. "_9".
            if (i == 0) {
                for (int j = 0; j < list.get(i).getGuige().size(); j++) {
                    if (list.get(i).getGuige().get(j).isChoose()) {
                        ids = String.valueOf(list.get(i).getGuige().get(j).getItem_id());
                        names = String.valueOf(list.get(i).getGuige().get(j).getItem());
                        break;
                    }
                }
            } else {
                for (int j = 0; j < list.get(i).getGuige().size(); j++) {
                    if (list.get(i).getGuige().get(j).isChoose()) {
                        ids = ids + "_" + String.valueOf(list.get(i).getGuige().get(j).getItem_id());
                        names = names + "_" + list.get(i).getGuige().get(j).getItem();
                        break;
                    }
                }
            }
        }
        // Stored for BuyGoods; this is recomputed on each broadcast, so it reflects the latest
        // choose flags.
        gui_ids = ids;
        gui_names = names;
        System.out.println("item_id" + ids);
        System.out.println("gui_names" + names);
    }

    /**
     * Shows the spec groups in a vertical list through ChooseGuigeAdapter1, backed by the shared
     * list field.
     */
    private void initAdapter2(RecyclerView recyclerView, List<GuiLeiItem.SpecificationsBean> list) {
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        homeAdapter1 = new ChooseGuigeAdapter1(R.layout.item_choose_guige, list);
        //设置动画
        homeAdapter1.openLoadAnimation();
        // The child-click callback has an empty body; no action is taken here.
        homeAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }

        });
        recyclerView.setAdapter(homeAdapter1);
    }


    /**
     * Reads the default display's width in pixels.
     */
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    /**
     * Required by BannerAdapter.OnSelectItemListener; selecting a banner page has no effect.
     */
    @Override
    public void onSelectItem(int position, int selectedPosition) {

    }

    @Override
    public void onPageChange(int selectedPosition) {

    }

    /**
     * Shows a text message in the toast layout; it can be closed only by its close view.
     */
    private void ShowDialog(String s) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.toast, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        TextView close = (TextView) view.findViewById(R.id.close);
        builder.setView(view);
        // Non-cancelable, so back presses and outside touches do not dismiss the dialog.
        builder.setCancelable(false);
        final AlertDialog dialog = builder.show();

        text.setText(s);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }

    /**
     * Loads banner images for the "tou" position and pads them the same way getValue pads header
     * images before rebuilding the pages and indicator.
     */
    private void getFirstBanner() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "lunbo");
            jsonObject.put("weizhi", "tou");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(CollageParticipateActivity.this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    oneBannerList.clear();
                    // gson is the base class's instance; the response must match the OneBannerBean
                    // shape or the catch below swallows the error.
                    OneBannerBean oneBannerBean = gson.fromJson(result, OneBannerBean.class);
                    oneBannerList.addAll(oneBannerBean.getInfo());
                    int bannerSize = oneBannerList.size();
                    // An empty result keeps the pages already shown instead of clearing them.
                    if (bannerSize > 0) {
                        imglist.clear();
                        // One banner is repeated to 3 entries and two banners to 6 (getInfo added
                        // twice more); three or more are used once each.
                        switch (oneBannerList.size()) {
                            case 1:
                                OneBannerBean.InfoBean banner1 = oneBannerList.get(0);
                                oneBannerList.add(banner1);
                                oneBannerList.add(banner1);
                                break;
                            case 2:
                                oneBannerList.addAll(oneBannerBean.getInfo());
                                oneBannerList.addAll(oneBannerBean.getInfo());
                                break;
                        }
                        for (int i = 0; i < oneBannerList.size(); i++) {
                            ImageView img = new ImageView(CollageParticipateActivity.this);
                            img.setScaleType(ImageView.ScaleType.FIT_XY);
                            // Image paths are relative, so the host is prepended to each one.
                            GlideUtil.setImg(CollageParticipateActivity.this, "http://shop.example" + oneBannerList.get(i).getImg(), img);
                            imglist.add(img);
                        }
                        banner_radio.removeAllViewsInLayout();
                        // The indicator count is bannerSize, taken before padding, so dots match
                        // the distinct banners.
                        viewpager.addOnPageChangeListener(new PagerRadio(CollageParticipateActivity.this, viewpager, banner_radio, bannerSize, R.drawable.green_radius, R.drawable.while_radius));
                        bannerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {
                Toast.makeText(app, "网络开小差了，请重新加载试试！", Toast.LENGTH_SHORT).show();
            }
        });
    }
}
