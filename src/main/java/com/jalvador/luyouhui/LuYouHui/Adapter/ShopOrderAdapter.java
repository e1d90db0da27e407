/*
 * Lists shop orders, one row per entry of the list given at construction, showing client name,
 * order number, time, amount and status. The button text depends on the status text, but a row tap
 * does the same for every order: it opens WXPayEntryActivity with the order's admin note under
 * "order" and "shopdet1" under "type". An OnSelectItemListener can be registered through
 * setOnSelectItem and is kept in a field.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Bean.ShopOrderListBean1;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import java.util.List;

/**
 * Adapter适配器 --- 订单
 */
public class ShopOrderAdapter extends BaseAdapter {

    private Context context;
    private OnSelectItemListener selectItemListener;
    /**
     * Kept by reference; getCount throws if it is null.
     */
    private List<ShopOrderListBean1.ListBean.ShuzuBean> list;

    public ShopOrderAdapter(Context context, List<ShopOrderListBean1.ListBean.ShuzuBean> list) {
        //上下文
        this.context = context;
        //订单数据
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);
            //创建ViewHolder对象  存储控件
            holder = new ViewHolder();
            //绑定控件
            holder.order_titel = (TextView) convertView.findViewById(R.id.order_titel);
            holder.order_stu = (TextView) convertView.findViewById(R.id.order_stu);
            holder.order_num = (TextView) convertView.findViewById(R.id.order_num);
            holder.order_time = (TextView) convertView.findViewById(R.id.order_time);
            holder.order_many = (TextView) convertView.findViewById(R.id.order_many);
            holder.order_btn = (TextView) convertView.findViewById(R.id.order_btn);
            holder.key_num = (TextView) convertView.findViewById(R.id.key_num);
            //当ViewHolder与convertView绑定时
            convertView.setTag(holder);
        } else {
            //当ViewHolder与convertView绑定时
            holder = (ViewHolder) convertView.getTag();
        }
        //订单一次循环数据
        final ShopOrderListBean1.ListBean.ShuzuBean bean = list.get(position);
        holder.order_titel.setText(bean.getClientname());
        // Hidden on every bind, so a recycled row never shows a key count in this list.
        holder.key_num.setVisibility(View.GONE);
        holder.order_num.setText("订单号：" + bean.getOrdernumber());
        holder.order_time.setText(bean.getTime());
        holder.order_many.setText("支付金额：" + bean.getOrder_price());
        holder.order_stu.setText(bean.getOrder_desc());

        // A switch on a String compares with equals, so only a status exactly equal to the single
        // case label gets the first button text; every other status, including unknown ones, falls
        // to the default text. A null status would throw here.
        switch (bean.getOrder_desc()) {
            case "待付款":
                holder.order_btn.setText("立即付款");
                break;
            default:
                holder.order_btn.setText("查看详情");
                break;

        }

        //点击条目
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The tap ignores the status, so orders in any state open the same screen with the
                // same type value.
                Intent intent = new Intent(context, WXPayEntryActivity.class);
                intent.putExtra("order", bean.getAdmin_note()); // 订单
                intent.putExtra("type", "shopdet1");
                context.startActivity(intent);

            }
        });

        return convertView;
    }

    /**
     * 创建ViewHolder类  用来存储控件
     */
    class ViewHolder {
        TextView order_titel;//标题
        TextView order_stu;//状态
        TextView order_num;//订单号
        TextView order_time;//时间
        TextView order_many;//金额
        TextView order_btn, key_num;
    }

    /**
     * 声明接口
     */
    public interface OnSelectItemListener {
        void onSelect(String str);
    }

    /**
     * 创建方法
     */
    public void setOnSelectItem(OnSelectItemListener onSelectItem) {
        this.selectItemListener = onSelectItem;
    }

}
