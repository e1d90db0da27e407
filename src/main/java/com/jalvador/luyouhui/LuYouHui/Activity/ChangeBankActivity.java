/*
 * Lets the user view and replace the bank card bound to their account. On creation it posts a
 * "SelectBankcardinfo" request with the stored user id. If the reply's slay is "1", it caches the
 * card details plus the top-level startline and ratio in share and fills the form. The submit
 * button checks four fields and posts "UpdateBankcardinfo". It always toasts the server's msg but
 * closes the screen only when slay is "1". Both requests pass the JSON through
 * JiaJieMi.dataJiamiMethod before NoRequestPost, and network errors are ignored.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONException;
import org.json.JSONObject;

public class ChangeBankActivity extends BaseActivity {

    /**
     * Form fields shared by initView, setView and the response callbacks; ti_jin exists in the
     * layout but is hidden, because changing a card needs no amount.
     */
    private EditText ti_jin, ti_name, ti_bankname, ti_bank, ti_ka;
    private Button pay_submit;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_bangka);
        initSystemBar(true);

        topView("更换绑定");
        // The reply is handled asynchronously and writes into the EditTexts, so the fields must
        // already be assigned by initView when success runs.
        SelectBankcard();

    }

    private void SelectBankcard() {
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "SelectBankcardinfo");
            obj.put("did", share.getToggleString("id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The response text reaches success unchanged; nothing is shown on failure because error
        // is empty.
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(obj), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // Any slay other than "1" leaves both the cached values and the form as they
                    // were.
                    if (json.getString("slay").equals("1")) {
                        JSONObject info = new JSONObject(json.getString("data"));
                        share.setToggleString("bank_name", info.getString("openname"));
                        share.setToggleString("bank_bankname", info.getString("openbank"));
                        share.setToggleString("bank_bank", info.getString("bank"));
                        share.setToggleString("bank_cardnum", info.getString("cardnum"));
                        // startline and ratio come from the outer object, not from data; if either
                        // key is missing, getString throws and the catch below logs it. At that
                        // point the four bank_ values are already cached but the form is left
                        // unfilled.
                        share.setToggleString("bank_startline", json.getString("startline"));
                        share.setToggleString("bank_ratio", json.getString("ratio"));

                        ti_name.setText(info.getString("openname").toString());
                        ti_bankname.setText(info.getString("openbank").toString());
                        ti_bank.setText(info.getString("bank").toString());
                        ti_ka.setText(info.getString("cardnum").toString());
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data) {
            }
        });
    }

    @Override
    public void topView(String text) {
        super.topView(text);
        // Adds the back action to the title bar set up by the base class.
        leftfinish();
    }

    @Override
    public void initView() {
        ti_jin = (EditText) findViewById(R.id.ti_jin);
        ti_jin.setVisibility(View.GONE);
        ti_name = (EditText) findViewById(R.id.ti_name);
        ti_bankname = (EditText) findViewById(R.id.ti_bankname);
        ti_bank = (EditText) findViewById(R.id.ti_bank);
        ti_ka = (EditText) findViewById(R.id.ti_ka);
        pay_submit = (Button) findViewById(R.id.pay_submit);
        pay_submit.setText("更换绑定");
    }

    @Override
    public void setView() {
        // Prefills from locally cached values; if the SelectBankcardinfo reply arrives later with
        // slay "1", it overwrites name and card number.
        ti_name.setText(share.getToggleString("kaihuren"));
        ti_ka.setText(share.getToggleString("kahao"));
        pay_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                tiXian();
            }
        });
    }

    /**
     * 提交新的银行卡信息
     */
    private void tiXian() {
        // Checks run in the order name, card number, bank branch, bank name, and stop at the first
        // field judeText rejects, so only one prompt appears per tap.
        String names = obatinText(ti_name);
        if (!judeText(names)) {
            toast.ToastMessageshort("请输入开户人姓名");
            return;
        }
        String card = obatinText(ti_ka);
        if (!judeText(card)) {
            toast.ToastMessageshort("请输入银行卡号");
            return;
        }
        String bbnam = obatinText(ti_bankname);
        if (!judeText(bbnam)) {
            toast.ToastMessageshort("请输入开户行名称");
            return;
        }
        String bn = obatinText(ti_bank);
        if (!judeText(bn)) {
            toast.ToastMessageshort("请输入银行名称");
            return;
        }

        // Keys mirror those read in SelectBankcard; a JSONException is only logged, and whatever
        // was put so far is still sent.
        JSONObject obj = new JSONObject();
        try {
            obj.put("action", "UpdateBankcardinfo");
            obj.put("did", share.getToggleString("id"));
            obj.put("cardnum", card);
            obj.put("openname", names);
            obj.put("openbank", bbnam);
            obj.put("bank", bn);

        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(obj), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject json = new JSONObject(data);
                    // The server message is shown whatever the outcome; on failure the screen
                    // stays open so the user can correct the fields and submit again.
                    toast.ToastMessageshort(json.getString("msg").toString());
                    if (json.getString("slay").equals("1")) {
                        finish();
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String data) {
            }
        });
    }


}
