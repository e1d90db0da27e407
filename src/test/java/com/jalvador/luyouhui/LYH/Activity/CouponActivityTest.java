/*
 * Checks two coupon screens against the seeded backend. CouponActivity shows three tab counts and
 * paged lists, and MyCouponActivity returns the tapped coupon to its caller as an activity result.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.jalvador.luyouhui.Rows.firstRow;
import static com.jalvador.luyouhui.Rows.rows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CouponActivityTest extends WithBackend {

    @Test
    public void theCouponsAreCountedAndListedByState() {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        TextView unused = screen.findViewById(R.id.all);
        // The tab labels fill only after the backend answers, so the test waits on the unused
        // count before reading the used and expired labels directly.
        waitUntil(() -> unused.getText().toString().equals("未使用(2)"));
        assertEquals("已使用(1)", ((TextView) screen.findViewById(R.id.present)).getText().toString());
        assertEquals("已过期(1)", ((TextView) screen.findViewById(R.id.presentok)).getText().toString());
        ViewPager pages = screen.findViewById(R.id.mViewpager);
        // Pages are the ViewPager's children in order. Page 0 holds the two unused coupons and
        // page 1 the one used coupon, whose first row carries the threshold-and-discount text.
        waitUntil(() -> pages.getChildCount() > 1 && rows(pages.getChildAt(0)) == 2 && rows(pages.getChildAt(1)) == 1);
        assertEquals("满 300元 立减 50元", firstRow(pages.getChildAt(1), R.id.tv_2));
    }

    @Test
    public void aUsableCouponIsChosenForAnOrder() {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(MyCouponActivity.class).setup().get();
        waitUntil(() -> rows(screen.getWindow().getDecorView()) == 2);
        RecyclerView list = screen.findViewById(R.id.noticeRecyclerView);
        // The row is created and bound by hand through the adapter instead of waiting for layout,
        // then clicked so the row's click listener fires for position 0.
        RecyclerView.ViewHolder row = list.getAdapter().createViewHolder(list, 0);
        list.getAdapter().bindViewHolder(row, 0);
        row.itemView.performClick();
        // The tapped coupon comes back as result code 11111, with its key number and name as
        // extras.
        assertEquals(11111, shadowOf(screen).getResultCode());
        assertEquals("C1001", shadowOf(screen).getResultIntent().getStringExtra("coupon_keynum"));
        assertEquals("满200元立减20元", shadowOf(screen).getResultIntent().getStringExtra("name"));
    }
}
