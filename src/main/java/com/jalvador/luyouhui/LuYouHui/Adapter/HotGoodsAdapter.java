/*
 * Shows hot goods in a three-column grid, where each cell can open the product or add it to the
 * cart. getCount stores the list size in size, and getView combines that cached value with
 * numColumns to choose each cell's right and bottom divider. It therefore depends on getCount
 * having run since the list last changed. A cell tap opens GoodsDetailsActivity. A cart tap reads
 * the login flag and either sends an Add_cart request whose reply "msg" is toasted, or opens
 * LoginActivity.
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
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.LuYouHui.Activity.GoodsDetailsActivity;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.HotGoodsBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class HotGoodsAdapter extends BaseAdapter {

    private Context context;
    private List<HotGoodsBean.ListBean> hotGoodsList = new ArrayList<>();
    private SharedPreUtil share;
    /**
     * Three per row; the divider rules below only match the grid if it really lays out this many
     * columns.
     */
    private int numColumns = 3;
    private int size = 0;

    public HotGoodsAdapter(Context context, List<HotGoodsBean.ListBean> hotGoodsList) {
        this.context = context;
        this.hotGoodsList = hotGoodsList;
    }


    @Override
    public int getCount() {
        // getView reads this cached count rather than the list itself.
        size = hotGoodsList.size();
        return size;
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
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.hotshop_item, null);
            holder = new ViewHolder();
            holder.hot_goods_img = (ImageView) convertView.findViewById(R.id.hot_goods_img);
            holder.hot_goods_name = (TextView) convertView.findViewById(R.id.hot_goods_name);
            holder.hot_goods_price = (TextView) convertView.findViewById(R.id.hot_goods_price);
            holder.grid_r_line = convertView.findViewById(R.id.grid_r_line);
            holder.grid_b_line = convertView.findViewById(R.id.grid_b_line);
            holder.hot_gwc_btn = (RelativeLayout) convertView.findViewById(R.id.hot_gwc_btn);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }

        final HotGoodsBean.ListBean bean = hotGoodsList.get(position);

        // The image URL is the shop host followed by the bean's image value.
        GlideUtil.setImg(context, "http://shop.example" + bean.getGoodsimg(), holder.hot_goods_img);
        holder.hot_goods_name.setText(bean.getGoodsname());
        holder.hot_goods_price.setText(bean.getGoodsprice());

        //设置分割线
        if(size != position+1 && ((position+1) % numColumns) != 0){
            // With 3 columns and size 6, the right divider shows on positions 0, 1, 3 and 4.
            // Positions 2 and 5 end a row, and 5 is also the last item, so they hide it.
            holder.grid_r_line.setVisibility(View.VISIBLE);
        }else{
            holder.grid_r_line.setVisibility(View.INVISIBLE);
        }
        // The last numColumns items have no cell below them. With size 6, positions 3, 4 and 5
        // leave 2, 1 and 0 items after them, which is under 3, so they hide the bottom line, while
        // position 2 leaves 3 and keeps it.
        if(size - (position+1) < numColumns){
            holder.grid_b_line.setVisibility(View.INVISIBLE);
        }else{
            holder.grid_b_line.setVisibility(View.VISIBLE);
        }

        // The listener is rebound on every call so a recycled cell always carries the bean for its
        // current position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, GoodsDetailsActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("name", bean.getGoodsname());
                context.startActivity(intent);

            }
        });
        holder.hot_gwc_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A new SharedPreUtil is read on each tap, so a login made after the grid appeared
                // is picked up; only the stored string "1" passes.
                share = new SharedPreUtil(context);
                if (share.getToggleString("login").equals("1")) {
                    setAdd_cart(bean.getId());
                } else {
                    // When not logged in, no cart request is sent and the login screen opens
                    // instead.
                    context.startActivity(new Intent(context, LoginActivity.class));
                }
            }
        });


        return convertView;
    }


    /**
     * Adds one unit of the goods to the cart for the user id stored under "id" in
     * MyApplication.share. The JSON passes through JiaJieMi.dataJiamiMethod before
     * DataRequestMethod.NoRequestPost sends it.
     */
    private void setAdd_cart(String goodid) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "Add_cart");
            jsonObject.put("user_id", MyApplication.share.getToggleString("id"));
            jsonObject.put("goods_id", goodid);
            jsonObject.put("goods_num", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(context, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {

            @Override
            public void success(String data) {
                Log.e("eeeeeeeeeeee", data);
                try {
                    JSONObject object = new JSONObject(data);
                    // Only a reply parsed as JSON with a "msg" field produces a toast; any other
                    // reply ends in the catch with just a stack trace.
                    MyApplication.toast.ToastMessageshort(object.getString("msg"));

                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }


            @Override
            public void error(String errorMsg) {

            }
        });


    }


    /**
     * One cell's cached child views, including both dividers and the cart area.
     */
    class ViewHolder {
        ImageView hot_goods_img;
        TextView hot_goods_name, hot_goods_price;
        View grid_r_line, grid_b_line;
        RelativeLayout hot_gwc_btn;
    }
}
