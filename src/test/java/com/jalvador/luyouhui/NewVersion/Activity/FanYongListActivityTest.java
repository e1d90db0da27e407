/*
 * Opens the rebate list with type "XC" for a logged-in user, waits for its two rows, then taps
 * zhuan_chu to move the rebates into the commissions table. A second, freshly opened screen taps
 * again and must report that nothing is left, without adding a commission row. The rows and
 * firstRow helpers count and read the rows under the window's decor view.
 */
package com.jalvador.luyouhui.NewVersion.Activity;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONArray;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static com.jalvador.luyouhui.Rows.firstRow;
import static com.jalvador.luyouhui.Rows.rows;
import static org.junit.Assert.assertEquals;

public class FanYongListActivityTest extends WithBackend {

    private Activity open() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FanYongListActivity.class).putExtra("type", "XC");
        return Robolectric.buildActivity(FanYongListActivity.class, intent).setup().get();
    }

    @Test
    public void tripRebatesAreMovedIntoCommissionOnce() throws Exception {
        Account.logIn();
        Activity screen = open();
        View root = screen.getWindow().getDecorView();
        // The rows arrive asynchronously, so the test polls until exactly two are present before
        // reading the totals.
        waitUntil(() -> rows(root) == 2);
        // The header total is 50.00, and the first row alone grants 15.00, so the total spans more
        // than one row.
        assertEquals("共50.00可转出", ((TextView) screen.findViewById(R.id.count)).getText().toString());
        assertEquals("本次您获得佣金：15.00", firstRow(root, R.id.tv_2));

        screen.findViewById(R.id.zhuan_chu).performClick();
        waitUntil(() -> "转出成功".equals(ShadowToast.getTextOfLatestToast()));
        JSONArray commissions = backend.table("commissions");
        // The last commission row must carry the whole 50.00 that was shown as transferable.
        assertEquals("50.00", commissions.getJSONObject(commissions.length() - 1).getString("yongjin"));

        // nothing is left to move
        Activity again = open();
        // The second screen is opened afresh so that it reloads from the backend after the
        // transfer, and it still lists the same two rows.
        waitUntil(() -> rows(again.getWindow().getDecorView()) == 2);
        again.findViewById(R.id.zhuan_chu).performClick();
        waitUntil(() -> "暂无可转出的返佣".equals(ShadowToast.getTextOfLatestToast()));
        // The table is expected to hold 5 rows, the same count as after the first transfer, so the
        // second tap added none.
        assertEquals(5, backend.table("commissions").length());
    }
}
