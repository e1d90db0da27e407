/*
 * Lists YongJinListBean.ListBean records in yongjin_item rows with a name, a time text and an
 * amount. The views are cached in a tagged ViewHolder. A click on a row starts YongJinDetActivity
 * and passes the whole bean as the "bean" extra.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Activity.YongJinDetActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.YongJinListBean;

import java.util.ArrayList;
import java.util.List;

public class YongJinListAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the constructor argument and read in place, so it must be non-null.
     */
    private List<YongJinListBean.ListBean> list = new ArrayList<>();

    public YongJinListAdapter(Context context, List<YongJinListBean.ListBean> list) {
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // Inflation with a null parent; the holder is created and tagged only here, and reused
            // rows recover it from the tag.
            convertView = LayoutInflater.from(context).inflate(R.layout.yongjin_item, null);
            viewHolder = new ViewHolder();
            viewHolder.g_name = (TextView) convertView.findViewById(R.id.g_name);
            viewHolder.g_shi = (TextView) convertView.findViewById(R.id.g_shi);
            viewHolder.g_qian = (TextView) convertView.findViewById(R.id.g_qian);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        final YongJinListBean.ListBean bean = list.get(position);
        viewHolder.g_name.setText(bean.getMingcheng());
        viewHolder.g_shi.setText(bean.getTime());
        // The amount is prefixed with the fullwidth currency sign U+FFE5; for example, getYongjin
        // "12.5" shows as "￥12.5".
        viewHolder.g_qian.setText("\uffe5" + bean.getYongjin());

        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //跳转佣金详情
                Intent intent = new Intent(context, YongJinDetActivity.class);
                // putExtra accepts the bean only as Serializable or Parcelable, so the detail
                // screen receives it through the Intent rather than as this object.
                intent.putExtra("bean", bean);
                context.startActivity(intent);
            }
        });
        return convertView;
    }

    class ViewHolder {
        TextView g_name;
        TextView g_shi;
        TextView g_qian;
    }
}
