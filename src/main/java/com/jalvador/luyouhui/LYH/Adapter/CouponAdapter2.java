package com.jalvador.luyouhui.LYH.Adapter;

import android.view.View;

/**
 * Holds the views of one item_coupon row (as CouponAdapter1 does).
 */
class CouponAdapter2 extends CouponAdapter1 {

    /**
     * Adds no views; the row is found exactly as CouponAdapter1 finds it.
     */
    public CouponAdapter2(View itemView) {
        super(itemView);
    }
}
