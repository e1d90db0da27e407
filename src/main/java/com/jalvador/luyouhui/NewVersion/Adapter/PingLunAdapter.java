/*
 * Supplies item_ping_lun rows for a BaseAdapter-backed list from ShuzuBean entries. Each row's
 * views are looked up once and cached in a ViewHolder stored as the row's tag, so recycled rows
 * skip findViewById. getView fills three text fields from bean getters and loads an image through
 * Glide, using the value of getClientname as its source and the tx mipmap as a placeholder.
 */
package com.jalvador.luyouhui.NewVersion.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalvador.luyouhui.LYH.Bean.ShopOrderListBean1;
import com.jalvador.luyouhui.NewVersion.Tool.NiceImageView;
import com.jalvador.luyouhui.R;

import java.util.List;

public class PingLunAdapter extends BaseAdapter {
    private Context context;
    private List<ShopOrderListBean1.ListBean.ShuzuBean> list;

    public PingLunAdapter(Context context, List<ShopOrderListBean1.ListBean.ShuzuBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        // The count is taken straight from the list given to the constructor, so the adapter shows
        // whatever that list holds when it is asked.
        return list.size();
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
        // A null convertView means no row is available for reuse, so a new one is inflated and its
        // views are cached. Otherwise the cached holder is taken from the tag.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_ping_lun, null);
            viewHolder = new ViewHolder();
            viewHolder.order_name = (TextView) convertView.findViewById(R.id.order_name);
            viewHolder.order_time = (TextView) convertView.findViewById(R.id.order_time);
            viewHolder.iv_photo = (NiceImageView) convertView.findViewById(R.id.iv_photo);
            viewHolder.order_content = (TextView) convertView.findViewById(R.id.order_content);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // Every text and image is set on each bind, so a reused row never keeps values from its
        // previous position.
        ShopOrderListBean1.ListBean.ShuzuBean ui = list.get(position);

        viewHolder.order_name.setText(ui.getOrder_price());
        viewHolder.order_content.setText(ui.getOrdernumber());
        viewHolder.order_time.setText(ui.getOrder_desc());
        // DiskCacheStrategy.ALL keeps both the source and the resized image on disk. The
        // placeholder is shown until the load completes.
        Glide.with(context).load(ui.getClientname()).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.tx).into(viewHolder.iv_photo);
        return convertView;
    }

    /**
     * Caches the row's views so each bind only sets values.
     */
    class ViewHolder {
        TextView order_name, order_time, order_content;
        NiceImageView iv_photo;
    }
}
