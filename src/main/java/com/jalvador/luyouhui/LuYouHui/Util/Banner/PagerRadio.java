/*
 * Builds a row of dot ImageViews in the given LinearLayout, one for each real page, with the first
 * dot using the selected image. As a page-change listener it marks the dot at the selected
 * position modulo size, so it also works with adapters that report virtual positions. The
 * constructor does not register itself, so the caller must add it to the ViewPager.
 */
package com.jalvador.luyouhui.LuYouHui.Util.Banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import java.util.ArrayList;
import java.util.List;

/**
 *
 * ViewPager的圆点指示器
 */
public class PagerRadio implements ViewPager.OnPageChangeListener{
    /**
     * Drawable resource used for the selected dot.
     */
    private int img1;//the img source
    /**
     * Drawable resource used for every other dot.
     */
    private int img2;//the img source
    /**
     * Layout params take pixels, so dots are 15 by 15 pixels whatever the screen density.
     */
    private int imgSize = 15;//dot size
    private Context context;
    private LinearLayout dotLayout;
    private ViewPager viewPager;
    /**
     * Number of real pages; it should match the number of images behind the adapter.
     */
    private int size;
    private List<ImageView> dotViewLists = new ArrayList<ImageView>();

    public PagerRadio(Context context, ViewPager viewpager, LinearLayout layout, int size, int img1, int img2) {
        this.context =context;
        this.viewPager =viewpager;
        this.dotLayout = layout;
        this.size = size;
        this.img1 =img1;
        this.img2 = img2;
        for (int i = 0; i < size; i++) {
            ImageView dot = new ImageView(context);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
            ));
            // Ten pixels on each side gives twenty pixels between neighbouring dots.
            layoutParams.leftMargin = 10;
            layoutParams.rightMargin = 10;
            layoutParams.height = imgSize;
            layoutParams.width = imgSize;
            // Marks page 0 as selected before any page event arrives.
            if (i ==0) {
                dot.setBackgroundResource(img1);
            } else {
                dot.setBackgroundResource(img2);
            }
            //"inject"the layoutParams to dot img
            dotLayout.addView(dot, layoutParams);
            dotViewLists.add(dot);
        }
    }
    //just for ViewPager.OnPageChangeListener
    @Override
    public void onPageScrolled(int i, float v, int i1) {

    }

    @Override
    public void onPageSelected(int i) {
        for (int j = 0; j < size; j++) {
            // Page 7 with 3 dots gives 1, so only dot 1 takes img1; with size 0 the loop never
            // runs, so no modulo by zero happens.
            if (i%size == j) {
                dotViewLists.get(j).setBackgroundResource(img1);
            } else {
                dotViewLists.get(j).setBackgroundResource(img2);
            }
        }
    }

    @Override
    public void onPageScrollStateChanged(int i) {

    }
}
