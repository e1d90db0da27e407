/*
 * Shows the goods of one order on the order detail screen, reusing the cart row layout in a
 * read-only form. The quantity stepper and checkbox are hidden and the count appears as "x" plus
 * the number. The delete label is the only control wired: its confirmation dialog calls delete
 * with the goods id on the owning ShopOrderDetActivity, which is why the constructor takes that
 * activity type and not a plain Context. setList swaps the data by reference and must be followed
 * by notifyDataSetChanged.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LuYouHui.Util.DialogTiUtils;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Activity.ShopOrderDetActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.ShopOrderBean;

import java.util.ArrayList;
import java.util.List;

public class ShopOrderDet2Adapter extends BaseAdapter {
    private List<ShopOrderBean.ListBean.CartlistBean> list = new ArrayList<>();

    /**
     * Serves both as the Context for inflating rows and loading images and as the target of the
     * delete callback.
     */
    private ShopOrderDetActivity context;
    private SharedPreUtil share;

    public ShopOrderDet2Adapter(ShopOrderDetActivity context) {
        //上下文
        this.context = context;
    }

    /**
     * 外部刷新数据
     */
    public void setList(List<ShopOrderBean.ListBean.CartlistBean> list) {
        this.list = list;
    }

    @Override
    public int getCount() {
        // A null list passed to setList would make this throw.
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

    /**
     * 绑定视图
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            //绑定布局
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item, null);
            //初始化控件
            //创建ViewHolder对象  存储控件
            holder = new ViewHolder();
            holder.shop_check = (CheckBox) convertView.findViewById(R.id.shop_check);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            holder.goods_name1 = (TextView) convertView.findViewById(R.id.goods_name1);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.delete_goods = (TextView) convertView.findViewById(R.id.delete_goods);
            holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.shop_num = (TextView) convertView.findViewById(R.id.shop_num);
            holder.shop_jian = (RelativeLayout) convertView.findViewById(R.id.shop_jian);
            holder.shop_jia = (RelativeLayout) convertView.findViewById(R.id.shop_jia);
            holder.shop_num_view = (LinearLayout) convertView.findViewById(R.id.shop_num_view);
            holder.shop_num_1 = (TextView) convertView.findViewById(R.id.shop_num_1);
            //当ViewHolder与convertView绑定时
            convertView.setTag(holder);
        } else {
            //当ViewHolder与convertView绑定时
            holder = (ViewHolder) convertView.getTag();
        }
        final ShopOrderBean.ListBean.CartlistBean bean = list.get(position);
        //设置控件
        GlideUtil.setImg(context, bean.getGoodsimg(), holder.goods_img);

        // Visibility is set on every bind so a recycled row always shows the spec line.
        holder.goods_name1.setVisibility(View.VISIBLE);
        holder.goods_name1.setText(bean.getSpec_name());
        holder.goods_name.setText(bean.getGoodsname());
        holder.goods_price.setText("￥" + bean.getGoodsprice());

        // The count is shown as text such as "x2" for a number of 2, in place of the hidden
        // stepper.
        holder.shop_num_1.setVisibility(View.VISIBLE);
        holder.shop_num_1.setText("x"+bean.getNum());

        // The stepper container and checkbox are hidden, and the minus and plus areas kept in the
        // holder get no listeners here.
        holder.shop_num_view.setVisibility(View.GONE);
        holder.shop_check.setVisibility(View.GONE);


        holder.delete_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only the confirm callback acts, handing the id to the activity; the adapter does
                // not touch its own list, so a removed row disappears only after new data comes in
                // through setList.
                DialogTiUtils tiUtils = new DialogTiUtils(context) {
                    @Override
                    public void setDetermine() {

                        ShopOrderDet2Adapter.this.context.delete(bean.getId());

                    }

                    @Override
                    public void setCancel() {

                    }
                };
                tiUtils.setTop("删除");
                tiUtils.setContent("确定要删除此物品吗？");
            }
        });


        return convertView;
    }

    /**
     * 创建ViewHolder类  用来存储控件
     */
    class ViewHolder {
        CheckBox shop_check;
        ImageView goods_img;
        TextView goods_name;
        TextView goods_name1;
        TextView goods_price;
        TextView shop_num;
        RelativeLayout shop_jian, shop_jia;
        LinearLayout shop_num_view;
        TextView shop_num_1;
        TextView delete_goods;

    }


}
