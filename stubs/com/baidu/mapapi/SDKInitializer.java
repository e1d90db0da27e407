/* Stand-in for Baidu Map's SDKInitializer (a map renderer, not rebuilt here): the set-up calls have nothing to set up. */
package com.baidu.mapapi;

import android.content.Context;

public class SDKInitializer {
    public static void initialize(Context context) {
    }

    public static void setCoordType(CoordType type) {
    }
}
