/*
 * Stand-in for BaseRecyclerViewAdapterHelper's BaseQuickAdapter (com.chad.library), which the
 * registry does not serve: a RecyclerView.Adapter over a list, one row layout per item, bound by
 * the subclass's convert; child views named by addOnClickListener report to the
 * OnItemChildClickListener.
 */
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AlphaAnimation;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    protected Context mContext;
    private final List<T> data;
    private final int layoutResId;
    private OnItemChildClickListener onItemChildClickListener;
    private boolean animateLoad;
    private int lastAnimated = -1;

    public interface OnItemChildClickListener {
        void onItemChildClick(BaseQuickAdapter adapter, View view, int position);
    }

    public BaseQuickAdapter(int layoutResId, List<T> data) {
        this.layoutResId = layoutResId;
        this.data = data == null ? new ArrayList<T>() : data;
    }

    protected abstract void convert(K helper, T item);

    /** Rows fade in the first time they come into sight. */
    public void openLoadAnimation() {
        animateLoad = true;
    }

    public void setOnItemChildClickListener(OnItemChildClickListener listener) {
        onItemChildClickListener = listener;
    }

    public OnItemChildClickListener getOnItemChildClickListener() {
        return onItemChildClickListener;
    }

    @SuppressWarnings("unchecked")
    @Override
    public K onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        View row = LayoutInflater.from(mContext).inflate(layoutResId, parent, false);
        // The holder is always a plain BaseViewHolder cast to K, whereas the library creates the
        // adapter's declared holder subclass by reflection.
        return (K) new BaseViewHolder(row).setAdapter(this);
    }

    @Override
    public void onBindViewHolder(K holder, int position) {
        convert(holder, data.get(position));
    }

    @Override
    public void onViewAttachedToWindow(K holder) {
        super.onViewAttachedToWindow(holder);
        if (animateLoad && holder.getLayoutPosition() > lastAnimated) {
            lastAnimated = holder.getLayoutPosition();
            AlphaAnimation fade = new AlphaAnimation(0f, 1f);
            fade.setDuration(300);
            holder.itemView.startAnimation(fade);
        }
    }

    @Override
    public int getItemCount() {
        // Only the data items are counted, whereas the library's count also takes in header,
        // footer, empty and load-more views.
        return data.size();
    }
}
