/*
 * Shows one shop product's detail page and drives buying it. onResume posts a goodsinfo request
 * every time the page returns. The reply fills the prices, shipping, badges, banner, WebView
 * description and share fields, and also sets spec_arr and stock1, which later steps read. The
 * buy, cart and spec buttons all go through ShowSpec, which turns spec_arr into the shared list of
 * spec groups and opens a bottom popup where handleLogic1 wires up quantity, cart and buy actions.
 * getGoodsPrice joins the chosen item ids into a key, keeps it in gui_ids for the order request
 * and asks the server for that combination's price, stock and image; a get_goods_price broadcast
 * runs it again. Sharing goes through two bottom dialogs, show1 and then show.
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
import com.jalvador.luyouhui.Etongyong.Login;
import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.Fqita.Tools.CustomPopWindow;
import com.jalvador.luyouhui.LYH.Adapter.ChooseGuigeAdapter1;
import com.jalvador.luyouhui.LYH.Bean.GuiLeiItem;
import com.jalvador.luyouhui.LuYouHui.Activity.ShopGoodsListActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.ShopOrderDetActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.WechatShareManager;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Banner;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.BannerAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Pager;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.PagerRadio;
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
import java.util.Iterator;
import java.util.List;

import okhttp3.Call;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * The activity is its own OnClickListener: initView registers it on the header, info-row and
 * bottom-bar views, and onClick dispatches by view id.
 */
public class ShopGoodsDetialActivity extends BaseActivity implements View.OnClickListener, PagingScrollHelper.onPageChangeListener , BannerAdapter.OnSelectItemListener {

    private LinearLayout callkefu;
    private ImageView left_back,good_share;
    private Pager viewpager;
    private WebView gd_web;
    private TextView tv_1,Market,tv_2,miao_tv_1,miao_tv_2,miao_tv_3,miao_tv_4,youprice,tv_m_1,tv_m_2,tv_m_3,tv_m_4,tv_m_5;
    private LinearLayout miao_lin_1,miao_lin_2,showspec,goods_dianpu,banner_radio;
    private Button bt_add_now,bt_add_gou;
    /**
     * Banner pages. setPager hands this same list object to BannerAdapter, and getValue later
     * clears and refills it in place before notifying the adapter, instead of creating a new list.
     */
    private List<ImageView> imglist=new ArrayList<>();
    private BannerAdapter bannerAdapter;
    private BaseQuickAdapter homeAdapter1;
    private List<OneBannerBean.InfoBean> oneBannerList = new ArrayList<>();
    /**
     * Title, sale price and first image path of the product, filled by getValue and shown in the
     * spec popup header; miao_goodimg is a path that every use prefixes with the API host.
     */
    private String miao_price="",miao_title="",miao_goodimg="";
    /**
     * Messages shown by ShowDialog for the coupon and rollback rows; getValue puts fallback texts
     * here when the server sends empty strings.
     */
    private String Coupon="",lurong="";
    /**
     * spec_arr holds the raw JSON object of spec groups from goodsinfo and stays empty until that
     * request succeeds.
     */
    private String spec_arr="",sk_id="";
    /**
     * gui_ids is the underscore-joined key of chosen spec item ids built by getGoodsPrice and sent
     * by goumai; gui_title collects group names in ShowSpec.
     */
    private String gui_ids="",gui_names="",gui_title="";
    private int num=0;
    /**
     * The share fields are copied from the goodsinfo reply and read by show1 and show when the
     * user shares.
     */
    private String Share_title="";
    private String Share_price="";
    private String Share_ima="";
    private String Share_message_url="";
    private String Share_message_img="";
    private String goodsremark="";
    /**
     * Filled by getValue. kefuphone feeds the dial intent, and Clientname and Clientkeynum are
     * passed to the shop's goods list screen.
     */
    private String kefuphone="",Clientname="",Clientkeynum="";

    /**
     * Obtained in onCreate; show uses it to share the product page together with a downloaded
     * bitmap.
     */
    private WechatShareManager mShareManager;
    /**弹出框布局*/
    private CustomPopWindow pop_gou_wu_che;
    /**弹出框布局*/
    private CustomPopWindow pop_choose_guige;
    /** 通知更新商品金额和库存   */
    private BroadcastReceiver reciver1 = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            // The receiver is registered in onCreate for the get_goods_price action only, so this
            // re-fetch runs whenever that broadcast arrives while the activity lives. It rebuilds
            // the key from the current chosen flags in list.
            String action = intent.getAction();
            if(action.equals("get_goods_price")){
                getGoodsPrice();
            }
        }
    };
    private CustomPopWindow pop_change_num;
    @Override
    public void onClick(View v) {
        // Every id handled here was given this listener in initView; other ids fall through to
        // default.
        switch (v.getId()){
            case R.id.left_back:
                finish();
                break;
            case R.id.good_share:
                // A login toggle of exactly "1" means signed in; any other value, including an
                // empty one, sends the user to Login instead of opening the share sheet.
                if(!share.getToggleString("login").equals("1")){
                    startActivity(this,Login.class);
                }else {
                    show1();
                }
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
            // Buy-now only opens the spec popup; the login and qufen checks happen later on the
            // popup's own buy button.
            case R.id.bt_add_now:
                //立即购买
                ShowSpec(spec_arr);
                break;
            case R.id.bt_add_gou:
                //加入购物车
                if(!share.getToggleString("login").equals("1")){
                    startActivity(this,Login.class);
                }else {
                    // A qufen value of "1" stops the cart flow with a toast saying agent purchases
                    // are not supported yet.
                    if(share.getToggleString("qufen").equals("1")){
                        Toast.makeText(app,"暂不支持代理购买",Toast.LENGTH_SHORT).show();
                    }else {
                        ShowSpec(spec_arr);
                    }
                }
                break;
            case R.id.callkefu:
                //打电话
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // ACTION_DIAL only opens the dialer with the number filled in and places no call
                // itself; kefuphone stays empty until getValue has succeeded.
                Uri data = Uri.parse("tel:" + kefuphone);
                intent.setData(data);
                startActivity(intent);
                break;
            case R.id.goods_dianpu:
                //店铺
                Intent intent1 =new Intent();
                // Opens the store's goods list, passing the store name and key read from the
                // goodsinfo reply.
                intent1.setClass(this,ShopGoodsListActivity.class);
                intent1.putExtra("name",Clientname);
                intent1.putExtra("clientkeynum",Clientkeynum);
                System.out.println("Clientname"+Clientname);
                startActivity(intent1);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onCreate() {
        // reciver1 is registered here and unregistered in onDestroy; the two must stay paired,
        // because unregisterReceiver throws for a receiver that was never registered.
        setContentView(R.layout.shopgoodsdetail);
        initSystemBar(false);
        mShareManager = WechatShareManager.getInstance(this);
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("get_goods_price");
        registerReceiver(reciver1,intentFilter);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unregisterReceiver(reciver1);
    }

    /**
     * Posts an Add_cart request for the user id, the product and the given quantity string, then
     * shows the server's msg field as a toast. The JSON goes through JiaJieMi.dataJiamiMethod
     * before posting, like every request in this class.
     */
    private void setAdd_cart(String num){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","Add_cart");
            jsonObject.put("user_id",share.getToggleString("id"));
            // goods_id comes from the launching intent's id extra, the same extra that getValue,
            // goumai and getGoodsPrice read.
            jsonObject.put("goods_id",getIntent().getStringExtra("id"));
            jsonObject.put("goods_num",num);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop-api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                Log.e("eeeeeeeeeeee",result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    toast.ToastMessageshort(jsonObject.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(String result) {

            }
        });
    }

    /**
     * Binds every view, puts a strike-through on Market and the asset font on tv_1, registers this
     * activity as click listener, and then builds placeholder banner pages.
     */
    @Override
    public void initView() {
        callkefu=findViewById(R.id.callkefu);
        left_back=findViewById(R.id.left_back);
        good_share=findViewById(R.id.good_share);
        viewpager=findViewById(R.id.viewpager);
        gd_web=findViewById(R.id.gd_web);
        tv_1=findViewById(R.id.tv_1);
        Market=findViewById(R.id.Market);
        // 设置中划线
        Market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        tv_2=findViewById(R.id.tv_2);
        miao_tv_1=findViewById(R.id.miao_tv_1);
        miao_tv_2=findViewById(R.id.miao_tv_2);
        miao_tv_3=findViewById(R.id.miao_tv_3);
        miao_tv_4=findViewById(R.id.miao_tv_4);
        miao_lin_1=findViewById(R.id.miao_lin_1);
        miao_lin_2=findViewById(R.id.miao_lin_2);
        showspec=findViewById(R.id.showspec);
        bt_add_now=findViewById(R.id.bt_add_now);
        bt_add_gou=findViewById(R.id.bt_add_gou);
        youprice=findViewById(R.id.youprice);
        tv_m_1=findViewById(R.id.tv_m_1);
        tv_m_2=findViewById(R.id.tv_m_2);
        tv_m_3=findViewById(R.id.tv_m_3);
        tv_m_4=findViewById(R.id.tv_m_4);
        tv_m_5=findViewById(R.id.tv_m_5);
        goods_dianpu=findViewById(R.id.goods_dianpu);
        banner_radio=findViewById(R.id.banner_radio);

        Typeface typeFa = Typeface.createFromAsset(getAssets(), "fonts/aaa.ttf");// 自定义字体
        tv_1.setTypeface(typeFa);

        left_back.setOnClickListener(this);
        good_share.setOnClickListener(this);
        miao_lin_1.setOnClickListener(this);
        miao_lin_2.setOnClickListener(this);
        showspec.setOnClickListener(this);
        bt_add_now.setOnClickListener(this);
        bt_add_gou.setOnClickListener(this);
        callkefu.setOnClickListener(this);
        goods_dianpu.setOnClickListener(this);
        // setPager needs viewpager and banner_radio, so it runs only after they are bound above.
        setPager();
    }

    /**
     * Shows five placeholder pages from the r7 mipmap until getValue's reply replaces them, with a
     * PagerRadio indicator sized for those five.
     */
    private void setPager() {
        for(int i = 0;i<5;i++){
            ImageView imageView = new ImageView(this);
            imageView.setBackgroundResource(R.mipmap.r7);
            imglist.add(imageView);
        }
        //创建适配器对象;
        bannerAdapter=new BannerAdapter(this,imglist);
        //设置适配器;
        viewpager.setAdapter(bannerAdapter);

        Banner banner=new Banner(viewpager);
        //设置页面改变监听;
        viewpager.addOnPageChangeListener(new PagerRadio(this,viewpager,banner_radio,imglist.size(),R.drawable.green_radius,R.drawable.while_radius));
        bannerAdapter.setOnSelectItemListener(this,1);
    }
    /**沉浸式状态栏*/
    private void fullScreen(Activity activity) {
        // On API 21 and later the layout extends under a transparent status bar. On 19 and 20 only
        // the translucent-status flag is set, and below 19 nothing changes.
        if (Build.VERSION.SDK_INT >= 19) {
            if (Build.VERSION.SDK_INT >= 21) {
                View decorView = activity.getWindow().getDecorView();
                int option = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                        | View.SYSTEM_UI_FLAG_LAYOUT_STABLE;
                decorView.setSystemUiVisibility(option);
                Window window = activity.getWindow();
                window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
                window.setStatusBarColor(Color.TRANSPARENT);
            } else {
                Window window = activity.getWindow();
                WindowManager.LayoutParams attributes = window.getAttributes();
                int flagTranslucentStatus = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
                attributes.flags |= flagTranslucentStatus;
                window.setAttributes(attributes);
            }
        }
    }
    /**
     * Reloads product data on every resume, so coming back from login or another screen shows
     * fresh values.
     */
    @Override
    protected void onResume() {
        super.onResume();
        getValue();
    }
    /**
     * Requests goodsinfo for the intent's id together with the stored phone and gu_id. The reply
     * fills almost every view and field on the page.
     */
    private void getValue() {
        JSONObject jsonObject = new JSONObject();
        System.out.println("人员id"+share.getToggleString("id"));
        System.out.println("商品id"+getIntent().getStringExtra("id"));
        try {
            jsonObject.put("action","goodsinfo");
            jsonObject.put("goods_id",getIntent().getStringExtra("id"));
            jsonObject.put("phone",share.getToggleString("phone"));
            jsonObject.put("dai_id",share.getToggleString("gu_id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop-api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                Log.e("ddddddddddddd",result );
                System.out.println("goods success"+result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // The list value is read as a string and parsed again, so this works whether
                    // the server nests an object or a JSON-encoded string.
                    JSONObject jsonObject1=new JSONObject(jsonObject.getString("list"));
                    // From here on each getString throws JSONException when a key is missing. That
                    // jumps to the catch and leaves every later view and field as it was; for
                    // example, a reply without rollback_coupon leaves the title, banner and
                    // spec_arr unset. An empty sc_price is shown as a price of 0.
                    Clientname=jsonObject1.getString("clientname");
                    Clientkeynum=jsonObject1.getString("clientkeynum");
                    kefuphone=jsonObject1.getString("clientphone");
                    //原价;
                    Market.setText("￥"+(jsonObject1.getString("sc_price").equals("")?"0":jsonObject1.getString("sc_price")));
                    //优惠券;
                    if(!jsonObject1.getString("rollback_coupon").equals("")){
                        // rollback_coupon is a JSON object string whose text field becomes the
                        // coupon dialog message; an empty value uses the no-coupon message
                        // instead.
                        JSONObject jsonObject5=new JSONObject(jsonObject1.getString("rollback_coupon"));
                        Coupon=jsonObject5.getString("text");

                    }else {
                        Coupon="没有优惠券";
                    }
                    //邮费;
                    youprice.setText(jsonObject1.getString("youprice").equals("")?"免运费":jsonObject1.getString("youprice")+"元");

                    // Stock shown when the popup opens. An empty value becomes "0", and then the
                    // cart check refuses any quantity of 1 or more until getGoodsPrice writes a
                    // real stock into the popup.
                    stock1=(jsonObject1.getString("stock").equals("")?"0":jsonObject1.getString("stock"));
                    //判断返鹿茸是否开启;
                    if(jsonObject1.getString("is_rollback_lurong").equals("1")){
                        // Each rollback row shows only when its flag is exactly "1"; any other
                        // value hides it.
                        miao_lin_2.setVisibility(View.VISIBLE);
                    }else {
                        miao_lin_2.setVisibility(View.GONE);
                    }
                    //判断返优惠券是否开启;
                    if(jsonObject1.getString("is_rollback_coupon").equals("1")){
                        miao_lin_1.setVisibility(View.VISIBLE);
                    }else {
                        miao_lin_1.setVisibility(View.GONE);
                    }
                    //鹿茸;
                    if(!jsonObject1.getString("rollback_lurong").equals("")){
                        // rollback_lurong is a JSON array string, and each entry's text goes on
                        // its own line; two entries A and B give "A\nB\n".
                        JSONArray jsonArray4=new JSONArray(jsonObject1.getString("rollback_lurong"));
                        lurong="";
                        for (int i=0;i<jsonArray4.length();i++){
                            JSONObject jsonObject6=new JSONObject(jsonArray4.get(i).toString());
                            lurong=lurong+jsonObject6.getString("text")+"\n";
                        }
                    }else {
                        lurong="暂无返鹿茸活动";
                    }
                    //banner图;
                    List<String> banner = new ArrayList<>();
                    List<String> banner_num = new ArrayList<>();
                    // herderimg is parsed as an array of image URLs, which are used as they are,
                    // without the host prefix that goodsimg and share_img get.
                    JSONArray jsonArray2=new JSONArray(jsonObject1.getString("herderimg"));
                    for(int i=0;i<jsonArray2.length();i++){
                        banner_num.add(jsonArray2.get(i).toString());
                    }
                    banner.addAll(banner_num);
                    // Pads short lists so the pager has enough pages. One image becomes four
                    // copies, and two images a,b become a,b,a,b,a,b; three or more stay as sent.
                    // banner_num keeps the real count.
                    switch (banner_num.size()){
                        case 1:
                            banner.addAll(banner_num);
                            banner.addAll(banner_num);
                            banner.addAll(banner_num);
                            break;
                        case 2:
                            banner.addAll(banner_num);
                            banner.addAll(banner_num);
                            break;
                    }
                    Log.e("ddddddddddddd",""+banner);
                    // Clears the list that was handed to BannerAdapter and fills it with one
                    // Glide-loaded view per padded entry.
                    imglist.clear();
                    for(int i=0;i<banner.size();i++){
                        ImageView imageView = new ImageView(ShopGoodsDetialActivity.this);
                        imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                        GlideUtil.setImg(ShopGoodsDetialActivity.this,banner.get(i),imageView);
                        imglist.add(imageView);
                    }
                    // The indicator is rebuilt from banner_num.size(), so one real image shows one
                    // dot even though four pages exist.
                    banner_radio.removeAllViewsInLayout();
                    viewpager.addOnPageChangeListener(new PagerRadio(ShopGoodsDetialActivity.this,viewpager,banner_radio,banner_num.size(),R.drawable.green_radius,R.drawable.while_radius));
                    bannerAdapter.notifyDataSetChanged();
                    //商品标题;
                    miao_tv_1.setText(jsonObject1.getString("goodsname"));
                    // miao_title and miao_price feed the spec popup header.
                    miao_title=jsonObject1.getString("goodsname");
                    //商品售价;
                    miao_tv_2.setText(jsonObject1.getString("goodsprice"));
                    miao_price=jsonObject1.getString("goodsprice");
                    //销量;
                    miao_tv_3.setText(String.valueOf(jsonObject1.getString("sales")));
                    //商品简介;
                    miao_tv_4.setText(jsonObject1.getString("goodsremark"));
                    //商品图片;
                    miao_goodimg=jsonObject1.getString("goodsimg").split("\\|")[0];
                    // Share_title and Share_price reuse goodsname and goodsprice. miao_goodimg,
                    // set just above, is the first "|"-separated segment of goodsimg, so
                    // "/a.jpg|/b.jpg" gives "/a.jpg".
                    Share_title=jsonObject1.getString("goodsname");
                    Share_price=jsonObject1.getString("goodsprice");
                    goodsremark=jsonObject1.getString("goodsremark");

                    // A non-empty first share_img segment gets the API host prefixed. Otherwise
                    // the first herderimg URL is used unchanged, which needs at least one header
                    // image, or get(0) throws into the catch.
                    if(!jsonObject1.getString("share_img").split("\\|")[0].equals("")){
                        Share_ima="http://shop-api.example"+jsonObject1.getString("share_img").split("\\|")[0];
                    }else {
                        JSONArray jsonArray1=new JSONArray(jsonObject1.getString("herderimg"));
                        Share_ima=jsonArray1.get(0).toString();
                    }
                    // share_code and share_url go to ShareAlertDialogActivity through show1, and
                    // the URL also goes to mShareManager.shareWebPage through show.
                    Share_message_img=jsonObject1.getString("share_code");
                    Share_message_url=jsonObject1.getString("share_url");
                    System.out.println("miao_goodimg"+miao_goodimg+"@@@@"+jsonObject1.getString("is_skill").split("\\|")[0]);
                    // Each promo badge, tv_m_1 to tv_m_5, shows only when its flag is exactly "1".
                    if(jsonObject1.getString("is_skill").equals("1")){
                        tv_m_1.setVisibility(View.VISIBLE);
                    }else {
                        tv_m_1.setVisibility(View.GONE);
                    }
                    if(jsonObject1.getString("is_team").equals("1")){
                        tv_m_2.setVisibility(View.VISIBLE);
                    }else {
                        tv_m_2.setVisibility(View.GONE);
                    }
                    if(jsonObject1.getString("is_tui").equals("1")){
                        tv_m_3.setVisibility(View.VISIBLE);
                    }else {
                        tv_m_3.setVisibility(View.GONE);
                    }
                    if(jsonObject1.getString("is_cu").equals("1")){
                        tv_m_4.setVisibility(View.VISIBLE);
                    }else {
                        tv_m_4.setVisibility(View.GONE);
                    }
                    if(jsonObject1.getString("is_newman").equals("1")){
                        tv_m_5.setVisibility(View.VISIBLE);
                    }else {
                        tv_m_5.setVisibility(View.GONE);
                    }

                    //商品描述
                    String data1 = "<html><head><style>img {width:100%;height:auto;margin:auto;}</style></head><body>"+jsonObject1.getString("jianjie")+"</body></html>";
                    // The description is wrapped in a page whose style stretches every img to full
                    // width. The base URL lets relative image paths inside jianjie resolve against
                    // the API host.
                    gd_web.loadDataWithBaseURL("http://shop-api.example","" + data1,  "text/html", "utf-8",null);
                    // spec_arr is assigned last, so any earlier parse failure leaves it empty.
                    // ShowSpec then hits a JSONException on the empty string and opens the popup
                    // with no groups.
                    spec_arr=jsonObject1.getString("spec_arr");
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(String result) {

            }
        });
    }

    /**展示规格选择*/
    private void ShowSpec(String spec){
        // Rebuilds the shared list from scratch on each call, so choices made in an earlier popup
        // are discarded. spec is a JSON object whose keys are group names and whose values are
        // arrays of item_id/item pairs;
        // {"size":[{"item_id":"7","item":"S"},{"item_id":"8","item":"M"}]} yields one group with S
        // chosen.
        list.clear();
        try {
            JSONObject jsonObject=new JSONObject(spec);
            Iterator iterator=jsonObject.keys();
            while (iterator.hasNext()){
                GuiLeiItem.SpecificationsBean laxiao =new GuiLeiItem.SpecificationsBean();
                String key = iterator.next().toString();
                if(gui_title.equals("")){
                    gui_title=key ;
                }else {
                    gui_title=gui_title+"_"+key ;
                }
                JSONArray jsonArray=(JSONArray)jsonObject.get(key);
                laxiao.setName(key);
                List<GuiLeiItem.SpecificationsBean.GuigeBean> guigeList = new ArrayList<>();
                for(int i=0;i<jsonArray.length();i++){
                    JSONObject jsonObject6=new JSONObject(jsonArray.get(i).toString());
                    GuiLeiItem.SpecificationsBean.GuigeBean item = new GuiLeiItem.SpecificationsBean.GuigeBean();
                    item.setItem_id(Integer.valueOf(jsonObject6.getString("item_id")));
                    item.setItem(jsonObject6.getString("item"));
                    // The first item of every non-empty group starts chosen, so getGoodsPrice has
                    // one id per group before the user changes anything.
                    if(i==0){
                        item.setChoose(true);
                    }else {
                        item.setChoose(false);
                    }
                    item.setSrc("");
                    guigeList.add(item);
                }
                laxiao.setGuige(guigeList);
                list.add(laxiao);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The popup is shown even when parsing failed, holding whatever groups were added before
        // the error.
        showGuiGePOP(list);
    }
    /**打开规格弹框*/
    private void showGuiGePOP(final List<GuiLeiItem.SpecificationsBean> list) {
        // handleLogic1 must fill the content view before the window is built. The popup is
        // anchored at the bottom of the seckilltop view, with the background dimmed to half
        // opacity.
        View contentView = LayoutInflater.from(this).inflate(R.layout.pop_choose_guige1, null);
        //处理popWindow显示内容
        handleLogic1(contentView,list);
        //创建并显示popWindow
        pop_choose_guige= new CustomPopWindow.PopupWindowBuilder(this)
                .setView(contentView)
                .enableBackgroundDark(true)
                .setBgDarkAlpha(0.5f)
                .setSoftInputMode(PopupWindow.INPUT_METHOD_NEEDED)
                .setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_RESIZE)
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
     * Popup views kept as fields so getGoodsPrice's reply can update the image, price and stock.
     * They are set only once handleLogic1 has run.
     */
    TextView stock,tv_dailijia;
    ImageView iv_tubiao;
    private CountDownTimer mTimer = null;
    private String stock1="0";
    /**
     * Spec groups shared by ShowSpec, ChooseGuigeAdapter1 and getGoodsPrice; the chosen flags on
     * their items decide the spec key sent to the server.
     */
    List<GuiLeiItem.SpecificationsBean> list = new ArrayList<>();
    /**
     * 处理弹出显示内容、点击事件等逻辑
     * @param contentView
     */
    @SuppressLint("InlinedApi")
    private void handleLogic1(View contentView,final List<GuiLeiItem.SpecificationsBean> list) {
        // Fills the popup header from the goodsinfo fields first, so the price and stock show
        // getValue's values until getGoodsPrice's reply overwrites them.
        tv_dailijia=contentView.findViewById(R.id.tv_dailijia);
        LinearLayout ll_jiajian=contentView.findViewById(R.id.ll_jiajian);
        iv_tubiao=contentView.findViewById(R.id.iv_tubiao);
        LinearLayout callkefu1=contentView.findViewById(R.id.callkefu1);
        ll_jiajian.setVisibility(View.VISIBLE);
        GlideUtil.setImg(this,"http://shop-api.example"+miao_goodimg,iv_tubiao);
        tv_dailijia.setText(miao_price);
        TextView good_name=contentView.findViewById(R.id.tv_name);
        good_name.setText(miao_title);
        stock=contentView.findViewById(R.id.stock);
        stock.setText(stock1);
        final EditText tv_shuliang=contentView.findViewById(R.id.tv_shuliang);

        ImageButton bt_zengjia=contentView.findViewById(R.id.bt_zengjia);
        bt_zengjia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // An empty box counts as 1 before the increment, so pressing plus on an empty
                // field gives 2.
                if (tv_shuliang.getText().toString().equals("")) {
                    tv_shuliang.setText("1");
                }
                int jinshu = Integer.valueOf(tv_shuliang.getText().toString()).intValue()+1;
                tv_shuliang.setText(String.valueOf(jinshu));
            }
        });

        ImageButton bt_jianshao=contentView.findViewById(R.id.bt_jianshao);
        bt_jianshao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (tv_shuliang.getText().toString().equals("")) {
                    tv_shuliang.setText("1");
                }
                int jinshu = Integer.valueOf(tv_shuliang.getText().toString()).intValue();
                // This button never takes the quantity below 1: 1 stays 1 with a toast, and 3
                // becomes 2.
                if(jinshu==1){
                    Toast.makeText(ShopGoodsDetialActivity.this,"不能再减了",Toast.LENGTH_SHORT).show();
                    tv_shuliang.setText("1");
                }else {
                    jinshu=jinshu-1;
                    tv_shuliang.setText(String.valueOf(jinshu));
                }
            }
        });
        // Adds the chosen quantity to the cart after the same login and qufen checks as the
        // bottom-bar cart button.
        callkefu1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!share.getToggleString("login").equals("1")){
                    startActivity(ShopGoodsDetialActivity.this,Login.class);
                }else {
                    if(share.getToggleString("qufen").equals("1")){
                        Toast.makeText(app,"暂不支持代理购买",Toast.LENGTH_SHORT).show();
                    }else {
                        if (tv_shuliang.getText().toString().equals("")) {
                            tv_shuliang.setText("1");
                        }
                        // Compares the stock text in the popup with the quantity. Stock 5 with
                        // quantity 6 is refused, and equal values pass.
                        if(Integer.valueOf(stock.getText().toString()).intValue()<Integer.valueOf(tv_shuliang.getText().toString()).intValue()){
                            Toast.makeText(app,"超出库存量，请重新选择数量！",Toast.LENGTH_SHORT).show();
                        }else {
                            // setAdd_cart receives the quantity text, already set to 1 if the box
                            // was empty.
                            setAdd_cart(tv_shuliang.getText().toString());
                        }
                    }
                }
            }
        });
        RecyclerView guidemo_recyclerView = (RecyclerView) contentView.findViewById(R.id.listview);
        //规格分类列表;
        initAdapter2(guidemo_recyclerView,list);

        // Runs after the adapter is attached and the popup fields are bound, since the reply
        // writes to iv_tubiao, tv_dailijia and stock. It fetches the price for the default
        // first-item choices.
        getGoodsPrice();
        /**立即购买*/
        Button bt_add_shopcar=contentView.findViewById(R.id.bt_add_shopcar);
        // goumai sends gui_ids, which changes only when getGoodsPrice runs, either here when the
        // popup opens or through the get_goods_price broadcast.
        bt_add_shopcar.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if(!share.getToggleString("login").equals("1")){
                    startActivity(ShopGoodsDetialActivity.this,Login.class);
                }else {
                    if(share.getToggleString("qufen").equals("1")){
                        Toast.makeText(app,"暂不支持代理购买",Toast.LENGTH_SHORT).show();
                    }else {
                        goumai(tv_shuliang.getText().toString());
                    }
                }
            }
        });
        TextView tv_close=contentView.findViewById(R.id.tv_close);
        tv_close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                pop_choose_guige.dissmiss();
            }
        });
    }
    /**立即购买*/
    private void goumai(String num){
        // Posts Imorder with the user id, product id, quantity string and gui_ids as spec_key.
        // After showing msg, it opens ShopOrderDetActivity when the reply's slay field is "1".
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","Imorder");
            jsonObject.put("user_id",share.getToggleString("id"));
            jsonObject.put("goods_id",getIntent().getStringExtra("id"));
            jsonObject.put("goods_num",num);
            jsonObject.put("spec_key",gui_ids);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop-api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                Log.e("eeeeeeeeeeee",result);
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    toast.ToastMessageshort(jsonObject.getString("msg"));
                    if(jsonObject.getString("slay").equals("1")){
                        startActivity(ShopGoodsDetialActivity.this,ShopOrderDetActivity.class);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(String result) {

            }
        });
    }

    /**选择规格后获取商品价格以及库存*/
    private void getGoodsPrice() {
        // Takes the first chosen item of each group in list order and joins ids and names with
        // "_". Groups with chosen ids 12 and 30 give spec key "12_30". An empty list gives an
        // empty key, and a first group with nothing chosen leaves a leading underscore, as in
        // "_30".
        String item_id="";
        String item_name="";
        for(int i=0;i<list.size();i++){
            if(i==0){
                for(int j=0;j<list.get(i).getGuige().size();j++){
                    if(list.get(i).getGuige().get(j).isChoose()){
                        item_id =String.valueOf((list.get(i).getGuige().get(j).getItem_id()));
                        item_name =String.valueOf((list.get(i).getGuige().get(j).getItem()));
                        break;
                    }
                }
            }else {
                for(int j=0;j<list.get(i).getGuige().size();j++){
                    if(list.get(i).getGuige().get(j).isChoose()){
                        item_id =item_id+"_"+String.valueOf((list.get(i).getGuige().get(j).getItem_id()));
                        item_name =item_name+"_"+String.valueOf((list.get(i).getGuige().get(j).getItem()));
                        break;
                    }
                }
            }
            System.out.println("item_id@@@@@@@"+item_id+"item_name@@@@@"+item_name);
        }
        // Stored so goumai can send the same key without rebuilding it.
        gui_ids=item_id;
        gui_names=item_name;
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","get_spec_price");
            jsonObject.put("spec_key",item_id);
            jsonObject.put("goods_id",getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this,"http://shop-api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject=new JSONObject(result);
                    // result is parsed as a string again. spec_img gets the host prefix, and price
                    // and store_count replace the popup's price and stock, which the cart check
                    // then compares against.
                    JSONObject jsonObject1=new JSONObject(jsonObject.getString("result"));
                    GlideUtil.setImg(ShopGoodsDetialActivity.this,"http://shop-api.example"+jsonObject1.getString("spec_img"),iv_tubiao);
                    tv_dailijia.setText(jsonObject1.getString("price"));
                    stock.setText(jsonObject1.getString("store_count"));
                } catch (Exception e) {
                    // Any exception here is printed and leaves the popup as it was.
                    e.printStackTrace();
                }
            }
            @Override
            public void error(String result) {
                Toast.makeText(app,"网络开小差了，请重新加载试试！",Toast.LENGTH_SHORT).show();
            }
        });
        System.out.println("item_id"+item_id);
        System.out.println("gui_names"+gui_names);
    }

    /**
     * Creates a new ChooseGuigeAdapter1 over the shared list each time the popup opens and puts it
     * in homeAdapter1.
     */
    private void initAdapter2(RecyclerView guidemo_recyclerView,List<GuiLeiItem.SpecificationsBean> list) {
        guidemo_recyclerView.setLayoutManager(new LinearLayoutManager(this));
        homeAdapter1 = new ChooseGuigeAdapter1(R.layout.item_choose_guige, list);
        //动画效果
        homeAdapter1.openLoadAnimation();
        homeAdapter1.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
            }
        });
        guidemo_recyclerView.setAdapter(homeAdapter1);
    }
    //获取屏幕尺寸
    private int getScreenWidth() {
        WindowManager wm = (WindowManager) getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(outMetrics);
        return outMetrics.widthPixels;
    }
    //自定义提示框
    private void ShowDialog(String toast) {
        // Shows the given text in a custom dialog that cannot be cancelled, so back presses and
        // outside taps do nothing and only the close view dismisses it.
        final AlertDialog.Builder alertDialog=new AlertDialog.Builder(this);
        View view=View.inflate(this, R.layout.toast,null);
        TextView text=view.findViewById(R.id.text);
        TextView close= view.findViewById(R.id.close);
        alertDialog.setView(view);
        alertDialog.setCancelable(false);
        final AlertDialog dialog=alertDialog.show();
        //显示提示内容
        text.setText(toast);

        close.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        dialog.show();
    }


    /**获取头部轮播*/
    private void getFirstBanner() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action","lunbo");
            jsonObject.put("weizhi","tou");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop-api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    oneBannerList.clear();
                    OneBannerBean oneBannerBean=gson.fromJson(result,OneBannerBean.class);
                    oneBannerList.addAll(oneBannerBean.getInfo());
                    int num=oneBannerList.size();
                    if(num > 0){
                        imglist.clear();
                        switch (oneBannerList.size()){
                            case 1:
                                OneBannerBean.InfoBean info_num_1 = oneBannerList.get(0);
                                oneBannerList.add(info_num_1);
                                oneBannerList.add(info_num_1);
                                break;
                            case 2:
                                oneBannerList.addAll(oneBannerBean.getInfo());
                                oneBannerList.addAll(oneBannerBean.getInfo());
                                break;
                        }
                        for(int i=0;i<oneBannerList.size();i++){
                            ImageView imageView = new ImageView(ShopGoodsDetialActivity.this);
                            imageView.setScaleType(ImageView.ScaleType.FIT_XY);
                            GlideUtil.setImg(ShopGoodsDetialActivity.this,"http://shop-api.example"+oneBannerList.get(i).getImg(),imageView);
                            imglist.add(imageView);
                        }
                        banner_radio.removeAllViewsInLayout();
                        viewpager.addOnPageChangeListener(new PagerRadio(ShopGoodsDetialActivity.this,viewpager,banner_radio,num,R.drawable.green_radius,R.drawable.while_radius));
                        bannerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
            @Override
            public void error(String result) {
                Toast.makeText(app,"网络开小差了，请重新加载试试！",Toast.LENGTH_SHORT).show();
            }
        });
    }
    @Override
    public void setView() {

    }
    @Override
    public void onPageChange(int currentPage) {

    }
    @Override
    public void onSelectItem(int postion,int numposition) {

    }

    private View inflate,inflate1;
    private Dialog dialog,dialog1;
    private LinearLayout choosePhoto,takePhoto,choosePhoto1,takePhoto1;
    private TextView dimssdiolog,dimssdiolog1;
    /**
     * Second-step share sheet, opened from show1. Both options download the product image at
     * miao_goodimg and hand it to mShareManager.shareWebPage with the share URL, title and
     * description. They differ only in the scene value, 1 against 0, and in that only the second
     * shows a toast when the download fails.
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
                DataRequestMethod.press(ShopGoodsDetialActivity.this,"正在获取……");
                try {
                    OkHttpUtils.get().url("http://shop-api.example"+miao_goodimg).build().execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            System.out.println(e.toString());
                        }
                        @Override
                        public void onResponse(Bitmap response, int id) {
                            share.setToggleString("renwuid","");
                            mShareManager.shareWebPage(Share_message_url, Share_title, goodsremark, 1,response);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }finally{
                    DataRequestMethod.dimssPress();
                }
                // The sheet closes right away; sharing goes on in the download callback.
                dialog.dismiss();

            }
        });
        takePhoto.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                DataRequestMethod.press(ShopGoodsDetialActivity.this,"正在获取……");
                try {
                    OkHttpUtils.get().url("http://shop-api.example"+miao_goodimg).build().execute(new BitmapCallback() {
                        @Override
                        public void onError(Call call, Exception e, int id) {
                            System.out.println(e.toString());
                            MyApplication.toast.ToastMessageshort("logo获取失败");
                        }
                        @Override
                        public void onResponse(Bitmap response, int id) {
                            share.setToggleString("renwuid","");
                            mShareManager.shareWebPage(Share_message_url, Share_title, goodsremark, 0,response);
                        }
                    });
                } catch (Exception e) {
                    e.printStackTrace();
                }finally{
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
        dialogWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = dialogWindow.getAttributes();
        // Gravity keeps the dialog at the bottom, and y lifts it 20 pixels above the bottom edge.
        lp.y = 20;
        dialogWindow.setAttributes(lp);
        dialog.show();
    }

    /**
     * First share sheet. The first option opens ShareAlertDialogActivity with the title, prefixed
     * price, share image, code, URL, description and type "1"; the second closes this sheet and
     * opens show; the third only closes it.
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
                intent.putExtra("title",Share_title);
                // The price gets the ￥ sign here, so Share_price itself holds the bare value from
                // goodsinfo.
                intent.putExtra("price","￥"+Share_price);
                intent.putExtra("message_img",Share_message_img);
                intent.putExtra("message_url",Share_message_url);

                intent.putExtra("image",Share_ima);
                intent.putExtra("funame",goodsremark);
                intent.putExtra("type","1");
                intent.setClass(ShopGoodsDetialActivity.this,ShareAlertDialogActivity.class);
                startActivity(intent);
                dialog1.dismiss();
            }
        });
        takePhoto1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // This sheet is dismissed before show builds the second one, so only one sheet is
                // on screen at a time.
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
}
