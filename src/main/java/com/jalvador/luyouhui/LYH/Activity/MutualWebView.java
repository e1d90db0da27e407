/*
 * Screen that shows the web page given by the "url" extra in a DSBridge DWebView, with JavaScript
 * and DOM storage on and the cache bypassed. A loading dialog is opened in onCreate(Bundle) and
 * dismissed when the page reports it has finished loading. The page can call two asynchronous
 * methods registered without a namespace: testAsyn, which answers with a JSON object, and goBack,
 * which closes this activity. The user agent gets "/lyh_android/" appended so the page can tell it
 * runs inside this app.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;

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

public class MutualWebView extends BaseActivity {
    DWebView webView;
    private String url = "";
    private ZLoadingDialog dialog1;
    /**
     * Holds the most recently created instance of this screen in a static field.
     */
    public static Activity mActivity;
    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_webview2);
        // initView loads the url field that is set here from the "url" extra.
        url = getIntent().getStringExtra("url");
        mActivity=this;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The dialog cannot be dismissed by touching outside it. Only onPageFinished closes it.
        dialog1= new ZLoadingDialog(this);
        dialog1.setLoadingBuilder(Z_TYPE.LEAF_ROTATE).setLoadingColor(getResources().getColor(R.color.material_blue)).setHintText("正在加载....").setHintTextSize(16).setHintTextColor(Color.BLACK).setCanceledOnTouchOutside(false);
        dialog1.show();
    }

    @Override
    public void initView() {
        webView = findViewById(R.id.gm_web1);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        // 打开本地缓存提供JS调用
        webView.getSettings().setDomStorageEnabled(true);
        webView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        // 获取默认的User Agent
        String userAgent = webView.getSettings().getUserAgentString();
        // 添加自定义标识符
        webView.getSettings().setUserAgentString(userAgent + "/lyh_android/");
        // 把类的对象注册到DWebView中，不指定命名空间
        webView.addJavascriptObject(new JavaScriptinterface(this), null);
        // Closes the loading dialog once the page has loaded. onPageFinished can fire more than
        // once, for example on redirects, and each call dismisses again.
        webView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                dialog1.dismiss();
            }
        });
    }

    @Override
    public void setView() {

    }


    /**
     * Bridge object exposed to the page's JavaScript. The methods that take an Object and a
     * CompletionHandler are the asynchronous form DSBridge calls, and their answer is delivered
     * through handler.complete.
     */
    public class JavaScriptinterface {
        Context context;

        public JavaScriptinterface(Context c) {
            context = c;
        }

        @JavascriptInterface   // 供JS调用的异步回调方法
        public void testAsyn(Object msg, CompletionHandler<JSONObject> handler) {
            // Parses the string form of msg as JSON and copies its "id" and "type". It adds fixed
            // fields and the current time in epoch milliseconds as a string, then completes the
            // handler. If msg is not valid JSON or lacks "id" or "type", the exception is printed
            // and the handler is never completed.
            try {
                JSONObject jsonObject = new JSONObject(msg.toString());

                JSONObject jsonObject1 = new JSONObject();
                jsonObject1.put("id", jsonObject.getString("id"));
                jsonObject1.put("type", jsonObject.getString("type"));
                jsonObject1.put("stationName", "stationName");
                jsonObject1.put("instrumentName", "仪器");
                jsonObject1.put("deviceType", "1");

                jsonObject1.put("jobTime", Long.toString(new Date().getTime()));
                jsonObject1.put("title", "测试");
                jsonObject1.put("deviceModel", "XH_Ay001");
                jsonObject1.put("deviceNo", "BH_Ay00002");
                handler.complete(jsonObject1);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            System.out.println("msg" + msg);
        }

        @JavascriptInterface   // 供JS调用，关闭当前页面
        public void goBack(Object msg, CompletionHandler<JSONObject> handler) {
            // Closes this screen without completing the handler, so the JavaScript callback gets
            // no reply.
            finish();
            System.out.println("msg" + msg);
        }


    }
}
