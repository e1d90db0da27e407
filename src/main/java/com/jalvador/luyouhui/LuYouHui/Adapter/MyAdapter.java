/*
 * Feeds GridItem entries into a RecyclerView, one layout_item card each, showing a label, title,
 * subtitle, price line and a Glide-loaded image. onCreateViewHolder inflates the card, and
 * MyViewHolder looks up its child views once. onBindViewHolder fills them from the item at the
 * position and sets a click listener that opens TwoTripActivity for that item. The list comes from
 * the caller, and its size sets getItemCount.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvador.luyouhui.Fqita.Bean.GridItem;
import com.jalvador.luyouhui.LuYouHui.Activity.TwoTripActivity;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter extends RecyclerView.Adapter<MyAdapter.MyViewHolder> {
    private static List<String> data = new ArrayList<>();
    private int layoutResourceId;
    private ArrayList<GridItem> mGridData = new ArrayList<>();
    private Context mContext;
    private int selected = 0;
    private boolean choose = true;
    /**
     * Keeps the caller's list itself rather than a copy, so the caller's changes appear after the
     * usual RecyclerView notify calls.
     */
    public MyAdapter(Context mContext,ArrayList<GridItem> mGridData) {
        this.mContext = mContext;
        this.mGridData=mGridData;

    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        TextView tv_title;
        TextView jiage;
        TextView funame;
        TextView name;
        ImageView imageView;
        /**
         * Child views are found once per holder and reused each time the holder is bound.
         */
        public MyViewHolder(View view){
            super(view);
            tv_title = (TextView)view. findViewById(R.id.tv_title);
            jiage = (TextView)view. findViewById(R.id.jiage);
            funame = (TextView)view. findViewById(R.id.funame);
            name = (TextView)view. findViewById(R.id.name);
            imageView= (ImageView)view. findViewById(R.id.image);
        }
    }
    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Passing parent with attachToRoot false gives the card the RecyclerView's layout params
        // without adding it; RecyclerView attaches the view itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item,parent,false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        holder.tv_title.setText(mGridData.get(position).getBiaoqian());
        holder.name.setText(mGridData.get(position).getTitle());
        holder.funame.setText(mGridData.get(position).getFutitle());
        // The price reads, for example, "￥199元起/人" for Jine "199", meaning from 199 yuan per
        // person.
        holder.jiage.setText("￥"+mGridData.get(position).getJine()+"元起/人");
        // centerCrop scales the image to fill the ImageView and crops the overflow.
        Glide.with(mContext)
                .load(mGridData.get(position).getImage())
                .centerCrop()
                .into(holder.imageView);
        // The click handler reads mGridData at the position captured at bind time. It passes the
        // item's Fenlei as the "biaoti" extra along with its id.
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(mContext, TwoTripActivity.class);
                intent.putExtra("biaoti", mGridData.get(position).getFenlei());
                intent.putExtra("id", mGridData.get(position).getId());//传递id
                mContext.startActivity(intent);

            }
        });
    }
    @Override
    public int getItemCount() {
        return mGridData.size();
    }
}
