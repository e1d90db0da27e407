/*
 * Shows one product's detail page and lets the user pick a spec combination, then add it to the
 * cart, buy it at once or share it. Each onResume posts a shopinfo request, and the reply fills
 * the banner, the price labels and the HTML description, and stores goods_message together with
 * the raw spec_arr JSON. Opening the spec popup turns spec_arr into the shared list of groups with
 * the first item of each group chosen. getGoodsPrice then asks the server for the price and stock
 * of that combination and writes the result into the popup's views. A get_goods_price broadcast
 * repeats that query, and the cart, order and share flows read the fields that these replies leave
 * behind.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.annotation.SuppressLint;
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
import android.os.CountDownTimer;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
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

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.Fqita.Tools.CustomPopWindow;
import com.jalvador.luyouhui.LYH.Activity.ShareAlertDialogActivity;
import com.jalvador.luyouhui.LYH.Adapter.ChooseGuigeAdapter1;
import com.jalvador.luyouhui.LYH.Bean.GuiLeiItem;
import com.jalvador.luyouhui.LuYouHui.Activity.ShopGoodsListActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.WechatShareManager;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.BannerAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.OneBannerBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.PagingScrollHelper;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The page-change and item-select callbacks required by the two implemented listener interfaces
 * have empty bodies, so they do nothing here.
 */
public class ShopGoodsDetialActivity extends BaseActivity implements View.OnClickListener,
        PagingScrollHelper.onPageChangeListener, BannerAdapter.OnSelectItemListener {

    private BGABanner viewpager;
    private List<OneBannerBean.InfoBean> oneBannerList = new ArrayList<>();
    private TextView tv_1;
    private TextView tv_2;
    private TextView tv_youfei;
    private TextView youprice;
    private TextView Market;
    private TextView miao_tv_1;
    private TextView miao_tv_2;
    private TextView miao_tv_3;
    private TextView miao_tv_4;
    private LinearLayout miao_lin_1;
    private LinearLayout miao_lin_2;
    private LinearLayout showspec;
    private Button bt_add_now;
    private Button bt_add_gou;
    private LinearLayout callkefu;
    private ImageView good_share;
    /**
     * Set from the last shopinfo reply and read later by the spec popup header and by the share
     * flows. They stay empty until that reply arrives.
     */
    private String miao_price = "";
    private String miao_title = "";
    private String miao_goodimg = "";
    private String Coupon = "";
    private String lurong = "";
    /**
     * The raw spec JSON text. ShowSpec parses it again each time the popup opens, so any spec
     * selection made earlier is lost.
     */
    private String spec_arr = "";
    private String sk_id = "";

    private ImageView left_back;
    private TextView dimssdiolog;
    private TextView dimssdiolog1;
    private LinearLayout choosePhoto;
    private LinearLayout choosePhoto1;
    private LinearLayout takePhoto;
    private LinearLayout takePhoto1;
    /**
     * dialog belongs to show() and dialog1 belongs to show1(). Each method creates a new Dialog
     * every time it runs and overwrites the field, so the click handlers dismiss whichever dialog
     * was built last.
     */
    private Dialog dialog;
    private Dialog dialog1;
    private View inflate;
    private View inflate1;
    /**
     * These are bound to views inside the spec popup each time handleLogic1 runs, and stay null
     * before the first popup. A price reply that arrives earlier fails inside the success
     * handler's catch-all and is only printed.
     */
    TextView tv_dailijia;
    ImageView iv_tubiao;
    TextView stock;
    TextView tv_df;
    private BaseQuickAdapter homeAdapter1;
    private TextView tv_m_1;
    private TextView tv_m_2;
    private TextView tv_m_3;
    private TextView tv_m_4;
    private TextView tv_m_5;
    private TextView tv_dlr;
    private BannerAdapter bannerAdapter;
    /**
     * pop_choose_guige is replaced by every showGuiGePOP call, and the popup's close button
     * dismisses that latest instance.
     */
    private CustomPopWindow pop_choose_guige, pop_gou_wu_che, pop_change_num;
    private LinearLayout goods_dianpu;
    private WechatShareManager mShareManager;
    private WebView gd_web;
    /**
     * gui_ids and gui_names hold the underscore-joined ids and names of the chosen spec items,
     * written by getGoodsPrice. They are sent as spec_id and spec_name in the cart request and in
     * the order intent, and stay "" for a product whose popup never ran a price query.
     */
    private String gui_ids = "", gui_names = "", gui_title = "";
    private LinearLayout banner_radio;
    private int num = 0;
    /**
     * Filled by getValue (title, price, image) and getUrlCode (message image and URL), and read by
     * the share dialogs. The goodsremark field here is the one the share paths pass.
     */
    private String Share_title = "", Share_price = "", Share_ima = "", Share_message_url = "", Share_message_img = "",goodsremark="";

    /**
     * Lets another component ask this page to re-query the price after the spec choices in list
     * change. It is registered in onCreate and unregistered in onDestroy.
     */
    private BroadcastReceiver reciver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The filter built in onCreate admits only this action, so the test matches every
            // delivery.
            if (intent.getAction().equals("get_goods_price")) {
                getGoodsPrice();
            }
        }
    };

    @Override
    public void onClick(View view) {
        // Most buttons open popups or other screens. The actual cart and order actions live in the
        // spec popup's own buttons.
        switch (view.getId()) {
            case R.id.left_back:
                finish();
                break;
            case R.id.miao_lin_1:
                ShowDialog(Coupon);
                break;
            case R.id.miao_lin_2:
                ShowDialog(lurong);
                break;
            case R.id.showspec:
                ShowSpec(spec_arr);
                break;
            case R.id.bt_add_gou:
                // Unless the stored login flag equals "1", the user is sent to LoginActivity and
                // no popup opens. "Buy now" has no such check here, but the popup's buttons check
                // again.
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }
                // Opens the same spec popup as bt_add_now and the showspec row. Which action
                // follows depends on the button pressed inside the popup.
                ShowSpec(spec_arr);
                break;
            case R.id.bt_add_now:
                ShowSpec(spec_arr);
                break;
            case R.id.callkefu:
                getKefu();
                break;
            case R.id.good_share:
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                }
                show1();
                break;
            // Clientname and Clientkeynum come from the last shopinfo reply and are "" if the
            // product has not loaded yet.
            case R.id.goods_dianpu:
                Intent intent1 = new Intent();
                intent1.setClass(ShopGoodsDetialActivity.this, ShopGoodsListActivity.class);
                intent1.putExtra("name", Clientname);
                intent1.putExtra("clientkeynum", Clientkeynum);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate() {
        // Registering here pairs with the unregisterReceiver call in onDestroy. Without the
        // registration, the get_goods_price broadcast would never refresh the popup's price.
        setContentView(R.layout.shopgoodsdetail);
        initSystemBar(true);
        mShareManager = WechatShareManager.getInstance(this);
        IntentFilter filter = new IntentFilter();
        filter.addAction("get_goods_price");
        registerReceiver(reciver1, filter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(reciver1);
    }

    /**
     * Packs the chosen quantity, prices, spec ids and the whole product JSON into the intent for
     * ShopOrderDetActivity. buy_type is always "now", whatever buytype holds. goods_message is
     * non-null here because the popup that calls this opens only after shopinfo has loaded.
     */
    private void buyGoodsNow(String count, String allprice, String danprice,
                             String img, String Description, String buytype) {
        Intent intent = new Intent();
        intent.setClass(ShopGoodsDetialActivity.this, ShopOrderDetActivity.class);
        intent.putExtra("num", count);
        // The same "id" extra that getValue, getUrlCode and getGoodsPrice send, so every request
        // on this page targets the product this screen was opened with.
        intent.putExtra("shop_id", getIntent().getStringExtra("id"));
        intent.putExtra("name", Description);
        intent.putExtra("img", img);
        intent.putExtra("zong_price", allprice);
        intent.putExtra("dan_price", danprice);
        intent.putExtra("spec_id", gui_ids);
        intent.putExtra("spec_name", gui_names);
        intent.putExtra("order_data", goods_message.toString());
        intent.putExtra("buy_type", "now");
        startActivity(intent);
    }

    /**
     * Seeds the popup's stock label before any sprice reply. getValue replaces it with the
     * product's stock, using "0" when the server sends an empty string.
     */
    private String stock1 = "0";

    @Override
    public void initView() {
        callkefu = (LinearLayout) findViewById(R.id.callkefu);
        left_back = (ImageView) findViewById(R.id.left_back);
        good_share = (ImageView) findViewById(R.id.good_share);
        viewpager = (BGABanner) findViewById(R.id.viewpager);
        gd_web = (WebView) findViewById(R.id.gd_web);
        tv_1 = (TextView) findViewById(R.id.tv_1);
        tv_youfei = (TextView) findViewById(R.id.tv_youfei);
        Market = (TextView) findViewById(R.id.Market);
        // The market price gets a strike-through, so it reads as the crossed-out comparison price
        // next to the selling price.
        Market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_2 = (TextView) findViewById(R.id.tv_2);
        miao_tv_1 = (TextView) findViewById(R.id.miao_tv_1);
        miao_tv_2 = (TextView) findViewById(R.id.miao_tv_2);
        miao_tv_3 = (TextView) findViewById(R.id.miao_tv_3);
        miao_tv_4 = (TextView) findViewById(R.id.miao_tv_4);
        miao_lin_1 = (LinearLayout) findViewById(R.id.miao_lin_1);
        miao_lin_2 = (LinearLayout) findViewById(R.id.miao_lin_2);
        showspec = (LinearLayout) findViewById(R.id.showspec);
        bt_add_now = (Button) findViewById(R.id.bt_add_now);
        bt_add_gou = (Button) findViewById(R.id.bt_add_gou);
        youprice = (TextView) findViewById(R.id.youprice);
        tv_m_1 = (TextView) findViewById(R.id.tv_m_1);
        tv_m_2 = (TextView) findViewById(R.id.tv_m_2);
        tv_m_3 = (TextView) findViewById(R.id.tv_m_3);
        tv_m_4 = (TextView) findViewById(R.id.tv_m_4);
        tv_m_5 = (TextView) findViewById(R.id.tv_m_5);
        tv_dlr = (TextView) findViewById(R.id.tv_dlr);
        goods_dianpu = findViewById(R.id.goods_dianpu);
        // Typeface.createFromAsset throws if the asset file is missing, which would abort initView
        // before the listeners below are attached.
        Typeface typeface = Typeface.createFromAsset(getAssets(), "fonts/aaa.ttf");
        banner_radio = (LinearLayout) findViewById(R.id.banner_radio);
        tv_1.setTypeface(typeface);
        left_back.setOnClickListener(this);
        good_share.setOnClickListener(this);
        miao_lin_1.setOnClickListener(this);
        miao_lin_2.setOnClickListener(this);
        showspec.setOnClickListener(this);
        bt_add_now.setOnClickListener(this);
        bt_add_gou.setOnClickListener(this);
        callkefu.setOnClickListener(this);
        goods_dianpu.setOnClickListener(this);
        // Only the adapter is set here. The banner receives its image list later, when the
        // shopinfo reply in getValue arrives.
        setPager();
    }

    /**
     * Each banner model is an image URL string that Glide loads with center-crop into the page's
     * ImageView. The r7 mipmap shows both while loading and when loading fails.
     */
    private void setPager() {
        viewpager.setAdapter(new BGABanner.Adapter<ImageView, String>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, String model, int position) {
                Glide.with(ShopGoodsDetialActivity.this).load(model)
                        .placeholder(R.mipmap.r7)
                        .error(R.mipmap.r7)
                        .centerCrop()
                        .dontAnimate()
                        .into(itemView);
            }
        });
    }

    private CountDownTimer mTimer = null;


    @Override
    public void setView() {

    }

    @Override
    public void onPageChange(int index) {

    }

    @Override
    public void onSelectItem(int position, int postion) {

    }


    /**
     * Banner image URLs. getValue either clears and refills it, or replaces it with a new list
     * built from the split string.
     */
    private List<String> imglist = new ArrayList<>();
    /**
     * Null until the first successful shopinfo reply. ShowSpec checks it to refuse opening the
     * popup, and setAdd_cart, handleLogic1 and buyGoodsNow read ids and labels from it.
     */
    private JSONObject goods_message;

    /**
     * Reloads the product on every return to the foreground, so returning from LoginActivity also
     * fetches the share data, which is requested only for a logged-in user.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getValue();
        if (share.getToggleString("login").equals("1")) {
            getUrlCode();
        }
    }


    /**
     * Posts action qrcode with the product id and the stored uid. When sta is "1" it keeps
     * msg.shareimg and msg.sharehref for the share flows. Failures and error replies leave the
     * previous values untouched and show nothing.
     */
    private void getUrlCode() {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "qrcode");
            object.put("sid", getIntent().getStringExtra("id"));
            object.put("uid", share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.getString("sta").equals("1")) {
                                Share_message_img = object
                                        .getJSONObject("msg").getString("shareimg");
                                Share_message_url = object
                                        .getJSONObject("msg").getString("sharehref");
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String results) {

                    }
                });
    }

    /**
     * Requests action shopinfo for the product id from the launching intent. On sta "1" it fills
     * the banner, labels, description WebView and every cached field the popup, cart and share
     * code read. On any other sta it toasts the server's msg.
     */
    private void getValue() {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "shopinfo");
            object.put("shop_id", getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.getString("sta").equals("1")) {
                                goods_message = object.getJSONObject("msg");
                                JSONObject object1 = object.getJSONObject("msg");
                                String images = object1.getString("images");
                                // images holds "|"-separated URLs. "a.jpg|b.jpg" gives two banner
                                // pages and turns autoplay on. An empty string falls back to the
                                // single "img" field.
                                if (!images.equals("")) {
                                    imglist.clear();
                                    if (images.contains("|")) {
                                        // split takes a regex, so the pipe must be escaped. An
                                        // unescaped "|" would split between every character.
                                        String[] split = images.split("\\|");
                                        imglist = new ArrayList<>(Arrays.asList(split));
                                    } else {
                                        imglist.add(images);
                                    }
                                    // Autoplay runs only when there is more than one page to cycle
                                    // through.
                                    viewpager.setAutoPlayAble(imglist.size() > 1);
                                    viewpager.setData(imglist, null);
                                } else {
                                    //只有一张图
                                    imglist.clear();
                                    imglist.add(object1.getString("img"));
                                    viewpager.setAutoPlayAble(imglist.size() > 1);
                                    viewpager.setData(imglist, null);
                                }
                                // Kept for the addcart request, which sends them as youfei and
                                // manjian.
                                str_youfei = object1.getJSONObject("store").getString("you");
                                str_manjian = object1.getJSONObject("store").getString("manjian");
                                tv_youfei.setText("(该店铺满：" + object1.getJSONObject("store").getString("manjian")
                                        + "，减运费：" + object1.getJSONObject("store").getString("you") + ")");
                                miao_tv_1.setText(object1.getString("name"));
                                miao_tv_2.setText(object1.getString("price"));
                                String str_price = object1.getString("sc_price");
                                // An empty sc_price shows as "￥0" instead of a bare currency sign.
                                Market.setText("￥" + (str_price.equals("") ? "0" : object1.getString("sc_price")));
                                // The tv_dlr label depends on whether max_lurong is empty, on the
                                // login flag and on level "1", "2" or "3". Level 2 appends
                                // yewu_yongjin and level 3 appends daili_yongjin. With an empty
                                // max_lurong, a level 1 user or a logged-out user gets no new
                                // text, so the label keeps whatever it showed before.
                                if (!object1.getString("max_lurong").equals("")) {
                                    if (share.getToggleString("login").equals("1")) {
                                        if (share.getToggleString("level").equals("1")) {
                                            tv_dlr.setText("(可抵扣鹿茸：" + object1.getString("max_lurong") + ")");
                                        }
                                        if (share.getToggleString("level").equals("2")) {
                                            tv_dlr.setText("(可抵扣鹿茸："
                                                    + object1.getString("max_lurong")
                                                    + "，可得佣金："
                                                    + object1.getString("yewu_yongjin")
                                                    + ")");
                                        }
                                        if (share.getToggleString("level").equals("3")) {
                                            tv_dlr.setText("(可抵扣鹿茸："
                                                    + object1.getString("max_lurong")
                                                    + "，可得佣金："
                                                    + object1.getString("daili_yongjin")
                                                    + ")");
                                        }
                                    } else {
                                        tv_dlr.setText("(可抵扣鹿茸："
                                                + object1.getString("max_lurong")
                                                + " )");
                                    }
                                } else {
                                    if (share.getToggleString("login").equals("1")) {
                                        if (share.getToggleString("level").equals("2")) {
                                            tv_dlr.setText("(可得佣金："
                                                    + object1.getString("yewu_yongjin")
                                                    + ")");
                                        }
                                        if (share.getToggleString("level").equals("3")) {
                                            tv_dlr.setText("(可得佣金："
                                                    + object1.getString("daili_yongjin")
                                                    + ")");
                                        }
                                    }
                                }

                                String goodsremark = object1.getString("goodsremark");
                                // The style rule scales every image in the description to the
                                // WebView's width while keeping its aspect ratio.
                                String html = "<html><head><style>img {"
                                        + "width:100%;" + "height:auto;" + "margin:auto;" + "}</style></head><body>"
                                        + goodsremark + "</body></html>";
                                // The base URL lets relative image and link paths inside
                                // goodsremark resolve against the shop host.
                                gd_web.loadDataWithBaseURL("http://shop.example", html + "", "text/html", "utf-8", null);
                                spec_arr = object1.getString("spec_arr");
                                // The first banner image becomes the popup thumbnail and the share
                                // image. When images is empty these two fields keep their earlier
                                // values, initially "".
                                if (!images.equals("")) {
                                    if (images.contains("|")) {
                                        String[] split = images.split("\\|");
                                        miao_goodimg = split[0];
                                        Share_ima = split[0];
                                    } else {
                                        miao_goodimg = images;
                                        Share_ima = images;
                                    }
                                }
                                Share_title = object1.getString("name");
                                Share_price = object1.getString("price");
                                // The local goodsremark declared above hides this field, so the
                                // field is set to "" here. That empty value is what show() and
                                // show1() pass when sharing.
                                ShopGoodsDetialActivity.this.goodsremark = "";
                                miao_title = object1.getString("name");
                                miao_price = object1.getString("price");
                                // An empty stock string becomes "0", so the popup's
                                // Integer.valueOf always receives a number.
                                stock1 = (object1.getString("stock").equals("") ? "0" : object1.getString("stock"));
                                str_store_tel = object1.getJSONObject("store").getString("linktel");
                                Clientname = object1.getJSONObject("store").getString("storename");
                                Clientkeynum = object1.getString("clientkeynum");
                            } else {
                                Toast.makeText(ShopGoodsDetialActivity.this, object.getString("msg"), Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String results) {

                    }
                });
    }


    /**
     * Spec groups built by ShowSpec and read by getGoodsPrice. The adapter in initAdapter2 is
     * given this same list instance.
     */
    List<GuiLeiItem.SpecificationsBean> list = new ArrayList<>();

    /**
     * Posts action addcart with the chosen spec ids and the cached store fees. On success, a Type
     * of "2" opens the cart screen and any other value only toasts the server message. The only
     * caller here passes "1".
     */
    private void setAdd_cart(String mun, final String Type) {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "addcart");
            object.put("user_id", share.getToggleString("uid"));
            // If either getString throws, the JSONException is printed and the request is still
            // sent with the fields put so far.
            object.put("shop_id", goods_message.getString("id"));
            object.put("num", mun);
            object.put("spec_id", gui_ids);
            object.put("youfei", str_youfei);
            object.put("manjian", str_manjian);
            object.put("clientkeynum", goods_message.getString("clientkeynum"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?",
                JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            if (object.getString("sta").equals("1")) {
                                if (Type.equals("2")) {
                                    Intent intent = new Intent().setClass(
                                            ShopGoodsDetialActivity.this.getApplicationContext(),
                                            ShoppingCartActivity.class);
                                    intent.putExtra("type", "1");
                                    startActivity(intent);
                                } else {
                                    toast.ToastMessageshort(object.getString("msg"));
                                }
                            } else {
                                toast.ToastMessageshort(object.getString("msg"));
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String results) {

                    }
                });
    }


    /**
     * Turns spec_arr, for example
     * {"Color":[{"item_id":"5","item":"red"},{"item_id":"6","item":"blue"}],"Size":[{"item_id":"9","item":"L"}]},
     * into one group per key with its items. The first item of each group is preselected, and then
     * the popup opens.
     */
    private void ShowSpec(String spec) {
        // Returns silently until shopinfo has loaded, so a tap before then does nothing.
        if (goods_message == null) {
            return;
        }
        // Cleared first so that reopening the popup does not duplicate the groups.
        list.clear();
        JSONObject object = null;
        try {
            object = new JSONObject(spec);
            Iterator<String> paramName = object.keys();
            while (paramName.hasNext()) {
                GuiLeiItem.SpecificationsBean specificationsBean = new GuiLeiItem.SpecificationsBean();
                String paramName1 = paramName.next().toString();
                if (gui_title.equals("")) {
                    gui_title = paramName1;
                } else {
                    gui_title += ("_" + paramName1);
                }
                JSONArray paramValue = (JSONArray) object.get(paramName1);
                specificationsBean.setName(paramName1);
                List<GuiLeiItem.SpecificationsBean.GuigeBean> guigeBeans = new ArrayList<>();
                for (int i = 0; i < paramValue.length(); i++) {
                    JSONObject object2 = new JSONObject(paramValue.get(i).toString());
                    GuiLeiItem.SpecificationsBean.GuigeBean guigeBean = new GuiLeiItem.SpecificationsBean.GuigeBean();
                    // item_id must be a numeric string. Integer.valueOf throws
                    // NumberFormatException, which the JSONException handler below does not catch.
                    guigeBean.setItem_id(Integer.valueOf(object2.getString("item_id")));
                    guigeBean.setItem(object2.getString("item"));
                    // Preselecting index 0 guarantees that getGoodsPrice finds a chosen item in
                    // every non-empty group.
                    if (i == 0) {
                        guigeBean.setChoose(true);
                    } else {
                        guigeBean.setChoose(false);
                    }
                    guigeBean.setSrc("");
                    guigeBeans.add(guigeBean);
                }
                specificationsBean.setGuige(guigeBeans);
                list.add(specificationsBean);
            }
        } catch (JSONException e) {
            // A malformed or empty spec string keeps whatever groups were built before the error,
            // and the popup still opens. With zero groups no price query is made.
            e.printStackTrace();
        }
        showGuiGePOP(list);
    }

    /**
     * The content view is wired by handleLogic1 before the window is created. The popup is shown
     * full-width at the bottom, anchored on the seckilltop view, with the background dimmed to
     * half brightness.
     */
    private void showGuiGePOP(List<GuiLeiItem.SpecificationsBean> specificationsBeans) {
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_choose_guige1, null);
        handleLogic1(contentView, specificationsBeans);
        //创建并显示popWindow
        pop_choose_guige = new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true) //弹出popWindow时，背景是否变暗
                .setBgDarkAlpha(0.5f)       //控制亮度
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_UNCHANGED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
                .size(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT)    //显示大小
                .setOnDissmissListener(new PopupWindow.OnDismissListener() {
                    @Override
                    public void onDismiss() {

                    }
                })
                .create()
                .showAtLocation(findViewById(R.id.seckilltop), Gravity.BOTTOM, 0, 0);

    }

    @SuppressLint("InlinedApi")
    private void handleLogic1(View contentView, List<GuiLeiItem.SpecificationsBean> specificationsBeans) {
        tv_dailijia = contentView.findViewById(R.id.tv_dailijia);
        LinearLayout ll_jiajian = contentView.findViewById(R.id.ll_jiajian);
        iv_tubiao = contentView.findViewById(R.id.iv_tubiao);
        LinearLayout callkefu = contentView.findViewById(R.id.callkefu1);
        ll_jiajian.setVisibility(View.VISIBLE);
        // These are product-level values. The sprice reply in getGoodsPrice later replaces the
        // image, price and stock with those of the chosen spec.
        GlideUtil.setImg(this, miao_goodimg, iv_tubiao);
        tv_dailijia.setText(miao_price);
        TextView tv_name = contentView.findViewById(R.id.tv_name);
        tv_name.setText(miao_title);
        stock = contentView.findViewById(R.id.stock);
        stock.setText(stock1);

        tv_df = contentView.findViewById(R.id.tv_df);
        // Same label rules as tv_dlr in getValue, applied to the popup's own label.
        try {
            if (!goods_message.getString("max_lurong").equals("")) {
                if (share.getToggleString("login").equals("1")) {
                    if (share.getToggleString("level").equals("1")) {
                        tv_df.setText("(可抵扣鹿茸：" + goods_message.getString("max_lurong") + ")");
                    }
                    if (share.getToggleString("level").equals("2")) {
                        tv_df.setText("(可抵扣鹿茸："
                                + goods_message.getString("max_lurong")
                                + "，可得佣金："
                                + goods_message.getString("yewu_yongjin")
                                + ")");
                    }
                    if (share.getToggleString("level").equals("3")) {
                        tv_df.setText("(可抵扣鹿茸："
                                + goods_message.getString("max_lurong")
                                + "，可得佣金："
                                + goods_message.getString("daili_yongjin")
                                + ")");
                    }
                } else {
                    tv_df.setText("(可抵扣鹿茸："
                            + goods_message.getString("max_lurong")
                            + " )");
                }
            } else {
                if (share.getToggleString("login").equals("1")) {
                    if (share.getToggleString("level").equals("2")) {
                        tv_df.setText("(可得佣金："
                                + goods_message.getString("yewu_yongjin")
                                + ")");
                    }
                    if (share.getToggleString("level").equals("3")) {
                        tv_df.setText("(可得佣金："
                                + goods_message.getString("daili_yongjin")
                                + ")");
                    }
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }

        final EditText tv_shuliang = contentView.findViewById(R.id.tv_shuliang);
        ImageButton bt_zengjia = contentView.findViewById(R.id.bt_zengjia);
        bt_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // An empty quantity is first treated as 1, so one tap on plus gives 2.
                if (tv_shuliang.getText().toString().equals("")) {
                    tv_shuliang.setText("1");
                }
                int s = Integer.valueOf(tv_shuliang.getText().toString());
                int zengjia = s + 1;
                tv_shuliang.setText(String.valueOf(zengjia));
            }
        });
        ImageButton bt_jianshao = contentView.findViewById(R.id.bt_jianshao);
        bt_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (tv_shuliang.getText().toString().equals("")) {
                    tv_shuliang.setText("1");
                }
                int s = Integer.valueOf(tv_shuliang.getText().toString());
                // The quantity never goes below 1 through this button: "1" stays 1 with a toast,
                // and "3" becomes "2".
                if (s == 1) {
                    Toast.makeText(ShopGoodsDetialActivity.this, "不能再减了", Toast.LENGTH_SHORT).show();
                    tv_shuliang.setText("1");
                } else {
                    int jianshao = s - 1;
                    tv_shuliang.setText(String.valueOf(jianshao));
                }
            }
        });

        // This popup button adds the chosen quantity to the cart, after the login check and the
        // stock check.
        callkefu.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(ShopGoodsDetialActivity.this, LoginActivity.class);
                    return;
                }
                // Compares the shown stock with the quantity. With stock 5, a quantity of 6 is
                // refused with a toast and no request, while 5 is sent.
                int i = Integer.valueOf(stock.getText().toString());
                if (tv_shuliang.getText().toString().equals("")) {
                    tv_shuliang.setText("1");
                }
                int j = Integer.valueOf(tv_shuliang.getText().toString());
                if (i < j) {
                    Toast.makeText(app, "超出库存量，请重新选择数量！", Toast.LENGTH_SHORT).show();
                } else {
                    setAdd_cart((tv_shuliang.getText().toString()), "1");
                }
            }
        });

        // Spec rows are shown from the shared list. Without groups, the popup keeps the
        // product-level price and stock, and no sprice request is sent.
        RecyclerView listview = contentView.findViewById(R.id.listview);
        initAdapter2(listview, specificationsBeans);
        if (specificationsBeans.size() != 0) {
            getGoodsPrice();
        }
        // This button runs the buy-now flow, with the same login and stock checks as the cart
        // button.
        Button bt_add_shopcar = contentView.findViewById(R.id.bt_add_shopcar);
        bt_add_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(ShopGoodsDetialActivity.this, LoginActivity.class);
                    return;
                }
                int i = Integer.valueOf(stock.getText().toString());
                if (tv_shuliang.getText().toString().equals("")) {
                    tv_shuliang.setText("1");
                }
                int j = Integer.valueOf(tv_shuliang.getText().toString());
                if (i < j) {
                    Toast.makeText(app, "超出库存量，请重新选择数量！", Toast.LENGTH_SHORT).show();
                } else {
                    int i1 = 0;
                    i1 = Integer.parseInt(tv_shuliang.getText().toString());
                    // The unit price is read back from the label that the sprice reply may have
                    // updated, so the order uses the spec's price and not the product-level one.
                    double danjia = Double.valueOf(tv_dailijia.getText().toString());
                    double i11 = i1 * danjia;
                    // The total is formatted with String.valueOf(double): 2 × 12.5 gives "25.0",
                    // and 3 × 0.1 gives "0.30000000000000004".
                    String asd = String.valueOf(i11);
                    buyGoodsNow(tv_shuliang.getText().toString(), asd, tv_dailijia.getText().toString(),
                            miao_goodimg, tv_name.getText().toString(), "");
                }
            }
        });
        TextView tv_close = contentView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                pop_choose_guige.dissmiss();
            }
        });
    }

    /**
     * Reads the first chosen item of each group in list order and joins them with "_". Color id 5
     * "red" plus Size id 9 "L" gives item_id "5_9" and item_name "red_L". A group with nothing
     * chosen adds nothing. The method then posts action sprice for that combination.
     */
    private void getGoodsPrice() {
        String item_id = "";
        String item_name = "";
        for (int i = 0; i < list.size(); i++) {
            if (i == 0) {
                for (int j = 0; j < list.get(i).getGuige().size(); j++) {
                    if (list.get(i).getGuige().get(j).isChoose()) {
                        item_id = String.valueOf(list.get(i).getGuige().get(j).getItem_id());
                        item_name = String.valueOf(list.get(i).getGuige().get(j).getItem());
                        break;
                    }
                }
            } else {
                for (int j = 0; j < list.get(i).getGuige().size(); j++) {
                    if (list.get(i).getGuige().get(j).isChoose()) {
                        item_id += ("_" + String.valueOf(list.get(i).getGuige().get(j).getItem_id()));
                        item_name += ("_" + String.valueOf(list.get(i).getGuige().get(j).getItem()));
                        break;
                    }
                }
            }
            System.out.println("item_id@@@@@@@" + item_id + "item_name@@@@@" + item_name);
        }
        // Stored before the request, so the cart and order use this combination even when the
        // price request fails.
        gui_ids = item_id;
        gui_names = item_name;
        JSONObject object = new JSONObject();
        try {
            object.put("action", "sprice");
            object.put("spec_id", item_id);
            object.put("goods_id", getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String result) {
                        try {
                            JSONObject object = new JSONObject(result);
                            // On success the popup shows the spec's image, price, stock and label,
                            // using the same label rules as handleLogic1.
                            if (object.getString("sta").equals("1")) {
                                JSONObject object1 = object.getJSONObject("msg");
                                GlideUtil.setImg(ShopGoodsDetialActivity.this, object1.getString("spec_img"), iv_tubiao);
                                tv_dailijia.setText(object1.getString("price"));
                                stock.setText(object1.getString("stock"));
                                if (!object1.getString("max_lurong").equals("")) {
                                    if (share.getToggleString("login").equals("1")) {
                                        if (share.getToggleString("level").equals("1")) {
                                            tv_df.setText("(可抵扣鹿茸："
                                                    + object1.getString("max_lurong")
                                                    + ")");
                                        }
                                        if (share.getToggleString("level").equals("2")) {
                                            tv_df.setText("(可抵扣鹿茸："
                                                    + object1.getString("max_lurong")
                                                    + "，可得佣金："
                                                    + object1.getString("yewu_yongjin")
                                                    + ")");
                                        }
                                        if (share.getToggleString("level").equals("3")) {
                                            tv_df.setText("(可抵扣鹿茸："
                                                    + object1.getString("max_lurong")
                                                    + "，可得佣金："
                                                    + object1.getString("daili_yongjin")
                                                    + ")");
                                        }
                                    } else {
                                        tv_df.setText("(可抵扣鹿茸："
                                                + object1.getString("max_lurong")
                                                + " )");
                                    }
                                } else {
                                    if (share.getToggleString("login").equals("1")) {
                                        if (share.getToggleString("level").equals("2")) {
                                            tv_df.setText("(可得佣金："
                                                    + object1.getString("yewu_yongjin")
                                                    + ")");
                                        }
                                        if (share.getToggleString("level").equals("3")) {
                                            tv_df.setText("(可得佣金："
                                                    + object1.getString("daili_yongjin")
                                                    + ")");
                                        }
                                    }
                                }
                            } else {
                                // When the combination is rejected, stock shows "0", so both popup
                                // buttons refuse any quantity of 1 or more.
                                stock.setText("0");
                                tv_df.setText("");
                            }
                        } catch (Exception e1) {
                            e1.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String results) {
                        // Only transport failures toast. Server-side rejections are handled in
                        // success above.
                        Toast.makeText(app, "网络开小差了，请重新加载试试！", Toast.LENGTH_SHORT).show();
                    }
                });
    }

    /**
     * Shows the spec groups in a vertical list. The child-click listener set here has an empty
     * body.
     */
    private void initAdapter2(RecyclerView listview, List<GuiLeiItem.SpecificationsBean> specificationsBeans) {
        listview.setLayoutManager(new LinearLayoutManager(this));
        homeAdapter1 = new ChooseGuigeAdapter1(R.layout.item_choose_guige, specificationsBeans);
        homeAdapter1.openLoadAnimation();
        homeAdapter1.setOnItemChildClickListener((adapter, view, position) -> {
        });
        listview.setAdapter(homeAdapter1);
    }

    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }


    /**
     * Shows the given text in a dialog that the back button cannot cancel. Only the close view
     * dismisses it. From this page it is called with Coupon or lurong.
     */
    private void ShowDialog(String text) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View views = View.inflate(this, R.layout.toast, null);
        TextView tv_text = (TextView) views.findViewById(R.id.text);
        TextView tv_close = (TextView) views.findViewById(R.id.close);
        builder.setView(views);
        builder.setCancelable(false);
        final AlertDialog builds = builder.show();
        tv_text.setText(text);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                builds.dismiss();
            }
        });
        builds.show();
    }

    /**
     * Filled by getValue from the store object and sent in the addcart request.
     */
    String str_youfei = "", str_manjian = "";

    /**
     * Second-level share sheet. Each of its two options downloads miao_goodimg as a bitmap and
     * passes it to shareWebPage with the share URL and title. choosePhoto passes 1 and takePhoto
     * passes 0 as the fourth argument.
     */
    public void show() {
        /* 弹出对话框 */
        dialog = new Dialog(this, R.style.dialogstyle);
        /* 将布局设置给Dialog */
        inflate = LayoutInflater.from(this).inflate(R.layout.dialog_layout, null);
        choosePhoto = inflate.findViewById(R.id.choosePhoto);
        takePhoto = inflate.findViewById(R.id.takePhoto);
        dimssdiolog = inflate.findViewById(R.id.dimss);
        choosePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // execute with a callback returns before the download ends, so the finally block
                // removes the progress indicator right after the request starts. The share itself
                // runs later in onResponse.
                DataRequestMethod.press(ShopGoodsDetialActivity.this, "正在获取……");
                try {
                    OkHttpUtils.get().url(miao_goodimg).build().execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            System.out.println(e.toString());
                        }

                        @Override
                        public void onResponse(Bitmap response, int id) {
                            // The stored renwuid value is reset to "" before each share.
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
                DataRequestMethod.press(ShopGoodsDetialActivity.this, "正在获取……");
                try {
                    OkHttpUtils.get().url(miao_goodimg).build().execute(new BitmapCallback() {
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
        dialog.setContentView(inflate);
        Window dialogWindow = dialog.getWindow();
        // Both share dialogs sit at the bottom of the screen, raised 20 pixels.
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * First-level share sheet. choosePhoto1 opens ShareAlertDialogActivity with the cached title,
     * price, images and URL. takePhoto1 closes this sheet and opens show().
     */
    public void show1() {
        /* 弹出对话框 */
        dialog1 = new Dialog(this, R.style.dialogstyle);
        /* 将布局设置给Dialog */
        inflate1 = LayoutInflater.from(this).inflate(R.layout.dialog_layout1, null);
        choosePhoto1 = inflate1.findViewById(R.id.choosePhoto);
        takePhoto1 = inflate1.findViewById(R.id.takePhoto);
        dimssdiolog1 = inflate1.findViewById(R.id.dimss);
        choosePhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title", Share_title);
                // The price is sent already prefixed with the currency sign.
                intent.putExtra("price", "￥" + Share_price);
                intent.putExtra("message_img", Share_message_img);
                intent.putExtra("message_url", Share_message_url);
                intent.putExtra("image", Share_ima);
                intent.putExtra("funame", goodsremark);
                intent.putExtra("type", "1");
                intent.setClass(ShopGoodsDetialActivity.this, ShareAlertDialogActivity.class);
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

        Window dialogWindow = dialog1.getWindow();
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog1.show();
    }

    private String kefuphone = "";
    /**
     * Store name, store key and phone number, all set by getValue. They are "" until shopinfo
     * loads.
     */
    private String Clientname = "";
    private String Clientkeynum = "";
    private String str_store_tel = "";

    /**
     * ACTION_DIAL only opens the dialer with the store number filled in, so no call permission is
     * needed. Before shopinfo loads, the URI is a bare "tel:".
     */
    private void getKefu() {
        Intent intent = new Intent(Intent.ACTION_DIAL);
        Uri data = Uri.parse("tel:" + str_store_tel);
        intent.setData(data);
        startActivity(intent);
    }
}
