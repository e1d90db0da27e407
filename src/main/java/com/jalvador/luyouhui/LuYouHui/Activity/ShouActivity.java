/*
 * Shows one ordered goods item, passed in through the "bean" Intent extra, with its image, name,
 * price and quantity. It offers three after-sales choices, each of which opens TuiHuoActivity with
 * the item's id and a type code. onCreate reads the bean before the views are filled in setView.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.ShopOrderListBean;

public class ShouActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout tuikuanhuo;
    private LinearLayout huanhuo;
    private LinearLayout tuikuai;
    private ImageView goods_img;
    private TextView goods_name;
    private TextView goods_price;
    private TextView shop_num;
    /**
     * Stays null when the Intent carries no "bean" extra; setView then leaves the goods views
     * empty.
     */
    private ShopOrderListBean.ListBean.ShuzuBean.GoodsBean bean=null;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_shouhou);
        initSystemBar(true);
        bean= (ShopOrderListBean.ListBean.ShuzuBean.GoodsBean) getIntent().getSerializableExtra("bean");
        topView("售后/退款");

    }

    @Override
    public void topView(String top_text) {
        super.topView(top_text);
        leftfinish();
    }

    @Override
    public void initView() {
        tuikuanhuo=(LinearLayout)findViewById(R.id.tuikuanhuo);
        huanhuo=(LinearLayout)findViewById(R.id.huanhuo);
        tuikuai=(LinearLayout)findViewById(R.id.tuikuai);
        goods_img=(ImageView)findViewById(R.id.goods_img);
        goods_name=(TextView)findViewById(R.id.goods_name);
        goods_price=(TextView)findViewById(R.id.goods_price);
        shop_num=(TextView)findViewById(R.id.shop_num);
    }

    @Override
    public void setView() {
        if (bean!=null){
            // The image path from the bean is appended to the shop host to form the full URL
            // passed to GlideUtil.
            GlideUtil.setImg(this,"http://shop.example"+bean.getGoodsimg(),goods_img);
            goods_name.setText(bean.getGoodsname());
            goods_price.setText(bean.getGoodsprice());
            // The quantity is shown with an "x" prefix, so 3 becomes "x3".
            shop_num.setText("x"+bean.getNumber());
        }
        tuikuanhuo.setOnClickListener(this);
        huanhuo.setOnClickListener(this);
        tuikuai.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.tuikuanhuo:
                // The id and a type code are put on the inherited intent field before the base
                // class's startActivity(this, TuiHuoActivity.class) is called. The codes are "1"
                // here, "2" for huanhuo and "0" for tuikuai.
                intent.putExtra("id",bean.getId());
                intent.putExtra("type","1");
                startActivity(this,TuiHuoActivity.class);
                intent.clone();
                break;
            case R.id.huanhuo:
                intent.putExtra("id",bean.getId());
                intent.putExtra("type","2");
                startActivity(this,TuiHuoActivity.class);
                intent.clone();
                break;
            case R.id.tuikuai:
                intent.putExtra("id",bean.getId());
                intent.putExtra("type","0");
                startActivity(this,TuiHuoActivity.class);
                intent.clone();
                break;
            default:
                break;
        }
    }
}
