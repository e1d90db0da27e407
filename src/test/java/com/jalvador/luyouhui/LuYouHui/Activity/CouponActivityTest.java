/*
 * Checks that the coupon screen, once its first list shows one row, can switch to its second page
 * and pay with the single coupon listed there. Clicking that row must end the screen with result
 * code 4677 and put the coupon's name and id in the result intent.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.content.Intent;
import android.widget.ListView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class CouponActivityTest extends WithBackend {

    @Test
    public void aGivenDiscountCouponIsChosenToPayWith() {
        Account.logIn();
        CouponActivity screen = Robolectric.buildActivity(CouponActivity.class).setup().get();
        ListView own = screen.findViewById(R.id.discount_list);
        // The first list is filled after setup, so the tab click waits until it holds its one row.
        waitUntil(() -> own.getAdapter().getCount() == 1);

        screen.findViewById(R.id.coupon_right).performClick();
        // Idling the main looper lets the fragment switch run, so the fragment at index 1 in the
        // manager's list has a view to search.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        ListView given = (ListView) screen.getSupportFragmentManager().getFragments().get(1).getView().findViewById(R.id.discount_list);
        assertEquals(1, given.getAdapter().getCount());
        given.getAdapter().getView(0, null, given).performClick();
        assertEquals(4677, shadowOf(screen).getResultCode());
        Intent chosen = shadowOf(screen).getResultIntent();
        assertEquals("9", chosen.getStringExtra("name"));
        assertEquals("2", chosen.getStringExtra("id"));
    }
}
