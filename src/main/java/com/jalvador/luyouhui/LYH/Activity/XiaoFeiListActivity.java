/*
 * Shows two coupon-record tabs over a ViewPager, with XiaoFeiAdd_Fragment as page 0 and
 * XiaoFeiEque_Fragment as page 1. Tabs and pages are kept in step from both directions. Tapping a
 * tab recolors the tabs and moves the pager to the tab's fixed index. Swiping a page calls
 * onPageSelected, which applies the same coloring for the current page. initView() binds the views
 * first and calls initFragment() last, because the adapter and the page listener are attached to
 * mViewPager.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Fragment.XiaoFeiAdd_Fragment;
import com.jalvador.luyouhui.LYH.Fragment.XiaoFeiEque_Fragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 *    Desc : 消费券记录
 */
public class XiaoFeiListActivity extends BaseActivity implements ViewPager.OnPageChangeListener {


    /**
     * These TextViews serve only as color bars under the tabs: the active one gets title_bg4 and
     * the inactive one gets touming.
     */
    private TextView freezing_Line, thaw_Line;//选项卡下划线





    /**
     * freezing is tied to page 0 and thaw to page 1 through the indexes given to
     * MyOnClickListenser.
     */
    private TextView freezing, thaw;  // 选项卡
    private ViewPager mViewPager;
    /**
     * The order of this list is the page order: index 0 is the first fragment added in
     * initFragment().
     */
    private List<Fragment> mDatas = new ArrayList<Fragment>();
    private FragmentPagerAdapter mAdapter;



    @Override
    protected void onCreate() {
        setContentView(R.layout.xiaofeiquan);
        initSystemBar(true);
    }

    @Override
    public void topView(String name) {
        super.topView(name);
        leftfinish();
    }


    @Override
    public void initView() {
        // The title is set before the views are bound; initFragment() follows the findViewById
        // calls because it needs mViewPager.
        topView("消费券记录");
        freezing_Line = (TextView) findViewById(R.id.freezing_Line);
        thaw_Line = (TextView) findViewById(R.id.thaw_Line);
        freezing = (TextView) findViewById(R.id.freezing);
        thaw = (TextView) findViewById(R.id.thaw);
        mViewPager = (ViewPager) findViewById(R.id.mViewpager);

        // Each listener carries the page index its tab opens, so the tab-to-page mapping lives
        // here and not in the view ids.
        freezing.setOnClickListener(new MyOnClickListenser(0));
        thaw.setOnClickListener(new MyOnClickListenser(1));

        initFragment();
    }

    @Override
    public void setView() {

    }

    private void initFragment() {
        // 将要分页显示的Fragment装入列表中
        XiaoFeiAdd_Fragment xiaofeiquan=new XiaoFeiAdd_Fragment ();
        XiaoFeiEque_Fragment xiaofei=new XiaoFeiEque_Fragment();

        mDatas.add(xiaofeiquan);
        mDatas.add(xiaofei);

        // FragmentPagerAdapter asks getItem only for pages it has not yet created in the fragment
        // manager, so the instances in mDatas are the ones shown.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {

            @Override
            public int getCount() {
                // mDatas is created with the field and only appended to, so this returns 2 once
                // initFragment() has run.
                return mDatas == null ? 0 : mDatas.size();
            }

            @Override
            public Fragment getItem(int position) {
                return mDatas.get(position);
            }
        };

        mViewPager.setAdapter(mAdapter);// 设置视图适配器
        mViewPager.addOnPageChangeListener(this);// 设置视图切换监听器
        mViewPager.setCurrentItem(0);//显示第一个视图
    }


    @Override
    public void onPageScrollStateChanged(int arg0) {
    }

    @Override
    public void onPageScrolled(int arg0, float arg1, int arg2) {
    }

    @Override
    public void onPageSelected(int arg0) {
        // Case 0 highlights freezing and its underline, and case 1 highlights thaw and its
        // underline. Any other index leaves the colors as they are, which cannot happen with two
        // pages.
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
            default:
                break;
        }
    }

    /**
     * Each listener both recolors the tabs and switches the page. When the page actually changes,
     * setCurrentItem also triggers onPageSelected, so the same colors are applied twice; when the
     * tab is already current, only this listener recolors.
     */
    public class MyOnClickListenser implements View.OnClickListener {
        private int index = 0;

        public MyOnClickListenser(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            // The colors are chosen by the clicked view's id while the page comes from index, so a
            // view with another id only switches the page.
            switch (v.getId()) {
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
            mViewPager.setCurrentItem(index);  //点击菜单项时,选择对应的页
        }
    }
}
