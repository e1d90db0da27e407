/*
 * Switches PutForwardActivity to its failed-withdrawal tab and reads the PresentError_Fragment's
 * list for the amount, status and reason.
 */
package com.jalvador.luyouhui.LYH.Activity;

import android.support.v4.app.Fragment;
import android.view.View;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.LYH.Fragment.PresentError_Fragment;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.Robolectric;

import static com.jalvador.luyouhui.Rows.firstRow;
import static com.jalvador.luyouhui.Rows.rows;
import static org.junit.Assert.assertEquals;

public class PutForwardActivityTest extends WithBackend {

    @Test
    public void aFailedWithdrawalIsListedWithItsReason() {
        Account.logIn();
        PutForwardActivity screen = Robolectric.buildActivity(PutForwardActivity.class).setup().get();
        screen.findViewById(R.id.presenterror).performClick();
        // page returns null until the fragment is attached, so the wait condition checks for null
        // first.
        waitUntil(() -> page(screen) != null && rows(page(screen)) == 1);
        assertEquals("200.00", firstRow(page(screen), R.id.tv_1));
        assertEquals("提现失败", firstRow(page(screen), R.id.tv_2));
        assertEquals("原因：银行卡信息有误", firstRow(page(screen), R.id.tv_4));
    }

    /**
     * Scans the support fragment manager for the first PresentError_Fragment and returns its view.
     * Returns null when no such fragment is attached yet.
     */
    private static View page(PutForwardActivity screen) {
        for (Fragment f : screen.getSupportFragmentManager().getFragments()) {
            if (f instanceof PresentError_Fragment) {
                return f.getView();
            }
        }
        return null;
    }
}
