/*
 * Opens the commission screen for the logged-in account and checks its four totals, level label
 * and two withdrawal rows against the backend's data. It then follows the first button to the
 * records list, clicks the newest record and checks the detail screen's source, amount and title.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class GuanLiActivityTest extends WithBackend {

    private static String text(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void theCommissionTotalsAndRecordsAreTheOnesStored() {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(GuanLiActivity.class).setup().get();
        ListView withdrawals = screen.findViewById(R.id.guanli_list);
        // Both the list and the level label are filled after setup; waiting on both keeps the
        // totals from being read before they load.
        waitUntil(() -> withdrawals.getAdapter().getCount() == 2 && text(screen, R.id.g_jibie).length() > 0);
        // 550 earned, 80 of it frozen, 100 drawn, the failed 200 back to draw
        assertEquals("550.00", text(screen, R.id.yong_1));
        // 370.00 = 550 − 80 − 100: the failed 200 withdrawal is not taken off what may be drawn.
        assertEquals("370.00", text(screen, R.id.yong_2));
        assertEquals("80.00", text(screen, R.id.yong_3));
        assertEquals("100.00", text(screen, R.id.yong_4));
        assertEquals("会员", text(screen, R.id.g_jibie));

        // the recharge commission, newest first, and its detail
        screen.findViewById(R.id.four_btn_1).performClick();
        Intent all = shadowOf(screen).getNextStartedActivity();
        // Started activities are only recorded, so the records screen is built by hand from the
        // intent the button started.
        Activity records = Robolectric.buildActivity(YongJinListActivity.class, all).setup().get();
        ListView list = records.findViewById(R.id.guanli_list);
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() == 2);
        // Clicking the first row's view runs its click listener, and the detail screen is built
        // from the intent that listener starts.
        list.getAdapter().getView(0, null, list).performClick();
        Activity detail = Robolectric.buildActivity(YongJinDetActivity.class, shadowOf(records).getNextStartedActivity()).setup().get();
        assertEquals("来源：孙悦", text(detail, R.id.laiyuan));
        assertEquals("佣金：80.00", text(detail, R.id.yongjin));
        assertEquals("佣金充值详情", text(detail, R.id.top_con));
    }
}
