package com.jalvador.luyouhui.LYH.Adapter;

import android.view.View;

/**
 * The item_invoice row as the invoice picker binds it: the same views as Invoice.
 */
class ChooseInvoice extends Invoice {
    /**
     * Adds no views; every lookup is the one Invoice does.
     */
    public ChooseInvoice(View itemView) {
        super(itemView);
    }
}
