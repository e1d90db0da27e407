/* Stand-in for Tencent X5's WebViewClient: what the X5 WebView stand-in reports of a page's loading. */
package com.tencent.smtt.sdk;

public class WebViewClient {
    public void onPageFinished(WebView view, String url) {
    }
}
