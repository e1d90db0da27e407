/*
 * Opens a page in a WebView with JavaScript on, titled from the "name" extra and loading the "url"
 * extra, with a back action beside the title.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

/**
 * Shows a document online: the page at the "url" extra, under the title in the "name" extra.
 */
public class WordViewActivity extends BaseActivity {
    private WebView word_web;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_wordview);
        initSystemBar(true);
        topView(getIntent().getStringExtra("name"));
    }

    @Override
    public void topView(String title) {
        // Overriding topView puts leftfinish after every title setup, so the back action is wired
        // wherever the title is set.
        super.topView(title);
        leftfinish();
    }

    @Override
    public void initView() {
        word_web = (WebView) findViewById(R.id.word_web);
    }

    @Override
    public void setView() {
        word_web.getSettings().setJavaScriptEnabled(true);
        // A plain WebViewClient keeps link taps inside this WebView instead of handing them to an
        // external browser.
        word_web.setWebViewClient(new WebViewClient());
        word_web.loadUrl(getIntent().getStringExtra("url"));
    }
}
