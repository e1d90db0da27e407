/*
 * Shows a list of WorkitemBean records in a RecyclerView, one item_xiaofeiadd row each, with the
 * name, a "广告值到账" amount taken from getFree and a time built by stampToDate. onCreateViewHolder
 * builds an empty row and onBindViewHolder fills it from mData at the given position. getItemCount
 * limits those positions to the size of the list the caller passed in.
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

public class GuangGao1Adapter extends RecyclerView.Adapter<GuangGao1> {
    private Context context;
    /**
     * The empty ArrayList is replaced by the constructor with the caller's own list reference, so
     * changes the caller makes show up after a notify call; a null list makes getItemCount throw.
     */
    private List<WorkitemBean> mData = new ArrayList<>();

    public GuangGao1Adapter(Context context, List<WorkitemBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public GuangGao1 onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflating with a null parent drops the layout's root parameters, so full width and
        // wrapped height are set by hand below.
        View view = View.inflate(context, R.layout.item_xiaofeiadd, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new GuangGao1(view);
    }

    @Override
    public void onBindViewHolder(GuangGao1 holder, final int position) {
        holder.tv_1.setText(mData.get(position).getName());
        holder.tv_2.setText("广告值到账：" + mData.get(position).getFree());
        // getTime must be a plain count of seconds in digits, because stampToDate throws on
        // anything else.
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
     * Parses data as seconds since the epoch and multiplies by 1000 to get the milliseconds Date
     * expects, so "90" becomes 90000 ms, then formats that in the device's default time zone; null
     * or non-numeric text throws NumberFormatException.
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
