/*
 * Lists commission records from WorkitemBean items, showing name, a message chosen by type, and
 * the time. Type "1" reports commission earned, "3" commission unfrozen and "2" commission frozen,
 * each followed by getFree().
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvador.luyouhui.LYH.Bean.WorkitemBean;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

public class EmbraceAdapter extends RecyclerView.Adapter<MyVeiwHolder1> {

    private Context context;

    private List<WorkitemBean> mData = new ArrayList<>();


    /**
     * The caller's list is stored directly, so the rows follow that list after a notify call.
     */
    public EmbraceAdapter(Context context, List<WorkitemBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public MyVeiwHolder1 onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_work, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT));
        return new MyVeiwHolder1(view);
    }

    @Override
    public void onBindViewHolder(final MyVeiwHolder1 holder, final int position) {

        holder.tv_1.setText(mData.get(position).getName());
        // The "1" check stands apart from the "3"/"2" chain, but the values exclude each other, so
        // at most one message is set. Any other type leaves tv_2 as the layout or a previous bind
        // of a recycled holder left it.
        if (mData.get(position).getType().equals("1")){
            holder.tv_2.setText("本次您获得佣金："+mData.get(position).getFree());
        }
        if (mData.get(position).getType().equals("3")){
            holder.tv_2.setText("本次解冻佣金："+mData.get(position).getFree());
        }else if (mData.get(position).getType().equals("2")){
            holder.tv_2.setText("本次冻结佣金："+mData.get(position).getFree());
        }
        // getTime() is shown as given, with no formatting, unlike the coupon adapters.
        holder.tv_3.setText(mData.get(position).getTime());

    }





    @Override
    public int getItemCount() {
        return mData.size();
    }
}
