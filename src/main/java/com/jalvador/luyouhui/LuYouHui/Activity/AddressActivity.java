/*
 * Form screen that creates or edits one address for the user. The "type" extra picks the mode: "2"
 * pre-fills the fields from extras and saves through "update_address", and any other value starts
 * empty and saves through "add_address". The region is not typed but chosen on RegionActivity,
 * whose result is written back in onActivityResult. Saving starts from the top-right button. Both
 * save paths validate the four fields in the same order, post the request, show the server
 * message, and close the screen only when "sta" is "1".
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
* @description : 添加地址
*/
public class AddressActivity extends BaseActivity implements View.OnClickListener{
    
    /**
     * The four EditText fields are assigned in initView, may be pre-filled there, and are all
     * validated before either save request is sent.
     */
    private EditText address_person;
    
    private EditText address_phone;
    
    private EditText address_region;
    
    private EditText address_details;
    
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_address);
        //透明状态栏
        initSystemBar(true);
    }
    
    @Override
    public void setView() {
        // Uses address_region, so initView must already have assigned the field.
        address_region.setOnClickListener(this);
    }
    
    @Override
    public void topView(String data) {
        super.topView(data);
        leftfinish();
        // The top-right view becomes the save button, and onClick tells it apart from the region
        // field by view id.
        top_right.setText("保存");
        top_right.setVisibility(View.VISIBLE);
        top_right.setOnClickListener(this);
    }
    
    @Override
    public void initView() {
        
        address_person = (EditText) findViewById(R.id.address_person);
        address_phone = (EditText) findViewById(R.id.address_phone);
        address_region = (EditText) findViewById(R.id.address_region);
        address_details = (EditText) findViewById(R.id.address_details);
        
        // Callers must supply the "type" extra, since equals is called on it directly. The same
        // check is repeated in onClick to choose the save path.
        if(getIntent().getStringExtra("type").equals("2")){
            topView("修改地址");
            address_person.setText(getIntent().getStringExtra("name"));
            address_phone.setText(getIntent().getStringExtra("phone"));
            address_region.setText(getIntent().getStringExtra("address"));
            address_details.setText(getIntent().getStringExtra("detail"));
        }else{
            topView("添加地址");
        }
    }
    
    @Override
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.address_region:
                // Request code 291 is matched, together with result code 291, in onActivityResult.
                startActivityForResult(this, RegionActivity.class, 291);
                break;
            case R.id.top_right:
                if(getIntent().getStringExtra("type").equals("2")){
                    editAddress();
                }else{
                    setAddress();
                }
                break;
        }
    }
    
    /**
     *@function   修改地址
     */
    private void editAddress() {
        String name = obatinText(address_person);
        String phone = obatinText(address_phone);
        String region = obatinText(address_region);
        String details = obatinText(address_details);
        
        // Fields are checked in order and only the first missing one is reported. For example, an
        // empty name shows the name prompt even if the region is also empty, and no request is
        // sent.
        if (!judeText(name)) {
            setToasts("请输入收货人");
        } else if (!judeText(phone)) {
            setToasts("请输入联系电话");
        } else if (!judeText(region)) {
            setToasts("请选择地址");
        } else if (!judeText(details)) {
            setToasts("请输入详情地址");
        } else {
            JSONObject json = new JSONObject();
            try {
                json.put("action","update_address");
                json.put("uid",share.getToggleString("uid"));
                // The id of the address being edited comes from the launching intent and is what
                // separates this request from the add request.
                json.put("id",getIntent().getStringExtra("id"));
                json.put("name",name);
                json.put("phone",phone);
                json.put("region",region);
                json.put("address",details);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String,String> map = JiaJieMi.dataJiamiMethod(json);
            DataRequestMethod.NoRequestPost(this, "http://api.travel.example/api.php/Api?", map, new DataRequestMethod.Request() {
                @Override
                public void success(String data) {
                    try {
                        // The reply is parsed directly as JSON. Its message is shown on success
                        // and failure alike, and the screen stays open unless "sta" equals "1", so
                        // the user can correct the input.
                        JSONObject json = new JSONObject(data);
                        setToasts(json.getString("msg"));
                        if (json.getString("sta").equals("1")) {
                            finish();
                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                    }
                }
                
                // A failed request does nothing, leaving the form and its input in place.
                @Override
                public void error(String data) {
                    
                }
            });
        }

    }
    
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent intent) {
        super.onActivityResult(requestCode, resultCode, intent);
        // Both codes must be 291. A cancelled pick, any other result or a null intent leaves the
        // current region text unchanged.
        if(requestCode == 291&&resultCode == 291){
            if(intent!=null){
                // The chosen region text arrives in the "str" extra.
                address_region.setText(intent.getStringExtra("str"));
            }
        }
    }
    
    /**
     *@function   添加地址
     */
    private void setAddress() {
        String name = obatinText(address_person);
        String phone = obatinText(address_phone);
        String region = obatinText(address_region);
        String details = obatinText(address_details);
        
        if (!judeText(name)) {
            setToasts("请输入收货人");
        } else if (!judeText(phone)) {
            setToasts("请输入联系电话");
        } else if (!judeText(region)) {
            setToasts("请选择地址");
        } else if (!judeText(details)) {
            setToasts("请输入详情地址");
        } else {
            JSONObject json = new JSONObject();
            try {
                // Same request as editAddress except for the action name and the absence of an
                // address id.
                json.put("action","add_address");
                json.put("uid",share.getToggleString("uid"));
                json.put("name",name);
                json.put("phone",phone);
                json.put("region",region);
                json.put("address",details);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            Map<String,String> map = JiaJieMi.dataJiamiMethod(json);
            DataRequestMethod.NoRequestPost(this, "http://api.travel.example/api.php/Api?", map, new DataRequestMethod.Request() {
                @Override
                public void success(String data) {
                    try {
                        JSONObject json = new JSONObject(data);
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
