/*
 * Shows GongGao entries in wxhbfenxiang rows, each with two titles, two share labels and two
 * images. getView chooses what a row holds from the parity of the list size and from the position.
 * An even-sized list, and an odd-sized list while more than two entries remain, fill even
 * positions with a pair: position and position + 1. Near the end of an odd-sized list, a row shows
 * one entry plus fixed placeholder content. The ViewHolder is created at inflation and reused
 * through the view's tag.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.jalvador.luyouhui.Fqita.Bean.GongGao;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.PullToRefreshListView.PullToRefreshListView;
import com.jalvador.luyouhui.R;

import java.util.ArrayList;
import java.util.List;

public class WXHBfenxiangAdapter extends BaseAdapter {
    private Context context;
    /**
     * Overwritten in the constructor, so the caller's list is used directly and must be non-null.
     */
    private List<GongGao> list = new ArrayList();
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
    private String str;
    private SharedPreUtil sharedPreUtil;
    public WXHBfenxiangAdapter(Context context, List<GongGao> list) {
        this.context = context;
        this.list = list;
        // Created once from the context and reused for every inflation in getView.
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
    public View getView(final int position, View convertView, ViewGroup viewGroup) {
        final ViewHolder holder;
        if (convertView == null) {
            holder = new ViewHolder();
            // Passing the parent with attachToRoot false resolves the root's layout params against
            // the list without adding the view to it.
            convertView = lif.inflate(R.layout.wxhbfenxiang, viewGroup, false);
            holder.tv_1 = (TextView) convertView.findViewById(R.id.title1);
            holder.tv_2 = (TextView) convertView.findViewById(R.id.title2);
            holder.tv_3 = (TextView) convertView.findViewById(R.id.fenxiang1);
            holder.tv_4 = (TextView) convertView.findViewById(R.id.fenxiang2);
            holder.image1 = convertView.findViewById(R.id.image1);
            holder.image2 = convertView.findViewById(R.id.image2);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // In an even-sized list, every even position has a partner at position + 1; for example,
        // size 4 pairs 0 with 1 and 2 with 3, so list.get(n) stays in range.
        if(((list.size())%2)==0){
            if (position%2 == 0){
                int n = position + 1;
                System.out.println("@################@@@@@"+String.valueOf(n));
                holder.tv_1.setText(list.get(position).getTitle1());
                // tv_2, tv_4 and image2 hold the second entry of the pair.
                holder.tv_2.setText(list.get(n).getTitle2());
                holder.tv_3.setText("立即分享");
                holder.tv_4.setText("立即分享");
                // Both images come from the entry at position, image1 from getImage1 and image2
                // from getImage2; only the second title is read from position + 1.
                Glide.with(context).load(list.get(position).getImage1())
                        .centerCrop().into(holder.image1);
                Glide.with(context).load(list.get(position).getImage2())
                        .centerCrop().into(holder.image2);
            }
        }else{
            // In an odd-sized list, pairing runs while more than two entries remain. With size 5,
            // position 2 gives 5 - 2 = 3 and pairs 2 with 3; positions 3 and 4 give 2 and 1, so
            // each falls to the single-entry branch.
            if( (list.size() - position) > 2) {
                if (position % 2 == 0) {
                    int n = position + 1;
                    System.out.println("@################@@@@@" + String.valueOf(n));
                    holder.tv_1.setText(list.get(position).getTitle1());
                    holder.tv_2.setText(list.get(n).getTitle2());
                    holder.tv_3.setText("立即分享");
                    holder.tv_4.setText("立即分享");

                    Glide.with(context).load(list.get(position).getImage1())
                            .centerCrop().into(holder.image1);
                    Glide.with(context).load(list.get(position).getImage2())
                            .centerCrop().into(holder.image2);
                }
            }else{
                // Single-entry row: the left half shows this entry, and the right half shows the
                // texts "暂无" and "暂无分享" with a fixed remote image.
                holder.tv_1.setText(list.get(position).getTitle1());
                holder.tv_2.setText("暂无");
                holder.tv_3.setText("立即分享");
                holder.tv_4.setText("暂无分享");
                Glide.with(context).load(list.get(position).getImage1())
                        .centerCrop().into(holder.image1);
                Glide.with(context).load("http://res2.esf.leju.com/esf_www/statics/images/default-img/detail.png")
                        .centerCrop().into(holder.image2);
            }
        }
        return convertView;
    }
    /**
     * Static, so it keeps no reference to the adapter; it holds the views looked up once per
     * inflation.
     */
    static class ViewHolder {
        public TextView tv_5;
        private Button bt_1;
        private Button bt_2;
        public ImageView image1;
        public ImageView image2;
        public TextView tv_1;
        public TextView tv_2;
        public TextView tv_3;
        public TextView tv_4;
    }
}
