package com.jalvador.luyouhui.LuYouHui.Util;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;

/** A horizontal list of the seckill and group-buy sessions. */
public class AutoLocateHorizontalView extends RecyclerView {
    public AutoLocateHorizontalView(Context context) {
        super(context);
    }

    /**
     * The two-argument form is the one a layout XML inflates.
     */
    public AutoLocateHorizontalView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
