/*
 * Drives the shop order list and its detail screen in Robolectric, against the backend that
 * WithBackend supplies, with the test account logged in before each test. open() starts
 * ShopOrderListActivity with the order state in the "zt" extra and returns only once the list has
 * loaded or shown its empty view. The shipped-state test reads the single row and taps it. It then
 * builds the detail screen from the intent the list recorded, taps its confirm button, and checks
 * that the stored order's status in the backend became "4".
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user's shop orders by state, and the detail of one, where a shipped order is received. */
public class ShopOrderListTest extends WithBackend {
    /**
     * Runs before each test, so every list and detail request is made as the logged-in account.
     */
    @Before
    public void logIn() {
        Account.logIn();
    }

    /**
     * Opens the list for one order state, passed as the "zt" extra, and waits for its first
     * answer.
     */
    private ShopOrderListActivity open(String state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopOrderListActivity.class).putExtra("zt", state);
        ShopOrderListActivity screen = Robolectric.buildActivity(ShopOrderListActivity.class, intent).setup().get();
        // Either condition ends the wait: a state with orders fills the adapter, and a state
        // without any only shows zwsj, so waiting on the count alone would not end for it.
        waitUntil(() -> ((ListView) screen.findViewById(R.id.order_list)).getAdapter().getCount() > 0
                || screen.findViewById(R.id.zwsj).getVisibility() == View.VISIBLE);
        return screen;
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void aShippedOrderIsListedAndReceivedFromItsDetail() throws Exception {
        ShopOrderListActivity screen = open("3");
        ListView orders = screen.findViewById(R.id.order_list);
        assertEquals(1, orders.getAdapter().getCount());
        // Builds row 0 afresh from the adapter rather than reading a laid-out child, so the row
        // exists even if the list has not been measured.
        View row = orders.getAdapter().getView(0, null, orders);
        assertEquals("已发货", text(row, R.id.order_stu));
        assertEquals("订单号：S17356896001", text(row, R.id.order_num));

        row.performClick();
        // Robolectric only records a started activity, so the detail screen is built here from the
        // intent the row's click recorded.
        WXPayEntryActivity detail = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(screen).getNextStartedActivity()).setup().get();
        assertEquals("北京市朝阳区建国路1号", text(detail.getWindow().getDecorView(), R.id.shop_order_address));
        assertEquals("确认收货", text(detail.getWindow().getDecorView(), R.id.trip_submit));
        detail.findViewById(R.id.trip_submit).performClick();
        // The stored status is read only after the detail screen has finished itself following the
        // tap.
        waitUntil(detail::isFinishing);
        assertEquals("4", backend.find("shop_orders", "order_number", "S17356896001").getString("status"));
    }

    @Test
    public void aStateWithoutOrdersShowsNone() {
        // State "1" holds no orders for this account in the backend data, so the list stays empty
        // and the empty view shows.
        ShopOrderListActivity screen = open("1");
        assertEquals(0, ((ListView) screen.findViewById(R.id.order_list)).getAdapter().getCount());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.zwsj).getVisibility());
    }
}
