/*
 * Lists WorkitemBean records in item_partner rows, showing name, getFree and time as plain text.
 * The ll_low_level view is shown or hidden by each bean's type. Rows are made in
 * onCreateViewHolder and filled by position from the caller's list in onBindViewHolder, and
 * getItemCount returns that list's size.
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

import java.util.ArrayList;
import java.util.List;

public class PartnerAdapter extends RecyclerView.Adapter<Partner> {
    private Context context;
    /**
     * The constructor replaces this default with the caller's list reference, and a null list
     * makes getItemCount throw.
     */
    private List<WorkitemBean> mData = new ArrayList<>();

    public PartnerAdapter(Context context, List<WorkitemBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public Partner onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated without a parent, so width and height parameters are applied by hand below.
        View view = View.inflate(context, R.layout.item_partner, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new Partner(view);
    }

    @Override
    public void onBindViewHolder(Partner holder, final int position) {
        holder.tv_1.setText(mData.get(position).getName());
        holder.tv_2.setText(mData.get(position).getFree());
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
        // Type "1" hides ll_low_level and any other type shows it; a null type throws, and setting
        // both states keeps recycled rows correct.
        if (mData.get(position).getType().equals("1")) {
            holder.ll_low_level.setVisibility(View.GONE);
        } else {
            holder.ll_low_level.setVisibility(View.VISIBLE);
        }
        holder.ll_low_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
