/*
 * Lists WorkitemBean records in item_xiaofeiadd rows, each showing the name, a "广告值临期" amount from
 * getFree and a stampToDate time. The RecyclerView calls onCreateViewHolder to make a row and
 * onBindViewHolder to fill it from mData by position. getItemCount sets the range of positions
 * from the size of the caller's list.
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

public class GuangGao2Adapter extends RecyclerView.Adapter<GuangGao2> {
    private Context context;
    /**
     * The constructor overwrites this default with the list it is given, keeping the same
     * reference rather than a copy, so a null argument fails at getItemCount.
     */
    private List<WorkitemBean> mData = new ArrayList<>();

    public GuangGao2Adapter(Context context, List<WorkitemBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public GuangGao2 onCreateViewHolder(ViewGroup parent, int viewType) {
        // With no parent passed to inflate, the row has no layout parameters, so the next lines
        // make it span the full width and wrap its height.
        View view = View.inflate(context, R.layout.item_xiaofeiadd, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new GuangGao2(view);
    }

    @Override
    public void onBindViewHolder(GuangGao2 holder, final int position) {
        holder.tv_1.setText(mData.get(position).getName());
        holder.tv_2.setText("广告值临期：" + mData.get(position).getFree());
        // The time field has to hold whole seconds as digits; otherwise stampToDate throws and the
        // bind fails.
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
     * Turns a seconds timestamp into "yyyy-MM-dd HH:mm" text in the default time zone by
     * multiplying by 1000 first, for example "60" becomes 60000 ms; a null or non-numeric string
     * raises NumberFormatException.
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
