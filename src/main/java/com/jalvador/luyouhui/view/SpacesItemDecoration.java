/*
 * Gives every RecyclerView item a right offset of 20 pixels and leaves the other sides as the
 * superclass set them.
 */
package com.jalvador.luyouhui.view;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SpacesItemDecoration extends RecyclerView.ItemDecoration {

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        int line = parent.getChildAdapterPosition(view);
        outRect.right = 20;

        // For any position but the first, top and bottom are zeroed; even and odd positions get
        // the same values.
        if(line != 0){
            if(line%2==0){
                outRect.bottom = 0;
                outRect.top = 0;
            }
            else{
                outRect.top = 0;
                outRect.bottom = 0;
            }
        }
    }
}
