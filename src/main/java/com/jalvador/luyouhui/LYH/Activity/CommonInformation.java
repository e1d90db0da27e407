/*
 * Shows three swipeable pages (traveling people, receiving addresses, invoices) behind three tab
 * labels, each with an underline view. A tap on a label and a swipe of the ViewPager both restyle
 * the tabs and set the shared type field to "0", "1" or "2". The top-right image then reads type
 * to open the add screen that fits the visible page. initView must run after the layout is set in
 * onCreate, because it looks up the views and then builds the pager through initFragment.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Fragment.Invoice_Fragment;
import com.jalvador.luyouhui.LYH.Fragment.ReceivingAddress_Fragment;
import com.jalvador.luyouhui.LYH.Fragment.TravelingPerson_Fragment;
import com.jalvador.luyouhui.LuYouHui.Activity.AddressActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.AddtravlpeopleActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class CommonInformation extends BaseActivity implements ViewPager.OnPageChangeListener {
    /**
     * Underline views drawn under the three tab labels declared on the next line; index 0 is all,
     * 1 is present, 2 is presentok.
     */
    private TextView all_Line,present_Line,presentok_Line;
    private TextView all,present,presentok;
    /**
     * Fragments in tab order; their indices must match the indices passed to MyOnClickListenser
     * and the cases in onPageSelected.
     */
    private List<Fragment> mDatas = new ArrayList<>();
    private FragmentPagerAdapter mAdapter;
    private ViewPager mViewPager;
    private ImageView top_right_img;
    /**
     * Selected tab as a string, "0", "1" or "2"; it starts at "0" to match the first page, which
     * the pager shows first.
     */
    private String type = "0";
    @Override
    protected void onCreate() {
        setContentView(R.layout.commoninfo);
        initSystemBar(true);

    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        topView("常用信息");
        top_right_img = findViewById(R.id.top_right_img);
        // Shown only on this screen; it acts as the add button for whichever page is visible.
        top_right_img.setVisibility(View.VISIBLE);

        all_Line = findViewById(R.id.all_Line);
        present_Line = findViewById(R.id.present_Line);
        presentok_Line = findViewById(R.id.presentok_Line);

        all = findViewById(R.id.all);
        present = findViewById(R.id.present);
        presentok = findViewById(R.id.presentok);
        mViewPager = findViewById(R.id.mViewpager);
        // Each listener is built with the page index it should move the pager to.
        all.setOnClickListener(new MyOnClickListenser(0));
        present.setOnClickListener(new MyOnClickListenser(1));
        presentok.setOnClickListener(new MyOnClickListenser(2));

        top_right_img.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Page 0 sets the target class on the intent field from the base class and marks
                // it with type "1"; pages 1 and 2 put type "0" on that field and then call the
                // base class's startActivity(context, class) overload.
                if (type.equals("0")){
                    intent.setClass(CommonInformation.this,AddtravlpeopleActivity.class);
                    intent.putExtra("type","1");
                    startActivity(intent);
                }else if (type.equals("1")){
                    intent.putExtra("type","0");
                    startActivity(CommonInformation.this, AddressActivity.class);
                }else if (type.equals("2")){
                    intent.putExtra("type","0");
                    startActivity(CommonInformation.this, InvoiceActivity.class);
                }
            }
        });
        // Runs after mViewPager has been found, since initFragment sets the adapter on it.
        initFragment();
    }

    @Override
    public void setView() {

    }

    //    ViewPage适配器
    private void initFragment() {
        // One instance of each page is made, and the add order below fixes which tab shows which
        // page.
        TravelingPerson_Fragment travelingPerson_fragment = new TravelingPerson_Fragment();
        ReceivingAddress_Fragment receivingAddress_fragment = new ReceivingAddress_Fragment();
        Invoice_Fragment invoice_fragment = new Invoice_Fragment();

        mDatas.add(travelingPerson_fragment);
        mDatas.add(receivingAddress_fragment);
        mDatas.add(invoice_fragment);




        // getItem hands back the instance already held in mDatas, so positions 0 to 2 map to the
        // three fragments built above.
        mAdapter = new FragmentPagerAdapter(getSupportFragmentManager()) {
            @Override
            public int getCount() {
                // mDatas is created with the field, so in this class it is never null, and after
                // initFragment the count is 3.
                return mDatas == null ? 0 : mDatas.size();
            }

            @Override
            public Fragment getItem(int i) {
                return mDatas.get(i);
            }
        };

        mViewPager.setAdapter(mAdapter);
        // Registering this activity sends swipes to onPageSelected, so styling and type follow
        // swipes as well as taps.
        mViewPager.addOnPageChangeListener(this);
        mViewPager.setCurrentItem(0);//初始设置ViewPager选中第一帧
    }

    //    重写ViewPager页面切换的处理方法
    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

    }

    @Override
    public void onPageSelected(int position) {

        // For page N, label N gets the title_bg4 text color and an underline in the same color,
        // while the other two labels turn black_a3 with touming underlines; this must stay in step
        // with the same styling in MyOnClickListenser.
        switch (mViewPager.getCurrentItem()) {
            case 0:
                type = "0";
                all.setTextColor(getResources().getColor(R.color.title_bg4));
                present.setTextColor(getResources().getColor(R.color.black_a3));
                presentok.setTextColor(getResources().getColor(R.color.black_a3));

                all_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                break;
            case 1:
                type = "1";
                all.setTextColor(getResources().getColor(R.color.black_a3));
                presentok.setTextColor(getResources().getColor(R.color.black_a3));
                present.setTextColor(getResources().getColor(R.color.title_bg4));

                all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                present_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                break;
            case 2:
                type = "2";
                all.setTextColor(getResources().getColor(R.color.black_a3));
                presentok.setTextColor(getResources().getColor(R.color.title_bg4));
                present.setTextColor(getResources().getColor(R.color.black_a3));

                all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                presentok_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                break;

        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }



    @Override
    protected void onResume() {
        super.onResume();
    }

    /**
     * 按钮点击
     */
    public class MyOnClickListenser implements View.OnClickListener{

        /**
         * Page index this listener moves the pager to, given by the constructor.
         */
        private int index=0;

        public MyOnClickListenser(int i) {
            index=i;
        }

        @Override
        public void onClick(View view) {
            // Restyles straight away by view id and sets type, so the top-right button matches the
            // tapped tab even before the page finishes changing.
            switch (view.getId()){
                case R.id.all:
                    type = "0";
                    all.setTextColor(getResources().getColor(R.color.title_bg4));
                    present.setTextColor(getResources().getColor(R.color.black_a3));
                    presentok.setTextColor(getResources().getColor(R.color.black_a3));

                    all_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    break;
                case R.id.present:
                    type = "1";
                    all.setTextColor(getResources().getColor(R.color.black_a3));
                    presentok.setTextColor(getResources().getColor(R.color.black_a3));
                    present.setTextColor(getResources().getColor(R.color.title_bg4));

                    all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presentok_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    present_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    break;
                case R.id.presentok:
                    type = "2";
                    all.setTextColor(getResources().getColor(R.color.black_a3));
                    presentok.setTextColor(getResources().getColor(R.color.title_bg4));
                    present.setTextColor(getResources().getColor(R.color.black_a3));

                    all_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    presentok_Line.setBackgroundColor(getResources().getColor(R.color.title_bg4));
                    present_Line.setBackgroundColor(getResources().getColor(R.color.touming));
                    break;

            }
            // Moves the pager; when the page really changes, onPageSelected applies the same
            // styling again. For example, tapping present while on page 0 styles tab 1 here, then
            // the pager moves to 1 and case 1 repeats it.
            mViewPager.setCurrentItem(index);
        }
    }
}
