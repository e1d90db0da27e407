/* Stand-in for Baidu Map's map (a map renderer, not rebuilt here): it keeps what the app sets. */
package com.baidu.mapapi.map;

public class BaiduMap {
    private boolean myLocationEnabled;

    public void setMyLocationEnabled(boolean enabled) {
        myLocationEnabled = enabled;
    }
}
