/*
 * Lists GongGao notices in a BaseAdapter, each team_visit row showing the notice's title and time.
 * getView inflates the row only when no recycled view is given and caches the text views in a
 * ViewHolder tag. Tapping a row opens Xianlutu with the fixed title "公告详情" (notice details) and
 * the notice's content string under the "URL" key.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.Bean.GongGao;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LuYouHui.Activity.Xianlutu;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshListView;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

public class MyOrderListAdapter extends BaseAdapter {

    private List<GongGao> list = new ArrayList<>();
    private Context context;
    private LayoutInflater lif;
    private TextView monitor;
    private TextView evaluate;
    private String Title, Money, HavaMoney, DiffMoney, ShouldMoneyID, ShouldType, ShouldName;
    private SharedPreUtil sharedPreUtil;
    private PullToRefreshListView lv_pull_to_refresh; // 自定义下拉刷新的类


    /**
     * Keeps the caller's list itself, so getCount and getView read its current contents.
     */
    public MyOrderListAdapter(Context context, List<GongGao> list) {
        this.context = context;
        this.list = list;
        lif = LayoutInflater.from(context);
    }

    public int getCount() {
        return list.size();
    }

    public Object getItem(int i) {
        return null;
    }

    public long getItemId(int i) {
        return 0;
    }

    /**
     * position is final so the click listener can read it. The listener calls list.get(position)
     * at click time, so it uses whatever item holds that index then.
     */
    public View getView(final int position, View view, ViewGroup viewGroup) {

        ViewHolder viewHolder;
        View rowView = view;
        if (rowView == null) {
            viewHolder = new ViewHolder();
            // viewGroup with attachToRoot false gives the row the list's layout params without
            // adding it; the ListView adds the returned view.
            rowView = lif.inflate(R.layout.team_visit, viewGroup, false);
            viewHolder.tv_1 = (TextView) rowView.findViewById(R.id.title);
            viewHolder.tv_2 = (TextView) rowView.findViewById(R.id.time);
            rowView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) rowView.getTag();

        }
        viewHolder.tv_1.setText(list.get(position).getTitle());
        viewHolder.tv_2.setText(list.get(position).getTime());


        // A new listener replaces the old one on each call, so a recycled row opens the notice now
        // at its position.
        rowView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                intent.putExtra("title","公告详情");
                // The notice's content is passed under the "URL" key, so Xianlutu receives
                // whatever the content field holds.
                intent.putExtra("URL",list.get(position).getContent());
                intent.setClass(context,Xianlutu.class);
                MyOrderListAdapter.this.context.startActivity(intent);
            }
        });

        return rowView;
    }

    /**
     * Holds the title and time views found at inflate time, reused through the row's tag.
     */
    static class ViewHolder {
        public TextView tv_1;
        public TextView tv_2;
        public TextView tv_3;
        public TextView tv_4;
        public ImageView image_1;
        public TextView tv_5;
        private Button bt_1;
        private Button bt_2;
        private Button bt_3;
    }


}
