/*
 * Shows a list of OneTrip3Bean.ListBean.GaodengBean items as onetrip_item rows and starts
 * TwoTripActivity on a tap. The constructor's list is used as is by getCount and getView, so its
 * current size is the row count. getView builds a row and its ViewHolder only when no recycled
 * view is offered, then fills the six views from the bean at that position and attaches a new
 * click listener. The listener writes four bean values to MyApplication.share and passes the id
 * and name to the activity as "id" and "biaoti".
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LuYouHui.Activity.TwoTripActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.OneTrip3Bean;

import java.util.ArrayList;
import java.util.List;

public class OneTrip3Adapter extends BaseAdapter {
    private List<OneTrip3Bean.ListBean.GaodengBean> tripList = new ArrayList<>();
    private Context context;

    /**
     * The list is kept by reference, so later changes to it are seen on the next getCount or
     * getView; passing null makes getCount throw NullPointerException.
     */
    public OneTrip3Adapter(Context context, List<OneTrip3Bean.ListBean.GaodengBean> list) {
        this.context = context;
        tripList = list;
    }

    @Override
    public int getCount() {
        return tripList.size();
    }

    @Override
    public Object getItem(int i) {
        // getItem always answers null and getItemId always 0, so a row's bean has to be taken from
        // the list handed to the constructor.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        // The holder goes on the row's tag here so that a recycled row skips inflation and the
        // findViewById calls.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.onetrip_item, null);
            holder = new ViewHolder();
            holder.onetrip_img = (ImageView) convertView.findViewById(R.id.onetrip_img);
            holder.onetrip_text = (TextView) convertView.findViewById(R.id.onetrip_text);
            holder.onetrip_det = (TextView) convertView.findViewById(R.id.onetrip_det);
            holder.onetrip_text_2 = (TextView) convertView.findViewById(R.id.onetrip_text_2);
            holder.t_jiage = (TextView) convertView.findViewById(R.id.t_jiage);
            holder.qidian = (TextView) convertView.findViewById(R.id.didian);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // The bean is final so the click listener can capture it; a new listener per call keeps a
        // recycled row pointing at its current bean.
        final OneTrip3Bean.ListBean.GaodengBean bean = tripList.get(i);
        GlideUtil.setImg(context, bean.getImages(), holder.onetrip_img);
        holder.onetrip_text.setText(bean.getBiaoqian());
        holder.onetrip_det.setText(bean.getTianshu());
        holder.t_jiage.setText(bean.getJiage());
        holder.onetrip_text_2.setText(bean.getFuname());
        holder.qidian.setText(bean.getQidian());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, TwoTripActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("biaoti", bean.getName());
                Log.e("dddddddddddddd", bean.getTcid() + "cid");
                Log.e("dddddddddddddd", bean.getDaleiid() + "getDaleiid");
                // The shared values are written first and the activity started last, with xcid and
                // xname repeating the id and name the intent carries.
                MyApplication.share.setToggleString("cid", bean.getTcid());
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
        TextView qidian;
    }
}
