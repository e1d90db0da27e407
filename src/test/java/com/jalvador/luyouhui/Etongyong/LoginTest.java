/*
 * Drives the Login screen through LoginActivityTest.logIn with the seeded account and checks what
 * the stored preferences hold afterwards.
 */
package com.jalvador.luyouhui.Etongyong;

import android.app.Activity;

import com.jalvador.luyouhui.Account;
import com.jalvador.luyouhui.Fqita.SharedPreUtil;
import com.jalvador.luyouhui.NewVersion.Activity.LoginActivityTest;
import com.jalvador.luyouhui.WithBackend;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

/** The older log-in screen (Signin). */
public class LoginTest extends WithBackend {
    private final SharedPreUtil share = new SharedPreUtil(RuntimeEnvironment.getApplication());

    private static Activity logIn(String phone, String password) {
        return LoginActivityTest.logIn(Login.class, phone, password);
    }

    @Test
    public void theStoredPasswordLogsInAndTheUserIsKept() {
        Activity screen = logIn(Account.PHONE, Account.PASSWORD);
        // The screen finishing marks an accepted login; the fields checked next are the ones the
        // screen stores from the backend's reply for the seeded user.
        waitUntil(screen::isFinishing);
        assertEquals("1", share.getToggleString("login"));
        assertEquals("1", share.getToggleString("id"));
        assertEquals("小王", share.getToggleString("name"));
        assertEquals("200", share.getToggleString("xiaofeiquan"));
        assertEquals(Account.PHONE, share.getToggleString("lowphone"));
    }

    @Test
    public void aWrongPasswordIsRefused() {
        Activity screen = logIn(Account.PHONE, "654321");
        // A refusal shows only as a toast, so the test waits for one before checking that the
        // screen stays open.
        waitUntil(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("账号或密码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(screen.isFinishing());
        // An empty string, not null, is what the preference read gives here for a login flag that
        // was never written.
        assertEquals("", share.getToggleString("login"));
    }
}
