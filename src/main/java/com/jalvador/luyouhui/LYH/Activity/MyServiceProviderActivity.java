/*
 * Finds and shows the service provider with two posts of the same user_info request. userInfo
 * first asks for the logged-in user and reads pid from the reply. It then calls itself with that
 * pid and provider set to true, to fetch the provider's name and phone. Both views are written
 * only from the second reply, except the name, which is set alone when there is no provider.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 我的服务商: the user's service provider, the one the user joined under (the user's pid), with name and
 * phone; a tap on the phone dials it.
 */
public class MyServiceProviderActivity extends BaseActivity {

    private TextView provider_name, provider_phone;

    @Override
    protected void onCreate() {
        setContentView(R.layout.myserviceprovider);
        initSystemBar(true);
        topView("我的服务商");
        leftfinish();
    }

    @Override
    public void initView() {
        provider_name = findViewById(R.id.provider_name);
        provider_phone = findViewById(R.id.provider_phone);
    }

    @Override
    public void setView() {
        provider_phone.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // ACTION_DIAL only opens the dialer with the number filled in. It uses whatever
                // provider_phone shows, which is the layout's text until the second reply arrives.
                startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + provider_phone.getText())));
            }
        });
        userInfo(share.getToggleString("uid"), false);
    }

    /** The user's record, then (provider true) the provider's. */
    private void userInfo(String uid, final boolean provider) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "user_info");
            jsonObject.put("uid", uid);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://app.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String result) {
                try {
                    JSONObject jsonObject = new JSONObject(result);
                    if (!jsonObject.getString("sta").equals("1")) {
                        toast.ToastMessageshort(jsonObject.getString("msg"));
                        return;
                    }
                    JSONObject msg = jsonObject.getJSONObject("msg");
                    if (provider) {
                        // An empty username falls back to the phone, so the name row is not blank
                        // when the provider has a phone.
                        provider_name.setText(msg.getString("username").equals("") ? msg.getString("phone") : msg.getString("username"));
                        provider_phone.setText(msg.getString("phone"));
                    } else if (msg.optString("pid").equals("") || msg.optString("pid").equals("0")) {
                        provider_name.setText("暂无服务商");
                    } else {
                        userInfo(msg.getString("pid"), true);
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
