/*
 * Shows one shop product's details. It loads the product named by the "id" intent extra and fills
 * the banner, prices, flash-sale panel, production and shelf-life rows and the HTML description.
 * It also offers add-to-cart, buy-now, store, cart and share actions. The product data comes from
 * a single POST whose JSON reply is parsed into the bean field; the buy-now, store and share
 * actions read that bean or the share fields set from it. A flash-sale countdown runs on a
 * background thread and posts formatted strings to the handler, which writes them to miao_time on
 * the main thread. The stored "login" and "qufen" flags decide whether cart, purchase and share
 * may proceed.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Banner;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.BannerAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Pager;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.PagerRadio;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.LuYouHui.Util.Liji_PopupWindow;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Activity.ShopOrderDetActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.GoodsBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.MyListView;
import com.zhy.http.okhttp.OkHttpUtils;
import com.zhy.http.okhttp.callback.BitmapCallback;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import okhttp3.Call;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The click handler for the cart, buy-now, store, cart-list and share controls; the activity
 * registers itself for all of them in setView.
 */
public class GoodsDetailsActivity extends BaseActivity implements View.OnClickListener {
    private LinearLayout banner_radio;
    private Pager viewpager;
    private TextView gd_price, gd_shou, gd_name;
    private MyListView gd_list;
    private BannerAdapter bannerAdapter;
    /**
     * Banner pages handed to BannerAdapter; setPager fills it with placeholders and getValue
     * refills the same list in place before notifying the adapter.
     */
    private List<ImageView> imglist = new ArrayList<ImageView>();
    private WebView gd_web;
    /**
     * Null until the first goodsinfo reply is parsed; the buy-now and store clicks check for this
     * so they do nothing before the data arrives.
     */
    private GoodsBean bean;
    private TextView add_cart;//加入购物车按钮
    private TextView add_liji;//立即购买按钮

    private LinearLayout choosePhoto, takePhoto, goods_dianpu, goods_gouwu;//分享图标,去店铺,去购物车
    private TextView dimssdiolog, gd_shijian, gd_baozhi, goods_kuaidi, goods_yuexiao, goods_address;//取消,生产时间,保质期,快递,销量,地址
    private Liji_PopupWindow popupWindow;
    /**
     * Share inputs copied from the product reply, used later by both share buttons in the dialog;
     * imgurl is the shop host joined with the relative goodsimg path.
     */
    private String imgurl, describ, title, shareurl;
    private WechatShareManager mShareManager;
    private View inflate;
    private Dialog dialog;
    //秒杀
    private LinearLayout miao_view,miao_type2,miao_type_view;
    private TextView miao_type,miao_text,miao_time,miao_jia,miao_text3,miao_text4;
    private ImageView miao_img;
    /**
     * Only one countdown thread is kept; getValue interrupts the previous one before starting
     * another, and onDestroy interrupts the current one.
     */
    private Thread miaoThread;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_goodsdetails);
        initSystemBar(true);
        topView(getIntent().getStringExtra("name"));
    }


    @Override
    public void topView(String name) {
        super.topView(name);
        leftfinish();
    }

    /**
     * Caches every view reference; setView and the request callbacks use these fields, so this
     * lookup must run before them.
     */
    @Override
    public void initView() {
        mShareManager = WechatShareManager.getInstance(this);//初始化微信分享
        top_right.setVisibility(View.VISIBLE);
        top_right.setText("分享");
        viewpager = (Pager) findViewById(R.id.viewpager);
        banner_radio = (LinearLayout) findViewById(R.id.banner_radio);

        gd_price = (TextView) findViewById(R.id.gd_price);//售价
        gd_shou = (TextView) findViewById(R.id.gd_shou);//销售
        gd_name = (TextView) findViewById(R.id.gd_name);//名称
        gd_list = (MyListView) findViewById(R.id.gd_list);//规格
        gd_web = (WebView) findViewById(R.id.gd_web);//商品简介
        add_cart = (TextView) findViewById(R.id.add_cart);//加入购物车按钮
        add_liji = (TextView) findViewById(R.id.add_liji);//立即购买
        goods_gouwu = (LinearLayout) findViewById(R.id.goods_gouwu);//去购物车列表
        goods_dianpu = (LinearLayout) findViewById(R.id.goods_dianpu);//去店铺
        gd_shijian = (TextView) findViewById(R.id.gd_shijian);//生产时间
        gd_baozhi = (TextView) findViewById(R.id.gd_baozhi);//保质期
        goods_kuaidi = (TextView) findViewById(R.id.goods_kuaidi);//快递
        goods_yuexiao = (TextView) findViewById(R.id.goods_yuexiao);//销量
        goods_address = (TextView) findViewById(R.id.goods_address);//地址
        miao_view = findViewById(R.id.miao_view);
        miao_type = findViewById(R.id.miao_type);
        miao_img = findViewById(R.id.miao_img);
        miao_type2 = findViewById(R.id.miao_type2);
        miao_text = findViewById(R.id.miao_text);
        miao_time = findViewById(R.id.miao_time);
        miao_jia = findViewById(R.id.miao_jia);
        miao_text3 = findViewById(R.id.miao_text3);
        miao_text4 = findViewById(R.id.miao_text4);
        miao_type_view = findViewById(R.id.miao_type_view);
    }

    /**
     * Builds the placeholder banner, starts the product request and wires the click listeners, all
     * relying on the views found in initView.
     */
    @Override
    public void setView() {
        setPager();
        getValue();
        add_cart.setOnClickListener(this);
        add_liji.setOnClickListener(this);
        goods_dianpu.setOnClickListener(this);
        goods_gouwu.setOnClickListener(this);
        top_right.setOnClickListener(this);
    }

    /**
     * Fills the pager with five placeholder images so the banner and its indicator have content
     * before the product reply replaces them.
     */
    private void setPager() {
        for (int i = 0; i < 5; i++) {
            ImageView img = new ImageView(this);
            img.setBackgroundResource(R.mipmap.r7);
            imglist.add(img);
        }
        {
            bannerAdapter = new BannerAdapter(this, imglist);
            viewpager.setAdapter(bannerAdapter);
            new Banner(viewpager);
            // The indicator is given the placeholder count (5) and uses the green drawable for the
            // current page and the white one for the others.
            viewpager.addOnPageChangeListener(new PagerRadio(this, viewpager, banner_radio, imglist.size(), R.drawable.green_radius, R.drawable.while_radius));
        }
    }

    /**
     * Requests product info with action "goodsinfo", the intent's goods id and the stored phone,
     * then renders the reply; onResume calls this again, so the screen reloads each time it
     * returns to the foreground.
     */
    private void getValue() {
        JSONObject json = new JSONObject();
        System.out.println("商品id" + getIntent().getStringExtra("id"));
        try {
            json.put("action", "goodsinfo");
            json.put("goods_id", getIntent().getStringExtra("id"));
            json.put("phone", share.getToggleString("phone"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is passed through JiaJieMi.dataJiamiMethod before posting; the error callback
        // is empty, so a failed request leaves the screen as it was.
        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                Log.e("ddddddddddddd", result);
                System.out.println("   goods success" + result);
                try {
                    // Everything after parsing sits in one catch-all block, so a missing field or
                    // bad number stops all later UI updates for this reply.
                    bean = gson.fromJson(result, GoodsBean.class);

                    shareurl = bean.getList().getShare_url();
                    imgurl = "http://shop.example" + bean.getList().getGoodsimg();
                    title = bean.getList().getGoodsname();
                    describ = bean.getList().getGoodsremark();

                    List<String> imgs = new ArrayList<>();
                    imgs.addAll(bean.getList().getHerderimg());
                    int size = imgs.size();
                    // Pads short image lists by repeating them: with one header image the list
                    // becomes 4 entries (1 plus 3 copies), with two it becomes 6 (2 plus 2 copies
                    // of both); three or more are used as is.
                    switch (size) {
                        case 1:
                            imgs.addAll(bean.getList().getHerderimg());
                            imgs.addAll(bean.getList().getHerderimg());
                            imgs.addAll(bean.getList().getHerderimg());
                            break;
                        case 2:
                            imgs.addAll(bean.getList().getHerderimg());
                            imgs.addAll(bean.getList().getHerderimg());
                            break;
                    }
                    Log.e("ddddddddddddd", "" + imgs);
                    // The adapter's list is cleared and rebuilt here; each new ImageView stretches
                    // to fill its page and is loaded by GlideUtil.
                    imglist.clear();
                    for (int i = 0; i < imgs.size(); i++) {
                        ImageView img = new ImageView(GoodsDetailsActivity.this);
                        img.setScaleType(ImageView.ScaleType.FIT_XY);
                        GlideUtil.setImg(GoodsDetailsActivity.this, imgs.get(i), img);
                        imglist.add(img);
                    }
                    banner_radio.removeAllViewsInLayout();
                    // The indicator receives size, the count before padding, so one real image
                    // gets one dot even though the pager holds four pages.
                    viewpager.addOnPageChangeListener(new PagerRadio(GoodsDetailsActivity.this, viewpager, banner_radio, size, R.drawable.green_radius, R.drawable.while_radius));
                    bannerAdapter.notifyDataSetChanged();

                    String miao_status=bean.getList().getMiao_status();
                    // Status "1" shows a running sale with a countdown, "2" shows an upcoming sale
                    // with its start time, and anything else shows only the normal price.
                    if (miao_status.equals("1")){
                        shareurl = bean.getList().getShare_url();
                        imgurl = "http://shop.example" + bean.getList().getGoodsimg();
                        title = bean.getList().getGoodsname();
                        describ = bean.getList().getGoodsremark();

                        miao_view.setVisibility(View.VISIBLE);
                        miao_type.setText("限时抢购中");
                        miao_text.setText("距离结束");
                        // During a running sale the sale price takes the main price slot, and the
                        // normal price is shown struck through in miao_text3.
                        gd_price.setText("￥"+bean.getList().getMiao_price());
                        miao_text3.setText("￥"+bean.getList().getGoodsprice());
                        miao_text3.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
                        miao_text4.setVisibility(View.VISIBLE);
                        // miao_time is read as a count of seconds remaining; a non-numeric value
                        // throws and is caught by the outer block.
                        final long stime=Long.parseLong(bean.getList().getMiao_time());
                        // Stops the countdown from an earlier load so that two threads never write
                        // to miao_time at once.
                        if (miaoThread != null) miaoThread.interrupt();
                        miaoThread = new Thread(new Runnable() {
                            @Override
                            public void run() {
                                long time = stime;
                                // The counter is decremented before each one-second sleep, so the
                                // first update appears after one second showing stime minus 1; for
                                // example stime 3725 first shows 3724 = 01:02:04.
                                while (time>0){
                                    time--;
                                    try {
                                        Thread.sleep(1000);
                                        // Hours are taken modulo 60, and minutes and seconds
                                        // modulo 60; for time 3724, 3724/60/60 = 1, 3724/60%60 =
                                        // 62%60 = 2, and 3724%60 = 4.
                                        int hour = (int) (time / 60 / 60% 60);
                                        int minute = (int) (time / 60 % 60);
                                        int second = (int) (time % 60);

                                        String str = String.format("%02d",hour) + ":" + String.format("%02d",minute) + ":" + String.format("%02d",second);
                                        Message msg = handler.obtainMessage();
                                        msg.obj = str;
                                        // The handler ignores the value of what and only uses obj.
                                        msg.what = 273;
                                        handler.sendMessage(msg);
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                        return;
                                    }
                                }
                            }
                        });
                        miaoThread.start();
                    }else if (miao_status.equals("2")){
                        SimpleDateFormat format = new SimpleDateFormat("MM月dd日 HH:mm:ss");
                        // start_time arrives in seconds and is multiplied by 1000 because
                        // SimpleDateFormat.format expects milliseconds.
                        long start_time=Long.parseLong(bean.getList().getStart_time())*1000;

                        miao_type.setText("限时抢购价");
                        miao_text.setText("开始时间");
                        // An upcoming sale restyles the panel with gold tones and shows the sale
                        // price in miao_jia, while the main price stays at the normal price.
                        miao_view.setVisibility(View.VISIBLE);
                        miao_type_view.setBackgroundColor(Color.rgb(193, 162, 97));
                        miao_img.setBackgroundResource(R.mipmap.dzj);
                        miao_type2.setBackgroundColor(Color.rgb(231, 199, 160));
                        miao_jia.setText("￥"+bean.getList().getMiao_price());
                        gd_price.setText("￥" + bean.getList().getGoodsprice());
                        miao_time.setText(format.format(start_time));
                    }else{
                        gd_price.setText("￥" + bean.getList().getGoodsprice());
                    }

                    gd_shou.setText("售出" + bean.getList().getSales() + "/库存" + bean.getList().getStock());   //销售
                    gd_name.setText(bean.getList().getGoodsname());     //名称
                    goods_kuaidi.setText("快递 " + bean.getList().getYouprice());//快递
                    goods_yuexiao.setText("销量 " + bean.getList().getSales() + "笔");//销量
                    goods_address.setText("中国");//地址
                    SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
                    // Both times are seconds converted to milliseconds. Only sctime gives a single
                    // production date, and both give a range. If sctime is empty, the row keeps
                    // whatever visibility the layout gives it.
                    if (!bean.getList().getSctime().equals("") && bean.getList().getDqtime().equals("")) {
                        long longtime = Long.parseLong(bean.getList().getSctime()) * 1000;     //生产时间
                        gd_shijian.setText("生产日期：" + format.format(new Date(longtime)));
                        gd_shijian.setVisibility(View.VISIBLE);
                    } else if (!bean.getList().getSctime().equals("") && !bean.getList().getDqtime().equals("")) {
                        long etime = Long.parseLong(bean.getList().getDqtime()) * 1000;  //生产结束时间
                        long stime = Long.parseLong(bean.getList().getSctime()) * 1000;  //生产开始时间
                        gd_shijian.setText("生产日期：" + format.format(new Date(stime)) + "至" + format.format(new Date(etime)));
                        gd_shijian.setVisibility(View.VISIBLE);
                    }
                    // The shelf-life row is shown only when baozhi is non-empty.
                    if (!bean.getList().getBaozhi().equals("")) {
                        gd_baozhi.setVisibility(View.VISIBLE);
                        gd_baozhi.setText("保质期：" + bean.getList().getBaozhi());                 //保质期
                    }

                    //商品简介
                    String str = "<html>" +
                            "<head>" +
                            "<style>" +
                            "img {" +
                            "width:100%;height:auto;margin:auto;" +
                            "}</style>" +
                            "</head>" +
                            "<body>" + bean.getList().getJianjie() +
                            "</body>" +
                            "</html>";
                    // Wraps the description HTML with a style that scales every image to the page
                    // width; the shop host as base URL lets relative image paths in the
                    // description resolve.
                    gd_web.loadDataWithBaseURL("http://shop.example", "" + str, "text/html", "utf-8", null);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.add_cart://添加到购物车
                // Adding to the cart requires the "login" flag to be "1"; otherwise the login
                // screen opens. When "qufen" is "1" the purchase is refused with a toast.
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                } else {
                    if (share.getToggleString("qufen").equals("1")) {
                        Toast.makeText(app, "暂不支持代理购买", Toast.LENGTH_SHORT).show();
                    } else {
                        this.setAdd_cart();
                    }
                }
                break;
            case R.id.add_liji: //立即购买
                // Buy-now checks "qufen" before login; the login check happens later, in the
                // quantity popup's callback.
                if (bean == null || bean.getList() == null) break;
                if (!share.getToggleString("qufen").equals("1")) {
                    pop();
                } else {
                    Toast.makeText(app, "暂不支持代理购买", Toast.LENGTH_SHORT).show();
                }
                break;
            case R.id.top_right: //右上角分享
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(this, LoginActivity.class);
                    return;
                } else {
                    show();
                }
                break;
            case R.id.goods_dianpu://去店铺
                if (bean == null || bean.getList() == null) break;
                // Store name and clientkeynum are passed as extras on the shared intent used by
                // startActivity.
                this.intent.putExtra("name", bean.getList().getClientname());
                this.intent.putExtra("clientkeynum", bean.getList().getClientkeynum());
                startActivity(this, ShopGoodsListActivity.class);
                this.intent.clone();
                break;
            case R.id.goods_gouwu://去购物车列表
                startActivity(this, GouWuCheActivity.class);
                break;
        }
    }

    /**
     * Builds a bottom share sheet with two share targets and a cancel control, placed 20 pixels
     * above the bottom of the window.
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
                // OkHttpUtils' execute with a callback runs asynchronously, so the finally block
                // hides the progress dialog and this sheet closes as soon as the image request is
                // issued, not when the bitmap arrives.
                DataRequestMethod.press(GoodsDetailsActivity.this, "正在获取……");
                try {
                    OkHttpUtils
                            .get()
                            .url(imgurl)
                            .build()
                            .execute(new BitmapCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    System.out.println(e.toString());
                                    MyApplication.toast.ToastMessageshort("logo获取失败");
                                }

                                @Override
                                public void onResponse(Bitmap response, int i) {
                                    System.out.println("describ" + describ);
                                    // This button passes scene value 1 to shareWebPage and the
                                    // other button passes 0; both share the same url, title,
                                    // description and downloaded image.
                                    mShareManager.shareWebPage(shareurl, title, describ, 1, response);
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
                DataRequestMethod.press(GoodsDetailsActivity.this, "正在获取……");
                try {
                    OkHttpUtils
                            .get()
                            .url(imgurl)
                            .build()
                            .execute(new BitmapCallback() {
                                @Override
                                public void onError(Call call, Exception e, int i) {
                                    System.out.println(e.toString());
                                    MyApplication.toast.ToastMessageshort("logo获取失败");
                                }

                                @Override
                                public void onResponse(Bitmap response, int i) {
                                    // Identical to the other share button except for the scene
                                    // value 0.
                                    mShareManager.shareWebPage(shareurl, title, describ, 0, response);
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
        Window mWindow = dialog.getWindow();
        mWindow.setGravity(Gravity.BOTTOM);
        WindowManager.LayoutParams lp = mWindow.getAttributes();
        lp.y = 20;//设置Dialog距离底部的距离
        mWindow.setAttributes(lp);
        dialog.show();
    }

    //立即购买
    private void pop() {
        // Stock is used as the popup's quantity limit, with an empty string treated as 0; any
        // other non-numeric stock makes parseInt throw.
        popupWindow = new Liji_PopupWindow(this, Integer.parseInt(bean.getList().getStock().equals("") ? "0" : bean.getList().getStock()));
        popupWindow.showAtLocation(add_liji, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0);
        popupWindow.setOnGetNumberListener(new Liji_PopupWindow.OnGetNumberListener() {
            @Override
            public void onGetNumberListener(String count) {
                // Login is checked only once a quantity is chosen. When logged in, the popup
                // closes and the chosen count goes to goumai.
                if (!share.getToggleString("login").equals("1")) {
                    startActivity(GoodsDetailsActivity.this, LoginActivity.class);
                    return;
                } else {
                    popupWindow.dismiss();
                    goumai(count);
                }
            }
        });
    }

    //添加购物车
    private void setAdd_cart() {
        // Always adds exactly one unit for the stored user id and the intent's goods id, then
        // shows the server's msg as a toast.
        JSONObject json = new JSONObject();
        try {
            json.put("action", "Add_cart");
            json.put("user_id", share.getToggleString("id"));
            json.put("goods_id", getIntent().getStringExtra("id"));
            json.put("goods_num", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String s) {
                Log.e("eeeeeeeeeeee", s);
                try {
                    JSONObject json = new JSONObject(s);
                    toast.ToastMessageshort(json.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
            }
        });
    }

    //立即购买
    private void goumai(String goodnum) {
        // Places an immediate order for the chosen quantity; the server's msg is always shown, and
        // only "slay" equal to "1" opens the order detail screen.
        JSONObject json = new JSONObject();
        try {
            json.put("action", "Imorder");
            json.put("user_id", share.getToggleString("id"));
            json.put("goods_id", getIntent().getStringExtra("id"));
            json.put("goods_num", goodnum);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String s) {
                Log.e("eeeeeeeeeeee", s);
                try {
                    JSONObject json = new JSONObject(s);
                    toast.ToastMessageshort(json.getString("msg"));
                    // getString throws JSONException if slay is absent; that exception is caught
                    // below, after the toast has already appeared.
                    if (json.getString("slay").equals("1")) {
                        startActivity(GoodsDetailsActivity.this, ShopOrderDetActivity.class);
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

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads the product each time the screen resumes, so stock, price and sale status stay
        // current after the user returns from other screens.
        getValue();
    }

    @Override
    protected void onDestroy() {
        // Interrupting wakes the countdown thread from its sleep so it exits. Removing the queued
        // messages keeps stale ticks from reaching miao_time after destroy.
        if (miaoThread != null) miaoThread.interrupt();
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
    }

    /**
     * Created during activity construction, so it is bound to the main thread's looper, and view
     * updates from the countdown thread run there.
     */
    private Handler handler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            miao_time.setText(String.valueOf(msg.obj));
            // Returning false after updating the text lets the Handler fall through to its own
            // handleMessage, which does nothing here.
            return false;
        }
    });
}
