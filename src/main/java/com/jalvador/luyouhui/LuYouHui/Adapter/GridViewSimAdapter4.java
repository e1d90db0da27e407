/*
 * Puts each string of list into an item3 cell. Position 0 gets the hui_button1_green background
 * and material_green text only when it is the very first cell the adapter binds. Each Holder keeps
 * the TextView's original background and colours and a highlight flag, so a highlighted cell
 * recycled to another position is put back to how the layout drew it.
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

public class GridViewSimAdapter4 extends BaseAdapter {
    private LayoutInflater lif;
    private String[] list = null;
    private String[] image = null;
    private String[] id = null;
    private Context context = null;
    /**
     * The first getView call clears this whatever its position, so the highlight is applied at
     * most once for the whole adapter.
     */
    private boolean isFirst = true;

    public GridViewSimAdapter4(Context context, String[] list, String[] image, String[] id) {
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
            // These are read before any highlight is set, so they hold the layout's own look to
            // restore later.
            holder.defaultBg = holder.item_tex.getBackground();
            holder.defaultColors = holder.item_tex.getTextColors();
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        holder.item_tex.setText(list[position]);
        // If the layout had no background, defaultBg is null and setBackgroundDrawable(null)
        // clears the green shape.
        if (holder.highlighted && position != 0) {
            holder.item_tex.setBackgroundDrawable(holder.defaultBg);
            holder.item_tex.setTextColor(holder.defaultColors);
            holder.highlighted = false;
        }
        // 只在首次绘制时高亮第一项
        if (isFirst){
            isFirst = false;
            if(position ==0){
                // This runs only if the adapter's first bind is for position 0.
                holder.item_tex.setBackgroundResource(R.drawable.hui_button1_green);
                holder.item_tex.setTextColor(context.getResources().getColor(R.color.material_green));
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
         * The flag belongs to this holder's view, so it follows the recycled cell, not the
         * position.
         */
        boolean highlighted;
    }
}
