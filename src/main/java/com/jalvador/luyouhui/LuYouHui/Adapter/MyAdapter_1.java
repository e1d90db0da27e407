/*
 * Feeds GridItem entries into a RecyclerView as layout_item_1 cells, each showing only the item's
 * image, loaded with Glide and center-cropped. MyViewHolder looks up the text views as well as the
 * image, but onBindViewHolder fills only the image. No click handling is set.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvador.luyouhui.Fqita.Bean.GridItem;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

public class MyAdapter_1 extends RecyclerView.Adapter<MyAdapter_1.MyViewHolder> {
    private static List<String> data = new ArrayList<>();
    private int layoutResourceId;
    private ArrayList<GridItem> mGridData = new ArrayList<>();
    private Context mContext;
    private int selected = 0;
    private boolean choose = true;
    /**
     * Keeps the caller's list itself, so getItemCount and binding follow its current size and
     * contents.
     */
    public MyAdapter_1(Context mContext,ArrayList<GridItem> mGridData) {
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
         * Looks up the five child views once per holder; layout_item_1 must contain these ids, or
         * findViewById returns null for the missing ones.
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
        // Inflating with the parent and attachToRoot false gives RecyclerView layout params
        // without attaching the view early.
        View view = LayoutInflater.from(parent.getContext()).inflate(R.layout.layout_item_1,parent,false);
        return new MyViewHolder(view);
    }
    @Override
    public void onBindViewHolder(MyViewHolder holder, final int position) {
        // Glide's into cancels any earlier request on the same ImageView, so a reused cell shows
        // the new item's image, not a late-arriving old one.
        Glide.with(mContext)
                .load(mGridData.get(position).getImage())
                .centerCrop()
                .into(holder.imageView);
    }
    @Override
    public int getItemCount() {
        return mGridData.size();
    }
}
