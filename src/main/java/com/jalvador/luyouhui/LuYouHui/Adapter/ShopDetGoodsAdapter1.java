/*
 * Lists the goods of an order built from ShopOrderListBean1 data, showing image, name, a price
 * with a ￥ prefix and a count with an x prefix. Whether shop_shou appears is fixed for the whole
 * list by the stu value given at construction: it is visible only for "1". Clicking it starts
 * ShouActivity and hands over that row's bean under the "bean" extra key.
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

import com.jalvador.luyouhui.LYH.Bean.ShopOrderListBean1;
import com.jalvador.luyouhui.LuYouHui.Activity.ShouActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

public class ShopDetGoodsAdapter1 extends BaseAdapter {
    private List<ShopOrderListBean1.ListBean.ShuzuBean.GoodsBean> list=new ArrayList<>();
    private Context context;
    /**
     * Must not be null, because each bind compares it with "1" using equals.
     */
    private String stu;
    public ShopDetGoodsAdapter1(Context context, List<ShopOrderListBean1.ListBean.ShuzuBean.GoodsBean> list, String stu){
        this.context=context;
        this.list=list;
        this.stu=stu;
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
        ViewHolder holder;
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.shop_order_item,null);
            holder=new ViewHolder();
            holder.goods_img=view.findViewById(R.id.goods_img);
            holder.goods_name=view.findViewById(R.id.goods_name);
            holder.goods_price=view.findViewById(R.id.goods_price);
            holder.shop_num=view.findViewById(R.id.shop_num);
            holder.shop_shou=view.findViewById(R.id.shop_shou);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        final ShopOrderListBean1.ListBean.ShuzuBean.GoodsBean bean=list.get(i);
        // Goods image paths are relative and are prefixed with the shop host before loading.
        GlideUtil.setImg(context, "http://shop.example" + bean.getGoodsimg(), holder.goods_img);
        holder.goods_name.setText(bean.getGoodsname());
        holder.goods_price.setText("￥"+bean.getGoodsprice());
        holder.shop_num.setText("x"+bean.getNumber());
        // Both branches set visibility, so a reused row cannot carry over the action button from
        // an earlier item.
        if(stu.equals("1")){
            holder.shop_shou.setVisibility(View.VISIBLE);
        }else{
            holder.shop_shou.setVisibility(View.GONE);
        }
        // The listener is set on each bind and captures the final bean, so a recycled row opens
        // the goods it currently shows.
        holder.shop_shou.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent=new Intent(context, ShouActivity.class);
                intent.putExtra("bean",bean);
                context.startActivity(intent);
            }
        });
        return view;
    }
    class ViewHolder{
        ImageView goods_img;
        TextView goods_name,goods_price,shop_num,shop_shou;
    }
}
