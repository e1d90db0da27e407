/*
 * Form screen for adding or editing a traveller with name, ID card number, phone and a category
 * chosen by three radio buttons. The "type" extra selects the flow: "1" adds a new traveller, "2"
 * edits one from the traveller list, and any other value edits one from the order flow and hands
 * the edited data back as an activity result. initView pre-fills the form for both edit flows.
 * onClick tracks the category in lb, validates the input, then dispatches to addMessage,
 * changeMessages or ordercChangeMessage. Each request posts an action, the uid and the form
 * values.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.Toast;

import com.jalvador.luyouhui.Fqita.Bean.GongGao;
import com.jalvador.luyouhui.LuYouHui.Adapter.ChoosepeopleAdapter;
import com.jalvador.luyouhui.NewVersion.Activity.ConfirmationOrderActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 操作出发人信息页面
 */
public class AddtravlpeopleActivity extends BaseActivity implements View.OnClickListener {
     private ListView listview;
     /**
      * Form fields. Each save method reads their current text directly when building its request.
      */
     private EditText name,pidcard,phone;
     private List<GongGao> list = new ArrayList<>();
     private Button bt_login;
     private ChoosepeopleAdapter adapter;
     private String leibie ="成人";
     /**
      * Category code sent as "status": "1", "2" and "3" correspond to cr_btn, rt_btn and yr_btn.
      * The default "1" matches cr_btn being checked for a new traveller.
      */
     private String lb = "1";
     private RadioGroup cx_btn;
     private RadioButton cr_btn,rt_btn,yr_btn;

    @Override
    protected void onCreate() {
        setContentView(R.layout.travlpeople);
        initSystemBar(true);
    }

    @Override
    public void setView() {
         // Relies on initView having assigned the buttons. The radio buttons get click listeners
         // rather than a group listener, so lb changes only when the user taps one, not when
         // initView checks one in code.
         bt_login.setOnClickListener(this);
         cr_btn.setOnClickListener(this);
         rt_btn.setOnClickListener(this);
         yr_btn.setOnClickListener(this);
    }

    @Override
    public void topView(String data) {
        super.topView(data);
        leftfinish();
    }

    @Override
    public void initView() {
        bt_login = (Button) findViewById(R.id.bt_login);
        name = (EditText) findViewById(R.id.name);
        pidcard = (EditText) findViewById(R.id.pidcard);
        phone = (EditText) findViewById(R.id.phone);
        cr_btn = (RadioButton) findViewById(R.id.cr_btn);
        rt_btn = (RadioButton) findViewById(R.id.rt_btn);
        yr_btn = (RadioButton) findViewById(R.id.yr_btn);
        // Any type other than "1" is an edit, so both edit flows pre-fill the text fields from the
        // extras name, pid and phone. The "type" extra must be present, or the equals call fails.
        if(!getIntent().getStringExtra("type").equals("1")){
            name.setText(getIntent().getStringExtra("name"));
            pidcard.setText(getIntent().getStringExtra("pid"));
            phone.setText(getIntent().getStringExtra("phone"));
        }
        if(getIntent().getStringExtra("type").equals("2")){
            topView("编辑出行人");
            // lb takes the stored category, so saving without touching the radios keeps it. A
            // value outside "1" to "3" checks no button but is still sent unchanged.
            lb = getIntent().getStringExtra("leibie");
            switch (lb){
                case "1":
                    cr_btn.setChecked(true);
                    break;
                case "2":
                    rt_btn.setChecked(true);
                    break;
                case "3":
                    yr_btn.setChecked(true);
                    break;
            }
        }else{
            // This branch also runs for the order-flow edit. That flow therefore shows the add
            // title, checks cr_btn and starts with lb at "1" rather than the traveller's stored
            // category.
            topView("新增出行人");
            cr_btn.setChecked(true);
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.cr_btn:
                lb = "1";
                break;
            case R.id.rt_btn:
                lb = "2";
                break;
            case R.id.yr_btn:
                lb = "3";
                break;
            case R.id.bt_login:
                // Checks run in order and stop at the first failure: all three fields must be
                // non-empty, then the ID number needs at least 15 characters and the phone at
                // least 11. For example, a 14-character ID is rejected even with a valid phone.
                // Only lengths are checked, so longer values pass.
                String name1 = obatinText(name);
                String phone1 = obatinText(phone);
                String Pid1 = obatinText(pidcard);
                //非空判断
                if ((!judeText(name1)) || (!judeText(phone1)) || (!judeText(Pid1))) {
                    Toast.makeText(this,"请将信息补充完整",Toast.LENGTH_LONG).show();
                }
                //身份证号正确判断
                else if (Pid1.length()<15) {
                    Toast.makeText(this,"身份号输入不正确",Toast.LENGTH_LONG).show();
                }
                //手机号正确判断
                else if (phone1.length()<11) {
                    Toast.makeText(this,"手机号输入不正确",Toast.LENGTH_LONG).show();
                }else{
                    // The same "type" extra read in initView decides which request is sent. Both
                    // edit flows take the traveller id from the intent.
                    if (getIntent().getStringExtra("type").equals("2")){
                        changeMessages(getIntent().getStringExtra("id"));
                    }else if (getIntent().getStringExtra("type").equals("1")){
                        addMessage();
                    }else {
                        ordercChangeMessage(getIntent().getStringExtra("id"));
                    }
                }
                break;
        }
    }
    
    private void addMessage() {
        // New traveller, so no id is sent. Unlike the edit methods, this posts through requestPost
        // instead of NoRequestPost.
        JSONObject json = new JSONObject();
        try {
            json.put("action", "pedestrians");
            json.put("uid", share.getToggleString("uid"));
            json.put("relname", name.getText().toString());
            json.put("card", pidcard.getText().toString());
            json.put("phone", phone.getText().toString());
            json.put("status", lb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,String> map = JiaJieMi.dataJiamiMethod(json);
            DataRequestMethod.requestPost(this, "http://api.travel.example/api.php/Api?", map, new DataRequestMethod.Request() {
                @Override
                public void success(String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        // Only "sta" equal to "1" closes the screen. Otherwise the server message
                        // is shown and the form keeps its input.
                        if (json.getString("sta").equals("1")) {
                            finish();
                        }else{
                            Toast.makeText(AddtravlpeopleActivity.this,json.getString("msg"),Toast.LENGTH_LONG).show();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                
                // A failed request does nothing, and the form stays as it was.
                @Override
                public void error(String data) {
                    
                }
            });
    }
    
    /**
     * Sends the same update_pedestrians request as changeMessages. The difference is on success,
     * when the edited ID card, name and category are returned with result code 11 to the activity
     * that started this one for a result.
     */
    private void ordercChangeMessage(String id) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "update_pedestrians");
            json.put("uid", share.getToggleString("uid"));
            json.put("relname", name.getText().toString());
            json.put("card", pidcard.getText().toString());
            json.put("phone", phone.getText().toString());
            json.put("id", id);
            json.put("status", lb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,String> map = JiaJieMi.dataJiamiMethod(json);
            DataRequestMethod.NoRequestPost(this, "http://api.travel.example/api.php/Api?", map, new DataRequestMethod.Request() {
                @Override
                public void success(String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        if (json.getString("sta").equals("1")) {
                            Intent intent = new Intent();
                            intent.setClass(AddtravlpeopleActivity.this, ConfirmationOrderActivity.class);
                            // arg0 is passed back exactly as it was received.
                            intent.putExtra("arg0",getIntent().getStringExtra("arg0"));
                            intent.putExtra("pid",pidcard.getText().toString());
                            intent.putExtra("name",name.getText().toString());
                            intent.putExtra("leibie",lb);
                            setResult(11,intent);
                            finish();
                        }else{
                            // The literal 1 is the value of Toast.LENGTH_LONG.
                            Toast.makeText(AddtravlpeopleActivity.this,json.getString("msg"), 1).show();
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
    
    /**
     * Edit from the traveller list: on success the screen simply closes, with no result set.
     */
    private void changeMessages(String id) {
        JSONObject json = new JSONObject();
        try {
            json.put("action", "update_pedestrians");
            json.put("uid", share.getToggleString("uid"));
            json.put("relname", name.getText().toString());
            json.put("card", pidcard.getText().toString());
            json.put("phone", phone.getText().toString());
            json.put("id", id);
            json.put("status", lb);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String,String> map = JiaJieMi.dataJiamiMethod(json);
            DataRequestMethod.NoRequestPost(this, "http://api.travel.example/api.php/Api?", map, new DataRequestMethod.Request() {
                @Override
                public void success(String data) {
                    try {
                        JSONObject json = new JSONObject(data);
                        if (json.getString("sta").equals("1")) {
                            finish();
                        }else{
                            Toast.makeText(AddtravlpeopleActivity.this,json.getString("msg"), 1).show();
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
