/*
 * Shows a help page in an embedded web view loaded from the "url" intent extra, with a loading
 * dialog from creation until a page finishes. initView turns on JavaScript and DOM storage, turns
 * caching off and appends an app marker to the user agent. It then exposes a bridge object to page
 * scripts. The bridge answers an asynchronous call by echoing the caller's id and type together
 * with fixed device fields and the current time.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.webkit.JavascriptInterface;

import com.tencent.smtt.sdk.WebSettings;
import com.tencent.smtt.sdk.WebView;
import com.tencent.smtt.sdk.WebViewClient;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;
import com.zyao89.view.zloading.ZLoadingDialog;
import com.zyao89.view.zloading.Z_TYPE;

import java.util.Date;

import org.json.JSONException;
import org.json.JSONObject;

import wendu.dsbridge.CompletionHandler;
import wendu.dsbridge.DWebView;

public class HelpWebView extends BaseActivity {

    DWebView webView;
    private String url="";
    private ZLoadingDialog dialog1;
    /**
     * Static reference to the most recently created instance, set in onCreate.
     */
    public static Activity mActivity;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_webview_help);
        initSystemBar(true);

        // If the extra is absent, this yields null and replaces the "" default.
        url=getIntent().getStringExtra("url");
        mActivity=this;
        dialog1 = new ZLoadingDialog(this);
        dialog1.setLoadingBuilder(Z_TYPE.LEAF_ROTATE)//设置类型
                .setLoadingColor(getResources().getColor(R.color.material_blue))//颜色
                .setHintText("正在加载....")
                .setHintTextSize(16) // 设置字体大小 dp
                .setHintTextColor(Color.BLACK)  // 设置字体颜色
                .setCanceledOnTouchOutside(false)
        ;
        // The dialog cannot be closed by touching outside it, so it stays up until onPageFinished
        // below dismisses it.
        dialog1.show();
    }

    @Override
    public void topView(String name) {
        super.topView(name);
        leftfinish();
    }

    @Override
    public void initView() {
        topView("帮助文档");
        webView=findViewById(R.id.gm_web1);
        //加载 url指定的网页
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 设置 Android端
        String ua = webView.getSettings().getUserAgentString();
        // Appending "/lyh_android/" lets pages tell from the user agent string that they run
        // inside the app.
        webView.getSettings().setUserAgentString(ua + "/lyh_android/");

        // Registered without a namespace, so scripts call its methods by bare name, such as
        // testAsyn.
        webView.addJavascriptObject(new JavaScriptinterface(this), null);

        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView webView, String url) {
                super.onPageFinished(webView, url);
                // Closes the loading dialog when a page finishes loading, which also happens on
                // later navigations.
                dialog1.dismiss();
            }
        });
    }

    @Override
    public void setView() {
    }

    public class JavaScriptinterface {
        Context context;
        public JavaScriptinterface(Context c) {
            context = c;
        }
        @JavascriptInterface
        public void testAsyn(Object msg, CompletionHandler<JSONObject> handler) {
            try
            {
                JSONObject obj = new JSONObject(msg.toString());
                JSONObject jsRepsonse = new JSONObject();
                jsRepsonse.put("id", obj.getString("id"));
                jsRepsonse.put("type",obj.getString("type"));

                /*data*/
                jsRepsonse.put("stationName", "stationName");
                jsRepsonse.put("instrumentName", "仪器");
                jsRepsonse.put("deviceType", "1");
                jsRepsonse.put("jobTime", Long.toString(new Date().getTime()));
                jsRepsonse.put("title", "测试");
                jsRepsonse.put("deviceModel", "XH_Ay001");
                jsRepsonse.put("deviceNo", "BH_Ay00002");
                handler.complete(jsRepsonse);

            } catch (JSONException e) {
                e.printStackTrace();
            }
            // Prints the raw message whether or not parsing succeeded.
            System.out.println("msg" + msg);
        }
    }
}
