/*
 * Builds the order screen for flash-sale and group-buy purchases from Intent extras, lets the user
 * pick a delivery address, and posts the order to the shop API. initView fills a one-item summary
 * from the extras. setView and onResume reload the last chosen address from the share store, so a
 * choice survives trips to other activities. Submitting is blocked until addressId is non-empty;
 * the type extra then picks request() or request1(). A successful response opens
 * WXPayEntryActivity with the new order id, and onActivityResult handles both the address-picker
 * result and the payment-success result under request code 291.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.NewVersion.Activity.AddressListActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.bean.ShopOrderPayBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import org.json.JSONException;
import org.json.JSONObject;

//秒杀、拼团下单
public class CollageShopOrderDetActivity extends BaseActivity implements View.OnClickListener {

    private TextView title,num,price1,guige,shoporder_view,order_name,order_phone,order_address,shoporder_text,shoporder_submit;
    private ImageView image;
    private RelativeLayout shoporder_select;
    private LinearLayout shopaddress_view,zwsj;

    /**
     * addressId holds the chosen address id, and an empty string means none is chosen, which
     * blocks submission. It is refreshed from the share store in setView and onResume and from the
     * picker result in onActivityResult.
     */
    private String addressId="",price="0";
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_shoporder1);
        initSystemBar(true);
        topView("添加订单");
    }

    @Override
    public void topView(String str) {
        super.topView(str);
        leftfinish();
    }

    @Override
    public void initView() {

        shoporder_view=(TextView) findViewById(R.id.shoporder_view);
        shopaddress_view=(LinearLayout) findViewById(R.id.shopaddress_view);
        order_name=(TextView) findViewById(R.id.order_name);
        order_phone=(TextView) findViewById(R.id.order_phone);
        order_address=(TextView) findViewById(R.id.order_address);
        shoporder_select=(RelativeLayout) findViewById(R.id.shoporder_select);
        shoporder_text=(TextView) findViewById(R.id.shoporder_text);
        shoporder_submit=(TextView) findViewById(R.id.shoporder_submit);

        image=(ImageView) findViewById(R.id.image);
        title=(TextView) findViewById(R.id.title);
        num=(TextView) findViewById(R.id.num);
        price1=(TextView) findViewById(R.id.price);
        guige=(TextView) findViewById(R.id.guige1);
        // When spec_key is non-empty, the spec label is built by splitting gui_title and gui_names
        // on underscores and pairing each title with the name at the same index. For example,
        // gui_title Color_Size with gui_names Red_L gives "Color:Red  Size:L  ". The loop is
        // bounded by the number of titles.
        if (!getIntent().getStringExtra("spec_key").equals("")){
            String str1[]=getIntent().getStringExtra("gui_names").split("_");
            String str2[]=getIntent().getStringExtra("gui_title").split("_");
            String str="";
            for (int i=0;i<str2.length;i++){
                str=str+str2[i]+":"+str1[i]+"  ";
            }
            guige.setText(str);
        }else {
            guige.setText("");
        }

        // The image extra is a relative path appended directly to the shop host string.
        GlideUtil.setImg(this, "http://shop.example"+getIntent().getStringExtra("miao_goodimg"), image);
        title.setText(getIntent().getStringExtra("miao_title"));
        // Quantity is fixed at one, so the item price and the order total both show miao_price
        // unchanged.
        num.setText("x1");
        price1.setText("￥"+getIntent().getStringExtra("miao_price"));

        shoporder_text.setText("￥"+getIntent().getStringExtra("miao_price"));
    }

    @Override
    public void setView() {
        shoporder_select.setOnClickListener(this);
        shoporder_submit.setOnClickListener(this);

        // Restores the last address saved by onActivityResult, so an earlier choice is reused
        // across orders. Only the filled-in case is handled here; onResume also handles the empty
        // case.
        addressId=share.getToggleString("addressId");
        if (!addressId.equals("")){
            shoporder_view.setVisibility(View.GONE);
            shopaddress_view.setVisibility(View.VISIBLE);
            order_name.setText(share.getToggleString("order_name"));
            order_phone.setText(share.getToggleString("order_phone"));
            order_address.setText(share.getToggleString("order_address")+share.getToggleString("order_addressdetail"));
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.shoporder_select:
                // Type 0 is passed to the address list, which is opened with request code 291. The
                // list reports a choice with result code 291, back in onActivityResult.
                intent.putExtra("type","0");
                this.startActivityForResult(CollageShopOrderDetActivity.this,AddressListActivity.class,291);
                intent.clone();
                break;
            case R.id.shoporder_submit:
                // An address is required before ordering. The type extra then routes miao to the
                // flash-sale call and any other value to the group-order call.
                if (addressId.equals("")){
                    toast.ToastMessageshort("请选择地址");
                }else {
                    if (getIntent().getStringExtra("type").equals("miao")){
                        request();
                    }else{
                        request1();
                    }
                }
                break;
        }
    }

    /**
     * Posts an AddSkillOrder request built from the user name, the address and the item ids
     * carried in the Intent, with an empty remark. The JSON is passed through
     * JiaJieMi.dataJiamiMethod before posting. Only the success callback acts; the error callback
     * does nothing.
     */
    private void request() {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","AddSkillOrder");
            jsonObject.put("phone",getString("userName"));
            jsonObject.put("address_id",addressId);
            jsonObject.put("skill_id",getIntent().getStringExtra("skill_id"));
            jsonObject.put("goods_id",getIntent().getStringExtra("goods_id"));
            jsonObject.put("spec_key",getIntent().getStringExtra("spec_key"));
            jsonObject.put("remark","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json",""+jsonObject);
        DataRequestMethod.requestPost(CollageShopOrderDetActivity.this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String json) {
                        Log.e("wwwwwwwwwwwww", json);
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            // A slay value of 1 marks success. The returned order_id and the
                            // miao_price extra fill the payment bean and extras, with lurong_max
                            // set to 0, and this screen closes after opening payment. Any other
                            // value shows the server's msg.
                            if (jsonObject.getString("slay").equals("1")){
                                ShopOrderPayBean payBean=new ShopOrderPayBean();
                                payBean.setOrder_id(jsonObject.getString("order_id"));
                                payBean.setTotal_price(getIntent().getStringExtra("miao_price"));
                                intent.putExtra("type","shoporderpay");
                                intent.putExtra("zong_price",getIntent().getStringExtra("miao_price"));
                                intent.putExtra("order_number",jsonObject.getString("order_id"));
                                intent.putExtra("lurong_max","0");
                                intent.putExtra("bean",payBean);
                                startActivityForResult(CollageShopOrderDetActivity.this, WXPayEntryActivity.class, 291);
                                finish();
                            }else {
                                Toast.makeText(app,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String json) {
                    }
                });
    }

    /**
     * Follows the same flow as request(), but with action AddTeamOrder and the team fields. Unlike
     * request(), this screen stays open after opening payment, so a 0x1234 result can still reach
     * onActivityResult.
     */
    private void request1() {
        JSONObject jsonObject=new JSONObject();
        try {
            jsonObject.put("action","AddTeamOrder");
            jsonObject.put("phone",getString("userName"));
            jsonObject.put("address_id",addressId);
            jsonObject.put("skill_id",getIntent().getStringExtra("skill_id"));
            jsonObject.put("goods_id",getIntent().getStringExtra("goods_id"));
            jsonObject.put("spec_key",getIntent().getStringExtra("spec_key"));
            jsonObject.put("is_new",getIntent().getStringExtra("is_new"));
            jsonObject.put("team_id",getIntent().getStringExtra("team_id"));
            // An is_new value of 1 sends an empty team_keynum; any other value forwards the
            // team_keynum extra.
            if (getIntent().getStringExtra("is_new").equals("1")){
                jsonObject.put("team_keynum","");
            }else {
                jsonObject.put("team_keynum",getIntent().getStringExtra("team_keynum"));
            }
            jsonObject.put("remark","");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.e("json",""+jsonObject);
        DataRequestMethod.requestPost(CollageShopOrderDetActivity.this, "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject),
                new DataRequestMethod.Request() {
                    @Override
                    public void success(String json) {
                        Log.e("wwwwwwwwwwwww", json);
                        System.out.println("wwwwwwwwwwwww"+json);
                        try {
                            JSONObject jsonObject=new JSONObject(json);
                            if (jsonObject.getString("slay").equals("1")){
                                ShopOrderPayBean payBean=new ShopOrderPayBean();
                                payBean.setOrder_id(jsonObject.getString("order_id"));
                                payBean.setTotal_price(getIntent().getStringExtra("miao_price"));
                                intent.putExtra("type","shoporderpay");
                                intent.putExtra("zong_price",getIntent().getStringExtra("miao_price"));
                                intent.putExtra("order_number",jsonObject.getString("order_id"));
                                intent.putExtra("lurong_max","0");
                                intent.putExtra("bean",payBean);
                                startActivityForResult(CollageShopOrderDetActivity.this, WXPayEntryActivity.class, 291);
                            }else {
                                Toast.makeText(app,jsonObject.getString("msg"),Toast.LENGTH_SHORT).show();
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String json) {
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The address picker and payment both use request code 291, so the result code tells them
        // apart. A result of 291 carries a chosen address, and 0x1234 opens the purchase-success
        // screen and closes this one; other result codes are ignored.
        if (requestCode == 291) {
            if (resultCode == 291) {
                // The address bean maps tv_1 to the id, title to the name, tv_2 to the phone, tv_3
                // to the address and tv_4 to the detail line. The detail line is stored, but it is
                // shown only after the next onResume joins it to the address.
                TravelingItem bean= (TravelingItem) data.getSerializableExtra("address");
                addressId=bean.getTv_1();
                shoporder_view.setVisibility(View.GONE);
                shopaddress_view.setVisibility(View.VISIBLE);
                order_name.setText(bean.getTitle());
                order_phone.setText(bean.getTv_2());
                order_address.setText(bean.getTv_3());

                // Saving to the share store lets setView and onResume restore this address later.
                share.setToggleString("addressId",addressId);
                share.setToggleString("order_name",bean.getTitle());
                share.setToggleString("order_phone",bean.getTv_2());
                share.setToggleString("order_address",bean.getTv_3());
                share.setToggleString("order_addressdetail",bean.getTv_4());
            } else if (resultCode == 0x1234) {
                startActivity(this,CollageBuySuccessActivity.class);
                finish();
            }

        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Re-reads the saved address on each resume and toggles between the placeholder view and
        // the address view, so a change to the store shows up on return.
        addressId=share.getToggleString("addressId");
        System.out.println(addressId+"addressId++++++++++++++++++");
        if (!addressId.equals("")){
            shoporder_view.setVisibility(View.GONE);
            shopaddress_view.setVisibility(View.VISIBLE);
            order_name.setText(share.getToggleString("order_name"));
            order_phone.setText(share.getToggleString("order_phone"));
            order_address.setText(share.getToggleString("order_address")+share.getToggleString("order_addressdetail"));
        }else{
            shoporder_view.setVisibility(View.VISIBLE);
            shopaddress_view.setVisibility(View.GONE);
        }
    }
}
