/*
 * Shows a grid built from three parallel String arrays: list gives the text for both labels of a
 * cell, image gives the picture Glide loads, and id gives the value shown in a toast when the cell
 * is tapped. The count comes from list alone, so image and id must be at least as long as list, or
 * getView throws ArrayIndexOutOfBoundsException.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.bumptech.glide.Glide;
import com.jalvador.luyouhui.R;

public class GridViewSimAdapter1 extends BaseAdapter {
    private LayoutInflater lif;
    private String[] list = null;
    private String[] image = null;
    private String[] id = null;
    private Context context = null;

    public GridViewSimAdapter1(Context context, String[] list, String[] image, String[] id) {
        this.context = context;

        this.list = list;
        this.image = image;
        this.id = id;
        lif = LayoutInflater.from(context);
    }


    @Override
    public int getCount() {
        // Only list decides the count; the image and id arrays are indexed by the same position.
        return list.length;
    }

    @Override
    public Object getItem(int i) {
        return i;
    }

    @Override
    public View getView(final int position, View view, ViewGroup viewGroup) {
        Holder holder;
        // 判断hodler是否被复用
        if (view == null) {
            view = lif.inflate(R.layout.item1, null);
            holder = new Holder();
            holder.item_img = view.findViewById(R.id.image1);
            holder.item_tex = view.findViewById(R.id.text1);
            holder.item_tex2 = view.findViewById(R.id.text2);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }

        // Both labels get the same string from list.
        holder.item_tex.setText(list[position]);
        holder.item_tex2.setText(list[position]);
        // 加载图片到imageview中
        if (image[position].toString().equals("")) {
            // An empty image string falls back to the bundled icon drawable; a null entry throws
            // at toString before this check runs.
            Glide.with(context).load(context.getResources().getDrawable(R.drawable.icon)).centerCrop().into(holder.item_img);
        } else {
            Glide.with(context).load(image[position]).centerCrop().into(holder.item_img);
        }
        System.out.println(list[position] + image[position]);
        // 设置监听
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // position is final so this listener captures the cell's index; because it is set
                // again on each bind, a recycled cell toasts the id for the position it now shows.
                Toast.makeText(context, id[position].toString(), Toast.LENGTH_LONG).show();
            }
        });
        return view;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Caches the image and the two labels of one inflated cell.
     */
    private class Holder {
        ImageView item_img;//image
        TextView item_tex;//textview
        TextView item_tex2;//textview
    }
}
