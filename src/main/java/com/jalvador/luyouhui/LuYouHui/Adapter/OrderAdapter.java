/*
 * Shows one of two order lists as order_item rows, chosen by type: 0 selects the DingZhiBean list,
 * any other value the OrderTripBean list. Each setter stores the type, clears the other list and
 * adopts the new one by reference. getView maps the order's getZhuangtai code to a status label
 * and a button label, fills title, number, time and amount, and a tap opens WXPayEntryActivity
 * with the bean and a type string. The labels are Chinese and the mapping from code to label
 * differs between the two lists.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.DingZhiBean;
import com.jalvador.luyouhui.bean.OrderTripBean;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import java.util.ArrayList;
import java.util.List;

public class OrderAdapter extends BaseAdapter {
    private List<DingZhiBean.ListBean> dzList = new ArrayList<>();
    private List<OrderTripBean.ListBean> tripList = new ArrayList<>();
    /**
     * 0 selects dzList in getCount and getView; every other value selects tripList.
     */
    private int type = 0;

    /**
     * clear empties whatever object tripList holds, which after setTripValue is the caller's own
     * list; with i not 0, getCount then counts that emptied list and shows no rows.
     */
    public void setDzValue(List<DingZhiBean.ListBean> list, int i) {
        this.type = i;
        tripList.clear();
        dzList = list;
    }

    /**
     * Mirror of setDzValue; neither setter notifies the widget, so new rows appear only after
     * notifyDataSetChanged is called on the adapter.
     */
    public void setTripValue(List<OrderTripBean.ListBean> list, int i) {
        this.type = i;
        dzList.clear();
        this.tripList = list;
    }

    private Context context;
    private OnSelectItemListener selectItemListener;


    public OrderAdapter(Context context) {
        this.context = context;

    }

    @Override
    public int getCount() {
        // Example: after setTripValue(list, 1) with three orders, type is 1 and this returns 3.
        if (type == 0) {
            return dzList.size();
        } else {
            return tripList.size();
        }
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {
        ViewHolder holder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.order_item, null);
            holder = new ViewHolder();
            holder.order_titel = (TextView) convertView.findViewById(R.id.order_titel);
            holder.order_stu = (TextView) convertView.findViewById(R.id.order_stu);
            holder.order_num = (TextView) convertView.findViewById(R.id.order_num);
            holder.order_time = (TextView) convertView.findViewById(R.id.order_time);
            holder.order_many = (TextView) convertView.findViewById(R.id.order_many);
            holder.order_btn = (TextView) convertView.findViewById(R.id.order_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // The branch must agree with getCount, which uses the same type test, or get(i) would read
        // a list of another size.
        if (type == 0) {
            final DingZhiBean.ListBean bean = dzList.get(i);
            holder.order_titel.setText(bean.getChufa() + "-" + bean.getZhongdian());
            String state = "";
            // Codes 1 to 8 map to awaiting confirmation, awaiting payment, paid, cancelled, refund
            // requested, refund approved, completed and awaiting review; any other code leaves the
            // label empty, and a null code throws NullPointerException here.
            if (bean.getZhuangtai().equals("1")) {
                state = "等待确认";
            }
            if (bean.getZhuangtai().equals("2")) {
                state = "等待付款";
            }
            if (bean.getZhuangtai().equals("3")) {
                state = "付款成功";
            }
            if (bean.getZhuangtai().equals("4")) {
                state = "订单取消";
            }
            if (bean.getZhuangtai().equals("5")) {
                state = "申请退款";
            }
            if (bean.getZhuangtai().equals("6")) {
                state = "同意退款";
            }
            if (bean.getZhuangtai().equals("7")) {
                state = "交易完成";
            }
            if (bean.getZhuangtai().equals("8")) {
                state = "待评价";
            }
            holder.order_stu.setText(state);
            holder.order_num.setText("订单号：" + bean.getXcnumber());
            // With a getZren value of 2 the text ends in "出发|2人", the departure value first.
            holder.order_time.setText(bean.getCtime() + "出发|" + bean.getZren() + "人");
            holder.order_many.setText("支付金额：" + bean.getZjia());
            // Only code 2 gets the pay-now label here, while the trip list uses code 1 for the
            // same label.
            switch (bean.getZhuangtai()) {
                case "2":
                    holder.order_btn.setText("立即付款");
                    break;
                default:
                    holder.order_btn.setText("查看详情");
                    break;
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The bean goes in as an extra under "dz" with type "dz", so
                    // DingZhiBean.ListBean has to be Serializable or Parcelable for putExtra to
                    // accept it.
                    Intent intent = new Intent(context, WXPayEntryActivity.class);
                    intent.putExtra("dz", bean);
                    intent.putExtra("type", "dz");
                    context.startActivity(intent);
                }
            });

        } else {
            final OrderTripBean.ListBean bean = tripList.get(i);
            holder.order_titel.setText(bean.getName());
            String state = "";
            // Codes 1 to 8 map to awaiting payment, awaiting departure, receipt confirmed, refund
            // requested, completed, refund approved, cancelled and awaiting review; other codes
            // give an empty label.
            if (bean.getZhuangtai().equals("1")) {
                state = "待支付";
            }
            if (bean.getZhuangtai().equals("2")) {
                state = "待出行";
            }
            if (bean.getZhuangtai().equals("3")) {
                state = "已确认收货";
            }
            if (bean.getZhuangtai().equals("4")) {
                state = "申请退款";
            }
            if (bean.getZhuangtai().equals("5")) {
                state = "交易完成";
            }
            if (bean.getZhuangtai().equals("6")) {
                state = "同意退款";
            }
            if (bean.getZhuangtai().equals("7")) {
                state = "取消订单";
            }
            if (bean.getZhuangtai().equals("8")) {
                state = "待评价";
            }
            holder.order_stu.setText(state);
            holder.order_num.setText("订单号：" + bean.getXcnumber());
            holder.order_time.setText(bean.getCtime() + "出发|" + bean.getZren() + "人");
            holder.order_many.setText("支付金额：" + bean.getZjia());
            switch (bean.getZhuangtai()) {
                case "1":
                    holder.order_btn.setText("立即付款");
                    break;
                default:
                    holder.order_btn.setText("查看详情");
                    break;
            }
            convertView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Same target as the dz branch, but keyed "trip" with type "order", so the
                    // receiving activity can tell which bean it got.
                    Intent intent = new Intent(context, WXPayEntryActivity.class);
                    intent.putExtra("trip", bean);
                    intent.putExtra("type", "order");
                    context.startActivity(intent);
                }
            });

        }
        return convertView;
    }

    public void setOnSelectItem(OnSelectItemListener listener) {
        this.selectItemListener = listener;
    }

    public interface OnSelectItemListener {
        void onSelect(String guid);
    }

    class ViewHolder {
        TextView order_titel;
        TextView order_stu;
        TextView order_num;
        TextView order_time;
        TextView order_many;
        TextView order_btn;
    }
}
