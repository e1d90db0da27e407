/*
 * Binds WorkitemBean records to item_xiaofeiadd rows, each showing the name, a "广告值到期" amount from
 * getFree and a time from stampToDate. onCreateViewHolder makes a blank row and onBindViewHolder
 * fills it from the mData entry at that position, while getItemCount reports how many rows exist.
 * The list belongs to the caller and is read only at bind time.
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

public class GuangGao3Adapter extends RecyclerView.Adapter<GuangGao3> {
    private Context context;
    /**
     * Replaced in the constructor by the caller's list reference, so edits to that list appear
     * after a notify call, and a null list throws in getItemCount.
     */
    private List<WorkitemBean> mData = new ArrayList<>();

    public GuangGao3Adapter(Context context, List<WorkitemBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public GuangGao3 onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent means inflate attaches no layout parameters, which is why full width and
        // wrapped height are applied by hand.
        View view = View.inflate(context, R.layout.item_xiaofeiadd, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new GuangGao3(view);
    }

    @Override
    public void onBindViewHolder(GuangGao3 holder, final int position) {
        holder.tv_1.setText(mData.get(position).getName());
        holder.tv_2.setText("广告值到期：" + mData.get(position).getFree());
        // stampToDate expects getTime to be whole seconds in digits and throws otherwise.
        holder.tv_3.setText(stampToDate(mData.get(position).getTime()));
        holder.lin_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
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

    /**
     * Multiplies the seconds in data by 1000 to get milliseconds, e.g. "5" becomes 5000, and
     * formats the result as "yyyy-MM-dd HH:mm" in the default time zone; null or non-digit input
     * throws NumberFormatException.
     */
    public static String stampToDate(String data) {
        String res;
        //设定时间格式
        SimpleDateFormat simpleDataFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        //提供一个时间戳
        long timeStamp = new Long(data);
        //转化代码
        res = simpleDataFormat.format(new Date(timeStamp * 1000));
        return res;
    }

}
