/*
 * Shows a titled screen whose WebView displays a page address fetched from a server. receiver
 * reads the "url" and "name" intent extras, building the url field and setting the title with a
 * back action. setView enables JavaScript, posts an encoded "guanyu" request through JiaJieMi and
 * DataRequestMethod, and loads the returned "data" string when "sta" is "1".
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class WebViewActivity extends BaseActivity {
    private String url = "http://";
    private WebView gm_web;
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_webview);
        initSystemBar(true);
        receiver();

    }
    private void receiver(){
        url += getIntent().getStringExtra("url").replace("http://" ,"");
        topView(getIntent().getStringExtra("name"));
    }
    @Override
    public void topView(String tilte) {
        super.topView(tilte);
        leftfinish();
    }

    @Override
    public void initView() {
        gm_web = (WebView) findViewById(R.id.gm_web);
    }

    @Override
    public void setView() {
        gm_web.getSettings().setJavaScriptEnabled(true);
        request();
        gm_web.setWebViewClient(new HelloWebViewClient());
    }



    private class HelloWebViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Loading the link here and returning true keeps followed links inside this WebView.
            view.loadUrl(url);
            return true;
        }
    }
    private void request(){
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("action", "guanyu");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Map<String, String> map = JiaJieMi.dataJiamiMethod(jsonObject);
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", map, new DataRequestMethod.Request() {
            @Override
            public void success(String content) {
                try {
                    JSONObject json_gm = new JSONObject(content);
                    // A missing "sta" or "data" key throws JSONException, caught below; any other
                    // "sta" value leaves the page unloaded.
                    if (json_gm.getString("sta").equals("1")) {

                        String str_gm = json_gm.getString("data");
                        gm_web.loadUrl(str_gm);
                    }


                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void error(String content) {

            }
        });

    }
}
