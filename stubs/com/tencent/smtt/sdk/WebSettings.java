/* Stand-in for Tencent X5's WebSettings: its cache modes are the system WebView's, whose settings the X5 stand-in uses. */
package com.tencent.smtt.sdk;

public class WebSettings {
    public static final int LOAD_NO_CACHE = android.webkit.WebSettings.LOAD_NO_CACHE;
}
