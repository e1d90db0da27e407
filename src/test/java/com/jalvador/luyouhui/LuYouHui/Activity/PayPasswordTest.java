/*
 * Exercises the pay-password screens against the backend's users table. Setup logs in and keeps
 * the stored user row, so each test reads the saved paypassword from it once the screen finishes.
 * The tests set a password and then change it, where a wrong old password is refused and the right
 * one accepted. They also check that two differing new entries are refused with no request sent,
 * and that a forgotten password is replaced using the code the backend stored for the phone, after
 * a wrong code is refused first.
 */
package com.jalvador.luyouhui.LuYouHui.Activity;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.R;
import com.jalvador.luyouhui.WithBackend;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class PayPasswordTest extends WithBackend {
    /**
     * The logged-in user's stored row; checks read the paypassword the backend saved into it.
     */
    private JSONObject user;

    @Before
    public void logIn() {
        Account.logIn();
        user = backend.find("users", "phone", Account.PHONE);
    }

    private Activity open(Class<? extends Activity> screen) {
        // Toasts are cleared first so a later wait on the latest toast only sees ones shown by the
        // new screen.
        ShadowToast.reset();
        Activity activity = Robolectric.buildActivity(screen).setup().get();
        return activity;
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void aPayPasswordIsSetThenChangedWithTheOldOne() throws Exception {
        Activity screen = open(PayNumUpadteActivity.class);
        // The wait for the screen's first toast lets its opening backend answer arrive before the
        // old-password row's visibility is checked.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // With no pay password stored the old-password row is hidden; once one is set, it shows on
        // the next opening.
        assertEquals(View.GONE, screen.findViewById(R.id.j_mima_view).getVisibility());
        type(screen, R.id.x_mima, "111111");
        type(screen, R.id.q_mima, "111111");
        screen.findViewById(R.id.pay_submit).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("111111", user.getString("paypassword"));

        screen = open(PayNumUpadteActivity.class);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.j_mima_view).getVisibility());
        type(screen, R.id.j_mima, "999999");
        type(screen, R.id.x_mima, "222222");
        type(screen, R.id.q_mima, "222222");
        // Resetting again makes the wait below see only the toast from this submit, not the one
        // from opening.
        ShadowToast.reset();
        screen.findViewById(R.id.pay_submit).performClick();
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("旧密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());

        type(screen, R.id.j_mima, "111111");
        screen.findViewById(R.id.pay_submit).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("222222", user.getString("paypassword"));
    }

    @Test
    public void differingNewPayPasswordsAreRefusedOnTheScreen() throws Exception {
        Activity screen = open(PayNumUpadteActivity.class);
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        // Counts the requests made so far; a mismatch must be caught on the screen and leave this
        // count unchanged.
        int asked = backend.received.size();
        type(screen, R.id.x_mima, "111111");
        type(screen, R.id.q_mima, "111112");
        screen.findViewById(R.id.pay_submit).performClick();
        // Checked at once with no wait, since the refusal needs no backend answer.
        assertEquals("两次输入的密码不一致请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals(asked, backend.received.size());
    }

    @Test
    public void aForgottenPayPasswordIsReplacedWithTheTextedCode() throws Exception {
        Activity screen = open(PayNumZhaoActivity.class);
        assertEquals(Account.PHONE, ((EditText) screen.findViewById(R.id.zhao_phone)).getText().toString());
        screen.findViewById(R.id.zhao_huo).performClick();
        waitUntil(() -> backend.find("codes", "phone", Account.PHONE) != null);
        String code = backend.find("codes", "phone", Account.PHONE).getString("code");

        // Picks a code sure to differ from the stored one: 000001 when the stored code is 000000,
        // otherwise 000000.
        type(screen, R.id.zhao_yan, code.equals("000000") ? "000001" : "000000");
        type(screen, R.id.zhao_mima, "333333");
        screen.findViewById(R.id.zhao_submit).performClick();
        waitUntil(() -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(screen.isFinishing());

        // The same open screen accepts a retry with the stored code and then finishes.
        type(screen, R.id.zhao_yan, code);
        screen.findViewById(R.id.zhao_submit).performClick();
        waitUntil(screen::isFinishing);
        assertEquals("333333", user.getString("paypassword"));
    }
}
