/*
 * Shows a three-page first-run guide in a ViewPager. Every page inflates the same layout with a
 * different background image, and only the last page shows a button. The button stores "ydy" = "1"
 * in preferences, which makes Welcome.login skip this guide on later launches, then opens
 * MainActivity and closes this screen. PagerRadio follows page changes to draw the indicator dots
 * in the radio container.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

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

import com.jalvador.luyouhui.LuYouHui.Util.Banner.PagerRadio;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

import java.util.ArrayList;
import java.util.List;

public class YinDaoActivity extends BaseActivity {

    private LinearLayout radio;
    private ImageView oneview_img1,oneview_img2,oneview_img3;
    private View view1;
    private View view2;
    private View view3;
    private TextView oneview_btn;
    private List<View> viewList;
    private ViewPager viewpager;
    private int code=0;
    private boolean flag=false;

    @Override
    protected void onCreate() {
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);//隐藏状态栏
        setContentView(R.layout.activity_yindao);
    }

    @Override
    public void initView() {
        viewpager = findViewById(R.id.viewpager);
        radio = findViewById(R.id.radio);

        LayoutInflater inflater = getLayoutInflater();
        view1 = inflater.inflate(R.layout.one_viewpager, null);
        view2 = inflater.inflate(R.layout.one_viewpager, null);
        view3 = inflater.inflate(R.layout.one_viewpager, null);
        oneview_img1=view1.findViewById(R.id.oneview_img);
        oneview_img1.setBackgroundResource(R.mipmap.y1);

        oneview_img2=view2.findViewById(R.id.oneview_img);
        oneview_img2.setBackgroundResource(R.mipmap.y2);

        oneview_img3=view3.findViewById(R.id.oneview_img);
        oneview_img3.setBackgroundResource(R.mipmap.y3);
        // The button exists in every inflated page, but only the third page's copy is made visible
        // and given a listener.
        oneview_btn=view3.findViewById(R.id.oneview_btn);
        oneview_btn.setVisibility(View.VISIBLE);

        viewList = new ArrayList<>();
        viewList.add(view1);
        viewList.add(view2);
        viewList.add(view3);

    }

    @RequiresApi(api = Build.VERSION_CODES.M)
    @Override
    public void setView() {
        // Pages are fixed view instances: instantiateItem adds the stored view and returns it as
        // its own key. That is why isViewFromObject can compare by identity, and why destroyItem
        // removes the same instance by position.
        PagerAdapter pagerAdapter = new PagerAdapter() {
                    @Override
                    public int getCount() {
                        return viewList.size();
                    }

                    @Override
                    public boolean isViewFromObject(View view, Object o) {
                        return view == o;
                    }


                    @Override
                    public void destroyItem(ViewGroup container, int position, Object object) {
                        container.removeView(viewList.get(position));
                    }

                    @Override
                    public Object instantiateItem(ViewGroup container, int position) {
                        container.addView(viewList.get(position));
                        return viewList.get(position);
                    }
                };
        viewpager.setAdapter(pagerAdapter);

        oneview_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Log.e("dddddddd","ddddddddddddd3333");
                // This stored flag is the value Welcome reads to decide between MainActivity and
                // this guide.
                share.setToggleString("ydy", "1");
                Intent intent = new Intent(YinDaoActivity.this,
                        MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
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
        // The indicator shows one dot per page, with green_radius for the current page and
        // while_radius for the others.
        viewpager.addOnPageChangeListener(new PagerRadio(
                this,viewpager,radio,viewList.size(),R.drawable.green_radius,R.drawable.while_radius));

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
