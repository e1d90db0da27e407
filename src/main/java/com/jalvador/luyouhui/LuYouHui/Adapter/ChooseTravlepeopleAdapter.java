/*
 * Lists travelling companions from a TravelingItem list, showing the name, the Tv_3 value and a
 * passenger category label. A checkbox flips each item's check flag in place, so selection state
 * lives on the items rather than in the adapter. Edit opens AddtravlpeopleActivity with the item's
 * fields. Delete, from either the delete area or a long press on the row, shows a confirmation
 * dialog and then hands the item's Tv_1 id to the OnSelectItemListener<String>. The type given to
 * the constructor decides whether the checkbox is shown: "1" hides it.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.LuYouHui.Activity.AddtravlpeopleActivity;
import com.jalvador.luyouhui.LuYouHui.Util.DialogTiUtils;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshListView;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.face.OnSelectItemListener;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class ChooseTravlepeopleAdapter extends BaseAdapter {

    /**
     * Starts as an empty ArrayList, but the constructor replaces it with the caller's list, so the
     * check flags are toggled on the caller's own items.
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
    /**
     * Must not be null, because getView calls type.equals on it.
     */
    private String type;
    //用来导入布局
    public ChooseTravlepeopleAdapter(Context context, List<TravelingItem> list, String type) {
        this.context = context;
        this.list = list;
        this.lif = LayoutInflater.from(context);
        this.type = type;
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
        View view;
        if (convertView == null) {
            holder = new ViewHolder();
            // Inflated against the parent with attachToRoot false, so the XML layout parameters
            // apply while the ListView still adds the row itself.
            view = lif.inflate(R.layout.choosetravlepeopleadapter, parent, false);
            //得到各个控件的对象
            holder.tv_1 = (TextView) view.findViewById(R.id.name);
            holder.tv_2 = (TextView) view.findViewById(R.id.pidcard);
            holder.image_1 = (CheckBox) view.findViewById(R.id.select);
            holder.image_2 = (LinearLayout) view.findViewById(R.id.changetravlepeople);
            holder.image_3 = (LinearLayout) view.findViewById(R.id.deletetravlepeople);
            holder.name_type = (TextView) view.findViewById(R.id.name_type);

//绑定ViewHolder对象
            view.setTag(holder);
        } else {
            //取出ViewHolder对象
            view = convertView;
            // A recycled row reuses the holder stored in its tag instead of looking the views up
            // again.
            holder = (ViewHolder) view.getTag();
        }
        //设置TextView的显示内容为从集合中取出List对象，显示到该位置上
        holder.tv_1.setText(list.get(position).getTitle());
        holder.tv_2.setText(list.get(position).getTv_3());
        // type is set once in the constructor, so either every row hides the checkbox or every row
        // keeps it, and a recycled row never needs it shown again.
        if (type.equals("1")){
            holder.image_1.setVisibility(View.GONE);
        }
        // The tick is restored from the item on every bind, so a recycled row does not carry
        // another item's checked state.
        holder.image_1.setChecked(list.get(position).isCheck());
        // Tv_4 category codes: "1" adult, "2" child, "3" infant. Tv_4 must be non-null, since a
        // switch on a null String throws NullPointerException.
        switch (list.get(position).getTv_4()) {
            case "1":
                holder.name_type.setText("成人");
                break;
            case "2":
                holder.name_type.setText("儿童");
                break;
            case "3":
                holder.name_type.setText("婴儿");
                break;
        }
        holder.image_1.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Only the model flag is flipped; the CheckBox already toggles its own display on
                // click, so the two stay in step without notifyDataSetChanged.
                if (list.get(position).isCheck()) {
                    list.get(position).setCheck(false);
                } else {
                    list.get(position).setCheck(true);
                }
            }
        });
        holder.image_2.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(context, AddtravlpeopleActivity.class);
                // The extras are read at click time: position as a string, name from Title, phone
                // from Tv_2, pid from Tv_3, id from Tv_1, leibie from Tv_4, plus type "2".
                intent.putExtra("arg0", String.valueOf(position));
                intent.putExtra("name", list.get(position).getTitle());
                intent.putExtra("phone", list.get(position).getTv_2());
                intent.putExtra("pid", list.get(position).getTv_3());
                intent.putExtra("id", list.get(position).getTv_1());
                intent.putExtra("leibie", list.get(position).getTv_4());
                intent.putExtra("type", "2");
                context.startActivity(intent);
            }
        });
        holder.image_3.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The id reaches the listener only when the user confirms and a listener has been
                // set; cancel does nothing.
                new DialogTiUtils(context){
                    @Override
                    public void setDetermine() {
                        if (onSelectItemListener != null){
                            onSelectItemListener.selectItem(list.get(position).getTv_1());
                        }
                    }

                    @Override
                    public void setCancel() {
                    }
                }.setContent("确定要删除本条数据吗？");
            }
        });
        // A long press anywhere on the row shows the same delete confirmation as the delete area.
        view.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                new DialogTiUtils(context){
                    @Override
                    public void setDetermine() {
                        if (onSelectItemListener != null){
                            onSelectItemListener.selectItem(list.get(position).getTv_1());
                        }
                    }

                    @Override
                    public void setCancel() {
                    }
                }.setContent("确定要删除本条数据吗？");
                // Returning false marks the long press as not consumed, so the view's default
                // long-press handling may still run.
                return false;
            }
        });
        return view;
    }
    private static HashMap<Integer, Boolean> isSelected;

    //自定义的ViewHolder
    static class ViewHolder {
        public TextView tv_1;
        public TextView tv_2;
        public CheckBox image_1;
        public LinearLayout image_2,image_3;
        public TextView tv_4;
        public TextView tv_5;
        private Button bt_1;
        private Button bt_2;
        private Button bt_3;
        TextView name_type;
    }

    @Override
    public Object getItem(int position) {
        // Always null, and getItemId always returns 0; callers read items from their own list.
        return null;
    }
    @Override
    public long getItemId(int position) {
        return 0;
    }

    /**
     * Null until setOnSelectItemListener is called; confirmed deletes are dropped while it is
     * null.
     */
    private OnSelectItemListener<String> onSelectItemListener;
    public void setOnSelectItemListener(OnSelectItemListener<String> listener) {
        this.onSelectItemListener = listener;
    }
}
