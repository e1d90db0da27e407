/*
 * Lists XiaJiBean records, one xiaji_item row each, with name, phone, an optional count line and
 * an expiry line. getView inflates and caches the four text views in a tagged ViewHolder, then
 * rebinds every field on each call. Each visibility or text choice is set in both branches, so
 * recycled rows never keep values from another record.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.XiaJiBean;

import java.util.List;

public class XiaJiAdapter extends BaseAdapter {
    private Context context;
    /**
     * Has no default value; the constructor argument must be non-null or getCount throws.
     */
    private List<XiaJiBean> list;

    public XiaJiAdapter(Context context, List<XiaJiBean> list) {
        this.context = context;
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
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        if (convertView == null) {
            // A null parent means the root's layout params are not resolved against the list.
            convertView = LayoutInflater.from(context).inflate(R.layout.xiaji_item, null);
            viewHolder = new ViewHolder();
            viewHolder.xiaji_name = (TextView) convertView.findViewById(R.id.xiaji_name);
            viewHolder.xiaji_phone = (TextView) convertView.findViewById(R.id.xiaji_phone);
            viewHolder.xiaji_geshu = (TextView) convertView.findViewById(R.id.xiaji_geshu);
            viewHolder.xiaji_shij = (TextView) convertView.findViewById(R.id.xiaji_shij);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        XiaJiBean xiaJiBean = list.get(position);
        viewHolder.xiaji_name.setText(xiaJiBean.getAccountname());
        viewHolder.xiaji_phone.setText(xiaJiBean.getAccountphone());
        // The count is turned into text before the test, so zero is checked as the string "0"; a
        // count of 3 shows "会员：3".
        String renshu = String.valueOf(xiaJiBean.getRenshu());
        if(renshu.equals("0")){
            // Hidden here; the else branch shows it again when a recycled row later gets
            // a non-zero count.
            viewHolder.xiaji_geshu.setVisibility(View.GONE);
        }else {
            viewHolder.xiaji_geshu.setVisibility(View.VISIBLE);
            viewHolder.xiaji_geshu.setText("会员："+renshu);
        }
        String daoqi = xiaJiBean.getDaoqiri();
        // getDaoqiri must be non-null or equals throws. An empty value shows "永久" in place of a
        // date; any other value is appended as it is.
        if(daoqi.equals("")){
            viewHolder.xiaji_shij.setText("到期日期：永久");
        }else {
            viewHolder.xiaji_shij.setText("到期日期："+daoqi);
        }

        return convertView;
    }

    class ViewHolder {
        TextView xiaji_name;
        TextView xiaji_phone;
        TextView xiaji_geshu;
        TextView xiaji_shij;
    }
}
