/*
 * Shows a ranked list of WorkitemBean entries in item_achivement rows. The rank number comes from
 * the position, the first three rows are highlighted, the label is the name or getFree when the
 * name is empty, and tv_3 shows a "总业绩" value from getTime. Tapping a row opens Myachievement for
 * that entry. The order of mData is the ranking, so the caller must sort the list before handing
 * it over.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvador.luyouhui.LYH.Activity.Myachievement;
import com.jalvador.luyouhui.LYH.Bean.WorkitemBean;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

public class PartnerAchivementAdapter extends RecyclerView.Adapter<PartnerAchivement> {
    private Context context;
    private List<WorkitemBean> mData = new ArrayList<>();

    public PartnerAchivementAdapter(Context context, List<WorkitemBean> mData) {
        this.context = context;
        this.mData = mData;
    }

    @Override
    public PartnerAchivement onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = View.inflate(context, R.layout.item_achivement, null);
        RecyclerView.LayoutParams params = new RecyclerView.LayoutParams(
                RecyclerView.LayoutParams.MATCH_PARENT, RecyclerView.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(params);
        return new PartnerAchivement(view);
    }

    @Override
    public void onBindViewHolder(PartnerAchivement holder, final int position) {
        // Positions 0, 1 and 2 get the title_bg4 colour and btm_ima; the else branch resets both
        // so recycled rows lose the highlight.
        if (position == 0 || position == 1 || position == 2) {
            holder.tv_1.setTextColor(context.getResources().getColor(R.color.title_bg4));
            holder.btm_ima.setVisibility(View.VISIBLE);
        } else {
            holder.tv_1.setTextColor(context.getResources().getColor(R.color.black));
            holder.btm_ima.setVisibility(View.GONE);
        }
        // Rank is position plus one, so the first item shows "1".
        holder.tv_1.setText(String.valueOf(position + 1));
        // An empty name falls back to getFree as the label, and a null name throws here.
        if (mData.get(position).getName().equals("")) {
            holder.tv_2.setText(mData.get(position).getFree());
        } else {
            holder.tv_2.setText(mData.get(position).getName());
        }
        // getTime holds the total shown after "总业绩：".
        holder.tv_3.setText("总业绩：" + mData.get(position).getTime());
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.setClass(context, Myachievement.class);
                intent.putExtra("userName", mData.get(position).getName());
                // The id extra comes from getType, and type is the fixed string "2018" that
                // Myachievement receives.
                intent.putExtra("id", mData.get(position).getType());
                intent.putExtra("type", "2018");
                context.startActivity(intent);
            }
        });
    }

    @Override
    public int getItemCount() {
        return mData.size();
    }

}
