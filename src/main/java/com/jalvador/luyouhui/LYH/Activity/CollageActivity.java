/*
 * Runs the group-buy screen, which has a banner carousel, a list of goods and a header action for
 * joining a group by code. initView first builds a five-image placeholder carousel through
 * setPager. Each onResume then requests the team banners and the goods list, replaces the
 * placeholder images in imglist and rebuilds the goods container. The parsed goods response is
 * kept in sceKillBean, which addView1 reads by position, so rows can only be built after it is
 * assigned. The static helpers format durations, two-digit units and epoch-second timestamps.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvador.luyouhui.LYH.Adapter.SecKillAdapter;
import com.jalvador.luyouhui.LYH.Bean.CollageBean;
import com.jalvador.luyouhui.LYH.Bean.SecKillBean;
import com.jalvador.luyouhui.LuYouHui.Util.AutoLocateHorizontalView;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Banner;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.BannerAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Pager;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.PagerRadio;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.SeckillItem;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.PagingScrollHelper;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CollageActivity extends BaseActivity implements View.OnClickListener, PagingScrollHelper.onPageChangeListener, BannerAdapter.OnSelectItemListener {
    /**
     * Holds the last parsed goods response; addView1 indexes into its list, so it must be set
     * before any row is built.
     */
    CollageBean sceKillBean;
    public Gson gson = new Gson();
    private SecKillAdapter adapter;
    private AutoLocateHorizontalView recyclerview;
//----------------轮播图----------------------------------

    private Pager viewpager;
    private BannerAdapter bannerAdapter;
    /**
     * Holds the banner entries from the latest response, padded to at least three items when the
     * server returns one or two.
     */
    private List<SecKillBean.ListBean> oneBannerList = new ArrayList<>();
    /**
     * Holds the images shown by the carousel; setPager passes this same list to BannerAdapter, and
     * getFirstBanner later clears and refills it in place.
     */
    private List<ImageView> imglist = new ArrayList<>();

    private LinearLayout adddview, banner_radio;

    private List<SeckillItem> mData = new ArrayList<>();

    /**
     * Only the header's right-hand button is handled here. It opens a dialog that cannot be
     * cancelled and has a text field for a group code.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.top_right:
                AlertDialog.Builder customBuilder = new AlertDialog.Builder(this);
                View contentview = View.inflate(this, R.layout.inputalert1, null);
                TextView noaggre = (TextView) contentview.findViewById(R.id.aggre);
                TextView aggre = (TextView) contentview.findViewById(R.id.noaggre);
                final TextView carcard = (TextView) contentview.findViewById(R.id.carcard);
                customBuilder.setView(contentview);
                customBuilder.setCancelable(false);
                final AlertDialog dialog = customBuilder.show();
                // The view held in aggre, which is looked up by R.id.noaggre, only closes the
                // dialog.
                aggre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        dialog.dismiss();
                    }
                });
                // The view held in noaggre, which is looked up by R.id.aggre, sends the entered
                // text as team_keynum to CollageParticipateActivity and then closes the dialog.
                noaggre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Intent intent = new Intent();
                        intent.setClass(CollageActivity.this, CollageParticipateActivity.class);
                        intent.putExtra("team_keynum", carcard.getText().toString());
                        startActivity(intent);
                        dialog.dismiss();
                    }
                });
                dialog.show();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate() {
        setContentView(R.layout.collage);
        initSystemBar(true);
    }

    @Override
    public void initView() {
        topView("拼团");
        viewpager = (Pager) findViewById(R.id.viewpager);
        // top_right is not declared in this class; it is inherited from BaseActivity.
        top_right = (TextView) findViewById(R.id.top_right);
        adddview = (LinearLayout) findViewById(R.id.adddview);
        banner_radio = (LinearLayout) findViewById(R.id.banner_radio);
        top_right.setVisibility(View.VISIBLE);
        top_right.setText("参与拼团");
        top_right.setOnClickListener(this);
        // Installs placeholder banners right away, so the carousel has content before
        // getFirstBanner's response arrives.
        setPager();
    }

    private void getGoods() {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "TeamGoodsList");
            // A very large page size together with page 1 asks for the whole goods list in one
            // response.
            object.put("pagesize", "99999999");
            object.put("p", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.travel.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                sceKillBean = gson.fromJson(response, CollageBean.class);
                // Rebuilt from scratch on each success, so repeated resumes do not duplicate rows.
                adddview.removeAllViews();
                for (int i = 0; i < sceKillBean.getList().size(); i++) {
                    adddview.addView(addView1(i, sceKillBean.getList().get(i).getId()));
                }
            }

            @Override
            public void error(String ret) {
                // On failure the previous rows stay in place and only a short toast is shown.
                Toast.makeText(app, "网络开小差了，请重新加载试试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Builds one goods row from the entry at position in sceKillBean; id is captured for the click
     * handler.
     */
    private View addView1(int position, final String id) {
        final LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.collageview, null);
        view.setLayoutParams(lay);
        final TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        final TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        final TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
        final TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        final ProgressBar one_pro = (ProgressBar) view.findViewById(R.id.one_item_pro);
        tv_1.setText(sceKillBean.getList().get(position).getGoodsname());
        tv_2.setText("￥" + sceKillBean.getList().get(position).getMoney());
        // An empty stock string counts as 0. A non-numeric string makes Integer.valueOf throw
        // NumberFormatException.
        int stock_t = Integer.valueOf(sceKillBean.getList().get(position).getStock_t().equals("") ? "0" : sceKillBean.getList().get(position).getStock_t());//当前库存
        int goumaishu = Integer.valueOf(sceKillBean.getList().get(position).getAll_stock_t().equals("") ? "0" : sceKillBean.getList().get(position).getAll_stock_t());//总库存
        NumberFormat nf = NumberFormat.getInstance();
        // 设置保留多少位小数
        nf.setMaximumFractionDigits(2);
        // Shows the remaining share of total stock with at most two decimals. For example, 3 left
        // out of 8 gives 3/8*100 = 37.5, displayed as 仅剩37.5%.
        tv_3.setText("仅剩" + nf.format((float) stock_t / goumaishu * 100.0F) + "%");
        GlideUtil.setImg(CollageActivity.this, "http://api.travel.example" + sceKillBean.getList().get(position).getGoodsimg(), image);
        String all_stock_t = sceKillBean.getList().get(position).getAll_stock_t().equals("") ? "0" : sceKillBean.getList().get(position).getAll_stock_t();//当前总库存
        String last_t = sceKillBean.getList().get(position).getStock_t().equals("") ? "0" : sceKillBean.getList().get(position).getStock_t();//剩余库存

        // The sold count is total minus remaining; with 8 in total and 3 left, it shows 5.
        tv_4.setText("已售" + (Integer.parseInt(all_stock_t)-Integer.parseInt(last_t)) + "件");
        // The bar's maximum is the total stock and its progress is the remaining stock, so the bar
        // shrinks as items sell.
        one_pro.setMax(Integer.parseInt(all_stock_t));
        one_pro.setProgress(Integer.parseInt(last_t));
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(CollageActivity.this, CollageGoodsDetialActivity.class);
                intent.putExtra("id", id);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    private void setPager() {
        // Five copies of the same local image act as placeholders until real banners load.
        for (int i = 0; i < 5; i++) {
            ImageView img = new ImageView(this);
            img.setBackgroundResource(R.mipmap.r7);
            imglist.add(img);
        }
        bannerAdapter = new BannerAdapter(CollageActivity.this, imglist);
        viewpager.setAdapter(bannerAdapter);
        new Banner(viewpager);
        viewpager.addOnPageChangeListener(new PagerRadio(CollageActivity.this, viewpager, banner_radio, imglist.size(), R.drawable.green_radius, R.drawable.while_radius));
        // Registers this activity with type 1, the same value that onSelectItem checks for.
        bannerAdapter.setOnSelectItemListener(this, 1);
    }

    private void getFirstBanner() {//拼团轮播图
        JSONObject object = new JSONObject();
        try {
            object.put("action", "shop_lunbo");
            object.put("weizhi", "team");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.travel.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String date) {
                try {
                    // The list is cleared first, so each response replaces the previous banners
                    // instead of adding to them.
                    oneBannerList.clear();
                    SecKillBean leaderBean =gson.fromJson(date, SecKillBean.class);
                    oneBannerList.addAll(leaderBean.getList());
                    // The real item count is taken before padding, and that count is later passed
                    // to PagerRadio instead of the padded size.
                    int oneBannerListcount = oneBannerList.size();
                    // When the list is empty, imglist is not touched, so the placeholders or
                    // earlier banners stay.
                    if (oneBannerListcount > 0) {
                        imglist.clear();
                        // Pads short lists. One item A becomes A,A,A. Two items A,B get the server
                        // list added twice more and become A,B,A,B,A,B.
                        switch (oneBannerList.size()) {
                            case 1:
                                SecKillBean.ListBean secKillBean = oneBannerList.get(0);
                                oneBannerList.add(secKillBean);
                                oneBannerList.add(secKillBean);
                                break;
                            case 2:
                                oneBannerList.addAll(leaderBean.getList());
                                oneBannerList.addAll(leaderBean.getList());
                                break;
                            default:
                                break;
                        }
                        for (int i = 0; i < oneBannerList.size(); i++) {
                            ImageView image = new ImageView(CollageActivity.this);
                            image.setScaleType(ImageView.ScaleType.FIT_XY);
                            // The image path from the server is appended to the fixed host.
                            GlideUtil.setImg(CollageActivity.this, "http://api.travel.example"+ oneBannerList.get(i).getImg(), image);
                            imglist.add(image);
                        }
                        // Old indicator views are removed before another PagerRadio is attached
                        // for the new count.
                        banner_radio.removeAllViewsInLayout();
                        viewpager.addOnPageChangeListener(new PagerRadio(CollageActivity.this, viewpager, banner_radio, oneBannerListcount, R.drawable.green_radius, R.drawable.while_radius));
                        bannerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    // Any exception here, including one from a response Gson cannot map, is only
                    // printed; no message or retry follows.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String ret) {
                Toast.makeText(CollageActivity.this.app, "网络开小差了，请重新加载试试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void setView() {

    }


    @Override
    public void onSelectItem(int position, int type) {
        // The bounds check uses the padded oneBannerList, so positions of padded copies pass.
        if (type == 1 && position >= 0 && position < oneBannerList.size()) {
            SecKillBean.ListBean listBean = oneBannerList.get(position);
        }
    }

    @Override
    public void onPageChange(int index) {

    }

    @Override
    public void topView(String content) {
        super.topView(content);
        leftfinish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests are sent on every resume. They update separate views, so their responses
        // may arrive in either order.
        getFirstBanner();
        getGoods();
    }

    /**
     * 秒转时间 (h:m:s)
     * return 时间
     */
    public static String secToTime(int time) {
        // Below one hour the result is mm:ss, e.g. 125 gives 02:05. From one to 72 hours it is
        // hh:mm:ss, e.g. 3725 gives minute 62, hour 1, minute 2 and second 5, which is 01:02:05.
        // Beyond 72 hours it is days plus hh:mm:ss, and beyond 30 days a fixed text is returned.
        // Zero or negative input gives 00:00.
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        if (time <= 0)
            return "00:00";
        else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 72) {
                    int days = hour / 24;
                    if (days > 30) {
                        return "很长时间";
                    }
                    timeStr = days + "天";
                    minute = minute % 60;
                    // Seconds are what remains after whole hours and leftover minutes. For
                    // example, 300000 gives hour 83, days 3, hour%24 = 11 and minute 20, and
                    // seconds are 300000 - 298800 - 1200 = 0, so the result is 3天11:20:00.
                    timeStr += unitFormat(hour % 24) + ":" + unitFormat(minute) + ":" + unitFormat(time - hour * 3600 - minute * 60);
                } else {
                    minute = minute % 60;
                    second = time - hour * 3600 - minute * 60;
                    timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
                }
            }
        }
        return timeStr;
    }

    /**
     * Pads values 0 to 9 with a leading zero, so 7 gives 07. Negative values and values of 10 or
     * more are returned unchanged.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10)
            retStr = "0" + Integer.toString(i);
        else
            retStr = "" + i;
        return retStr;
    }

    public static String stampToDate(String stamp) {
        String res;
        // Formats month-day hour:minute in the device's default time zone and leaves out the year.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        // The stamp is in seconds, so it is scaled to milliseconds; 60 becomes 60000. A
        // non-numeric stamp throws NumberFormatException.
        long longTime = new Long(stamp).longValue() * 1000;
        java.util.Date date = new java.util.Date(longTime);
        res = simpleDateFormat.format(date);
        return res;
    }
}
