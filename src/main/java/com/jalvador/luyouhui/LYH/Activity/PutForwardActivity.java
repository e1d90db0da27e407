/*
 * Shows the withdrawal record screen as four swipeable pages: All_Fragment, Present_Fragment,
 * PresentOk_Fragment and PresentError_Fragment at positions 0 to 3, under the tabs all, present,
 * presentok and presenterror. initView finds the tabs and their underline views and gives each tab
 * a MyOnClickListenser holding its page index. It then calls initFragment to fill mDatas and
 * attach the adapter. A tap recolours the header from the clicked view id and moves the ViewPager.
 * A swipe recolours it in onPageSelected from the current item, so after either path one tab is
 * highlighted.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Fragment.All_Fragment;
import com.jalvador.luyouhui.LYH.Fragment.PresentError_Fragment;
import com.jalvador.luyouhui.LYH.Fragment.PresentOk_Fragment;
import com.jalvador.luyouhui.LYH.Fragment.Present_Fragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

/**
 * 提现记录界面
 */
public class PutForwardActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private ViewPager mViewPager;
    //下划线

    private TextView all_Line , present_Line , presentok_Line ,presenterror_Line;
    /**
     * Tab labels in page order. The selected one uses title_bg4 text and the rest use black_a3.
     */
    private TextView all , present , presentok , presenterror;

    //适配器
    private FragmentPagerAdapter mAdapter;
    /**
     * Fragment instances in page order. A position here, the index given to each tab's listener,
     * and the case number in onPageSelected must all name the same page.
     */
    private List<Fragment> mDatas = new ArrayList<>();
    @Override
    protected void onCreate() {
        setContentView(R.layout.putforward);
        initSystemBar(true);
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        topView("提现记录");
        all_Line = (TextView) findViewById(R.id.all_Line);
        present_Line = (TextView) findViewById(R.id.present_Line);
        presentok_Line = (TextView) findViewById(R.id.presentok_Line);
        presenterror_Line = (TextView) findViewById(R.id.presenterror_Line);
        all = (TextView) findViewById(R.id.all);
        present = (TextView) findViewById(R.id.present);
        presentok = (TextView) findViewById(R.id.presentok);
        presenterror = (TextView) findViewById(R.id.presenterror);

        mViewPager = (ViewPager) findViewById(R.id.mViewpager);
        // Indexes 0 to 3 follow the order in which initFragment fills mDatas. With a mismatched
        // index, for example 2 on present, the tap would colour present, open PresentOk_Fragment,
        // and onPageSelected would then highlight presentok instead.
        all.setOnClickListener(new MyOnClickListenser(0));
        present.setOnClickListener(new MyOnClickListenser(1));
        presentok.setOnClickListener(new MyOnClickListenser(2));
        presenterror.setOnClickListener(new MyOnClickListenser(3));
        // Runs after all tab views are found, since the page listener it installs recolours those
        // views.
        initFragment();
    }

    private void initFragment() {

        // The local all shadows the all tab field inside this method. Here it holds the
        // All_Fragment, not the TextView.
        Fragment all = new All_Fragment();
        Fragment psrtner = new Present_Fragment();
        Fragment member = new PresentOk_Fragment();
        Fragment presentError = new PresentError_Fragment();

        // The add order fixes the page positions: 0 All_Fragment, then Present_Fragment and
        // PresentOk_Fragment from the locals psrtner and member at 1 and 2, then
        // PresentError_Fragment at 3.
        mDatas.add(all);
        mDatas.add(psrtner);
        mDatas.add(member);
        mDatas.add(presentError);

        // getItem returns the stored instances by position, and getCount follows mDatas.size(),
        // which is 4 once initFragment has run.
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
        // Picks colours from getCurrentItem, not arg0. Each case gives its tab title_bg4 text and
        // underline and sets the other three to black_a3 text with touming underlines.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                all.setTextColor(getResources().getColor(R.color.title_bg4));
                present.setTextColor(getResources().getColor(R.color.black_a3));
                presentok.setTextColor(getResources().getColor(R.color.black_a3));
                presenterror.setTextColor(getResources().getColor(R.color.black_a3));

                all_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presenterror_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                break;
            // The statements run in a different order than in case 0, but every case still sets
            // all four labels and all four underlines.
            case 1:
                all.setTextColor(getResources().getColor(R.color.black_a3));
                presentok.setTextColor(getResources().getColor(R.color.black_a3));
                presenterror.setTextColor(getResources().getColor(R.color.black_a3));
                present.setTextColor(getResources().getColor(R.color.title_bg4));

                all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presenterror_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                present_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                break;
            case 2:
                all.setTextColor(getResources().getColor(R.color.black_a3));
                presentok.setTextColor(getResources().getColor(R.color.title_bg4));
                presenterror.setTextColor(getResources().getColor(R.color.black_a3));
                present.setTextColor(getResources().getColor(R.color.black_a3));

                all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presentok_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                presenterror_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                break;
            case 3:
                all.setTextColor(getResources().getColor(R.color.black_a3));
                presentok.setTextColor(getResources().getColor(R.color.black_a3));
                presenterror.setTextColor(getResources().getColor(R.color.title_bg4));
                present.setTextColor(getResources().getColor(R.color.black_a3));

                all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presenterror_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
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
     * One instance per tab. index is the page it opens, set once in the constructor.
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
            // Colours are chosen by the clicked view id, apart from index, so a tab's id case and
            // its index must name the same page.
            switch (id) {
                case R.id.all:
                    all.setTextColor(getResources().getColor(R.color.title_bg4));
                    present.setTextColor(getResources().getColor(R.color.black_a3));
                    presentok.setTextColor(getResources().getColor(R.color.black_a3));
                    presenterror.setTextColor(getResources().getColor(R.color.black_a3));

                    all_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presenterror_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    break;
                case R.id.present:
                    all.setTextColor(getResources().getColor(R.color.black_a3));
                    presentok.setTextColor(getResources().getColor(R.color.black_a3));
                    presenterror.setTextColor(getResources().getColor(R.color.black_a3));
                    present.setTextColor(getResources().getColor(R.color.title_bg4));

                    all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presenterror_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    present_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    break;
                case R.id.presentok:
                    all.setTextColor(getResources().getColor(R.color.black_a3));
                    presentok.setTextColor(getResources().getColor(R.color.title_bg4));
                    presenterror.setTextColor(getResources().getColor(R.color.black_a3));
                    present.setTextColor(getResources().getColor(R.color.black_a3));

                    all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presentok_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    presenterror_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    break;
                case R.id.presenterror:
                    all.setTextColor(getResources().getColor(R.color.black_a3));
                    presentok.setTextColor(getResources().getColor(R.color.black_a3));
                    presenterror.setTextColor(getResources().getColor(R.color.title_bg4));
                    present.setTextColor(getResources().getColor(R.color.black_a3));

                    all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presenterror_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    break;
            }
            // Moving the page comes after recolouring. When the page really changes, ViewPager
            // then calls onPageSelected, which sets the same colours again from the current item.
            mViewPager.setCurrentItem(index);
        }
    }

    @Override
    public void setView() {

    }
}
