/*
 * Keeps the name, three detail texts and the update and delete views of a traveller row, found
 * once when the holder is built, so binding a recycled row only sets contents.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.R;

/**
 * Holds the views of one item_trave row (a saved traveller).
 */
class Traveling extends RecyclerView.ViewHolder {
    TextView name;
    TextView tv_2;
    TextView tv_3;
    TextView tv_4;
    TextView update;
    TextView delete;

    public Traveling(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.name);
        tv_2 = itemView.findViewById(R.id.tv_2);
        tv_3 = itemView.findViewById(R.id.tv_3);
        tv_4 = itemView.findViewById(R.id.tv_4);
        update = itemView.findViewById(R.id.update);
        delete = itemView.findViewById(R.id.delete);
    }
}
