/*
 * Displays a web page in a WebView, taking the address from the intent extra "URL" and the title
 * bar text from the extra "title". JavaScript, file access and built-in zoom are enabled. The back
 * area in the title bar closes the activity, and links clicked in the page load into the same
 * WebView through the inner client.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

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

public class Xianlutu extends BaseActivity {
    private WebView webview;
    private SharedPreUtil sharedPreUtil;
    private TextView tv_title;
    private LinearLayout ll_left;
    private ImageView left_img;
    private TextView left_text;
    private TextView noaggre;
    private TextView write_kehu;
    private TextView choose_kehu;
    private TextView nowaddress_text;
    private LinearLayout Lin_order_list;
    private TextView aggre;
    private LinearLayout Lin_Btn;
    private LinearLayout StarDate;
    private LinearLayout endaddress;
    private TextView endaddress_text;
    private LinearLayout nowaddress;
    private TextView setorder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.xianlutu);
        initSystemBar(true);
        sharedPreUtil = new SharedPreUtil(this);
        initTitleView();
        webview = (WebView) findViewById(R.id.webview);
        WebSettings settings = webview.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setAllowFileAccess(true);//设置允许访问文件
        settings.setBuiltInZoomControls(true);
        webview.loadUrl(getIntent().getStringExtra("URL"));
        webview.setWebViewClient(new webViewClient());
    }

    /**
     * Reads the title from the intent, then makes the left back area visible with its back icon;
     * tapping it finishes the activity.
     */
    private void initTitleView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setText(getIntent().getStringExtra("title"));

        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        left_img = (ImageView) findViewById(R.id.left_img);
        ll_left.setVisibility(View.VISIBLE);
        left_img.setBackgroundResource(R.drawable.bt_left_back1);
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Loading the url in the same view and returning true keeps link navigation inside this
     * WebView instead of handing the link on to another app.
     */
    private class webViewClient extends WebViewClient {
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
