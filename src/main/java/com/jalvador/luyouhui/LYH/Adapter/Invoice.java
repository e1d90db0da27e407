/*
 * Caches the views of one saved invoice row at construction, so a recycled row is bound without
 * searching its layout again; ChooseInvoice reuses these fields as they are.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.R;

/**
 * Holds the views of one item_invoice row (a saved invoice header); lin_3 holds the company-only
 * tax number row.
 */
class Invoice extends RecyclerView.ViewHolder {
    TextView name;
    TextView tv_2;
    TextView tv_3;
    TextView tv_4;
    TextView tv_5;
    TextView tv_6;
    TextView update;
    TextView delete;
    /**
     * A LinearLayout rather than a TextView, so the lookup gets the row's container, not a text
     * inside it; if the inflated layout lacks an id, findViewById gives null and the field stays
     * null.
     */
    LinearLayout lin_3;

    public Invoice(View itemView) {
        super(itemView);
        name = itemView.findViewById(R.id.name);
        tv_2 = itemView.findViewById(R.id.tv_2);
        tv_3 = itemView.findViewById(R.id.tv_3);
        tv_4 = itemView.findViewById(R.id.tv_4);
        tv_5 = itemView.findViewById(R.id.tv_5);
        tv_6 = itemView.findViewById(R.id.tv_6);
        update = itemView.findViewById(R.id.update);
        delete = itemView.findViewById(R.id.delete);
        lin_3 = itemView.findViewById(R.id.lin_3);
    }
}
