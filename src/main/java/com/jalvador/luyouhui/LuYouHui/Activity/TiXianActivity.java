/*
 * Withdrawal screen for commission: the user types a gross amount, the screen shows the net amount
 * after the tax rule, and both are then submitted. Opening it calls topView, which sets up the
 * back action and calls getYprice to fetch the balance, the tax threshold and the rate into string
 * fields. The text watcher on ti_jin recomputes the net figure from those fields on each edit, and
 * tiXian posts the gross and net texts. The top-right button opens ChangeBankActivity.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 提现
 */
public class TiXianActivity extends BaseActivity {


    private EditText ti_jin;
    private TextView ti_endjine;//实际到帐金额
    private TextView YJJE;//佣金金额
    //佣金接口返回的值
    private String str_zong_yj = "0";//佣金总量
    /**
     * These stay "0" until getYprice succeeds, so before the reply arrives any amount of 100 or
     * more passes through with no tax deducted.
     */
    private String  str_low_ti = "0";//最低提佣
    private String str_min_sl = "0";//佣金起步
    private String str_sl = "0";//税率
    private ImageView wenhao;
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_tixain);
        topView("佣金提现");
        initSystemBar(true);

        top_right.setVisibility(View.VISIBLE);
        top_right.setText("更改绑定");
    }

    @Override
    public void topView(String titlename) {
        super.topView(titlename);
        leftfinish();

        // Runs on every topView call, so the balance fetch starts as soon as onCreate sets the
        // title.
        getYprice();
    }

    private Button pay_submit;
    @Override
    public void initView() {

        wenhao = findViewById(R.id.wenhao);

        ti_jin = findViewById(R.id.ti_jin);
        ti_endjine = findViewById(R.id.ti_endjine);
        YJJE = findViewById(R.id.YJJE);

        // Starts with the "yong_2" extra; getYprice later overwrites it with the server price. The
        // watcher caps amounts against this displayed text.
        YJJE.setText(getIntent().getStringExtra("yong_2"));

        pay_submit = findViewById(R.id.pay_submit);

        ti_jin.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Empty or "0" input, and text that does not parse (such as "."), show a net
                // amount of 0.
                if (ti_jin.getText().toString().equals("")||ti_jin.getText().toString().equals("0")){
                    ti_endjine.setText("0");
                }else {

                    Double tijin;
                    try {
                        tijin = Double.valueOf(ti_jin.getText().toString());
                    } catch (NumberFormatException e) {
                        ti_endjine.setText("0");
                        return;
                    }
                    // Amounts below 100 show a net of 0; only 100 or more is computed.
                    if (tijin>100||tijin == 100){

                        // An amount above the shown balance is replaced by str_zong_yj; that
                        // setText fires this watcher again with the new value, which is then taxed
                        // normally.
                        if (tijin>Double.valueOf(YJJE.getText().toString())){
                            YJJE.getText().toString();
                            Toast.makeText(app, "您最多可提现"+str_zong_yj+"元", Toast.LENGTH_SHORT).show();

                            ti_jin.setText(String.valueOf(str_zong_yj));
                        }else {

                            Double mindouble = Double.valueOf(str_min_sl);
                            Double shuidouble = Double.valueOf(str_sl);
                            // Tax applies only to the part above smin, at rate slv. Example: 500
                            // typed, smin 100, slv 0.1: (500-100)*0.1 = 40, so net is 460.0
                            // (String.valueOf of a Double keeps the ".0"). At or below smin the
                            // gross is shown unchanged.
                            if (tijin>mindouble){
                                Double zhi  =(tijin - mindouble)*shuidouble;
                                Double zhi1 = tijin - zhi;
                                ti_endjine.setText(String.valueOf(zhi1));
                            }else {
                                ti_endjine.setText(String.valueOf(tijin));
                            }
                        }

                    } else {
                        ti_endjine.setText("0");
                    }
                }
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });

        // Opens a non-cancelable dialog from inputalert; both of its buttons only dismiss it, so
        // one of them must be tapped to close it.
        wenhao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final AlertDialog.Builder builder = new AlertDialog.Builder(TiXianActivity.this);
                View view = View.inflate(TiXianActivity.this, R.layout.inputalert, null);
                TextView aggre = view.findViewById(R.id.aggre);
                TextView noaggre = view.findViewById(R.id.noaggre);
                builder.setView(view);
                builder.setCancelable(false);
                final AlertDialog dialog = builder.show();
                noaggre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        dialog.dismiss();

                    }
                });

                aggre.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        dialog.dismiss();
                    }
                });
                dialog.show();
            }
        });



    }

    @Override
    public void setView() {
        // pay_submit is assigned in initView, so initView must have run before this.
        pay_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiXian();
            }
        });
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                startActivity(new Intent(TiXianActivity.this,ChangeBankActivity.class));
            }
        });
    }

    /**
     * Sends the typed text and the shown net text as zprice and endprice. The reply is parsed
     * directly, with no JiaJieMi.dataJiemiMethod step, and only sta "1" gives feedback: a toast
     * and finish. Any other reply leaves the screen unchanged.
     */
    private void tiXian() {
        JSONObject js1 = new JSONObject();
        String url = "http://api.service.example/api.php/Api?";
        try {
            js1.put("action", "ztixian");
            js1.put("uid", share.getToggleString("uid"));
            js1.put("zprice", ti_jin.getText().toString());
            js1.put("endprice", ti_endjine.getText().toString());

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, url, JiaJieMi.dataJiamiMethod(js1), new DataRequestMethod.Request() {
            @Override
            public void success(String response) {

                try {
                    JSONObject js2 = new JSONObject(response);
                    if (js2.getString("sta").equals("1")) {
                        toast.ToastMessageshort("申请成功");
                        finish();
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
     * Fetches the commission info under action "yongjin" for the stored uid. On sta "1", msg holds
     * price, min, smin and slv; an empty price is shown as "0". An empty reply is ignored, and any
     * exception, including a missing key, is only printed.
     */
    private void getYprice(){
        JSONObject js1 = new JSONObject();
        String url = "http://api.service.example/api.php/Api?";
        try {
            js1.put("action", "yongjin");
            js1.put("uid", share.getToggleString("uid"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, url, JiaJieMi.dataJiamiMethod(js1), new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                try {
                    if (response!=null&&!response.equals("")){
                        JSONObject js2 = new JSONObject(response);
                        if (js2.getString("sta").equals("1")){
                            str_zong_yj = js2.getJSONObject("msg").getString("price");
                            str_low_ti =js2.getJSONObject("msg").getString("min");
                            str_min_sl = js2.getJSONObject("msg").getString("smin");
                            str_sl = js2.getJSONObject("msg").getString("slv");

                            //赋值
                            YJJE.setText(js2.getJSONObject("msg").getString("price").equals("")? "0" : js2.getJSONObject("msg").getString("price"));


                        } else {
                            Toast.makeText(TiXianActivity.this, js2.getString("msg"), Toast.LENGTH_SHORT).show();
                        }
                    }
                }catch (Exception e)
                {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {

            }
        });
    }
}
