/*
 * Pages a fixed list of prebuilt Views in a ViewPager and loops endlessly once there are two or
 * more. Each requested position is wrapped into viewlist, the matching View is moved from any old
 * parent into the pager, and the View itself is returned as the page key. A click on a page
 * reports its wrapped index to the listener set through setOnSelectItemListener.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import java.util.List;

public class GongGaoAdapter extends PagerAdapter {
    private List<View> viewlist;
    private Context mContext;

    private OnSelectItemListener onSelectItemListener = null;

    public GongGaoAdapter(Context context, List<View> listViews) {
        this.viewlist = listViews;
        this.mContext = context;
    }

    @Override
    public int getCount() {
        // Integer.MAX_VALUE makes paging look endless; instantiateItem maps every position back
        // into viewlist. A single view can't fill the neighbouring pages too, so it stays one page.
        return viewlist.size() < 2 ? viewlist.size() : Integer.MAX_VALUE;
    }


    @Override
    public Object instantiateItem(ViewGroup viewGroup, int position) {
        //添加新View 如果有缓存的View就不会在重新创建
        int finalPosition = position % viewlist.size();
        // Java's % keeps the sign of the dividend: with three views, position 7 gives 1, while -1
        // gives -1, which this step turns into 2.
        if (finalPosition < 0) {
            finalPosition += viewlist.size();
        }

        final View view = viewlist.get(finalPosition);

        // The listener captures this final copy, so a click reports an index inside viewlist and
        // not the large pager position.
        final int finalP = finalPosition;
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Log.e("ddsssssssssssssss","eeeeeeeeeeeeeeeee");
                if (onSelectItemListener != null) {
                    onSelectItemListener.onSelectItem(finalP);
                }
            }
        });

        // A View can have only one parent and addView throws if it still has one; positions 0, 3
        // and 6 all map to the same View when there are three, so it is detached first.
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
        // POSITION_NONE marks every page as changed, so notifyDataSetChanged makes the pager
        // instantiate all pages again.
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
     * No View is removed here; a View stays in the pager until instantiateItem moves it again.
     */
    @Override
    public void destroyItem(ViewGroup viewGroup, int position, Object object) {

    }


    public interface OnSelectItemListener {
        void onSelectItem(int selectedIndex);
    }


    /**
     * Only one listener is held: a later call replaces it, and null stops the callbacks.
     */
    public void setOnSelectItemListener(OnSelectItemListener listener) {
        this.onSelectItemListener = listener;
    }


}
