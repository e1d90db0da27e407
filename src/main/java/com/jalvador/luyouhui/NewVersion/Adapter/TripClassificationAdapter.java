/*
 * Shows TripClassificationBean names as a single-choice list of item3 text rows. The row at
 * selectedPosition gets a dark background with white text, and every other row gets grey text on
 * light grey. A tap goes through setPosition, which stores the index and calls
 * notifyDataSetChanged so all visible rows recolour. The bean is then handed to the
 * SelectItemListener, if one is set. The first row starts highlighted.
 */
package com.jalvador.luyouhui.NewVersion.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.NewVersion.Bean.TripClassificationBean;
import com.jalvador.luyouhui.R;

import java.util.List;

public class TripClassificationAdapter extends BaseAdapter {
    private Context context = null;
    private List<TripClassificationBean> list;
    private LayoutInflater layoutInflater;
    private int type;
    /**
     * Defaults to 0, so the first row is highlighted before any tap. With an empty list, no row
     * matches.
     */
    private int selectedPosition = 0;
    /**
     * Public, so it can be assigned directly as well as through setSelectItemListener.
     */
    public SelectItemListener selectItemListener;

    public interface SelectItemListener {
        public void selectItem(TripClassificationBean bean);
    }

    public TripClassificationAdapter(Context context, List<TripClassificationBean> list) {
        this.context = context;
        this.layoutInflater = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Returns the index itself as a boxed Integer, not the bean.
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder;
        if (convertView == null) {
            convertView = layoutInflater.inflate(R.layout.item3, null);
            holder = new Holder();
            holder.item_tex = (TextView) convertView.findViewById(R.id.text3);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final TripClassificationBean bean = list.get(position);
        holder.item_tex.setText(bean.getName());

        // Both branches set background and text colour, so a recycled row cannot keep another
        // row's highlight.
        if (selectedPosition == position) {
            holder.item_tex.setBackgroundColor(Color.rgb(35, 120, 125));
            holder.item_tex.setTextColor(context.getResources().getColor(R.color.white));//通过getResources()
        } else {
            holder.item_tex.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.item_tex.setTextColor(Color.rgb(78, 78, 78));
        }
        // The listener is rebound on every getView, capturing this call's position and bean, so a
        // reused row reports its current item.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The highlight is updated and redrawn before the listener runs, so the listener
                // sees the new selection already applied.
                setPosition(position);
                if (selectItemListener != null) {
                    selectItemListener.selectItem(bean);
                }
            }
        });

        return convertView;
    }

    /**
     * Can also be called from outside to preselect a row. An index beyond the list simply
     * highlights no row.
     */
    public void setPosition(int i) {
        selectedPosition = i;
        notifyDataSetChanged();
    }

    /**
     * A null listener leaves taps only moving the highlight.
     */
    public void setSelectItemListener(SelectItemListener selectItemListener) {
        this.selectItemListener = selectItemListener;
        type = type;
    }

    @Override
    public long getItemId(int position) {
        // The item id is the row index.
        return position;
    }

    private class Holder {
        TextView item_tex;
    }
}
