/*
 * Draws the progress steps of an after-sale record as a vertical timeline. Each row shows the step
 * text between a top and a bottom connector line. The first row hides its top connector and the
 * last row hides its bottom one, so the line starts and ends at the outer steps. The time field is
 * always hidden.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.ShopShouDetBean;
import com.jalvador.luyouhui.face.OnSelectItemListener;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

public class ShopShouDetAdapter extends BaseAdapter {

    private Context context;
    private OnSelectItemListener<String> onSelectItemListener;
    private List<ShopShouDetBean.ResultBean.ActionBean> list = new ArrayList<>();
    private SimpleDateFormat simpleDateFormat= new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    public ShopShouDetAdapter(Context context, List<ShopShouDetBean.ResultBean.ActionBean> list) {
        this.context = context;
        this.list = list;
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
    public View getView(int i, View view, ViewGroup viewGroup) {
        // Rows are recycled through the ViewHolder, so both connectors get an explicit visibility
        // on every bind.
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shopshoudet_item, null);
            viewHolder = new ViewHolder();
            viewHolder.jindu_top = view.findViewById(R.id.jindu_top);
            viewHolder.jindu_bottom = view.findViewById(R.id.jindu_bottom);
            viewHolder.jindu_name = (TextView) view.findViewById(R.id.jindu_name);
            viewHolder.jindu_time= (TextView) view.findViewById(R.id.jindu_time);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        ShopShouDetBean.ResultBean.ActionBean actionBean = list.get(i);
        // The VISIBLE branch is needed because a recycled view may have been the first row earlier
        // and would otherwise keep its top connector hidden.
        if (i == 0) {
            viewHolder.jindu_top.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.jindu_top.setVisibility(View.VISIBLE);
        }

        // With a single step, i is both 0 and getCount() - 1, so both connectors are hidden and
        // only the text shows.
        if (i == getCount() - 1) {
            viewHolder.jindu_bottom.setVisibility(View.INVISIBLE);
        } else {
            viewHolder.jindu_bottom.setVisibility(View.VISIBLE);
        }

        viewHolder.jindu_name.setText(actionBean.getText());
        // The time view is hidden on every row, whatever the step holds.
        viewHolder.jindu_time.setVisibility(View.GONE);

        return view;
    }

    public void setOnSelectItemListener(OnSelectItemListener<String> onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    class ViewHolder {
        View jindu_top, jindu_bottom;
        TextView jindu_name,jindu_time;
    }



}
