/*
 * Renders each trip record of a TotalBean list as a row of the total_item layout: the poster's
 * avatar and name, the record's time and text, and the linked trip's name. getView inflates a row
 * once, caches its child views in a ViewHolder tag and refills them from the list entry on every
 * bind. The other setters and getPosition only store or return a selected index, a date string, a
 * date-keyed map and a listener for callers to hold.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Banner.MyGridView;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.SetMealBean;
import com.jalvador.luyouhui.bean.TotalBean;
import com.jalvador.luyouhui.view.EaseImageView;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class TotalAdapter extends BaseAdapter {
    private Context context;
    private List<TotalBean.ListBean> list;
    private String sYmd;
    /**
     * Formats in the device's default time zone; getView feeds it milliseconds built from the
     * record's time string.
     */
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
    /**
     * Stays -1 until setSelectItem is called; getPosition returns it unchanged.
     */
    private int position = -1;

    private Map<String, SetMealBean.ListBean.RiqiBean> riqiBeanMap;
    private OnSelectItemListener selectItemListener;

    /**
     * The list is held by reference, so later edits to it show after the adapter is told the data
     * changed.
     */
    public TotalAdapter(Context context, List<TotalBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    /**
     * Always null, so callers read row data from the list they passed in.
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Views are inflated and looked up only for a new row; recycled rows reuse the holder
        // stored in their tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.total_item, null);
            holder = new ViewHolder();
            holder.total_top = (EaseImageView) convertView.findViewById(R.id.total_top);
            holder.total_name = (TextView) convertView.findViewById(R.id.total_name);
            holder.total_jb = (TextView) convertView.findViewById(R.id.total_jb);
            holder.total_time = (TextView) convertView.findViewById(R.id.total_time);
            holder.total_conten = (TextView) convertView.findViewById(R.id.total_conten);
            holder.total_grid = (MyGridView) convertView.findViewById(R.id.total_grid);
            holder.total_img_view = (LinearLayout) convertView.findViewById(R.id.total_img_view);

            holder.total_one_img = (ImageView) convertView.findViewById(R.id.total_one_img);
            holder.total_two_img = (ImageView) convertView.findViewById(R.id.total_two_img);

            holder.total_goods_name = (TextView) convertView.findViewById(R.id.total_goods_name);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        TotalBean.ListBean item = list.get(position);
        GlideUtil.setImg(context, item.getXinxi().getImg(), holder.total_top);
        holder.total_name.setText(item.getXinxi().getName());
        // The time string holds seconds, so "1500000000" becomes 1500000000000 ms; the product is
        // a long, and a non-numeric string makes parseLong throw.
        holder.total_time.setText(format.format(new Date(Long.parseLong(item.getTime()) * 1000)));
        holder.total_conten.setText(item.getShangping());
        holder.total_top.setShapeType(1);

        item.getTupian().size();
        //商品 信息

        holder.total_goods_name.setText("名称：" + item.getXingcheng().getName());

        return convertView;
    }

    /**
     * Caches child views so a rebind skips findViewById.
     */
    class ViewHolder {
        LinearLayout total_img_view;
        EaseImageView total_top;
        TextView total_name;
        TextView total_conten;
        MyGridView total_grid;
        TextView total_jb;
        TextView total_time;
        ImageView total_one_img;
        ImageView total_two_img;
        TextView total_goods_name;
    }

    public void setSelectItem(int position) {
        this.position = position;
    }

    public void setYmd(String sYmd) {
        this.sYmd = sYmd;
    }

    public void setMap(Map<String, SetMealBean.ListBean.RiqiBean> map) {
        this.riqiBeanMap = map;
    }

    public int getPosition() {
        return position;
    }

    public void setOnSelectItem(OnSelectItemListener callback) {
        this.selectItemListener = callback;
    }

    public interface OnSelectItemListener {
        void onSelect(SetMealBean.ListBean.RiqiBean riqiBean);
    }

}
