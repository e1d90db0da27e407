/*
 * Backs a ListView with BenshenBean coupons: getView inflates coupon_item on first use and caches
 * its three texts in a ViewHolder tag, then fills them from the coupon at that position and sets a
 * click listener that passes that coupon to OnSelectItemListener. The adapter keeps the caller's
 * list itself, so changes to it show once the list view is told the data changed.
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

/**
 * Lists the user's own discount coupons; each row shows count, discount level and expiry, and a
 * tap hands the coupon to the listener.
 */
public class CouponLeftAdapter extends BaseAdapter {
    /**
     * The caller's list, not a copy; getCount reads its size, so a null list fails there.
     */
    private List<CouponBean.ListBean.BenshenBean> list;
    private Context context;
    private OnSelectItemListener onSelectItemListener;

    public CouponLeftAdapter(Context context, List<CouponBean.ListBean.BenshenBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, so code reading rows through getItem gets nothing; the coupon reaches
        // callers only through the listener.
        return null;
    }

    @Override
    public long getItemId(int i) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(final int position, View view1, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view1 == null) {
            // Inflated with a null parent, so layout params set on the root of coupon_item are not
            // applied.
            view1 = LayoutInflater.from(context).inflate(R.layout.coupon_item, null);
            holder = new ViewHolder();
            holder.number = (TextView) view1.findViewById(R.id.number);
            holder.coupon_dis = (TextView) view1.findViewById(R.id.coupon_dis);
            holder.coupon_time = (TextView) view1.findViewById(R.id.coupon_time);
            view1.setTag(holder);
        } else {
            holder = (ViewHolder) view1.getTag();
        }
        final CouponBean.ListBean.BenshenBean item = list.get(position);

        holder.number.setText(item.getShuliang());
        // The level is shown with 折 appended: a dengji of "8" shows as "8折".
        holder.coupon_dis.setText(item.getDengji() + "折");
        holder.coupon_time.setText(item.getTime());
        // A new listener is set on each bind, so a recycled row passes its current coupon, not the
        // one it was first made for.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The listener is read at tap time, so one set after the list is shown still takes
                // effect; with none set, taps do nothing.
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
    }

    public void setOnSelectItemListener(OnSelectItemListener listener) {
        this.onSelectItemListener = listener;
    }

    public interface OnSelectItemListener {
        void onSelectItem(CouponBean.ListBean.BenshenBean item);
    }
}
