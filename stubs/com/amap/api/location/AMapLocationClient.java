/* Stand-in for AMap's location client (com.amap.api.location): the app only declares it; its location comes through the Baidu LocationClient stand-in. */
package com.amap.api.location;

/**
 * Empty here; AMap's client takes a Context.
 */
public class AMapLocationClient {
}
