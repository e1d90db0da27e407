/*
 * Renders EvaluationBean entries as total_item rows. Each row shows an avatar loaded through
 * GlideUtil into an EaseImageView, plus the username, time and comment text. Rows are inflated
 * once and their views cached in a tagged ViewHolder; only these four views are filled in getView.
 * Callers can also store a selected index, a date string, a map of RiqiBean keyed by string, and a
 * selection listener through setters. getView reads none of these; getPosition returns the stored
 * index.
 */
package com.jalvador.luyouhui.NewVersion.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Banner.MyGridView;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Bean.EvaluationBean;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.SetMealBean;
import com.jalvador.luyouhui.view.EaseImageView;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.Map;

public class TotalAdapter extends BaseAdapter {
    private SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:SS");
    private String sYmd;
    private Context context;
    private List<EvaluationBean> list;

    /**
     * Starts at -1, so getPosition reports -1 until setSelectItem is called.
     */
    private int position = -1;

    /**
     * Holds whatever map the last setMap call passed in, or null before that.
     */
    private Map<String, SetMealBean.ListBean.RiqiBean> riqiBeanMap;

    public TotalAdapter(Context context, List<EvaluationBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder = null;
        // Recycling check: a new row is inflated and its ten views are looked up only when no
        // convertView is offered.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.total_item, null);
            viewHolder = new ViewHolder();
            viewHolder.total_top = (EaseImageView) convertView.findViewById(R.id.total_top);
            viewHolder.total_name = (TextView) convertView.findViewById(R.id.total_name);
            viewHolder.total_jb = (TextView) convertView.findViewById(R.id.total_jb);
            viewHolder.total_time = (TextView) convertView.findViewById(R.id.total_time);
            viewHolder.total_conten = (TextView) convertView.findViewById(R.id.total_conten);
            viewHolder.total_grid = (MyGridView) convertView.findViewById(R.id.total_grid);
            viewHolder.total_img_view = (LinearLayout) convertView.findViewById(R.id.total_img_view);
            viewHolder.total_one_img = (ImageView) convertView.findViewById(R.id.total_one_img);
            viewHolder.total_two_img = (ImageView) convertView.findViewById(R.id.total_two_img);
            viewHolder.total_goods_name = (TextView) convertView.findViewById(R.id.total_goods_name);
            // Tagging the holder lets the else branch reuse the lookups on later binds.
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }

        // The avatar, name, time and comment are set on every bind, so reused rows show the
        // current entry's values.
        GlideUtil.setImg(context,list.get(position).getImg(),viewHolder.total_top);
        viewHolder.total_name.setText(list.get(position).getUsername());
        viewHolder.total_time.setText(list.get(position).getTime());
        viewHolder.total_conten.setText(list.get(position).getXc_comment());
        // The shape type is reapplied on each bind, so every row, new or recycled, uses the same
        // value.
        viewHolder.total_top.setShapeType(1);

        return convertView;
    }

    /**
     * Only stores the index; it calls no notifyDataSetChanged, so visible rows are not redrawn by
     * this call.
     */
    public void setSelectItem(int selectedItem) {
        position = selectedItem;
    }

    public void setYmd(String sYmd) {
        this.sYmd = sYmd;
    }

    /**
     * Keeps the caller's map reference, so later edits to that map are seen through this field.
     */
    public void setMap(Map<String, SetMealBean.ListBean.RiqiBean> riqiBeanMap) {
        this.riqiBeanMap = riqiBeanMap;
    }

    /**
     * Returns the last value given to setSelectItem, or -1 if it was never called.
     */
    public int getPosition() {
        return position;
    }

    private OnSelectItemListener selectItemListener;

    /**
     * Replaces any earlier listener; passing null removes it.
     */
    public void setOnSelectItem(OnSelectItemListener selectItem) {
        selectItemListener = selectItem;
    }

    /**
     * Callback type that receives a RiqiBean when a selection is reported.
     */
    public interface OnSelectItemListener {
        public void onSelect(SetMealBean.ListBean.RiqiBean riqiBean);
    }

    class ViewHolder {
        TextView total_name, total_jb, total_time, total_conten,total_goods_name;
        EaseImageView total_top;
        ImageView total_one_img, total_two_img;
        LinearLayout total_img_view;
        MyGridView total_grid;
    }
}
