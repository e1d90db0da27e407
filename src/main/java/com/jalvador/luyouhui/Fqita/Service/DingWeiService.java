/*
 * Background service that runs the Baidu location client and keeps the latest fix in
 * SharedPreUtil. onCreate registers the inner listener and starts the client with GPS on, bd09ll
 * coordinates, a 5000 ms interval and address lookup; onDestroy stops it. Each callback trims the
 * country and the literal word province from the address and removes 市 from the city. It then
 * writes coordinates, address and city under fixed keys, so other code reads the position from
 * preferences rather than from the service.
 */
package com.jalvador.luyouhui.Fqita.Service;

import android.app.Service;
import android.content.Intent;
import android.hardware.SensorManager;
import android.location.LocationManager;
import android.os.IBinder;
import android.os.PowerManager;
import android.widget.TextView;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.baidu.location.BDLocation;
import com.baidu.location.BDLocationListener;
import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.baidu.mapapi.map.BaiduMap;
import com.baidu.mapapi.map.BitmapDescriptor;
import com.baidu.mapapi.map.Marker;
import com.baidu.mapapi.map.MyLocationConfiguration;
import com.baidu.mapapi.search.geocode.GeoCoder;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;

/**
 * 后台定位服务, 将定位结果保存到 SharedPreUtil
 */
public class DingWeiService extends Service {


    //定义接口实例变量
    private AMapLocationClient locationClient = null;
    //定义接口实例变量
    private AMapLocationClientOption locationOption = null;
    /**
     * Created during field initialization, so it already exists when onCreate registers it.
     */
    public MyLocationListenner myListener = new MyLocationListenner();
    LocationClient mLocClient;
    private SensorManager mSensorManager;
    private Double lastX = 0.0;
    private int mCurrentDirection = 0;
    /**
     * Latest latitude and longitude; both stay 0.0 until the first callback arrives.
     */
    private double mCurrentLat = 0.0;
    private double mCurrentLon = 0.0;
    private float mCurrentAccracy;
    BaiduMap mBaiduMap;
    GeoCoder mSearch = null; // 搜索模块，也可去掉地图模块独立使用
    BitmapDescriptor mCurrentMarker;
    private MyLocationConfiguration.LocationMode mCurrentMode;
    private static final String TAG = "LOCATION DEMO";
    public TextView mLocationResult, logMsg;
    PowerManager.WakeLock mWakeLock;
    private int i = 0;
    private int z = 0;
    private SharedPreUtil sharedPreUtil;
    private Marker mMarkerA;
    private Marker mMarkerB;
    private Marker mMarkerC;
    private LocationManager manager;
    private static final int accuracyCircleFillColor = 0xAAFFFF88;
    private static final int accuracyCircleStrokeColor = 0xAA00FF00;

    @Override
    public IBinder onBind(Intent intent) {
        // Binding throws, so the service can only be used through startService.
        throw new UnsupportedOperationException("Not yet implemented");
    }

    //百度地图

    @Override
    public void onCreate() {
        super.onCreate();
        sharedPreUtil = new SharedPreUtil(this);
        //baidu
        // 定位初始化
        mLocClient = new LocationClient(this);
        mLocClient.registerLocationListener(myListener);
        LocationClientOption option = new LocationClientOption();
        option.setLocationNotify(false);
        option.setOpenGps(true);//打开gps
        // bd09ll is Baidu's own latitude/longitude system, so every stored coordinate is in that
        // system.
        option.setCoorType("bd09ll"); // 设置坐标类型
        // Requests a fix every 5000 ms, so the preferences are refreshed about every five seconds
        // while the service runs.
        option.setScanSpan(5000);
        // The listener reads the address, province, country and city fields, which come from this
        // address lookup.
        option.setIsNeedAddress(true);
        mLocClient.setLocOption(option);
        mLocClient.start();


    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Stops the location callbacks, so the preferences keep the last written fix.
        mLocClient.stop();
        // 关闭定位图层
        if (mBaiduMap != null) {
            mBaiduMap.setMyLocationEnabled(false);
        }

    }
    //baidu位置监听

    public class MyLocationListenner implements BDLocationListener {

        @Override
        public void onReceiveLocation(BDLocation location) {
            // A null fix is ignored, and the previously stored values remain.
            if (location == null) {
                return;
            }
            mCurrentLat = location.getLatitude();
            mCurrentLon = location.getLongitude();
            mCurrentAccracy = location.getRadius();
            String addrss = location.getAddress().address.toString();
            String provinces = location.getAddress().province.toString();
            String country = location.getAddress().country.toString();

            // Every 市 is removed, not only a trailing one; for example, 北京市 becomes 北京.
            String city = location.getAddress().city.toString().replace("市", "");
            // For example, with country 中国 the address 中国北京市... becomes 北京市.... When the province
            // is non-empty, the literal English word province is also removed, but the province
            // name itself stays.
            if (!country.equals("")) {
                if (!provinces.equals("")) {
                    addrss = addrss.replace(country, "").replace("province", "");
                } else
                    addrss = addrss.replace(country, "");

            }

            // Stored as latitude then longitude, for example 39.9,116.4 becomes "39.9,116.4".
            String zuobiao = String.valueOf(mCurrentLat) + "," + String.valueOf(mCurrentLon);
            String zuobiaos = String.valueOf(mCurrentLon) + "," + String.valueOf(mCurrentLat);

            sharedPreUtil.setToggleString("zuobiao", zuobiao);
            sharedPreUtil.setToggleString("address", addrss);
            // address and nowaddress receive the same cleaned text.
            sharedPreUtil.setToggleString("nowaddress", addrss);
            sharedPreUtil.setToggleString("city", city);

            // Latitude and longitude are also stored separately, as strings from String.valueOf.
            sharedPreUtil.setToggleString("lat", String.valueOf(mCurrentLat));
            sharedPreUtil.setToggleString("lon", String.valueOf(mCurrentLon));
        }

    }


}
