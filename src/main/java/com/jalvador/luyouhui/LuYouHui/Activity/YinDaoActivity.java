/*
 * Shows a full-screen guide pager of three pages, built by inflating one page layout three times
 * with different images. Only the third page shows a button; tapping it stores "ydy" as "1"
 * through share, opens MainActivity and closes the guide. A PagerRadio, attached as a page-change
 * listener, updates the radio container for the same page count using the green_radius and
 * while_radius drawables.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.os.Build;
import android.support.annotation.RequiresApi;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.MainActivity;
import com.jalvador.luyouhui.LuYouHui.Util.Banner.PagerRadio;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class YinDaoActivity extends BaseActivity {
    private ViewPager viewpager;
    private LinearLayout radio;
    // 一个普通的ArrayList就可以了，没有用到Android的任何特性
    private List<View> viewList;
    private View view1, view2, view3;
    private ImageView oneview_img1, oneview_img2, oneview_img3;
    private TextView oneview_btn;
    private int code = 0;

    @Override
    protected void onCreate() {
        // Window features must be requested before setContentView, or Android throws; the
        // full-screen flag hides the status bar.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);
        setContentView(R.layout.activity_yindao);
    }

    private boolean t = false;

    @Override
    public void initView() {
        viewpager = (ViewPager) findViewById(R.id.viewpager);

        radio = (LinearLayout) findViewById(R.id.radio);

        LayoutInflater inflater = getLayoutInflater();
        // Each inflate builds a separate copy of one_viewpager with no parent, so the pager can
        // attach each one itself.
        view1 = inflater.inflate(R.layout.one_viewpager, null);
        view2 = inflater.inflate(R.layout.one_viewpager, null);
        view3 = inflater.inflate(R.layout.one_viewpager, null);

        oneview_img1 = (ImageView) view1.findViewById(R.id.oneview_img);
        oneview_img1.setBackgroundResource(R.mipmap.y1);

        oneview_img2 = (ImageView) view2.findViewById(R.id.oneview_img);
        oneview_img2.setBackgroundResource(R.mipmap.y2);

        oneview_img3 = (ImageView) view3.findViewById(R.id.oneview_img);
        oneview_img3.setBackgroundResource(R.mipmap.y3);
        oneview_btn = (TextView) view3.findViewById(R.id.oneview_btn);
        // Only view3's button is made visible; the code never touches the button on the other two
        // pages.
        oneview_btn.setVisibility(View.VISIBLE);

        // Order in viewList is page order; getCount, the adapter and PagerRadio all read this
        // list.
        viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);
    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void setView() {

        // The pages are built once and reused. instantiateItem attaches the stored view and
        // returns it as the page key, isViewFromObject matches by identity, and destroyItem
        // detaches that same view without discarding it.
        PagerAdapter adapter = new PagerAdapter() {
            @Override
            public int getCount() {
                return viewList.size();
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                //移除滑出的页面
                container.removeView(viewList.get(position));
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                //添加当前页面
                container.addView(viewList.get(position));
                return viewList.get(position);
            }

            @Override
            public boolean isViewFromObject(View arg0, Object arg1) {
                return arg0 == arg1;
            }
        };

        viewpager.setAdapter(adapter);


        oneview_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Log.e("dddddddd","ddddddddddddd3333");
                share.setToggleString("ydy", "1");
                // 然后将当前需要跳转的下一个Activity跳转过去
                Intent intent = new Intent(YinDaoActivity.this,
                        MainActivity.class);
                startActivity(intent);
                // finish() removes the guide from the back stack, so Back from MainActivity does
                // not return here.
                finish();
            }
        });
        // This listener's callbacks are empty; page changes are handled by the PagerRadio listener
        // added next.
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {


            }
        });
        // The count comes from viewList.size(), so adding a page to viewList also extends what
        // PagerRadio tracks.
        viewpager.addOnPageChangeListener(new PagerRadio(YinDaoActivity.this, viewpager, radio, viewList.size(), R.drawable.green_radius, R.drawable.while_radius));
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
