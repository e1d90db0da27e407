/*
 * Covers three contract screens. HeTongWebView loads the URL it is given and starts a pay screen
 * from its JavaScript interface. Contractpage agrees into NewOrderDialogActivity_1, and
 * DaijiaXieYi loads its agreement URL from the backend's settings and records the agreement.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.Fqita.Tools.NewOrderDialogActivity_1;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The contract pages: the user's contract and its payment (which ends unpaid), and the booking contract. */
public class ContractTest extends WithBackend {

    @Test
    public void theContractPageOpensAndItsPaymentEndsUnpaid() {
        Account.logIn();
        // The URL is passed as the url extra and must be loaded unchanged into the gm_web view.
        String url = "http://app.example/index.php/Fenxiang/heTong?phone=13800000001&type=1";
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HeTongWebView.class).putExtra("url", url);
        HeTongWebView contract = Robolectric.buildActivity(HeTongWebView.class, intent).setup().get();
        assertEquals(url, shadowOf((WebView) contract.findViewById(R.id.gm_web)).getLastLoadedUrl());

        // Calls the page-facing WXPAY method directly, as the page's script would, with a price
        // and a contract number. The next started activity is the pay screen, which shows that
        // price.
        contract.new JavaScriptinterface(contract).WXPAY("199.00", "HT1001");
        Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(contract).getNextStartedActivity()).setup().get();
        assertEquals("199.00", ((TextView) pay.findViewById(R.id.pay_price)).getText().toString());
        pay.findViewById(R.id.pay_submit).performClick();
        // Payment ends with the failure toast, and the pay screen stays open.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void theBookingContractIsAgreedTo() {
        Activity contract = Robolectric.buildActivity(Contractpage.class).setup().get();
        // Contractpage loads a fixed agreement URL, and agreeing starts the booking dialog.
        assertEquals("http://contract.example/Agreement2.aspx", shadowOf((WebView) contract.findViewById(R.id.webview)).getLastLoadedUrl());
        contract.findViewById(R.id.aggre).performClick();
        assertEquals(NewOrderDialogActivity_1.class.getName(), shadowOf(contract).getNextStartedActivity().getComponent().getClassName());
        // ContractActivity is only set up, so this step passes as long as its creation does not
        // throw.
        Robolectric.buildActivity(ContractActivity.class).setup();
    }

    @Test
    public void theAgreementComesFromTheBackendAndIsAgreedTo() {
        Activity agreement = Robolectric.buildActivity(DaijiaXieYi.class).setup().get();
        WebView page = agreement.findViewById(R.id.webview);
        // The agreement URL arrives after a backend call, so the test waits for a load before
        // comparing it with the xieyi setting's value.
        waitUntil(() -> shadowOf(page).getLastLoadedUrl() != null);
        assertEquals(backend.find("settings", "key", "xieyi").optString("value"), shadowOf(page).getLastLoadedUrl());
        agreement.findViewById(R.id.aggre).performClick();
        // Agreeing stores 1 under aggre and closes the screen.
        assertEquals("1", new SharedPreUtil(agreement).getToggleString("aggre"));
        assertTrue(agreement.isFinishing());
    }
}
