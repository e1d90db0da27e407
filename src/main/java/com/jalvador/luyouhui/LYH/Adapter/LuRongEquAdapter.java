/*
 * Shows WorkitemBean records as item_xiaofeiadd rows, each with the name, a "鹿茸支出" amount from
 * getFree and the time. The time is the unformatted getTime string, not the output of stampToDate.
 * The RecyclerView asks onCreateViewHolder for rows and onBindViewHolder fills each from mData at
 * its position. getItemCount takes its count from the caller's list.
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

public class LuRongEquAdapter extends RecyclerView.Adapter<LuRongEqu> {
    private Context context;
    /**
     * The caller's list replaces this default in the constructor by reference, so outside edits
     * appear after a notify call and a null list throws in getItemCount.
     */
    private List<WorkitemBean> mData = new ArrayList<>();

    public LuRongEquAdapter(Context context, List<WorkitemBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public LuRongEqu onCreateViewHolder(ViewGroup parent, int viewType) {
        // A null parent in inflate means no layout parameters arrive from the XML root, hence the
        // full-width, wrap-height parameters set below.
        View view = View.inflate(context, R.layout.item_xiaofeiadd, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new LuRongEqu(view);
    }

    @Override
    public void onBindViewHolder(LuRongEqu holder, final int position) {
        holder.tv_1.setText(mData.get(position).getName());
        holder.tv_2.setText("鹿茸支出：" + mData.get(position).getFree());
        // Displayed as stored; any date formatting must be done by whoever fills the beans.
        holder.tv_3.setText(mData.get(position).getTime());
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
