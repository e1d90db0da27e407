/*
 * Hosts two swipeable pages, Partener_Fragment at position 0 and Member_Fragment at position 1,
 * under a header of the freezing and thaw tabs with their underline views. Tapping a tab recolours
 * the header and moves the ViewPager. Swiping lets onPageSelected recolour the header from the
 * ViewPager's current item. Both paths set the same colours per tab, pairing position 0 with
 * freezing and position 1 with thaw.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Fragment.Member_Fragment;
import com.jalvador.luyouhui.LYH.Fragment.Partener_Fragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 合伙人管理
 */
public class PartnerActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;

    //下划线
    private TextView freezing_Line, thaw_Line;
    //导航栏text
    private TextView freezing, thaw;
    //适配器
    private FragmentPagerAdapter mAdapter;
    /**
     * Fragment instances in page order. Positions here must match the indexes given to
     * MyOnClickListenser and the cases in both colour switches.
     */
    private List<Fragment> mDatas = new ArrayList<>();

    @Override
    protected void onCreate() {
        setContentView(R.layout.partner);
        initSystemBar(true);
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        topView("合伙人管理");
        freezing_Line = (TextView) findViewById(R.id.freezing_Line);
        thaw_Line = (TextView) findViewById(R.id.thaw_Line);
        freezing = (TextView) findViewById(R.id.freezing);
        thaw = (TextView) findViewById(R.id.thaw);

        mViewPager = (ViewPager) findViewById(R.id.mViewpager);
        // The index passed in is the page the tab opens. The colour change is chosen separately,
        // from the clicked view's id.
        freezing.setOnClickListener(new MyOnClickListenser(0));
        thaw.setOnClickListener(new MyOnClickListenser(1));

        initFragment();
    }

    private void initFragment() {

        Fragment psrtner = new Partener_Fragment();
        Fragment member = new Member_Fragment();

        mDatas.add(psrtner);
        mDatas.add(member);

        // getItem hands back the instances held in mDatas by position instead of creating new
        // ones.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int arg0) {
                return mDatas.get(arg0);
            }

            @Override
            public int getCount() {
                return mDatas == null ? 0 : mDatas.size();
            }
        };
        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);
    }

    /**
     * 监听滑动时调用,更新下划线
     */
    @Override
    public void onPageSelected(int arg0) {
        // Chooses colours from getCurrentItem rather than the arg0 parameter. The selected tab
        // gets title_bg4 text and a title_bg4 underline, while the other gets black_a3 text and a
        // touming underline.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                freezing.setTextColor(getResources().getColor(R.color.title_bg4));
                thaw.setTextColor(getResources().getColor(R.color.black_a3));
                freezing_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                thaw_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                break;
            case 1:
                freezing.setTextColor(getResources().getColor(R.color.black_a3));
                thaw.setTextColor(getResources().getColor(R.color.title_bg4));
                freezing_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                thaw_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                break;
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset,
                               int positionOffsetPixels) {
    }

    //ViewPager的状态改变
    public void onPageScrollStateChanged(int position) {
    }

    /**
     * Click listener made once per tab. index is the ViewPager page it opens, fixed in the
     * constructor.
     */
    public class MyOnClickListenser implements View.OnClickListener {
        //点击监听
        private int index = 0;

        public MyOnClickListenser(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            int id = v.getId();
            switch (id) {
                case R.id.freezing:
                    freezing.setTextColor(getResources().getColor(R.color.title_bg4));
                    thaw.setTextColor(getResources().getColor(R.color.black_a3));
                    freezing_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    thaw_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    break;
                case R.id.thaw:
                    freezing.setTextColor(getResources().getColor(R.color.black_a3));
                    thaw.setTextColor(getResources().getColor(R.color.title_bg4));
                    freezing_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    thaw_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    break;
            }
            // When this actually changes the page, ViewPager then calls onPageSelected, which
            // applies the same colours again from the current item.
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void setView() {

    }

}
