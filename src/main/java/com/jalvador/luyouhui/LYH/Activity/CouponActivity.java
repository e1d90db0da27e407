/*
 * Shows the user's coupons in three swipeable pages (not used, used and expired) under a tab row
 * whose labels carry live counts. initFragment binds the three fragments to a ViewPager. Tab
 * clicks and page swipes both run the same styling, which highlights the active tab's text and
 * underline. Each onResume posts a CouponCount request and rewrites the tab labels with the counts
 * it returns.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Fragment.Coupon_Expire_Fragment;
import com.jalvador.luyouhui.LYH.Fragment.Coupon_NotUsed_Fragment;
import com.jalvador.luyouhui.LYH.Fragment.Coupon_Used_Fragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class CouponActivity extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TextView all, present, presentok,all_Line,present_Line,presentok_Line;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    /**
     * The order of pages in this list fixes the index mapping used by the tab listeners and by
     * onPageSelected: 0 is not used, 1 is used and 2 is expired.
     */
    private List<Fragment> mDatas = new ArrayList<>();

    @Override
    protected void onCreate() {
        setContentView(R.layout.coupon);
        initSystemBar(true);
    }

    @Override
    public void topView(String str) {
        super.topView(str);
        leftfinish();
    }
    @Override
    public void initView() {
        topView("我的优惠券");
        all_Line=(TextView) findViewById(R.id.all_Line);
        present_Line=(TextView) findViewById(R.id.present_Line);
        presentok_Line=(TextView) findViewById(R.id.presentok_Line);
        all = (TextView) findViewById(R.id.all);
        present=(TextView) findViewById(R.id.present);
        presentok=(TextView) findViewById(R.id.presentok);
        mViewPager = (ViewPager) findViewById(R.id.mViewpager);

        // Each tab listener carries the page index it jumps to, which matches the fragment order
        // added in initFragment.
        all.setOnClickListener(new MyOnClickListenser(0));
        present.setOnClickListener(new MyOnClickListenser(1));
        presentok.setOnClickListener(new MyOnClickListenser(2));

        initFragment();

    }
    /**
     * Fragments are added in the order that defines the page indices. The pager adapter returns
     * them by position and reports their count.
     */
    private void initFragment() {

        Coupon_NotUsed_Fragment one = new Coupon_NotUsed_Fragment();
        Coupon_Used_Fragment two = new Coupon_Used_Fragment();
        Coupon_Expire_Fragment three = new Coupon_Expire_Fragment();
        mDatas.add(one);
        mDatas.add(two);
        mDatas.add(three);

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
        // Registering this activity as the listener keeps tab styling in step with swipes, and
        // setCurrentItem(0) starts on the not-used page.
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);
    }

    @Override
    public void setView() {

    }

    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    /**
     * Styling reads the pager's current item rather than the argument; after a selection both
     * equal the new page. The selected tab gets title_bg4 text and underline colour, while the
     * other two get black_a3 text and a touming underline.
     */
    @Override
    public void onPageSelected(int i) {
        switch (mViewPager.getCurrentItem()) {
            case 0:
                all.setTextColor(getResources().getColor(R.color.title_bg4));
                present.setTextColor(getResources().getColor(R.color.black_a3));
                presentok.setTextColor(getResources().getColor(R.color.black_a3));

                all_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                break;
            case 1:
                all.setTextColor(getResources().getColor(R.color.black_a3));
                presentok.setTextColor(getResources().getColor(R.color.black_a3));
                present.setTextColor(getResources().getColor(R.color.title_bg4));

                all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                present_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                break;
            case 2:
                all.setTextColor(getResources().getColor(R.color.black_a3));
                presentok.setTextColor(getResources().getColor(R.color.title_bg4));
                present.setTextColor(getResources().getColor(R.color.black_a3));

                all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presentok_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                break;
            default:
                break;
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }

    /**
     * Restyles the tabs by the clicked view's id, then moves the pager to the stored index. When
     * the page actually changes, that move also fires onPageSelected, which applies the same
     * styling a second time.
     */
    public class MyOnClickListenser implements View.OnClickListener {

        private int index = 0;

        public MyOnClickListenser(int i) {
            index = i;
        }

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.all:
                    all.setTextColor(getResources().getColor(R.color.title_bg4));
                    present.setTextColor(getResources().getColor(R.color.black_a3));
                    presentok.setTextColor(getResources().getColor(R.color.black_a3));

                    all_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    break;
                case R.id.present:
                    all.setTextColor(getResources().getColor(R.color.black_a3));
                    presentok.setTextColor(getResources().getColor(R.color.black_a3));
                    present.setTextColor(getResources().getColor(R.color.title_bg4));

                    all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    present_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    break;
                case R.id.presentok:
                    all.setTextColor(getResources().getColor(R.color.black_a3));
                    presentok.setTextColor(getResources().getColor(R.color.title_bg4));
                    present.setTextColor(getResources().getColor(R.color.black_a3));

                    all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presentok_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    break;
            }
            mViewPager.setCurrentItem(index);
        }
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Counts are refetched on every resume, so they reflect changes made while this screen was
        // hidden.
        getTxList();
    }

    /**
     * Posts a CouponCount request for the saved user name. The response's info field is itself a
     * JSON string, so it is parsed a second time to read the not-used, used and expired counts by
     * their Chinese keys. Any parsing failure is only printed and leaves the labels unchanged.
     */
    private void getTxList() {
        JSONObject jsonObject = new JSONObject();
          try {
            jsonObject.put("action", "CouponCount");
            jsonObject.put("phone", share.getToggleString("userName"));
         } catch (JSONException e) {
            e.printStackTrace();
        }
            System.out.println("JSOn" + jsonObject.toString());
      DataRequestMethod.NoRequestPost(CouponActivity.this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String json) {
                        try {
                            JSONObject jsonObject = new JSONObject(json);
                            JSONObject jsonObject1=new JSONObject(jsonObject.getString("info"));
                            // Each label becomes the status name followed by its count in
                            // parentheses. For example, three not-used coupons make the first tab
                            // read its status name followed by (3).
                            all.setText("未使用("+jsonObject1.getString("未使用")+")");
                            present.setText("已使用("+jsonObject1.getString("已使用")+")");
                            presentok.setText("已过期("+jsonObject1.getString("已过期")+")");
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String json) {

                    }
                });
    }
}
