/*
 * Advances a plain ViewPager by one page every three seconds while it is attached, using the same
 * Timer-to-Handler path as Banner. A background TimerTask posts message 291 and the Handler moves
 * to currentIndex + 1 on the thread that created it. This class never changes rotate, so touches
 * do not pause it. The page-change listener keeps currentIndex equal to the page the user last
 * landed on.
 */
package com.jalvador.luyouhui.LuYouHui.Util.Banner;

import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.view.View;

import java.util.Timer;
import java.util.TimerTask;

/**
 *
 * picker控件管理类
 */
public class GongGaoBanner {
    private BannerAdapter bannerAdapter;
    private Context context;
    private ViewPager pager;
    private int currentIndex = 0;
    private boolean rotate=true;
    private Timer timer;
    public GongGaoBanner(ViewPager picker){
        this.pager = picker;
        setBanner();
    }
    private void setBanner(){
        timer = new Timer();
        MyTimer myTimer  = new MyTimer();
        timer.schedule(myTimer,1000,3000);
        pager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // Only a re-attach after a detach creates a timer, because the one from setBanner
                // is still set on the first attach.
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(new MyTimer(), 1000, 3000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // Removes only queued messages with code 291, which is the only code MyTimer
                // sends, so no pending tick moves the page after detach.
                handler.removeMessages(291);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                currentIndex = arg0;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {


            }});

    }
    /**
     * Created in a field initializer, before the constructor body schedules any tick, and bound to
     * the constructing thread's Looper.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message arg0) {
            if(rotate){
                currentIndex++;
                pager.setCurrentItem(currentIndex);
            }

            return true;
        }
    });
    class MyTimer extends TimerTask {

        @Override
        public void run() {
            handler.sendEmptyMessage(291);
        }

    }

}
