/*
 * Makes a ViewPager page vertically. A page transformer moves pages along Y instead of X, and
 * touch events offered for interception have X and Y exchanged, scaled to the view's width and
 * height, before the pager sees them. Neither touch method ever reports intercepting or consuming
 * an event.
 */
package com.jalvador.luyouhui.view;

import android.content.Context;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

public class VerticalViewPager extends ViewPager {

    public VerticalViewPager(Context context){
        super(context);
        init();
    }

    public VerticalViewPager(Context context, AttributeSet attrs){
        super(context, attrs);

        init();
    }

    private class VerticalPageTransformer implements ViewPager.PageTransformer{

        @Override
        public void transformPage(View view, float position) {
            if(position< -1){
                view.setAlpha(0);
            }else if(position<=1){
                view.setAlpha(1);
                // Shifting by -position × width cancels the pager's own horizontal placement. At
                // position 0.5 on a 1080×1920 page, X moves by -540 and Y by +960.
                view.setTranslationX(view.getWidth()*-position);
                float yPosition = position*view.getHeight();
                view.setTranslationY(yPosition);
            }else {
                view.setAlpha(0);
            }
        }
    }

    private void init(){
        setPageTransformer(true, new VerticalPageTransformer());
        setOverScrollMode(OVER_SCROLL_NEVER);   // cancel gradient
    }

    private MotionEvent swapXY(MotionEvent ev){
        float width = getWidth();
        float height = getHeight();

        float newX = (ev.getY()/height) * width;
        float newY =(ev.getX()/width)*height;

        ev.setLocation(newX, newY);

        return ev;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent ev) {
        super.onInterceptTouchEvent(swapXY(ev));
        // Swapping a second time restores the event. On a 1080×1920 view, (100, 960) becomes (540,
        // about 177.8) and then returns to (100, 960), so later receivers get the original
        // coordinates.
        swapXY(ev);
        return false;
    }


    @Override
    public boolean onTouchEvent(MotionEvent ev) {
        // Returning false means the pager never handles a touch sequence itself.
        return false;
    }
}
