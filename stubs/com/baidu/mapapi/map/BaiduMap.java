/* Stand-in for Baidu Map's map (a map renderer, not rebuilt here): there is no map to show the location on. */
package com.baidu.mapapi.map;

public class BaiduMap {
    public void setMyLocationEnabled(boolean enabled) {
    }
}
