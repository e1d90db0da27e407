/*
 * Builds the form for a refund, a return with refund, or an exchange of one order line, depending
 * on the intent's type extra ("0", "1" or "2"). getDetails loads the goods and quantity, then
 * triggers getKuaiDi, which fills the courier list. Pickers opened with request codes 292 to 294
 * write their choice back into labels and fields that submit later reads. Photos are kept in list,
 * which ends with an empty placeholder for the add cell. submit sends the form either as plain
 * JSON through noImg or as a multipart upload through hasImg.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.nostra13.universalimageloader.core.ImageLoaderConfiguration;
import com.jalvador.luyouhui.Fqita.Tools.ProgressDialogUtil;
import com.jalvador.luyouhui.LuYouHui.Adapter.ShaiDanFaAdatper;
import com.jalvador.luyouhui.LuYouHui.Util.GlideUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.TuiHuoBean;
import com.jalvador.luyouhui.face.OnSelectItemListener;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.io.File;
import java.io.Serializable;
import java.text.DecimalFormat;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/*
退货退款
 */

public class TuiHuoActivity extends BaseActivity implements AdapterView.OnItemClickListener, OnSelectItemListener<Integer>,View.OnClickListener {

    private ImageView goods_img ;//商品图片
    private TextView goods_name ;//商品名称
    private GridView tui_grid ;//晒单图
    private TextView goods_price ;//商品价格
    private TextView shop_num ;//商品数量
    private TextView tui_zong ;//总价
    private RelativeLayout huo_zhuang ;//货物状况
    private RelativeLayout tui_yuan ;//退款原因
    private TextView huo_z_text ;//货物状况文字
    private TextView tui_y_text ;//退款原因文字
    private EditText order_num ;//运单号码
    private EditText order_rek ;//理由答题
    private Button tui_submit ;//退款提交
    private RelativeLayout huo_wuliu;//选择物流公司
    private TextView huo_wuliu_text ;//物流公司
    private View huo_line ;//物流分割线
    private LinearLayout jine_view ;//金额
    private TextView  tui_text;//金额文字
    private LinearLayout kuaidi ;//快递公司单号
    /**
     * Image paths shown by the grid; while fewer than five photos are chosen, the last entry is an
     * empty string that acts as the add cell, so two photos are stored as ["a","b",""].
     */
    private List<String> list = new ArrayList<>();
    private ShaiDanFaAdatper adatper ;
    /**
     * Filled from the loaded order quantity and sent as goods_num; it stays "0" if getDetails has
     * not succeeded.
     */
    private String number = "0" ; //退款数量
    /**
     * Stays empty until the goods-state picker returns; "0" means not received and "1" means
     * received, and empty blocks submission unless type is "2".
     */
    private String huoZhuang = "" ;//货物状况选择结果
    /**
     * Decides which views are hidden in initView and which checks submit skips; it is also sent as
     * type.
     */
    private String type = "" ;//类型
    /**
     * Reused for both fixed pickers and cleared before each refill, so one picker's options never
     * leak into the other's list.
     */
    private List<String> sjlist = new ArrayList<>();
    /**
     * Courier names appended by getKuaiDi; it stays empty until that request succeeds.
     */
    private List<String> kuaiList = new ArrayList<>();

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_tui);
        initSystemBar(true);
        ImageLoader.getInstance().init(ImageLoaderConfiguration.createDefault(TuiHuoActivity.this));
        // Must not be null, because switching on a null String in initView throws a
        // NullPointerException.
        type = getIntent().getStringExtra("type");
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish() ;


    }

    @Override
    public void initView() {

        goods_img = (ImageView) findViewById(R.id.goods_img);
        goods_name = (TextView) findViewById(R.id.goods_name);
        tui_grid = (GridView) findViewById(R.id.tui_grid);
        goods_price = (TextView) findViewById(R.id.goods_price);
        shop_num = (TextView) findViewById(R.id.shop_num);
        tui_zong = (TextView) findViewById(R.id.tui_zong);
        huo_zhuang = (RelativeLayout) findViewById(R.id.huo_zhuang);
        tui_yuan = (RelativeLayout) findViewById(R.id.tui_yuan);
        huo_z_text = (TextView) findViewById(R.id.huo_z_text);
        tui_y_text = (TextView) findViewById(R.id.tui_y_text);
        order_num = (EditText) findViewById(R.id.order_num);
        order_rek = (EditText) findViewById(R.id.order_rek);
        tui_submit = (Button) findViewById(R.id.tui_submit);
        huo_wuliu = (RelativeLayout) findViewById(R.id.huo_wuliu);
        huo_wuliu_text = (TextView) findViewById(R.id.huo_wuliu_text);
        huo_line = findViewById(R.id.huo_line);
        jine_view = (LinearLayout) findViewById(R.id.jine_view);
        tui_text = (TextView) findViewById(R.id.tui_text);
        kuaidi = (LinearLayout) findViewById(R.id.kuaidi);
        // "0" hides the courier block because nothing is shipped back; "2" hides the goods-state
        // row and the amount, and relabels the reason so that noImg and hasImg check for "换货原因"
        // instead.
        switch (type){
            case "0":
                topView("仅退款");
                kuaidi.setVisibility(View.GONE);
                break;
            case "1":
                topView("退款退货");
                break;
            case "2":
                topView("仅换货");
                huo_zhuang.setVisibility(View.GONE);
                huo_line.setVisibility(View.GONE);
                tui_y_text.setText("换货原因");
                jine_view.setVisibility(View.GONE);
                tui_text.setText("换货说明");
                break;


            default:
                break;
        }

    }

    @Override
    public void setView() {

        // Seeds the grid with only the add placeholder, so the first tap on position 0 opens the
        // picker.
        list.add("");
        adatper = new ShaiDanFaAdatper(this ,list) ;
        tui_grid.setAdapter(adatper);
        tui_grid.setOnItemClickListener(this);
        adatper.setOnSelectItemListener(this);
        huo_zhuang.setOnClickListener(this);
        tui_yuan.setOnClickListener(this);
        tui_submit.setOnClickListener(this);
        huo_wuliu.setOnClickListener(this);
        // Runs after the listeners are set, so the goods details and couriers load once per
        // setView.
        getDetails();




    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // Only the last cell opens the picker; it is the add placeholder unless five photos
        // already fill the grid.
        if (list.size() - 1 == i){
            // Five entries with a non-empty last one means the grid is full, so the tap does
            // nothing.
            if (list.size() == 5 && !list.get(4).equals("")){

            }else {
                // Passes how many photos may still be picked: with size 1 (placeholder only) that
                // is 6-1=5, and with two photos plus the placeholder it is 6-3=3.
                intent.putExtra("num" ,String.valueOf(6-list.size()));
                startActivityForResult(TuiHuoActivity.this , XuanActivity.class ,291);
            }
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode){
            case 291 :
                if (resultCode == 292){
                    // Drops the trailing placeholder before appending the picked paths, then adds
                    // it back only under five entries. For example, ["a",""] plus three paths
                    // becomes ["a","b","c","d",""], while four new paths give five photos and no
                    // placeholder.
                    int size = list.size();
                    list.remove(size-1);
                    list.addAll((List<String>) data.getSerializableExtra("list"));
                    if (list.size() < 5){
                        list.add("");
                    }
                    adatper.notifyDataSetChanged();
                }
                break;
            case 292 :
//                是否收到货
                if (resultCode == 564){
                    // Only the exact text 未收到货 maps to "0"; any other returned name counts as
                    // received.
                    if (data.getStringExtra("name").equals("未收到货")) {
                        huoZhuang = "0";
                    }else{
                        huoZhuang = "1";
                    }
                    huo_z_text.setText(data.getStringExtra("name"));

                }
                break;
            case 293 :
//                退货原因
                if (resultCode == 564){
                    // Only the label changes; noImg and hasImg read the reason back from this
                    // text, and no separate field holds it.
                    tui_y_text.setText(data.getStringExtra("name"));

                }
                break;
            case 294 :
//                物流公司
                if (resultCode == 564){
                    // The courier name is likewise stored only in the label and read back at
                    // submit.
                    huo_wuliu_text.setText(data.getStringExtra("name"));

                }
                break;

            default:
                break;
        }

    }

    @Override
    public void selectItem(Integer position) {
        // Removes the photo at the tapped index. If the list was full, its last entry is now a
        // photo, so a placeholder is appended: five photos minus one gives four photos plus "".
        // When a placeholder already ends the list, none is added.
        int i = position ;
        list.remove(i) ;
        if (!list.get(list.size() - 1).equals("")){
            list.add("");
        }
        adatper.notifyDataSetChanged();

    }
    /**
     * Requests the return details for the order line given by the intent's id extra.
     */
    private void getDetails(){
        JSONObject object = new JSONObject() ;
        try {
            object.put("action" ,"getreturn");
            object.put("rec_id" ,getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(this,
                "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        try {
                            // Called before parsing, so the courier list still loads when the
                            // detail response fails to parse.
                            getKuaiDi();
                            TuiHuoBean bean = gson.fromJson(data,TuiHuoBean.class) ;
                            int num = Integer.parseInt(bean.getResult().getNumber()) ;
                            double price = Double.parseDouble(bean.getResult().getGoodsprice()) ;
                            // The total is quantity times unit price; for example, 2 and "39.5"
                            // give 79.0, shown as ￥79.00.
                            double all = num * price ;
                            GlideUtil.setImgTop(TuiHuoActivity.this , "http://shop.example"+bean.getResult().getGoodsimg() ,goods_img);
                            goods_name.setText(bean.getResult().getGoodsname());
                            goods_price.setText(bean.getResult().getGoodsprice());
                            shop_num.setText("x"+bean.getResult().getNumber());
                            tui_zong.setText("￥"+new DecimalFormat("0.00").format(all));
                            number = bean.getResult().getNumber() ;
                        }catch (Exception e){
                            e.printStackTrace();
                        }





                    }

                    @Override
                    public void error(String result) {

                    }
                });

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.huo_zhuang :
//                货物状况
                sjlist.clear();
                sjlist.add("未收到货") ;
                sjlist.add("已收到货") ;
                intent.putExtra("list" , (Serializable) sjlist);
                startActivityForResult(TuiHuoActivity.this , ListActivity.class ,292 );
                intent.clone();
                break;
            case R.id.tui_yuan :
//                退货原因
                sjlist.clear();
                sjlist.add("这货太破了") ;
                sjlist.add("这货不好") ;
                sjlist.add("一点都不喜欢") ;
                intent.putExtra("list" , (Serializable) sjlist);
                startActivityForResult(TuiHuoActivity.this , ListActivity.class ,293 );
                intent.clone();
                break;

            case R.id.tui_submit:
//                提交
                submit();
                break;
            case R.id.huo_wuliu:
//                物流公司
                intent.putExtra("list" , (Serializable) kuaiList);
                startActivityForResult(TuiHuoActivity.this , ListActivity.class ,294 );
                intent.clone();
                break;
            default:
                break;
        }

    }

    /**
     * Fetches courier names; entries are added only when sta is "1", each one taken from the
     * wuliuname of an item in the list array.
     */
    private void getKuaiDi () {
        JSONObject object = new JSONObject() ;
        try {
            object.put("action" ,"fet_plugin");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this,
                "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
                    @Override
                    public void success(String data) {
                        try {
                            JSONObject object1 = new JSONObject(data) ;
                            if (object1.getString("sta").equals("1")){
                                JSONArray array = object1.getJSONArray("list") ;
                                for (int i = 0 ; i < array.length() ; i++){
                                    // Appends without clearing, so the list holds one set of names
                                    // as long as this runs once per screen.
                                    kuaiList.add(array.getJSONObject(i).getString("wuliuname")) ;
                                }
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void error(String result) {

                    }
                });

    }

    /**
     * list.get(0) is empty only when no photo is chosen, since the placeholder then sits alone at
     * index 0; one or more photos switch to the upload path.
     */
    private void submit(){
        if (list.get(0).equals("") ){
            noImg();
        }else {
            hasImg();
        }

    }

    /**
     * Checks run in a fixed order, and only the first failing check shows its message. Goods state
     * is skipped for exchanges, while courier and tracking number are skipped for type "0". A
     * reason label still showing its default text counts as not chosen.
     */
    private void noImg(){
        String yuan = obatinText(tui_y_text) ;
        String answer = obatinText(order_rek) ;
        String wuliuName = obatinText(huo_wuliu_text);
        String wuliuNum = obatinText(order_num) ;
        if (huoZhuang.equals("") && !type.equals("2")){
            toast.ToastMessageshort("请选择货物状态");
        }else if (yuan.equals("退款原因") || yuan.equals("换货原因")){
            toast.ToastMessageshort("请选择"+yuan);
        }else if (wuliuName.equals("物流公司") && !type.equals("0")){
            toast.ToastMessageshort("请选择物流公司");
        }else if (!judeText(wuliuNum) && !type.equals("0")){
            toast.ToastMessageshort("请输入快递单号");
        } else {
            JSONObject object = new JSONObject() ;
            try {
                object.put("action" ,"return_goods");
                // The user id comes from share under the key "id", and the order line id again
                // from the intent extra "id".
                object.put("userid" ,share.getToggleString("id"));
                System.out.println("idzhi"+share.getToggleString("id"));
                object.put("rec_id" ,getIntent().getStringExtra("id"));
                object.put("goods_num" ,number);
                object.put("type",type);
                object.put("is_receive" ,huoZhuang);
                object.put("reason" ,yuan);
                object.put("describe" ,answer);
                object.put("wuliuname" ,wuliuName);
                object.put("wuliudanhao" ,wuliuNum);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            DataRequestMethod.requestPost(this,
                    "http://shop.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
                        @Override
                        public void success(String data) {
                            Log.e("ddddddddddddd" ,"wu"+data);
                            try {
                                JSONObject object = new JSONObject(data) ;
                                toast.ToastMessageshort(object.getString("msg"));
                                // The server's msg is shown whatever the outcome; the screen
                                // closes only when status is "1", otherwise the form stays for
                                // another try.
                                if (object.getString("status").equals("1")){
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void error(String result) {

                        }
                    });

        }
    }

    /**
     * Uses the same validation and JSON fields as noImg, but sends the chosen photos as a
     * multipart upload along with the encrypted JSON.
     */
    private void hasImg() {
        String yuan = obatinText(tui_y_text) ;
        String answer = obatinText(order_rek) ;
        String wuliuName = obatinText(huo_wuliu_text);
        String wuliuNum = obatinText(order_num) ;
        if (huoZhuang.equals("") && !type.equals("2")){
            toast.ToastMessageshort("请选择货物状态");
        }else if (yuan.equals("退款原因") || yuan.equals("换货原因")){
            toast.ToastMessageshort("请选择"+yuan);
        }else if (wuliuName.equals("物流公司") && !type.equals("0")){
            toast.ToastMessageshort("请选择物流公司");
        }else if (!judeText(wuliuNum) && !type.equals("0")){
            toast.ToastMessageshort("请输入快递单号");
        } else {
            List<File> files = new ArrayList<>();
            // Skips the placeholder entry so that only real paths become Files; with four photos
            // plus "", four files are sent.
            for (int i = 0; i < list.size(); i++) {
                if (!list.get(i).equals("")) {
                    files.add(new File(list.get(i)));
                }
            }
            JSONObject object = new JSONObject();
            // The progress dialog is dismissed in both callbacks, so it does not stay on screen
            // after either outcome.
            final ProgressDialogUtil pd = new ProgressDialogUtil(this , "正在提交....") ;
            try {
                object.put("action", "return_goods");
                object.put("userid", share.getToggleString("id"));
                object.put("rec_id" ,getIntent().getStringExtra("id"));
                object.put("goods_num" ,number);
                object.put("type",type);
                object.put("is_receive" ,huoZhuang);
                object.put("reason" ,yuan);
                object.put("describe" ,answer);
                object.put("wuliuname" ,wuliuName);
                object.put("wuliudanhao" ,wuliuNum);
            } catch (JSONException e) {
                e.printStackTrace();
            }

            DataRequestMethod.uploads(this, "http://shop.example/api.php/Api?", "aaa", files, JiaJieMi.dataJiamiMethod(object),
                    new DataRequestMethod.Request() {

                        @Override
                        public void success(String data) {
                            Log.e("ddddddddddddd" ,"you"+data);
                            pd.dialogDismiss();
                            try {
                                JSONObject object = new JSONObject(data) ;
                                toast.ToastMessageshort(object.getString("msg"));
                                System.out.println(object.getString("msg")+"ddddddddddddd"+data);
                                // As in noImg, the screen closes only when status is "1"; a
                                // response that is not JSON is only printed.
                                if (object.getString("status").equals("1")){
                                    finish();
                                }
                            } catch (JSONException e) {
                                e.printStackTrace();
                            }

                        }

                        @Override
                        public void error(String result) {
                            pd.dialogDismiss();
                            System.out.println(result+"dddeeeeeeeeeeeeeeeedd");
                        }
                    });
        }


    }

}
