/*
 * Grid adapter for subcategory tiles. Each cell loads the category image, whose relative path is
 * prefixed with the host, and shows its name. Tapping a cell opens ShopGoodsActivity with the
 * category's id and name as extras. ShopSecondActivity passes its rightList and refills it in
 * place, so the adapter always reads the caller's current data.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Activity.ShopGoodsActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.ShopTwoLeftBean;

import java.util.List;

public class ShopTwoRightAdapter extends BaseAdapter {

    private Context context;
    private OnSelectItemListener onSelectItemListener;
    private List<ShopTwoLeftBean.ListBean> list;
    private int position = 0;

    public ShopTwoRightAdapter(Context context, List<ShopTwoLeftBean.ListBean> list) {
        this.context = context;
        // The list reference is kept as given, so changes the caller makes show up after
        // notifyDataSetChanged.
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
    public View getView(final int i, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shoptworight_item, null);
            viewHolder = new ViewHolder();
            viewHolder.shoptworight_img = (ImageView) view.findViewById(R.id.shoptworight_img);
            viewHolder.shoptworight_text = (TextView) view.findViewById(R.id.shoptworight_text);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final ShopTwoLeftBean.ListBean listBean = list.get(i);
        GlideUtil.setImg(context, "http://shop.example" + listBean.getImg(), viewHolder.shoptworight_img);
        viewHolder.shoptworight_text.setText(listBean.getClassifyname());
        // The listener is set on every bind so a recycled cell opens the item it now displays
        // rather than the one it was created for.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, ShopGoodsActivity.class);
                intent.putExtra("id", listBean.getId());
                intent.putExtra("name", listBean.getClassifyname());
                context.startActivity(intent);
            }
        });
        return view;
    }

    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    /**
     * Has the same method shape as ShopTwoLeftAdapter.OnSelectItemListener, but is a separate
     * type, so a listener for one does not fit the other.
     */
    public interface OnSelectItemListener {
        void setonSelectItemListener(String id);
    }

    class ViewHolder {
        TextView shoptworight_text;
        ImageView shoptworight_img;
    }


}
