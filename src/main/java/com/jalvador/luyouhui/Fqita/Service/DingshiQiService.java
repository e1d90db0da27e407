/*
 * Counts elapsed seconds and broadcasts the count once per second with action shua_xin_time and
 * extra time. A Timer thread fires each second and posts the increment to a Handler created in
 * onCreate, so the counter changes and the broadcast is sent on that Handler's thread. Starting
 * the service with a secound extra other than 开始 sets the counter to that number. The service also
 * registers a receiver for its own action.
 */
package com.jalvador.luyouhui.Fqita.Service;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.os.IBinder;
import android.support.annotation.Nullable;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;

import java.util.Timer;
import java.util.TimerTask;

public class DingshiQiService extends Service {


    private Timer mTimer;
    private TimerTask mTimerTask;
    private Handler mHandler;
    private int elapsedSeconds = 0;
    private String secound;
    private SharedPreUtil sharedPreUtil;



    @Override
    public void onStart(Intent intent, int startId) {

        super.onStart(intent, startId);
          // A null intent is treated like 开始, which keeps the current count.
          secound = intent == null ? null : intent.getStringExtra("secound");
        if(secound == null || secound.equals("开始")){
            elapsedSeconds =  elapsedSeconds;
        }
        else{
            // Text that is not a number throws NumberFormatException. For example, "90" sets the
            // count to 90, and the next tick broadcasts 91.
            elapsedSeconds =  Integer.valueOf(secound);
        }


    }

    @Override    @Nullable
    public IBinder onBind(Intent intent) {
        return null;
    }



    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreUtil = new SharedPreUtil(this);
        IntentFilter filter=new IntentFilter();
        filter.addAction("shua_xin_time");
        this.registerReceiver(receiver,filter);
        // The Handler binds to the thread that calls onCreate, which is the main thread for a
        // service, so each tick's increment runs there.
        mHandler = new Handler();
        mTimer = new Timer();
        mTimerTask = new TimerTask() {
            @Override            public void run() {
                mHandler.post(new Runnable() {
                    @Override                    public void run() {
                        elapsedSeconds++;
                        String aa= String.valueOf(elapsedSeconds);
                        Intent ii=new Intent();
                        ii.putExtra("time",aa);
                        ii.setAction("shua_xin_time");
                        getApplicationContext().sendBroadcast(ii);
                    }

                });
            }
        };
        // The first tick comes after 1000 ms and then every 1000 ms. The counter starts at 0, so
        // the first broadcast carries "1".
        mTimer.schedule(mTimerTask, 1000, 1000);
    }
    /**
     * Cancels the timer and unregisters the receiver added in onCreate, so no ticks or callbacks
     * happen after destruction.
     */
    @Override    public void onDestroy() {        super.onDestroy();        mTimer.cancel();        unregisterReceiver(receiver);    }
    /**
     * Registered for the same action the timer sends, so it runs once per tick and only prints a
     * marker.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            System.out.print("----------");
        }
    };
}
