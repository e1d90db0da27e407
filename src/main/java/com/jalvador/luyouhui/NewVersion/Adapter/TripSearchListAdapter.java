/*
 * Shows trip search results as onetrip_item rows, one per TripSearchBean, and opens
 * NewTripDetailActivity when a row is tapped. Views are found once per inflated row and kept in a
 * ViewHolder tag for reuse. Each bind loads the trip's first image, sets the client name, a
 * days-and-nights line, the price and the starting place, and attaches a click listener that sends
 * the trip id as "xc_id". The caller's list is used directly, not copied.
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

public class TripSearchListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The constructor replaces this empty list with the caller's list.
     */
    private List<TripSearchBean> tripList = new ArrayList<>();

    public TripSearchListAdapter(Context context, List<TripSearchBean> tripList) {
        this.context = context;
        this.tripList = tripList;
    }

    @Override
    public int getCount() {
        // The count comes from the caller's list, so a null list would throw.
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
            // Inflation and the six lookups run only when there is no row to reuse.
            convertView = LayoutInflater.from(context).inflate(R.layout.onetrip_item, null);
            viewHolder = new ViewHolder();
            viewHolder.onetrip_img = (ImageView) convertView.findViewById(R.id.onetrip_img);
            viewHolder.onetrip_text = (TextView) convertView.findViewById(R.id.onetrip_text);
            viewHolder.onetrip_det = (TextView) convertView.findViewById(R.id.onetrip_det);
            viewHolder.onetrip_text_2 = (TextView) convertView.findViewById(R.id.onetrip_text_2);
            viewHolder.t_jiage = (TextView) convertView.findViewById(R.id.t_jiage);
            viewHolder.didian = (TextView) convertView.findViewById(R.id.didian);
            // Storing the holder as the tag lets later binds fetch the views without searching
            // again.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Only the first of several "|"-joined image URLs is shown. An empty value skips loading,
        // so a reused row has its image cleared, and a null value would throw.
        String images = tripList.get(position).getImages();
        if (!images.equals("")){
            if (images.contains("|")) {
                // The separator is escaped because split treats its argument as a regular
                // expression. For example, "x.png|y.png" gives "x.png" as the first element, which
                // is the image loaded.
                String[] ss = images.split("\\|");
                GlideUtil.setImg(context, ss[0], viewHolder.onetrip_img);
            } else {
                GlideUtil.setImg(context, images, viewHolder.onetrip_img);
            }
        } else {
            // Clearing also cancels a pending load for this view, so a late result from an earlier
            // row does not appear.
            Glide.clear(viewHolder.onetrip_img);
            viewHolder.onetrip_img.setImageDrawable(null);
        }
        viewHolder.onetrip_text.setText(tripList.get(position).getClientname());
        // Joins the two counts with the day and night characters. For example, getData 3 and
        // getNight 2 show "3天2晚".
        viewHolder.onetrip_det.setText(tripList.get(position).getData() + "天" + tripList.get(position).getNight() + "晚");
        viewHolder.t_jiage.setText(tripList.get(position).getPrice());
        viewHolder.didian.setText(tripList.get(position).getStart());

        // The listener is rebound on every bind, capturing this row's position, so a reused row
        // opens the trip it now displays.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, NewTripDetailActivity.class);
                // The trip id is passed to the detail screen under the "xc_id" key.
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
