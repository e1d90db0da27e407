/*
 * Shows a fixed driving-service agreement page and stores the user's choice under the "aggrement"
 * preference. onCreate sets up the system bar and title bar, configures the WebView with
 * JavaScript on and file access off, loads the page, then installs a client that keeps links in
 * the view. Back closes without writing anything, accept writes "1", and decline writes "2" and
 * also closes the login screen.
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
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.R;

public class DaijiaXieYi_1 extends BaseActivity {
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
        initSystemBar(true);
        initTitleView();
        webview=findViewById(R.id.webview);
        //使WebView支持JavaScript
        WebSettings webSettings = webview.getSettings();
        webSettings.setJavaScriptEnabled(true); // 设置可以运行JS脚本
        webSettings.setAllowFileAccess(false); // 不允许访问本地文件
        webSettings.setBuiltInZoomControls(true);//显示放大缩小
        webview.loadUrl("http://agreement.example/Agreement2.aspx");
        // Set after loadUrl, but link clicks in the page only come after onCreate returns, so they
        // still reach this client.
        webview.setWebViewClient(new webViewClient());

    }
    private void initTitleView() {
        Lin_Btn=findViewById(R.id.Lin_Btn);
        Lin_Btn.setVisibility(View.VISIBLE);
        tv_title=findViewById(R.id.tv_title);
        tv_title.setText("代驾协议");
        ll_left=findViewById(R.id.ll_left);
        left_img=findViewById(R.id.left_img);
        ll_left.setVisibility(View.VISIBLE);
        left_img.setBackgroundResource(R.drawable.bt_left_back1);
        noaggre=findViewById(R.id.noaggre);
        aggre=findViewById(R.id.aggre);
        // Leaves the preference unchanged, so no new choice is recorded.
        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        aggre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // "1" under "aggrement" marks acceptance.
                sharedPreUtil.setToggleString("aggrement","1");
                finish();
            }
        });
        noaggre.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sharedPreUtil.setToggleString("aggrement","2");
                // Relies on LoginActivity.activityInstance being non-null; declining closes both
                // the login screen and this one.
                LoginActivity.activityInstance.finish();
                finish();
            }
        });
    }

    // 链接在当前WebView内打开
    private class webViewClient extends WebViewClient {
        /**
         * Returning true after loading the URL here keeps navigation in this WebView instead of
         * handing it to another app.
         */
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            view.loadUrl(url);
            return true;
        }
    }
}
