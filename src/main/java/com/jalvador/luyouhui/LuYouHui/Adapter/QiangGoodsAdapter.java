/*
 * Shows QiangBean.ListBean items as grid cells, each with the goods image, name and price, and
 * with qiang_btn shown in place of gou_btn. getCount saves the list size in a field that getView
 * reads to place divider lines, so cells are laid out correctly only after getCount has run, as an
 * AdapterView does before binding. Tapping a cell opens GoodsDetailsActivity with the item's id
 * and name. Tapping the cart button posts an Add_cart request for one unit and toasts the message
 * the server returns.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LuYouHui.Activity.GoodsDetailsActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.QiangBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class QiangGoodsAdapter extends BaseAdapter {
    private List<QiangBean.ListBean> hotGoodsList = new ArrayList<>();
    private Context context;
    /**
     * The divider logic assumes this many columns, so it must match the column count of the grid
     * that shows these cells.
     */
    private int numColumns=3;
    private int size=0;
    public QiangGoodsAdapter(Context context,  List<QiangBean.ListBean> hotGoodsList){
        this.context=context;
        this.hotGoodsList=hotGoodsList;
    }
    @Override
    public int getCount() {
        size=hotGoodsList.size();
        return size;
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
        ViewHolder holder;
        // Inflate only when no recycled view is given; button visibility is set once here because
        // every cell keeps the same button state.
        if(view==null){
            view= LayoutInflater.from(context).inflate(R.layout.hotshop_item,null);
            holder=new ViewHolder();
            holder.hot_goods_img=view.findViewById(R.id.hot_goods_img);
            holder.hot_goods_name=view.findViewById(R.id.hot_goods_name);
            holder.hot_goods_price=view.findViewById(R.id.hot_goods_price);
            holder.grid_r_line=view.findViewById(R.id.grid_r_line);
            holder.grid_b_line=view.findViewById(R.id.grid_b_line);
            holder.hot_gwc_btn=view.findViewById(R.id.hot_gwc_btn);
            holder.gou_btn=view.findViewById(R.id.gou_btn);
            holder.gou_btn.setVisibility(View.GONE);
            holder.qiang_btn=view.findViewById(R.id.qiang_btn);
            holder.qiang_btn.setVisibility(View.VISIBLE);
            view.setTag(holder);
        }else{
            holder= (ViewHolder) view.getTag();
        }
        final QiangBean.ListBean bean=hotGoodsList.get(i);
        // Image paths in the bean are relative and are joined to the shop host here.
        GlideUtil.setImg(context, "http://shop.example" + bean.getGoodsimg(), holder.hot_goods_img);
        holder.hot_goods_name.setText(bean.getGoodsname());
        holder.hot_goods_price.setText(bean.getGoodsprice());
        // The right divider shows unless the cell is the last item or ends a row. With 7 items and
        // 3 columns: i=0 shows it, i=2 hides it because 3%3==0, and i=6 hides it because it is the
        // last item.
        if(size!=(i+1)&&(i+1)%numColumns!=0){
            holder.grid_r_line.setVisibility(View.VISIBLE);
        }else{
            holder.grid_r_line.setVisibility(View.INVISIBLE);
        }
        // The bottom divider hides when fewer than numColumns items follow. With 7 items: i=3 has
        // 3 after it and shows the line, while i=4, 5 and 6 hide it.
        if((size-(i+1))<numColumns){
            holder.grid_b_line.setVisibility(View.INVISIBLE);
        }else{
            holder.grid_b_line.setVisibility(View.VISIBLE);
        }
        // Listeners are set again on every bind, so a recycled view acts on the bean at its
        // current position.
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("name", bean.getGoodsname());
                context.startActivity(intent);
            }
        });
        holder.hot_gwc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                setAdd_cart(bean.getId());
            }
        });
        return view;
    }

    /**
     * 加入购物车
     */
    private void  setAdd_cart(String goods_id){
        // Builds the Add_cart body with the stored user id and a fixed quantity of "1". A
        // JSONException is only printed, and the request is still sent with whatever fields were
        // set.
        JSONObject json = new JSONObject();
        try {
            json.put("action","Add_cart");
            json.put("user_id",MyApplication.share.getToggleString("id"));
            json.put("goods_id",goods_id);
            json.put("goods_num","1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The body goes through JiaJieMi.dataJiamiMethod before posting. On success the reply must
        // be JSON with a "msg" field, which is shown as a short toast; the error callback does
        // nothing.
        DataRequestMethod.NoRequestPost(context,"http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String str) {
                Log.e("eeeeeeeeeeee",str);
                try {
                    JSONObject json=new JSONObject(str);
                    MyApplication.toast.ToastMessageshort(json.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String str) {

            }
        });
    }
    class ViewHolder{
        ImageView hot_goods_img,gou_btn;
        TextView hot_goods_name,hot_goods_price,qiang_btn;
        View grid_r_line,grid_b_line;
        RelativeLayout hot_gwc_btn;
    }
}
