/*
 * Holds the app's custom push-service permission name as a string constant.
 */
package com.jalvador.luyouhui;

public final class Manifest {
    public static final class permission {
        public static final String luyouhui = "getui.permission.GetuiService.com.jalvador.luyouhui";
    }
}
