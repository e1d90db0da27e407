/*
 * Keeps the picture and three texts of an achievement row, found once at construction, so later
 * bindings of recycled rows only change their contents.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvador.luyouhui.R;

/**
 * Holds the views of one item_achivement row.
 */
class PartnerAchivement extends RecyclerView.ViewHolder {
    ImageView btm_ima;
    TextView tv_1;
    TextView tv_2;
    TextView tv_3;

    public PartnerAchivement(View itemView) {
        super(itemView);
        // The id must name an ImageView in the layout, or the assignment fails with a
        // ClassCastException.
        btm_ima = itemView.findViewById(R.id.btm_ima);
        tv_1 = itemView.findViewById(R.id.tv_1);
        tv_2 = itemView.findViewById(R.id.tv_2);
        tv_3 = itemView.findViewById(R.id.tv_3);
    }
}
