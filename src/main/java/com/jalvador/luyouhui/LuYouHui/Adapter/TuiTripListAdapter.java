/*
 * Binds TripHotBean.ListBean entries into onetrip_item rows, using the same recycle-and-holder
 * flow as the hot-trip list but filling five child views, with no location text. A click stores
 * four string entries through MyApplication.share and then starts TripDetailActivity with the "id"
 * and "biaoti" extras. The adapter keeps the caller's list by reference, and getCount follows its
 * size.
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
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Activity.TripDetailActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.TripHotBean;

import java.util.ArrayList;
import java.util.List;

public class TuiTripListAdapter extends BaseAdapter {
    private Context context;
    /**
     * The default list is overwritten by the constructor, so the caller's list must not be null.
     */
    private List<TripHotBean.ListBean> tripList = new ArrayList<>();

    public TuiTripListAdapter(Context context, List<TripHotBean.ListBean> tripList) {
        this.context = context;
        this.tripList = tripList;
    }

    @Override
    public int getCount() {
        // getItem returns null and getItemId returns 0 for every position; the list is the only
        // source of entry data.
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflate and look up the views only when no view is recycled; otherwise the tag gives
        // back the ViewHolder made at inflation.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.onetrip_item, null);
            viewHolder = new ViewHolder();
            viewHolder.onetrip_img = (ImageView) convertView
                    .findViewById(R.id.onetrip_img);
            viewHolder.onetrip_text = (TextView) convertView
                    .findViewById(R.id.onetrip_text);
            viewHolder.onetrip_det = (TextView) convertView
                    .findViewById(R.id.onetrip_det);
            viewHolder.onetrip_text_2 = (TextView) convertView
                    .findViewById(R.id.onetrip_text_2);
            viewHolder.t_jiage = (TextView) convertView
                    .findViewById(R.id.t_jiage);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Captured as final by the click listener; the listener is replaced on each bind, so a
        // reused row always opens its current entry.
        final TripHotBean.ListBean bean = tripList.get(position);
        GlideUtil.setImg(context, bean.getImages(), viewHolder.onetrip_img);
        viewHolder.onetrip_text.setText(bean.getXianbiao());
        viewHolder.onetrip_det.setText(bean.getTianshu());
        viewHolder.onetrip_text_2.setText(bean.getFuname());
        viewHolder.t_jiage.setText(bean.getJiage());

        /**
         * 跳转线路详情
         */
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TripDetailActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("biaoti", bean.getName());
                Log.e("dddddddddddddd", bean.getTcid() + "cid");
                Log.e("dddddddddddddd", bean.getDaleiid() + "getDaleiid");
                // Unlike the hot-trip list, "cid" is stored from getCid, while the log line above
                // prints getTcid. All four values are saved before startActivity is called.
                MyApplication.share.setToggleString("cid", bean.getCid());
                MyApplication.share.setToggleString("fenleiid", bean.getDaleiid());
                MyApplication.share.setToggleString("xcid", bean.getId());
                MyApplication.share.setToggleString("xname", bean.getName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Holds the five child views found at inflation. It has no location field because this layout
     * binding does not set didian.
     */
    class ViewHolder {
        ImageView onetrip_img;
        TextView onetrip_text;
        TextView onetrip_det;
        TextView onetrip_text_2;
        TextView t_jiage;
    }
}
