package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.widget.BaseAdapter;

/** A grid's adapter (the older home page declares one and fills none). */
public abstract class GirdAdapter extends BaseAdapter {
}
