/*
 * Renders one shop_cart_item1 row per shop: the header shows the shop name, and the nested
 * MyListView is driven by its own ShopOrderDet2Adapter, which gets that shop's cart list on each
 * bind. The inner adapter is made once per inflated row and kept in the ViewHolder, so recycled
 * rows swap lists instead of creating adapters.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvador.luyouhui.NewVersion.Activity.ShopOrderDetActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.ShopOrderBean;
import com.jalvador.luyouhui.view.MyListView;

import java.util.List;

/**
 * The goods of an order being placed, one row per shop with the shop's goods listed below it
 * (ShopOrderDet2Adapter).
 */
public class ShopOrderDetAdapter extends BaseAdapter {
    /**
     * Serves as the inflater context and is also passed to each ShopOrderDet2Adapter.
     */
    private ShopOrderDetActivity context;
    private List<ShopOrderBean.ListBean> list;

    public ShopOrderDetAdapter(ShopOrderDetActivity context, List<ShopOrderBean.ListBean> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null and every id 0, so rows are reached only by position in list.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        ViewHolder holder;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shop_cart_item1, null);
            holder = new ViewHolder();
            holder.shop_text = view.findViewById(R.id.shop_text);
            holder.shop_list = view.findViewById(R.id.shop_list);
            ((CheckBox) view.findViewById(R.id.shop_check1)).setVisibility(View.GONE);
            // Created with the row, not per bind, so one adapter serves whichever shop the
            // recycled row shows next.
            holder.adapter = new ShopOrderDet2Adapter(context);
            holder.shop_list.setAdapter(holder.adapter);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        ShopOrderBean.ListBean bean = list.get(i);
        holder.shop_text.setText(bean.getClientname());
        holder.adapter.setList(bean.getCartlist());
        // After setList, this makes the inner list redraw with the new shop's goods; without it a
        // recycled row could keep showing the previous shop's items.
        holder.adapter.notifyDataSetChanged();
        return view;
    }

    class ViewHolder {
        TextView shop_text;
        MyListView shop_list;
        ShopOrderDet2Adapter adapter;
    }
}
