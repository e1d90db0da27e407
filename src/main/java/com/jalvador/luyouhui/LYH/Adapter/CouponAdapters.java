/*
 * Shows coupons like CouponAdapter, with the same status colors, texts and expiry formatting, and
 * adds selection. Tapping a row passes its CouponItem to the one listener set through
 * setOnSelectItem, and nothing happens while no listener is set. The rows are filled from the
 * caller's list, which is kept by reference.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvador.luyouhui.LYH.Bean.CouponItem;
import com.jalvador.luyouhui.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class CouponAdapters extends RecyclerView.Adapter<CouponAdapter2> {

    private Context context;

    private List<CouponItem> mData = new ArrayList<>();

    private OnSelectItemListener selectItemListener;

    /**
     * The list is shared with the caller rather than copied, so the caller's changes need a notify
     * call to show.
     */
    public CouponAdapters(Context context, List<CouponItem> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public CouponAdapter2 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_coupon, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new CouponAdapter2(view);
    }

    @Override
    public void onBindViewHolder(final CouponAdapter2 holder, final int position) {
        // Status "1" marks a row yellow; any other status falls back to btitle.
        if (mData.get(position).getStatus().equals("1")){
            holder.lin_bg.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        }else{
            holder.lin_bg.setBackgroundColor(context.getResources().getColor(R.color.btitle));
        }
        // For example, line_money "200" and money "20" read "满 200元 立减 20元".
        holder.tv_2.setText("满 "+mData.get(position).getLine_money()+"元 立减 "+mData.get(position).getMoney()+"元");
        holder.tv_3.setText("仅限 "+mData.get(position).getClientname()+"店铺使用");
        // The expiry line needs end_time as a numeric seconds string; new Long throws
        // NumberFormatException otherwise.
        holder.tv_4.setText(stampToDate(mData.get(position).getEnd_time())+" 到期");
        holder.tv_1.setText(mData.get(position).getMoney());

        // The listener is looked up at tap time, so one set after binding still receives taps, and
        // the position captured at bind picks the item.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectItemListener != null) {
                    selectItemListener.onSelect(mData.get(position));
                }
            }
        });

    }

    /**
     * Seconds are multiplied by 1000 to get milliseconds. For example, "86400" becomes one day
     * after the epoch, formatted in the device's default time zone.
     */
    public static String stampToDate(String s){
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        Long lt = new Long(s);
        Date date = new Date(lt * 1000);
        res = simpleDateFormat.format(date);
        return res;
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

    public interface OnSelectItemListener {

        public void onSelect(CouponItem item);
    }

    /**
     * Setting a new listener replaces the old one; passing null stops selection.
     */
    public void setOnSelectItem(OnSelectItemListener listener) {
        selectItemListener = listener;
    }
}
