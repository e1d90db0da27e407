/*
 * Shows a three-tab record screen in which each tab is a text label with an underline view, and a
 * ViewPager below holds one fragment per tab in the same order. Tapping a tab restyles the labels
 * and moves the pager to that tab's index. Swiping fires onPageSelected, which applies the same
 * styling from the pager's current item, so the highlight follows the page whichever way it
 * changes. initView must look up the pager and tab views before initFragment wires the adapter to
 * them.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Fragment.GuangGao1_Fragment;
import com.jalvador.luyouhui.LYH.Fragment.GuangGao2_Fragment;
import com.jalvador.luyouhui.LYH.Fragment.GuangGao3_Fragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class GuangGaoListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private FragmentPagerAdapter mAdapter;
    /**
     * Backs the adapter, and its order defines the page positions 0 to 2 that the tab listeners
     * and the onPageSelected cases refer to.
     */
    private List<Fragment> mDatas = new ArrayList<>();
    private ViewPager mViewPager;
    /**
     * Each tab is a label plus an underline. The selected tab gets title_bg4 on both, and the
     * others get black_a3 text and a touming underline.
     */
    private TextView freezing,freezing_Line;
    private TextView thaw,thaw_Line;
    private TextView thaw1,thaw_Line1;

    @Override
    protected void onCreate() {
        setContentView(R.layout.guanggaozhi);
        initSystemBar(true);

    }

    @Override
    public void topView(String name) {
        super.topView(name);
        // Adds leftfinish() after the base title setup on every topView call.
        leftfinish();
    }

    @Override
    public void initView() {
        topView("广告值记录");
        freezing_Line= (TextView) findViewById(R.id.freezing_Line);
        thaw_Line= (TextView) findViewById(R.id.thaw_Line);
        thaw_Line1= (TextView) findViewById(R.id.thaw_Line1);
        freezing = (TextView) findViewById(R.id.freezing);
        thaw = (TextView) findViewById(R.id.thaw);
        thaw1 = (TextView) findViewById(R.id.thaw1);
        mViewPager = (ViewPager) findViewById(R.id.mViewpager);
        // The index passed here is the page this tab opens, so it must equal that fragment's
        // position in mDatas (freezing 0, thaw 1, thaw1 2).
        freezing.setOnClickListener(new GuangGaoListActivity.MyOnClickListenser(
                0));
        thaw.setOnClickListener(new GuangGaoListActivity.MyOnClickListenser(
                1));
        thaw1.setOnClickListener(new GuangGaoListActivity.MyOnClickListenser(
                2));
        // Runs last because initFragment uses mViewPager, which is assigned above.
        initFragment();
    }

    private void initFragment() {

        GuangGao1_Fragment guangGao1_fragment=new GuangGao1_Fragment();
        GuangGao2_Fragment guangGao2_fragment=new GuangGao2_Fragment();
        GuangGao3_Fragment guangGao3_fragment=new GuangGao3_Fragment();


        // The add order fixes the positions: the first fragment is page 0, the second page 1 and
        // the third page 2.
        mDatas.add(guangGao1_fragment);
        mDatas.add(guangGao2_fragment);
        mDatas.add(guangGao3_fragment);

        // getItem hands back the prebuilt fragments by position. FragmentPagerAdapter keeps each
        // created fragment in the fragment manager and asks getItem only when none exists for that
        // position yet.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return mDatas.get(position);
            }

            @Override
            public int getCount() {
                return mDatas == null ? 0 : mDatas.size();
            }
        };
        mViewPager.setAdapter(mAdapter);
        // Registering the activity as listener makes swipes reach onPageSelected, so the tab
        // styling tracks the visible page.
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        // Styles from the pager's current item. For example, a swipe to page 2 takes case 2, which
        // highlights thaw1 and thaw_Line1 and dims the other two tabs.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                freezing.setTextColor(getResources().getColor(R.color.title_bg4));
                thaw.setTextColor(getResources().getColor(R.color.black_a3));
                thaw1.setTextColor(getResources().getColor(R.color.black_a3));

                freezing_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                thaw_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                thaw_Line1.setBackgroundColor(getResources().getColor(R.color.touming));

                break;
            case 1:
                freezing.setTextColor(getResources().getColor(R.color.black_a3));
                thaw.setTextColor(getResources().getColor(R.color.title_bg4));
                thaw1.setTextColor(getResources().getColor(R.color.black_a3));

                freezing_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                thaw_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                thaw_Line1.setBackgroundColor(getResources().getColor(R.color.touming));
                break;

            case 2:
                freezing.setTextColor(getResources().getColor(R.color.black_a3));
                thaw.setTextColor(getResources().getColor(R.color.black_a3));
                thaw1.setTextColor(getResources().getColor(R.color.title_bg4));
                freezing_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                thaw_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                thaw_Line1.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                break;

        }
    }


    @Override
    public void onPageScrollStateChanged(int i) {

    }

    @Override
    public void setView() {

    }

    /**
     * Holds the page index a tab opens. onClick first styles the tabs by the clicked view's id,
     * then moves the pager to index.
     */
    public class MyOnClickListenser implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListenser(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.freezing:
                    freezing.setTextColor(getResources().getColor(R.color.title_bg4));
                    thaw.setTextColor(getResources().getColor(R.color.black_a3));
                    thaw1.setTextColor(getResources().getColor(R.color.black_a3));

                    freezing_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    thaw_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    thaw_Line1.setBackgroundColor(getResources().getColor(R.color.touming));
                    break;
                case R.id.thaw:
                    freezing.setTextColor(getResources().getColor(R.color.black_a3));
                    thaw.setTextColor(getResources().getColor(R.color.title_bg4));
                    thaw1.setTextColor(getResources().getColor(R.color.black_a3));

                    freezing_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    thaw_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    thaw_Line1.setBackgroundColor(getResources().getColor(R.color.touming));
                    break;
                case R.id.thaw1:
                    freezing.setTextColor(getResources().getColor(R.color.black_a3));
                    thaw.setTextColor(getResources().getColor(R.color.black_a3));
                    thaw1.setTextColor(getResources().getColor(R.color.title_bg4));
                    freezing_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    thaw_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    thaw_Line1.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    break;
            }
            // Moving to a different page also fires onPageSelected, which applies the same colors
            // again. Tapping the tab of the page already shown leaves the page unchanged.
            mViewPager.setCurrentItem(index);
        }
    }
}
