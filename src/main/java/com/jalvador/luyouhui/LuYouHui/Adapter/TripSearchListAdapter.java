/*
 * Shows trip search results as onetrip_item rows with an image, labels, day count, price and
 * starting point. getView reuses rows through a ViewHolder tag and, on each bind, attaches a click
 * handler that opens NewTripActivity for that row's trip, passing its id and name as the "id" and
 * "biaoti" extras.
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

import com.jalvador.luyouhui.LYH.Activity.NewTripActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.TripSearchBean;

import java.util.ArrayList;
import java.util.List;

public class TripSearchListAdapter extends BaseAdapter{
    private Context context;
    /**
     * The empty list is replaced by the constructor argument, so the rows are the caller's list,
     * shared by reference.
     */
    private List<TripSearchBean.ListBean> tripList = new ArrayList<>();

    public TripSearchListAdapter(Context context, List<TripSearchBean.ListBean> tripList) {
        this.context = context;
        this.tripList = tripList;
    }

    @Override
    public int getCount() {
        return tripList.size();
    }

    /**
     * Always null; the click handler reads the row's bean directly instead of going through
     * getItem.
     */
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        if(convertView == null){
            convertView = LayoutInflater.from(context).inflate(R.layout.onetrip_item,null);

            holder = new ViewHolder();

            holder.onetrip_img = (ImageView) convertView.findViewById(R.id.onetrip_img);
            holder.onetrip_text = (TextView) convertView.findViewById(R.id.onetrip_text);
            holder.onetrip_det = (TextView) convertView.findViewById(R.id.onetrip_det);
            holder.onetrip_text_2 = (TextView) convertView.findViewById(R.id.onetrip_text_2);
            holder.t_jiage = (TextView) convertView.findViewById(R.id.t_jiage);
            holder.didian = (TextView) convertView.findViewById(R.id.didian);

            convertView.setTag(holder);
        }else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Final so the click handler below can capture this row's bean.
        final TripSearchBean.ListBean bean = tripList.get(position);
        GlideUtil.setImg(context, bean.getImages(), holder.onetrip_img);
        holder.onetrip_text.setText(bean.getBiaoqian());
        // setText receives the day count as the bean returns it, with no added text.
        holder.onetrip_det.setText(bean.getTianshu());
        holder.onetrip_text_2.setText(bean.getFuname());

        holder.t_jiage.setText(bean.getJiage());
        holder.didian.setText(bean.getQidian());
        // Set again on every bind so a recycled row opens the trip it now shows, not the one it
        // showed earlier.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Started from the adapter's stored context; the extras carry only the id and
                // name, not the whole bean.
                Intent intent = new Intent(context, NewTripActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("biaoti", bean.getName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }



    /**
     * Holds the six views looked up once per inflated row.
     */
    class ViewHolder {
        ImageView onetrip_img;
        TextView onetrip_text;
        TextView onetrip_det;
        TextView onetrip_text_2;

        TextView t_jiage;
        TextView didian;
    }
}
