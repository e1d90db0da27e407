/*
 * Lists XiaoFeiBean.ListBean records in xiaofeilist_item rows with three text fields, caching the
 * views in a tagged ViewHolder. The middle field turns a seconds-based timestamp string into a
 * formatted local date and time.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.XiaoFeiBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class XiaoFeiListAdapter extends BaseAdapter {
    private Context context;
    private List<XiaoFeiBean.ListBean> list = new ArrayList<>();
    /**
     * Built once in the constructor and reused for every row. The pattern gives a four-digit year,
     * then month and day, then 24-hour time to the second, in the device's default time zone.
     */
    private SimpleDateFormat simpleDateFormat;

    public XiaoFeiListAdapter(Context context, List<XiaoFeiBean.ListBean> list) {
        this.context = context;
        this.list = list;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.xiaofeilist_item, null);
            viewHolder = new ViewHolder();
            viewHolder.xiaofei_1 = (TextView) convertView.findViewById(R.id.xiaofei_1);
            viewHolder.xiaofei_2 = (TextView) convertView.findViewById(R.id.xiaofei_2);
            viewHolder.xiaofei_3 = (TextView) convertView.findViewById(R.id.xiaofei_3);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        // The caller's list is read directly; getItem and getItemId return fixed values and do not
        // expose entries.
        XiaoFeiBean.ListBean xiaoFeiBean = list.get(position);
        viewHolder.xiaofei_1.setText(xiaoFeiBean.getNeirong());
        // getTime holds whole seconds as a string, and the factor of 1000 turns it into the
        // milliseconds Date expects; for example, "90" becomes 90000 ms. Long.parseLong throws on
        // null, empty or non-numeric text.
        viewHolder.xiaofei_2.setText(simpleDateFormat.format(new Date(Long.parseLong(xiaoFeiBean.getTime()) * 1000)));
        viewHolder.xiaofei_3.setText(xiaoFeiBean.getChongshu());
        return convertView;
    }

    class ViewHolder {
        TextView xiaofei_1;
        TextView xiaofei_2;
        TextView xiaofei_3;
    }
}
