/*
 * Shows one group-buy product on screen. On every onResume a goodsinfo request is sent, and its
 * success callback fills the banner, prices, countdown, promotion tags, HTML description and share
 * fields, and stores the raw spec_arr JSON for later. Opening the spec popup (from showspec or
 * bt_add_now) parses spec_arr into the shared list of SpecificationsBean groups, with each group's
 * first item preselected, and getGoodsPrice turns the current choices into the gui_ids and
 * gui_names strings. The popup's buy button checks the stored login and qufen flags, then passes
 * the product, the choices and team_id to CollageShopOrderDetActivity. Sharing runs through two
 * bottom sheets: show1 either opens a share-card screen or leads to show, which downloads the
 * goods image for WechatShareManager, and a receiver registered in onCreate and removed in
 * onDestroy recomputes the choice strings on each get_goods_price broadcast.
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
import com.jalvador.luyouhui.LYH.Bean.GuiLeiItem.SpecificationsBean;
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
 * Acts as its own click listener for the header and bottom-bar views, and also as the listener for
 * page changes and banner taps; those last two callbacks have empty bodies.
 */
public class CollageGoodsDetialActivity extends BaseActivity implements View.OnClickListener,
        PagingScrollHelper.onPageChangeListener, BannerAdapter.OnSelectItemListener{
    private ImageView left_back;
    private ImageView good_share;
    private WebView gd_web;
    private TextView tv_1,tv_2,miao_tv_1,miao_tv_2,miao_tv_3,miao_tv_4,mun_tuan;
    private LinearLayout miao_lin_1,miao_lin_2,showspec,callkefu;
    private Button bt_add_now;
    private TextView tv_m_1,tv_m_2,tv_m_3,tv_m_4,tv_m_5,Market,youprice;
    private List<ImageView> imglist = new ArrayList<>();
    private List<OneBannerBean.InfoBean> oneBannerList = new ArrayList<>();
    private Pager viewpager;
    private LinearLayout banner_radio;
    private BannerAdapter bannerAdapter;
    /**
     * Promotion end time from team_info.end_time, in seconds; getValue multiplies it by 1000
     * before comparing it with the current time in milliseconds.
     */
    private String endtime = "";
    /**
     * Title, team price and first goods image path from the last details response; the spec popup
     * header and the order screen both read them, so they are empty until a response has
     * succeeded.
     */
    private String miao_price = "";
    private String miao_title = "";
    /**
     * Holds only a path without a host; every use prepends the shop host before loading it.
     */
    private String miao_goodimg="";
    /**
     * Id from team_info, forwarded unchanged to the order screen.
     */
    private String team_id="";
    /**
     * Texts shown when miao_lin_1 and miao_lin_2 are tapped; before the first successful response
     * both are empty, so the dialog shows no text.
     */
    private String Coupon="";
    private String lurong="";
    /**
     * Raw spec_arr JSON object string, parsed again each time the spec popup opens.
     */
    private String spec_arr="";
    private String sk_id="";
    /**
     * Underscore-joined item ids and names of the current choices, rebuilt by getGoodsPrice;
     * gui_title holds the group names in the same order and is built by ShowSpec.
     */
    private String gui_ids="";
    private String gui_names="";
    private String gui_title="";
    private int num=0;
    /**
     * Set only by a successful details response; before that, concatenation in the dial intents
     * turns the null into the text null inside the tel: URI.
     */
    private String kefuphone;
    /**
     * pop_choose_guige keeps the spec popup so that its close text can dismiss it.
     */
    private CustomPopWindow pop_choose_guige,pop_change_num,pop_gou_wu_che;

    /**
     * Share data copied from the details response; show1 passes all of it to the share-card
     * screen, while show passes the url, title and goodsremark to WechatShareManager.
     */
    private String Share_title = "";
    private String Share_price = "";
    private String Share_ima = "";
    private String Share_message_url = "";
    private String Share_message_img = "";
    private String goodsremark = "";


    /**
     * Views and Dialogs of the two share sheets; show and show1 recreate them on every call,
     * replacing the previous ones.
     */
    private View inflate,inflate1;
    private LinearLayout choosePhoto,takePhoto,choosePhoto1,takePhoto1;
    private TextView dimssdiolog,dimssdiolog1;
    private Dialog dialog,dialog1;

    @Override
    public void onClick(View v) {
        // Both showspec and bt_add_now only open the spec popup; the order itself is started from
        // the popup's own button.
        switch (v.getId()){
            case R.id.left_back:
                finish();
                break;
            case R.id.miao_lin_1:
                ShowDialog(Coupon);
                break;
            case R.id.miao_lin_2:
                ShowDialog(lurong);
                break;
            case R.id.good_share:
                // The stored login flag must be exactly "1"; otherwise the user is sent to
                // LoginActivity and no share sheet opens.
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }
                show1();
                break;
            case R.id.showspec:
                ShowSpec(spec_arr);
                break;
            case R.id.bt_add_now:
                ShowSpec(spec_arr);
                break;
            case R.id.callkefu:
                Intent phone = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only puts the number into the dialer and does not place the call, so
                // no call permission is involved.
                phone.setData(Uri.parse("tel:" + kefuphone));
                startActivity(phone);
                break;
        }
    }
    /**
     * Obtained in onCreate; the bitmap callbacks in show use it only after a download finishes.
     */
    private WechatShareManager mShareManager;
    /**
     * Second-level share sheet: each option downloads the goods image (shop host plus
     * miao_goodimg) as a Bitmap and passes it, with the share url, title and goodsremark, to
     * shareWebPage. The two options differ only in the scene argument, 1 for choosePhoto and 0 for
     * takePhoto, and in takePhoto also showing a toast when the download fails.
     */
    public void show(){
        dialog  = new android.app.Dialog(this, R.style.dialogstyle);
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout,null);
        choosePhoto = inflate.findViewById(R.id.choosePhoto);
        takePhoto = inflate.findViewById(R.id.takePhoto);
        dimssdiolog = inflate.findViewById(R.id.dimss);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataRequestMethod.press(CollageGoodsDetialActivity.this, "正在获取……");
                // execute only queues the download and returns, so the finally block hides the
                // progress indicator and the sheet closes before the bitmap arrives; the share
                // itself runs later in onResponse.
                try {
                    OkHttpUtils.get()
                            .url("http://shop.example"+miao_goodimg)
                            .build()
                            .execute(new BitmapCallback() {
                                @Override
                                public void onError(Call call, Exception e ,int id) {
                                    System.out.println(e.toString());
                                }
                                @Override
                                public void onResponse(Bitmap response ,int id) {
                                    // Clears the stored renwuid value before each share started
                                    // from this screen.
                                    share.setToggleString("renwuid", "");
                                    mShareManager.shareWebPage(Share_message_url,Share_title,goodsremark, 1, response);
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
                DataRequestMethod.press(CollageGoodsDetialActivity.this, "正在获取……");
                // Same flow as choosePhoto, except that a failed download also shows a toast and
                // the scene argument is 0.
                try {
                    OkHttpUtils.get()
                            .url("http://shop.example"+miao_goodimg)
                            .build()
                            .execute(new BitmapCallback() {
                                @Override
                                public void onError(Call call, Exception e ,int id) {
                                    System.out.println(e.toString());
                                    MyApplication.toast.ToastMessageshort("logo获取失败");
                                }
                                @Override
                                public void onResponse(Bitmap response ,int id) {
                                    share.setToggleString("renwuid", "");
                                    mShareManager.shareWebPage(Share_message_url,Share_title,goodsremark, 0, response);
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

        // With bottom gravity, the y offset of 20 pixels lifts the sheet off the screen edge;
        // show1 uses the same placement.
        dialog.setContentView(inflate);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = 20;
        window.setAttributes(layoutParams);
        dialog.show();
    }

    /**
     * First share sheet: choosePhoto1 opens ShareAlertDialogActivity with the share fields, the
     * price prefixed by the yuan sign, and type "1"; takePhoto1 closes this sheet and opens show
     * instead. Each call inflates a fresh layout and Dialog into dialog1 and inflate1.
     */
    public void show1(){
        dialog1  = new android.app.Dialog(this, R.style.dialogstyle);
        inflate1 = LayoutInflater.from(this).inflate(R.layout.dialog_layout1,null);
        choosePhoto1 = inflate1.findViewById(R.id.choosePhoto);
        takePhoto1 = inflate1.findViewById(R.id.takePhoto);
        dimssdiolog1 = inflate1.findViewById(R.id.dimss);
        choosePhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", Share_title);
                intent.putExtra("price", "￥" + Share_price);
                intent.putExtra("message_img", Share_message_img);
                intent.putExtra("message_url", Share_message_url);
                intent.putExtra("image", Share_ima);
                intent.putExtra("type", "1");
                intent.putExtra("funame", goodsremark);
                intent.setClass(CollageGoodsDetialActivity.this, ShareAlertDialogActivity.class);
                startActivity(intent);
                dialog1.dismiss();
            }
        });
        takePhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismissed before show() so that only one bottom sheet is on screen at a time.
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
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.y = 20;
        window.setAttributes(layoutParams);
        dialog1.show();
    }
    @Override
    protected void onCreate() {
        // BaseActivity's parameterless onCreate hook: sets the layout, gets the share manager and
        // registers reciver1. onDestroy unregisters the receiver, and Android throws when a
        // receiver that is not registered is unregistered, so these two calls must stay paired.
        setContentView(R.layout.collagegoodsdetail);
        initSystemBar(false);
        mShareManager = WechatShareManager.getInstance(this);
        IntentFilter intentFilter1 = new IntentFilter();
        intentFilter1.addAction("get_goods_price");
        registerReceiver(reciver1, intentFilter1);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(reciver1);
    }

    @Override
    public void setView() {

    }

    @Override
    public void initView() {
        // initView only binds views, sets the tv_1 font, attaches listeners and fills the banner
        // with placeholders; the real content comes later from getValue.
        Market = (TextView) findViewById(R.id.Market);
        Market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);   //中划线
        youprice = (TextView) findViewById(R.id.youprice);
        callkefu = (LinearLayout) findViewById(R.id.callkefu);
        left_back = (ImageView) findViewById(R.id.left_back);
        good_share = (ImageView) findViewById(R.id.good_share);
        viewpager = (Pager) findViewById(R.id.viewpager);
        gd_web = (WebView) findViewById(R.id.gd_web);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        miao_tv_1 = (TextView) findViewById(R.id.miao_tv_1);
        miao_tv_2 = (TextView) findViewById(R.id.miao_tv_2);
        miao_tv_3 = (TextView) findViewById(R.id.miao_tv_3);
        miao_tv_4 = (TextView) findViewById(R.id.miao_tv_4);
        mun_tuan = (TextView) findViewById(R.id.mun_tuan);
        miao_lin_1 = (LinearLayout) findViewById(R.id.miao_lin_1);
        miao_lin_2 = (LinearLayout) findViewById(R.id.miao_lin_2);
        showspec = (LinearLayout) findViewById(R.id.showspec);
        bt_add_now = (Button) findViewById(R.id.bt_add_now);
        tv_m_1 = (TextView) findViewById(R.id.tv_m_1);
        tv_m_2 = (TextView) findViewById(R.id.tv_m_2);
        tv_m_3 = (TextView) findViewById(R.id.tv_m_3);
        tv_m_4 = (TextView) findViewById(R.id.tv_m_4);
        tv_m_5 = (TextView) findViewById(R.id.tv_m_5);
        banner_radio = (LinearLayout) findViewById(R.id.banner_radio);

        // Loads the bundled fonts/aaa.ttf asset each time initView runs, and only tv_1 uses it;
        // createFromAsset throws if the asset is missing.
        Typeface fromAsset = Typeface.createFromAsset(getAssets(), "fonts/aaa.ttf");
        tv_1.setTypeface(fromAsset);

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
     * Fills the banner with five copies of a local placeholder image so the pager has pages before
     * any response arrives; getValue and getFirstBanner later clear imglist and refill it. The
     * PagerRadio attached here is given a count of five.
     */
    private void setPager() {
        //添加图片
        for (int i = 0; i < 5; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.mipmap.r7);
            imglist.add(imageView);
        }

        //viewpager适配器
        bannerAdapter = new BannerAdapter(this, imglist);
        viewpager.setAdapter(bannerAdapter);
        Banner banner = new Banner(viewpager);
        //设置页卡切换监听
        viewpager.addOnPageChangeListener(new PagerRadio(this, viewpager,
                banner_radio, imglist.size(), R.drawable.green_radius, R.drawable.while_radius));
        //设置轮播点击监听
        bannerAdapter.setOnSelectItemListener(this, 1);
    }

    /**
     * Applies window flags by API level: on 21 and above it sets system UI visibility, a window
     * flag and the status bar color; on 19 and 20 it ORs a flag into the window attributes; older
     * versions are left unchanged.
     */
    private void fullScreen(Activity activity) {
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                decorView.setSystemUiVisibility(1280);
                activity.getWindow().addFlags(-2147483648);
                activity.getWindow().setStatusBarColor(0);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                attributes.flags |= 67108864;
                window.setAttributes(attributes);
            }
        }

    }

    /**
     * Rebuilds gui_ids and gui_names from list on each get_goods_price broadcast; registerReceiver
     * without a handler delivers onReceive on the main thread, the same thread where ShowSpec
     * refills list.
     */
    private BroadcastReceiver reciver1=new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent)
        {
            if(intent.getAction().equals("get_goods_price")) {
                getGoodsPrice();
            }
        }
    };
    @Override
    protected void onResume() {
        // Details are requested again on every resume, for example after returning from the order
        // screen, so stock, prices, banner and share fields are rebuilt each time.
        super.onResume();
        getValue();
    }

    //请求商品详情信息
    private void getValue() {
        // Posts the goodsinfo action with the goods id from the launching intent's id extra, plus
        // the stored phone and gu_id (sent as dai_id); the body is passed through
        // JiaJieMi.dataJiamiMethod first. The error callback is empty, so a failed request leaves
        // the screen as it was last shown.
        JSONObject object = new JSONObject();
        System.out.println("人员id"+share.getToggleString("id"));
        System.out.println("商品id"+getIntent().getStringExtra("id"));
        try {
            object.put("action", "goodsinfo");
            object.put("goods_id", getIntent().getStringExtra("id"));
            object.put("phone",share.getToggleString("phone"));
            object.put("dai_id",share.getToggleString("gu_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this,
                "http://shop.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
                    @Override
                    public void success(String json) {
                        Log.e("ddddddddddddd", json);
                        System.out.println("goods success" + json);
                        try {
                            // The response nests JSON inside strings: list is a string holding an
                            // object, and team_info is a string inside that object, hence the
                            // repeated new JSONObject(getString(...)). Any missing key or bad
                            // value throws into the catch at the end, which skips the remaining
                            // updates but keeps the fields already assigned.
                            JSONObject jsonObject1 = new JSONObject(json);
                            JSONObject list = new JSONObject(jsonObject1.getString("list"));
                            kefuphone = list.getString("clientphone");

                            JSONObject Team_info = new JSONObject(list.getString("team_info"));

                            endtime = Team_info.getString("end_time");
                            team_id = Team_info.getString("id");
                            // An empty youprice shows a fixed label; otherwise the value is shown
                            // followed by a unit character.
                            youprice.setText(list.getString("youprice").equals("")?"免运费":(list.getString("youprice")+"元"));
                            // stock1 falls back to "0" so that the subtraction for miao_tv_3 and
                            // the popup's stock text always get a number.
                            stock1 = Team_info.getString("stock").equals("")?"0":Team_info.getString("stock");
                            //计时器
                            long l = System.currentTimeMillis();
                            // end_time is in seconds: with an end 90 s ahead, the timer runs for
                            // 90000 ms, ticks every second and shows roughly 90, 89, … seconds
                            // formatted by SecKillActivity.secToTime.
                            if ((Long.valueOf(endtime) * 1000) > l) {
                                // Only the first response with a future end time starts a timer.
                                // On later resumes this else branch writes the zero text once, and
                                // the timer that is already running overwrites it on its next
                                // tick.
                                if (mTimer == null) {
                                    mTimer = new CountDownTimer(Long.valueOf(endtime) * 1000 - l, 1000) {
                                        public void onTick(long millisUntilFinished) {
                                            // isFinishing stops text updates while the activity is
                                            // closing; the timer itself keeps counting until its
                                            // end.
                                            if (!isFinishing()) {
                                                int remainTime = (int) (millisUntilFinished / 1000);
                                                Log.e("countdown", "======remainTime=====" + remainTime);
                                                tv_2.setText("距优惠结束 " + SecKillActivity.secToTime(remainTime));
                                            }
                                        }

                                        public void onFinish() {
                                            Log.e("countdown", "======onFinish=====");
                                        }
                                    };
                                    mTimer.start();
                                } else {
                                    tv_2.setText("距优惠结束 " + "0:00");
                                }
                            } else {
                                tv_2.setText("距优惠结束 " + "0:00");
                            }

                            // rollback_coupon is either an empty string or an object string whose
                            // text becomes the miao_lin_1 message; an empty value gives a fixed
                            // no-coupon message.
                            if (!list.getString("rollback_coupon").equals("")) {
                                JSONObject rollback_coupon = new JSONObject(list.getString("rollback_coupon"));
                                Coupon = rollback_coupon.getString("text");
                            } else {
                                Coupon = "没有优惠券";
                            }
                            // The is_rollback flags show miao_lin_1 and miao_lin_2 only when the
                            // value is exactly "1"; the texts behind them are computed either way.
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
                            // Each rollback_lurong entry adds its text plus a newline, so entries
                            // A and B give "A\nB\n"; lurong is reset first so that a repeated
                            // response does not append to the old text.
                            if (!list.getString("rollback_lurong").equals("")) {
                                JSONArray rollback_lurong = new JSONArray(list.getString("rollback_lurong"));
                                lurong = "";
                                for (int i = 0; i < rollback_lurong.length(); i++) {
                                    JSONObject o = new JSONObject(rollback_lurong.get(i).toString());
                                    lurong += o.getString("text") + "\n";
                                }
                            } else {
                                lurong = "暂无返鹿茸活动";
                            }

                            // imgs repeats the header images when there are only one or two: one
                            // image becomes 4 entries, two become 6, and three or more stay as
                            // they are. num keeps the unpadded count, and that count is what the
                            // new PagerRadio receives.
                            List<String> imgs = new ArrayList<String>();
                            List<String> imglist_w= new ArrayList<String>();
                            JSONArray herderimg = new JSONArray(list.getString("herderimg"));
                            for (int i = 0; i < herderimg.length(); i++) {
                                imglist_w.add(herderimg.get(i).toString());
                            }
                            imgs.addAll(imglist_w);
                            // This local num shadows the field with the same name.
                            int num = imglist_w.size();
                            switch (num){
                                case 1:
                                    imgs.addAll(imglist_w);
                                    imgs.addAll(imglist_w);
                                    imgs.addAll(imglist_w);
                                    break;
                                case 2:
                                    imgs.addAll(imglist_w);
                                    imgs.addAll(imglist_w);
                                    break;
                            }
                            Log.e("ddddddddddddd",""+imgs);
                            // imglist is the same list object that setPager handed to
                            // BannerAdapter; it is cleared and refilled with views loaded through
                            // GlideUtil, and then the adapter is notified.
                            imglist.clear();
                            for (int i = 0; i < imgs.size(); i++) {
                                ImageView img = new ImageView(CollageGoodsDetialActivity.this);
                                img.setScaleType(ImageView.ScaleType.FIT_XY);
                                GlideUtil.setImg(CollageGoodsDetialActivity.this, imgs.get(i), img);
                                imglist.add(img);
                            }
                            // Old indicator dots are removed before a new PagerRadio is attached;
                            // each response adds one more page-change listener to the pager.
                            banner_radio.removeAllViewsInLayout();
                            viewpager.addOnPageChangeListener(new PagerRadio(CollageGoodsDetialActivity.this, viewpager,
                                    banner_radio, num, R.drawable.green_radius, R.drawable.while_radius));
                            bannerAdapter.notifyDataSetChanged();


                            //商品名称
                            miao_tv_1.setText(list.getString("goodsname"));
                            miao_title = list.getString("goodsname");
                            miao_tv_2.setText(Team_info.getString("money"));
                            miao_price = Team_info.getString("money");
                            // Shows all_stock minus stock, so 100 and 30 give 70; non-numeric
                            // values throw NumberFormatException into the catch below, skipping
                            // every field after this one.
                            miao_tv_3.setText(String.valueOf(Integer.valueOf(Team_info.getString("all_stock"))-Integer.valueOf(stock1)));
                            Market.setText("￥" + (list.getString("sc_price").equals("")?"0":list.getString("sc_price")));
                            mun_tuan.setText("（"+Team_info.getString("count")+"人团）");
                            if (list.getString("goodsremark").equals("")){
                                miao_tv_4.setVisibility(View.GONE);
                            }else {
                                miao_tv_4.setVisibility(View.VISIBLE);
                                miao_tv_4.setText(list.getString("goodsremark"));
                            }
                            //设置图片
                            miao_goodimg = list.getString("goodsimg").split("\\|")[0];
                            // The share fields reuse the name, team money and goodsremark just
                            // read; miao_goodimg above keeps only the first |-separated goodsimg
                            // path, so "a.jpg|b.jpg" gives "a.jpg".
                            Share_title = list.getString("goodsname");
                            Share_price = Team_info.getString("money");
                            goodsremark = list.getString("goodsremark");
                            // An empty share_img splits into a single empty string, so the share
                            // image falls back to the first herderimg entry, used without the host
                            // prefix; if herderimg is empty, get(0) throws into the catch.
                            if (!list.getString("share_img").split("\\|")[0].equals("")) {
                                Share_ima = "http://shop.example" + list.getString("share_img").split("\\|")[0];

                            }else{
                                JSONArray herderimg2 = new JSONArray(list.getString("herderimg"));
                                Share_ima = herderimg2.get(0).toString();
                            }
                            // share_code and share_url are stored as given; show1 sends them as
                            // message_img and message_url.
                            Share_message_img = list.getString("share_code");
                            Share_message_url = list.getString("share_url");
                            System.out.println("miao_goodimg" + miao_goodimg + "@@@@" + list.getString("is_skill").split("\\|")[0]);
                            // Each is_* flag shows its tag view only when the value is exactly
                            // "1".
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

                            // Wraps the jianjie HTML with a style that scales every img to the
                            // WebView width; the shop host is the base URL, so relative image
                            // paths in jianjie resolve against it.
                            String data = "<html><head><style>img {width:100%;height:auto;margin:auto;}</style></head><body>"
                                    + list.getString("jianjie") + "</body></html>";

                            gd_web.loadDataWithBaseURL("http://shop.example", data + "", "text/html", "utf-8", null);

                            // spec_arr is stored last, so a failure anywhere above keeps the
                            // previous value, or the initial empty string, which makes ShowSpec's
                            // JSONObject constructor throw and leaves the popup with no groups.
                            spec_arr = list.getString("spec_arr");
                        } catch ( Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String error) {

                    }
                });
    }

    /**
     * Remaining stock as text; it starts at "0", is shown in the spec popup and is subtracted from
     * all_stock for miao_tv_3.
     */
    private String stock1="0";
    //显示规格选择
    private void ShowSpec(String spec_arr){
        // Rebuilds list from spec_arr: each key is a spec group, and its array holds objects with
        // item_id and item, with the first item preselected. gui_title joins the keys with
        // underscores in iterator order, so keys color and size give "color_size". A JSONException
        // stops the parsing, but the popup still opens with the groups read so far.
        list.clear();
        gui_title = "";
        //分解字符串
        try {
            JSONObject object = new JSONObject(spec_arr);
            Iterator<String> keys = object.keys();
            while (keys.hasNext()) {
                SpecificationsBean specificationsBean = new SpecificationsBean();
                String key = keys.next().toString();
                if (gui_title.equals("")) {
                    gui_title = key;
                } else {
                    gui_title += "_" + key;
                }
                JSONArray value = (JSONArray) object.get(key);
                specificationsBean.setName(key);
                List<SpecificationsBean.GuigeBean> guiGes = new ArrayList<SpecificationsBean.GuigeBean>();
                for (int i = 0; i < value.length(); i++) {
                    JSONObject object1 = new JSONObject(value.get(i).toString());
                    SpecificationsBean.GuigeBean guigeBean = new SpecificationsBean.GuigeBean();
                    // item_id must be an integer string; Integer.valueOf throws
                    // NumberFormatException otherwise, and that is not a JSONException.
                    guigeBean.setItem_id(Integer.valueOf(object1.getString("item_id")));
                    guigeBean.setItem(object1.getString("item"));
                    if (i == 0) {
                        guigeBean.setChoose(true);
                    } else {
                        guigeBean.setChoose(false);
                    }
                    // Item images are left empty.
                    guigeBean.setSrc("");
                    guiGes.add(guigeBean);
                }
                specificationsBean.setGuige(guiGes);
                list.add(specificationsBean);
            }
        }catch (JSONException e){
            e.printStackTrace();
        }
        showGuiGePOP(list);
    }

    //显示规格选择
    private void showGuiGePOP(List<SpecificationsBean> list) {
        // handleLogic1 runs before the popup is built, so its close handler reads pop_choose_guige
        // only when tapped, and by then the field holds this popup. The popup is anchored to the
        // seckilltop view at the bottom of the screen, spans the full width and dims the
        // background to half brightness.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_choose_guige, null);
        handleLogic1(contentView,list);
        pop_choose_guige = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED).setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAtLocation(findViewById(R.id.seckilltop), Gravity.BOTTOM, 0, 0);
    }

    /**
     * Replaced each time the popup opens; it displays the SpecificationsBean objects held in list,
     * the same objects that getGoodsPrice reads.
     */
    private BaseQuickAdapter homeAdapter1;
    @SuppressLint("InlinedApi")
    private void handleLogic1(View contentView , List<SpecificationsBean> data) {
        // Fills the popup from the last details response: image (shop host plus miao_goodimg),
        // title, team price and stock1. It then attaches the spec list adapter and calls
        // getGoodsPrice, so gui_ids and gui_names already hold the preselected first items before
        // any tap.
        TextView tv_dailijia = (TextView)contentView.findViewById(R.id.tv_dailijia);
        LinearLayout ll_jiajian = (LinearLayout)contentView.findViewById(R.id.ll_jiajian);
        ImageView iv_tubiao = (ImageView)contentView.findViewById(R.id.iv_tubiao);
        LinearLayout callkefu = (LinearLayout)contentView.findViewById(R.id.callkefu1);
        ll_jiajian.setVisibility(View.INVISIBLE);
        GlideUtil.setImg(this, "http://shop.example"+miao_goodimg, iv_tubiao);
        ((TextView) contentView.findViewById(R.id.tv_name)).setText(miao_title);
        tv_dailijia.setText(miao_price);
        //构建价格
        final EditText tv_shuliang = (EditText) contentView.findViewById(R.id.tv_shuliang);
        TextView stock = (TextView) contentView.findViewById(R.id.stock);
        stock.setText(stock1);
        // An empty quantity field counts as 1 before the increment, so pressing plus on an empty
        // field gives 2.
        ImageButton bt_zengjia = (ImageButton) contentView.findViewById(R.id.bt_zengjia);
        bt_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_shuliang.getText().toString().equals("")) {
                    tv_shuliang.setText("1");
                }
                int i = Integer.valueOf(tv_shuliang.getText().toString()).intValue();
                i += 1;
                tv_shuliang.setText(String.valueOf(i));
            }
        });
        // Minus never goes below 1: at 1 it shows a toast and writes 1 back; otherwise it
        // subtracts one, so 3 becomes 2.
        ImageButton bt_jianshao = (ImageButton) contentView.findViewById(R.id.bt_jianshao);
        bt_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_shuliang.getText().toString().equals("")) {
                    tv_shuliang.setText("1");
                }
                int i = Integer.valueOf(tv_shuliang.getText().toString()).intValue();
                if (i == 1) {
                    Toast.makeText(CollageGoodsDetialActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
                    tv_shuliang.setText("1");
                } else {
                    i -= 1;
                    tv_shuliang.setText(String.valueOf(i));
                }
            }
        });
        // This local callkefu belongs to the popup and shadows the field; it dials the same
        // kefuphone.
        callkefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phone = new Intent(Intent.ACTION_DIAL);
                phone.setData(Uri.parse("tel:" + kefuphone));
                startActivity(phone);
            }
        });
        /**
         * 用recyclerView展示列表
         */
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.listview);
        // The adapter must be set up and getGoodsPrice run while list still holds the first-item
        // defaults, which gives the initial gui_ids and gui_names.
        initAdapter2(recyclerView,data);
        getGoodsPrice();
        Button bt_add_shopcar = (Button) contentView.findViewById(R.id.bt_add_shopcar);
        bt_add_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyGoods();
            }
        });
        ((TextView)contentView.findViewById(R.id.tv_close)).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_choose_guige.dissmiss();
            }
        });
    }
    //购物下单
    private void BuyGoods(){
        // Requires the login flag "1" (otherwise opens LoginActivity) and refuses with a toast
        // when qufen is "1". Otherwise it opens CollageShopOrderDetActivity with the goods id,
        // gui_ids as spec_key, the choice names and group title, the product display fields,
        // team_id, and the fixed values type "tuan" and is_new "1".
        if (!share.getToggleString("login").equals("1")) {
            startActivity(this, LoginActivity.class);
            return;
        } else if (share.getToggleString("qufen").equals("1")) {
            Toast.makeText(app, "暂不支持代理购买", Toast.LENGTH_SHORT).show();
            return;
        }
        Intent intent = new Intent();
        intent.setClass(this, CollageShopOrderDetActivity.class);
        intent.putExtra("goods_id", getIntent().getStringExtra("id"));
        intent.putExtra("spec_key", gui_ids);
        intent.putExtra("gui_names", gui_names);
        intent.putExtra("gui_title", gui_title);
        intent.putExtra("miao_goodimg", miao_goodimg);
        intent.putExtra("miao_title", miao_title);
        intent.putExtra("miao_price", miao_price);
        intent.putExtra("team_id",team_id);
        intent.putExtra("type","tuan");
        intent.putExtra("is_new","1");
        startActivity(intent);
        System.out.println(miao_title + "@@@@@" + miao_goodimg + "@@@@@" + miao_price + "@@@@@" + gui_ids + "@@@@@" + gui_names + "@@@@@" + gui_title);
    }
    //列出已选规格
    private void getGoodsPrice(){
        // For each group in list, takes the first item marked chosen and joins the item ids into
        // gui_ids and the item names into gui_names with underscores. Example: color with chosen
        // id 12 "red" and size with chosen id 7 "L" give "12_7" and "red_L". A group with no
        // chosen item adds nothing, not even the separator; if that group is the first, the result
        // starts with "_", as in "_7". An empty list gives two empty strings.
        String s = "";
        String s1="";
        for (int i = 0; i < list.size(); i++) {
            if (i==0){
                for (int j = 0; j < list.get(i).getGuige().size(); j++) {
                    if (list.get(i).getGuige().get(j).isChoose() == true){
                        s1 = String.valueOf(list.get(i).getGuige().get(j).getItem_id());
                        s = String.valueOf(list.get(i).getGuige().get(j).getItem());
                        break ;
                    }
                }
            }else{
                for (int j = 0; j < list.get(i).getGuige().size(); j++) {
                    if (list.get(i).getGuige().get(j).isChoose() == true){
                        s1 += "_" + String.valueOf(list.get(i).getGuige().get(j).getItem_id());
                        s += "_"+list.get(i).getGuige().get(j).getItem();
                        break ;
                    }
                }
            }
        }
        gui_ids=s1;
        gui_names=s;
        System.out.println("item_id"+s1);
        System.out.println("gui_names"+s);
    }
    private void initAdapter2(RecyclerView recyclerView, List<SpecificationsBean> data) {
        // Lists the spec groups vertically with ChooseGuigeAdapter1 and the item_choose_guige
        // layout; the child-click listener has an empty body, so nothing happens in this class on
        // child clicks.
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        homeAdapter1 = new ChooseGuigeAdapter1(R.layout.item_choose_guige, data);
        homeAdapter1.openLoadAnimation();
        homeAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        recyclerView.setAdapter(homeAdapter1);
    }
    //返回屏幕宽度
    private int getScreenWidth(){
        // Returns the default display's width in pixels, read from its DisplayMetrics.
        WindowManager windowManager = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics dm = new DisplayMetrics();
        windowManager.getDefaultDisplay().getMetrics(dm);
        return dm.widthPixels;
    }

    private void ShowDialog(String msg) {
        // Non-cancelable dialog showing msg in the toast layout, so only its close text dismisses
        // it; builder.show() already displays it before the text is set and the listener attached.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.toast, null);
        TextView text1 = (TextView) view.findViewById(R.id.text);
        TextView close = (TextView) view.findViewById(R.id.close);
        builder.setView(view);
        builder.setCancelable(false);
        final AlertDialog alertDialog = builder.show();
        text1.setText(msg);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                alertDialog.dismiss();
            }
        });
        alertDialog.show();
    }

    private void getFirstBanner() {
        // Requests the lunbo action with weizhi tou and rebuilds the banner from the returned Info
        // list, adding the shop host in front of each image path. Small lists are padded: one
        // entry becomes 3, and two entries become 6 because the Info list is added twice more,
        // while num keeps the unpadded count for PagerRadio. An empty list leaves the current
        // pages, and a network error shows a toast.
        JSONObject object = new JSONObject();
        try {
            object.put("action", "lunbo");
            object.put("weizhi", "tou");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this,
                "http://shop.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
                    @Override
                    public void success(String json) {
                        try {
                            oneBannerList.clear();

                            OneBannerBean oneBannerBean = gson.fromJson(json, OneBannerBean.class);
                            oneBannerList.addAll(oneBannerBean.getInfo());
                            int num = oneBannerList.size();
                            if (num > 0) {
                                imglist.clear();
                                switch (oneBannerList.size()) {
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
                                for (int i = 0; i < oneBannerList.size(); i++) {
                                    ImageView img = new ImageView(CollageGoodsDetialActivity.this);
                                    img.setScaleType(ImageView.ScaleType.FIT_XY);
                                    GlideUtil.setImg(CollageGoodsDetialActivity.this,
                                            "http://shop.example" + oneBannerList.get(i).getImg(), img);
                                    imglist.add(img);
                                }
                                banner_radio.removeAllViewsInLayout();
                                viewpager.addOnPageChangeListener(new PagerRadio(CollageGoodsDetialActivity.this, viewpager,
                                        banner_radio, num, R.drawable.green_radius, R.drawable.while_radius));
                                bannerAdapter.notifyDataSetChanged();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String error) {
                        Toast.makeText(app, "网络开小差了，请重新加载试试！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    @Override
    public void onPageChange(int index) {

    }

    @Override
    public void onSelectItem(int position, int type) {

    }


    /**
     * Null until the first details response with a future end time; getValue checks it so that
     * repeated responses never start a second timer.
     */
    private CountDownTimer mTimer = null;
    /**
     * Spec groups filled by ShowSpec and read by getGoodsPrice; handleLogic1 passes this same list
     * object to the popup adapter.
     */
    List<SpecificationsBean> list = new ArrayList<SpecificationsBean>();
}
