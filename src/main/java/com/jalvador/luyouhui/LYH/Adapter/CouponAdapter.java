/*
 * Shows a read-only list of coupons. Each row is colored by status, and text built from the
 * CouponItem fields shows the threshold, the discount, the store the coupon is limited to and the
 * expiry time. stampToDate converts the end_time seconds string into "yyyy-MM-dd HH:mm" for the
 * expiry line.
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

public class CouponAdapter extends RecyclerView.Adapter<CouponAdapter1> {

    private Context context;

    private List<CouponItem> mData = new ArrayList<>();


    /**
     * The caller's list is kept by reference, so the adapter shows whatever that list holds when
     * it is notified.
     */
    public CouponAdapter(Context context, List<CouponItem> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public CouponAdapter1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_coupon, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new CouponAdapter1(view);
    }

    @Override
    public void onBindViewHolder(final CouponAdapter1 holder, final int position) {
        // Status "1" gives a yellow background; every other value, including an unknown one, gives
        // btitle.
        if (mData.get(position).getStatus().equals("1")){
            holder.lin_bg.setBackgroundColor(context.getResources().getColor(R.color.yellow));
        }else{
            holder.lin_bg.setBackgroundColor(context.getResources().getColor(R.color.btitle));
        }
        // For example, line_money "100" and money "10" give "满 100元 立减 10元".
        holder.tv_2.setText("满 "+mData.get(position).getLine_money()+"元 立减 "+mData.get(position).getMoney()+"元");
        holder.tv_3.setText("仅限 "+mData.get(position).getClientname()+"店铺使用");
        // end_time is in seconds; stampToDate multiplies it by 1000 before formatting and throws
        // NumberFormatException on non-numeric text.
        holder.tv_4.setText(stampToDate(mData.get(position).getEnd_time())+" 到期");
        holder.tv_1.setText(mData.get(position).getMoney());
    }

    /**
     * Example: "3600" becomes 3600000 ms, one hour after the epoch, formatted in the default time
     * zone.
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
}
