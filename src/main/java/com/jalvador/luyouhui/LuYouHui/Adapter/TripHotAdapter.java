/*
 * Feeds a ListView with trip rows from a caller-supplied list of TripHotBean.ListBean, one
 * onetrip_item row per entry. getView inflates the layout only when no recycled view is passed in,
 * keeps the six child views in a ViewHolder stored as the view's tag, and then binds the entry's
 * image and five text fields. Each row gets a click listener that writes four string entries
 * through MyApplication.share and then starts TwoTripActivity with the "id" and "biaoti" extras.
 * The list is held by reference, so changes the caller makes to it show only after the list view
 * redraws.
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
import com.jalvador.luyouhui.bean.TripHotBean;

import java.util.ArrayList;
import java.util.List;

public class TripHotAdapter extends BaseAdapter {
    private Context context;
    /**
     * The empty list is replaced by the constructor argument, so a null argument leaves this field
     * null and getCount throws.
     */
    private List<TripHotBean.ListBean> tripList = new ArrayList<>();


    public TripHotAdapter(Context context, List<TripHotBean.ListBean> tripList) {
        this.context = context;
        this.tripList = tripList;
    }

    @Override
    public int getCount() {
        // The row count comes straight from the caller's list; getItem returns null and getItemId
        // returns 0 for every position, so code that needs the clicked entry must read it from the
        // list.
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
        // With no recycled view, inflate the layout and look up the children once; otherwise reuse
        // the holder saved as the tag, so scrolling skips findViewById.
        if (convertView == null) {
            // With a null parent, the layout params of the item's root are not resolved against
            // the list.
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
            viewHolder.didian = (TextView) convertView
                    .findViewById(R.id.didian);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Final so the anonymous listener can capture it; because each getView call installs a new
        // listener, a recycled row opens the entry it currently shows, not the one it was inflated
        // for.
        final TripHotBean.ListBean bean = tripList.get(position);
        GlideUtil.setImg(context, bean.getImages(), viewHolder.onetrip_img);
        viewHolder.onetrip_text.setText(bean.getXianbiao());
        viewHolder.onetrip_det.setText(bean.getTianshu());
        viewHolder.onetrip_text_2.setText(bean.getFuname());
        viewHolder.t_jiage.setText(bean.getJiage());
        viewHolder.didian.setText(bean.getQidian());

        /**
         * 跳转线路详情
         */
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, TwoTripActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("biaoti", bean.getName());
                Log.e("dddddddddddddd", bean.getTcid() + "cid");
                Log.e("dddddddddddddd", bean.getDaleiid() + "getDaleiid");
                // The four shared values are written before startActivity, so they are already
                // stored when the next screen starts; "cid" takes getTcid here.
                MyApplication.share.setToggleString("cid", bean.getTcid());
                MyApplication.share.setToggleString("fenleiid", bean.getDaleiid());
                MyApplication.share.setToggleString("xcid", bean.getId());
                MyApplication.share.setToggleString("xname", bean.getName());
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    /**
     * Inner holder filled once per inflation; each field matches the layout id of the same name.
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
