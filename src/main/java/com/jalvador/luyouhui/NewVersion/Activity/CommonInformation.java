/*
 * Shows three swipeable pages of saved data: travelers, receiving addresses and invoices. A
 * ViewPager with a FragmentPagerAdapter over a fixed list supplies the pages. Each page has a tab
 * label and an underline view, and the active one is colored title_bg4 while the others are
 * black_a3 with a touming underline. The field type holds "0", "1" or "2" for the current page,
 * and the top-right image uses it to pick which add screen to open. Tapping a tab applies the
 * highlight and sets type directly, then moves the pager; swiping reaches the same state through
 * onPageSelected.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Activity.InvoiceActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.AddressActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.AddtravlpeopleActivity;
import com.jalvador.luyouhui.NewVersion.Fragment.Invoice_Fragment;
import com.jalvador.luyouhui.NewVersion.Fragment.ReceivingAddress_Fragment;
import com.jalvador.luyouhui.NewVersion.Fragment.TravelingPerson_Fragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonInformation extends BaseActivity implements ViewPager.OnPageChangeListener {

    private TextView all, present, presentok;
    private TextView all_Line, present_Line, presentok_Line;
    private ImageView top_right_img;
    private ViewPager mViewPager;
    private FragmentPagerAdapter mAdapter;
    private List<Fragment> mDatas = new ArrayList<>();
    /**
     * Starts at "0" to match page 0, so the add button targets the traveler screen before any tab
     * is chosen.
     */
    private String type = "0";


    @Override
    protected void onCreate() {
        setContentView(R.layout.commoninfo);
        initSystemBar(true);
    }

    @Override
    public void topView(String topName) {
        super.topView(topName);
        leftfinish();
    }

    @Override
    public void initView() {
        topView("常用信息");
        top_right_img = (ImageView) findViewById(R.id.top_right_img);
        top_right_img.setVisibility(View.VISIBLE);
        all_Line = (TextView) findViewById(R.id.all_Line);
        present_Line = (TextView) findViewById(R.id.present_Line);
        presentok_Line = (TextView) findViewById(R.id.presentok_Line);
        all = (TextView) findViewById(R.id.all);
        present = (TextView) findViewById(R.id.present);
        presentok = (TextView) findViewById(R.id.presentok);
        mViewPager = (ViewPager) findViewById(R.id.mViewpager);
        all.setOnClickListener(new MyOnClickListenser(0));
        present.setOnClickListener(new MyOnClickListenser(1));
        presentok.setOnClickListener(new MyOnClickListenser(2));

        top_right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Page 0 opens AddtravlpeopleActivity with type "1". Pages 1 and 2 put type "0" on
                // the intent field and then call the two-argument startActivity helper for
                // AddressActivity or InvoiceActivity.
                if(type.equals("0")){
                    intent.setClass(CommonInformation.this, AddtravlpeopleActivity.class);
                    intent.putExtra("type","1");
                    startActivity(intent);
                }else if(type.equals("1")){
                    intent.putExtra("type","0");
                    startActivity(CommonInformation.this,AddressActivity.class);
                }else if(type.equals("2")){
                    intent.putExtra("type","0");
                    startActivity(CommonInformation.this, InvoiceActivity.class);
                }
            }
        });


        initFragment();
    }

    @Override
    public void setView() {

    }

    /**
     * The insertion order fixes the page indices (0 travelers, 1 addresses, 2 invoices), which
     * must match the type values and the indices given to each MyOnClickListenser.
     */
    private void initFragment() {
        TravelingPerson_Fragment travelingPerson_fragment = new TravelingPerson_Fragment();
        ReceivingAddress_Fragment rea = new ReceivingAddress_Fragment();
        Invoice_Fragment in = new Invoice_Fragment();
        mDatas.add(travelingPerson_fragment);
        mDatas.add(rea);
        mDatas.add(in);

        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // mDatas is initialized at its declaration and filled just above, so the count
                // here is 3.
                return mDatas == null ? 0 : mDatas.size();
            }

            @Override
            public Fragment getItem(int arg0) {
                // Returns the prebuilt instances; FragmentPagerAdapter calls getItem only when the
                // fragment manager has no fragment for that position yet.
                return mDatas.get(arg0);
            }
        };

        mViewPager.setAdapter(mAdapter);
        mViewPager.addOnPageChangeListener(this);
        // On a freshly set adapter the pager is already at 0, so this selects nothing new, and the
        // first highlight comes from type's default and the layout.
        mViewPager.setCurrentItem(0);
    }


    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {

        // Reads the pager's current item, which equals position once a page is selected; it sets
        // type and recolors the labels and underlines.
        switch (mViewPager.getCurrentItem()) {

            case 0:
                type="0";
                all.setTextColor(getResources().getColor(R.color.title_bg4));
                present.setTextColor(getResources().getColor(R.color.black_a3));
                presentok.setTextColor(getResources().getColor(R.color.black_a3));

                all_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                break;
            case 1:
                type="1";
                all.setTextColor(getResources().getColor(R.color.black_a3));
                presentok.setTextColor(getResources().getColor(R.color.black_a3));
                present.setTextColor(getResources().getColor(R.color.title_bg4));

                all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                present_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));


                break;
            case 2:
                type="2";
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
    public void onPageScrollStateChanged(int state) {
    }

    /**
     * The index given at construction is the page to show, while the highlight branch is chosen by
     * the clicked view's id; the three listeners are built with 0, 1 and 2 for all, present and
     * presentok.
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
                    // Each branch sets type and colors the same way as the matching case in
                    // onPageSelected.
                    type="0";
                    all.setTextColor(getResources().getColor(R.color.title_bg4));
                    present.setTextColor(getResources().getColor(R.color.black_a3));
                    presentok.setTextColor(getResources().getColor(R.color.black_a3));

                    all_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));

                    break;
                case R.id.present:
                    type="1";
                    all.setTextColor(getResources().getColor(R.color.black_a3));
                    presentok.setTextColor(getResources().getColor(R.color.black_a3));
                    present.setTextColor(getResources().getColor(R.color.title_bg4));

                    all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    present_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    break;
                case R.id.presentok:
                    type="2";
                    all.setTextColor(getResources().getColor(R.color.black_a3));
                    presentok.setTextColor(getResources().getColor(R.color.title_bg4));
                    present.setTextColor(getResources().getColor(R.color.black_a3));

                    all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presentok_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    present_Line.setBackgroundColor(getResources().getColor(R.color.touming));

                    break;
            }
            // When index differs from the current page, the pager then calls onPageSelected, which
            // applies the same colors and type again.
            mViewPager.setCurrentItem(index);
        }

    }

    /**
     * Unlike ChooseTravlepeople, nothing is reloaded here on resume.
     */
    @Override
    protected void onResume() {
        super.onResume();

    }


}
