/*
 * Shows the payment-success screen after a group-buy order, with recommended trips below and a
 * header button for sharing the group code. Each resume fires two independent requests.
 * getRecommend rebuilds the recommendation rows from RecXcList. getMessage looks up the order
 * whose id is stored under collagebuyok and saves its price, title, image URL and team code into
 * fields. The share button reads those fields when tapped and forwards them to
 * ShareCollageAlertDialogActivity, so until GetTeamOrder succeeds it forwards nulls.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.Fqita.Application.MyApplication;
import com.jalvador.luyouhui.NewVersion.Activity.TripDetailActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class CollageBuySuccessActivity extends BaseActivity {
    /**
     * Holds the recommendation rows, rebuilt from each successful response.
     */
    private LinearLayout addview_bottom;
    private TextView top_right;

    @Override
    protected void onCreate() {
        setContentView(R.layout.buysuccess);
        initSystemBar(true);
    }

    @Override
    public void initView() {
        topView("支付成功");
        addview_bottom = (LinearLayout) findViewById(R.id.addview_bottom);
        top_right = (TextView) findViewById(R.id.top_right);
        top_right.setVisibility(View.VISIBLE);
        top_right.setText("分享拼团码");
        // The fields are read when the button is tapped, not when the listener is set, so a tap
        // after getMessage succeeds sends the latest order details.
        top_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(CollageBuySuccessActivity.this, ShareCollageAlertDialogActivity.class);
                intent.putExtra("title", title);
                intent.putExtra("price", price);
                intent.putExtra("image", image);
                intent.putExtra("share_message", share_message);
                startActivity(intent);
            }
        });
    }

    @Override
    public void topView(String content) {
        super.topView(content);
        leftfinish();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Both requests run on every resume, and the share fields are overwritten each time
        // GetTeamOrder succeeds.
        getRecommend();
        getMessage();
    }

    private void getRecommend() {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "RecXcList");
            object.put("pagesize", "10");
            object.put("p", "1");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("JSONOBJECT" + object.toString());
        DataRequestMethod.requestPost(this, "http://api.travel.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String date) {
                try {
                    JSONObject result = new JSONObject(date);
                    // Clearing before adding keeps repeated resumes from duplicating rows.
                    addview_bottom.removeAllViews();
                    JSONArray list = new JSONArray(result.get("list").toString());
                    for (int i = 0; i < list.length(); i++) {
                        JSONObject listitem = new JSONObject(list.get(i).toString());
                        // A missing key throws JSONException and stops the loop; rows already
                        // added stay in place.
                        addview_bottom.addView(addView2(listitem.getString("id"), listitem.getString("name"), listitem.getString("jiage"), listitem.getString("xuni"), listitem.getString("daleiid"), listitem.getString("tcid")));
                    }
                } catch (JSONException e) {
                    // The error is only printed, so a malformed response leaves a partial or empty
                    // list.
                    e.printStackTrace();

                }

            }

            @Override
            public void error(String ret) {

            }
        });
    }

    /**
     * These four fields are filled by getMessage from the order info and read by the share button;
     * they hold null until the first successful response.
     */
    private String price;
    private String title;
    private String image;
    private String share_message;

    private void getMessage() {
        JSONObject object = new JSONObject();
        try {
            object.put("action", "GetTeamOrder");
            // The order id is read from the shared store under collagebuyok each time this request
            // is built.
            object.put("order_id", share.getToggleString("collagebuyok"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        System.out.println("GetTeamOrder" + object.toString());
        DataRequestMethod.NoRequestPost(this, "http://api.travel.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String response) {
                try {
                    System.out.println("GetTeamOrder" + response);
                    JSONObject object = new JSONObject(response);
                    // info is read as a string and parsed again, so it must hold a JSON object or
                    // a JSONException is raised.
                    JSONObject info = new JSONObject(object.getString("info"));
                    price = info.getString("goods_price");
                    title = info.getString("goodsname");
                    // The share image path is appended to the fixed host to form the full URL.
                    image = "http://api.travel.example" + info.getString("share_img");
                    share_message = info.getString("team_keynum");
                } catch (JSONException e) {
                    // If a key is missing, fields assigned before the failure keep their new
                    // values and the rest keep their old ones.
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String ret) {

            }
        });
    }

    private View addView2(final String id, final String name, final String jiage, String xuni, final String daleiid, final String tcid) {
        LinearLayout.LayoutParams lay = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
        View view = LayoutInflater.from(this).inflate(R.layout.recommend, null);
        view.setLayoutParams(lay);
        final TextView tv_1 = (TextView) view.findViewById(R.id.tv_1);
        TextView tv_2 = (TextView) view.findViewById(R.id.tv_2);
        TextView tv_3 = (TextView) view.findViewById(R.id.tv_3);
        tv_1.setText(name);
        // An empty count shows 0, and an empty price shows the placeholder text.
        tv_2.setText("已有" + (xuni.equals("") ? "0" : xuni) + "人出行");
        tv_3.setText(jiage.equals("") ? "暂定" : jiage);
        view.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent();
                intent.setClass(CollageBuySuccessActivity.this, TripDetailActivity.class);
                intent.putExtra("id", id);
                intent.putExtra("biaoti", name);
                // The trip ids and name are written to the shared store before the detail screen
                // is started.
                MyApplication.share.setToggleString("cid", tcid);
                MyApplication.share.setToggleString("fenleiid", daleiid);
                MyApplication.share.setToggleString("xcid", id);
                MyApplication.share.setToggleString("xname", name);
                startActivity(intent);
            }
        });
        return view;
    }

    @Override
    public void setView() {

    }
}
