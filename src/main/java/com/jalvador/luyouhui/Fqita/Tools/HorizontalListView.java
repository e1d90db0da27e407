package com.jalvador.luyouhui.Fqita.Tools;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.HorizontalScrollView;

/** A list that scrolls sideways (the older home page declares one and fills none). */
public class HorizontalListView extends HorizontalScrollView {

    /**
     * The (Context, AttributeSet) constructor is what layout inflation calls.
     */
    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
