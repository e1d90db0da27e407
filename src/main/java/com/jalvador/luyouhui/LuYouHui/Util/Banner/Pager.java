/*
 * Extends ViewPager to report touch phases to one PagerListener before the normal paging handling
 * runs. Down and move call itemOnclickDown, and up or a secondary pointer lifting calls
 * itemOnclickUp. Every event still goes to the superclass, so swiping is unchanged.
 */
package com.jalvador.luyouhui.LuYouHui.Util.Banner;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;

/**
 *
 * picker滑动控件
 */
public class Pager extends ViewPager {
    public PagerListener pagerListener = null;
    public Pager(Context context) {
        super(context);
    }
    public Pager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
    /**
     * Adds nothing beyond the superclass call.
     */
    @Override
    public void addOnPageChangeListener(
              ViewPager.OnPageChangeListener listener) {
        super.addOnPageChangeListener(listener);
    }
    @Override
    public boolean onTouchEvent(MotionEvent ev) {

        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                if(pagerListener!=null) pagerListener.itemOnclickDown();
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_MOVE:
                // Every move event repeats the down notification, so a holder of the listener sees
                // it many times during one drag.
                if(pagerListener!=null) pagerListener.itemOnclickDown();
                return super.onTouchEvent(ev);
            case MotionEvent.ACTION_UP:
            // A secondary finger lifting is treated like the whole gesture ending.
            case MotionEvent.ACTION_POINTER_UP:
                if(pagerListener!=null) pagerListener.itemOnclickUp();
                return super.onTouchEvent(ev);
        }

        return super.onTouchEvent(ev);
    }

    /**
     * Keeps only one listener; a later call replaces the earlier one.
     */
    public void setPagerListener(PagerListener pagerListener) {
        this.pagerListener = pagerListener;
    }

    public interface PagerListener{
        public void itemOnclickUp();
        public void itemOnclickDown();
        public void selectItem(int pos);
    }

}
