/*
 * Checks the lower-level list screen against the test backend. The default list's first row must
 * show a name, and the button with id sj_btn must stay hidden. Clicking sq_btn switches to the
 * other category, whose first row shows a name, a member count and an expiry date.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertEquals;

public class XiaJiActivityTest extends WithBackend {

    /**
     * Builds row 0 through the adapter, as the ListView would, and reads the TextView with the
     * given id. The list must already hold at least one row.
     */
    private static String row(Activity screen, int id) {
        ListView list = screen.findViewById(R.id.xiaji_list);
        View item = list.getAdapter().getView(0, null, list);
        return ((TextView) item.findViewById(id)).getText().toString();
    }

    @Test
    public void theLowerLevelsAreShownByCategory() {
        Account.logIn();
        Activity screen = Robolectric.buildActivity(XiaJiActivity.class).setup().get();
        ListView list = screen.findViewById(R.id.xiaji_list);
        waitUntil(() -> list.getAdapter().getCount() > 0);
        assertEquals("旅友小李", row(screen, R.id.xiaji_name));
        assertEquals(View.GONE, screen.findViewById(R.id.sj_btn).getVisibility());

        screen.findViewById(R.id.sq_btn).performClick();
        assertEquals("赵社区", row(screen, R.id.xiaji_name));
        assertEquals("会员：1", row(screen, R.id.xiaji_geshu));
        assertEquals("到期日期：2026-06-30", row(screen, R.id.xiaji_shij));
    }
}
