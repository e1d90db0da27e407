/*
 * Lets the user send an amount to another account, paid either as vouchers (type "2") or as lurong
 * (type "1"). getBiLi fetches the two fee percentages into xf and lr. As the amount is typed, a
 * watcher stores the amount in number and shows the total including the fee. Submit checks the
 * account and a non-zero amount, then CheckPwd asks the server how to proceed. It either shows a
 * pay-password dialog whose input calls request, or opens PayNumUpadteActivity. request posts the
 * "zeng" transfer with the stored amount, the chosen type and the entered password.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.Log;
import android.view.View;
import android.widget.AutoCompleteTextView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.jalvador.luyouhui.LuYouHui.Util.DialogUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;
import com.jalvador.luyouhui.view.PwdEditText;

import java.text.DecimalFormat;

import org.json.JSONException;
import org.json.JSONObject;

public class ZhuanActivity extends BaseActivity implements View.OnClickListener {

    private EditText zhanghao;
    private AutoCompleteTextView jine;
    private RadioButton pay_type1, pay_type2;
    private TextView pay_text, pay_type_text;
    private Button pay_submit;
    private LinearLayout whq, yhq;

    /**
     * type is sent as "status"; the default "2" matches pay_type1, which setView checks first.
     */
    private String type = "2";
    /**
     * number is the fee-exclusive amount sent as price, and sx is the formatted fee used only in
     * the display text.
     */
    private String number = "0", sx = "0";

    private DecimalFormat format = new DecimalFormat("0.00");
    /**
     * xf and lr are fee fractions for types "2" and "1"; both stay 0 until getBiLi succeeds, so
     * fees display as 0.00 before then.
     */
    private double xf = 0, lr = 0;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_zhuan);
        initSystemBar(true);
        topView("转赠");
    }

    @Override
    public void topView(String text) {
        super.topView(text);
        leftfinish();
    }

    @Override
    public void initView() {
        zhanghao = findViewById(R.id.zhanghao);
        jine = findViewById(R.id.jine);
        pay_type1 = findViewById(R.id.pay_type1);
        pay_type2 = findViewById(R.id.pay_type2);
        pay_text = findViewById(R.id.pay_text);
        pay_submit = findViewById(R.id.pay_submit);
        pay_type_text = findViewById(R.id.pay_type_text);
        whq = findViewById(R.id.whq);
        yhq = findViewById(R.id.yhq);
    }

    @Override
    public void setView() {
        // setChecked does not fire the click listener, so type keeps its default "2", which
        // already matches this button.
        pay_type1.setChecked(true);
        pay_submit.setOnClickListener(this);
        pay_type1.setOnClickListener(this);
        pay_type2.setOnClickListener(this);
        // The rates arrive asynchronously; text typed before the reply is computed with zero fees.
        getBiLi();
        jine.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                Log.e("ddddddddddddd", lr + "===" + xf);
                String str = s.toString().trim();
                double money;
                try {
                    // Empty or non-numeric input counts as 0, so number becomes "0.00" and submit
                    // rejects it.
                    money = Double.parseDouble(str.length() == 0 ? "0" : str);
                } catch (NumberFormatException e) {
                    money = 0;
                }

                // fee is the amount times the ratio of the chosen payment type
                double m = 0;
                sx = "0";
                // Example: with a voucher rate of 5% (xf 0.05) and input 100, the fee is 5.00,
                // number is "100.00" and the label reads 105.00个(内含5.00手续费).
                if (type.equals("2")) {
                    m = xf * money;
                    sx = format.format(m);
                } else {
                    m = lr * money;
                    sx = format.format(m);
                }
                number = format.format(money);

                // Only the display total includes the fee; number was set before this and stays
                // fee-free.
                m += money;
                pay_text.setText(format.format(m) + "个(内含" + sx + "手续费)");
            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }


    /**
     * Posts "setpassword" for the current uid. A reply with sta "1" opens the pay-password dialog;
     * any other sta opens PayNumUpadteActivity instead.
     */
    private void CheckPwd() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "setpassword");
            json.put("uid", share.getToggleString("uid"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(ZhuanActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String message) {
                try {
                    JSONObject object = new JSONObject(message);
                    if (object.getString("sta").equals("1")) {
                        DialogUtil dialog = new DialogUtil(ZhuanActivity.this, R.layout.pay_view);
                        final PwdEditText pwdEditText = dialog.getView().findViewById(R.id.pwdedittext);
                        TextView pay_title_text = dialog.getView().findViewById(R.id.pay_title_text);
                        TextView pay_num = dialog.getView().findViewById(R.id.pay_num);
                        pay_title_text.setText("请输入支付密码，确认转赠！");
                        dialog.show(dialog.window());
                        // Once the PwdEditText reports a complete password, the transfer is sent
                        // and the dialog closes at once, without waiting for the server's answer.
                        pwdEditText.setOnInputFinishListener(new PwdEditText.OnInputFinishListener() {
                            @Override
                            public void onInputFinish(String psd) {
                                request(psd);
                                dialog.dimss();
                            }
                        });
                    } else {
                        startActivity(new Intent(ZhuanActivity.this, PayNumUpadteActivity.class));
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
     * Posts "yanmi" with the password and category "1". A reply with slay "1" closes the dialog
     * and slay "2" opens PayNumUpadteActivity; any other value leaves the dialog open with only
     * the toast.
     */
    private void updateMima(final DialogUtil dialog, String mima) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "yanmi");
            json.put("uid", share.getToggleString("id"));
            json.put("mima", mima);
            json.put("leibie", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(ZhuanActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String message) {
                Log.e("ddddddddddddddd", message);
                try {
                    JSONObject object = new JSONObject(message);
                    toast.ToastMessageshort(object.getString("msg"));
                    if (object.getString("slay").equals("1")) {
                        dialog.dimss();
                    } else if (object.getString("slay").equals("2")) {
                        startActivity(ZhuanActivity.this, PayNumUpadteActivity.class);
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
     * Repeats the account check and sends price as the fee-free number, status as the current type
     * and paypassword as the dialog input.
     */
    private void request(String mima) {
        String name = obatinText(zhanghao);
        if (judeText(name)) {

        } else {
            toast.ToastMessageshort("请输入对方账号");
            return;
        }
        if (judeText(number)) {

        } else {
            toast.ToastMessageshort("请输入转赠数量");
            return;
        }
        JSONObject json = new JSONObject();
        try {
            json.put("action", "zeng");
            json.put("uid", share.getToggleString("uid"));
            json.put("phone", name);
            json.put("price", number);
            json.put("paypassword", mima);
            json.put("status", type);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(ZhuanActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String message) {
                try {
                    JSONObject object = new JSONObject(message);
                    // On sta "1" the screen shows success and closes; otherwise the server's msg
                    // is shown and the form is kept.
                    if (object.getString("sta").equals("1")) {
                        toast.ToastMessageshort("转赠成功");
                        finish();
                    } else {
                        toast.ToastMessageshort(object.getString("msg"));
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

    @Override
    public void onClick(View v) {
        switch (v.getId()) {

            case R.id.pay_type1:
                // Clearing the amount fires the watcher, which resets number and the fee label, so
                // an amount typed under the other payment type is never carried over.
                type = "2";
                pay_type_text.setText("消费券应付：");
                jine.setText("");

                break;
            case R.id.pay_type2:
                type = "1";
                pay_type_text.setText("鹿茸应付：");
                jine.setText("");
                break;
            case R.id.pay_submit:
                if (judeText(obatinText(zhanghao))) {

                } else {
                    toast.ToastMessageshort("请输入对方账号");
                    return;
                }

                // number holds either its initial "0" or the formatted amount from the watcher, so
                // this blocks zero and empty amounts before any network call.
                if (Double.parseDouble(number) == 0) {
                    toast.ToastMessageshort("请输入转赠数量");
                    return;
                }

                CheckPwd();

                break;
        }


    }


    /**
     * Rates arrive as percent strings. Stripping "%" and dividing by 100 gives fractions, e.g.
     * "5%" becomes 0.05.
     */
    private void getBiLi() {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "zhuanbi");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.requestPost(ZhuanActivity.this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
            @Override
            public void success(String message) {
                Log.e("shouxufei", message);
                try {
                    JSONObject object = new JSONObject(message);
                    if (object.getString("slay").equals("1")) {
                        JSONObject data = object.getJSONObject("data");
                        double luronbi = Double.parseDouble(data.getString("lurongbi").replace("%", ""));
                        double quanbi = Double.parseDouble(data.getString("quanbi").replace("%", ""));
                        xf = quanbi / 100;
                        lr = luronbi / 100;
                    }
                    // The panel yhq is shown after any parseable reply, even when slay is not "1"
                    // and the rates stay 0; a network error shows whq instead.
                    yhq.setVisibility(View.VISIBLE);
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String error) {
                whq.setVisibility(View.VISIBLE);
            }
        });

    }
}
