/*
 * Shows a list of OneTripListBean.ListBean items as onetrip_item rows and opens TripDetailActivity
 * when a row is tapped. getCount and getView work on the list handed to the constructor, so the
 * row count tracks that list's size. getView inflates a row only when no recycled view is given,
 * caches its six views in a ViewHolder on the row's tag, and refreshes text, image and click
 * handler on every call. A tap stores four bean values in MyApplication.share, then starts the
 * activity with the id and name as "id" and "biaoti".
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

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Activity.TripDetailActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.OneTripListBean;

import java.util.ArrayList;
import java.util.List;

public class OneTripListAdapter extends BaseAdapter {
    private List<OneTripListBean.ListBean> tripList = new ArrayList<>();
    private Context context;

    /**
     * The list is held by reference, not copied; a null list makes getCount throw
     * NullPointerException.
     */
    public OneTripListAdapter(Context context, List<OneTripListBean.ListBean> list) {
        this.context = context;
        tripList = list;
    }

    @Override
    public int getCount() {
        return tripList.size();
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // New rows are inflated and looked up once; recycled rows reuse the holder saved with
        // setTag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.onetrip_item, null);
            holder = new ViewHolder();
            holder.onetrip_img = (ImageView) convertView.findViewById(R.id.onetrip_img);
            holder.onetrip_text = (TextView) convertView.findViewById(R.id.onetrip_text);
            holder.onetrip_det = (TextView) convertView.findViewById(R.id.onetrip_det);
            holder.onetrip_text_2 = (TextView) convertView.findViewById(R.id.onetrip_text_2);
            holder.t_jiage = (TextView) convertView.findViewById(R.id.t_jiage);
            holder.didian = (TextView) convertView.findViewById(R.id.didian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // Rebinding every view and the listener on each call keeps a recycled row from showing or
        // opening the previous bean.
        final OneTripListBean.ListBean bean = tripList.get(i);
        GlideUtil.setImg(context, bean.getImages(), holder.onetrip_img);
        holder.onetrip_text.setText(bean.getBiaoqian());
        holder.onetrip_det.setText(bean.getTianshu());
        holder.t_jiage.setText(bean.getJiage());
        holder.onetrip_text_2.setText(bean.getFuname());
        // The view with id didian, cached in the didian field, shows the bean's getQidian value.
        holder.didian.setText(bean.getQidian());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TripDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("biaoti", bean.getName());
                // cid is filled from getTaocanid here, and every shared value is written before
                // startActivity runs.
                MyApplication.share.setToggleString("cid", bean.getTaocanid());
                MyApplication.share.setToggleString("fenleiid", bean.getDaleiid());
                MyApplication.share.setToggleString("xcid", bean.getId());
                MyApplication.share.setToggleString("xname", bean.getName());
                context.startActivity(intent);
            }
        });


        return convertView;
    }

    class ViewHolder {
        ImageView onetrip_img;
        TextView onetrip_text;
        TextView onetrip_det;
        TextView onetrip_text_2;
        TextView t_jiage;
        TextView didian;
    }
}
