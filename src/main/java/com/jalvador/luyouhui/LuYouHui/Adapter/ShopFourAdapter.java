/*
 * Shows a shopping cart grouped by store. Each row holds a checkbox, the store name and a nested
 * list of that store's cart items, driven by a ShopFourTwoAdapter. The checkbox follows the bean's
 * select flag, where "1" means checked. Tapping a row flips the checkbox and sends a
 * "refresh_store" broadcast with the store name and the new state as "1" or "0". The bean is not
 * changed here, so the next bind shows getSelect() again.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.ShopFourBean;
import com.jalvador.luyouhui.view.MyListView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ShopFourAdapter extends BaseAdapter {
    private Context context;
    private List<ShopFourBean.ListBean> list;
    private Map<String,String> map=new HashMap<>();
    public ShopFourAdapter(Context context, List<ShopFourBean.ListBean> list){
        this.context=context;
        this.list=list;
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
        ViewHolder holder;
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.shop_cart_item1,null);
            holder=new ViewHolder();
            holder.shop_check1=view.findViewById(R.id.shop_check1);//选择
            holder.shop_text= view.findViewById(R.id.shop_text);//店名
            holder.shop_list= view.findViewById(R.id.shop_list);//商品列表
            // The nested adapter is created once per inflated row and reused. Each bind gives it
            // the current store's cart list and refreshes it, so a recycled row never shows
            // another store's items.
            holder.adapter=new ShopFourTwoAdapter(context);
            holder.shop_list.setAdapter(holder.adapter);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        final ShopFourBean.ListBean bean=list.get(i);
        holder.shop_text.setText(bean.getClientname());
        holder.adapter.setList(bean.getCartlist());
        holder.adapter.notifyDataSetChanged();
        // getSelect must not return null, since equals is called on it.
        if(bean.getSelect().equals("1")){
            holder.shop_check1.setChecked(true);
        }else{
            holder.shop_check1.setChecked(false);
        }
        // Each bind sets a new listener that ignores the callback.
        holder.adapter.setOnSelectItem(new ShopFourTwoAdapter.OnSelectItemListener() {
            @Override
            public void onSelect(String stu, int i) {

            }
        });
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The row, not the box, takes the click, so the box is toggled here; request
                // reports the state after the toggle.
                if(holder.shop_check1.isChecked()){
                    holder.shop_check1.setChecked(false);
                }else{
                    holder.shop_check1.setChecked(true);
                }
                request(bean,holder.shop_check1.isChecked());
            }
        });
        return view;
    }
    /**
     * Has the same effect as calling notifyDataSetChanged directly.
     */
    public void notifyDataSetChanged2(){
        notifyDataSetChanged();
    }
    private OnSelectItemListener selectItemListener;
    public interface OnSelectItemListener{
        void onSelect(String stu);
    }
    public void setOnSelectItem(OnSelectItemListener selectItemListener){
        this.selectItemListener=selectItemListener;
    }
    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }
    /**
     * Broadcasts through the context. Receivers filter on the action "refresh_store" and read
     * store_name, which identifies the store by client name, and check.
     */
    private void request(ShopFourBean.ListBean bean,boolean isSelect){
        Intent intent = new Intent();
        intent.setAction("refresh_store");
        intent.putExtra("store_name",bean.getClientname());
        if(isSelect) {
            intent.putExtra("check","1");
        }else{
            intent.putExtra("check","0");
        }
        context.sendBroadcast(intent);
    }
    class ViewHolder{
        TextView  shop_text;
        MyListView shop_list;
        CheckBox shop_check1;
        ShopFourTwoAdapter adapter;
    }
}
