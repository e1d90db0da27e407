/*
 * Binds GridItem entries into xingchengtaocan rows using BaseAdapter, filling six text views from
 * the item's getters. Unlike the BaseQuickAdapter variant, it loads no HTML into a WebView.
 * getView inflates only when no view is recycled, caches the text views in a tagged ViewHolder,
 * and rebinds all six texts on every call.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.Bean.GridItem;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshListView;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

public class XingchengGuihuaAdapter extends BaseAdapter {
    private Context context;
    /**
     * Replaced by the constructor argument; the adapter reads the caller's list in place.
     */
    private List<GridItem> list = new ArrayList();
    private LayoutInflater lif;
    private TextView evaluate;
    private String DiffMoney ;
    private PullToRefreshListView lv_pull_to_refresh;
    private String  Money;
    private String  ShouldType;
    private String  ShouldMoneyID;
    private String  ShouldName;
    private String  HavaMoney;
    private String  Title;
    private TextView monitor;
    private SharedPreUtil sharedPreUtil;
    public XingchengGuihuaAdapter(Context context, List<GridItem> list) {
        this.context = context;
        this.list = list;
        // The inflater is made once here rather than on every getView call.
        lif = LayoutInflater.from(context);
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
    public View getView(int i, View convertView, ViewGroup viewGroup) {

        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // The parent is passed with attachToRoot false, so layout params resolve against the
            // list while the list keeps control of adding the row.
            convertView = lif.inflate(R.layout.xingchengtaocan, viewGroup, false);

            holder.tv_1 = (TextView) convertView.findViewById(R.id.xingcheng);

            holder.tv_2 = (TextView) convertView.findViewById(R.id.breakfast);

            holder.tv_3 = (TextView) convertView.findViewById(R.id.lunch);
            holder.tv_4 = (TextView) convertView.findViewById(R.id.dinner);
            holder.tv_5 = (TextView) convertView.findViewById(R.id.zhusu);
            holder.tv_6 = (TextView) convertView.findViewById(R.id.jiaotong);

            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        // list.get(i) is read six times; every text is set on each call, so a reused row shows
        // only the current item.
        holder.tv_1.setText(list.get(i).getXincheng());
        holder.tv_2.setText(list.get(i).getZaocan());
        holder.tv_3.setText(list.get(i).getWucan());
        holder.tv_4.setText(list.get(i).getWancan());
        holder.tv_5.setText(list.get(i).getZhusu());
        holder.tv_6.setText(list.get(i).getJiaotong());

        return convertView;
    }
    /**
     * Static holder; only tv_1 to tv_6 are filled at inflation and read during binding.
     */
    static class ViewHolder {
        public TextView tv_5;
        public WebView webView;
        private Button bt_1;
        private Button bt_2;
        private Button bt_3;
        public ImageView image_1;
        public TextView tv_1;
        public TextView tv_2;
        public TextView tv_3;
        public TextView tv_4;
        public TextView tv_6;
    }
}
