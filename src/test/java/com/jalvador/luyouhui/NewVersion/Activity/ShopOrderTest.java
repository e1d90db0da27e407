/*
 * Robolectric tests of an immediate purchase. Before each test, goods 1 is opened, buy-now is
 * chosen in the specification pop-up, and the ShopOrderDetActivity it starts is built. An address
 * is chosen on AddressListActivity, and its result is handed back by hand. Submitting creates an
 * order and starts WXPayEntryActivity, where the payment ends with the order still in status "1".
 * started() and chooseAddress() are public so other shop tests reuse them.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** Buying a goods at once: the order form, the address chosen, the order placed, its payment (which ends unpaid). */
public class ShopOrderTest extends WithBackend {
    /**
     * Order form built from the intent that buy-now started, so it carries the chosen goods.
     */
    private ShopOrderDetActivity form;

    @Before
    public void buyAtOnce() {
        Account.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopGoodsDetialActivity.class).putExtra("id", "1").putExtra("name", "");
        ShopGoodsDetialActivity detail = Robolectric.buildActivity(ShopGoodsDetialActivity.class, intent).setup().get();
        // The buy-now pop-up is used only after the goods title shows, and after the default
        // specification's stock of 30 has arrived.
        waitUntil(() -> ((TextView) detail.findViewById(R.id.miao_tv_1)).length() > 0);
        detail.findViewById(R.id.bt_add_now).performClick();
        View choice = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        waitUntil(() -> ((TextView) choice.findViewById(R.id.stock)).getText().toString().equals("30"));
        choice.findViewById(R.id.bt_add_shopcar).performClick();
        form = Robolectric.buildActivity(ShopOrderDetActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The next screen of the given class that a screen starts (once the backend answered). */
    public static Intent started(Activity from, Class<?> screen) {
        // A one-slot array lets the polling lambda hand back the match, since a captured local
        // must be effectively final.
        Intent[] found = new Intent[1];
        waitUntil(() -> {
            // Each poll drains started intents in order and drops those of other classes. Skipped
            // intents are consumed and cannot be read again.
            for (Intent next; (next = shadowOf(from).getNextStartedActivity()) != null; ) {
                if (next.getComponent().getClassName().equals(screen.getName())) {
                    found[0] = next;
                    return true;
                }
            }
            return false;
        });
        return found[0];
    }

    /** Chooses the user's address on the address list an order form opens. */
    public static void chooseAddress(Activity form) {
        form.findViewById(R.id.shoporder_select).performClick();
        ShadowActivity.IntentForResult asked = shadowOf(form).getNextStartedActivityForResult();
        Activity list = Robolectric.buildActivity(AddressListActivity.class, asked.intent).setup().get();
        ListView rows = list.findViewById(R.id.addresslist_view);
        // Waiting for the single address row means the list has loaded before its view is clicked.
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        rows.getAdapter().getView(0, null, rows).performClick();
        // The list's result code and intent go back to the form, as a finished picker's result
        // would.
        shadowOf(form).receiveResult(asked.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
    }

    @Test
    public void anOrderIsPlacedAtTheChosenAddressAndItsPaymentEndsUnpaid() throws Exception {
        // Before an address is chosen, the form shows 98.0 for the goods and 10 for postage.
        assertEquals("98.0", text(form, R.id.shoporder_text));
        assertEquals("10", text(form, R.id.tv_youfei));
        chooseAddress(form);
        assertEquals("王小明", text(form, R.id.order_name));

        form.findViewById(R.id.shoporder_submit).performClick();
        Intent pay = started(form, WXPayEntryActivity.class);
        // The new order is read from the table's second row, after the one existing order.
        JSONObject order = backend.table("shop_orders").getJSONObject(1);
        assertEquals(order.getString("order_number"), pay.getStringExtra("order_number"));
        assertEquals("98.00", order.getString("price"));
        assertEquals("北京市北京市朝阳区建国路1号", order.getString("address"));
        // The order's goods store the specification as the label text, not as an id.
        assertEquals("规格:50g", order.getJSONArray("goods").getJSONObject(0).getString("spec_id"));

        WXPayEntryActivity payment = Robolectric.buildActivity(WXPayEntryActivity.class, pay).setup().get();
        assertEquals("98.0", text(payment, R.id.pay_price));
        payment.findViewById(R.id.pay_wx).performClick();
        payment.findViewById(R.id.pay_submit).performClick();
        // The wait needs "payshop" as the last request and a toast. The order stays in status "1"
        // and the payment screen stays open.
        waitUntil(() -> backend.received.get(backend.received.size() - 1).optString("action").equals("payshop")
                && ShadowToast.getTextOfLatestToast() != null);
        assertEquals("1", order.getString("status"));
        assertEquals(false, payment.isFinishing());
    }

    @Test
    public void theChosenCouponGoesWithTheOrder() throws Exception {
        chooseAddress(form);
        form.findViewById(R.id.myCoupon).performClick();
        // The coupon screen's result is handed back by hand with request code 11111 and the
        // coupon's extras; submitting must then send its keynum.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), 11111, new Intent()
                .putExtra("coupon_keynum", "C1001").putExtra("name", "满200元立减20元").putExtra("clientname", "旅游会自营"));
        form.findViewById(R.id.shoporder_submit).performClick();
        started(form, WXPayEntryActivity.class);
        assertEquals("C1001", backend.received.get(backend.received.size() - 1).getString("coupon_keynum"));
    }

    @Test
    public void anOrderNeedsAnAddressAndCouponsAPayPassword() throws Exception {
        // With no address, submit only toasts: nothing starts, and the table keeps its single
        // order.
        form.findViewById(R.id.shoporder_submit).performClick();
        assertEquals("请选择地址", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(form).getNextStartedActivity());
        assertEquals(1, backend.table("shop_orders").length());

        chooseAddress(form);
        form.findViewById(R.id.shoporder_submit).performClick();
        WXPayEntryActivity payment = Robolectric.buildActivity(WXPayEntryActivity.class, started(form, WXPayEntryActivity.class)).setup().get();
        // Submitting payment without picking WeChat leads to PayNumUpadteActivity, and the order
        // stays in status "1".
        payment.findViewById(R.id.pay_submit).performClick();
        started(payment, com.jalvador.luyouhui.LuYouHui.Activity.PayNumUpadteActivity.class);
        assertEquals("1", backend.table("shop_orders").getJSONObject(1).getString("status"));
    }
}
