/*
 * Lists coupon credits in a RecyclerView using the item_xiaofeiadd layout. Each WorkitemBean shows
 * its name, the getFree() value after a "coupon credited" label, and its time. Tapping a row's
 * lin_1 area opens the phone dialer prefilled with getFree() as the number.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvador.luyouhui.LYH.Bean.WorkitemBean;
import com.jalvador.luyouhui.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class XiaoFeiAddAdapter extends RecyclerView.Adapter<XiaoFeiAdd> {
    private Context context;
    private List<WorkitemBean> mData = new ArrayList<>();

    public XiaoFeiAddAdapter(Context context, List<WorkitemBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public XiaoFeiAdd onCreateViewHolder(ViewGroup parent, int viewType) {

        // Params are set by hand since a null-root inflate gives the row none.
        View root = View.inflate(context, R.layout.item_xiaofeiadd, null);
        root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new XiaoFeiAdd(root);

    }

    @Override
    public void onBindViewHolder(final XiaoFeiAdd holder, final int position) {
        holder.tv_1.setText(mData.get(position).getName());
        // The label is joined to the raw getFree() string, so "10" shows as 消费券到账：10.
        holder.tv_2.setText("消费券到账："+mData.get(position).getFree());
        holder.tv_3.setText(mData.get(position).getTime());
        holder.lin_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer prefilled and places no call, so it needs no
                // call permission; the number is "tel:" plus getFree(), so "10" opens the dialer
                // with 10.
                Intent intent = new Intent(Intent.ACTION_DIAL);
                Uri data = Uri.parse("tel:" + mData.get(position).getFree());
                intent.setData(data);
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
    // 时间戳转换到  年-月-日 时:分
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Treats s as seconds: "120" becomes 120000 ms, which is 1970-01-01 00:02 in UTC, shown in
        // the default zone. A null or non-numeric s throws NumberFormatException.
        long lt = new Long(s);
        Date date = new Date(lt*1000);
        res = simpleDateFormat.format(date);
        return res;

    }
}
