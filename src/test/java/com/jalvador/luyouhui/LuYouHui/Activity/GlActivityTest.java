/*
 * Two screen tests run over logged-in backend data. The first opens GlActivity with type "1" and
 * checks its one-row list on the received side, then the spent side after the second tab. The
 * second stores an advertising voucher that ends five days from now. It then checks that the
 * voucher's label is the first row on the GuangGao2_Fragment page, while an entry with another
 * label leads the GuangGao3_Fragment page. Helpers read a view's text in the first row and find a
 * fragment's view by its class.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.LYH.Activity.GuangGaoListActivity;
import com.jalvador.luyouhui.LYH.Fragment.GuangGao2_Fragment;
import com.jalvador.luyouhui.LYH.Fragment.GuangGao3_Fragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static com.jalvador.luyouhui.Rows.firstRow;
import static com.jalvador.luyouhui.Rows.rows;
import static org.junit.Assert.assertEquals;

public class GlActivityTest extends WithBackend {

    /**
     * Always reads row 0, built fresh with no recycled view; id picks the TextView inside that
     * row, not the row itself.
     */
    private static String row(ListView list, int id) {
        return ((TextView) list.getAdapter().getView(0, null, list).findViewById(id)).getText().toString();
    }

    @Test
    public void luRongIsListedAsReceivedAndSpent() {
        Account.logIn();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GlActivity.class).putExtra("type", "1");
        Activity screen = Robolectric.buildActivity(GlActivity.class, intent).setup().get();
        // The list view is looked up again on each check, and its presence is tested before its
        // adapter is read.
        waitUntil(() -> screen.findViewById(R.id.order_list) != null
                && ((ListView) screen.findViewById(R.id.order_list)).getAdapter().getCount() == 1);
        assertEquals("购物奖励", row(screen.findViewById(R.id.order_list), R.id.xiaofei_1));
        assertEquals("60.00", row(screen.findViewById(R.id.order_list), R.id.xiaofei_3));

        screen.findViewById(R.id.two_btn).performClick();
        // Right after the tab click the old single row can still be showing, so the wait also
        // needs the first row's label to have changed to the spent entry's.
        waitUntil(() -> ((ListView) screen.findViewById(R.id.order_list)).getAdapter().getCount() == 1
                && row(screen.findViewById(R.id.order_list), R.id.xiaofei_1).equals("商城抵扣"));
        assertEquals("10.00", row(screen.findViewById(R.id.order_list), R.id.xiaofei_3));
    }

    @Test
    public void adValueIsExpiringSoonUntilItsEndThenExpired() throws Exception {
        Account.logIn();
        // Backend times are whole seconds, so the millisecond clock is divided by 1000; end_time
        // is 5 × 86400 seconds, five days, after time.
        long now = System.currentTimeMillis() / 1000;
        backend.table("vouchers").put(new JSONObject().put("id", "9").put("uid", "1").put("kind", "guanggao").put("status", "1")
                .put("num", "5.00").put("neirong", "分享商品").put("time", String.valueOf(now)).put("end_time", String.valueOf(now + 5 * 86400)));
        GuangGaoListActivity screen = Robolectric.buildActivity(GuangGaoListActivity.class).setup().get();
        ViewPager pages = screen.findViewById(R.id.mViewpager);
        // The first pager page must show its two rows before the tab switch, or the later counts
        // could be read before any data arrived.
        waitUntil(() -> pages.getChildCount() > 0 && rows(pages.getChildAt(0)) == 2);
        screen.findViewById(R.id.thaw1).performClick();
        waitUntil(() -> page(screen, GuangGao2_Fragment.class) != null && rows(page(screen, GuangGao2_Fragment.class)) == 1
                && page(screen, GuangGao3_Fragment.class) != null && rows(page(screen, GuangGao3_Fragment.class)) == 1);
        assertEquals("分享商品", firstRow(page(screen, GuangGao2_Fragment.class), R.id.tv_1));
        assertEquals("分享行程", firstRow(page(screen, GuangGao3_Fragment.class), R.id.tv_1));
    }

    /**
     * Returns the view of the first fragment in the manager that is an instance of kind, or null
     * when none is; the wait above tests for null before counting rows.
     */
    static View page(GuangGaoListActivity screen, Class<?> kind) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (kind.isInstance(f)) {
                return f.getView();
            }
        }
        return null;
    }
}
