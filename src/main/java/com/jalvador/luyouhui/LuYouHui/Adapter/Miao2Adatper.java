/*
 * Binds flash-sale items (QiangBean.ListBean) into the rows of a BaseAdapter list. Each row shows
 * the image, name, sale price, crossed-out regular price, remaining stock, a grab button and a
 * stock bar. getView inflates miao2_item only when no recycled view is passed and caches the
 * children in a ViewHolder kept as the view's tag. It then refills every field from the item at
 * the position. The stock strings are parsed to ints, and zero remaining disables the button.
 * Tapping a row opens GoodsDetailsActivity with the item's id and name.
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
import android.widget.ProgressBar;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Activity.GoodsDetailsActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.QiangBean;

import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

public class Miao2Adatper extends BaseAdapter {

    /**
     * The constructor swaps this empty list for the caller's own list, so getCount and getView
     * read the caller's current contents.
     */
    private List<QiangBean.ListBean> list = new ArrayList<>();
    DecimalFormat df = new DecimalFormat("0");
    private Context context;
    private LayoutInflater layout;

    public Miao2Adatper(Context context, List<QiangBean.ListBean> list) {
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
        // Only a null convertView is inflated and searched with findViewById; a recycled view
        // brings back its ViewHolder from the tag set below.
        if (convertView == null) {
            convertView = layout.inflate(R.layout.miao2_item, null);
            holder = new ViewHolder();
            holder.miao_image = (ImageView) convertView.findViewById(R.id.miao_image);
            holder.miao_name = (TextView) convertView.findViewById(R.id.miao_name);
            holder.miao_text1 = (TextView) convertView.findViewById(R.id.miao_text1);
            holder.miao_text2 = (TextView) convertView.findViewById(R.id.miao_text2);
            holder.miao_text3 = (TextView) convertView.findViewById(R.id.miao_text3);
            holder.miao_btn = (TextView) convertView.findViewById(R.id.miao_btn);
            holder.miao_pro = (ProgressBar) convertView.findViewById(R.id.miao_pro);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        final QiangBean.ListBean bean = list.get(position);
        // The bean's image path is appended to a fixed host prefix before GlideUtil loads it into
        // the row image.
        GlideUtil.setImg(context, "http://img.shop.example" + bean.getGoodsimg(), holder.miao_image);
        holder.miao_name.setText(bean.getGoodsname());

        // An empty count string is read as "0", and any other non-numeric text makes
        // Integer.parseInt throw NumberFormatException. For example, "50" gives 50 and "" gives 0.
        int zMiaoNum = Integer.parseInt(bean.getZong_miao_num().equals("") ? "0" : bean.getZong_miao_num());
        int mNum = Integer.parseInt(bean.getMiao_num().equals("") ? "0" : bean.getMiao_num());

        holder.miao_text1.setText("￥" + bean.getMiao_price());
        holder.miao_text2.setText("￥" + bean.getGoodsprice());
        // Sets the paint flags to strike-through so the regular price shows crossed out next to
        // the sale price.
        holder.miao_text2.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG);
        // This uses the raw Miao_num string, not the parsed mNum, so an empty string prints as
        // "剩余件" while mNum is 0.
        holder.miao_text3.setText("剩余"+ bean.getMiao_num() +"件");

        // Both branches set the text, background and enabled state because row views are reused.
        // Without the else branch, a recycled row from a sold-out item would stay disabled. Zero
        // shows "已抢完" (sold out); anything else shows "马上抢" (grab now).
        if (mNum == 0) {
            holder.miao_btn.setText("已抢完");
            holder.miao_btn.setBackgroundResource(R.drawable.miaobtnh_shape);
            holder.miao_btn.setEnabled(false);
        } else {
            holder.miao_btn.setText("马上抢");
            holder.miao_btn.setBackgroundResource(R.drawable.miaobtn_shape);
            holder.miao_btn.setEnabled(true);
        }
        // The bar measures remaining stock against the total: a total of 50 with 20 left gives max
        // 50 and progress 20, so the bar is 40% full.
        holder.miao_pro.setMax(zMiaoNum);
        holder.miao_pro.setProgress(mNum);
        holder.miao_pro.setVisibility(View.VISIBLE);

        // A new listener is set on each bind, so a reused view opens the item now at this
        // position. bean is final so the anonymous class can capture it.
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

    /**
     * Caches the row's child views so findViewById runs only when a row view is first inflated.
     */
    static class ViewHolder {
        public ImageView miao_image;
        public TextView miao_name;
        public TextView miao_text1;
        public TextView miao_text2;
        public TextView miao_text3;
        public TextView miao_btn;
        public ProgressBar miao_pro;
    }
}
