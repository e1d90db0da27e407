/*
 * Feeds a ListView of saved delivery addresses from a list of TravelingItem, one row per entry,
 * showing name, phone and a combined address. Each row routes three kinds of tap. A tap on the row
 * body goes to the registered select listener. The edit area opens AddressActivity with the
 * entry's fields as extras. The delete area asks for confirmation and then calls DeleteAddress on
 * the owning AddressListActivity with the entry's id. The list is held by reference rather than
 * copied, so its contents at draw time decide the row count and every row.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.LuYouHui.Activity.AddressActivity;
import com.jalvador.luyouhui.LuYouHui.Util.DialogTiUtils;
import com.jalvador.luyouhui.NewVersion.Activity.AddressListActivity;
import com.jalvador.luyouhui.R;

import java.util.List;

/**
 * 收货地址adapter
 */
public class AddressListAdapter extends BaseAdapter {
    private List<TravelingItem> list;
    /**
     * Typed as AddressListActivity rather than a plain Context because the delete confirmation
     * calls its DeleteAddress method.
     */
    private AddressListActivity context;
    /**
     * Null until setOnSelectItem is called; row-body taps do nothing while it is null.
     */
    private OnSelectItemListener selectItemListener;

    public AddressListAdapter(AddressListActivity context, List<TravelingItem> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int i) {
        // Always null, and getItemId always returns 0, so callers read entries from the list they
        // passed in rather than through the adapter.
        return null;
    }

    @Override
    public long getItemId(int i) {
        return 0;
    }

    @Override
    public View getView(final int position, View view1, ViewGroup viewGroup) {
        ViewHolder holder = null;
        // A row is inflated only when the ListView offers no recycled view; otherwise the
        // ViewHolder kept in the tag is reused to skip the findViewById lookups.
        if (view1 == null) {
            // With a null parent, the layout parameters on the row's XML root are not applied.
            view1 = LayoutInflater.from(context).inflate(R.layout.addresslist_item, null);
            holder = new ViewHolder();
            holder.addresslist_name = (TextView) view1.findViewById(R.id.addresslist_name);
            holder.addresslist_phone = (TextView) view1.findViewById(R.id.addresslist_phone);
            holder.addresslist_address = (TextView) view1.findViewById(R.id.addresslist_address);
            holder.image_2 = (LinearLayout) view1.findViewById(R.id.changetravlepeople);
            holder.image_3 = (LinearLayout) view1.findViewById(R.id.deletetravlepeople);

            view1.setTag(holder);

        }else {
            holder = (ViewHolder) view1.getTag();
        }

        final TravelingItem bean = list.get(position);

        holder.addresslist_name.setText(bean.getTitle());
        holder.addresslist_phone.setText(bean.getTv_2());
        // Tv_3 and Tv_4 are joined with no separator, so "A" and "B" show as "AB".
        holder.addresslist_address.setText(bean.getTv_3() + bean.getTv_4());

        // Listeners are set again on every bind because a recycled row would otherwise keep the
        // callback of the entry it showed before.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectItemListener != null) {
                    selectItemListener.onSelect(bean);
                }
            }
        });

        holder.image_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, AddressActivity.class);
                // The extras are read from list at click time, not from bean, so they describe
                // whatever entry sits at this position when tapped; type "2" is sent alongside
                // them.
                intent.putExtra("arg0", String.valueOf(position));
                intent.putExtra("name", list.get(position).getTitle());
                intent.putExtra("phone", list.get(position).getTv_2());
                intent.putExtra("id", list.get(position).getTv_1());
                intent.putExtra("address", list.get(position).getTv_3());
                intent.putExtra("detail", list.get(position).getTv_4());
                intent.putExtra("type", "2");
                context.startActivity(intent);
            }
        });
        holder.image_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only confirming acts, passing the entry's Tv_1 to DeleteAddress; cancel does
                // nothing.
                new DialogTiUtils(context){
                    @Override
                    public void setDetermine() {
                        context.DeleteAddress(list.get(position).getTv_1());
                    }

                    @Override
                    public void setCancel() {
                    }
                }.setContent("确定要删除本条数据吗？");
            }
        });
        return view1;
    }

    /**
     * Caches the row's child views; image_2 is the edit area and image_3 the delete area.
     */
    class ViewHolder {
        public LinearLayout image_2, image_3;
        TextView addresslist_name;
        TextView addresslist_phone;
        TextView addresslist_address;
    }

    public void setOnSelectItem(OnSelectItemListener listener) {
        this.selectItemListener = listener;
    }

    /**
     * Receives the TravelingItem bound to the tapped row.
     */
    public interface OnSelectItemListener {
        void onSelect(TravelingItem item);
    }
}
