/*
 * Shows the details of one after-sales request. onCreate titles the screen from the intent's type
 * ("0" refund only, "1" refund and return, "2" exchange only), and setView calls request, which
 * posts action return_goods_info with the intent's id. The reply is parsed with gson into
 * ShopShouDetBean and fills the status, time, amount, goods image and name, a list of the
 * request's action entries through ShopShouDetAdapter, and a type-specific block of four text
 * lines.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Adapter.ShopShouDetAdapter;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.ShopShouDetBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.MyListView;

import java.text.SimpleDateFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ShopShouDetActivity extends BaseActivity {

    private TextView ss_stu,ss_time,ss_zong,ss_name,shopshou_1,shopshou_2,shopshou_3,shopshou_4;
    private ShopShouDetAdapter adapter;
    private ImageView ss_img;
    private MyListView shopshou_list;
    private RelativeLayout tuikuan_view;
    /**
     * Used for both the header time and the application-time line, in the device's default time
     * zone.
     */
    private SimpleDateFormat simpleDateFormat=new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_shopshoudet);
        initSystemBar(true);
        String type = getIntent().getStringExtra("type");
        // type must be present, since switching on a null String throws NullPointerException; a
        // value other than "0", "1" or "2" skips topView, so no title is set and leftfinish is not
        // run.
        switch (type){
            case "0":
                topView("仅退款");
                break;
            case "1":
                topView("退款退货");
                break;
            case "2":
                topView("仅换货");
                break;
        }




    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        ss_stu= (TextView) findViewById(R.id.ss_stu);
        ss_time= (TextView) findViewById(R.id.ss_time);
        ss_zong= (TextView) findViewById(R.id.ss_zong);
        ss_img= (ImageView) findViewById(R.id.ss_img);
        ss_name= (TextView) findViewById(R.id.ss_name);
        shopshou_list= (MyListView) findViewById(R.id.shopshou_list);
        shopshou_1= (TextView) findViewById(R.id.shopshou_1);
        shopshou_2= (TextView) findViewById(R.id.shopshou_2);
        shopshou_3= (TextView) findViewById(R.id.shopshou_3);
        shopshou_4= (TextView) findViewById(R.id.shopshou_4);
        tuikuan_view=(RelativeLayout)findViewById(R.id.tuikuan_view);

    }

    @Override
    public void setView() {
        // The screen is filled only from this request's reply; until it arrives the views keep
        // their layout defaults.
        request();

    }
    private void request(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "return_goods_info");
            jsonObject.put("return_id", getIntent().getStringExtra("id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // The error callback is empty, so a failed request leaves the screen unfilled without
        // notice.
        DataRequestMethod.requestPost(this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                Log.e("ddddddddddddddddddddd",""+data);
                try {
                    // Any exception from parsing through the last setText is caught and only
                    // printed, so a missing field stops the filling part way and leaves earlier
                    // views set.
                    ShopShouDetBean shopShouDetBean = gson.fromJson(data, ShopShouDetBean.class);
                    // addtime arrives as seconds; multiplying by 1000L gives the milliseconds the
                    // formatter expects, e.g. 1500000000 becomes 1500000000000.
                    long time=Long.parseLong(shopShouDetBean.getResult().getAddtime())*1000L;
                    ss_stu.setText(shopShouDetBean.getResult().getStatus());
                    ss_time.setText(simpleDateFormat.format(time));
                    ss_zong.setText("￥"+shopShouDetBean.getResult().getRefund_money());



                    // goodsimg is a path appended to the shop host before loading through
                    // GlideUtil.
                    GlideUtil.setImg(ShopShouDetActivity.this,"http://shop.example"+shopShouDetBean.getResult().getGoods().getGoodsimg(),ss_img);
                    ss_name.setText(shopShouDetBean.getResult().getGoods().getGoodsname());

                    adapter=new ShopShouDetAdapter(ShopShouDetActivity.this,shopShouDetBean.getResult().getAction());
                    shopshou_list.setAdapter(adapter);
                    // Types "0" and "1" fill identical lines and show tuikuan_view, while "2"
                    // relabels the reason line and hides both the amount line and tuikuan_view.
                    String type=getIntent().getStringExtra("type");
                    switch (type){
                        case "0":
                            //仅退款
                            tuikuan_view.setVisibility(View.VISIBLE);
                            shopshou_1.setText("退款原因：" + shopShouDetBean.getResult().getReason());
                            shopshou_2.setText("退款金额：" + shopShouDetBean.getResult().getRefund_money());
                            shopshou_3.setText("申请时间：" + simpleDateFormat.format(time));
                            shopshou_4.setText("申请编号：" + shopShouDetBean.getResult().getOrder_sn());
                            break;
                        case "1":
                            //退款退货
                            tuikuan_view.setVisibility(View.VISIBLE);
                            shopshou_1.setText("退款原因：" + shopShouDetBean.getResult().getReason());
                            shopshou_2.setText("退款金额：" + shopShouDetBean.getResult().getRefund_money());
                            shopshou_3.setText("申请时间：" + simpleDateFormat.format(time));
                            shopshou_4.setText("申请编号：" + shopShouDetBean.getResult().getOrder_sn());

                            break;
                        case "2":
                            //仅换货
                            shopshou_1.setText("换货原因：" + shopShouDetBean.getResult().getReason());
                            shopshou_2.setVisibility(View.GONE);
                            tuikuan_view.setVisibility(View.GONE);
                            shopshou_3.setText("申请时间：" + simpleDateFormat.format(time));
                            shopshou_4.setText("申请编号：" + shopShouDetBean.getResult().getOrder_sn());
                            break;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data) {

            }
        });
    }
}
