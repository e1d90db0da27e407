/* Stand-in for Banner 1.4's BannerConfig: where the indicator sits (a horizontal android.view.Gravity). */
package com.youth.banner;

import android.view.Gravity;

public class BannerConfig {
    public static final int RIGHT = Gravity.RIGHT;
}
