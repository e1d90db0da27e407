/*
 * Shows DataBean time labels and tracks one selected position, which starts at -1 for none. The
 * constructor's ymd and date name a default day and label, and setYmd gives the day being viewed.
 * When that day equals ymd, the row whose label equals date becomes a lower bound, and earlier
 * rows cannot be picked. The listener hears of a selection both from clicks and whenever that
 * default row is drawn while counted as selected.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.DataBean;

import java.util.List;

public class SelectDateAdapter extends BaseAdapter {
    private Context context;
    private List<DataBean> list;
    private String date;
    private String ymd;
    /**
     * -1 means nothing has been picked yet, which lets the default row show as selected.
     */
    private int position=-1;
    /**
     * Index of the default row, set only when that row is drawn on the matching day. Until then it
     * stays 0, so no click is blocked.
     */
    private int dataMin=0;
    private String sYmd;
    public SelectDateAdapter(Context context, List<DataBean> list, String ymd, String date){
        this.context=context;
        this.list=list;
        this.date=date;
        this.ymd=ymd;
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
    public void setSelectItem(int position){
        this.position=position;
    }
    public void setYmd(String ymd){
        this.sYmd=ymd;
    }
    public int getPosition(){
        return position;
    }
    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (null == view) {
            view = LayoutInflater.from(context).inflate(R.layout.selectdata_item_text, null);
            holder = new ViewHolder();
            holder.text = view.findViewById(R.id.select_data_text);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        final DataBean bean = list.get(i);
        String text="";
        if(bean!=null) {
            text = bean.getData();
        }
        // Both sides have the same suffix, so this test amounts to sYmd equals ymd. If setYmd was
        // never called, sYmd is null and its side reads "null " plus date.
        if(date.equals(text)&&(sYmd+" "+date).equals(ymd+" "+date)){
            dataMin=i;
            // The default row notifies the listener each time it is drawn while counted as
            // selected, not only once.
            if(position==-1||position==i) {
                holder.text.setBackgroundResource(R.drawable.cheng_radius);
                if(selectItemListener!=null){
                    selectItemListener.onSelect(bean);
                }
            }else{
                holder.text.setBackgroundResource(R.drawable.hui_radius);
            }
        }else if(position==i){
            holder.text.setBackgroundResource(R.drawable.cheng_radius);
        }else{
            holder.text.setBackgroundResource(0);
        }
        holder.text.setText(text);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if(bean!=null) {
                    // Example: sYmd equals ymd and the default row is at index 3. A click on 5
                    // notifies and selects 5, and after the redraw row 3 draws hui_radius and row
                    // 5 draws cheng_radius.
                    if(selectItemListener!=null&&(!(sYmd+" "+date).equals(ymd+" "+date)||i>=dataMin)){
                        selectItemListener.onSelect(bean);
                    }
                    Log.e("ddddddddddd",sYmd+" "+date+"===="+ymd+" "+date+"===="+i+"==="+dataMin);
                    if((sYmd+" "+date).equals(ymd+" "+date)) {
                        // On the matching day, clicks before dataMin do not notify the listener and
                        // leave the selection unchanged.
                        if(i>=dataMin) {
                            setSelectItem(i);
                        }
                    }else{
                        setSelectItem(i);
                    }
                    notifyDataSetChanged();
                }
            }
        });
        return view;
    }
    private OnSelectItemListener selectItemListener;
    public interface  OnSelectItemListener{
        void onSelect(DataBean bean);
    }
    public void setOnSelectItem(OnSelectItemListener selectItemListener){
        this.selectItemListener=selectItemListener;
    }
    class  ViewHolder{
        TextView text;
    }
}
