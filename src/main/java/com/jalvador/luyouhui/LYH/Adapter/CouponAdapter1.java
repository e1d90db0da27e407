/*
 * Looks up the five views of a coupon row once, when the holder is built, so binding a recycled
 * row only sets their contents; CouponAdapter2 inherits these same lookups unchanged.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.R;

/**
 * Holds the views of one item_coupon row.
 */
class CouponAdapter1 extends RecyclerView.ViewHolder {
    LinearLayout lin_bg;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;
    TextView tv_4;

    public CouponAdapter1(View itemView) {
        super(itemView);
        lin_bg = itemView.findViewById(R.id.lin_bg);
        tv_1 = itemView.findViewById(R.id.tv_1);
        tv_2 = itemView.findViewById(R.id.tv_2);
        tv_3 = itemView.findViewById(R.id.tv_3);
        tv_4 = itemView.findViewById(R.id.tv_4);
    }
}
