/*
 * Shows one flash-sale product: it loads the product from the shop API on every resume, fills the
 * price, countdown, banner, tag and description views, and keeps the sale id, prices, share data
 * and the raw spec JSON in fields. Tapping the spec row or the buy button parses that spec JSON
 * into the shared `list`, which backs a bottom popup where the user picks options. `getGoodsPrice`
 * reads the chosen options from `list` into `gui_ids` and `gui_names`; it runs when the popup
 * opens and whenever a "get_goods_price" broadcast arrives. `BuyGoods` then hands those values to
 * the order screen. Sharing goes through two stacked bottom dialogs, the second of which downloads
 * the product image before passing it to the share manager.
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
 * Acts as its own click, page-change and banner-selection listener; the page and banner callbacks
 * are empty, so all real input handling is in onClick and the popup and dialog listeners.
 */
public class SecKillGoodDetialActivity extends BaseActivity implements View.OnClickListener, PagingScrollHelper.onPageChangeListener, BannerAdapter.OnSelectItemListener{

    private TextView Market;
    private TextView youprice;
    private LinearLayout callkefu;
    private ImageView left_back;
    private ImageView good_share;
    private Pager viewpager;
    private WebView gd_web;
    private TextView tv_1;
    private TextView tv_2;
    private TextView miao_tv_1;
    private TextView miao_tv_2;
    private TextView miao_tv_3;
    private TextView miao_tv_4;

    private LinearLayout showspec;
    private LinearLayout banner_radio;
    private Button bt_add_now;
    private BannerAdapter bannerAdapter;
    private List<ImageView> imglist = new ArrayList<>();
    private TextView tv_m_1;
    private TextView tv_m_2;
    private TextView tv_m_3;
    private TextView tv_m_4;
    private TextView tv_m_5;
    private CustomPopWindow pop_change_num;
    private CustomPopWindow pop_gou_wu_che;
    private CustomPopWindow pop_choose_guige;
    private BaseQuickAdapter homeAdapter1;

    private List<OneBannerBean.InfoBean> oneBannerList = new ArrayList<>();//首页一级轮播数据
    private Dialog dialog;
    private Dialog dialog1;
    private LinearLayout choosePhoto;
    private LinearLayout choosePhoto1;
    private LinearLayout takePhoto;
    private LinearLayout takePhoto1;
    private TextView dimssdiolog;
    private TextView dimssdiolog1;
    private View inflate;
    private View inflate1;
    private String goodsremark;
    /**
     * Holds the sale end as a numeric string in seconds, because getValue multiplies it by 1000
     * before comparing it with System.currentTimeMillis.
     */
    private String endtime="";//秒杀结束时间
    private String miao_price="";//秒杀价格
    private String miao_title="";//秒杀标题
    private String miao_goodimg="";//秒杀图片
    private String Coupon="";
    private String lurong="";
    /**
     * Raw JSON object from the goodsinfo response, mapping each spec group name to an array of
     * items with item_id and item; ShowSpec parses it, and it stays empty until a load gets that
     * far.
     */
    private String spec_arr = "";
    /**
     * Sale id, passed to the order screen as skill_id.
     */
    private String sk_id = "";
    /**
     * Underscore-joined item ids and names of the chosen options, one per spec group, written only
     * by getGoodsPrice and read by BuyGoods.
     */
    private String gui_ids = "";
    private String gui_names = "";
    /**
     * Underscore-joined spec group names, rebuilt by ShowSpec each time the popup opens.
     */
    private String gui_title = "";
    private WechatShareManager mShareManager;
    private LinearLayout miao_lin_1;
    private LinearLayout miao_lin_2;
    /**
     * Customer service number from the goods response; both call buttons dial it, so before a load
     * it dials an empty number.
     */
    private String kefuphone = "";
    private int num = 0;
    /**
     * Share fields filled by getValue; show1 passes them to the share screen and show uses the
     * url, title and image.
     */
    private String Share_title = "";
    private String Share_price = "";
    private String Share_ima = "";
    private String Share_message_url = "";
    private String Share_message_img = "";

    /**
     * Recomputes the chosen spec ids when any sender broadcasts "get_goods_price"; registered in
     * onCreate and unregistered in onDestroy.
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
     * Countdown for the sale; created at most once, because getValue only builds it while it is
     * still null.
     */
    private CountDownTimer mTimer = null;


    /**
     * 点击事件处理
     */
    @Override
    public void onClick(View v) {
        // The two coupon and reward rows open a text dialog with the text getValue stored, and
        // both the spec row and the buy button open the same spec popup.
        switch (v.getId()) {
            case R.id.miao_lin_1:
                ShowDialog(Coupon);
                break;
            case R.id.miao_lin_2:
                ShowDialog(lurong);
                break;
            case R.id.good_share:

                // A login toggle of "1" means logged in; any other value, including empty, sends
                // the user to login first.
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                } else {
                    show1();
                }

                break;
            case R.id.left_back:
                finish();
                break;
            case R.id.showspec:
            case R.id.bt_add_now:
                ShowSpec(spec_arr);
                break;
            case R.id.callkefu:
                // ACTION_DIAL only opens the dialer with the number filled in, so no call is
                // placed without the user.
                Intent phone = new Intent(Intent.ACTION_DIAL);
                phone.setData(Uri.parse("tel:" + kefuphone));
                startActivity(phone);
                break;
        }
    }
    /**
     * Bottom share dialog with two options that both download the product image and then call
     * shareWebPage; they differ only in the fourth argument, 1 for choosePhoto and 0 for
     * takePhoto.
     */
    public   void show(){
        dialog = new Dialog(this, R.style.dialogstyle);
        //填充对话框的布局
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        //初始化控件
        choosePhoto = (LinearLayout) inflate.findViewById(R.id.choosePhoto);
        takePhoto = (LinearLayout) inflate.findViewById(R.id.takePhoto);
        dimssdiolog=(TextView) inflate.findViewById(R.id.dimss);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataRequestMethod.press(SecKillGoodDetialActivity.this, "正在获取……");
                try {
                    // The image path from goodsimg is relative, so the shop host is prefixed; the
                    // bitmap comes back asynchronously in onResponse.
                    OkHttpUtils.get().url("http://shop.example" + miao_goodimg).build().execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            System.out.println(e.toString());
                        }
                        @Override
                        public void onResponse(Bitmap bitmap, int id) {
                            // Clears the stored "renwuid" before each share.
                            share.setToggleString("renwuid","");
                            mShareManager.shareWebPage(Share_message_url, Share_title, goodsremark,1,bitmap);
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


                DataRequestMethod.press(SecKillGoodDetialActivity.this, "正在获取……");
                try {

                    OkHttpUtils.get().url("http://shop.example" + miao_goodimg).build().execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            System.out.println(e.toString());
                            // Only this branch tells the user that the image could not be fetched;
                            // the other option just prints the error.
                            MyApplication.toast.ToastMessageshort("logo获取失败");
                        }

                        @Override
                        public void onResponse(Bitmap bitmap, int id) {
                            share.setToggleString("renwuid","");
                            mShareManager.shareWebPage(Share_message_url, Share_title, goodsremark,0,bitmap);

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
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog.show();//显示对话框
    }
    /**
     * First share dialog: one option opens ShareAlertDialogActivity with the share fields, the
     * other closes this dialog and opens the second one from show().
     */
    public   void show1(){
        dialog1 = new Dialog(this, R.style.dialogstyle);
        //填充对话框的布局
        inflate1 = LayoutInflater.from(this).inflate(R.layout.dialog_layout1, null);
        //初始化控件
        choosePhoto1 = (LinearLayout) inflate1.findViewById(R.id.choosePhoto);
        takePhoto1 = (LinearLayout) inflate1.findViewById(R.id.takePhoto);
        dimssdiolog1=(TextView) inflate1.findViewById(R.id.dimss);
        choosePhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", Share_title);
                // The price extra is prefixed with the yuan sign, so the share screen gets a
                // display string, not a number.
                intent.putExtra("price", "￥"+Share_price);
                intent.putExtra("message_img", Share_message_img);
                intent.putExtra("message_url", Share_message_url);
                intent.putExtra("image", Share_ima);
                intent.putExtra("funame",goodsremark);
                intent.putExtra("type", "1");

                intent.setClass(SecKillGoodDetialActivity.this, ShareAlertDialogActivity.class);
                startActivity(intent);
                dialog1.dismiss();
            }
        });
        takePhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismisses this dialog before opening the next, so only one bottom dialog is on
                // screen at a time.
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
        //获取当前Activity所在的窗体
        Window dialogWindow = dialog1.getWindow();
        //设置Dialog从窗体底部弹出
        dialogWindow.setGravity(Gravity.BOTTOM);
        //获得窗体的属性
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;//设置Dialog距离底部的距离
        //将属性设置给窗体
        dialogWindow.setAttributes(lp);
        dialog1.show();//显示对话框
    }
    /**
     * Registers the receiver here so spec changes can trigger getGoodsPrice while the screen
     * exists; onDestroy undoes it.
     */
    @Override
    protected void onCreate() {
        setContentView(R.layout.seckillgoodsdetail);
        initSystemBar(false);
        mShareManager = WechatShareManager.getInstance(this);
        IntentFilter filter1 = new IntentFilter();
        filter1.addAction("get_goods_price");
        registerReceiver(reciver1, filter1);

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the receiver registered in onCreate; the two calls must stay paired or the
        // receiver leaks or unregistering throws.
        unregisterReceiver(reciver1);
    }

    @Override
    public void setView() {
    }

    @Override
    public void initView() {

        Market = ((TextView) findViewById(R.id.Market));
        Market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG); //设置中间横线
        youprice = ((TextView) findViewById(R.id.youprice));
        callkefu = (LinearLayout) findViewById(R.id.callkefu);
        left_back = (ImageView) findViewById(R.id.left_back);
        good_share = (ImageView) findViewById(R.id.good_share);
        viewpager = (Pager) findViewById(R.id.viewpager);
        gd_web = (WebView) findViewById(R.id.gd_web);
        tv_1 = ((TextView) findViewById(R.id.tv_1));
        tv_2 = ((TextView) findViewById(R.id.tv_2));
        miao_tv_1 = ((TextView) findViewById(R.id.miao_tv_1));
        miao_tv_2 = ((TextView) findViewById(R.id.miao_tv_2));
        miao_tv_3 = ((TextView) findViewById(R.id.miao_tv_3));
        miao_tv_4 = ((TextView) findViewById(R.id.miao_tv_4));
        miao_lin_1 = (LinearLayout) findViewById(R.id.miao_lin_1);
        miao_lin_2 = (LinearLayout) findViewById(R.id.miao_lin_2);
        showspec = (LinearLayout) findViewById(R.id.showspec);
        bt_add_now = (Button) findViewById(R.id.bt_add_now);
        tv_m_1 = ((TextView) findViewById(R.id.tv_m_1));
        tv_m_2 = ((TextView) findViewById(R.id.tv_m_2));
        tv_m_3 = ((TextView) findViewById(R.id.tv_m_3));
        tv_m_4 = ((TextView) findViewById(R.id.tv_m_4));
        tv_m_5 = ((TextView) findViewById(R.id.tv_m_5));
        banner_radio = (LinearLayout) findViewById(R.id.banner_radio);

        // Loads a font from the app assets and applies it only to tv_1.
        Typeface fontFace = Typeface.createFromAsset(getAssets(), "fonts/aaa.ttf");

        tv_1.setTypeface(fontFace);

        left_back.setOnClickListener(this);
        good_share.setOnClickListener(this);
        miao_lin_1.setOnClickListener(this);
        miao_lin_2.setOnClickListener(this);
        showspec.setOnClickListener(this);
        bt_add_now.setOnClickListener(this);
        callkefu.setOnClickListener(this);
        // Builds the banner with placeholders so the pager has content before the network result
        // replaces it.
        setPager();

    }

    private void setPager() {
        // Five placeholder images fill the banner until getValue swaps in the real images.
        for (int i = 0; i < 5; i++) {
            ImageView img = new ImageView(this);
            img.setBackgroundResource(R.mipmap.r7);
            imglist.add(img);
        }

        bannerAdapter = new BannerAdapter(this, imglist);
        viewpager.setAdapter(bannerAdapter);
        Banner bannerScrollerManager = new Banner(viewpager);
        // The indicator dots are drawn into banner_radio, one per page, using the green and white
        // drawables for the current and other pages.
        viewpager.addOnPageChangeListener(new PagerRadio(this, viewpager, banner_radio, imglist.size(), R.drawable.green_radius, R.drawable.while_radius));
        bannerAdapter.setOnSelectItemListener(this, 1);
    }

    /**
     * 全屏模式，透明状态栏
     */
    private void fullScreen(Activity activity) {
        // On API 21 and up it lays content out behind a transparent status bar; on 19 and 20 it
        // sets the translucent status flag; below 19 it does nothing.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                decorView.setSystemUiVisibility(option);
                activity.getWindow().addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                activity.getWindow().setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the product on every resume, so returning from login or the order screen shows
        // fresh stock and flags.
        getValue();
    }

    private void getValue() {

        // Request body: action goodsinfo, the product id from the launching intent, and the stored
        // phone and gu_id values; JiaJieMi.dataJiamiMethod converts it before posting.
        JSONObject jsonObject = new JSONObject();
        System.out.println("商品id"+getIntent().getStringExtra("id"));
        try {
            jsonObject.put("action", "goodsinfo");
            jsonObject.put("goods_id", getIntent().getStringExtra("id"));
            jsonObject.put("phone", share.getToggleString("phone"));
            jsonObject.put("dai_id", share.getToggleString("gu_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                Log.e("ddddddddddddd", result);
                System.out.println("goods success" + result);
                // All parsing runs in one try block, so a missing key or a non-numeric number
                // stops at that point and every later field, including spec_arr, keeps its old
                // value.
                try {
                    JSONObject object = new JSONObject(result);
                    JSONObject list = new JSONObject(object.getString("list"));
                    JSONObject skill_info = new JSONObject(list.getString("skill_info"));
                    // An empty count becomes "0"; this string is what the spec popup shows as
                    // stock.
                    stock1 = skill_info.getString("count").equals("") ? "0" : skill_info.getString("count");
                    Market.setText("￥" + (list.getString("sc_price").equals("") ? "0" : list.getString("sc_price")));
                    endtime = skill_info.getString("end_time");
                    sk_id = skill_info.getString("sk_id");
                    kefuphone = list.getString("clientphone");
                    long now = System.currentTimeMillis();

                    // The timer starts only if the end is still ahead; for example, an end 90
                    // seconds away gives a 90000 ms timer ticking every 1000 ms.
                    if (Long.valueOf(endtime)*1000>now){
                        if (mTimer==null) {
                            mTimer = new CountDownTimer(Long.valueOf(endtime)*1000 - now, 1000) {
                                @Override
                                public void onTick(long millisUntilFinished) {
                                    if (!isFinishing()) {
                                        // Integer division turns the remaining milliseconds into
                                        // whole seconds, for example 89500 becomes 89, which
                                        // secToTime formats for the label.
                                        Long remainTime = millisUntilFinished / 1000;

                                        int remain_time = remainTime.intValue();
                                        Log.e("zpan", "======remainTime=====" + remain_time);
                                        tv_2.setText("距优惠结束 " + SecKillActivity.secToTime(remain_time));

                                    }

                                }

                                @Override
                                public void onFinish() {
                                    Log.e("zpan", "======onFinish=====");
                                }
                            };
                            mTimer.start();
                        }else{
                            // On a later load with a timer already running, the label is set to
                            // the zero text instead of starting a second timer.
                            tv_2.setText("距优惠结束 0:00");
                        }
                    }
                    // An empty youprice shows the free-shipping label; otherwise the value is
                    // shown with the yuan unit appended.
                    youprice.setText(list.getString("youprice").equals("") ? "免运费" : list.getString("youprice") + "元");
                    // rollback_coupon is a JSON object whose text field becomes the coupon dialog
                    // text; when it is empty, a no-coupon message is used.
                    if (!list.getString("rollback_coupon").equals("")) {
                        JSONObject coupon = new JSONObject(list.getString("rollback_coupon"));
                        Coupon = coupon.getString("text");
                    } else {
                        Coupon = "没有优惠券";
                    }
                    // Each is_* flag equal to "1" shows its row or tag; any other value, including
                    // empty, hides it.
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
                    if (!list.getString("rollback_lurong").equals("")) {
                        // Joins the text of every reward entry, each followed by a newline, into
                        // the dialog text; it is reset first so reloads don't append twice.
                        JSONArray jsonArray = new JSONArray(list.getString("rollback_lurong"));
                        lurong = "";
                        for (int a = 0; a < jsonArray.length(); a++) {
                            JSONObject headerurl = new JSONObject(jsonArray.get(a).toString());
                            lurong += headerurl.getString("text") + "\n";
                        }
                    } else {
                        lurong = "暂无返鹿茸活动";
                    }
                    List<String> headimg = new ArrayList<String>();
                    List<String> headurl = new ArrayList<String>();
                    // herderimg is a JSON array of image URLs used as they are, without the host
                    // prefix.
                    JSONArray jsonArray = new JSONArray(list.getString("herderimg"));
                    for (int a = 0; a < jsonArray.length(); a++) {
                        headurl.add(jsonArray.get(a).toString());
                    }
                    headimg.addAll(headurl);
                    int pageCount = headurl.size();
                    // One or two images are repeated so the pager has enough pages to cycle: 1
                    // image gives 4 entries (1+3) and 2 images give 6 (2+2+2); three or more are
                    // used once.
                    switch (pageCount) {
                        case 1:
                            headimg.addAll(headurl);
                            headimg.addAll(headurl);
                            headimg.addAll(headurl);
                            break;
                        case 2:
                            headimg.addAll(headurl);
                            headimg.addAll(headurl);
                            break;
                    }
                    Log.e("ddddddddddddd", "" + headimg);
                    // imglist is the list the BannerAdapter was built with, so clearing and
                    // refilling it and then notifyDataSetChanged swaps the pages in place.
                    imglist.clear();
                    for (int a = 0; a < headimg.size(); a++) {
                        ImageView img = new ImageView(SecKillGoodDetialActivity.this);
                        img.setScaleType(ImageView.ScaleType.FIT_XY);
                        GlideUtil.setImg(SecKillGoodDetialActivity.this, headimg.get(a), img);
                        imglist.add(img);
                    }
                    banner_radio.removeAllViewsInLayout();
                    // Uses the real image count, not the padded one, so there is one dot per
                    // distinct image.
                    viewpager.addOnPageChangeListener(new PagerRadio(SecKillGoodDetialActivity.this, viewpager, banner_radio, pageCount, R.drawable.green_radius, R.drawable.while_radius));
                    bannerAdapter.notifyDataSetChanged();

                    miao_tv_1.setText(list.getString("goodsname"));
                    miao_title = list.getString("goodsname");
                    miao_tv_2.setText(skill_info.getString("money"));
                    miao_price = skill_info.getString("money");
                    String all_count = skill_info.getString("all_count");
                    String pai_count = skill_info.getString("count");
                    // Remaining quantity is all_count minus count, for example 100 and 30 give 70;
                    // non-numeric values throw here and end parsing.
                    int plus = Integer.valueOf(all_count)-Integer.valueOf(pai_count);
                    miao_tv_3.setText(String.valueOf(plus));
                    if (list.getString("goodsremark").equals("")) {
                        miao_tv_4.setVisibility(View.GONE);
                    } else {
                        miao_tv_4.setVisibility(View.VISIBLE);
                        miao_tv_4.setText(list.getString("goodsremark"));
                    }

                     goodsremark = list.getString("goodsremark");

                    // goodsimg may hold several paths joined by '|'; the split escapes it because
                    // split takes a regex, and only the first path is kept.
                    miao_goodimg = list.getString("goodsimg").split("\\|")[0];
                   //分享数据
                    Share_title=list.getString("goodsname");
                    Share_price= skill_info.getString("money");
                    // Splitting an empty string still gives one empty element, so index 0 exists;
                    // an empty first share_img path falls back to the first header image.
                    if(!list.getString("share_img").split("\\|")[0].equals("")){
                        Share_ima="http://shop.example"+list.getString("share_img").split("\\|")[0];
                    }else{
                        JSONArray jsonArray1 = new JSONArray(list.getString("herderimg"));
                        Share_ima=jsonArray1.get(0).toString();
                    }

                    Share_message_img=list.getString("share_code");
                    Share_message_url=list.getString("share_url");
                    System.out.println("miao_goodimg"+miao_goodimg+"@@@@"+list.getString("is_skill").split("\\|")[0]);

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
                    // Wraps the description HTML with a style that scales every image to the full
                    // width and keeps its aspect ratio.
                    String data = "<html><head><style>img {width:100%;height:auto;margin:auto;}</style></head><body>" + list.getString("jianjie") + "</body></html>";
                    // The base URL lets relative image paths in the description resolve against
                    // the shop host.
                    gd_web.loadDataWithBaseURL("http://shop.example", "" + data, "text/html", "utf-8", null);

                    // Stored last, so a parse failure earlier in this block leaves the previous
                    // spec JSON in place.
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


    @Override
    public void onPageChange(int i) {

    }

    @Override
    public void onSelectItem(int i, int position) {

    }


    /**
     * Rebuilds the shared list from the spec JSON each time the popup opens, dropping earlier
     * choices, then shows the popup.
     */
    private void ShowSpec(String arr) {
        list.clear();
        gui_title = "";


        try {
            JSONObject jsonObject = new JSONObject(arr);
            // Groups follow the iteration order of the JSONObject keys, and gui_title and gui_ids
            // are built in that same order.
            Iterator it = jsonObject.keys();
            while (it.hasNext()) {
                GuiLeiItem.SpecificationsBean bean = new GuiLeiItem.SpecificationsBean();
                String key = it.next().toString();
                // Example: keys color and size give gui_title "color_size".
                if (gui_title.equals("")) {
                    gui_title = key;
                } else {
                    gui_title = gui_title + "_" + key;
                }
                JSONArray arr_gui = (JSONArray) jsonObject.get(key);
                bean.setName(key);
                List<GuiLeiItem.SpecificationsBean.GuigeBean> list2 = new ArrayList<>();
                for (int i = 0; i < arr_gui.length(); i++) {
                    JSONObject gui = new JSONObject(arr_gui.get(i).toString());
                    GuiLeiItem.SpecificationsBean.GuigeBean bean1 = new GuiLeiItem.SpecificationsBean.GuigeBean();
                    bean1.setItem_id(Integer.valueOf(gui.getString("item_id")));
                    bean1.setItem(gui.getString("item"));
                    // The first item of every group starts chosen, so a buy without any tap still
                    // has one option per group.
                    if (i == 0) {
                        bean1.setChoose(true);
                    } else {
                        bean1.setChoose(false);
                    }

                    bean1.setSrc("");
                    list2.add(bean1);
                }
                bean.setGuige(list2);
                list.add(bean);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }


        showGuiGePOP(list);
    }


    /**
     * Stock text shown in the spec popup; it is set from the sale count in getValue and stays "0"
     * until then.
     */
    private String stock1 = ("0");

    /**
     * Inflates the spec layout, wires it in handleLogic1, then shows it full width at the bottom
     * of the seckilltop view with the background dimmed to half brightness.
     */
    private void showGuiGePOP(List<GuiLeiItem.SpecificationsBean> list) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_choose_guige, null);
        //处理popWindow显示内容
        handleLogic1(contentView, list);
        //创建并显示popWindow
        pop_choose_guige = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f) // 控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)// 设置软键盘的模式：SOFT_INPUT_ADJUST_RESIZE  这个属性表示Activity的主窗口总是会被调整大小，从而保证软键盘显示空间。
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                //设置显示的布局，并指定宽高
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()  //创建并显示popWindow
                .showAtLocation(findViewById(R.id.seckilltop), Gravity.BOTTOM, 0, 0);


    }

    /**
     * Spec groups shared by ShowSpec, the popup adapter and getGoodsPrice; the adapter gets this
     * same list, so choices set through it are what getGoodsPrice reads.
     */
    List<GuiLeiItem.SpecificationsBean> list = new ArrayList<>();

    /**
     * 处理规格弹窗内容
     */
    @SuppressLint("InlinedApi")
    private void handleLogic1(View contentView, List<GuiLeiItem.SpecificationsBean> list) {
        TextView tv_dailijia = (TextView) contentView.findViewById(R.id.tv_dailijia);
        LinearLayout jiajian = (LinearLayout) contentView.findViewById(R.id.ll_jiajian);

        ImageView iv_tubiao = (ImageView) contentView.findViewById(R.id.iv_tubiao);
        LinearLayout callkefu1 = (LinearLayout) contentView.findViewById(R.id.callkefu1);

        // INVISIBLE hides the quantity row but keeps its space, so the layout does not shift.
        jiajian.setVisibility(View.INVISIBLE);
        GlideUtil.setImg(SecKillGoodDetialActivity.this, "http://shop.example" + miao_goodimg, iv_tubiao);


        TextView tv_name = (TextView) contentView.findViewById(R.id.tv_name);
        tv_name.setText(miao_title);
        tv_dailijia.setText(miao_price);
        TextView stock = (TextView) contentView.findViewById(R.id.stock);
        stock.setText(stock1);

        final EditText tv_shuliang = (EditText) contentView.findViewById(R.id.tv_shuliang);

        ImageButton bt_zengjia = (ImageButton) contentView.findViewById(R.id.bt_zengjia);
        bt_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty quantity counts as 1, so the first tap on an empty field shows 2; there
                // is no upper bound.
                if (tv_shuliang.getText().toString().equals("")) {
                    tv_shuliang.setText("1");
                }
                int shuliang = Integer.valueOf(tv_shuliang.getText().toString());

                int shuliang1 = ++shuliang;

                tv_shuliang.setText(String.valueOf(shuliang1));
            }
        });
        ImageButton bt_jianshao = (ImageButton) contentView.findViewById(R.id.bt_jianshao);
        bt_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                if (tv_shuliang.getText().toString().equals("")) {
                    tv_shuliang.setText("1");
                }
                int shuliang = Integer.valueOf(tv_shuliang.getText().toString());
                // The quantity never goes below 1; at 1 a toast is shown and the value is
                // rewritten to 1.
                if (shuliang == 1) {
                    Toast.makeText(SecKillGoodDetialActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
                    tv_shuliang.setText("1");
                    return;
                }

                int shuliang1 = --shuliang;

                tv_shuliang.setText(String.valueOf(shuliang1));
            }
        });


        callkefu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent phone = new Intent(Intent.ACTION_DIAL);
                phone.setData(Uri.parse("tel:" + kefuphone));
                startActivity(phone);
            }
        });

        RecyclerView listview = (RecyclerView) contentView.findViewById(R.id.listview);
        initAdapter2(listview, list);


        // Runs once on open so gui_ids and gui_names already hold the default first choices before
        // any tap.
        getGoodsPrice();


        Button bt_add_shopcar = (Button) contentView.findViewById(R.id.bt_add_shopcar);
        bt_add_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                BuyGoods();
            }
        });


        TextView tv_close = (TextView) contentView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_choose_guige.dissmiss();
            }
        });


    }

    /**
     * Opens the order screen with the sale and chosen spec data; logged-out users go to login, and
     * a "qufen" value of "1" blocks buying with a toast.
     */
    private void BuyGoods() {

        if (!share.getToggleString("login").equals("1")) {
            startActivity(this, LoginActivity.class);
        } else {
            if (share.getToggleString("qufen").equals("1")){
                Toast.makeText(app, "暂不支持代理购买", Toast.LENGTH_SHORT).show();
            } else {
                Intent intent = new Intent();
                // The order screen gets the sale id, product id, spec ids as spec_key, spec names,
                // group title, image, title, price and type "miao".
                intent.setClass(SecKillGoodDetialActivity.this, MiaoShopOrderDetActivity.class);
                intent.putExtra("skill_id", sk_id);
                intent.putExtra("goods_id", getIntent().getStringExtra("id"));
                intent.putExtra("spec_key", gui_ids);
                intent.putExtra("gui_names", gui_names);
                intent.putExtra("gui_title", gui_title);
                intent.putExtra("miao_goodimg", miao_goodimg);
                intent.putExtra("miao_title", miao_title);
                intent.putExtra("miao_price", miao_price);
                intent.putExtra("type", "miao");
                startActivity(intent);
                pop_choose_guige.dissmiss();

                System.out.println(miao_title+"@@@@@"+
                miao_goodimg+"@@@@@"+
                miao_price+"@@@@@"+
                gui_ids+"@@@@@"+
                gui_names+"@@@@@"+
                gui_title);

            }
        }


    }


    /**
     * Walks every spec group in list order and takes the first chosen item of each, joining ids
     * and names with "_". Example: color red (id 12) and size M (id 30) give "12_30" and "red_M".
     * An empty list gives empty strings, and a group with nothing chosen adds nothing.
     */
    private void getGoodsPrice() {
        String item_id = "";
        String gui_name = "";
        for (int a = 0; a < list.size(); a++) {
            if (a == 0) {
                // The first group starts the strings without a leading underscore; later groups
                // append "_" plus their value.
                for (int b = 0; b < list.get(a).getGuige().size(); b++) {

                    if (list.get(a).getGuige().get(b).isChoose()) {
                        item_id = String.valueOf(list.get(a).getGuige().get(b).getItem_id());
                        gui_name = String.valueOf(list.get(a).getGuige().get(b).getItem());
                        break;
                    }
                }
            } else {
                for (int b = 0; b < list.get(a).getGuige().size(); b++) {

                    if (list.get(a).getGuige().get(b).isChoose()) {
                        item_id += "_" + String.valueOf(list.get(a).getGuige().get(b).getItem_id());
                        gui_name += "_" + list.get(a).getGuige().get(b).getItem();
                        break;
                    }
                }
            }
        }
        // Overwrites the values BuyGoods sends, so the last call decides what is ordered.
        gui_ids = item_id;
        gui_names = gui_name;
        System.out.println("item_id" + item_id);
        System.out.println("gui_names" + gui_name);

    }

    /**
     * Lists the spec groups with ChooseGuigeAdapter1 over the shared list; the child-click
     * listener here is empty.
     */
    private void initAdapter2(RecyclerView listview, List<GuiLeiItem.SpecificationsBean> list) {
        listview.setLayoutManager(new LinearLayoutManager(this));

        homeAdapter1 = new ChooseGuigeAdapter1(R.layout.item_choose_guige, list);
        homeAdapter1.openLoadAnimation();

        homeAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {


            }
        });


        listview.setAdapter(homeAdapter1);
    }


    /**
     * 获取屏幕宽度
     */
    private int getScreenWidth() {
        // Returns the default display width in pixels.
        WindowManager wm = (WindowManager) (getSystemService(Context.WINDOW_SERVICE));
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }

    /**
     * Non-cancelable dialog showing the given text; only its close view dismisses it.
     */
    private void ShowDialog(String title) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = View.inflate(this, R.layout.toast, null);
        TextView text = (TextView) view.findViewById(R.id.text);
        TextView close = (TextView) view.findViewById(R.id.close);
        builder.setView(view);
        builder.setCancelable(false);

        // builder.show() already displays the dialog, and the text is set afterwards through the
        // held view reference.
        final AlertDialog show = builder.show();
        text.setText(title);
        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                show.dismiss();
            }
        });
        show.show();
    }

    /**
     * Loads the top home banner ("lunbo", position "tou") into the same banner views that getValue
     * uses, so whichever request finishes last sets the images.
     */
    private void getFirstBanner() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "lunbo");
            jsonObject.put("weizhi", "tou");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    oneBannerList.clear();

                    OneBannerBean oneBannerBean = gson.fromJson(result, OneBannerBean.class);
                    oneBannerList.addAll(oneBannerBean.getInfo());
                    // The count is taken before padding so the dots match the distinct images.
                    int pagerCount = oneBannerList.size();
                    if (pagerCount > 0) {
                        imglist.clear();
                        // One banner becomes 3 entries and two become 6 (2+2+2), so the pager has
                        // enough pages to cycle; the image paths are relative and get the host
                        // prefix.
                        switch (oneBannerList.size()) {
                            case 1:
                                OneBannerBean.InfoBean ib = oneBannerList.get(0);
                                oneBannerList.add(ib);
                                oneBannerList.add(ib);
                                break;
                            case 2:
                                oneBannerList.addAll(oneBannerBean.getInfo());
                                oneBannerList.addAll(oneBannerBean.getInfo());
                                break;
                        }
                        for (int a = 0; a < oneBannerList.size(); a++) {
                            ImageView img = new ImageView(SecKillGoodDetialActivity.this);
                            img.setScaleType(ImageView.ScaleType.FIT_XY);
                            GlideUtil.setImg(SecKillGoodDetialActivity.this, "http://shop.example" + oneBannerList.get(a).getImg(), img);
                            imglist.add(img);
                        }
                        banner_radio.removeAllViewsInLayout();
                        viewpager.addOnPageChangeListener(new PagerRadio(SecKillGoodDetialActivity.this, viewpager, banner_radio, pagerCount, R.drawable.green_radius, R.drawable.while_radius));
                        bannerAdapter.notifyDataSetChanged();

                    }

                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String result) {
                // Network failure only shows a retry toast; the existing banner images stay.
                Toast.makeText(app, "网络开小差了，请重新加载试试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

}
