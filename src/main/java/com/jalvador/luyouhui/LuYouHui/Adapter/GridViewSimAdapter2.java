/*
 * Puts each string of list into an item3 cell. Position 0 gets the trip_shape background and white
 * text only when it is the very first cell the adapter binds. Each Holder keeps the TextView's
 * original background and colours and a flag for the highlight, so a highlighted cell that is
 * recycled to another position gets its original look back.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.res.ColorStateList;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvador.luyouhui.R;

public class GridViewSimAdapter2 extends BaseAdapter {
    private LayoutInflater lif;
    private String[] list = null;
    private String[] image = null;
    private String[] id = null;
    private Context context = null;
    /**
     * This flag belongs to the whole adapter: the first getView call clears it whatever its
     * position, so if that call is not for position 0, no cell is ever highlighted.
     */
    private boolean isFirst = true;

    public GridViewSimAdapter2(Context context, String[] list, String[] image, String[] id) {
        this.context = context;

        this.list = list;
        this.image = image;
        this.id = id;

        lif = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        return list.length;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        Holder holder;

        // 判断hodler是否被复用
        if (view == null) {
            view = lif.inflate(R.layout.item3, null);
            holder = new Holder();
            holder.item_tex = view.findViewById(R.id.text3);
            // These are read right after inflation, before any highlight, so they hold the
            // layout's own look to restore later.
            holder.defaultBg = holder.item_tex.getBackground();
            holder.defaultColors = holder.item_tex.getTextColors();
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.item_tex.setText(list[position]);
        // For example, the highlighted cell from position 0 is recycled for position 7, so it gets
        // its saved look back; if it comes back for position 0 it keeps the highlight, though
        // isFirst would not apply it again.
        if (holder.highlighted && position != 0) {
            holder.item_tex.setBackground(holder.defaultBg);
            holder.item_tex.setTextColor(holder.defaultColors);
            holder.highlighted = false;
        }
        // 只在首次绘制时高亮第一项
        if (isFirst) {
            isFirst = false;
            if (position == 0) {

                holder.item_tex.setBackgroundResource(R.drawable.trip_shape);
                holder.item_tex.setTextColor(context.getResources().getColor(R.color.white));
                holder.highlighted = true;
            }
        }
        return view;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    private class Holder {
        ImageView item_img;//image
        TextView item_tex;//textview
        Drawable defaultBg;
        ColorStateList defaultColors;
        /**
         * The flag belongs to this holder's view and not to a list position.
         */
        boolean highlighted;
    }


}
