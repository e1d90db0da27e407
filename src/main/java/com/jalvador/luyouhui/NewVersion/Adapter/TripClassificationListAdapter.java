/*
 * Lists TripSearchBean trips as onetrip_item rows and opens NewTripDetailActivity for the tapped
 * trip. getView reuses a tagged ViewHolder, loads the first image URL, then fills in the client
 * name, a days-and-nights string, the price and the starting place. Each bind attaches a click
 * listener that passes that trip's id as the "xc_id" extra. The list is held by reference, so the
 * rows reflect its contents whenever the list widget asks.
 */
package com.jalvador.luyouhui.NewVersion.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Activity.NewTripDetail.NewTripDetailActivity;
import com.jalvador.luyouhui.NewVersion.Bean.TripSearchBean;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

public class TripClassificationListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty list is overwritten by the constructor, so the field holds the caller's list from
     * then on.
     */
    private List<TripSearchBean> tripList = new ArrayList<>();

    public TripClassificationListAdapter(Context context, List<TripSearchBean> tripList) {
        this.context = context;
        this.tripList = tripList;
    }

    @Override
    public int getCount() {
        // A null list passed to the constructor would throw here.
        return tripList.size();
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
        ViewHolder viewHolder = null;
        if (convertView == null) {
            // A new row is inflated with no parent, and its six views are found once and kept in
            // the holder.
            convertView = LayoutInflater.from(context).inflate(R.layout.onetrip_item, null);
            viewHolder = new ViewHolder();
            viewHolder.onetrip_img = (ImageView) convertView.findViewById(R.id.onetrip_img);
            viewHolder.onetrip_text = (TextView) convertView.findViewById(R.id.onetrip_text);
            viewHolder.onetrip_det = (TextView) convertView.findViewById(R.id.onetrip_det);
            viewHolder.onetrip_text_2 = (TextView) convertView.findViewById(R.id.onetrip_text_2);
            viewHolder.t_jiage = (TextView) convertView.findViewById(R.id.t_jiage);
            viewHolder.didian = (TextView) convertView.findViewById(R.id.didian);
            // The holder is stored as the tag so that recycled rows skip the lookups.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Images may hold several URLs joined by "|"; only the first is shown. An empty string
        // loads nothing and clears any picture left on a recycled row. A null value would throw on
        // equals.
        String images = tripList.get(position).getImages();
        if (!images.equals("")) {
            if (images.contains("|")) {
                // The bar is escaped because split takes a regular expression, in which a bare "|"
                // matches the empty string. For example, "a.jpg|b.jpg" yields "a.jpg" first. A
                // value that starts with "|" yields an empty first element.
                String[] ss = images.split("\\|");
                GlideUtil.setImg(context, ss[0], viewHolder.onetrip_img);
            } else {
                GlideUtil.setImg(context, images, viewHolder.onetrip_img);
            }
        } else {
            // Clearing the view also cancels any load still running for it, so an earlier row's
            // image cannot land on this row later.
            Glide.clear(viewHolder.onetrip_img);
            viewHolder.onetrip_img.setImageDrawable(null);
        }
        viewHolder.onetrip_text.setText(tripList.get(position).getClientname());
        // Builds the duration text from the two values. For example, getData 5 and getNight 4 give
        // "5天4晚".
        viewHolder.onetrip_det.setText(tripList.get(position).getData() + "天" + tripList.get(position).getNight() + "晚");
        viewHolder.t_jiage.setText(tripList.get(position).getPrice());
        viewHolder.didian.setText(tripList.get(position).getStart());

        // The listener is rebound on each bind, capturing this position, so a recycled row opens
        // the trip it now shows.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewTripDetailActivity.class);
                // The detail screen receives the trip id under the "xc_id" key.
                intent.putExtra("xc_id",tripList.get(position).getId());
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    class ViewHolder {
        ImageView onetrip_img;
        TextView onetrip_text, onetrip_det, onetrip_text_2, t_jiage, didian;
    }
}
