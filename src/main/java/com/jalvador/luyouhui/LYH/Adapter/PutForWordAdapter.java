/*
 * Shows withdrawal records in a RecyclerView. Each WorkitemBean becomes one item_work1 row with
 * its name, a status label chosen from getFree(), its time, and a reason line that appears only
 * for failed entries. Rows are inflated in onCreateViewHolder and filled in onBindViewHolder. The
 * list passed to the constructor is stored by reference, so the caller changes it and then
 * notifies the adapter.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvador.luyouhui.LYH.Bean.WorkitemBean;
import com.jalvador.luyouhui.R;

import java.sql.Date;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class PutForWordAdapter extends RecyclerView.Adapter<MyVeiwHolder> {
    private Context context;
    private List<WorkitemBean> mData = new ArrayList<>();

    public PutForWordAdapter(Context context, List<WorkitemBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public MyVeiwHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        // Inflating with a null root leaves the row without layout params, so they are set here;
        // without them the row would not stretch to MATCH_PARENT width.
        View root = View.inflate(context, R.layout.item_work1, null);
        root.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT,
                RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyVeiwHolder(root);

    }

    @Override
    public void onBindViewHolder(final MyVeiwHolder holder, final int position) {
        holder.tv_1.setText(mData.get(position).getName());
        // Code "1" shows "in progress" in blue, "2" shows "withdrawal completed", and "3" shows
        // "withdrawal failed" with the reason from getType(). Any other code leaves tv_2 and tv_4
        // as a recycled row last had them, and a null getFree() throws NullPointerException.
        if (mData.get(position).getFree().equals("1")) {
            holder.tv_2.setTextColor(context.getResources().getColor(R.color.blue));
            holder.tv_2.setText("正在进行中");
            holder.tv_4.setVisibility(View.GONE);
        } else if (mData.get(position).getFree().equals("2")) {
            holder.tv_2.setTextColor(context.getResources().getColor(R.color.material_blue1));
            holder.tv_2.setText("提现已完成");
            holder.tv_4.setVisibility(View.GONE);
        } else if (mData.get(position).getFree().equals("3")) {
            holder.tv_2.setTextColor(context.getResources().getColor(R.color.dzrighttext));
            holder.tv_2.setText("提现失败");
            holder.tv_4.setText("原因："+mData.get(position).getType());
            holder.tv_4.setVisibility(View.VISIBLE);
        }
        holder.tv_3.setText(mData.get(position).getTime());
    }

    // 时间戳转换到  年-月-日 时:分
    public static String stampToDate(String s) {
        // Treats s as Unix seconds: "60" becomes 60000 ms, which is 1970-01-01 00:01 in UTC, shown
        // in the device's default time zone. A null or non-numeric s throws NumberFormatException.
        String res;
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        long lt = new Long(s);
        Date date = new Date(lt*1000);
        res = simpleDateFormat.format(date);
        return res;

    }

    @Override
    public int getItemCount() {
        return mData.size();
    }
}
