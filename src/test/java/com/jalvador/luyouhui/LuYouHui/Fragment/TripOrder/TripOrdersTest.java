/*
 * Exercises the order screens for trips and custom trips against seeded backend rows. Three trip
 * orders are stored, one of them for another user, plus one custom order for the logged-in user.
 * The list opens with a state extra, and a row click starts the detail screen. The detail's submit
 * button changes with the order state: a waiting trip goes to done and then to review, and an
 * unpaid one goes to payment. The custom tab shows the stored request and opens its plan.
 */
package com.jalvador.luyouhui.LuYouHui.Fragment.TripOrder;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.LYH.Activity.DZDetailsActivity;
import com.jalvador.luyouhui.LuYouHui.Activity.PingJiaActivity;
import com.jalvador.luyouhui.NewVersion.Activity.OrderActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** The user's trip and custom trip orders: the list by state, an order's detail and what it offers next. */
public class TripOrdersTest extends WithBackend {

    @Before
    public void ordersStand() throws Exception {
        Account.logIn();
        // XC1 is in state 1 and XC2 in state 2, both for user 1. XC3 is also in state 2 but
        // belongs to user 9, so it must not appear in user 1's lists.
        backend.table("trip_orders")
                .put(order("XC1", "1", "2030-05-01", "1"))
                .put(order("XC2", "2", "2030-05-08", "1"))
                .put(order("XC3", "2", "2030-05-08", "9"));
        // One custom order of user 1 in state 2; its stored fields are what its detail screen
        // shows.
        backend.table("dz_orders").put(new JSONObject().put("id", "1").put("uid", "1").put("dz_order_number", "DZ1")
                .put("dz_status", "2").put("departure", "上海").put("destination", "黄山").put("chufa_time", "1906416000")
                .put("adult", "2").put("child", "1").put("dz_price", "4200").put("dz_lurong", "").put("relname", "李雷")
                .put("weixin", "lilei_wx").put("phone", "13900000002").put("suitable", "9:00-12:00").put("traffic", "飞机")
                .put("hotel", "4").put("food", "全自助").put("method", "全跟团").put("dz_biaoti", "黄山四日方案").put("dz_content", "<p>第一天 上山</p>").put("img", ""));
    }

    /**
     * Every trip order points at trip 1 and package 101 with a total of 2860. They differ only in
     * number, state, date and owner.
     */
    private static JSONObject order(String number, String status, String date, String uid) throws Exception {
        return new JSONObject().put("xc_order_number", number).put("order_status", status).put("dstatus", "0").put("uid", uid)
                .put("xc_id", "1").put("m_id", "101").put("c_time", date).put("with", "2").put("zprice", "2860").put("liuyan", "靠窗");
    }

    private Activity orders(String state) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), OrderActivity.class).putExtra("zt", state);
        return Robolectric.buildActivity(OrderActivity.class, intent).setup().get();
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** Opens row i of the list as its click does. */
    private Activity open(Activity list, int row) {
        ListView rows = list.findViewById(R.id.order_list);
        rows.getAdapter().getView(row, null, rows).performClick();
        return Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(list).getNextStartedActivity()).setup().get();
    }

    @Test
    public void aTripOrderIsListedOpenedAndConfirmedDone() throws Exception {
        Activity list = orders("0");
        ListView rows = list.findViewById(R.id.order_list);
        // State 0 lists both of user 1's trip orders, XC1 and XC2, but not XC3.
        waitUntil(() -> rows.getAdapter().getCount() == 2);
        assertEquals("杭州西湖三日游", ((TextView) rows.getAdapter().getView(1, null, rows).findViewById(R.id.order_titel)).getText().toString());

        Activity detail = open(list, 1);
        // The button text is set once the detail loads, so waiting on it avoids reading empty
        // fields.
        waitUntil(() -> text(detail, R.id.trip_submit).equals("确认完成"));
        assertEquals("订单状态：待出行", text(detail, R.id.trip_stu));
        assertEquals("起        点：上海", text(detail, R.id.trip_address));
        detail.findViewById(R.id.trip_submit).performClick();
        waitUntil(() -> text(detail, R.id.trip_submit).equals("评价"));
        // Confirming moves XC2 from state 2 to state 8, and the button turns into the review
        // action.
        assertEquals("8", backend.find("trip_orders", "xc_order_number", "XC2").getString("order_status"));

        detail.findViewById(R.id.trip_submit).performClick();
        Activity review = Robolectric.buildActivity(PingJiaActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        ((EditText) review.findViewById(R.id.pj_edit)).setText("导游很好");
        review.findViewById(R.id.pj_submit).performClick();
        waitUntil(review::isFinishing);
        // Submitting the review moves the order to state 5 and stores the comment as evaluation 4.
        assertEquals("5", backend.find("trip_orders", "xc_order_number", "XC2").getString("order_status"));
        assertEquals("导游很好", backend.find("evaluations", "id", "4").getString("xc_comment"));
    }

    @Test
    public void anUnpaidOrderGoesOnToItsPayment() {
        Activity list = orders("1");
        ListView rows = list.findViewById(R.id.order_list);
        // State 1 lists only XC1, the one order of user 1 in that state.
        waitUntil(() -> rows.getAdapter().getCount() == 1);
        Activity detail = open(list, 0);
        waitUntil(() -> text(detail, R.id.trip_submit).equals("立即支付"));
        assertEquals("支付状态：未支付", text(detail, R.id.pay_stu));
        detail.findViewById(R.id.trip_submit).performClick();
        Intent pay = shadowOf(detail).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // The payment intent carries the stored total of 2860 and the order number.
        assertEquals("2860", pay.getStringExtra("zong_price"));
        assertEquals("XC1", pay.getStringExtra("order_number"));
    }

    @Test
    public void aCustomTripOrderShowsItsRequest() {
        Activity list = orders("0");
        ListView trips = list.findViewById(R.id.order_list);
        waitUntil(() -> trips.getAdapter().getCount() == 2);
        // order_dz switches the same list to custom orders, which hold one row for user 1.
        list.findViewById(R.id.order_dz).performClick();
        waitUntil(() -> ((ListView) list.findViewById(R.id.order_list)).getAdapter().getCount() == 1);
        Activity detail = open(list, 0);
        waitUntil(() -> text(detail, R.id.trip_submit).equals("立即支付"));
        assertEquals("手机号：13900000002", text(detail, R.id.dztrip_phone));
        assertEquals("目的地：黄山", text(detail, R.id.dztrip_end));
        detail.findViewById(R.id.lookFA).performClick();
        // lookFA starts the plan screen, whose title is the order's dz_biaoti.
        Activity plan = Robolectric.buildActivity(DZDetailsActivity.class, shadowOf(detail).getNextStartedActivity()).setup().get();
        assertEquals("黄山四日方案", text(plan, R.id.tv_dz));
    }
}
