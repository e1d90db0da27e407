/*
 * Pages a list of ImageViews in a ViewPager, one page per image with no looping. instantiateItem
 * takes each position's ImageView, detaches it from any old parent, adds it to the container and
 * returns it as its own page key. A click reports that page's index to the listener set through
 * setOnSelectItemListener.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;

import java.util.List;

public class GoodsBannerAdapter extends PagerAdapter {

    private Context mContext;

    private OnSelectItemListener onSelectItemListener = null;

    /**
     * 轮播图数据集
     */
    private List<ImageView> viewlist;

    public GoodsBannerAdapter(Context context, List<ImageView> listViews) {
        this.viewlist = listViews;
        this.mContext = context;
    }

    /**
     * 返回要滑动的view的个数
     *
     * @return
     */
    @Override
    public int getCount() {
        return viewlist.size();
    }


    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position1) {
        //添加新View 如果有缓存的View就不会在重新创建
        int finalPosition = position1 % viewlist.size();
        // getCount is the list size, so positions run from 0 to size-1 and the modulo and this
        // correction leave them unchanged, e.g. 2 with three images stays 2.
        if (finalPosition < 0) {
            finalPosition += viewlist.size();
        }
        // The click listener below captures this final copy.
        final int position = finalPosition;


        final View view = viewlist.get(position);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("ddsssssssssssssss", "eeeeeeeeeeeeeeeee");
                if (onSelectItemListener != null) {
                    onSelectItemListener.onSelectItem(position);
                }
            }
        });

        // A View can have only one parent, and addView throws if it still has one, so it is
        // removed from its old container first.
        ViewParent parent = view.getParent();
        if (parent != null) {
            ViewGroup parentvp = (ViewGroup) parent;
            parentvp.removeView(view);
        }
        viewGroup.addView(view);
        return view;
    }


    @Override
    public int getItemPosition(Object object) {
        // POSITION_NONE makes notifyDataSetChanged instantiate every page again.
        return POSITION_NONE;
    }

    /**
     * view是否为对象obj
     *
     * @param view
     * @param obj
     * @return
     */
    @Override
    public boolean isViewFromObject(View view, Object obj) {
        // This matches because instantiateItem returns the View itself as the key.
        return view == obj;
    }

    /**
     * Pages are not removed here; instantiateItem detaches a View when it is shown again.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {

    }


    public interface OnSelectItemListener {
        void onSelectItem(int selectedIndex);
    }


    /**
     * A later call replaces the single listener; null stops the callbacks.
     */
    public void setOnSelectItemListener(OnSelectItemListener listener) {
        this.onSelectItemListener = listener;
    }


}
