/* Stand-in for Baidu Map's geocoder (a map service, not rebuilt here): the app only declares it; addresses come with the LocationClient stand-in's locations. */
package com.baidu.mapapi.search.geocode;

public class GeoCoder {
}
