/*
 * Sets up app-wide services when the process starts. The platform calls attachBaseContext first,
 * which installs MultiDex and starts ACRA crash reporting; onCreate then runs the rest. onCreate
 * keeps the instance for getApp, hooks the local crash handler, fetches the vibrator service,
 * initialises the Baidu map SDK, sets up the shared OkHttp client and the speech utility, and
 * fills the static toast, share and statusBarHeight1 fields. Those statics stay null or -1 until
 * onCreate has run, so any code that reads them must run after Application.onCreate.
 */
package com.jalvador.luyouhui.Fqita.Application;

import android.app.Application;
import android.content.Context;
import android.media.MediaPlayer;
import android.os.Vibrator;
import android.support.multidex.MultiDex;

import com.baidu.mapapi.CoordType;
import com.baidu.mapapi.SDKInitializer;
import com.baidu.tts.client.SpeechSynthesizer;
import com.iflytek.cloud.SpeechUtility;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LuYouHui.ErrorLog.CrashHandler;
import com.jalvador.luyouhui.LuYouHui.Util.ToastUtils;
import com.jalvador.luyouhui.NewVersion.Tool.ErrorUpload.CrashSenderFactory;
import com.jalvador.luyouhui.R;
import com.zhy.http.okhttp.OkHttpUtils;

import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

import org.acra.ACRA;
import org.acra.ReportingInteractionMode;
import org.acra.annotation.ReportsCrashes;

/**
 * In TOAST mode ACRA shows the string resource error_delete as a toast on a crash and hands the
 * report to the sender factory class listed here.
 */
@ReportsCrashes(

        mode = ReportingInteractionMode.TOAST,
        reportSenderFactoryClasses = {CrashSenderFactory.class,},
        resToastText = com.jalvador.luyouhui.R.string.error_delete)

public class MyApplication extends Application {
    private     Vibrator          vibrator;
    // Shared preference helper; it is null until onCreate assigns it.
    public      static SharedPreUtil share           ;
    private Vibrator mVibrator;
    // These payment settings are public, static and non-final, so any class can read or reassign
    // them at runtime.
    public  static String    ALIPAYURL     = "http://pay.example/malipay/notify_url2.php" ;//支付宝回调地址(支付)
    public  static String PID = "YOUR_ALIPAY_PID"; //商家账号
    public  static String TARGET_ID = "seller@shop.example";
    public  static String APPID = "YOUR_ALIPAY_APPID";

    @Override
    public void onCreate() {
        super.onCreate();
        // Assigned before the other setup steps, so code called later in onCreate can already use
        // getApp.
        my = MyApplication.this;
        // Log日志本地捕获
        CrashHandler.getInstance().init(getApplicationContext());

        initSP();

        // initialize runs before setCoordType, so the coordinate setting is made on an SDK that is
        // already initialised.
        SDKInitializer.initialize(this);
        // 设置百度地图使用的坐标类型为BD09LL
        SDKInitializer.setCoordType(CoordType.BD09LL);

        // Connect and read timeouts are 10000 ms, which is 10 seconds; the write timeout keeps the
        // OkHttp default.
        OkHttpClient okHttpClient2 = new OkHttpClient.Builder()
                .connectTimeout(10000L, TimeUnit.MILLISECONDS)
                .readTimeout(10000L, TimeUnit.MILLISECONDS)
                .build();
        // Registers this client as the one OkHttpUtils uses for the requests it sends.
        OkHttpUtils.initClient(okHttpClient2);

        // 语音服务初始化
        SpeechUtility.createUtility(this, "appid=" + "YOUR_IFLYTEK_APPID");

        // Both helpers are built from the application context rather than an activity, so they can
        // outlive any single screen.
        toast= new ToastUtils(getApplicationContext());
        share=new SharedPreUtil(getApplicationContext());

        // 读取状态栏高度
        int resourceId = getResources().getIdentifier("status_bar_height","dimen","android");
        if (resourceId>0){
            statusBarHeight1= getResources().getDimensionPixelSize(resourceId);
        }

    }

    public static  ToastUtils toast;

    // -1 means the height could not be read; a value of 0 or more is in pixels.
    public static int statusBarHeight1 = -1;

    private  SpeechSynthesizer ssp;

    private static MyApplication my;

    // Returns null if it is called before onCreate has set my.
    public static MyApplication getApp() {
        return my;
    }

    // Runs before onCreate, so MultiDex is installed before any class from a secondary dex loads,
    // and ACRA is active in time to catch crashes inside onCreate.
    @Override
     protected void attachBaseContext(Context base) {
          super.attachBaseContext(base);
         // 分包
          MultiDex.install(this);
         // 捕获应用异常并上传
         ACRA.init(this);
     }


    /**
     *初始化手机振动
     */
    private void initSP(){
        mVibrator = (Vibrator) getApplicationContext().getSystemService(Context.VIBRATOR_SERVICE);//获取系统震动服务
    }


     MediaPlayer mp;
}
