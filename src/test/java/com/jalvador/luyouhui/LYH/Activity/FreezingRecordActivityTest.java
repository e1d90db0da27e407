/*
 * Covers the commission screens. FreezingRecordActivity shows frozen and thawed records on two
 * pages, and EmbraceActivity shows a list narrowed by a start and end date.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.jalvador.luyouhui.Rows.firstRow;
import static com.jalvador.luyouhui.Rows.rows;
import static org.junit.Assert.assertEquals;

public class FreezingRecordActivityTest extends WithBackend {

    @Test
    public void frozenAndThawedCommissionAreListedApart() {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(FreezingRecordActivity.class).setup().get();
        ViewPager pages = screen.findViewById(R.id.mViewpager);
        // The first page lists frozen commission and the second lists thawed commission. Each page
        // is awaited on its own before it is read.
        waitUntil(() -> pages.getChildCount() > 0 && rows(pages.getChildAt(0)) == 1);
        assertEquals("本次冻结佣金：80.00", firstRow(pages.getChildAt(0), R.id.tv_2));
        // The count label sits in the page view outside the rows and states the record total.
        assertEquals("共1条记录", ((TextView) pages.getChildAt(0).findViewById(R.id.count)).getText().toString());
        waitUntil(() -> pages.getChildCount() > 1 && rows(pages.getChildAt(1)) == 1);
        assertEquals("本次解冻佣金：50.00", firstRow(pages.getChildAt(1), R.id.tv_2));
    }

    @Test
    public void commissionIsListedWithinThePickedDays() {
        Account.logIn();
        // The type extra of "1" selects the list this test expects, which holds two rows before
        // filtering.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EmbraceActivity.class).putExtra("type", "1");
        Activity screen = Robolectric.buildActivity(EmbraceActivity.class, intent).setup().get();
        View root = screen.getWindow().getDecorView();
        waitUntil(() -> rows(root) == 2);
        ((TextView) screen.findViewById(R.id.startime)).setText("2025-1-1");
        ((TextView) screen.findViewById(R.id.endtime)).setText("2025-1-10");
        // The dates were set straight on the TextViews, skipping any picker, and take effect only
        // when serch is clicked. The 1 to 10 January range leaves one row of 120.00.
        screen.findViewById(R.id.serch).performClick();
        waitUntil(() -> rows(root) == 1);
        assertEquals("本次您获得佣金：120.00", firstRow(root, R.id.tv_2));
        assertEquals("李明", firstRow(root, R.id.tv_1));
    }
}
