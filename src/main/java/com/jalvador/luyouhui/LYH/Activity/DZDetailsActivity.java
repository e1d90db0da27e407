/*
 * Shows a custom plan's details: a title and cover image from Intent extras above a WebView that
 * renders the plan's HTML from the info extra.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

//定制方案详情
public class DZDetailsActivity extends BaseActivity {
    private WebView mail_open_html_1;
    private ImageView iv_dz;
    private TextView tv_dz;

    @Override
    protected void onCreate() {
        setContentView(R.layout.dzdetail);
        initSystemBar(true);
    }

    @Override
    public void initView() {
        topView("定制方案");
        mail_open_html_1 = (WebView) findViewById(R.id.mail_open_html_1);
        // JavaScript is enabled and UTF-8 is set as the default encoding, so the server-supplied
        // HTML can run its scripts and render non-ASCII text.
        mail_open_html_1.getSettings().setJavaScriptEnabled(true);
        mail_open_html_1.getSettings().setDefaultTextEncodingName("UTF-8");
        tv_dz = (TextView) findViewById(R.id.tv_dz);
        iv_dz = (ImageView) findViewById(R.id.iv_dz);

    }

    @Override
    public void topView(String str) {
        super.topView(str);
        leftfinish();
    }
    @Override
    public void setView() {
        // The info fragment is wrapped in a page whose style scales every img to full width with
        // auto height. The shop host is the base URL, so relative image paths in the fragment
        // resolve against it.
        mail_open_html_1.loadDataWithBaseURL("http://shop.example", "<html><head><style>img {" +
                "width:100%;height:auto;margin:auto;}</style></head><body>" + getIntent().getStringExtra("info") + "</body></html>", "text/html", "utf-8", null);
        tv_dz.setText(getIntent().getStringExtra("biaoti"));
        // Glide caches both source and resized images on disk and shows the r7 mipmap until the
        // img URL loads.
        Glide.with(this).load(getIntent().getStringExtra("img")).diskCacheStrategy(DiskCacheStrategy.ALL).placeholder(R.mipmap.r7).into(iv_dz);
    }

}
