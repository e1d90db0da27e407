/*
 * One form serves both adding and editing an invoice, with the invoice type held in type as "1",
 * "2" or "3". In edit mode initView fills the fields from the extras. Checking the matching radio
 * button then lets onCheckedChanged set type and show the tax-number row only for "2". The save
 * button runs onClick, which checks the fields in order and posts add_invoice or update_invoice; a
 * reply with sta "1" closes the screen.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Adds an invoice ("type" "0") or edits the one whose fields come in the extras ("type" "1":
 * type1 the invoice type, id, title, tax_num, linkman, linktel, address). Invoice types: "1"
 * personal, "2" company (the only one with a tax number), "3" government body.
 */
public class InvoiceActivity extends BaseActivity implements View.OnClickListener, RadioGroup.OnCheckedChangeListener {

    private RadioGroup invoice_type;
    private RadioButton person_btn, company_btn, office_btn;
    private LinearLayout enterprise_view;
    private EditText invoice_top, invoice_num, invoice_person, invoice_phone, invoice_address;
    private String type = "1";

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_invoice);
        initSystemBar(true);
    }

    @Override
    public void topView(String data) {
        super.topView(data);
        leftfinish();
        top_right.setText("保存");
        top_right.setVisibility(View.VISIBLE);
        // top_right is the only view given this listener here, so onClick never checks which view
        // was tapped.
        top_right.setOnClickListener(this);
    }

    @Override
    public void initView() {
        invoice_type = (RadioGroup) findViewById(R.id.invoice_type);
        person_btn = (RadioButton) findViewById(R.id.person_btn);
        company_btn = (RadioButton) findViewById(R.id.company_btn);
        office_btn = (RadioButton) findViewById(R.id.office_btn);
        enterprise_view = (LinearLayout) findViewById(R.id.enterprise_view);
        invoice_top = (EditText) findViewById(R.id.invoice_top);
        invoice_num = (EditText) findViewById(R.id.invoice_num);
        invoice_person = (EditText) findViewById(R.id.invoice_person);
        invoice_phone = (EditText) findViewById(R.id.invoice_phone);
        invoice_address = (EditText) findViewById(R.id.invoice_address);
        // This listener is registered before a radio button is checked below, so that the check
        // runs onCheckedChanged and the tax-number row's visibility follows type.
        invoice_type.setOnCheckedChangeListener(this);
        if ("1".equals(getIntent().getStringExtra("type"))) {
            topView("编辑发票");
            type = getIntent().getStringExtra("type1");
            invoice_top.setText(getIntent().getStringExtra("title"));
            invoice_num.setText(getIntent().getStringExtra("tax_num"));
            invoice_person.setText(getIntent().getStringExtra("linkman"));
            invoice_phone.setText(getIntent().getStringExtra("linktel"));
            invoice_address.setText(getIntent().getStringExtra("address"));
        } else {
            topView("新增发票");
        }
        (type.equals("2") ? company_btn : type.equals("3") ? office_btn : person_btn).setChecked(true);
    }

    @Override
    public void setView() {
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        // Any id other than the company and government buttons maps to personal "1", including -1
        // when the group is cleared. Example: picking office_btn sets "3" and hides
        // enterprise_view.
        type = checkedId == R.id.company_btn ? "2" : checkedId == R.id.office_btn ? "3" : "1";
        enterprise_view.setVisibility(type.equals("2") ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View v) {
        String title = obatinText(invoice_top);
        // The tax number is read only for a company, so a number typed before switching to another
        // type is sent as an empty duty.
        String taxNum = type.equals("2") ? obatinText(invoice_num) : "";
        String linkman = obatinText(invoice_person);
        String linktel = obatinText(invoice_phone);
        String address = obatinText(invoice_address);
        // The checks run in the form's order and only the first failing one is toasted, so each
        // tap reports one missing field.
        if (!judeText(title)) {
            setToasts("请输入发票抬头");
        } else if (type.equals("2") && !judeText(taxNum)) {
            setToasts("请输入纳税人识别号");
        } else if (!judeText(linkman)) {
            setToasts("请输入联系人");
        } else if (!judeText(linktel)) {
            setToasts("请输入联系电话");
        } else if (!judeText(address)) {
            setToasts("请输入邮寄地址");
        } else {
            // Edit mode is decided again from the extra rather than from the form, so an edited
            // invoice keeps its id and goes to update_invoice.
            boolean edit = "1".equals(getIntent().getStringExtra("type"));
            JSONObject json = new JSONObject();
            try {
                json.put("action", edit ? "update_invoice" : "add_invoice");
                json.put("uid", share.getToggleString("uid"));
                if (edit) {
                    json.put("id", getIntent().getStringExtra("id"));
                }
                json.put("type", type);
                json.put("vbrk", title);
                json.put("duty", taxNum);
                json.put("name", linkman);
                json.put("phone", linktel);
                json.put("distribution", address);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // The JSON goes through JiaJieMi.dataJiamiMethod before posting. error() does nothing,
            // so a failed request leaves the form open with no message.
            DataRequestMethod.NoRequestPost(this, "http://api.travel.example/api.php/Api?", JiaJieMi.dataJiamiMethod(json), new DataRequestMethod.Request() {
                @Override
                public void success(String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        // The reply's msg is shown whatever sta is, and only sta "1" closes the
                        // screen. A reply without msg or sta ends in the catch with nothing shown.
                        setToasts(json.getString("msg"));
                        if (json.getString("sta").equals("1")) {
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
}
