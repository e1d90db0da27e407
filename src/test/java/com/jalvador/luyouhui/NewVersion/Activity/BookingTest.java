/*
 * Walks a booking of trip 1 from its calendar to payment. The setup makes today bookable by
 * copying the first date entry of the first package. twoAdultsToday picks two adults, confirmation
 * passes the calendar's intent on and feeds back two travellers and a contact, and payment submits
 * the order and opens the payment screen. The tests cover a failed WeChat payment, vouchers behind
 * the pay password, LuRong capped at the price, a month change, a traveller mismatch and tickets
 * sold out in between.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.LYH.Bean.TravelingItem;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Booking a trip: a date and numbers, the travellers and contact, the order, then its payment. */
public class BookingTest extends WithBackend {
    /**
     * Today's date entry inside the backend's trip row. Tests change its counts or LuRong, and the
     * backend serves the changed values.
     */
    private JSONObject today;

    @Before
    public void todayIsBookable() throws Exception {
        Account.logIn();
        JSONArray dates = backend.find("trips", "id", "1").getJSONArray("taocan").getJSONObject(0).getJSONArray("riqi");
        // The copy goes through toString, so setting ctime and later counts on today never alters
        // the first date entry it came from.
        today = new JSONObject(dates.getJSONObject(0).toString()).put("ctime", new SimpleDateFormat("yyyy-MM-dd").format(new Date()));
        dates.put(today);
    }

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    /** The calendar with two adults chosen on today's date. */
    private Activity twoAdultsToday() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CalendarPageActivity.class).putExtra("xc_id", "1")
                .putExtra("taocan_id", "101").putExtra("danfang_price", "300").putExtra("xingcheng_name", "杭州西湖三日游")
                .putExtra("subscribe", "false").putExtra("z_money", "0");
        Activity calendar = Robolectric.buildActivity(CalendarPageActivity.class, intent).setup().get();
        // The remaining-places line appears once the calendar has loaded the dates.
        waitUntil(() -> text(calendar, R.id.hkm).equals("剩余名额：17"));
        calendar.findViewById(R.id.plus).performClick();
        calendar.findViewById(R.id.plus).performClick();
        // Two taps of plus make two adults, priced 2560.00 in total.
        assertEquals("2560.00", text(calendar, R.id.price));
        return calendar;
    }

    /** Two adults on today's date, then the confirmation screen with both travellers chosen. */
    private Activity confirmation() {
        Activity calendar = twoAdultsToday();
        // Tobuy starts the confirmation screen; that intent is built into
        // ConfirmationOrderActivity, so the chosen date and numbers carry over.
        calendar.findViewById(R.id.Tobuy).performClick();
        Intent next = shadowOf(calendar).getNextStartedActivity();
        Activity confirm = Robolectric.buildActivity(ConfirmationOrderActivity.class, next).setup().get();
        confirm.findViewById(R.id.choose_kehu).performClick();
        ArrayList<TravelingItem> travellers = new ArrayList<>();
        for (String id : new String[]{"1", "2"}) {
            TravelingItem item = new TravelingItem();
            item.setTv_1(id);
            item.setTitle("旅客" + id);
            item.setTv_4("1");
            travellers.add(item);
        }
        // choose_kehu starts the picker. Its started intent is answered with result code 11 and
        // two travellers, the same result code the picker itself returns in ChooseForAnOrderTest.
        shadowOf(confirm).receiveResult(shadowOf(confirm).getNextStartedActivity(), 11, new Intent().putExtra("datalist", travellers));
        ((EditText) confirm.findViewById(R.id.c_name)).setText("王小明");
        ((EditText) confirm.findViewById(R.id.c_phone)).setText("13800000001");
        ((EditText) confirm.findViewById(R.id.c_email)).setText("wang@example.com");
        return confirm;
    }

    /** Orders and opens the payment screen as the confirmation starts it. */
    private Activity payment() throws Exception {
        Activity confirm = confirmation();
        confirm.findViewById(R.id.Tobuy).performClick();
        // Ordering is asynchronous: first the order row must exist, then the payment screen must
        // have been started.
        waitUntil(() -> backend.table("trip_orders").length() == 1);
        waitUntil(() -> shadowOf(confirm).peekNextStartedActivity() != null);
        Activity pay = Robolectric.buildActivity(WXPayEntryActivity.class, shadowOf(confirm).getNextStartedActivity()).setup().get();
        // The payment screen shows 200 vouchers left once the user's balance has loaded.
        waitUntil(() -> text(pay, R.id.xfq_num).equals("剩余：200"));
        return pay;
    }

    @Test
    public void aBookedTripIsOrderedAndItsPaymentEndsUnpaid() throws Exception {
        Activity pay = payment();
        JSONObject order = backend.table("trip_orders").getJSONObject(0);
        assertEquals("2", order.getString("anum"));
        // The order stores the adult count, the chosen travellers' ids joined by a comma, and the
        // total of 2560.
        assertEquals("1,2", order.getString("trip_people"));
        assertEquals("2560", order.getString("zprice"));
        // Booking writes the adult count of today's date back as 8.
        assertEquals("8", today.getString("Adultnumber"));
        assertEquals("2560.0", text(pay, R.id.pay_price));

        pay.findViewById(R.id.pay_wx).performClick();
        pay.findViewById(R.id.pay_submit).performClick();
        // The WeChat payment fails in the test, so the payment is recorded as unpaid, the order
        // keeps state 1 and the screen stays open.
        waitUntil(() -> "支付失败".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("unpaid", backend.table("payments").getJSONObject(0).getString("status"));
        assertEquals("1", order.getString("order_status"));
        assertFalse(pay.isFinishing());
    }

    @Test
    public void vouchersNeedThePayPasswordAndTheRestIsAskedFor() throws Exception {
        backend.find("users", "id", "1").put("paypassword", "135790");
        Activity pay = payment();
        // The first submit here opens the pay password dialog.
        pay.findViewById(R.id.pay_submit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwdedittext) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwdedittext)).setText("000000");
        // A wrong password is refused with a toast.
        waitUntil(() -> "支付密码错误".equals(ShadowToast.getTextOfLatestToast()));

        pay.findViewById(R.id.pay_submit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && ShadowDialog.getLatestDialog().findViewById(R.id.pwdedittext) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwdedittext)).setText("135790");
        // With the right password the 200 vouchers are spent, and an alert asks for the rest:
        // 2560.00 - 200 = 2360.00. The order stays in state 1.
        waitUntil(() -> ShadowAlertDialog.getLatestAlertDialog() != null
                && shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString().contains("2360.00"));
        assertEquals("1", backend.table("trip_orders").getJSONObject(0).getString("order_status"));
    }

    @Test
    public void lurongPaysNoMoreThanTheTripCosts() throws Exception {
        backend.find("users", "id", "1").put("paypassword", "135790").put("lurong", "3000");
        // Both the user and today's date allow 3000 LuRong, more than the trip's 2560.
        today.put("lurong", "3000");
        Activity pay = payment();
        pay.findViewById(R.id.pay_lr).performClick();
        pay.findViewById(R.id.pay_wx).performClick();
        pay.findViewById(R.id.pay_submit).performClick();
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwdedittext) != null);
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwdedittext)).setText("135790");
        waitUntil(() -> backend.received.get(backend.received.size() - 1).optString("action").equals("pay"));
        // The last request is the pay action. Its LuRong amount is cut to the price of 2560.0
        // rather than the 3000 on hand.
        assertEquals("2560.0", backend.received.get(backend.received.size() - 1).getString("lurong_num"));
    }

    @Test
    public void anotherMonthKeepsTheChosenDateAndNumbers() {
        Activity calendar = twoAdultsToday();
        calendar.findViewById(R.id.jia).performClick();
        // The month change sends requests; once they are done, the main looper is idled so their
        // results reach the views.
        waitUntil(WithBackend::requestsDone);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("剩余名额：15", text(calendar, R.id.hkm));
        // After the change, the calendar shows 15 places left and still holds the count of two.
        assertEquals("2", text(calendar, R.id.num));
    }

    @Test
    public void travellersMustMatchTheTickets() {
        Activity confirm = confirmation();
        // An empty traveller list replaces the two chosen ones, so two tickets have no travellers.
        shadowOf(confirm).receiveResult(new Intent(confirm, ChooseTravlepeople.class), 11,
                new Intent().putExtra("datalist", new ArrayList<TravelingItem>()));
        confirm.findViewById(R.id.Tobuy).performClick();
        assertEquals("您选择的出行人数量与票数不符", ShadowToast.getTextOfLatestToast());
        assertEquals(0, backend.table("trip_orders").length());
    }

    @Test
    public void ticketsSoldMeanwhileAreRefused() throws Exception {
        Activity confirm = confirmation();
        // Today's date has only one place left after the confirmation screen was built, so an
        // order of two is refused and no row is stored.
        today.put("Adultnumber", "1");
        confirm.findViewById(R.id.Tobuy).performClick();
        waitUntil(() -> "余票不足".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.table("trip_orders").length());
    }
}
