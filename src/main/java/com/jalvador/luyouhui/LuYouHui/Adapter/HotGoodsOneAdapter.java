/*
 * Shows hot goods in a three-column grid with image, name, a price with a currency sign, and a
 * purchase count, and opens GoodsDetailsActivity when a cell is tapped. getCount stores the list
 * size in size, and getView uses that cached value with numColumns to decide which divider lines
 * each cell shows. getView therefore relies on getCount having run since the list last changed.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Activity.GoodsDetailsActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.HotGoodsBean;

import java.util.ArrayList;
import java.util.List;

public class HotGoodsOneAdapter extends BaseAdapter {

    private Context context;
    private List<HotGoodsBean.ListBean> hotGoodsList = new ArrayList<>();
    /**
     * The divider rules below assume the grid lays out exactly this many columns.
     */
    private int numColumns = 3;
    private int size = 0;

    public HotGoodsOneAdapter(Context context, List<HotGoodsBean.ListBean> hotGoodsList) {
        this.context = context;
        this.hotGoodsList = hotGoodsList;
    }


    @Override
    public int getCount() {
        // Cached for the divider checks in getView, which read size instead of the list.
        size = hotGoodsList.size();
        return hotGoodsList.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hotshopone_item, null);
            holder = new ViewHolder();
            holder.hot_goods_img = (ImageView) convertView.findViewById(R.id.hot_goods_img);
            holder.hot_goods_name = (TextView) convertView.findViewById(R.id.hot_goods_name);
            holder.hot_goods_price = (TextView) convertView.findViewById(R.id.hot_goods_price);
            holder.hot_goods_per = (TextView) convertView.findViewById(R.id.hot_goods_per);

            holder.grid_r_line = convertView.findViewById(R.id.grid_r_line);
            holder.grid_b_line = convertView.findViewById(R.id.grid_b_line);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HotGoodsBean.ListBean bean = hotGoodsList.get(position);

        // The image URL is the shop host joined to the bean's image value.
        GlideUtil.setImg(context, "http://shop.example" + bean.getGoodsimg(), holder.hot_goods_img);
        holder.hot_goods_name.setText(bean.getGoodsname());
        holder.hot_goods_price.setText("\uffe5"+bean.getGoodsprice());
        holder.hot_goods_per.setText(bean.getYigou()+"人购买");

        //设置分割线
        if(size != position+1 && ((position+1) % numColumns) != 0){
            // With 3 columns and size 4, positions 0 and 1 show the right line. Position 2 ends
            // its row and position 3 is the last item, so both hide it.
            holder.grid_r_line.setVisibility(View.VISIBLE);
        }else{
            holder.grid_r_line.setVisibility(View.INVISIBLE);
        }
        // With size 4, positions 1, 2 and 3 have 2, 1 and 0 items after them, fewer than 3, so
        // they hide the bottom line. Position 0 has item 3 beneath it and keeps the line.
        if(size - (position+1) < numColumns){
            holder.grid_b_line.setVisibility(View.INVISIBLE);
        }else{
            holder.grid_b_line.setVisibility(View.VISIBLE);
        }

        // Rebound on every call so a recycled cell opens the bean for its current position,
        // passing its id and name as extras.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("name",bean.getGoodsname());
                context.startActivity(intent);

            }
        });




        return convertView;
    }




    /**
     * One cell's cached child views; this layout has no cart area.
     */
    class ViewHolder {
        ImageView hot_goods_img;
        TextView hot_goods_name, hot_goods_price,hot_goods_per;
        View grid_r_line, grid_b_line;
    }
}
