/* Stand-in for Baidu Map's own-location layer settings (a map renderer is not rebuilt here): the app only declares its mode. */
package com.baidu.mapapi.map;

public class MyLocationConfiguration {
    public enum LocationMode {
        NORMAL
    }
}
