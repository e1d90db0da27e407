/*
 * Finds the name, two texts and the update and delete views of an address row once per holder, so
 * a recycled row is refilled without searching its layout again.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.R;

/**
 * Holds the views of one item_receive row (a receiving address).
 */
class ReceivingAddress extends RecyclerView.ViewHolder {
    TextView name;
    TextView tv_2;
    TextView tv_3;
    TextView update;
    TextView delete;

    public ReceivingAddress(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.name);
        tv_2 = itemView.findViewById(R.id.tv_2);
        tv_3 = itemView.findViewById(R.id.tv_3);
        update = itemView.findViewById(R.id.update);
        delete = itemView.findViewById(R.id.delete);
    }
}
