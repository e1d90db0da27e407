/*
 * Shows two fragment pages in a ViewPager, Freezing_Fragment first and Thaw_Fragment second, under
 * two tab labels that each have an underline. Tapping a label highlights it and moves the pager.
 * Swiping fires onPageSelected, which applies the same highlight, so labels and page stay in step
 * either way.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Fragment.Freezing_Fragment;
import com.jalvador.luyouhui.LYH.Fragment.Thaw_Fragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 冻结记录
 */
public class FreezingRecordActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TextView freezing_Line;
    private TextView thaw_Line;
    private TextView freezing;
    private TextView thaw;
    private ViewPager mViewPager;
    /**
     * Page order matters: indexes 0 and 1 here must match the indexes given to MyOnClickListenser
     * and the cases in onPageSelected.
     */
    private List<Fragment> mDatas = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;


    @Override
    protected void onCreate() {

        setContentView(R.layout.freezingrecord);
        initSystemBar(true);

    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        topView("冻结记录");

        freezing_Line = findViewById(R.id.freezing_Line);
        thaw_Line = findViewById(R.id.thaw_Line);


        freezing = findViewById(R.id.freezing);
        thaw = findViewById(R.id.thaw);
        mViewPager = findViewById(R.id.mViewpager);
        freezing.setOnClickListener(new MyOnClickListenser(0));
        thaw.setOnClickListener(new MyOnClickListenser(1));
        initFragment();
    }

    private void initFragment() {
        Fragment freezing_Fragment = new Freezing_Fragment();
        Fragment thaw_Fragment = new Thaw_Fragment();
        mDatas.add(freezing_Fragment);
        mDatas.add(thaw_Fragment);
        // getItem returns the prebuilt instances from mDatas rather than creating new fragments.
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
        mViewPager.addOnPageChangeListener(this);
        // Selecting the page that is already current does not call onPageSelected, so the first
        // tab colours are whatever the views start with.
        mViewPager.setCurrentItem(0);
    }


    @Override
    public void setView() {


    }

    /**
     * Click handler bound to one page index; it recolours the labels by view id and then moves the
     * pager to that index.
     */
    public class MyOnClickListenser implements View.OnClickListener {

        private int index = 0;

        public MyOnClickListenser(int i) {
            index = i;
        }

        @Override
        public void onClick(View view) {
            switch (view.getId()) {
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
            // When this changes the page, the pager also calls onPageSelected, which sets the same
            // colours again.
            mViewPager.setCurrentItem(index);

        }
    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {

        // Reads the pager's current item rather than the argument; both name the newly selected
        // page.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                // The active label and its underline take title_bg4, while the other label turns
                // black_a3 and its underline gets touming.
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
    public void onPageScrollStateChanged(int i) {

    }
}
