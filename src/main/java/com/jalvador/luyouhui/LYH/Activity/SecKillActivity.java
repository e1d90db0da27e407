/*
 * Shows a flash-sale screen with sale sessions as tabs, a goods list for the selected session, a
 * countdown to that session's end and an image banner. onCreate calls getItem, whose reply adds
 * one tab and one SeckillItem to mData per session in the same order, so a tab position indexes
 * mData. Selecting a tab with a non-empty id calls getGoods, whose reply replaces sceKillBean,
 * restarts mTimer and rebuilds the rows in adddview through addView1. onResume calls
 * getFirstBanner, which refills imglist behind the pager. Every request posts a JSON body passed
 * through JiaJieMi.dataJiamiMethod via DataRequestMethod.NoRequestPost.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.design.widget.TabLayout;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.jalvador.luyouhui.LYH.Adapter.SecKillAdapter;
import com.jalvador.luyouhui.LYH.Bean.SecKillBean;
import com.jalvador.luyouhui.LuYouHui.Util.AutoLocateHorizontalView;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Banner;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.BannerAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.Pager;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.PagerRadio;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.SceKillBean;
import com.jalvador.luyouhui.bean.SeckillItem;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.PagingScrollHelper;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SecKillActivity extends BaseActivity implements View.OnClickListener, PagingScrollHelper.onPageChangeListener, BannerAdapter.OnSelectItemListener {

    /**
     * Latest goods reply for the selected session; addView1 and the row click handlers read items
     * from it by index, and each goods reply replaces it just before the rows are rebuilt.
     */
    SceKillBean sceKillBean;


    private LinearLayout adddview;


    private BannerAdapter bannerAdapter;
    /**
     * Banner entries from the last banner reply, padded to three or more items when the server
     * returns one or two; onSelectItem indexes into it by pager position.
     */
    private List<SecKillBean.ListBean> oneBannerList = new ArrayList<SecKillBean.ListBean>();
    /**
     * Image views handed to BannerAdapter; setPager fills it with five placeholders and
     * getFirstBanner clears and refills the same list before notifyDataSetChanged.
     */
    private List<ImageView> imglist = new ArrayList<ImageView>();

    private SecKillAdapter adapter;
    private LinearLayout banner_radio;
    private Pager viewpager;
    private AutoLocateHorizontalView recyclerview;
    /**
     * The single running countdown; it is cancelled when a new session's goods arrive and in
     * onDestroy.
     */
    private CountDownTimer mTimer = null;
    private TextView shengyutime;
    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }


    @Override
    protected void onCreate() {
        // getItem runs only here, so the session tabs load once per activity instance, while the
        // banner reloads on each resume.
        setContentView(R.layout.seckill);
        initSystemBar(true);
        getItem();

    }

    @Override
    public void setView() {

    }

    TabLayout tabLayout;

    @Override
    public void initView() {
        topView("限时秒杀");

        viewpager = findViewById(R.id.viewpager);
        adddview = findViewById(R.id.adddview);

        shengyutime = findViewById(R.id.time);
        banner_radio = findViewById(R.id.banner_radio);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);

        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {


                // TabLayout selects the first tab as it is added, and getItem adds the tab before
                // adding its mData entry, so that first selection sees an empty mData and is
                // ignored; getItem loads session 0 itself.
                if (mData.size() > 0) {
                    // An empty id marks a session that has not started, so only a toast is shown
                    // and no goods request is made.
                    if (mData.get(tab.getPosition()).getId().equals("")) {
                        Toast.makeText(app, "即将开始，敬请期待！", Toast.LENGTH_SHORT).show();
                    } else {
                        getGoods(tab.getPosition());
                    }
                }

            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
        // Placeholders go in first so the pager has pages before any banner reply arrives.
        setPager();
    }

    private String endtime = "";
    /**
     * Stores the session's end time in the endtime field before posting, so the callback and later
     * click handlers read the end time of the most recently requested session.
     */
    private void getGoods(int i) {
        endtime = mData.get(i).getEndtime();
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "SkillGoodsList");
            obj.put("skill_id", mData.get(i).getId());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(obj), new DataRequestMethod.Request() {
            @Override
            public void success(String data1) {
                sceKillBean = gson.fromJson(data1, SceKillBean.class);
                long current = System.currentTimeMillis();//当前时间毫秒数
                // endtime is in seconds and is scaled to milliseconds to compare with the clock;
                // when the end has already passed, no timer is built and the label keeps its old
                // text, but the rows are still rebuilt.
                if (Long.valueOf(endtime) * 1000 > current) {
                    // Any timer from a previous session is cancelled, so the countdown is rebuilt
                    // with this session's end time.
                    if (mTimer != null) {
                        mTimer.cancel();
                        mTimer = null;
                    }
                    if (mTimer == null) {
                        // Runs for the time left until the end, ticking every 1000 ms; for an end
                        // 90 s away the first tick gets about 90000 ms, which becomes 90 s and
                        // shows "01:30".
                        mTimer = new CountDownTimer(Long.valueOf(endtime) * 1000 - current, 1000) {
                            @Override
                            public void onTick(long millisUnti) {
                                // Ticks can arrive while the activity is closing, so the label is
                                // only updated while it is not finishing.
                                if (!isFinishing()) {
                                    int time = (int) (millisUnti / 1000);
                                    Log.e("seckill", "======remainTime=====" + time);
                                    shengyutime.setText(SecKillActivity.secToTime(time));

                                }
                            }

                            @Override
                            public void onFinish() {
                                Log.e("seckill", "======onFinish=====");
                            }
                        };
                        mTimer.start();
                    } else {
                        // The timer is cleared above, so this branch is not reached in practice.
                        // It would set the label to "0:00".
                        shengyutime.setText("0:00");
                    }
                }
                // Old rows are removed first so that switching tabs replaces the goods instead of
                // appending to them.
                adddview.removeAllViews();
                for (int i = 0; i < sceKillBean.getList().size(); i++) {
                    // Each row gets its index and id; addView1 reads the remaining fields from
                    // sceKillBean at that index.
                    adddview.addView(addView1(i, sceKillBean.getList().get(i).getId()));
                }

            }

            @Override
            public void error(String msg) {
                Toast.makeText(app, "网络开小差了，请重新加载试试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancelling here stops ticks from reaching the label after the activity is destroyed.
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }

    }

    private void setPager() {
        // Five placeholder images keep the banner populated until getFirstBanner replaces them.
        for (int j = 0; j < 5; j++) {
            ImageView img = new ImageView(this);
            img.setBackgroundResource(R.mipmap.r7);
            imglist.add(img);
        }

        bannerAdapter = new BannerAdapter(this, imglist);
        viewpager.setAdapter(bannerAdapter);
        Banner banner;
        banner = new Banner(viewpager);

        // The indicator dots are built for the five placeholders, using the green and white
        // drawables for selected and unselected.
        viewpager.addOnPageChangeListener(new PagerRadio(this, viewpager, banner_radio, imglist.size(), R.drawable.green_radius, R.drawable.while_radius));
        // Type 1 is what onSelectItem checks to treat a selection as a banner tap.
        bannerAdapter.setOnSelectItemListener(this, 1);


    }

    /**
     * Runs from onResume, so the banner is fetched again each time the screen comes back to the
     * foreground.
     */
    private void getFirstBanner() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "shop_lunbo");
            obj.put("weizhi", "skill");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(obj), new DataRequestMethod.Request() {
            @Override
            public void success(String data1) {
                try {

                    oneBannerList.clear();
                    SecKillBean Secback = gson.fromJson(data1, SecKillBean.class);
                    oneBannerList.addAll(Secback.getList());
                    int countNumber = oneBannerList.size();
                    // With zero entries the current images, including the placeholders, stay in
                    // place.
                    if (countNumber > 0) {
                        imglist.clear();
                        // 图片过少时重复填充，保证轮播可循环
                        switch (oneBannerList.size()) {
                            case 1:
                                SecKillBean.ListBean listBean1 = oneBannerList.get(0);
                                oneBannerList.add(listBean1);
                                oneBannerList.add(listBean1);
                                break;
                            // Two entries A and B become A, B, A, B, A, B; a single entry A
                            // becomes A, A, A in the case above.
                            case 2:
                                oneBannerList.addAll(Secback.getList());
                                oneBannerList.addAll(Secback.getList());
                                break;
                            default:
                                break;
                        }
                        for (int i = 0; i < oneBannerList.size(); i++) {
                            ImageView img = new ImageView(SecKillActivity.this);
                            img.setScaleType(ImageView.ScaleType.FIT_XY);
                            GlideUtil.setImg(SecKillActivity.this, "http://shop.example" + oneBannerList.get(i).getImg(), img);
                            imglist.add(img);
                        }
                        banner_radio.removeAllViewsInLayout();
                        // The dots use countNumber, the count before padding, so two entries give
                        // two dots across six pages.
                        viewpager.addOnPageChangeListener(new PagerRadio(SecKillActivity.this, viewpager, banner_radio, countNumber, R.drawable.green_radius, R.drawable.while_radius));
                        bannerAdapter.notifyDataSetChanged();
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                Toast.makeText(app, "网络开小差了，请重新加载试试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    @Override
    public void onPageChange(int index) {

    }

    @Override
    public void onSelectItem(int position, int type) {
        // The position is checked against oneBannerList so a pager index past the padded list
        // cannot throw.
        if (type == 1 && position >= 0 && position < oneBannerList.size()) {//Banner图
            SecKillBean.ListBean listBean = oneBannerList.get(position);

        }
    }

    @Override
    public void topView(String name) {
        super.topView(name);
        leftfinish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        getFirstBanner();
    }

    /**
     * One entry per tab in the same order, so tab.getPosition() indexes it directly.
     */
    private List<SeckillItem> mData = new ArrayList<>();

    private void getItem() {

        // Cleared before the request so the list and the tabs added by the reply start together.
        mData.clear();
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "SkillClassify");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(obj), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject object = new JSONObject(data);
                    // The "list" member is read as a string and parsed again as an array.
                    JSONArray obj1 = new JSONArray(object.getString("list"));

                    for (int i = 0; i < obj1.length(); i++) {
                        if (obj1.length() > 0) {
                            JSONObject obj2 = new JSONObject(obj1.get(i).toString());
                            // An empty id marks an upcoming session: it gets a placeholder tab and
                            // empty start and end times, and tab selection never requests goods
                            // for it.
                            if (obj2.getString("id").equals("")) {
                                //即将开始
                                tabLayout.addTab(tabLayout.newTab().setText("敬请期待..."));
                                SeckillItem item = new SeckillItem();
                                item.setId(String.valueOf(obj2.getString("id")));
                                item.setEndtime("");
                                item.setStarttime("");
                                mData.add(item);

                            } else {
                                // start_time is in Unix seconds and becomes a "MM-dd HH:mm" label
                                // on the first line of the tab.
                                String abcd = stampToDate(obj2.getString("start_time"));
                                tabLayout.addTab(tabLayout.newTab().setText(abcd + "\n" + "抢购中..."));
                                SeckillItem item = new SeckillItem();
                                item.setId(String.valueOf(obj2.getString("id")));
                                item.setEndtime(obj2.getString("end_time"));
                                item.setStarttime(obj2.getString("start_time"));
                                mData.add(item);
                            }

                        }
                    }

                    // Session 0 is loaded here because its automatic tab selection happened while
                    // mData was still empty; an upcoming first session loads nothing.
                    if (mData.size() > 0 && !mData.get(0).getId().equals("")) {
                        getGoods(0);
                    }
                } catch (JSONException e) {
                    // A parse failure keeps whatever tabs and entries were added before it.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String msg) {
                Toast.makeText(app, "网络开小差了，请重新加载试试！", Toast.LENGTH_SHORT).show();
            }
        });
    }

    // 倒计时
    public static String secToTime(int time) {
        // Formats remaining seconds by size: under an hour as MM:SS (125 gives "02:05"), up to 72
        // hours as HH:MM:SS (3725 gives "01:02:05"), beyond that as days plus HH:MM:SS (270000
        // gives "3天03:00:00"), and past 30 days as "很长时间".
        String timeStr = null;
        int hour = 0;
        int minute = 0;
        int second = 0;
        // Zero or negative time shows "00:00" rather than negative digits.
        if (time <= 0) {
            return "00:00";
        } else {
            minute = time / 60;
            if (minute < 60) {
                second = time % 60;
                timeStr = unitFormat(minute) + ":" + unitFormat(second);
            } else {
                hour = minute / 60;
                if (hour > 72) {
                    int hour2 = hour / 24;
                    if (hour2 > 30) {
                        timeStr = "很长时间";
                    } else {
                        minute = minute % 60;
                        // Seconds are what remains after whole hours and minutes; 3725 - 3600 -
                        // 120 gives 5.
                        second = time - hour * 3600 - minute * 60;
                        timeStr = hour2 + "天" + unitFormat(hour % 24) + ":" + unitFormat(minute) + ":" + unitFormat(second);

                    }
                } else {
                    minute = minute % 60;
                    second = time - hour * 3600 - minute * 60;
                    timeStr = unitFormat(hour) + ":" + unitFormat(minute) + ":" + unitFormat(second);
                }
            }
            return timeStr;
        }
    }

    /**
     * Pads 0 to 9 with a leading zero (7 gives "07"); 10 and above, and negative numbers, are
     * returned as plain digits.
     */
    public static String unitFormat(int i) {
        String retStr = null;
        if (i >= 0 && i < 10) {
            retStr = "0" + Integer.toString(i);
        } else {
            retStr = "" + i;
        }
        return retStr;
    }

    /*
 * 将时间戳转换为时间
 */
    public static String stampToDate(String s) {
        String res;
        //设置时间格式
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM-dd HH:mm");
        // The string must hold a whole number of seconds; new Long throws NumberFormatException on
        // anything else, including an empty string.
        Long lt = new Long(s);
        Date date = new Date(lt * 1000);
        // SimpleDateFormat uses the device's default time zone, and the pattern has no year.
        res = simpleDateFormat.format(date);
        return res;
    }


    /**
     * Shared by the goods and banner callbacks to parse their replies into beans.
     */
    public Gson gson = new Gson();

    /**
     * Builds one goods row from the abc-th item of sceKillBean; an empty count or total is read as
     * 0, and the bar shows remaining over total, so count 3 with all_count 10 fills 30%.
     */
    private View addView1(int abc, String id) {
        LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT);
        /**动态加载布局文件**/
        View view = LayoutInflater.from(SecKillActivity.this).inflate(R.layout.horizon, null);

        view.setLayoutParams(lp);
        TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        TextView tv_3 = view.findViewById(R.id.tv_3);
        TextView tv_4 = (TextView) view.findViewById(R.id.tv_4);
        ImageView image = (ImageView) view.findViewById(R.id.image);
        ProgressBar one_item_pro = (ProgressBar) view.findViewById(R.id.one_item_pro);

        tv_1.setText(sceKillBean.getList().get(abc).getGoodsname());
        tv_2.setText("￥" + sceKillBean.getList().get(abc).getMoney());
        // An empty count shows "仅剩0件" instead of an empty number.
        tv_3.setText("仅剩" + ((sceKillBean.getList().get(abc).getCount().equals("")) ? "0" : sceKillBean.getList().get(abc).getCount()) + "件");
        GlideUtil.setImg(SecKillActivity.this, "http://shop.example" + sceKillBean.getList().get(abc).getGoodsimg(), image);
        int max = Integer.parseInt((sceKillBean.getList().get(abc).getAll_count().equals("")) ? "0" : sceKillBean.getList().get(abc).getAll_count());
        int now = Integer.parseInt((sceKillBean.getList().get(abc).getCount().equals("")) ? "0" : sceKillBean.getList().get(abc).getCount());
        one_item_pro.setMax(max);
        one_item_pro.setProgress(now);

        // The intent reads the endtime field when the row is tapped, so it carries the end time of
        // the most recently requested session along with the item id and price.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(SecKillActivity.this, SecKillGoodDetialActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("endtime", endtime);
                intent.putExtra("money", sceKillBean.getList().get(abc).getMoney());
                startActivity(intent);
                System.out.println(id + "__" + sceKillBean.getList().get(abc).getId());
            }
        });
        // The tv_4 label opens the same detail screen with the same extras as tapping the whole
        // row.
        tv_4.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(SecKillActivity.this, SecKillGoodDetialActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("endtime", endtime);
                intent.putExtra("money", sceKillBean.getList().get(abc).getMoney());
                startActivity(intent);
                System.out.println(id + "__" + sceKillBean.getList().get(abc).getId());
            }
        });
        return view;
    }
}
