/*
 * Lists WorkitemBean records in item_xiaofeiadd rows, showing the name, a "鹿茸到账" amount from
 * getFree and the time. The time is shown as the raw getTime string and is not passed through
 * stampToDate. onCreateViewHolder makes rows, onBindViewHolder fills them from mData by position,
 * and getItemCount bounds the positions to the size of the caller's list.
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

public class LuRongAddAdapter extends RecyclerView.Adapter<LuRongAdd> {
    private Context context;
    /**
     * The constructor swaps this default for the caller's list reference, so changes made outside
     * show after a notify call and a null list fails in getItemCount.
     */
    private List<WorkitemBean> mData = new ArrayList<>();

    public LuRongAddAdapter(Context context, List<WorkitemBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public LuRongAdd onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing no parent to inflate leaves the row without layout parameters, so the next lines
        // set full width and wrapped height.
        View view = View.inflate(context, R.layout.item_xiaofeiadd, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new LuRongAdd(view);
    }

    @Override
    public void onBindViewHolder(LuRongAdd holder, final int position) {
        holder.tv_1.setText(mData.get(position).getName());
        holder.tv_2.setText("鹿茸到账：" + mData.get(position).getFree());
        // Shown exactly as stored, so any timestamp formatting has to happen before the list is
        // built.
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
