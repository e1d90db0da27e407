/*
 * Shows passengers from a TravelingItem list as read-only rows with a category label and a name.
 * Only items whose check flag is set have their text written. getCount still counts every item in
 * the list, checked or not.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshListView;
import com.jalvador.luyouhui.R;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class ChoosepeopleAdapter extends BaseAdapter {

    /**
     * Starts empty, but the constructor replaces it with the caller's list, which is read directly
     * on every bind.
     */
    private List<TravelingItem> list = new ArrayList<>();
    private LayoutInflater lif;
    private TextView monitor;
    private TextView evaluate;
    private String Title;
    private String HavaMoney;
    private String Money;
    private String DiffMoney;
    private String ShouldMoneyID;
    private SharedPreUtil sharedPreUtil;
    private String str;
    private String ShouldType;
    private String ShouldName;
    private PullToRefreshListView lv_pull_to_refresh;
    private Context context;
    //用来导入布局
    public ChoosepeopleAdapter(Context context, List<TravelingItem> list) {
        this.context = context;
        this.list = list;
        this.lif = LayoutInflater.from(context);
    }

    //决定ListView有几行可见
    @Override
    public int getCount() {
        return list.size();// ListView的条目数
    }

    //返回position对应的Item组件
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        //UI初始化
        ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against the parent with attachToRoot false, so the row's XML layout
            // parameters are kept.
            convertView = lif.inflate(R.layout.choosepeople, parent, false);
            //得到各个控件的对象
            holder.tv_1 = (TextView) convertView.findViewById(R.id.leixing);
            holder.tv_2 = (TextView) convertView.findViewById(R.id.name);
            holder.tv_3 = (LinearLayout) convertView.findViewById(R.id.change);
            //绑定ViewHolder对象
            convertView.setTag(holder);
        } else {
            //取出ViewHolder对象
            holder = (ViewHolder) convertView.getTag();
        }
        //设置TextView的显示内容为从集合中取出List对象，显示到该位置上
        if (list.get(position).isCheck()) {
            SimpleDateFormat format = new SimpleDateFormat("yyyy");
            String date = format.format(new Date());
            // For checked items Tv_3 must be at least 10 characters long, or substring(6,10)
            // throws StringIndexOutOfBoundsException and the row fails to bind; for "abcdefghij"
            // it yields "ghij".
            String year = list.get(position).getTv_3().substring(6,10);
            // Tv_4 category codes: "1" adult, "2" child, "3" infant; Tv_4 must be non-null, since
            // a switch on a null String throws.
            switch (list.get(position).getTv_4()) {
                case "1":
                    holder.tv_1.setText("成人");
                    break;
                case "2":
                    holder.tv_1.setText("儿童");
                    break;
                case "3":
                    holder.tv_1.setText("婴儿");
                    break;
            }
            holder.tv_2.setText(list.get(position).getTitle());
        }

        return convertView;
    }
@Override
public Object getItem(int position) {
    return null;
}
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * getView assigns tv_1 (category label), tv_2 (name) and tv_3 (the change area).
     */
    static class ViewHolder {
        public TextView tv_1;
        public TextView tv_2;
        public ImageView image_1;
        public LinearLayout tv_3;
        public TextView tv_4;
        public TextView tv_5;
        private Button bt_1;
        private Button bt_2;
        private Button bt_3;

    }
}
