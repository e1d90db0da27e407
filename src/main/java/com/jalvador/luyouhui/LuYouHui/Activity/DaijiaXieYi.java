/*
 * Shows an agreement page whose address comes from the server, and stores the user's accept or
 * decline choice. onCreate sets up the layout and the two choice buttons, configures the WebView
 * with JavaScript on and file access off, installs the link client, then calls request(). request
 * posts an "xieyi" action passed through JiaJieMi.dataJiamiMethod, and on a reply whose "slay" is
 * "1" loads the returned "data" string only if isWebUrl accepts it. Each button writes the shared
 * "aggre" preference and closes the screen.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.network.DataRequestMethod;
import com.jalvador.luyouhui.network.JiaJieMi;

import org.json.JSONException;
import org.json.JSONObject;

public class DaijiaXieYi extends BaseActivity {
    private LinearLayout Lin_Btn,Lin_order_list,StarDate,endaddress,nowaddress;
    private TextView tv_title,left_text,noaggre,aggre,write_kehu,choose_kehu,setorder,nowaddress_text,endaddress_text;
    private LinearLayout ll_left;
    private ImageView left_img;
    private WebView webview;
    private SharedPreUtil sharedPreUtil;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daijiaxieyi);
        sharedPreUtil=new SharedPreUtil(this);
        initTitleView();
        webview=findViewById(R.id.webview);
        //使WebView支持JavaScript
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置可以运行JS脚本
        webSettings.setAllowFileAccess(false); // 不允许访问本地文件
        webSettings.setBuiltInZoomControls(true);//显示放大缩小
        // Installed before request() so links clicked in the fetched page are handled by this
        // client and stay in this WebView.
        webview.setWebViewClient(new webViewClient());
        request();
    }
    private void initTitleView() {
        Lin_Btn=findViewById(R.id.Lin_Btn);
        noaggre=findViewById(R.id.noaggre);
        aggre=findViewById(R.id.aggre);
        aggre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" under "aggre" marks acceptance; this preference is the only result, since
                // finish() returns no data to the caller.
                sharedPreUtil.setToggleString("aggre","1");
                finish();
            }
        });
        noaggre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreUtil.setToggleString("aggre","0");
                finish();
            }
        });
    }

    // 链接在当前WebView内打开
    private class webViewClient extends WebViewClient {
        /**
         * Returning true after loading the URL in the same view keeps every link inside the
         * WebView, whatever its scheme.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
    // 请求协议页面地址并加载
    private void request(){
        JSONObject object=new JSONObject();
        try {
            object.put("action","xieyi");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        DataRequestMethod.NoRequestPost(this, "http://api.example/api.php/Api?", JiaJieMi.dataJiamiMethod(object), new DataRequestMethod.Request() {
            @Override
            public void success(String data) {
                try {
                    JSONObject object=new JSONObject(data);
                    // A missing "slay" or "data" key throws JSONException into the catch below,
                    // and any "slay" other than "1" is ignored; either way the page stays blank.
                    if(object.getString("slay").equals("1")){
                        String url=object.getString("data");
                        if(isWebUrl(url)){
                            webview.loadUrl(url);
                        }
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                }
            }

            // Failures are ignored, so the WebView stays empty but both buttons still work.
            @Override
            public void error(String data) {

            }
        });
    }

    private static boolean isWebUrl(String url) {
        // A string with no scheme gives null, and equalsIgnoreCase(null) returns false, so such
        // input is rejected without an exception.
        String scheme = Uri.parse(url).getScheme();
        return "http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme);
    }
}
