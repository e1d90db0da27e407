/*
 * Hosts a five-page ViewPager of fragments with a five-item bottom bar, and keeps the bar and the
 * pager in step both ways. onCreate first binds the views and click listeners in initview, then
 * builds the fragment list and adapter in initFragment. Tapping a bar item repaints the bar and
 * moves the pager, while a swipe reaches onPageSelected, which repaints the bar for the new page.
 * The chosen item gets the title_bg text color and the drawable whose name ends in 1; the other
 * items go back to black_a3 and their plain drawables. Back must be pressed twice within two
 * seconds to end the process.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Fqita.Bean.CardGivingList;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LuYouHui.Fragment.AFragment2;
import com.jalvador.luyouhui.LuYouHui.Fragment.BFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.CFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.DFragment;
import com.jalvador.luyouhui.LuYouHui.Fragment.EFragment;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 类描述：主页
 */
public class MyOrders extends BaseActivity implements ViewPager.OnPageChangeListener {

    private LinearLayout ibt_left;
    private ImageView ibt_left1;
    private TextView ibt_right1;

    private Intent intent;
    public static String KeyNum;

    private TextView list_history, list_history_Line;
    private TextView receivable, receivable_Line;
    private TextView payable, payable_Line;

    // 存储到共享参数
    private SharedPreUtil sharedPreUtil;

    private TextView tv_title_name;
    private View view_title;
    private String total, totalx;
    private List<CardGivingList> list = new ArrayList<CardGivingList>();

    private TextView left_text;

    /**
     * Icon, label and clickable container of each of the five bar items, numbered in bar order, so
     * number n in each group belongs to page n-1.
     */
    private ImageView ima1, ima2, ima3, ima4, ima5;
    private TextView tv1, tv2, tv3, tv4, tv5;
    private LinearLayout lin1, lin2, lin3, lin4, lin5;

    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mDatas;
    /**
     * Set to the most recently created instance in onCreate, which gives outside code static
     * access to this activity; the shown code never clears it.
     */
    public static MyOrders activityInstance1;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_caiwuguanli);
        activityInstance1 = this;
        // initview must run first, because it creates mDatas and finds mViewPager, and
        // initFragment uses both.
        initview();
        initFragment();
    }

    private void initview() {
        tv1 = (TextView) findViewById(R.id.a1);
        tv2 = (TextView) findViewById(R.id.a2);
        tv3 = (TextView) findViewById(R.id.a3);
        tv4 = (TextView) findViewById(R.id.a4);
        tv5 = (TextView) findViewById(R.id.a5);

        lin1 = (LinearLayout) findViewById(R.id.lin_1);
        lin2 = (LinearLayout) findViewById(R.id.lin_2);
        lin3 = (LinearLayout) findViewById(R.id.lin_3);
        lin4 = (LinearLayout) findViewById(R.id.lin_4);
        lin5 = (LinearLayout) findViewById(R.id.lin_5);

        ima1 = (ImageView) findViewById(R.id.img1);
        ima2 = (ImageView) findViewById(R.id.img2);
        ima3 = (ImageView) findViewById(R.id.img3);
        ima4 = (ImageView) findViewById(R.id.img4);
        ima5 = (ImageView) findViewById(R.id.img5);


        // Each bar item carries its page index, 0 to 4 in bar order, and this must match the order
        // in which initFragment adds fragments to mDatas.
        lin1.setOnClickListener(new MyOnClickListenser(0));
        lin2.setOnClickListener(new MyOnClickListenser(1));
        lin3.setOnClickListener(new MyOnClickListenser(2));
        lin4.setOnClickListener(new MyOnClickListenser(3));
        lin5.setOnClickListener(new MyOnClickListenser(4));


        mViewPager = (ViewPager) findViewById(R.id.mViewpager);
        mDatas = new ArrayList<>();

    }

    private void initFragment() {
        AFragment2 fragment1 = new AFragment2();
        BFragment fragment2 = new BFragment();
        CFragment fragment3 = new CFragment();
        DFragment fragment4 = new DFragment();
        EFragment fragment5 = new EFragment();

        // The order of adding fixes each fragment's page index: position 0 holds fragment1 and
        // position 4 holds fragment5, matching the bar listeners and the cases in onPageSelected.
        mDatas.add(fragment1);
        mDatas.add(fragment2);
        mDatas.add(fragment3);
        mDatas.add(fragment4);
        mDatas.add(fragment5);

        // The adapter serves fragments straight from mDatas by position; getCount reports zero if
        // the list is null, and getItem expects a position below the list size.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                return mDatas == null ? 0 : mDatas.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mDatas.get(position);
            }
        };
        mViewPager.setAdapter(mAdapter);
        // Keeps the current page and at most one neighbour on each side alive; pages farther away
        // are detached by the adapter until the user comes back to them.
        mViewPager.setOffscreenPageLimit(1);
        // Registering this activity lets swipes drive the bar repaint in onPageSelected.
        mViewPager.addOnPageChangeListener(this);
        // The pager is already on page 0, so this call does not dispatch onPageSelected, and no
        // code here repaints the bar at startup.
        mViewPager.setCurrentItem(0);
    }

    /**
     * Click listener for one bar item: the index given to the constructor picks the page, and the
     * clicked view's id picks which item to highlight.
     */
    public class MyOnClickListenser implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListenser(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {

            // The bar is repainted here as well as in onPageSelected because tapping the item of
            // the page already shown leaves the page unchanged, and onPageSelected is then not
            // called. For example, on page 2 a tap on lin_4 highlights item 4, and
            // setCurrentItem(3) then triggers onPageSelected(3), which applies the same highlight
            // again.
            switch (v.getId()) {
                case R.id.lin_1:
                    tv1.setTextColor(getResources().getColor(R.color.title_bg));
                    ima1.setBackgroundResource(R.drawable.shouye1);
                    tv2.setTextColor(getResources().getColor(R.color.black_a3));
                    ima2.setBackgroundResource(R.drawable.shangcheng);
                    tv3.setTextColor(getResources().getColor(R.color.black_a3));
                    ima3.setBackgroundResource(R.drawable.zuanshi);
                    tv4.setTextColor(getResources().getColor(R.color.black_a3));
                    ima4.setBackgroundResource(R.drawable.shequ);
                    tv5.setTextColor(getResources().getColor(R.color.black_a3));
                    ima5.setBackgroundResource(R.drawable.wode);
                    break;
                case R.id.lin_2:
                    tv1.setTextColor(getResources().getColor(R.color.black_a3));
                    ima1.setBackgroundResource(R.drawable.shouye);
                    tv2.setTextColor(getResources().getColor(R.color.title_bg));
                    ima2.setBackgroundResource(R.drawable.shangcheng1);
                    tv3.setTextColor(getResources().getColor(R.color.black_a3));
                    ima3.setBackgroundResource(R.drawable.zuanshi);
                    tv4.setTextColor(getResources().getColor(R.color.black_a3));
                    ima4.setBackgroundResource(R.drawable.shequ);
                    tv5.setTextColor(getResources().getColor(R.color.black_a3));
                    ima5.setBackgroundResource(R.drawable.wode);
                    break;
                case R.id.lin_3:
                    tv1.setTextColor(getResources().getColor(R.color.black_a3));
                    ima1.setBackgroundResource(R.drawable.shouye);
                    tv2.setTextColor(getResources().getColor(R.color.black_a3));
                    ima2.setBackgroundResource(R.drawable.shangcheng);
                    tv3.setTextColor(getResources().getColor(R.color.title_bg));
                    ima3.setBackgroundResource(R.drawable.zuanshi1);
                    tv4.setTextColor(getResources().getColor(R.color.black_a3));
                    ima4.setBackgroundResource(R.drawable.shequ);
                    tv5.setTextColor(getResources().getColor(R.color.black_a3));
                    ima5.setBackgroundResource(R.drawable.wode);
                    break;
                case R.id.lin_4:
                    tv1.setTextColor(getResources().getColor(R.color.black_a3));
                    ima1.setBackgroundResource(R.drawable.shouye);
                    tv2.setTextColor(getResources().getColor(R.color.black_a3));
                    ima2.setBackgroundResource(R.drawable.shangcheng);
                    tv3.setTextColor(getResources().getColor(R.color.black_a3));
                    ima3.setBackgroundResource(R.drawable.zuanshi);
                    tv4.setTextColor(getResources().getColor(R.color.title_bg));
                    ima4.setBackgroundResource(R.drawable.shequ1);
                    tv5.setTextColor(getResources().getColor(R.color.black_a3));
                    ima5.setBackgroundResource(R.drawable.wode);
                    break;
                case R.id.lin_5:
                    tv1.setTextColor(getResources().getColor(R.color.black_a3));
                    ima1.setBackgroundResource(R.drawable.shouye);
                    tv2.setTextColor(getResources().getColor(R.color.black_a3));
                    ima2.setBackgroundResource(R.drawable.shangcheng);
                    tv3.setTextColor(getResources().getColor(R.color.black_a3));
                    ima3.setBackgroundResource(R.drawable.zuanshi);
                    tv4.setTextColor(getResources().getColor(R.color.black_a3));
                    ima4.setBackgroundResource(R.drawable.shequ);
                    tv5.setTextColor(getResources().getColor(R.color.title_bg));
                    ima5.setBackgroundResource(R.drawable.wode1);
                    break;
            }
            // Moves the pager with its default smooth scroll; a view id that matches no case still
            // moves the pager but leaves the bar as it was.
            mViewPager.setCurrentItem(index);

        }
    }


    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {//滑动viewpager时,导航栏跟着跳动

        // Reads the pager's current item, which by the time this callback runs equals the selected
        // position. Each case highlights one bar item and resets the other four, mirroring the
        // click cases, so any change to the icons or colors must be made in both switches.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                tv1.setTextColor(getResources().getColor(R.color.title_bg));
                ima1.setBackgroundResource(R.drawable.shouye1);
                tv2.setTextColor(getResources().getColor(R.color.black_a3));
                ima2.setBackgroundResource(R.drawable.shangcheng);
                tv3.setTextColor(getResources().getColor(R.color.black_a3));
                ima3.setBackgroundResource(R.drawable.zuanshi);
                tv4.setTextColor(getResources().getColor(R.color.black_a3));
                ima4.setBackgroundResource(R.drawable.shequ);
                tv5.setTextColor(getResources().getColor(R.color.black_a3));
                ima5.setBackgroundResource(R.drawable.wode);
                break;
            case 1:
                tv1.setTextColor(getResources().getColor(R.color.black_a3));
                ima1.setBackgroundResource(R.drawable.shouye);
                tv2.setTextColor(getResources().getColor(R.color.title_bg));
                ima2.setBackgroundResource(R.drawable.shangcheng1);
                tv3.setTextColor(getResources().getColor(R.color.black_a3));
                ima3.setBackgroundResource(R.drawable.zuanshi);
                tv4.setTextColor(getResources().getColor(R.color.black_a3));
                ima4.setBackgroundResource(R.drawable.shequ);
                tv5.setTextColor(getResources().getColor(R.color.black_a3));
                ima5.setBackgroundResource(R.drawable.wode);
                break;
            case 2:
                tv1.setTextColor(getResources().getColor(R.color.black_a3));
                ima1.setBackgroundResource(R.drawable.shouye);
                tv2.setTextColor(getResources().getColor(R.color.black_a3));
                ima2.setBackgroundResource(R.drawable.shangcheng);
                tv3.setTextColor(getResources().getColor(R.color.title_bg));
                ima3.setBackgroundResource(R.drawable.zuanshi1);
                tv4.setTextColor(getResources().getColor(R.color.black_a3));
                ima4.setBackgroundResource(R.drawable.shequ);
                tv5.setTextColor(getResources().getColor(R.color.black_a3));
                ima5.setBackgroundResource(R.drawable.wode);
                break;
            case 3:
                tv1.setTextColor(getResources().getColor(R.color.black_a3));
                ima1.setBackgroundResource(R.drawable.shouye);
                tv2.setTextColor(getResources().getColor(R.color.black_a3));
                ima2.setBackgroundResource(R.drawable.shangcheng);
                tv3.setTextColor(getResources().getColor(R.color.black_a3));
                ima3.setBackgroundResource(R.drawable.zuanshi);
                tv4.setTextColor(getResources().getColor(R.color.title_bg));
                ima4.setBackgroundResource(R.drawable.shequ1);
                tv5.setTextColor(getResources().getColor(R.color.black_a3));
                ima5.setBackgroundResource(R.drawable.wode);
                break;
            case 4:
                tv1.setTextColor(getResources().getColor(R.color.black_a3));
                ima1.setBackgroundResource(R.drawable.shouye);
                tv2.setTextColor(getResources().getColor(R.color.black_a3));
                ima2.setBackgroundResource(R.drawable.shangcheng);
                tv3.setTextColor(getResources().getColor(R.color.black_a3));
                ima3.setBackgroundResource(R.drawable.zuanshi);
                tv4.setTextColor(getResources().getColor(R.color.black_a3));
                ima4.setBackgroundResource(R.drawable.shequ);
                tv5.setTextColor(getResources().getColor(R.color.title_bg));
                ima5.setBackgroundResource(R.drawable.wode1);
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
    //短时间内连续按两次返回键退出程序

    private static Boolean isQuit = false;
    /**
     * Timer whose only use is to clear isQuit two seconds after the first back press; isQuit is
     * static, so a pending first press is shared by every instance of this activity.
     */
    private Timer timer = new Timer();

    /**
     * The first press sets isQuit, shows a toast and schedules a reset after 2000 ms; a second
     * press while isQuit is still true exits. For example, presses at 0 s and 1.5 s exit, but
     * presses at 0 s and 2.5 s show the toast twice, because the timer cleared the flag at 2 s.
     */
    @Override
    public void onBackPressed() {
        if (isQuit == false) {
            isQuit = true;
            Toast.makeText(getBaseContext(), "再按一次返回键退出程序", Toast.LENGTH_SHORT).show();
            TimerTask task = null;
            task = new TimerTask() {
                @Override
                public void run() {
                    // Runs on the Timer's background thread, not the UI thread, and does nothing
                    // but reset the flag.
                    isQuit = false;
                }
            };
            timer.schedule(task, 2000);
        } else {
            // Ends this activity and then the whole process, so the app's other activities and any
            // running threads stop as well.
            finish();
            System.exit(0);
            android.os.Process.killProcess(android.os.Process.myPid());
        }
    }
}
