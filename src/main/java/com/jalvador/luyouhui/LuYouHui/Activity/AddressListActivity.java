/*
 * Shows the user's saved addresses from the server and lets the list act either as a picker or as
 * a management screen, depending on the launching intent's "type" extra. setView binds the adapter
 * to the shared list field, and getList refills that same list in place on every onResume, so the
 * adapter only needs to be notified. In picker mode ("0") tapping a row hands the chosen bean back
 * to the caller and closes the screen. DeleteAddress posts a delete request and reloads through
 * getList when the server reports success.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.LuYouHui.Adapter.AddressListAdapter;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.bean.AddressListBean;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

public class AddressListActivity extends BaseActivity {

    private ListView addresslist_view;

    List<AddressListBean.ListBean> list = new ArrayList<>();
    private AddressListAdapter addressListAdapter;
    private LinearLayout zwsj;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_addresslist);
        initSystemBar(true);

        // The launching intent must carry a "type" extra; "0" selects the picker title and also
        // enables returning a row in setView, any other value gives the management title.
        if (getIntent().getStringExtra("type").equals("0")) {
            topView("选择收货地址");
        } else {
            topView("地址管理");
        }

    }

    @Override
    public void topView(String nametext) {
        super.topView(nametext);
        leftfinish();
        top_right.setText("添加");
        top_right.setVisibility(View.VISIBLE);
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The add screen is opened with its own "type" set to "0".
                intent.putExtra("type", "0");
                startActivity(AddressListActivity.this, AddressActivity.class);
            }
        });

    }

    @Override
    public void initView() {
        addresslist_view = findViewById(R.id.addresslist_view);
        zwsj = findViewById(R.id.zwsj);
    }

    @Override
    public void setView() {

        // The adapter is given this list instance itself, so getList's clear and addAll followed
        // by notifyDataSetChanged refresh the rows without creating a new adapter.
        addressListAdapter = new AddressListAdapter(this, list);
        addresslist_view.setAdapter(addressListAdapter);
        addressListAdapter.setOnSelectItem(new AddressListAdapter.OnSelectItemListener() {
            @Override
            public void onSelect(AddressListBean.ListBean persons) {
                // Taps only return a result in picker mode; in management mode selecting a row
                // does nothing here.
                if (getIntent().getStringExtra("type").equals("0")) {
                    Intent data = new Intent();
                    // The selected bean travels back under the "address" key, paired with the
                    // 0x123 code passed to setResult.
                    data.putExtra("address", persons);
                    setResult(data, 0x123);
                    finish();
                }
            }
        });

    }

    //删除地址
    public void DeleteAddress(String addressid) {
        // A JSONException while building the payload is only printed, and the request is still
        // sent with whatever fields were added.
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "deladdress");
            jsonObject.put("addressid", addressid);
        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.requestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject jsonObject1 = new JSONObject(data);
                    // The server's "msg" is shown whatever the outcome; the list is reloaded only
                    // when "slay" equals "1".
                    MyApplication.toast.ToastMessageshort(jsonObject1.getString("msg"));

                    if (jsonObject1.getString("slay").equals("1")) {
                        getList();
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
    protected void onResume() {
        super.onResume();
        // Reloading on every resume makes addresses added or edited in AddressActivity appear when
        // the user comes back.
        getList();
    }

    private void getList() {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "addresslist");
            jsonObject.put("uid", share.getToggleString("id"));

        } catch (JSONException e) {
            e.printStackTrace();
        }

        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(jsonObject), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                // Clearing first makes each response replace the rows instead of appending to
                // them.
                list.clear();

                // Unlike the calendar screen's request, this response is handed to gson without
                // being passed through JiaJieMi.dataJiemiMethod.
                AddressListBean bean = gson.fromJson(data, AddressListBean.class);
                list.addAll(bean.getList());
                addressListAdapter.notifyDataSetChanged();

                if (list.size() > 0) {
                    zwsj.setVisibility(View.GONE);
                } else {
                    // With no addresses left, the placeholder view zwsj is shown and the stored
                    // addressId and order_name, order_phone and order_address values are set to
                    // empty strings.
                    zwsj.setVisibility(View.VISIBLE);
                    System.out.println(list.size() + "-----------------------");
                    //存储SharedPreferences
                    share.setToggleString("addressId", "");
                    share.setToggleString("order_name", "");
                    share.setToggleString("order_phone", "");
                    share.setToggleString("order_address", "");

                }

            }

            @Override
            public void error(String error) {

            }
        });
    }
}
