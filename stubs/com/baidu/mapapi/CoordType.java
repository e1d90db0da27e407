/* Stand-in for Baidu Map's coordinate types. */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
