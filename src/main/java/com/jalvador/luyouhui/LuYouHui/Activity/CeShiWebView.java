package com.jalvador.luyouhui.LuYouHui.Activity;

import com.jalvador.luyouhui.NewVersion.Activity.TongYongWebView;

/**
 * The web page screen that the settings and the personal centre open for the credit page ("url"
 * extra), and that wxapi.WXPayEntryActivity tells ("startlogin") when a payment made from its page
 * went through: the current version's TongYongWebView, whose mActivity it shares.
 */
public class CeShiWebView extends TongYongWebView {
}
