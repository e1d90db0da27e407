/*
 * Stand-in for Tencent X5's WebView (com.tencent.smtt.sdk), which the registry does not serve: the
 * system android.webkit.WebView, with X5's WebViewClient handed on to it.
 */
package com.tencent.smtt.sdk;

import android.content.Context;
import android.util.AttributeSet;

public class WebView extends android.webkit.WebView {
    public WebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Only onPageFinished reaches the client here; X5 forwards every callback.
     */
    public void setWebViewClient(final WebViewClient client) {
        super.setWebViewClient(new android.webkit.WebViewClient() {
            @Override
            public void onPageFinished(android.webkit.WebView view, String url) {
                client.onPageFinished(WebView.this, url);
            }
        });
    }
}
