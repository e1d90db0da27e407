/*
 * Binds each NextLevelBean to an item_partner row in a RecyclerView, showing username, phone and
 * an expiry date, and makes a tap on the row's call area open the dialer with that phone number.
 * Rows whose level is not "1" also show a drill-down control. Tapping it writes the row's pid into
 * the hosting MyLowerLevelActivity's uid, clears the activity's list, refreshes this adapter and
 * then calls the activity's getTxList. The adapter therefore changes activity state directly, and
 * the activity must expose uid, list and getTxList.
 */
package com.jalvador.luyouhui.NewVersion.Adapter;

import android.content.Intent;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.jalvador.luyouhui.NewVersion.Activity.MyLowerLevelActivity;
import com.jalvador.luyouhui.NewVersion.Bean.NextLevelBean;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

//下级合伙人的自定义适配器
public class PartnerAdapter extends RecyclerView.Adapter<Partner11>{
    /**
     * Typed as the concrete activity, not Context, because the drill-down click writes its uid and
     * list fields and calls its getTxList.
     */
    private MyLowerLevelActivity context;
    //下级合伙人的数据
    private List<NextLevelBean> mData = new ArrayList<>();

    public PartnerAdapter(MyLowerLevelActivity context, List<NextLevelBean> mData) {
        this.context = context;
        // Only the reference is stored, so later changes the caller makes to this list show up
        // once the adapter is notified.
        this.mData = mData;
    }

    @Override
    public Partner11 onCreateViewHolder(ViewGroup parent, int viewType) {
        // The view is inflated with no parent, so no layout params come from the RecyclerView; the
        // next line sets full width and content height explicitly.
        View view = View.inflate(context, R.layout.item_partner, null);
        view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return new Partner11(view);
    }

    @Override
    public void onBindViewHolder(Partner11 holder, final int position) {

        holder.tv_1.setText(mData.get(position).getUsername());
        holder.tv_2.setText(mData.get(position).getPhone());

        // An empty time shows "到期日：暂无" instead of a bare label. A null time would throw here,
        // because equals is called on the value.
        if (!mData.get(position).getTime().equals("")){
            holder.tv_3.setText("到期日："+mData.get(position).getTime());
        }else {
            holder.tv_3.setText("到期日："+"暂无");
        }
        //打电话
        holder.lin_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(Intent.ACTION_DIAL);
                // The position is captured when the row is bound, so the number dialled is read
                // from mData at click time for that position.
                Uri data = Uri.parse("tel:"+ mData.get(position).getPhone());
                intent.setData(data);
                context.startActivity(intent);
            }
        });

        //查看下级合伙人
        if (mData.get(position).getLevel().equals("1")){
            // Only level "1" hides the drill-down control; any other value, including an empty
            // string, shows it. Both branches set visibility so that a recycled row does not keep
            // the previous row's state.
            holder.ll_low_level.setVisibility(View.GONE);
        }else {
            holder.ll_low_level.setVisibility(View.VISIBLE);
        }
        holder.ll_low_level.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //点击切换到该合伙人的下级，重新获取数据
                context.uid = mData.get(position).getPid();
                // The uid is set before getTxList so that the fetch uses the tapped partner's pid,
                // and the old rows are cleared and redrawn first.
                context.list.clear();
                notifyDataSetChanged();
                context.getTxList();
            }
        });
    }

    @Override
    public int getItemCount() {
        // The row count follows mData, so a null list would throw here.
        return mData.size();
    }


}
