/*
 * Binds flash-sale items into compact miao_item rows. Each row shows the image, name, sale price
 * and how much of the stock is sold, both as a bar and as a rounded percentage. getView inflates
 * the row only when no recycled view is given and caches the children in a ViewHolder tag. It then
 * works out the sold count as total minus remaining. Tapping any row opens MiaoActivity with no
 * extras.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Activity.MiaoActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.QiangBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class MiaoAdatper extends BaseAdapter {

    private List<QiangBean.ListBean> list = new ArrayList<>();
    DecimalFormat df = new DecimalFormat("0");
    private Context context;
    private LayoutInflater layout;

    public MiaoAdatper(Context context, List<QiangBean.ListBean> list) {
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
        // Inflation and view lookups happen only for a new row; recycled rows reuse the holder
        // from the tag.
        if (convertView == null) {
            convertView = layout.inflate(R.layout.miao_item, null);
            holder = new ViewHolder();
            holder.one_item_img = (ImageView) convertView.findViewById(R.id.one_item_img);
            holder.one_item_name = (TextView) convertView.findViewById(R.id.one_item_name);
            holder.one_item_num = (TextView) convertView.findViewById(R.id.one_item_num);
            holder.miao_price = (TextView) convertView.findViewById(R.id.miao_price);
            holder.one_item_pro = (ProgressBar) convertView.findViewById(R.id.one_item_pro);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        QiangBean.ListBean bean = list.get(position);
        GlideUtil.setImg(context, "http://img.shop.example" + bean.getGoodsimg(), holder.one_item_img);
        holder.one_item_name.setText(bean.getGoodsname());
        holder.miao_price.setText("￥"+bean.getMiao_price());
        // Empty count strings parse as 0, and other non-numeric text throws NumberFormatException.
        int zMiaoNum = Integer.parseInt(bean.getZong_miao_num().equals("") ? "0" : bean.getZong_miao_num());
        int mNum = Integer.parseInt(bean.getMiao_num().equals("") ? "0" : bean.getMiao_num());
        // j is the sold count: a total of 50 with 20 left gives 30.
        int j = zMiaoNum - mNum;

        // Unlike Miao2Adatper, this bar fills with sold units, so 30 sold of 50 shows it 60% full.
        holder.one_item_pro.setMax(zMiaoNum);
        holder.one_item_pro.setProgress(j);

        // Logs sold and total under the tag "jisuan". The println lines below write total,
        // remaining, sold, the fraction and the percentage to standard output.
        Log.e("jisuan", j + "-" + zMiaoNum);
        // Casting the total to float stops integer division from cutting the fraction to 0: 30/50
        // gives 0.6.
        float i = j / (float) zMiaoNum;
        System.out.println(String.valueOf(zMiaoNum) + "////" + String.valueOf(mNum) + "////" + String.valueOf(j) + "////");
        System.out.println(String.valueOf(i) + "////////");
        System.out.println(df.format(i * 100) + "%//////////////////////////");
        // df has pattern "0", so the percentage is rounded to a whole number with DecimalFormat's
        // default HALF_EVEN rounding. For example, 0.6 gives "60%", and 1 of 3 gives 33.33, shown
        // as "33%".
        holder.one_item_num.setText(df.format(i * 100) + "%");

        // The listener carries no item data, so each row opens MiaoActivity the same way.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, MiaoActivity.class);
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

    /**
     * Caches the child views found when a row is first inflated.
     */
    static class ViewHolder {
        public ImageView one_item_img;
        public TextView one_item_name;
        public TextView miao_price;
        public TextView one_item_num;
        public ProgressBar one_item_pro;
    }
}
