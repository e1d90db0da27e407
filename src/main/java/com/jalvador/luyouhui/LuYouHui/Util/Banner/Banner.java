/*
 * Advances a Pager by one page every three seconds while it is attached to a window, and pauses
 * while the user's finger is on it. A java.util.Timer task runs on a background thread and only
 * posts a message; the Handler then changes the page on the thread that built this Banner. The
 * page-change listener copies every selected page into currentIndex, so the next tick moves on
 * from wherever a swipe left off. The touch listener turns the rotate flag off on down or move and
 * back on when the finger lifts.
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
public class Banner {
    private BannerAdapter bannerAdapter;
    private Context context;
    private Pager pager;
    private int currentIndex = 0;
    private boolean rotate=true;
    private Timer timer;
    public Banner(Pager picker){
        this.pager = picker;
        setBanner();
    }
    private void setBanner(){
        timer = new Timer();
        MyTimer myTimer  = new MyTimer();
        // First tick after 1000 ms, then every 3000 ms; the Timer is cancelled when the pager leaves the window.
        timer.schedule(myTimer,1000,3000);
        pager.addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
                // The constructor's timer is still non-null on the first attach, so only a
                // re-attach after a detach starts a new Timer, and two timers never run at once.
                if (timer == null) {
                    timer = new Timer();
                    timer.schedule(new MyTimer(),1000,3000);
                }
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                if (timer != null) {
                    timer.cancel();
                    timer = null;
                }
                // Cancelling stops future ticks, and clearing the queue drops any tick already
                // posted, so the page cannot change after the view has left the window.
                handler.removeCallbacksAndMessages(null);
            }
        });
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener(){

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }

            @Override
            public void onPageSelected(int arg0) {
                // Keeps the counter in step with user swipes as well as timer advances.
                currentIndex = arg0;
            }

            @Override
            public void onPageScrollStateChanged(int arg0) {


            }});
        pager.setPagerListener(new Pager.PagerListener() {
            @Override
            public void itemOnclickUp() {
                rotate=true;
            }

            @Override
            public void itemOnclickDown() {
                // Down and move events pause rotation; the matching up event resumes it.
                rotate=false;
            }

            @Override
            public void selectItem(int pos) {
            }
        });
    }
    /**
     * Field initializers run before the constructor body, so this Handler exists before setBanner
     * schedules the first tick; built without a Looper, it binds to the constructing thread's
     * Looper.
     */
    Handler handler = new Handler(new Handler.Callback() {

        @Override
        public boolean handleMessage(Message arg0) {
            if(rotate){
                // Counting up without wrapping depends on an adapter that reports a very large
                // page count.
                currentIndex++;
                pager.setCurrentItem(currentIndex);
            }

            return true;
        }
    });
    class MyTimer extends TimerTask{

        @Override
        public void run() {
            // The message code is not read by the callback; any message advances one page.
            handler.sendEmptyMessage(291);
        }

    }

}
