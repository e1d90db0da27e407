/*
 * Shows a contract web page with an agree button. onCreate sets the hetong layout, wires the title
 * bar and button through initTitleView, then loads the fixed contract address into a WebView with
 * JavaScript and file access on. The nested client keeps link navigation inside the same WebView,
 * and tapping aggre opens NewOrderDialogActivity_1 without closing this page. Unlike the other
 * screens here, it extends the Etongyong BaseActivity and uses the standard onCreate(Bundle).
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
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
import com.jalvador.luyouhui.Fqita.Tools.NewOrderDialogActivity_1;
import com.jalvador.luyouhui.R;

public class Contractpage extends BaseActivity {
    private WebView webview;
    private TextView write_kehu, aggre, choose_kehu, noaggre, setorder, endaddress_text, nowaddress_text;
    public static Contractpage activityInstance;
    private SharedPreUtil sharedPreUtil;
    private LinearLayout endaddress, Lin_Btn, nowaddress, Lin_order_list, StarDate;
    private TextView tv_title;       //下面的头部的标题
    private LinearLayout ll_left;    //返回按钮
    private ImageView left_img;      //返回按钮
    private TextView left_text;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.hetong);

        initSystemBar(true);
        sharedPreUtil= new SharedPreUtil(this);
        activityInstance = this;
        initTitleView();

        webview = (WebView) findViewById(R.id.webview);
        WebSettings webSettings = this.webview.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setAllowFileAccess(true);
        webSettings.setBuiltInZoomControls(true);
        webview.loadUrl("http://contract.example/Agreement2.aspx");
        // Set after loadUrl; the page loads asynchronously, and later navigations from it go
        // through this client.
        webview.setWebViewClient(new webViewClient());

    }

    private void initTitleView() {
        tv_title = (TextView) findViewById(R.id.tv_title);
        tv_title.setTextSize(18);
        tv_title.setText("确认合同");

        ll_left = (LinearLayout) findViewById(R.id.ll_left);
        left_img = (ImageView) findViewById(R.id.left_img);
        ll_left.setVisibility(View.VISIBLE);
        left_img.setVisibility(View.VISIBLE);
        left_img.setBackgroundResource(R.drawable.bt_left_back1);

        ll_left.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();

            }
        });
        Lin_Btn=(LinearLayout)findViewById(R.id.Lin_Btn);
        aggre = (TextView) findViewById(R.id.aggre);

         aggre.setOnClickListener(new View.OnClickListener() {
             @Override
        public void onClick(View view) {
                 // Starts the order dialog screen without calling finish, so this page stays on
                 // the back stack.
                 Intent i=new Intent();
                  i.setClass(Contractpage.this, NewOrderDialogActivity_1.class);
                  startActivity(i);
        }
       });

    }

private class webViewClient extends WebViewClient {
    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // Loading the url in the same view and returning true keeps each navigation inside this
        // WebView instead of handing it to another app.
        view.loadUrl(url);
        return true;
    }
}

}
