/*
 * List adapter for after-sale records. Each row shows the goods image, name, quantity, refund
 * amount, client name and a label derived from the record type. Tapping a row opens
 * ShopShouDetActivity with that record's id and type as extras. The caller's list is used
 * directly, so it must be changed in place and then followed by notifyDataSetChanged.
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

import com.jalvador.luyouhui.LuYouHui.Activity.ShopShouDetActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.ShopShouBean;

import java.util.ArrayList;
import java.util.List;

public class ShopShouAdapter extends BaseAdapter {

    private Context context;
    private List<ShopShouBean.ResultBean> list = new ArrayList<>();

    public ShopShouAdapter(Context context, List<ShopShouBean.ResultBean> list) {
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
        // Views are inflated once and then recycled through the tag-held ViewHolder, so every
        // field below must be set on each bind.
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shopshou_item, null);
            viewHolder = new ViewHolder();
            viewHolder.ss_img = (ImageView) view.findViewById(R.id.ss_img);
            viewHolder.ss_name = (TextView) view.findViewById(R.id.ss_name);
            viewHolder.ss_num = (TextView) view.findViewById(R.id.ss_num);
            viewHolder.ss_stu = (TextView) view.findViewById(R.id.ss_stu);
            viewHolder.shopname = (TextView) view.findViewById(R.id.shopname);
            viewHolder.shopprice = (TextView) view.findViewById(R.id.shopprice);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final ShopShouBean.ResultBean resultBean = list.get(i);
        // The goods image path is relative and is prefixed with the host.
        GlideUtil.setImg(context, "http://shop.example" + resultBean.getGoodsimg(), viewHolder.ss_img);
        viewHolder.ss_name.setText(resultBean.getGoodsname());
        // The amount is shown as the refund money prefixed with a yen sign.
        viewHolder.shopprice.setText("￥" + resultBean.getRefund_money());
        viewHolder.shopname.setText(resultBean.getClient_name());
        viewHolder.ss_num.setText("x" + resultBean.getGoods_num());
        // Type codes map to labels: "0" is 仅退款 (refund only), "1" is 退货退款 (return and refund) and
        // "2" is 换货 (exchange). Any other code shows an empty label. Starting from "" keeps a
        // recycled row from keeping the previous row's label.
        String string = "";
        switch (resultBean.getType()) {
            case "0":
                string = "仅退款";
                break;
            case "1":
                string = "退货退款";
                break;
            case "2":
                string = "换货";
                break;
        }
        viewHolder.ss_stu.setText(string);

        // The listener is reattached on every bind so that a recycled row opens the record it
        // currently shows, which is captured as the final resultBean.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(context, ShopShouDetActivity.class);
                intent.putExtra("id", resultBean.getId());
                intent.putExtra("type", resultBean.getType());
                context.startActivity(intent);
            }
        });

        return view;
    }

    class ViewHolder {
        ImageView ss_img;
        TextView ss_name, ss_num, ss_stu, shopname, shopprice;
    }


}
