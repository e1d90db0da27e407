/*
 * Tests the app's web screens by reading what their WebViews loaded and calling their JavaScript
 * interfaces from Java. The about page must load a path from the backend rather than the url
 * extra. The help and mutual pages are driven through the _dsbridge interface by pageCalls. The
 * general credit page's mobile interface must start WeChat payment, and must sign out while
 * keeping other preferences. A successful WeChat answer for a credit order must clear the uid and
 * show a re-login dialog.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.app.Activity;
import android.os.Looper;
import android.webkit.WebView;

import com.jalvador.luyouhui.LYH.Activity.HelpWebView;
import com.jalvador.luyouhui.LYH.Activity.MutualWebView;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivity;
import com.jalvador.luyouhui.NewVersion.Activity.TongYongWebView;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.jalvador.luyouhui.bean.ShopOrderPayBean;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import com.tencent.mm.opensdk.modelpay.PayResp;

import org.junit.Test;
import org.robolectric.Shadows;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowWebView;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebPagesTest extends WithBackend {

    @Test
    public void theAboutPageLoadsTheAddressTheBackendGives() {
        // The url extra is only a base; the page checked below is the About path, not this value.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), WebViewActivity.class)
                .putExtra("url", "http://app.example/").putExtra("name", "关于我们");
        WebViewActivity activity = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
        ShadowWebView page = shadowOf((WebView) activity.findViewById(R.id.gm_web));
        // No page is loaded right after setup, so the test waits for any load before comparing.
        waitUntil(() -> page.getLastLoadedUrl() != null);

        assertEquals("http://app.example/index.php/About/index", page.getLastLoadedUrl());
    }

    /**
     * Builds any web screen with only the url extra set.
     */
    private static <T extends Activity> T open(Class<T> screen, String url) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), screen).putExtra("url", url);
        return Robolectric.buildActivity(screen, intent).setup().get();
    }

    /** What the page's dsBridge.call(name, arg, callback) does: the call reaches the app through the bridge. */
    private static void pageCalls(ShadowWebView page, String name, String argument) throws Exception {
        // The bridge object is fetched by its registered name, and its call(String, String) is
        // found by reflection, so the test needs no compile-time type for it.
        Object bridge = page.getJavascriptInterface("_dsbridge");
        java.lang.reflect.Method call = bridge.getClass().getMethod("call", String.class, String.class);
        // setAccessible lets invoke succeed even when the bridge's class is not public.
        call.setAccessible(true);
        call.invoke(bridge, name, argument);
        // Idling the main looper runs work the call posted to the main thread before the checks
        // read results.
        Shadows.shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void theHelpPageAnswersThePagesCall() throws Exception {
        HelpWebView help = open(HelpWebView.class, "http://app.example/index.php/Help/index");
        ShadowWebView page = shadowOf((WebView) help.findViewById(R.id.gm_web1));
        assertEquals("http://app.example/index.php/Help/index", page.getLastLoadedUrl());

        // The JSON holds data plus a _dscbstub naming the page callback dscb0; the answer must be
        // script calling window.dscb0 with the same id and type.
        pageCalls(page, "testAsyn", "{\"data\":{\"id\":\"7\",\"type\":\"2\"},\"_dscbstub\":\"dscb0\"}");
        String answer = page.getLastEvaluatedJavascript();
        assertTrue(answer, answer.startsWith("window.dscb0&&window.dscb0("));
        assertTrue(answer, answer.contains("\"id\":\"7\"") && answer.contains("\"type\":\"2\""));
    }

    @Test
    public void theMutualPageClosesWhenThePageGoesBack() throws Exception {
        MutualWebView mutual = open(MutualWebView.class, "http://app.example/index.php/Fenxiang/heTong?type=1");
        ShadowWebView page = shadowOf((WebView) mutual.findViewById(R.id.gm_web1));
        assertEquals("http://app.example/index.php/Fenxiang/heTong?type=1", page.getLastLoadedUrl());

        // goBack with an empty JSON argument must finish the screen.
        pageCalls(page, "goBack", "{}");
        assertTrue(mutual.isFinishing());
    }

    @Test
    public void theGeneralPageStartsPaymentAndSignsOutAtThePagesCall() {
        TongYongWebView credit = open(TongYongWebView.class, "http://app.example/index.php/ShouXin/index?type=1");
        ShadowWebView page = shadowOf((WebView) credit.findViewById(R.id.gm_web));
        assertEquals("http://app.example/index.php/ShouXin/index?type=1", page.getLastLoadedUrl());
        TongYongWebView.JavaScriptinterface mobile = (TongYongWebView.JavaScriptinterface) page.getJavascriptInterface("mobile");

        // WXPAY takes the price first and the order id second, as the bean checks below show.
        mobile.WXPAY("99.00", "C1001");
        // The payment screen is started for a result, so its intent comes from the for-result
        // queue.
        Intent pay = shadowOf(credit).getNextStartedActivityForResult().intent;
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        assertEquals("creditorderpay", pay.getStringExtra("type"));
        ShopOrderPayBean bean = (ShopOrderPayBean) pay.getSerializableExtra("bean");
        assertEquals("C1001", bean.getOrder_id());
        assertEquals("99.00", bean.getTotal_price());

        // Seeds uid and kefu so ExitCredit can be seen clearing one key while leaving the other.
        SharedPreUtil share = new SharedPreUtil(credit);
        share.setToggleString("uid", "1");
        share.setToggleString("kefu", "4008001234");
        mobile.ExitCredit();
        assertTrue(credit.isFinishing());
        assertEquals("", share.getToggleString("uid"));
        assertEquals("4008001234", share.getToggleString("kefu"));
        assertEquals(LoginActivity.class.getName(), shadowOf(credit).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void aPaymentWeChatConfirmsSignsTheGeneralPageOut() {
        TongYongWebView credit = open(TongYongWebView.class, "http://app.example/index.php/ShouXin/index?type=1");
        SharedPreUtil share = new SharedPreUtil(credit);
        share.setToggleString("uid", "1");
        ShopOrderPayBean bean = new ShopOrderPayBean();
        bean.setOrder_id("C1001");
        bean.setTotal_price("99.00");
        // Builds the payment screen by hand with the same type and bean extras WXPAY puts on its
        // intent.
        Intent intent = new Intent(credit, WXPayEntryActivity.class).putExtra("type", "creditorderpay").putExtra("bean", bean);
        WXPayEntryActivity pay = Robolectric.buildActivity(WXPayEntryActivity.class, intent).setup().get();

        PayResp paid = new PayResp();
        paid.errCode = 0; // WeChat's answer, given by the test: the stand-ins never pay
        // onResp is called directly; for a creditorderpay intent, an errCode of 0 must lead to the
        // sign-out.
        pay.onResp(paid);
        // Idling lets the main-thread work posted by onResp run before the uid and dialog are
        // checked.
        shadowOf(Looper.getMainLooper()).idle();

        assertEquals("", share.getToggleString("uid"));
        // The re-login message is read from the latest AlertDialog's shadow.
        assertEquals("支付成功，请重新登录！", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
    }
}
