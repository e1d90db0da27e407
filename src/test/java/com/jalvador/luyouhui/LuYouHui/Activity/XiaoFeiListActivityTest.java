/*
 * Checks the voucher record screen. The default list holds two records with a received one first,
 * and clicking three_btn leaves a single spent record of 50.00.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class XiaoFeiListActivityTest extends WithBackend {

    private static String first(Activity screen, int id) {
        ListView list = screen.findViewById(R.id.order_list);
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    /**
     * Returns 0 while the list view is absent, so the polling in waitUntil can start before the
     * layout exists.
     */
    private static int count(Activity screen) {
        ListView list = screen.findViewById(R.id.order_list);
        return list == null ? 0 : list.getAdapter().getCount();
    }

    @Test
    public void vouchersAreListedAsReceivedAndSpent() {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(XiaoFeiListActivity.class).setup().get();
        waitUntil(() -> count(screen) == 2);
        assertEquals("活动赠送", first(screen, R.id.xiaofei_1));
        screen.findViewById(R.id.three_btn).performClick();
        // Waits for both the count and the first row's text, so the amount check below reads the
        // filtered row.
        waitUntil(() -> count(screen) == 1 && first(screen, R.id.xiaofei_1).equals("商城消费"));
        assertEquals("50.00", first(screen, R.id.xiaofei_3));
    }
}
