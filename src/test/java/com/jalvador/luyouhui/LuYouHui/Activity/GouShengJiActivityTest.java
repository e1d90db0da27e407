/*
 * Tests buying a membership level, once from the upgrade screen's button and once as a renewal of
 * the user's current level. Both go through buy, which waits for the expected price, checks the
 * level label and presses the buy button. It then follows the started payment intent to the unpaid
 * order stored under the order number that intent carries, and each test checks the level id on
 * that order.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.jalvador.luyouhui.wxapi.WXPayEntryActivity;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GouShengJiActivityTest extends WithBackend {

    /** Buys the level the screen offers; the order is stored unpaid and goes to payment. */
    private JSONObject buy(Activity screen, String level, String price) throws Exception {
        waitUntil(() -> ((TextView) screen.findViewById(R.id.jiage)).getText().toString().equals(price));
        assertEquals(level, ((TextView) screen.findViewById(R.id.dengji)).getText().toString());
        screen.findViewById(R.id.goumai).performClick();
        // Peeking waits for the payment intent without taking it, leaving it queued for
        // getNextStartedActivity on the next line.
        waitUntil(() -> shadowOf(screen).peekNextStartedActivity() != null);
        Intent pay = shadowOf(screen).getNextStartedActivity();
        assertEquals(WXPayEntryActivity.class.getName(), pay.getComponent().getClassName());
        // The intent's num extra is the order's danhao, so the stored order row is found by it.
        JSONObject order = backend.find("upgrades", "danhao", pay.getStringExtra("num"));
        assertEquals("0", order.getString("paid"));
        assertEquals(price, pay.getStringExtra("price"));
        return order;
    }

    @Test
    public void theNextLevelIsBoughtFromTheUpgradeScreen() throws Exception {
        Account.logIn();
        Activity upgrade = Robolectric.buildActivity(ShengJiActivity.class).setup().get();
        upgrade.findViewById(R.id.shengji).performClick();
        // Robolectric only records started activities, so the intent the upgrade screen started is
        // used to build the purchase screen with its extras.
        Activity screen = Robolectric.buildActivity(GouShengJiActivity.class, shadowOf(upgrade).getNextStartedActivity()).setup().get();
        assertEquals("2", buy(screen, "业务员", "999").getString("jid"));
    }

    @Test
    public void theCurrentLevelIsRenewed() throws Exception {
        Account.logIn();
        // Raising the stored user to level 3 before opening the renewal screen makes it offer that
        // level; the order's jid then comes back as 3.
        backend.find("users", "phone", Account.PHONE).put("level", "3");
        Activity screen = Robolectric.buildActivity(HuiShengJiActivity.class).setup().get();
        assertEquals("3", buy(screen, "代理", "4999").getString("jid"));
    }
}
