/*
 * Renders a month grid of day strings, highlights one selected day, and shows remaining tickets
 * for each day from a map keyed by full date. Blank strings act as padding cells: they get no
 * ticket lookup and ignore taps. setYmd supplies the year-month prefix used both for the
 * default-day highlight and for the map keys, and setMap turns on the ticket counts. A tap reports
 * the day's RiqiBean (possibly null) to the listener, stores the tapped index, and redraws the
 * grid so the highlight moves.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.SetMealBean;

import java.util.List;
import java.util.Map;

public class DateAdapter extends BaseAdapter {
    private List<String> list;
    private Context context;
    /**
     * Day string highlighted by default; each cell's text is compared with it.
     */
    private String date;
    /**
     * Year-month of the default day; the default highlight applies only while sYmd equals it.
     */
    private String ymd;
    /**
     * -1 until a cell is tapped; after that, the tapped cell's index.
     */
    private int position = -1;
    /**
     * Keyed as sYmd + "-" + two-digit day, matching the key built in getView.
     */
    private Map<String, SetMealBean.ListBean.RiqiBean> riqiBeanMap;
    private String sYmd;
    public DateAdapter(Context context, List<String> list, String ymd, String date) {
        this.context = context;
        this.list = list;
        this.date = date;
        this.ymd = ymd;
    }

    //决定ListView有几行可见
    @Override
    public int getCount() {
        return list.size();// ListView的条目数
    }

    //返回position对应的Item组件
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //UI初始化
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.item_text,null);
            holder = new ViewHolder();
            holder.text = convertView.findViewById(R.id.text);
            holder.gs = convertView.findViewById(R.id.gs);
            //绑定ViewHolder对象
            convertView.setTag(holder);
        } else {
            //取出ViewHolder对象
            holder = (ViewHolder) convertView.getTag();
        }
        //设置TextView的显示内容为从集合中取出List对象，显示到该位置上
        String s = list.get(position);
        // Trace: with sYmd equal to ymd, date "5" and position -1, cell "5" gets cheng_radius and
        // white text; after a tap at index 9, cell "5" turns hui_radius and cell 9 gets
        // cheng_radius. In any other month the default day is styled like an ordinary cell.
        if (date.equals(s)){
            // Appending the same date to both sides leaves this a plain comparison of sYmd with
            // ymd.
            if ((sYmd + " " + date).equals(ymd + " " + date)){
                if (this.position != -1 && this.position != position){
                    holder.text.setBackgroundResource(R.drawable.hui_radius);
                    holder.text.setTextColor(context.getResources().getColor(R.color.radio));
                }else {
                    holder.text.setBackgroundResource(R.drawable.cheng_radius);
                    holder.text.setTextColor(context.getResources().getColor(R.color.white));
                }
            }else {
                if (this.position==position) {
                    holder.text.setBackgroundResource(R.drawable.cheng_radius);
                    holder.text.setTextColor(context.getResources().getColor(R.color.white));
                } else {
                    // 0 clears any background left over from a recycled cell.
                    holder.text.setBackgroundResource(0);
                    holder.text.setTextColor(context.getResources().getColor(R.color.radio));
                }
            }
        }else if (this.position==position) {
            holder.text.setBackgroundResource(R.drawable.cheng_radius);
            holder.text.setTextColor(context.getResources().getColor(R.color.white));
        }else {
            holder.text.setBackgroundResource(0);
            holder.text.setTextColor(context.getResources().getColor(R.color.radio));
        }

        final SetMealBean.ListBean.RiqiBean riQiBean;
        // Single-digit days are zero-padded for the key: day "7" looks up sYmd + "-07", while "12"
        // looks up sYmd + "-12". Without a map, or for a blank cell, riQiBean is null and gs is
        // not written.
        if (riqiBeanMap != null && !list.get(position).equals("")) {
            String ymd = list.get(position).length() == 1 ? sYmd+"-0" + list.get(position) : sYmd+"-" + list.get(position);
            riQiBean = riqiBeanMap.get(ymd);
            if (riQiBean != null) {
                holder.gs.setText("剩余" + riQiBean.getZongpiao() + "票");
            } else {
                holder.gs.setText("");
            }
        } else {
            riQiBean = null;
        }
        holder.text.setText(list.get(position));
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Blank padding cells ignore taps.
                if (!list.get(position).equals("")) {
                    if (selectItemListener != null) {
                        try {
                            // Sends the bean captured at bind time, which is null if the day had
                            // no entry or the map was not set. Exceptions thrown by the listener
                            // are caught and printed, so the selection still updates.
                            selectItemListener.onSelect(riQiBean);
                            if (list.get(position).length() == 1) {
                                String riQi = sYmd+"-0" + list.get(position);
                            } else {
                                String riQi = sYmd+"-" + list.get(position);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    // Storing the index and then notifying redraws every cell, clearing the old
                    // highlight and drawing the new one.
                    setSelectItem(position);
                    notifyDataSetChanged();
                }
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView text,gs;
    }

    /**
     * Only stores the index; the grid changes only after notifyDataSetChanged.
     */
    public void setSelectItem(int position) {
        this.position = position;
    }

    public void setYmd(String sYmd) {
        this.sYmd = sYmd;
    }

    public void setMap(Map<String, SetMealBean.ListBean.RiqiBean> map) {
        this.riqiBeanMap = map;
    }

    /**
     * Returns -1 until a cell has been tapped or setSelectItem has been called.
     */
    public int getPosition() {
        return position;
    }

    private OnSelectItemListener selectItemListener;

    public void setOnSelectItem(OnSelectItemListener listener) {
        this.selectItemListener = listener;
    }

    public interface OnSelectItemListener {
        void onSelect(SetMealBean.ListBean.RiqiBean item);
    }

    @Override
    public Object getItem(int i) {
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }
}
