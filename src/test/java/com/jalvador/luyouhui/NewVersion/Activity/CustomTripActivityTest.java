/*
 * Drives the two-screen custom trip request through Robolectric. contactScreen fills the plan
 * screen, follows the intent that screen starts into NewDingZhi2Activity, and fills the contact
 * fields there. The tests then tap update and check the dz_orders table, the latest toast and
 * whether the contact screen finishes. Each test builds its screens afresh, and the stored rows
 * are read through the backend object inherited from WithBackend.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.widget.EditText;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CustomTripActivityTest extends WithBackend {

    /**
     * Casts the found view to EditText, so an id that names another kind of view fails with a
     * ClassCastException rather than typing nothing.
     */
    private static void type(Activity screen, int id, String text) {
        ((EditText) screen.findViewById(id)).setText(text);
    }

    /** Fills the request and goes on to the contact screen, as the app starts it. */
    private Activity contactScreen() {
        // setup() takes the activity through create, start and resume, so its views exist before
        // any text is typed.
        Activity plan = Robolectric.buildActivity(CustomTripActivity.class).setup().get();
        type(plan, R.id.et_start_point, "上海");
        type(plan, R.id.et_destination, "黄山");
        type(plan, R.id.et_days, "4");
        // Tapping the start time opens a date dialog, and its positive button accepts the preset
        // date; idling the main looper then runs the posted work from that click before the next
        // fields are filled.
        plan.findViewById(R.id.tv_start_time).performClick();
        ((android.app.AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        type(plan, R.id.et_man, "2");
        type(plan, R.id.et_child, "1");
        // rb_2 is the choice the first test later reads back as traffic "飞机".
        plan.findViewById(R.id.rb_2).performClick();
        type(plan, R.id.et_yusuan, "3000");
        type(plan, R.id.et_beizhu, "住山顶");
        plan.findViewById(R.id.bt_next).performClick();
        // The started intent is passed unchanged into the second screen's builder, so
        // NewDingZhi2Activity receives whatever extras the plan screen put on it.
        Intent next = shadowOf(plan).getNextStartedActivity();
        assertEquals(NewDingZhi2Activity.class.getName(), next.getComponent().getClassName());
        Activity contact = Robolectric.buildActivity(NewDingZhi2Activity.class, next).setup().get();
        type(contact, R.id.et_1, "李雷");
        type(contact, R.id.et_2, "lilei_wx");
        type(contact, R.id.et_5, "13900000002");
        return contact;
    }

    @Test
    public void aCustomTripRequestIsStoredByTheBackend() throws Exception {
        // The login must come before contactScreen; the third test leaves it out and expects the
        // request to be refused.
        Account.logIn();
        Activity contact = contactScreen();
        contact.findViewById(R.id.update).performClick();
        // The contact screen finishing is taken as the sign that the upload has been answered, so
        // waitUntil polls for it instead of asserting at once.
        waitUntil(contact::isFinishing);

        // Reads row 0, so this expects the new request to be the first row of dz_orders.
        JSONObject stored = backend.table("dz_orders").getJSONObject(0);
        assertEquals("1", stored.getString("uid"));
        assertEquals("黄山", stored.getString("destination"));
        assertEquals("飞机", stored.getString("traffic"));
        assertEquals("13900000002", stored.getString("phone"));
        assertEquals("1", stored.getString("dz_status"));
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void anEmptyFieldIsRefusedBeforeTheNextScreen() {
        Activity plan = Robolectric.buildActivity(CustomTripActivity.class).setup().get();
        type(plan, R.id.et_start_point, "上海");
        // Only the start point is filled, so the destination check is the first to fail; the null
        // next intent shows that the refusal stops the move to the contact screen.
        plan.findViewById(R.id.bt_next).performClick();
        assertEquals("请输入目的地！", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(plan).getNextStartedActivity());
    }

    @Test
    public void aRequestWithoutALoginIsRefused() throws Exception {
        Activity contact = contactScreen();
        contact.findViewById(R.id.update).performClick();
        // The refusal arrives as a toast after the tap, so the test waits for it; then it checks
        // that no row was stored and the screen stayed open.
        waitUntil(() -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(0, backend.table("dz_orders").length());
        assertTrue(!contact.isFinishing());
    }
}
