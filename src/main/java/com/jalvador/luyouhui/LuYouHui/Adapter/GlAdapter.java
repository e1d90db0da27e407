/*
 * Shows a list of GlBean.ListBean records as rows of the xiaofeilist_item layout, each with the
 * record's getNeirong text, its timestamp as a formatted date and its getChongshu value. getView
 * reuses recycled rows through a ViewHolder kept in the view's tag, so the three findViewById
 * lookups run only once for each inflated row.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.GlBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GlAdapter extends BaseAdapter {
    private Context context;
    private List<GlBean.ListBean>list=new ArrayList<GlBean.ListBean>();
    private SimpleDateFormat simpleDateFormat;

    public GlAdapter(Context context, List<GlBean.ListBean> list) {
        this.context = context;
        this.list = list;
        // Every row shares this one formatter; with no time zone set, it formats in the device's
        // default zone.
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    }

    @Override
    public int getCount() {
        return list.size();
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder=null;
        if (view==null){
            view=LayoutInflater.from(context).inflate(R.layout.xiaofeilist_item,null);
            viewHolder=new ViewHolder();
            viewHolder.xiaofei_1=view.findViewById(R.id.xiaofei_1);
            viewHolder.xiaofei_2=view.findViewById(R.id.xiaofei_2);
            viewHolder.xiaofei_3=view.findViewById(R.id.xiaofei_3);
            // Storing the holder as the tag lets later calls that get this view back as
            // convertView skip the lookups.
            view.setTag(viewHolder);
        }else {
            viewHolder=(ViewHolder) view.getTag();
        }
        GlBean.ListBean bean = list.get(i);
        viewHolder.xiaofei_1.setText(bean.getNeirong());
        // getTime is read as whole seconds, for example "1500000000" times 1000 gives the epoch
        // milliseconds Date expects; a null or non-numeric string makes parseLong throw
        // NumberFormatException.
        viewHolder.xiaofei_2.setText(simpleDateFormat.format(new Date(Long.parseLong(bean.getTime())*1000)));
        viewHolder.xiaofei_3.setText(bean.getChongshu());
        return view;
    }


    /**
     * Holds the three TextViews of one inflated row, one instance for each row tag.
     */
    class ViewHolder{
        TextView xiaofei_1;
        TextView xiaofei_2;
        TextView xiaofei_3;
    }
}
