/*
 * Opens the cooperation web screen for a logged-in account and drives its "mobile" JavaScript
 * interface straight from Java. WXPAY must start a creditorderpay payment intent whose bean
 * carries the given order id. ExitCredit must start the login screen and clear the stored uid.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.jalvador.luyouhui.bean.ShopOrderPayBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class ShenQingHeZuoWebViewTest extends WithBackend {

    @Test
    public void theApplicationPagePaysThroughWeChatAndLogsOut() {
        Account.logIn();
        Intent open = new Intent(RuntimeEnvironment.getApplication(), ShenQingHeZuoWebView.class).putExtra("url", "http://app.example/hezuo");
        Activity screen = Robolectric.buildActivity(ShenQingHeZuoWebView.class, open).setup().get();
        WebView page = screen.findViewById(R.id.gm_web);
        // The url extra is loaded exactly as given, with nothing appended.
        assertEquals("http://app.example/hezuo", shadowOf(page).getLastLoadedUrl());

        // The object the screen added to the WebView under mobile; calling its methods here acts
        // like the page's script calling them.
        ShenQingHeZuoWebView.JavaScriptinterface mobile = (ShenQingHeZuoWebView.JavaScriptinterface) shadowOf(page).getJavascriptInterface("mobile");
        mobile.WXPAY("999", "HZ1");
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals("creditorderpay", pay.getStringExtra("type"));
        assertEquals("HZ1", ((ShopOrderPayBean) pay.getSerializableExtra("bean")).getOrder_id());

        mobile.ExitCredit();
        assertEquals(LoginActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        // An empty uid in shared preferences is how the test sees the logout.
        assertEquals("", new com.jalvador.luyouhui.Fqita.SharedPreUtil(RuntimeEnvironment.getApplication()).getToggleString("uid"));
    }
}
