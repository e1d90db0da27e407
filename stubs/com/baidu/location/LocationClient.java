/*
 * Stand-in for Baidu location's LocationClient (com.baidu.location), which the registry does not
 * serve: fixes come from android.location.LocationManager (the network provider, and GPS if the
 * option opens it), are turned into the coordinate type the option names, get their address from
 * android.location.Geocoder if asked, and reach the registered listeners on the main thread.
 */
package com.baidu.location;

import android.content.Context;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import java.util.List;
import java.util.Locale;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.Executor;
import java.util.concurrent.Executors;

public class LocationClient {
    /** Turns fixes into locations (an address lookup blocks) off the main thread, in order. */
    private static final Executor LOOKUPS = Executors.newSingleThreadExecutor();
    private final Context context;
    private final LocationManager manager;
    private final Handler main = new Handler(Looper.getMainLooper());
    private final List<BDLocationListener> listeners = new CopyOnWriteArrayList<>();
    private LocationClientOption option = new LocationClientOption();
    private boolean started;

    private final LocationListener updates = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            deliver(location);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
        }

        @Override
        public void onProviderEnabled(String provider) {
        }

        @Override
        public void onProviderDisabled(String provider) {
        }
    };

    public LocationClient(Context context) {
        this.context = context.getApplicationContext();
        this.manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
    }

    public void registerLocationListener(BDLocationListener listener) {
        listeners.add(listener);
    }

    public void setLocOption(LocationClientOption option) {
        this.option = option;
    }

    /** Asks for fixes (none come without the location permission); the last known one is delivered first. */
    public void start() {
        if (started) {
            return;
        }
        started = true;
        Location last = null;
        for (String provider : manager.getProviders(true)) {
            boolean gps = LocationManager.GPS_PROVIDER.equals(provider);
            if (!LocationManager.NETWORK_PROVIDER.equals(provider) && !(gps && option.openGps)) {
                continue;
            }
            try {
                // A scan span of 0 asks the platform for fixes with no least interval, so they
                // keep coming, whereas Baidu's own client takes a span under 1000 ms as a request
                // for a single fix.
                manager.requestLocationUpdates(provider, gps && option.locationNotify ? 0 : option.scanSpan, 0, updates, Looper.getMainLooper());
                Location known = manager.getLastKnownLocation(provider);
                if (known != null && (last == null || known.getTime() > last.getTime())) {
                    last = known;
                }
            } catch (SecurityException noPermission) {
                started = false;
            }
        }
        if (last != null) {
            deliver(last);
        }
    }

    public void stop() {
        started = false;
        manager.removeUpdates(updates);
    }

    public boolean isStarted() {
        return started;
    }

    private void deliver(final Location fix) {
        final LocationClientOption asked = option;
        LOOKUPS.execute(new Runnable() {
            @Override
            public void run() {
                double[] point = {fix.getLatitude(), fix.getLongitude()};
                // An option whose coordinate type was never set has an empty one here, so the
                // point stays in WGS84, whereas Baidu's own option defaults to gcj02.
                if ("gcj02".equalsIgnoreCase(asked.coorType) || "bd09ll".equalsIgnoreCase(asked.coorType)) {
                    point = toGcj02(point[0], point[1]);
                }
                if ("bd09ll".equalsIgnoreCase(asked.coorType)) {
                    point = gcj02ToBd09(point[0], point[1]);
                }
                // The time passed on is epoch milliseconds, whereas Baidu's BDLocation gives its
                // time as a formatted date-time string.
                final BDLocation location = new BDLocation(point[0], point[1], fix.getAccuracy(), fix.getTime(),
                        asked.needAddress ? addressOf(fix) : new Address("", "", "", ""));
                main.post(new Runnable() {
                    @Override
                    public void run() {
                        if (started) {
                            for (BDLocationListener listener : listeners) {
                                listener.onReceiveLocation(location);
                            }
                        }
                    }
                });
            }
        });
    }

    private Address addressOf(Location fix) {
        try {
            List<android.location.Address> found = new Geocoder(context, Locale.getDefault())
                    .getFromLocation(fix.getLatitude(), fix.getLongitude(), 1);
            if (found != null && !found.isEmpty()) {
                android.location.Address place = found.get(0);
                StringBuilder line = new StringBuilder();
                for (int i = 0; i <= place.getMaxAddressLineIndex(); i++) {
                    line.append(place.getAddressLine(i));
                }
                return new Address(line.toString(), orEmpty(place.getCountryName()), orEmpty(place.getAdminArea()),
                        orEmpty(place.getLocality()));
            }
        } catch (Exception noGeocoder) {
            // no address can be had: the location still comes, with an empty one
        }
        return new Address("", "", "", "");
    }

    private static String orEmpty(String value) {
        return value == null ? "" : value;
    }

    /** WGS84 to China's GCJ-02 offset coordinates (the same outside China). */
    private static double[] toGcj02(double lat, double lon) {
        if (lon < 72.004 || lon > 137.8347 || lat < 0.8293 || lat > 55.8271) {
            return new double[]{lat, lon};
        }
        double x = lon - 105.0;
        double y = lat - 35.0;
        double wave = (20.0 * Math.sin(6.0 * x * Math.PI) + 20.0 * Math.sin(2.0 * x * Math.PI)) * 2.0 / 3.0;
        double dLat = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x)) + wave
                + (20.0 * Math.sin(y * Math.PI) + 40.0 * Math.sin(y / 3.0 * Math.PI)) * 2.0 / 3.0
                + (160.0 * Math.sin(y / 12.0 * Math.PI) + 320.0 * Math.sin(y * Math.PI / 30.0)) * 2.0 / 3.0;
        double dLon = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x)) + wave
                + (20.0 * Math.sin(x * Math.PI) + 40.0 * Math.sin(x / 3.0 * Math.PI)) * 2.0 / 3.0
                + (150.0 * Math.sin(x / 12.0 * Math.PI) + 300.0 * Math.sin(x / 30.0 * Math.PI)) * 2.0 / 3.0;
        double a = 6378245.0;
        double ee = 0.00669342162296594323;
        double radLat = lat / 180.0 * Math.PI;
        double magic = 1 - ee * Math.sin(radLat) * Math.sin(radLat);
        double sqrtMagic = Math.sqrt(magic);
        dLat = dLat * 180.0 / (a * (1 - ee) / (magic * sqrtMagic) * Math.PI);
        dLon = dLon * 180.0 / (a / sqrtMagic * Math.cos(radLat) * Math.PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    /** GCJ-02 to Baidu's BD-09. */
    private static double[] gcj02ToBd09(double lat, double lon) {
        double xPi = Math.PI * 3000.0 / 180.0;
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * xPi);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * xPi);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }
}
