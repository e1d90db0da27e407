/*
 * Shows each string of the list as one simple_list_item_1 row, reusing a recycled row when given
 * one, and on tap passes that row's string to the OnSelectItemListener if one is set.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.face.OnSelectItemListener;

import java.util.List;

/**
 * 选项列表: one row per option text; a tap hands the option to the listener.
 */
public class ListAdapter extends BaseAdapter {
    private List<String> list;
    private LayoutInflater layout;
    private OnSelectItemListener<String> onSelectItemListener;

    public ListAdapter(Context context, List<String> list) {
        this.layout = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Returns the string itself, while getItemId returns the position, so an item's id changes
        // if the list is reordered.
        return list.get(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        if (view == null) {
            // The root of simple_list_item_1 is a TextView, which is why the view can be cast and
            // given its text directly.
            view = layout.inflate(android.R.layout.simple_list_item_1, viewGroup, false);
        }
        ((TextView) view).setText(list.get(i));
        // Rebound on each call, so a recycled view reports the string at its new position i.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (onSelectItemListener != null) {
                    // The string is read from the list at tap time, not at bind time; with no
                    // listener set, a tap does nothing.
                    onSelectItemListener.selectItem(list.get(i));
                }
            }
        });
        return view;
    }

    public void setOnSelectItemListener(OnSelectItemListener<String> onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }
}
