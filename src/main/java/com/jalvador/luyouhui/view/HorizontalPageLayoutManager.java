package com.jalvador.luyouhui.view;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

/**
 * Lays a RecyclerView's items out in horizontal pages of rows x columns: each column holds rows items,
 * and a page is columns wide (PagingScrollHelper turns the pages).
 */
public class HorizontalPageLayoutManager extends GridLayoutManager {
    private final int columns;

    public HorizontalPageLayoutManager(int rows, int columns) {
        // rows becomes the span count; in a horizontal grid each span is a row.
        super(null, rows, HORIZONTAL, false);
        this.columns = columns;
    }

    @Override
    public boolean checkLayoutParams(RecyclerView.LayoutParams lp) {
        // Each item is one column's share of the width, so 1080 px over 4 columns gives 270 px
        // items.
        lp.width = getWidth() / columns;
        return super.checkLayoutParams(lp);
    }
}
