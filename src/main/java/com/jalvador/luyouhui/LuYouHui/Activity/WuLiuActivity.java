/*
 * Fills the carrier and waybill texts from the intent extras, and makes the web view visible and
 * loads the tracking page only when a non-empty "url" extra is present; otherwise the web view
 * keeps the visibility its layout gives it.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.base.BaseActivity;

/**
 * The logistics of a shop order: the carrier ("type") and waybill number ("number") the order
 * names, or the tracking page at "url".
 */
public class WuLiuActivity extends BaseActivity {
    private TextView wuliu_type, wuliu_number;
    private WebView wuliu_web;

    @Override
    protected void onCreate() {
        setContentView(R.layout.activity_wuliu);
        initSystemBar(true);
        topView(getIntent().getStringExtra("name"));
        leftfinish();
    }

    @Override
    public void initView() {
        wuliu_type = (TextView) findViewById(R.id.wuliu_type);
        wuliu_number = (TextView) findViewById(R.id.wuliu_number);
        wuliu_web = (WebView) findViewById(R.id.wuliu_web);
    }

    @Override
    public void setView() {
        String url = getIntent().getStringExtra("url");
        // Both a null and an empty url are skipped, so no blank page is loaded.
        if (url != null && !url.equals("")) {
            wuliu_web.setVisibility(View.VISIBLE);
            wuliu_web.loadUrl(url);
        }
        // A missing extra is shown as an empty value after the label: a null type gives "物流公司："
        // rather than "物流公司：null".
        wuliu_type.setText("物流公司：" + (getIntent().getStringExtra("type") == null ? "" : getIntent().getStringExtra("type")));
        wuliu_number.setText("运单编号：" + (getIntent().getStringExtra("number") == null ? "" : getIntent().getStringExtra("number")));
    }
}
