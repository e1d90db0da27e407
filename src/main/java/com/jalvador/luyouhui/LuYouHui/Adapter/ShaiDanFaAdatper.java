/*
 * Shows picked image paths, where an empty string stands for the add-picture slot. A real path is
 * loaded from local storage and shows a delete button. The empty entry shows the tj drawable with
 * no delete button. A delete tap reports the row's position to an OnSelectItemListener<Integer>,
 * and removing the entry from the list is left to the listener's owner.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.jalvador.luyouhui.LuYouHui.Util.LoadLocalImageUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.face.OnSelectItemListener;

import java.util.List;

public class ShaiDanFaAdatper extends BaseAdapter {
    private List<String> list;
    private LayoutInflater layout;
    private Context context;
    public ShaiDanFaAdatper(Context context, List<String> list){
        layout = LayoutInflater.from(context);
        this.context=context;
        this.list=list;
    }
    @Override
    public int getCount() {
        return list.size();
    }
    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if(view == null){
            view = layout.inflate(R.layout.shaidanfa_item, null);
            holder = new ViewHolder();
            holder.picture_img = view.findViewById(R.id.tianjia);
            holder.sd_delete=view.findViewById(R.id.sd_delete);
            view.setTag(holder);
        }else{
            holder = (ViewHolder) view.getTag();
        }
        // Every entry must be non-null, since equals is called on each one.
        if(list.get(i).equals("")){
            LoadLocalImageUtil.getInstance().displayFromDrawable(R.drawable.tj, holder.picture_img);
            holder.sd_delete.setVisibility(View.GONE);
        }else {
            LoadLocalImageUtil.getInstance().displayFromSDCard(list.get(i), holder.picture_img);
            holder.sd_delete.setVisibility(View.VISIBLE);
        }

        // Position i is captured at bind time, and each rebind replaces the listener, so it always
        // matches the row as last drawn.
        holder.sd_delete.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(onSelectItemListener!=null){
                    onSelectItemListener.selectItem(i);
                }
            }
        });
        return view;
    }
    private OnSelectItemListener<Integer> onSelectItemListener;
    public void setOnSelectItemListener(OnSelectItemListener<Integer> onSelectItemListener) {
        this.onSelectItemListener=onSelectItemListener;
    }
    static class ViewHolder {
        ImageView picture_img,sd_delete;
    }
}
