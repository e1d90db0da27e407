/*
 * Keeps a recent position in shared preferences, drawing on two sources: the platform GPS provider
 * and the location client mLocClient. onCreate configures the client and registers for GPS
 * updates. It starts the client only if no GPS callback has set sp_gd within 15 seconds. Each
 * fresh GPS fix stops the client, writes a converted coordinate under z_b, and reschedules timer1
 * to restart the client five minutes later. The client's fixes pass a 1 km jump filter before they
 * are written under HistoryGPS. onDestroy tears everything down in a fixed order and then clears
 * that key.
 */
package com.jalvador.luyouhui.Fqita.Service;

import android.Manifest;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.widget.Toast;

import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.MapStatus;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.map.MyLocationData;
import com.baidu.mapapi.model.LatLng;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.Fqita.Tools.GPSUtil;
import com.jalvador.luyouhui.Fqita.Tools.SharePreferenceUtil;

import java.util.Timer;
import java.util.TimerTask;

public class NewDingWei extends Service {

    private String type;
    private String Tag = "1";
    private Timer timer = null;
    private Timer timer1 = null;
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClientOption option = new LocationClientOption();
    LocationClient mLocClient;
    private MyLocationData locData;
    private float mCurrentAccracy;
    boolean isFirstLoc = true;
    /**
     * true means the next client fix is stored without the distance check; stopLocation sets it
     * back to true, so a restarted client starts from whatever it reports first.
     */
    boolean first = true;
    private LocationManager locationManager;
    private SharedPreUtil sharedPreUtil;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    /**
     * Set by the GPS callback and read by the 15-second check in onCreate; nothing here sets it
     * back to false, so once GPS has reported, that delayed start is skipped.
     */
    private boolean sp_gd = false;
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private Double lon,lat;
    private Handler handler_gd;

    /**
     * Returning null offers no binding interface, so the service does its work by being started
     * rather than bound.
     */
    @Override
    public IBinder onBind(Intent intent) {
        Log.i("3","onBind--------");
        Log.i("3",intent.getStringExtra("type"));

        return null;
    }

    //一进来，便开始定位，首先使用GPS，如果15秒内GPS没有数据，则使用高德定位
    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreUtil = new SharedPreUtil(this);
        Log.i("3","onCreate----");

        // The client must exist before the GPS listener or the delayed runnable can touch
        // mLocClient; initLocation only configures it and does not start it.
        initLocation();
        locationManager = (LocationManager) this.getSystemService(Context.LOCATION_SERVICE);
        //启动定位
        startGpsLocation();
        handler_gd = new Handler();
        // If neither location permission is granted, startGpsLocation returns early, sp_gd stays
        // false, and this runnable starts the client after 15000 ms.
        handler_gd.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (!sp_gd){
                    startGaodeLocation();
                }
            }
        }, 15000);
    }

    private void startGaodeLocation() {
        Log.i(Tag,"startGaodeLocation----");
        // Called on the main thread by the 15-second runnable and on timer1's background thread by
        // RemindTask.
        mLocClient.start();
    }

    private void startGpsLocation() {
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            Log.i(Tag, "gps open");
        } else {
            // The toast only informs; registration below still proceeds when the GPS provider is
            // disabled.
            Toast.makeText(getApplicationContext(), "请开启您的定位", Toast.LENGTH_LONG).show();
        }

        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_COARSE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        //先使用GPS，每3秒去刷新；然后每50米回调一次
        locationManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 3000, 50, gpslocationListener);
    }
    private LocationListener gpslocationListener = new LocationListener() {

        // Provider的状态在可用、暂时不可用和无服务三个状态直接切换时触发此函数
        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {

        }

        // Provider被enable时触发此函数，比如GPS被打开
        @Override
        public void onProviderEnabled(String provider) {
        }

        // Provider被disable时触发此函数，比如GPS被关闭
        @Override
        public void onProviderDisabled(String provider) {
        }

        // 当坐标改变时触发此函数，如果Provider传进相同的坐标，它就不会被触发
        @Override
        public void onLocationChanged(Location location) {
            if (!location.equals("") && location != null && location.getLongitude() != Double.MIN_VALUE
                    && !String.valueOf(location.getLongitude()).equals("0.006494")
                    || !String.valueOf(location.getLongitude()).equals("0.000000")) {
                sp_gd = true;    //标记是否使用了GPS定位
                long time_s = location.getTime();
                String str_time = String.valueOf(time_s);
                long now_long = System.currentTimeMillis();
                // cha is only the minutes part computed by getDistanceTime; fixes where it is 5 or
                // more still set sp_gd but change nothing else.
                int cha = getDistanceTime(time_s,now_long);//获取两个时间的差为多少分钟
                System.out.println("时间差--------" + cha);
                if (cha < 5) {
                    if (timer != null) {
                        timer.cancel();
                    }
                    if (mLocClient.isStarted()) {//停止高德定位
                        stopLocation();
                    }
                    if (timer1 != null) {
                        timer1.cancel();
                    }
                    // Each fresh fix replaces timer1, so the client restarts only after 300000 ms
                    // (five minutes) with no fresh GPS fix in between.
                    timer1 = new Timer();
                    timer1.schedule(new RemindTask(), 300000);//5分钟后再开启高德定位

                    Log.i(Tag, location.toString());
                    // The fix is converted with GPSUtil.gps84_To_bd09 and stored as d[1], then
                    // d[0], joined by a comma under key z_b, overwriting the last value; no
                    // distance filter applies on this path.
                    double[] d = GPSUtil.gps84_To_bd09(location.getLatitude(), location.getLongitude());
                    String ha = String.valueOf(d[1]) + "," + String.valueOf(d[0]);//qita本地记录的的gps坐标
                    System.out.println("GPS获取到的坐标为：" + ha);
                    sharedPreUtil.setToggleString("z_b", ha);
                }
            }
        }
    };

    /**
     * Run once by timer1 to restart the client after a quiet GPS period.
     */
    class RemindTask extends TimerTask {
        @Override
        public void run() {
            startGaodeLocation();
        }
    }
    /**
     * Registers myListener and sets the client to use GPS, return bd09ll coordinates with an
     * address, and report every 1000 ms once started.
     */
    private void initLocation() {
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        option = new LocationClientOption();
        option.setOpenGps(true); // 打开gps
        option.setCoorType("bd09ll"); // 设置坐标类型 bd09ll
        option.setScanSpan(1000);
        option.setIsNeedAddress(true);//返回定位地址
        mLocClient.setLocOption(option);
    }
    /**
     * Resetting first makes the next client fix after a restart be saved without comparing it to
     * the stored HistoryGPS.
     */
    private void stopLocation() {
        mLocClient.stop();
        first = true;
    }
    /**
     * After this mLocClient is null, so any later stopLocation or startGaodeLocation call would
     * throw NullPointerException.
     */
    private void destroyLocation() {
        if (mLocClient != null) {
            mLocClient.stop();
            mLocClient = null;
        }
    }
    /**
     * Filters client fixes before storing them under HistoryGPS and mirrors every accepted or
     * stale fix into the mCurrent fields, lat and lon.
     */
    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            if (location != null && !location.equals("")) {
                Long time_s = Long.valueOf(location.getTime());
                long now_long = System.currentTimeMillis();
                int cha = getDistanceTime(time_s,now_long);//获取两个时间的差为多少分钟
                System.out.println("时间差--------" + cha);
                if (cha < 5) {
                    // Only fixes under five minutes old by getDistanceTime, whose longitude does
                    // not print as 0.0, are considered for storage.
                    if (!String.valueOf(location.getLongitude()).equals("0.0")) {
                        //处理高德定位
                        double[] d = new double[]{location.getLatitude(), location.getLongitude()};     //qita本地记录的的高德坐标
                        // Stored as longitude,latitude, the format GetShortDistance splits on its
                        // first comma.
                        String gao_de_zuobiao = String.valueOf(d[1]) + "," + String.valueOf(d[0]);
                        if (first) {    //如果是第一次定位，直接保存获取到的位置
                            sharedPreUtil.setToggleString("HistoryGPS", gao_de_zuobiao);
                            first = false;
                        } else {
                            //如果距上次定位点不超过1km，则认为数据有效，覆盖上次本地的值
                            if (sharedPreUtil.getToggleString("HistoryGPS").equals(gao_de_zuobiao)) return;
                            // An identical string has already returned above; otherwise the new
                            // point must lie within 1 km of the stored one. For example, a point
                            // 0.01 degrees of latitude away gives about 1.11 km and is dropped.
                            double dis = GetShortDistance(gao_de_zuobiao, sharedPreUtil.getToggleString("HistoryGPS"));
                            Log.i("3","计算的距离------"+String.valueOf(dis));
                            // Both returns leave the whole method, so for duplicate or far fixes
                            // the fields set below keep their previous values.
                            if (dis > 1) return;
                            else {
                                sharedPreUtil.setToggleString("HistoryGPS", gao_de_zuobiao);
                            }
                        }
                    }
                }
                // Also reached for stale fixes and zero longitudes, which update these fields even
                // though they were not stored.
                mCurrentLat = location.getLatitude();
                lat = location.getLatitude();
                lon = location.getLongitude();
                mCurrentLon = location.getLongitude();
                mCurrentAccracy = location.getRadius();
                if (isFirstLoc) {   //第一次定位，以定位点为中心构建地图状态
                    isFirstLoc = false;
                    LatLng ll = new LatLng(location.getLatitude(),
                            location.getLongitude());
                    MapStatus.Builder builder = new MapStatus.Builder();
                    builder.target(ll).zoom(18.0f);
                }
            }
        }


        public void onReceivePoi(BDLocation poiLocation) {

        }


    }


    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Keeps the platform's default start behaviour; no command extras are read.
        return super.onStartCommand(intent, flags, startId);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log.i(Tag,"onDestroy----");
        // The pending 15-second start is removed first, so it cannot call start on mLocClient
        // after destroyLocation sets it to null.
        handler_gd.removeCallbacksAndMessages(null);
        // stopLocation must come before destroyLocation, which sets mLocClient to null.
        stopLocation();
        destroyLocation();
        locationManager.removeUpdates(gpslocationListener);
        if (timer != null) {
            timer.cancel();
        }
        if (timer1 != null){
            timer1.cancel();
        }
        // SharePreferenceUtil and SharedPreUtil keep one store, so this clears what the listener wrote.
        SharePreferenceUtil.putValue(getApplicationContext(), "HistoryGPS", ""); //清除保存的奇塔本地坐标
    }

    /**
     * Returns only the minute component left after whole days and hours are removed, not total
     * minutes. For a gap of 3,780,000 ms, day = 0, hour = 1 and min = 63 - 60 = 3. A time1 later
     * than time2 gives zero or a negative result.
     */
    public int getDistanceTime(long time1, long time2) {
        long diff;
        diff = time2 - time1;
        long day = diff / (1000 * 60 * 60 * 24);
        long hour = (diff / (1000 * 60 * 60) - day * 24);
        long min = ((diff / (60 * 1000)) - day * 24 * 60 - hour * 60);
        return Integer.valueOf(String.valueOf(min));
    }
    /**
     * 计算两个经纬度之间的距离
     *
     * @param user_gd 第一个坐标，格式为"经度,纬度"
     * @param xing_gd  第二个坐标，格式为"经度,纬度"
     * @return 距离，单位为公里
     */
    public static double GetShortDistance(String user_gd, String xing_gd) {

        // Each string must contain a comma. Without one, indexOf returns -1 and substring throws
        // StringIndexOutOfBoundsException, and non-numeric parts make parseDouble throw
        // NumberFormatException.
        String a = user_gd.substring(0, (user_gd.indexOf(",")));
        String b = user_gd.substring((user_gd.indexOf(",") + 1));
        String c = xing_gd.substring(0, (xing_gd.indexOf(",")));
        String d = xing_gd.substring((xing_gd.indexOf(",") + 1));
        double lon1 = Double.parseDouble(a);
        double lat1 = Double.parseDouble(b);
        double lon2 = Double.parseDouble(c);
        double lat2 = Double.parseDouble(d);
        return GetShortDistance(lon1, lat1, lon2, lat2);
    }
    static double DEF_PI = 3.14159265359; // PI
    static double DEF_2PI = 6.28318530712; // 2*PI
    static double DEF_PI180 = 0.01745329252; // PI/180.0
    /**
     * Radius in metres; the formula below divides by 1000 to return kilometres.
     */
    static double DEF_R = 6370693.5; // radius of earth
    /**
     * @param lon1 经度1
     * @param lat1 纬度1
     * @param lon2 经度2
     * @param lat2 纬度2
     * @return 距离，单位为公里
     */
    public static double GetShortDistance(double lon1, double lat1, double lon2, double lat2) {// 根据经纬度计算距离
        // Flat approximation: the east-west span is R * cos(lat1) * dLon and the north-south span
        // is R * dLat, combined by Pythagoras.
        double ew1, ns1, ew2, ns2;
        // 角度转换为弧度
        ew1 = lon1 * DEF_PI180;
        ns1 = lat1 * DEF_PI180;
        ew2 = lon2 * DEF_PI180;
        ns2 = lat2 * DEF_PI180;
        // 经度差
        double dew1 = ew1 - ew2;
        // 若跨东经和西经180 度，进行调整
        if (dew1 > DEF_PI)
            dew1 = DEF_2PI - dew1;
        else if (dew1 < -DEF_PI)
            dew1 = DEF_2PI + dew1;
        // By here dew1 has been brought within plus or minus pi: for lon1 = 179 and lon2 = -179,
        // 358 degrees becomes 2 degrees, and its sign does not matter because it is squared.
        double dew2 = ns1 - ns2;
        // 求出此点间的直接距离（单位：公里）
        return Math.sqrt((DEF_R * Math.cos(ns1) * dew1) * (DEF_R * Math.cos(ns1) * dew1)
                + ((DEF_R * dew2) * (DEF_R * dew2))) / 1000;
    }

}
