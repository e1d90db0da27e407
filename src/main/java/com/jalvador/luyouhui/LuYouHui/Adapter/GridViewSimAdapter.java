/*
 * Shows OneGridBean.ListBean entries as grid cells, each with a name and an image that GlideUtil
 * loads from a fixed base address plus the bean's image path. Cells are recycled through a Holder
 * kept in the view's tag. Each bind attaches a click listener that routes by the entry's name.
 * Some names open the shop, WXPayEntryActivity with type "pay" or CustomTripActivity, and two
 * names only show a toast. Any other name opens OneTripActivity for that entry.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.NewVersion.Activity.CustomTripActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.OneTripActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Activity.ShopActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.OneGridBean;
import com.jalvador.luyouhui.view.EaseImageView;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class GridViewSimAdapter extends BaseAdapter {
    private LayoutInflater lif;
    private Context context = null;
    /**
     * The constructor replaces this with the caller's list, held by reference, so the caller's
     * later edits show once notifyDataSetChanged runs.
     */
    private List<OneGridBean.ListBean> gridList = new ArrayList<>();

    public GridViewSimAdapter(Context context, List<OneGridBean.ListBean> list) {
        this.context = context;
        this.gridList = list;
        lif = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return gridList.size();
    }

    @Override
    public Object getItem(int i) {
        // Both the item and its id are just the position.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewGroup) {
        Holder holder;
        // 判断hodler是否被复用
        if (view == null) {
            view = lif.inflate(R.layout.item, null);
            holder = new Holder();
            holder.item_img = view.findViewById(R.id.image);
            holder.item_tex = view.findViewById(R.id.text);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // It is final so the click listener below captures this cell's bean.
        final OneGridBean.ListBean bean = gridList.get(i);
        holder.item_tex.setText(bean.getName());
        holder.item_img.setShapeType(1);
        // 加载图片到imageview中
        GlideUtil.setImg(context, "http://img.example" + bean.getImg(), holder.item_img);
        // 设置监听
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                String name = bean.getName();
                // A switch on a String compares with equals, so names must match exactly; a null
                // name throws NullPointerException here.
                switch (name) {
                    case "门票":
                        MyApplication.toast.ToastMessageshort("暂未开放");
                        break;
                    case "商城":
                        intent.setClass(context, ShopActivity.class);
                        context.startActivity(intent);
                        break;
                    case "充值":
                        intent.putExtra("type", "pay");//标记
                        intent.setClass(context, WXPayEntryActivity.class);
                        context.startActivity(intent);
                        break;
                    case "签证":
                        MyApplication.toast.ToastMessageshort("暂未开放");
                        break;
                    case "定制游":
                        intent.setClass(context, CustomTripActivity.class);
                        context.startActivity(intent);
                        break;
                    // Each name not listed above is taken as a trip category: OneTripActivity gets
                    // the name as "biaoti", the bean id as "id", and "0" under the same "type" key
                    // the recharge branch sets to "pay".
                    default:
                        intent.setClass(context, OneTripActivity.class);
                        intent.putExtra("biaoti", bean.getName());
                        intent.putExtra("id", bean.getId());
                        intent.putExtra("type", "0");
                        context.startActivity(intent);
                        break;
                }

            }
        });
        return view;
    }

    @Override
    public long getItemId(int i) {
        return i;
    }


    /**
     * Caches the label and the EaseImageView of one inflated cell.
     */
    private class Holder {
        TextView item_tex;//textview
        EaseImageView item_img;//image

    }
}
