/*
 * Turns WGS-84 or GCJ-02 points into BD-09 with plain arithmetic and no state. gps84_To_bd09 first
 * offsets the point into GCJ-02 through transformLat and transformLon, then applies the BD-09
 * rotation and shift of gcj02_To_Bd09. Inputs and outputs are degrees, latitude first.
 */
package com.jalvador.luyouhui.Fqita.Tools;

/**
 * 坐标转换: WGS-84 (GPS) and GCJ-02 (Mars) coordinates to Baidu's BD-09. Each result is {lat, lon}.
 */
public class GPSUtil {
    private static final double PI = Math.PI;
    /**
     * X_PI is about 52.36 (pi times 3000/180); it scales the small sine and cosine terms added in
     * gcj02_To_Bd09.
     */
    private static final double X_PI = PI * 3000.0 / 180.0;
    private static final double A = 6378245.0;
    private static final double EE = 0.00669342162296594323;

    /** GPS (WGS-84) to BD-09, through GCJ-02. */
    public static double[] gps84_To_bd09(double lat, double lon) {
        double[] gcj = gps84_To_Gcj02(lat, lon);
        return gcj02_To_Bd09(gcj[0], gcj[1]);
    }

    /** GCJ-02 to BD-09. */
    public static double[] gcj02_To_Bd09(double lat, double lon) {
        // Example: the point (0, 0) gives z = 0 and theta = 0.000003, so the result is only the
        // fixed shift {0.006, 0.0065}.
        double z = Math.sqrt(lon * lon + lat * lat) + 0.00002 * Math.sin(lat * X_PI);
        double theta = Math.atan2(lat, lon) + 0.000003 * Math.cos(lon * X_PI);
        return new double[]{z * Math.sin(theta) + 0.006, z * Math.cos(theta) + 0.0065};
    }

    private static double[] gps84_To_Gcj02(double lat, double lon) {
        double dLat = transformLat(lon - 105.0, lat - 35.0);
        double dLon = transformLon(lon - 105.0, lat - 35.0);
        double radLat = lat / 180.0 * PI;
        double magic = Math.sin(radLat);
        magic = 1 - EE * magic * magic;
        double sqrtMagic = Math.sqrt(magic);
        // The transforms return arc lengths in A's unit. These lines turn them into degrees by
        // dividing by the radius of curvature at this latitude, along the meridian for dLat and
        // along the parallel (times the cosine of the latitude) for dLon.
        dLat = (dLat * 180.0) / ((A * (1 - EE)) / (magic * sqrtMagic) * PI);
        dLon = (dLon * 180.0) / (A / sqrtMagic * Math.cos(radLat) * PI);
        return new double[]{lat + dLat, lon + dLon};
    }

    private static double transformLat(double x, double y) {
        double ret = -100.0 + 2.0 * x + 3.0 * y + 0.2 * y * y + 0.1 * x * y + 0.2 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(y * PI) + 40.0 * Math.sin(y / 3.0 * PI)) * 2.0 / 3.0;
        ret += (160.0 * Math.sin(y / 12.0 * PI) + 320 * Math.sin(y * PI / 30.0)) * 2.0 / 3.0;
        return ret;
    }

    private static double transformLon(double x, double y) {
        double ret = 300.0 + x + 2.0 * y + 0.1 * x * x + 0.1 * x * y + 0.1 * Math.sqrt(Math.abs(x));
        ret += (20.0 * Math.sin(6.0 * x * PI) + 20.0 * Math.sin(2.0 * x * PI)) * 2.0 / 3.0;
        ret += (20.0 * Math.sin(x * PI) + 40.0 * Math.sin(x / 3.0 * PI)) * 2.0 / 3.0;
        ret += (150.0 * Math.sin(x / 12.0 * PI) + 300.0 * Math.sin(x / 30.0 * PI)) * 2.0 / 3.0;
        return ret;
    }
}
