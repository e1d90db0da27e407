/*
 * Left-hand category menu with a single selected row. The position field holds the selected index
 * and starts at 0, so the first row is highlighted at first. The selected row gets a white
 * background, highlight text color and a colored side line, and the other rows get the unselected
 * colors. When a listener is set, tapping a row moves the selection through setPosition, which
 * redraws the list, and then passes the row's category id to the listener.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.ShopTwoLeftBean;

import java.util.List;

public class ShopTwoLeftAdapter extends BaseAdapter {

    private Context context;
    private OnSelectItemListener onSelectItemListener;
    private List<ShopTwoLeftBean.ListBean> list;
    /**
     * This is the selected index. getView's parameter of the same name shadows it, which is why
     * the comparison there uses this.position.
     */
    private int position = 0;

    public ShopTwoLeftAdapter(Context context, List<ShopTwoLeftBean.ListBean> list) {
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
    public View getView(final int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.shoptwoleft_item, null);
            viewHolder = new ViewHolder();
            viewHolder.shoptwoleft_text = (TextView) view.findViewById(R.id.shoptwoleft_text);
            viewHolder.shop_two_line = view.findViewById(R.id.shop_two_line);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final ShopTwoLeftBean.ListBean listBean = list.get(position);
        viewHolder.shoptwoleft_text.setText(listBean.getClassifyname());
        // Both branches set every color, so a recycled row never keeps a highlight from another
        // position.
        if (position == this.position) {
            viewHolder.shoptwoleft_text.setBackgroundResource(R.color.white);
            viewHolder.shoptwoleft_text.setTextColor(context.getResources().getColor(R.color.shoptwoline));
            viewHolder.shop_two_line.setBackgroundResource(R.color.shoptwoline);
        } else {
            viewHolder.shoptwoleft_text.setBackgroundResource(R.color.shoptwonoselect);
            viewHolder.shop_two_line.setBackgroundResource(R.color.shoptwonoselect);
            viewHolder.shoptwoleft_text.setTextColor(context.getResources().getColor(R.color.shoptwonotext));
        }
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Without a listener a tap does nothing, and the highlight does not move either.
                if (onSelectItemListener != null) {
                    setPosition(position);
                    onSelectItemListener.setonSelectItemListener(listBean.getId());
                }
            }
        });
        return view;
    }

    /**
     * The host can also call this to preselect a row. notifyDataSetChanged reruns getView so the
     * old and new rows repaint.
     */
    public void setPosition(int position) {
        this.position = position;
        notifyDataSetChanged();
    }

    public void setOnSelectItemListener(OnSelectItemListener onSelectItemListener) {
        this.onSelectItemListener = onSelectItemListener;
    }

    /**
     * The callback receives the tapped category's id as a String.
     */
    public interface OnSelectItemListener {
        void setonSelectItemListener(String id);
    }

    class ViewHolder {
        TextView shoptwoleft_text;
        View shop_two_line;
    }


}
