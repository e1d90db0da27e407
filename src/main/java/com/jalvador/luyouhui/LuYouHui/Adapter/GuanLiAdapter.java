/*
 * Shows GuanListBean.ListBean.ShuzuBean records in guan_item rows, each with a name, a status
 * label, a formatted time and an amount after the yuan sign. Rows are recycled through a
 * ViewHolder kept in the view's tag. Tapping a row copies the record's fields into a new
 * YongJinListBean.ListBean, with the formatted time in place of the raw seconds, and opens
 * YongJinDetActivity with it as the "bean" extra.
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
import com.jalvador.luyouhui.bean.GuanListBean;
import com.jalvador.luyouhui.bean.YongJinListBean;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class GuanLiAdapter extends BaseAdapter {
    private Context context;
    private List<GuanListBean.ListBean.ShuzuBean> list = new ArrayList<>();
    /**
     * It is created once per adapter and, with no time zone set, uses the device's default zone.
     */
    private SimpleDateFormat simpleDateFormat;//格式化

    public GuanLiAdapter(Context context, List<GuanListBean.ListBean.ShuzuBean> list) {
        this.context = context;
        this.list = list;
        simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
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
        ViewHolder viewHolder = null;
        if (view == null) {
            view = LayoutInflater.from(context).inflate(R.layout.guan_item, null);
            viewHolder = new ViewHolder();
            viewHolder.g_name = view.findViewById(R.id.g_name);
            viewHolder.g_zhuang = view.findViewById(R.id.g_zhuang);
            viewHolder.g_shi = view.findViewById(R.id.g_shi);
            viewHolder.g_qian = view.findViewById(R.id.g_qian);
            view.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) view.getTag();
        }
        final GuanListBean.ListBean.ShuzuBean bean = list.get(i);
        viewHolder.g_name.setText(bean.getMingcheng());
        // Status codes other than "1", "2" and "3" leave the label empty, and a null getTitai
        // throws NullPointerException at the switch.
        String t = "";
        switch (bean.getTitai()) {
            case "1":
                t = "提现中";
                break;
            case "2":
                t = "提现完成";
                break;
            case "3":
                t = "提现失败";
                break;
        }

        viewHolder.g_zhuang.setText(t);
        // getTime is in seconds, so "1500000000" times 1000 gives milliseconds; the result is
        // final so the click listener reuses the formatted text.
        final String time = simpleDateFormat.format(new Date(Long.parseLong(bean.getTime()) * 1000));
        viewHolder.g_shi.setText(time);
        // The amount is shown exactly as stored, with no number formatting: "12.5" appears as
        // ￥12.5.
        viewHolder.g_qian.setText("￥" + bean.getYongjin());

        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The copy is built on each tap from the bean captured at bind time, so it matches
                // the row that was tapped even after the row view is recycled.
                final YongJinListBean.ListBean listBean = new YongJinListBean.ListBean();
                listBean.setHid(bean.getHid());
                listBean.setIst(bean.getIst());
                listBean.setJinlei(bean.getJinlei());
                listBean.setLeibie(bean.getLeibie());
                listBean.setMingcheng(bean.getMingcheng());
                listBean.setName(bean.getName());
                listBean.setYongjin(bean.getYongjin());
                listBean.setQubei(bean.getQubei());
                // The detail bean gets the formatted "yyyy-MM-dd HH:mm:ss" string, not the raw
                // seconds value from the list record.
                listBean.setTime(time);
                listBean.setTitai(bean.getTitai());

                Intent intent = new Intent(context, YongJinDetActivity.class);
                intent.putExtra("bean", listBean);
                context.startActivity(intent);
            }
        });

        return view;
    }

    /**
     * Caches the four labels of one inflated row.
     */
    class ViewHolder {
        TextView g_name, g_zhuang, g_shi, g_qian;
    }
}
