/*
 * Grid adapter for top-level shop categories, showing an EaseImageView icon and a name in each
 * cell. A tap branches on the display name: the category named "充值" (top-up) opens
 * WXPayEntryActivity with type "pay". Every other category opens ShopGoodsActivity with its id and
 * name, the same extras ShopTwoRightAdapter sends.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Activity.ShopGoodsActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.ShopFirstTypeBean;
import com.jalvador.luyouhui.view.EaseImageView;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class ShopTypeAdapter extends BaseAdapter {


    private Context context;
    private List<ShopFirstTypeBean.ListBean> firstList = new ArrayList<>();

    public ShopTypeAdapter(Context context, List<ShopFirstTypeBean.ListBean> firstList) {
        this.context = context;
        this.firstList = firstList;
    }

    @Override
    public int getCount() {
        return firstList.size();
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
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_type_item, null);
            viewHolder = new ViewHolder();
            viewHolder.shop_type_img = (EaseImageView) convertView.findViewById(R.id.shop_type_img);
            viewHolder.shop_type_text = (TextView) convertView.findViewById(R.id.shop_type_text);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The shape is set on every bind, including recycled views, so each cell gets it
        // regardless of how it was created.
        viewHolder.shop_type_img.setShapeType(1);
        final ShopFirstTypeBean.ListBean listBean = firstList.get(position);
        // The icon path is relative and is prefixed with the host before loading.
        GlideUtil.setImg(context, "http://shop.example" + listBean.getImg(), viewHolder.shop_type_img);
        viewHolder.shop_type_text.setText(listBean.getClassifyname());
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The route is chosen by exact display text, so a category whose name differs even
                // slightly goes to the goods list.
                if (listBean.getClassifyname().equals("充值")) {
                    Intent intent = new Intent();
                    // WXPayEntryActivity receives "type" = "pay" and no category id.
                    intent.putExtra("type", "pay");
                    intent.setClass(context, WXPayEntryActivity.class);
                    context.startActivity(intent);
                } else {
                    Intent intent = new Intent(context, ShopGoodsActivity.class);
                    intent.putExtra("id", listBean.getId());
                    intent.putExtra("name", listBean.getClassifyname());
                    context.startActivity(intent);
                }
            }
        });

        return convertView;
    }

    class ViewHolder {
        TextView shop_type_text;
        EaseImageView shop_type_img;
    }

}
