/*
 * Shows one announcement's content in a WebView. The id extra is sent as gid in a gonggaoinfo
 * request, and the HTML that comes back is wrapped in a page and loaded. The name extra is the
 * toolbar title. request runs from setView and needs gonggao_text already bound by initView.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.webkit.WebView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class GongDetailsActivity extends BaseActivity {

    private WebView gonggao_text;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_gongdetails);
        initSystemBar(true);
        String name = getIntent().getStringExtra("name");
        topView(name);
    }

    @Override
    public void topView(String title) {
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        gonggao_text = findViewById(R.id.gonggao_text);
    }

    @Override
    public void setView() {
        request();
    }

    private void request(){

        // A JSONException while filling the object is only logged, and the request still goes out
        // with whatever fields were added.
        JSONObject job = new JSONObject();
        try {
            job.put("action","gonggaoinfo");
            job.put("gid",getIntent().getStringExtra("id"));
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The JSON is passed through JiaJieMi.dataJiamiMethod to build the form fields posted
        // below.
        final Map<String, String> str = JiaJieMi.dataJiamiMethod(job);

        DataRequestMethod.NoRequestPost(GongDetailsActivity.this, "http://app.example/api.php/Api?", str, new DataRequestMethod.Request() {
            @Override
            public void success(String string) {
                try {
                    JSONObject object = new JSONObject(string);
                    // Expects a msg object whose content field holds an HTML fragment; a missing
                    // field throws, is caught below, and leaves the view empty.
                    JSONObject o = object.getJSONObject("msg");
                    // The style rule scales every image to the view width with proportional
                    // height, so wide pictures do not overflow.
                    String s = "<html><head><style>img {width:100%;height:auto;margin:auto;}</style></head><body>"+o.getString("content")+"</body></html>";
                    // Loading with a base URL lets relative src and href paths in the content
                    // resolve against the server host.
                    gonggao_text.loadDataWithBaseURL("http://app.example", s+ "","text/html", "utf-8", null);
                }catch (Exception e){
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String string) {

            }
        });
    }
}
