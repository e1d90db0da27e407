/*
 * Checks the trip orders screen. The test adds a paid-pending order and a second order in another
 * state to trip_orders, then opens OrderActivity with zt "1", and only the matching order must be
 * listed under the title "待付款". A custom trip order is then added to dz_orders, and tapping
 * order_dz must load and list it as "departure-destination".
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;

/** The personal centre's trip orders screen: the user's orders in the state asked for, booked trips or custom ones. */
public class OrderActivityTest extends WithBackend {

    @Test
    public void theOrdersToPayAreListedAndTheSecondTabAsksForCustomTrips() throws Exception {
        Account.logIn();
        // Stores the first order with order_status "1", the state that the zt "1" extra asks for.
        backend.table("trip_orders").put(new JSONObject().put("id", "1").put("xc_id", "1").put("uid", "1").put("m_id", "101")
                .put("c_time", "2030-05-01").put("with", "2").put("zprice", "2560").put("xc_order_number", "XC1").put("order_status", "1"));
        // Copies the first row through its JSON text, so changing the id, number and status on the
        // copy leaves the first row as it was; the copy's status "2" keeps it out of this list.
        backend.table("trip_orders").put(new JSONObject(backend.table("trip_orders").getJSONObject(0).toString())
                .put("id", "2").put("xc_order_number", "XC2").put("order_status", "2"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("zt", "1");
        OrderActivity orders = Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
        ListView list = orders.findViewById(R.id.order_list);

        // The list loads asynchronously, so the test waits for exactly one row, which shows the
        // status "2" order was filtered out.
        waitUntil(() -> list.getAdapter().getCount() == 1);
        assertEquals("待付款", ((TextView) orders.findViewById(R.id.top_con)).getText().toString());
        assertEquals("订单号：XC1", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.order_num)).getText().toString());

        // The custom order is stored before the tab tap, so the request made by order_dz can find
        // it.
        backend.table("dz_orders").put(new JSONObject().put("id", "1").put("uid", "1").put("departure", "上海").put("destination", "成都")
                .put("dz_status", "2").put("dz_order_number", "DZ1").put("chufa_time", "1900000000").put("adult", "2").put("child", "0").put("dz_price", ""));
        orders.findViewById(R.id.order_dz).performClick();
        // The list already has one row from the first tab, so the wait also requires a request
        // containing "dzorder"; without it, the wait could pass before the custom orders load.
        waitUntil(() -> orders.<ListView>findViewById(R.id.order_list).getAdapter().getCount() == 1
                && backend.received.toString().contains("dzorder"));
        // The list is found again after the tab switch, and its first row must read "上海-成都".
        ListView custom = orders.findViewById(R.id.order_list);
        assertEquals("上海-成都", ((TextView) custom.getAdapter().getView(0, null, custom).findViewById(R.id.order_titel)).getText().toString());
    }
}
