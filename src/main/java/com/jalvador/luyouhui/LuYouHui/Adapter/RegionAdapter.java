/*
 * Lists region names in one column and highlights one row as selected, starting with the first.
 * When a listener is registered, a row click moves the highlight through setPosition and reports
 * this adapter's type together with the clicked region's id, so one listener can serve several
 * region lists. getText returns the selected row's name as last captured in getView.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.RegionBean;

import java.util.List;

public class RegionAdapter extends BaseAdapter {
    private Context context;
    private List<RegionBean.ListBean> list;
    /**
     * Passed back unchanged in each selection callback so the listener can tell adapters apart.
     */
    private int type=0;
    private String text;
    private int position=0;
    private OnSelectItemListener onSelectItemListener;

    public RegionAdapter(Context context, List<RegionBean.ListBean> list, int type) {
        this.context = context;
        this.list = list;
        this.type = type;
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
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shoptwoleft_item, null);
            holder = new ViewHolder();
            holder.shoptwoleft_text = view.findViewById(R.id.shoptwoleft_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final RegionBean.ListBean bean = list.get(i);
        holder.shoptwoleft_text.setText(bean.getName());
        // The selected row gets a white background and records its name for getText. This happens
        // only when that row is bound, so getText returns null until the list has been drawn.
        if (i==position) {
            text = bean.getName();
            holder.shoptwoleft_text.setBackgroundResource(R.color.white);
        }else{
            holder.shoptwoleft_text.setBackgroundResource(R.color.shoptwonoselect);
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // With no listener set, a click does nothing, not even move the highlight.
                if (onSelectItemListener!=null){
                    setPosition(i);
                    onSelectItemListener.setonSelectItemListener(type, bean.getId());
                }
            }
        });
        return view;
    }
    public String getText(){
        return text;
    }
    class ViewHolder {
        TextView shoptwoleft_text;
    }

    public interface OnSelectItemListener{
        void setonSelectItemListener(int type,String id);
    }
    public void setPosition(int position){
        this.position=position;
        // Redraws the list so the old row loses its highlight and the new row gains it.
        notifyDataSetChanged();
    }
    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener=onSelectItemListener;
    }
}
