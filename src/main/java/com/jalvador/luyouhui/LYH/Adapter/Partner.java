/*
 * Keeps the two containers and three texts of a partner row, looked up once when the holder is
 * created, so binding a recycled row skips the layout search.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.R;

/**
 * Holds the views of one item_partner row.
 */
class Partner extends RecyclerView.ViewHolder {
    LinearLayout lin_1;
    LinearLayout ll_low_level;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;

    public Partner(View itemView) {
        super(itemView);
        lin_1 = itemView.findViewById(R.id.lin_1);
        ll_low_level = itemView.findViewById(R.id.ll_low_level);
        tv_1 = itemView.findViewById(R.id.tv_1);
        tv_2 = itemView.findViewById(R.id.tv_2);
        tv_3 = itemView.findViewById(R.id.tv_3);
    }
}
