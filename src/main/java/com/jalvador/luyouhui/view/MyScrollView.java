/*
 * onScrollChanged lets ScrollView handle the change first, then passes only the new top offset t
 * to the one listener set through setScroll; a later setScroll replaces it, and with none set
 * nothing is called.
 */
package com.jalvador.luyouhui.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * A ScrollView that tells its listener the new vertical position each time it scrolls.
 */
public class MyScrollView extends ScrollView {

    public interface scrollListener {
        void scroll(int scrollY);
    }

    private scrollListener listener;

    public MyScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setScroll(scrollListener listener) {
        this.listener = listener;
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.scroll(t);
        }
    }
}
