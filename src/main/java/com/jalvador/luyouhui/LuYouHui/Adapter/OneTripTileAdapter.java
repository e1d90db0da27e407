/*
 * Shows OneTripTitleBean.ListBean names as a selectable item3 list in which exactly one position
 * is highlighted. selectedPosition starts at 0; a tap calls setPosition, which redraws every
 * visible row, then hands the tapped bean and the stored type to the listener.
 * setSelectItemListener supplies both the listener and that type value.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.OneTripTitleBean;

import java.util.List;

public class OneTripTileAdapter extends BaseAdapter {
    private Context context = null;
    /**
     * Starts at 0, so the first row is highlighted until a tap or setPosition moves it; a value
     * outside the list highlights no row.
     */
    private int selectedPosition = 0;
    private LayoutInflater lif;
    private List<OneTripTitleBean.ListBean> list;
    private SelectItemListener selectItemListener;
    private int type;

    public OneTripTileAdapter(Context context, List<OneTripTitleBean.ListBean> list) {
        this.context = context;
        lif = LayoutInflater.from(context);
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        // Both methods return the position itself, so getItem does not give the bean.
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        Holder holder = null;
        if (null == convertView) {
            convertView = lif.inflate(R.layout.item3, null);
            holder = new Holder();
            holder.item_tex = (TextView) convertView.findViewById(R.id.text3);
            convertView.setTag(holder);
        } else {
            holder = (Holder) convertView.getTag();
        }
        final OneTripTitleBean.ListBean bean = list.get(position);
        holder.item_tex.setText(bean.getName());
        // Each call sets colours in both branches, so a recycled row that was highlighted gets the
        // plain F5F5F5 background and grey text back.
        if (selectedPosition == position) {
            holder.item_tex.setBackgroundColor(Color.rgb(35, 120, 125));
            holder.item_tex.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            holder.item_tex.setBackgroundColor(Color.parseColor("#F5F5F5"));
            holder.item_tex.setTextColor(Color.rgb(78, 78, 78));
        }
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // notifyDataSetChanged inside setPosition makes every visible row rebind, so the
                // old selection loses its highlight before the listener runs.
                setPosition(position);
                if (selectItemListener != null) {
                    selectItemListener.selectItem(bean, type);
                }
            }
        });
        return convertView;
    }

    public void setPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    private class Holder {
        TextView item_tex;
    }

    /**
     * type is only changed here and stays 0 until this is called; it is passed back unchanged in
     * every selectItem call.
     */
    public void setSelectItemListener(SelectItemListener selectItemListener, int type) {
        this.selectItemListener = selectItemListener;
        this.type = type;
    }

    public interface SelectItemListener {
        void selectItem(OneTripTitleBean.ListBean bean, int type);
    }
}
