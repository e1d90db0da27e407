/*
 * Feeds flash-sale time slots into a RecyclerView. Each SeckillItem is inflated as an item_seckill
 * row held by SecKill, and binding writes only its start and end times. The list is the caller's
 * own instance, so changes to it must be made from outside and followed by a notify call.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.content.Context;
import android.support.v4.content.LocalBroadcastManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.SeckillItem;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

/**
 *秒杀专场
 */
public class SecKillAdapter extends RecyclerView.Adapter<SecKill> {
    private SharedPreUtil sharedPreUtil;
    private Context context;
    private List<SeckillItem> mData = new ArrayList<>();
    private LocalBroadcastManager localBroadcastManager;

    public SecKillAdapter(Context context, List<SeckillItem> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public SecKill onCreateViewHolder(ViewGroup parent, int viewType) {

        // Layout params are set by hand because a null-root inflate gives the row none.
        View root = View.inflate(context, R.layout.item_seckill, null);
        root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new SecKill(root);

    }

    @Override
    public void onBindViewHolder(final SecKill holder, final int position) {
        // The start time goes to tv_2 and the end time to tv_1, the reverse of their numbering.
        holder.tv_2.setText(mData.get(position).getStarttime());
        holder.tv_1.setText(mData.get(position).getEndtime());
    }

    // 时间戳转换到  年-月-日 时:分
    public static String stampToDate(String s) {
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // Input is Unix seconds, and multiplying by 1000 makes milliseconds, so "0" formats as
        // 1970-01-01 00:00 in UTC, adjusted to the default zone. Non-numeric input throws
        // NumberFormatException.
        long lt = new Long(s);
        Date date = new Date(lt * 1000);
        res = simpleDateFormat.format(date);
        return res;

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
