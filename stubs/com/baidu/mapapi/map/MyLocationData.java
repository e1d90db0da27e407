/* Stand-in for Baidu Map's own-location data (a map renderer is not rebuilt here): the app only declares it. */
package com.baidu.mapapi.map;

public class MyLocationData {
}
