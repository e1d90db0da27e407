/*
 * Shows recommended shop goods as rows with image, name and price, and routes taps to the goods
 * detail screen. The list is given once at construction and read by getCount and getView. Both the
 * row and its cart button open ShopGoodsDetialActivity with the goods id and name, but the cart
 * button first checks the stored "login" flag and opens LoginActivity when it is not "1".
 * setAdd_cart holds a separate request that adds one unit of a goods id to the cart and toasts the
 * server's message.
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
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Activity.ShopGoodsDetialActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.ShopGoodsBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 商城推荐Adapter
 */

public class ShopGoodsListAdapter extends BaseAdapter {

    private Context context;
    private List<ShopGoodsBean.ListBean.ShuzuBean> list = new ArrayList<>();
    /**
     * Assigned inside the cart button's click handler, which creates a new SharedPreUtil on each
     * tap.
     */
    private SharedPreUtil share;

    /**
     * @param context 上下文
     * @param list    数据
     */
    public ShopGoodsListAdapter(Context context, List<ShopGoodsBean.ListBean.ShuzuBean> list) {
        this.context = context;
        // The caller's list is kept by reference, so later changes to it show after
        // notifyDataSetChanged.
        this.list = list;
    }

    @Override
    public int getCount() {
        // Both branches yield list.size(), so an empty list gives 0 rows.
        return list.size() > 0 ? list.size() : 0;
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
     * 绑定视图
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        if (convertView == null) {
            //绑定布局
            convertView = LayoutInflater.from(context).inflate(R.layout.hotclass_item, null);
            //创建ViewHolder对象  存储控件
            holder = new ViewHolder();
            //绑定控件
            holder.hot_goods_img = (ImageView) convertView.findViewById(R.id.hot_class_img);
            holder.hot_goods_name = (TextView) convertView.findViewById(R.id.hot_class_name);
            holder.hot_goods_price = (TextView) convertView.findViewById(R.id.hot_class_price);
            holder.gouwuche_btn = (RelativeLayout) convertView.findViewById(R.id.gouwuche_btn);
            //当ViewHolder与convertView绑定时
            convertView.setTag(holder);
        } else {
            //当ViewHolder与convertView绑定时
            holder = (ViewHolder) convertView.getTag();
        }

        final ShopGoodsBean.ListBean.ShuzuBean bean = list.get(position);
        //设置控件
        GlideUtil.setImg(context, bean.getGoodsimg(), holder.hot_goods_img);
        holder.hot_goods_name.setText(bean.getGoodsname());
        // The price string is shown as given, without the currency sign the cart adapters prepend.
        holder.hot_goods_price.setText(bean.getGoodsprice());

        // Listeners are set on every bind so a recycled row opens the entry now at this position.
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(context, ShopGoodsDetialActivity.class);
                intent.putExtra("id", bean.getId());
                intent.putExtra("name", bean.getGoodsname());
                context.startActivity(intent);
            }
        });
        holder.gouwuche_btn.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {


                share = new SharedPreUtil(context);
                // Only a "login" value of exactly "1" counts as logged in; any other value opens
                // LoginActivity instead of the detail screen.
                if (!share.getToggleString("login").equals("1")) {//未登录
                    context.startActivity(new Intent(context, LoginActivity.class));

                } else {//已登录
                    Intent intent = new Intent(context, ShopGoodsDetialActivity.class);
                    intent.putExtra("id", bean.getId());
                    intent.putExtra("name", bean.getGoodsname());
                    context.startActivity(intent);

                }

            }
        });
        return convertView;
    }

    /**
     * 加入购物车
     */
    private void setAdd_cart(String id) {
        //静默处理
        JSONObject js = new JSONObject();
        try {
            // Builds an "Add_cart" request for one unit, reading the user id from the "id" key of
            // the shared store.
            js.put("action", "Add_cart");
            js.put("user_id", MyApplication.share.getToggleString("id"));
            js.put("goods_id", id);
            js.put("goods_num", "1");

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(context, "http://mall.example/api.php/Api?", JiaJieMi.dataJiamiMethod(js), new DataRequestMethod.Request() {
            @Override
            public void success(String res) {
                JSONObject js;
                // The raw reply is logged before parsing; the toast shows the reply's "msg"
                // whatever the outcome, and a reply without "msg" only prints the exception.
                Log.e("eeeeeeeeeeee", res);

                try {
                    js = new JSONObject(res);
                    MyApplication.toast.ToastMessageshort(js.getString("msg"));
                } catch (JSONException e) {
                    e.printStackTrace();
                }


            }


            @Override
            public void error(String error) {

            }
        });
    }

    /**
     * 创建ViewHolder类  用来存储控件
     */
    class ViewHolder {
        ImageView hot_goods_img;
        TextView hot_goods_name;
        TextView hot_goods_price;
        RelativeLayout gouwuche_btn;
    }
}
