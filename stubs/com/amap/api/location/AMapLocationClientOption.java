/* Stand-in for AMap's location client option (com.amap.api.location): the app only declares it. */
package com.amap.api.location;

public class AMapLocationClientOption {
}
