/*
 * Checks transfers of vouchers or LuRong to a second user. The setup logs in, gives the user the
 * pay password 666666 and adds a friend with nothing. The give helper fills in the friend's phone,
 * the kind and an amount of 50, checks the shown total with its fee, and enters a password in the
 * dialog. The user starts with 200 vouchers, as the wrong-password test confirms.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.LYH.Activity.XiaoFeiListActivity;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;
import com.jalvador.luyouhui.view.PwdEditText;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static com.jalvador.luyouhui.Rows.firstRow;
import static com.jalvador.luyouhui.Rows.rows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class ZhuanActivityTest extends WithBackend {
    /**
     * These are live rows of the backend's users table, so balance changes made by requests are
     * visible here.
     */
    private JSONObject user, friend;

    @Before
    public void twoUsers() throws Exception {
        Account.logIn();
        user = backend.find("users", "phone", Account.PHONE).put("paypassword", "666666");
        friend = new JSONObject().put("id", "2").put("phone", "13900000002").put("xfquan", "0").put("lurong", "0");
        backend.table("users").put(friend);
    }

    /** Gives 50 vouchers (or LuRong) to the friend, confirmed with the pay password; the fee is shown first. */
    private Activity give(int kind, String password, String due) {
        Activity screen = Robolectric.buildActivity(ZhuanActivity.class).setup().get();
        // Waits until yhq becomes visible before any input is typed.
        waitUntil(() -> screen.findViewById(R.id.yhq).getVisibility() == View.VISIBLE);
        ((EditText) screen.findViewById(R.id.zhanghao)).setText("13900000002");
        screen.findViewById(kind).performClick();
        ((EditText) screen.findViewById(R.id.jine)).setText("50");
        assertEquals(due, ((TextView) screen.findViewById(R.id.pay_text)).getText().toString());
        screen.findViewById(R.id.pay_submit).performClick();
        // The password dialog appears asynchronously; its pwdedittext field marks it as the right
        // dialog.
        waitUntil(() -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().findViewById(R.id.pwdedittext) != null);
        // Clears earlier toasts, so the wait below sees only the toast caused by this password.
        ShadowToast.reset();
        ((PwdEditText) ShadowDialog.getLatestDialog().findViewById(R.id.pwdedittext)).setText(password);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        return screen;
    }

    @Test
    public void vouchersAreGivenWithTheFeeAndListed() throws Exception {
        give(R.id.pay_type1, "666666", "51.00个(内含1.00手续费)");
        assertEquals("转赠成功", ShadowToast.getTextOfLatestToast());
        // 200 vouchers less the 50 given and the 1.00 fee leave 149.00. The friend receives only
        // the 50.
        assertEquals("149.00", user.getString("xfquan"));
        assertEquals("50.00", friend.getString("xfquan"));

        Activity list = Robolectric.buildActivity(XiaoFeiListActivity.class).setup().get();
        ViewPager pages = list.findViewById(R.id.mViewpager);
        // The second page of the record screen lists voucher records. Its first row is the expense
        // of 51.00, the amount plus the fee.
        waitUntil(() -> pages.getChildCount() > 1 && rows(pages.getChildAt(1)) == 2);
        assertEquals("消费券支出：51.00", firstRow(pages.getChildAt(1), R.id.tv_2));
    }

    @Test
    public void luRongIsGivenWhenChosen() throws Exception {
        user.put("lurong", "100");
        give(R.id.pay_type2, "666666", "50.50个(内含0.50手续费)");
        assertEquals("转赠成功", ShadowToast.getTextOfLatestToast());
        // 100 LuRong less 50 and a 0.50 fee leave 49.50, while the vouchers stay at 200.
        assertEquals("49.50", user.getString("lurong"));
        assertEquals("50.00", friend.getString("lurong"));
        assertEquals("200", user.getString("xfquan"));
    }

    @Test
    public void aWrongPayPasswordGivesNothing() throws Exception {
        Activity screen = give(R.id.pay_type1, "123456", "51.00个(内含1.00手续费)");
        assertEquals("支付密码错误", ShadowToast.getTextOfLatestToast());
        assertEquals("200", user.getString("xfquan"));
        assertFalse(screen.isFinishing());
    }
}
