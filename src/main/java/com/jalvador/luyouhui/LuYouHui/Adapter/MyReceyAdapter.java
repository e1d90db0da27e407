package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.support.v7.widget.RecyclerView;

/** A RecyclerView's adapter (the older home page declares one and fills none). */
public abstract class MyReceyAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
}
