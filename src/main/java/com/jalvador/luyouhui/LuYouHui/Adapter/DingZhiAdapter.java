/*
 * Lists plain strings in single-TextView rows and passes the tapped string to the registered
 * listener; taps are ignored until setOnSelectItem is called.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.R;

import java.util.List;

public class DingZhiAdapter extends BaseAdapter {
    /**
     * Held by reference; its size and contents at draw time decide the rows.
     */
    private List<String> list;
    private Context context;
    private String date;
    private String ymd;
    private OnSelectItemListener selectItemListener;

    public DingZhiAdapter(Context context, List<String> list) {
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
    public View getView(final int position, View view1, ViewGroup viewGroup) {
        ViewHolder holder = null;
        if (view1 == null) {
            // With a null parent, the row's XML root layout parameters are not applied.
            view1 = LayoutInflater.from(context).inflate(R.layout.dingzhi_item, null);
            holder = new ViewHolder();
            holder.dz_text = (TextView) view1.findViewById(R.id.dz_text);
            view1.setTag(holder);

        } else {
            holder = (ViewHolder) view1.getTag();
        }
        holder.dz_text.setText(list.get(position));
        // Set again on every bind so recycled rows do not keep an old callback; the string is read
        // from list at click time, so the listener gets whatever now sits at this position.
        view1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (selectItemListener != null) {
                    selectItemListener.onSelect(list.get(position));
                }

            }
        });
        return view1;
    }

    class ViewHolder {
        TextView dz_text;
    }

    public void setOnSelectItem(OnSelectItemListener listener) {
        this.selectItemListener = listener;
    }

    /**
     * Receives the text of the tapped row.
     */
    public interface OnSelectItemListener {
        void onSelect(String item);
    }
}
