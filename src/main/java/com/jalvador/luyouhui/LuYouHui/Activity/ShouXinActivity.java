/*
 * Opens a web page in a WebView, passing the saved user name as the phone parameter. The type
 * parameter depends on the saved "qufen" value, and link navigation stays inside the view through
 * a private WebViewClient.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvador.luyouhui.Etongyong.BaseActivity;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.R;

public class ShouXinActivity extends BaseActivity {

    private WebView webview;
    private SharedPreUtil sharedPreUtil;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.daijiaxieyi);
        sharedPreUtil = new SharedPreUtil(this);
        webview= (WebView) findViewById(R.id.webview);

        WebSettings webSettings = webview.getSettings();
        //设置支持Javascript
        webSettings.setJavaScriptEnabled(true);
        //设置可以访问文件
        webSettings.setAllowFileAccess(true);
        //设置支持缩放
        webSettings.setBuiltInZoomControls(true);
        webview.setWebViewClient(new webViewClient());
        // A saved "qufen" of "1" loads the page with type=2; any other value loads it with type=1.
        if (sharedPreUtil.getToggleString("qufen").equals("1")){
            webview.loadUrl("http://shop.example/index.php/ShouXin/index?phone="+sharedPreUtil.getToggleString("userName")+"&type="+2);
        }else {
            webview.loadUrl("http://shop.example/index.php/ShouXin/index?phone="+sharedPreUtil.getToggleString("userName")+"&type="+1);
        }
    }

    /**
     * Keeps link navigation inside this WebView rather than handing it to another app.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //返回值是true的时候控制去WebView打开，为false调用系统浏览器或第三方浏览器
            String scheme = url == null ? null : Uri.parse(url).getScheme();
            // Since true is returned for every URL, the WebView never loads on its own. http and
            // https links are loaded here explicitly, and other schemes or a null URL are not
            // opened at all.
            if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                view.loadUrl(url);
            }
            return true;
        }
    }

}
