/*
 * Backs a ListView of orders. Each row shows the order state and the client name from the
 * OrderList at that position. getView reuses a recycled row when the ListView passes one, reading
 * its ViewHolder back from the view tag, and otherwise inflates freezingitem and stores a new
 * holder in the tag. Only tv_2 and tv_3 of the holder are looked up and filled.
 */
package com.jalvador.luyouhui.LYH.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.Bean.OrderList;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

/**
 *    Desc : 冻结订单
 */

public class FreezingAdapter extends BaseAdapter {

    private LayoutInflater lif;
    private Context context;
    private SharedPreUtil sharedPreUtil;
    private String status;
    private String ShouldName;
    private String ShouldMoneyID;
    private String phone;
    private String LID;
    private String lon, lat;
    private String Title;

    private List<OrderList> list = new ArrayList<>();

    /**
     * The list is kept by reference, so getCount and getView read the caller's current contents.
     */
    public FreezingAdapter(Context context, List<OrderList> list) {
        this.context = context;
        this.list = list;
        lif = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // This always returns null and getItemId always returns 0, so code using these callbacks
        // reads the order from the list by position instead.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        // A null view means nothing can be reused, so the row is inflated with the parent passed
        // but not attached, and its holder is saved with setTag for later reuse.
        if (view == null) {
            viewHolder = new ViewHolder();
            view = lif.inflate(R.layout.freezingitem, viewGroup, false);
            viewHolder.tv_2 = (TextView) view.findViewById(R.id.tv_2);
            viewHolder.tv_3 = (TextView) view.findViewById(R.id.tv_3);
            view.setTag(viewHolder);
        } else { //通过标记，获得viewholder
            viewHolder = (ViewHolder) view.getTag();
        }
        // Both texts are set on every call because a reused row still shows the values of the
        // order it showed before.
        viewHolder.tv_2.setText(list.get(i).getOrderState()); //设置内容
        // The client name is read from the order at row i.
        viewHolder.tv_3.setText(list.get(i).getClientName());//客户名称



        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
            }
        });

        return view;
    }



    /**
     * Only tv_2 and tv_3 are assigned in getView; the other fields stay null.
     */
    static class ViewHolder {
        public ImageView image_1;
        public TextView tv_1;
        public TextView tv_2;
        public TextView tv_3;
        public TextView tv_4;
        public TextView tv_5;
        public TextView tv_6;
        public TextView tv_7;
        public TextView tv_8;
    }

}
