/*
 * Subclass of SimpleAdapter that passes all constructor arguments through unchanged and adds no
 * behavior.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.widget.SimpleAdapter;

import java.util.List;
import java.util.Map;

public class SimpleAdapter1 extends SimpleAdapter{
    public SimpleAdapter1(Context context, List<? extends Map<String, ?>> data,
                          int resource, String[] from, int[] to) {
        super(context, data, resource, from, to);
    }
}
