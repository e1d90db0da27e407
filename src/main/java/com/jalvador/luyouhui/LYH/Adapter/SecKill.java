/*
 * Holds the views of one flash-sale row for SecKillAdapter. Only tv_1 and tv_2 are looked up from
 * the layout, so every other field stays null and must not be used.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.R;

class SecKill extends RecyclerView.ViewHolder {
    TextView tv_1;
    TextView tv_2;
    TextView tv_5;
    TextView tv_6;
    TextView update;
    TextView delete;
    LinearLayout lin_3;
    TextView name;
    TextView tv_4;

    public SecKill(View itemView) {
        super(itemView);
        tv_2 = itemView.findViewById(R.id.tv_2);
        tv_1 = itemView.findViewById(R.id.tv_1);
    }
}
