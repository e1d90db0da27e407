/*
 * Tests the withdrawal screen for a logged-in account; open waits until the drawable amount shows
 * the expected text. One test draws 200, checks the net shown and the stored request, then reopens
 * to see 170.00 left. The other types a dot, 200 and then 50, submits, and checks that the
 * drawable amount is unchanged and the screen stays open.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class TiXianActivityTest extends WithBackend {

    /** The withdrawal screen once it shows what may be drawn. */
    private Activity open(String drawable) {
        Account.logIn();
        // The yong_2 extra is 0, yet the wait expects the backend's figure, so the shown amount
        // must be replaced once the backend answers.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TiXianActivity.class).putExtra("yong_2", "0");
        Activity screen = Robolectric.buildActivity(TiXianActivity.class, intent).setup().get();
        waitUntil(() -> ((TextView) screen.findViewById(R.id.YJJE)).getText().toString().equals(drawable));
        return screen;
    }

    @Test
    public void aWithdrawalIsRecordedWithTheTaxTakenOff() throws Exception {
        // 550 earned, 80 of it frozen, 100 drawn; the failed 200 is back
        Activity screen = open("370.00");
        ((EditText) screen.findViewById(R.id.ti_jin)).setText("200");
        // A net of 199.0 from 200 means 1.0 is taken off; the stored figures below use two
        // decimals.
        assertEquals("199.0", ((TextView) screen.findViewById(R.id.ti_endjine)).getText().toString());
        screen.findViewById(R.id.pay_submit).performClick();
        waitUntil(screen::isFinishing);
        JSONArray withdrawals = backend.table("withdrawals");
        // The newest request is the last row of the withdrawals table.
        JSONObject asked = withdrawals.getJSONObject(withdrawals.length() - 1);
        assertEquals("200.00", asked.getString("zprice"));
        assertEquals("199.00", asked.getString("endprice"));
        assertEquals("1", asked.getString("status"));

        // the request now counts against what may be drawn
        open("170.00");
    }

    @Test
    public void lessThanTheLeastWithdrawalIsRefused() throws Exception {
        Activity screen = open("370.00");
        EditText amount = screen.findViewById(R.id.ti_jin);
        // The screen must take a lone dot without failing before the later amounts are typed.
        amount.setText("."); // the start of ".5"
        amount.setText("200");
        amount.setText("50");
        // For 50 the net reads 0, so the earlier 200 no longer sets it.
        assertEquals("0", ((TextView) screen.findViewById(R.id.ti_endjine)).getText().toString());
        screen.findViewById(R.id.pay_submit).performClick();
        // Reopening still shows 370.00, so the refused submit stored no withdrawal.
        open("370.00");
        assertFalse(screen.isFinishing());
    }
}
