/*
 * Binds cart rows in edit mode and turns each row's taps into server calls. getView fills a
 * recycled row and wires four actions: a row tap toggles selection through request, the minus and
 * plus areas call requestFour with type "2" or "1", and the delete label opens a confirmation
 * dialog whose confirm runs deleteGoods. Each call builds a JSON body with an action name, the
 * stored "uid" and the cart id, passes it through JiaJieMi.dataJiamiMethod and posts it. None of
 * them edits the list; a reply with "sta" of "1" sends the "refresh_data" broadcast, and new rows
 * arrive only through setList.
 */
package com.jalvador.luyouhui.LuYouHui.Adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LuYouHui.Util.DialogTiUtils;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.bean.ShopFourBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adapter适配器 --- 购物车 --- 编辑(自定义)
 */
public class ShopFourTwoAdapter extends BaseAdapter {

    private Context context;
    /**
     * Starts empty so getCount returns 0 before setList is first called.
     */
    private List<ShopFourBean.ListBean.CartlistBean> list = new ArrayList<>();
    private OnSelectItemListener selectItemListener;
    private int total = 0;

    public ShopFourTwoAdapter(Context context) {
        //上下文
        this.context = context;
    }

    /**
     * 外部刷新数据
     */
    public void setList(List<ShopFourBean.ListBean.CartlistBean> list) {
        // Keeps the caller's list itself, not a copy, and does not notify, so notifyDataSetChanged
        // must follow for the ListView to redraw; a null list would make getCount throw.
        this.list = list;
    }

    @Override
    public int getCount() {
        // getView indexes this same list by position, so the count and the data always come from
        // one source.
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

    /**
     * 绑定视图
     */
    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        ViewHolder holder = null;
        // A null convertView means there is no row to recycle, so the layout is inflated and its
        // views are looked up once and stored in a ViewHolder tag; recycled rows read the holder
        // back and skip the lookups.
        if (convertView == null) {
            //绑定布局
            convertView = LayoutInflater.from(context).inflate(R.layout.shop_cart_item, null);
            //初始化控件
            //创建ViewHolder对象  存储控件
            holder = new ViewHolder();
            holder.shop_check = (CheckBox) convertView.findViewById(R.id.shop_check);
            holder.goods_img = (ImageView) convertView.findViewById(R.id.goods_img);
            holder.goods_name = (TextView) convertView.findViewById(R.id.goods_name);
            holder.goods_name1 = (TextView) convertView.findViewById(R.id.goods_name1);
            holder.goods_price = (TextView) convertView.findViewById(R.id.goods_price);
            holder.shop_num = (TextView) convertView.findViewById(R.id.shop_num);
            holder.shop_jian = (RelativeLayout) convertView.findViewById(R.id.shop_jian);
            holder.shop_jia = (RelativeLayout) convertView.findViewById(R.id.shop_jia);
            holder.delete_goods = (TextView) convertView.findViewById(R.id.delete_goods);
            //当ViewHolder与convertView绑定时
            convertView.setTag(holder);
        } else {
            //当ViewHolder与convertView绑定时
            holder = (ViewHolder) convertView.getTag();
        }

        // Everything from here on runs on every bind, new or recycled, so each row must overwrite
        // all state a previous entry left behind.
        final ShopFourBean.ListBean.CartlistBean bean = list.get(position);
        //设置控件
        GlideUtil.setImg(context, bean.getGoodsimg(), holder.goods_img);

        holder.goods_name.setText(bean.getGoodsname());
        // Made visible on every bind rather than relying on the inflated layout's default.
        holder.goods_name1.setVisibility(View.VISIBLE);
        holder.goods_name1.setText(bean.getSpec_name());
        holder.goods_price.setText("￥" + bean.getGoodsprice());
        holder.shop_num.setText(bean.getNum());
        // The checkbox is set in both branches because a recycled row keeps the last entry's check
        // state; getSelected must not be null, and any value other than "1" counts as unselected.
        if (bean.getSelected().equals("1")) {
            holder.shop_check.setChecked(true);
        } else {
            holder.shop_check.setChecked(false);
        }
        //单击条目
        convertView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                request(bean, position);
            }
        });

        // Final copy of the holder so the anonymous listeners below can reach the row's quantity
        // view.
        final ViewHolder finalHolder = holder;
        holder.shop_jian.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                requestFour(bean, "2", finalHolder.shop_num);

            }
        });

        holder.shop_jia.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {

                requestFour(bean, "1", finalHolder.shop_num);

            }
        });

        holder.delete_goods.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The dialog is built first and then given its title and message; only the confirm
                // callback acts, passing this entry's id to deleteGoods, while cancel does
                // nothing.
                DialogTiUtils tiUtils = new DialogTiUtils(context) {
                    @Override
                    public void setDetermine() {

                        ShopFourTwoAdapter.this.deleteGoods(bean.getId(), position);


                    }

                    @Override
                    public void setCancel() {

                    }
                };
                tiUtils.setTop("删除");
                tiUtils.setContent("确定要删除此物品吗？");
            }
        });


        return convertView;
    }

    @Override
    public void notifyDataSetChanged() {
        super.notifyDataSetChanged();
    }

    /**
     * 创建ViewHolder类  用来存储控件
     */
    class ViewHolder {
        CheckBox shop_check;
        ImageView goods_img;
        TextView goods_name;
        TextView goods_name1;
        TextView goods_price;
        TextView shop_num;
        RelativeLayout shop_jian, shop_jia;
        TextView delete_goods;
    }

    /**
     * 声明接口
     */
    public interface OnSelectItemListener {
        void onSelect(String str, int position);
    }

    /**
     * 创建方法
     */
    public void setOnSelectItem(OnSelectItemListener onSelectItem) {
        this.selectItemListener = onSelectItem;
    }


    /**
     * Asks the server to flip the entry's selected flag by sending the opposite of the current
     * value: an entry with selected "1" sends status "0", and any other value sends "1". A
     * JSONException while building is only printed, so the post still goes out with whatever
     * fields were added.
     */
    private void request(ShopFourBean.ListBean.CartlistBean bean, final int position) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("action", "shopcheck");
            jo.put("user_id", MyApplication.share.getToggleString("uid"));
            jo.put("cart_id", bean.getId());
            if (bean.getSelected().equals("1")) {
                jo.put("status", "0");
            } else {
                jo.put("status", "1");
            }

        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(context, "http://mall.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jo), new DataRequestMethod.Request() {
            @Override
            public void success(String res) {
                JSONObject jo = null;
                try {
                    jo = new JSONObject(res);

                    // Only a "sta" equal to "1" triggers the refresh broadcast; any other value,
                    // an unparsable reply or a missing "sta" key leaves the cart as shown.
                    if (jo.getString("sta").equals("1")) {
                        SendBroadCast();
                    }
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
     * Changes the entry's quantity by one step on the server with the "cartupdate" action; the
     * local bean and the row text are not changed here.
     */
    private void requestFour(ShopFourBean.ListBean.CartlistBean bean, String type, final TextView shop_num) {
        //静默数据
        JSONObject jo = new JSONObject();
        try {
            jo.put("action", "cartupdate");
            jo.put("user_id", MyApplication.share.getToggleString("uid"));
            jo.put("cart_id", bean.getId());
            jo.put("type", type);//1加2减


        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(context, "http://mall.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jo), new DataRequestMethod.Request() {
            @Override
            public void success(String res) {
                JSONObject jo = null;
                try {
                    jo = new JSONObject(res);
                    if (jo.getString("sta").equals("1")) {

                        SendBroadCast();

                    }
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
     * Removes the entry on the server with the "cartdel" action; unlike the other two calls it
     * posts through DataRequestMethod.requestPost.
     */
    private void deleteGoods(String id, final int position) {
        JSONObject jo = new JSONObject();
        try {
            jo.put("action", "cartdel");
            jo.put("cart_id", id);
            jo.put("user_id", MyApplication.share.getToggleString("uid"));


        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.requestPost(context, "http://mall.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jo), new DataRequestMethod.Request() {
            @Override
            public void success(String res) {
                JSONObject jo = null;
                try {
                    jo = new JSONObject(res);
                    if (jo.getString("sta").equals("1")) {
                        SendBroadCast();
                    }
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
     * Sends an implicit broadcast with action "refresh_data" through the adapter's context; this
     * is the only signal the adapter gives that server data changed.
     */
    public void SendBroadCast() {
        Intent intent = new Intent();
        intent.setAction("refresh_data");
        context.sendBroadcast(intent);
    }

}
