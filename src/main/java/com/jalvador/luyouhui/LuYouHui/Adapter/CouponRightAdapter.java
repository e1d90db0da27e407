/*
 * Shows gifted coupons, one row per ZengsongBean, with a quantity, a discount level followed by 折,
 * a time, and a note built from getSname. Tapping a row passes that row's bean to the registered
 * listener. Rows are recycled through a ViewHolder.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.CouponBean;

import java.util.List;

public class CouponRightAdapter extends BaseAdapter {
    /**
     * Held by reference; its size and entries at draw time decide the rows.
     */
    private List<CouponBean.ListBean.ZengsongBean> list;
    private Context context;
    /**
     * Null until setOnSelectItemListener is called; taps do nothing while it is null.
     */
    private OnSelectItemListener onSelectItemListener;

    public CouponRightAdapter(Context context, List<CouponBean.ListBean.ZengsongBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(final int position, View view1, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view1 == null) {
            // With a null parent, the row's XML root layout parameters are not applied.
            view1 = LayoutInflater.from(context).inflate(R.layout.coupon_item, null);
            holder = new ViewHolder();
            holder.number = (TextView) view1.findViewById(R.id.number);
            holder.coupon_dis = (TextView) view1.findViewById(R.id.coupon_dis);
            holder.coupon_time = (TextView) view1.findViewById(R.id.coupon_time);
            holder.gift = (TextView) view1.findViewById(R.id.gift);
            // The gift label is made visible once at inflation and nothing hides it later, so
            // recycled rows keep it visible.
            holder.gift.setVisibility(View.VISIBLE);
            view1.setTag(holder);

        } else {
            holder = (ViewHolder) view1.getTag();
        }
        final CouponBean.ListBean.ZengsongBean item = list.get(position);

        holder.number.setText(item.getShuliang());
        // A level of 8 is shown as "8折".
        holder.coupon_dis.setText(item.getDengji() + "折");
        holder.coupon_time.setText(item.getTime());
        // An Sname of "X" is shown as "(X赠）".
        holder.gift.setText("(" + item.getSname() + "赠）");
        // Set again on every bind so the listener captures this row's item rather than the one a
        // recycled view showed before.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (onSelectItemListener != null) {
                    onSelectItemListener.onSelectItem(item);
                }
            }
        });
        return view1;
    }

    class ViewHolder {
        TextView number;
        TextView coupon_dis;
        TextView coupon_time;
        TextView gift;
    }

    public void setOnSelectItemListener(OnSelectItemListener listener) {
        this.onSelectItemListener = listener;
    }

    /**
     * Receives the coupon bean of the tapped row.
     */
    public interface OnSelectItemListener {
        void onSelectItem(CouponBean.ListBean.ZengsongBean item);
    }
}
