/* Stand-in for Baidu Map's marker (a map renderer is not rebuilt here): the app only declares it. */
package com.baidu.mapapi.map;

public class Marker {
}
