/*
 * Binds upcoming flash-sale items into rows of the miao2_item layout. Each row shows the image,
 * name, sale price, crossed-out regular price, limited quantity, a fixed "即将开抢" (starting soon)
 * button and the start time. getView inflates the layout only when no recycled view is passed,
 * keeps the children in a ViewHolder tag, and refills every field from the item at the position.
 * The start time string is read as seconds and formatted as month, day and hour. Tapping a row
 * opens GoodsDetailsActivity with the item's id and name.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Activity.GoodsDetailsActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.QiangBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class Miao3Adatper extends BaseAdapter {

    private List<QiangBean.ListBean> list = new ArrayList<>();
    /**
     * The pattern gives month, day and 24-hour hour followed by the unit characters 月, 日 and 点, in
     * the default time zone and locale.
     */
    private SimpleDateFormat simpleDateFormat = new SimpleDateFormat("MM月dd日HH点");
    private Context context;
    private LayoutInflater layout;

    public Miao3Adatper(Context context, List<QiangBean.ListBean> list) {
        layout = LayoutInflater.from(context);
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }


    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A fresh view is inflated and searched only when none is recycled; otherwise the cached
        // holder comes back from the tag.
        if (convertView == null) {
            convertView = layout.inflate(R.layout.miao2_item, null);
            holder = new ViewHolder();
            holder.miao_image = (ImageView) convertView.findViewById(R.id.miao_image);
            holder.miao_name = (TextView) convertView.findViewById(R.id.miao_name);
            holder.miao_text1 = (TextView) convertView.findViewById(R.id.miao_text1);
            holder.miao_text2 = (TextView) convertView.findViewById(R.id.miao_text2);
            holder.miao_text3 = (TextView) convertView.findViewById(R.id.miao_text3);
            holder.miao_btn = (TextView) convertView.findViewById(R.id.miao_btn);
            holder.miao_text4 = (TextView) convertView.findViewById(R.id.miao_text4);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final QiangBean.ListBean bean = list.get(position);
        // The bean's image path is appended to a fixed host prefix before GlideUtil loads it.
        GlideUtil.setImg(context, "http://img.shop.example" + bean.getGoodsimg(), holder.miao_image);

        holder.miao_name.setText(bean.getGoodsname());
        // Empty count strings parse as 0, and any other non-numeric text throws
        // NumberFormatException.
        int zMiaoNum = Integer.parseInt(bean.getZong_miao_num().equals("") ? "0" : bean.getZong_miao_num());
        int mNum = Integer.parseInt(bean.getMiao_num().equals("") ? "0" : bean.getMiao_num());
        holder.miao_text1.setText("￥" + bean.getMiao_price());
        holder.miao_text2.setText("￥" + bean.getGoodsprice());
        // Strike-through paint flags cross out the regular price.
        holder.miao_text2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // Prints the raw Miao_num string as the limited quantity, for example "限量30件" for "30".
        holder.miao_text3.setText("限量"+bean.getMiao_num()+"件");
        // Background and text are set on every bind with the same values, so each row's button
        // looks the same.
        holder.miao_btn.setBackgroundResource(R.drawable.miaobtnj_shape);
        holder.miao_btn.setText("即将开抢");

        // Start_time is read as Unix seconds and multiplied by 1000 for milliseconds, so
        // "1500000000" becomes 1500000000000. Long.parseLong throws on an empty or non-numeric
        // string.
        long s = Long.parseLong(bean.getStart_time())*1000;

        // The long autoboxes to a Long, and DateFormat.format(Object) treats a Number as epoch
        // milliseconds.
        holder.miao_text4.setText(simpleDateFormat.format(s));
        // Shown on each bind, whatever visibility the layout gives miao_text4.
        holder.miao_text4.setVisibility(View.VISIBLE);

        // A new listener is set on every bind, so a recycled row opens the item now at this
        // position. It reads the final bean captured here.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("id",bean.getId());
                intent.putExtra("name",bean.getGoodsname());
                context.startActivity(intent);
            }
        });

        return convertView;
    }

    private OnSelectItemListener onSelectItemListener = null;

    public void setOnSelectItem(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    public interface OnSelectItemListener {
        public void selectItem(QiangBean.ListBean key);
    }
    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    static class ViewHolder {
        public ImageView miao_image;
        public TextView miao_name;
        public TextView miao_text1;
        public TextView miao_text2;
        public TextView miao_text3;
        public TextView miao_btn;
        public TextView miao_text4;
    }
}
